/*
 * Declares an empty subclass of BaseTask, inheriting all behavior unchanged.
 */
package android.support.v4.media.session;

import task.BaseTask;

class MediaSessionCompat$MediaSessionImplBase$1 extends BaseTask {
}
