/*
 * HTTP helper for network diagnosis. httpGetString sets a 10-second connect and read timeout,
 * reads the whole body into memory in 4096-byte chunks and decodes it as UTF-8. Once the
 * connection is opened, it is disconnected in the finally block whatever the outcome, and I/O
 * errors propagate as IOException.
 */
package com.belrafen.cinema.pad.entity.persioncenter.netdiagnosis;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络诊断用的 HTTP 工具
 */
public class Util {

    private static final int TIMEOUT = 10 * 1000;

    /**
     * GET 请求，返回响应内容（UTF-8）；地址为空或响应不是 2xx 时返回 null
     */
    public static String httpGetString(String url) throws IOException {
        if (url == null || url.isEmpty()) {
            return null;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try {
            int code = connection.getResponseCode();
            // Any status outside 200 to 299, e.g. 304 or 404, returns null instead of throwing, so
            // null means either a blank url or a non-success response.
            if (code < 200 || code >= 300) {
                return null;
            }
            InputStream is = connection.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            is.close();
            return bos.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
