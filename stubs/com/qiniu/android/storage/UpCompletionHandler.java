// Stand-in for the Qiniu storage SDK (com.qiniu.android.storage): written for this project; only the members the app calls.
package com.qiniu.android.storage;

import org.json.JSONObject;

/** Called on the main thread when an upload ends. */
public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
