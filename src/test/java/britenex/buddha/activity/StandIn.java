package britenex.buddha.activity;

import android.os.Looper;

import britenex.buddha.appCenter.AppCall;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the backend stand-in (stubs/server) started on a free port with the given answers
 * ({"Service.Method": {"Result": ..., "Error": ...}}); AppCall is pointed at it. Also waits for the
 * app's background tasks by running the main looper.
 */
public class StandIn {
    private final File dir;
    private final BackendServer server;
    private final File log;
    public final int port;

    public StandIn(String answers) throws Exception {
        dir = Files.createTempDirectory("standin").toFile();
        File data = new File(dir, "data.json");
        Files.write(data.toPath(), answers.getBytes(StandardCharsets.UTF_8));
        log = new File(dir, "calls.log");
        server = new BackendServer(data, log, new File(dir, "store"));
        port = server.listen(0);
        System.setProperty(AppCall.API_PROPERTY, "http://api.service.example:" + port + "/");
    }

    /** Also answers the app's uploads, which go to port 7010 of the *.example hosts. */
    public StandIn withUploads() {
        server.listen(7010);
        return this;
    }

    /**
     * Stops the stand-in. Robolectric keeps statics between tests and does not destroy a test's
     * screens, so the app-wide event bus is also dropped: screens of this test then get no events
     * of the next one.
     */
    public void stop() {
        server.stop();
        System.clearProperty(AppCall.API_PROPERTY);
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The remote calls received so far, each {"method": ..., "params": [...]} or an upload. */
    public List<JSONObject> calls() throws Exception {
        List<JSONObject> calls = new ArrayList<>();
        if (log.exists()) {
            for (String line : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
                calls.add(new JSONObject(line));
            }
        }
        return calls;
    }

    /** The params of the last call of the method, or null when it was not called. */
    public org.json.JSONArray paramsOf(String method) throws Exception {
        org.json.JSONArray params = null;
        for (JSONObject call : calls()) {
            if (method.equals(call.optString("method"))) {
                params = call.getJSONArray("params");
            }
        }
        return params;
    }

    /**
     * Clicks and runs the main looper, which also lets Butter Knife's debounced listeners take the
     * next click (they re-enable through a posted runnable).
     */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The texts the screen shows, after a layout at 480x1600 (so list rows are made): the text of
     * every shown TextView, one a line.
     */
    public static String screenText(android.app.Activity activity) {
        android.view.View root = activity.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        StringBuilder text = new StringBuilder();
        collect(root, text);
        return text.toString();
    }

    /** The row of a list that shows the text. */
    public static android.view.View rowWith(android.view.ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder shown = new StringBuilder();
            collect(list.getChildAt(i), shown);
            if (shown.toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void collect(android.view.View view, StringBuilder text) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            text.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }

    /** Runs the main looper until the condition holds (the app's tasks answer on it), 10 s at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
