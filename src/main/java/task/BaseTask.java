/*
 * Supertype of android.support.v4.media.session.MediaSessionCompat$MediaSessionImplBase$1, the
 * one class that names it; it asks nothing of it.
 */
package task;

public abstract class BaseTask {
}
