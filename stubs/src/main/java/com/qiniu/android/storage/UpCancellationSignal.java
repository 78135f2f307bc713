/*
 * Stand-in for Qiniu's upload SDK UpCancellationSignal.
 */
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
