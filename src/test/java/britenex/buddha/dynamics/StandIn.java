package britenex.buddha.dynamics;

import android.os.Looper;
import android.view.View;

import britenex.buddha.appCenter.AppCall;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in (stubs/server) for the dynamics, album and gongxiu tests: answers from the
 * JSON a test gives (method name to {"Result": ...} or {"Error": ...}), on a free API port and on
 * the upload port the app names; the *.example hosts reach it through surefire's hosts file. As a
 * rule it also clears, after each test, what that test's screens left on the app's EventBus.
 */
public class StandIn extends ExternalResource {
    private final TemporaryFolder folder = new TemporaryFolder();
    private BackendServer server;
    private File log;

    public void start(String dataJson) throws Exception {
        folder.create();
        File data = folder.newFile("data.json");
        Files.write(data.toPath(), dataJson.getBytes(StandardCharsets.UTF_8));
        log = new File(folder.getRoot(), "calls.log");
        server = new BackendServer(data, log, folder.newFolder("store"));
        int port = server.listen(0);
        server.listen(7010);
        System.setProperty(AppCall.API_PROPERTY, "http://api.service.example:" + port + "/");
    }

    /** The calls and uploads the stand-in got, one JSON line each. */
    public String calls() throws Exception {
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }

    /**
     * Also unregisters whatever the test's screens left on the app's EventBus (Robolectric does not
     * destroy them), so they do not answer the events of later tests.
     */
    @Override
    protected void after() {
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (server != null) {
            server.stop();
        }
        System.clearProperty(AppCall.API_PROPERTY);
        folder.delete();
    }

    /**
     * Clicks the view as a first tap. ButterKnife's debounced clicks share one static switch that a
     * click turns off until the main looper runs again; a click in an earlier test leaves it off
     * once that test's looper is gone, which would swallow this click.
     */
    public static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (where the screens' answers arrive) until the condition holds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("condition not met in time");
    }
}
