package britenex.buddha.appCenter;

import britenex.buddha.MainApplication;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * 描述 后台接口调用：values[0] 是 "Service.Method"，其余是它的参数
 * <p>
 * The request is a POST of {"method": values[0], "params": [values[1], ...], "sign": MainApplication.sChannel}
 * as JSON; the answer is {"Error": "", "Result": ...}, where Error is "" on success. Result is parsed
 * as a plain object (maps, lists, strings, doubles), so numbers come back as doubles.
 */
public class AppCall {

    /**
     * The backend address, a setting: the system property "buddha.api", by default a host name
     * that the hosts file maps to this machine.
     */
    public static final String API_PROPERTY = "buddha.api";
    public static final String DEFAULT_API = "http://api.service.example:7000/";

    public String Error;
    public Object Result;
    /**
     * The answer's sign, which callers cache; when the request's sign still matches it, the
     * backend sets UsePool and leaves Result out, so the caller keeps its cached data.
     */
    public String ResponseSign;
    public boolean UsePool;

    public static AppCall PostCenter(Object... values) {
        // The property is read on every call, so changing it takes effect on the next request.
        return post(java.lang.System.getProperty(API_PROPERTY, DEFAULT_API), values, AppCall.class);
    }

    /**
     * Returns null when the call does not reach the backend or its answer is not JSON.
     */
    static <T extends AppCall> T post(String url, Object[] values, Class<T> type) {
        HttpURLConnection conn = null;
        try {
            Gson gson = new Gson();
            JsonObject request = new JsonObject();
            request.addProperty("method", String.valueOf(values[0]));
            // For example, PostCenter("User.ModifyName", "abc") sends params ["abc"], and a call
            // with only a method sends [].
            request.add("params", gson.toJsonTree(Arrays.copyOfRange(values, 1, values.length)));
            // The sign of the answer the caller has cached, which it puts in sChannel before the call.
            request.addProperty("sign", MainApplication.sChannel);
            // UTF-8 to match the charset declared in Content-Type.
            byte[] body = gson.toJson(request).getBytes("UTF-8");

            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            // Waits 15 s to connect and 30 s for each read.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            // Any status other than 200 returns null, as an unreachable backend does, so callers
            // never see the status.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // An empty body makes Gson return null, and a body that is not JSON throws and also
            // gives null.
            return gson.fromJson(readAll(conn.getInputStream()), type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                // Runs on every path, including the early null returns.
                conn.disconnect();
            }
        }
    }

    /**
     * Reads to the end and closes the stream. Decoding waits for all bytes, so a UTF-8 character
     * split across 4096-byte reads stays whole.
     */
    static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            bytes.write(buf, 0, len);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    /**
     * DataHandle reads this text: a list field that came back null shows as "Rows=null" or
     * "Books=null" inside Result.
     */
    @Override
    public String toString() {
        return "AppCall{Error=" + Error + ", Result=" + Result + "}";
    }
}
