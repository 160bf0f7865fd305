// Stand-in for the Qiniu storage SDK (com.qiniu.android.storage): written for this project; only the members the app calls.
package com.qiniu.android.storage;

/** Called on the main thread with the uploaded share (0..1). */
public interface UpProgressHandler {
    void progress(String key, double percent);
}
