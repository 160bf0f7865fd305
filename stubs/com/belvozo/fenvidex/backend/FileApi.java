/*
 * Stand-in for the fenvidex backend server (the API behind ApiService), written for tests and the local start.
 */
package com.belvozo.fenvidex.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 文件区：发七牛上传凭证，七牛上传替身 POST /qiniu/upload?key=K&amp;token=T（原始字节），
 * 文件下载 GET /files/&lt;key&gt;（上传的文件和占位安装包）。
 */
final class FileApi {

    private final BackendServer server;
    private final Store store;

    FileApi(BackendServer server) {
        this.server = server;
        this.store = server.store;

        // {token} → QinNiuToken {token, domain}
        server.post("api/fileUpload/getToken.do", call -> {
            call.user();
            // Here the token is a random string that upload only checks for membership in
            // server.uploadTokens. A real Qiniu upload token is a signed policy that Qiniu
            // verifies.
            String token = "qiniu-" + UUID.randomUUID().toString().replace("-", "");
            server.uploadTokens.add(token);
            Map<String, Object> qiniu = new LinkedHashMap<>();
            qiniu.put("token", token);
            qiniu.put("domain", call.baseUrl() + "files/");
            return qiniu;
        });

        server.raw("/qiniu/upload", this::upload);
        server.raw("/files/", this::download);
    }

    private void upload(HttpExchange ex) throws IOException {
        try {
            Map<String, String> query = BackendServer.parseForm(ex.getRequestURI().getRawQuery());
            String key = query.get("key");
            byte[] body = BackendServer.readBody(ex);
            if (!"POST".equals(ex.getRequestMethod()) || BackendServer.isEmpty(key)) {
                text(ex, 400, "上传参数错误");
            } else if (!server.uploadTokens.contains(query.get("token"))) {
                text(ex, 401, "上传凭证无效");
            } else {
                synchronized (store) {
                    store.files.put(key, body);
                }
                System.out.println("[qiniu] stored " + key + " (" + body.length + " bytes)");
                text(ex, 200, "ok");
            }
        } finally {
            ex.close();
        }
    }

    private void download(HttpExchange ex) throws IOException {
        try {
            String key = ex.getRequestURI().getPath().substring("/files/".length());
            byte[] bytes;
            synchronized (store) {
                bytes = "GET".equals(ex.getRequestMethod()) ? store.files.get(key) : null;
            }
            if (bytes == null) {
                text(ex, 404, "文件不存在");
                return;
            }
            String type = key.endsWith(".apk") ? "application/vnd.android.package-archive"
                    : URLConnection.guessContentTypeFromName(key);
            BackendServer.send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
        } finally {
            ex.close();
        }
    }

    private static void text(HttpExchange ex, int status, String text) throws IOException {
        BackendServer.send(ex, status, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
