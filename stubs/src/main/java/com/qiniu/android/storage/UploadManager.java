/*
 * Stand-in for Qiniu's upload SDK UploadManager. There is no Qiniu storage here: put sends the file
 * to the app server's upload route, POST <url>?token=&key= with the file as the body, where the URL
 * comes from the setting pisoo.upload_url (a system property), else pisoo.base_url +
 * "qiniu/upload", else this machine's loopback address on port pisoo.port (8480). It runs on a
 * background thread, as the SDK does, reports progress once the file is sent, and completes with
 * the key the server gives back, the ResponseInfo and the server's JSON answer.
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UploadManager {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "upload");
        t.setDaemon(true);
        return t;
    });

    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    static String uploadUrl() {
        String base = System.getProperty("pisoo.base_url");
        if (base == null || base.isEmpty()) {
            base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                    + System.getProperty("pisoo.port", "8480") + "/";
        }
        return System.getProperty("pisoo.upload_url", base + "qiniu/upload");
    }

    public void put(File file, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        worker.execute(() -> {
            if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                completionHandler.complete(key, new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user"), null);
                return;
            }
            String resultKey = key;
            ResponseInfo info;
            JSONObject response = null;
            try {
                StringBuilder url = new StringBuilder(uploadUrl()).append("?token=")
                        .append(URLEncoder.encode(token == null ? "" : token, "UTF-8"));
                if (key != null) {
                    url.append("&key=").append(URLEncoder.encode(key, "UTF-8"));
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
                conn.setConnectTimeout(config.connectTimeout * 1000);
                conn.setReadTimeout(config.responseTimeout * 1000);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = conn.getOutputStream()) {
                    Files.copy(file.toPath(), out);
                }
                if (options != null && options.progressHandler != null) {
                    options.progressHandler.progress(key, 1.0);
                }
                int status = conn.getResponseCode();
                InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                String body = in == null ? "" : readAll(in);
                conn.disconnect();
                if (!body.isEmpty()) {
                    response = new JSONObject(body);
                    resultKey = response.isNull("key") ? key : response.getString("key");
                }
                info = new ResponseInfo(status, status == 200 ? null : "upload refused: " + status);
            } catch (IOException | JSONException e) {
                info = new ResponseInfo(ResponseInfo.NetworkError, e.toString());
            }
            completionHandler.complete(resultKey, info, response);
        });
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = input.read(chunk)) != -1; ) {
                buf.write(chunk, 0, n);
            }
            return buf.toString(StandardCharsets.UTF_8.name());
        }
    }
}
