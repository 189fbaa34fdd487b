/*
 * Downloads an address's body as a UTF-8 string in one blocking call, returning only for a 2xx
 * answer.
 */
package com.valrero.gunshooter.webservices;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Webservice {

    /** Fetches the address and returns the body; a failed request or a non-2xx answer throws. */
    public static String GET(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and each read wait at most 15 s, so a silent server ends in an exception
        // instead of a hang.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // getResponseCode sends the request; checking it before opening the stream makes an
            // answer such as 404 fail with its code and address in the message.
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            // Runs on every path, thrown status codes included, so the connection is always
            // released.
            connection.disconnect();
        }
    }
}
