// Stand-in for the Qiniu storage SDK (com.qiniu.android.storage): written for this project; only the members the app calls.
package com.qiniu.android.storage;

/** How an upload ended: the HTTP status (negative for a local failure) and the error text, if any. */
public final class ResponseInfo {
    static final int Cancelled = -2;
    static final int NetworkError = -1;
    static final int InvalidToken = -5;

    public final int statusCode;
    public final String error;

    ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
