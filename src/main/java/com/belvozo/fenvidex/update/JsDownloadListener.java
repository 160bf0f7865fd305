/*
 * Callback contract for reporting a download's total length, progress and failure.
 */
package com.belvozo.fenvidex.update;

public interface JsDownloadListener {
    void onStartDownload(long length);
    void onProgress(int progress);
    void onFail(String errorInfo);
}
