// Stand-in for the Qiniu storage SDK (com.qiniu.android.storage): written for this project; only the members the app calls.
package com.qiniu.android.storage;

import java.util.Map;

/** Options of one upload. params, mimeType and checkCrc are Qiniu protocol details the stand-in does not send. */
public final class UploadOptions {
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
