/*
 * Swaps each response body for a wrapper that counts bytes as they are read and reports progress
 * to a JsDownloadListener. The listener gets onStartDownload when the wrapper is made, onProgress
 * after each read once the length is known, and onFail before a read error is rethrown. Progress
 * follows the reader's consumption of the body, so nothing is reported for a body that is never
 * read.
 */
package com.belvozo.fenvidex.update;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载拦截器：包装响应体，读取时把下载进度（0-100）报给 JsDownloadListener
 */

public class JsDownloadInterceptor implements Interceptor {
    /**
     * Shared by every response this interceptor handles.
     */
    private final JsDownloadListener downloadListener;

    public JsDownloadInterceptor(JsDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request goes out unchanged; only the response body is wrapped.
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new JsResponseBody(response.body(), downloadListener))
                .build();
    }

    private static class JsResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final JsDownloadListener downloadListener;
        private BufferedSource bufferedSource;

        JsResponseBody(ResponseBody responseBody, JsDownloadListener downloadListener) {
            this.responseBody = responseBody;
            this.downloadListener = downloadListener;
            // The length is -1 when the server sends none, and the listener gets it as is.
            downloadListener.onStartDownload(responseBody.contentLength());
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so every caller of source() reads the same stream and the
            // byte count is not reset.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                // Kept per wrapped stream and summed across reads.
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead;
                    try {
                        bytesRead = super.read(sink, byteCount);
                    } catch (IOException e) {
                        // Reports the error, then rethrows it so the reader still sees the
                        // failure.
                        downloadListener.onFail(e.getMessage());
                        throw e;
                    }
                    long length = responseBody.contentLength();
                    // -1 marks end of stream and adds nothing.
                    if (bytesRead != -1) {
                        totalBytesRead += bytesRead;
                        if (length > 0) {
                            // Integer percent of bytes read: 512 of 2048 bytes gives 51200 / 2048
                            // = 25. An unknown or zero length skips the report, and the same
                            // percent may be sent over several reads.
                            downloadListener.onProgress((int) (totalBytesRead * 100 / length));
                        }
                    }
                    return bytesRead;
                }
            };
        }
    }
}
