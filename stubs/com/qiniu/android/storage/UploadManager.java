// Stand-in for the Qiniu storage SDK (com.qiniu.android.storage): written for this project; only the members the app calls.
//
// The Qiniu cloud can't be reached from here. put() sends the file to the backend stand-in instead: a POST of the
// file bytes (Content-Type application/octet-stream) to
//   <fenvidex.server>qiniu/upload?key=<urlencoded key>&token=<urlencoded token>
// (system property `fenvidex.server`, ending with "/") on a background thread. The backend keeps the bytes if it
// handed out the token and serves them at <fenvidex.server>files/<key>. On the main looper the progress handler
// then gets 1.0 (after a successful upload) and the completion handler the result: isOK() on HTTP 200, else
// error = the response body text (or the local failure).
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class UploadManager {

    private final Configuration config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(File file, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject response = null;
            String server = System.getProperty("fenvidex.server");
            if (TextUtils.isEmpty(token)) {
                info = new ResponseInfo(ResponseInfo.InvalidToken, "invalid token");
            } else if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                info = new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user");
            } else if (TextUtils.isEmpty(server)) {
                info = new ResponseInfo(ResponseInfo.NetworkError, "upload server not set (fenvidex.server)");
            } else {
                try {
                    String url = server + "qiniu/upload?key=" + URLEncoder.encode(key == null ? "" : key, "UTF-8")
                            + "&token=" + URLEncoder.encode(token, "UTF-8");
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        connection.setConnectTimeout(config.connectTimeout * 1000);
                        connection.setReadTimeout(config.responseTimeout * 1000);
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/octet-stream");
                        connection.setFixedLengthStreamingMode(file.length());
                        try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                            copy(in, out);
                        }
                        int code = connection.getResponseCode();
                        InputStream bodyStream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                        String body = "";
                        if (bodyStream != null) {
                            try (InputStream in = bodyStream) {
                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                copy(in, bytes);
                                body = bytes.toString("UTF-8");
                            }
                        }
                        if (code == 200) {
                            info = new ResponseInfo(code, null);
                            response = parseJson(body);
                        } else {
                            info = new ResponseInfo(code, TextUtils.isEmpty(body) ? "HTTP " + code : body);
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    info = new ResponseInfo(ResponseInfo.NetworkError, e.toString());
                }
            }
            final ResponseInfo result = info;
            final JSONObject json = response;
            mainHandler.post(() -> {
                if (result.isOK() && options != null && options.progressHandler != null) {
                    options.progressHandler.progress(key, 1.0);
                }
                completionHandler.complete(key, result, json);
            });
        }, "qiniu-upload").start();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static JSONObject parseJson(String body) {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }
}
