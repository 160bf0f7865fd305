// Stand-in for the Qiniu storage SDK (com.qiniu.android.storage): written for this project; only the members the app calls.
package com.qiniu.android.storage;

/** Asked before the upload starts: true cancels it. */
public interface UpCancellationSignal {
    boolean isCancelled();
}
