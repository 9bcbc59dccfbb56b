package britenex.buddha.appCenter;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 描述 文件上传
 */
public class Http {

    /**
     * Posts the file's bytes as the request body to the upload address (its query names the kind,
     * owner and extension: ?t=..&id=..&f=.jpg) and returns the answer text, JSON
     * {"succeed": true|false, "msg": stored file code or error text}; null when the upload fails.
     * With chunked the body is streamed in chunks instead of with a fixed length.
     */
    public static String httpImgUrlConnection(String url, byte[] bytes, boolean chunked) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(15000);
            // Uploads wait up to 60 s for the answer, twice AppCall's read timeout.
            conn.setReadTimeout(60000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            if (chunked) {
                // A chunk length of 0 uses the platform default chunk size.
                conn.setChunkedStreamingMode(0);
            } else {
                // A fixed length sends Content-Length, so the body is streamed without being
                // buffered first.
                conn.setFixedLengthStreamingMode(bytes.length);
            }
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Only an HTTP failure gives null. An answer with succeed false is still returned
                // as text.
                return null;
            }
            // Reuses AppCall's reader, which decodes as UTF-8 and closes the stream.
            return AppCall.readAll(conn.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
