package britenex.buddha.fotang;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import britenex.buddha.appCenter.AppCall;
import stubserver.BackendServer;

/**
 * The backend stand-in (stubs/server) for the temple part's tests: answers from the given data
 * file text, on a free port, with every call it gets in its log.
 */
public class TempleBackend extends ExternalResource {
    private final TemporaryFolder folder = new TemporaryFolder();
    private final String data;
    private BackendServer server;
    private File log;
    public int port;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    private boolean uploads;

    public TempleBackend(String data) {
        this.data = data;
    }

    /** Also takes the app's uploads, which go to port 7010 of its file hosts. */
    public TempleBackend withUploads() {
        uploads = true;
        return this;
    }

    @Override
    protected void before() throws Throwable {
        // Each test starts signed out; the ones about a user sign in themselves.
        britenex.buddha.MainApplication.userInfo = null;
        folder.create();
        File dataFile = folder.newFile("data.json");
        Files.write(dataFile.toPath(), data.getBytes(StandardCharsets.UTF_8));
        log = new File(folder.getRoot(), "calls.log");
        server = new BackendServer(dataFile, log, folder.newFolder("store"));
        port = server.listen(0);
        // Another run on this machine may hold the upload port for a while: wait for it.
        for (int i = 0; uploads && server.listen(7010) < 0 && i < 60; i++) {
            Thread.sleep(500);
        }
        System.setProperty(AppCall.API_PROPERTY, "http://api.service.example:" + port + "/");
        // The app's sounds (res/raw) play as on a device: Robolectric's player knows no media of
        // its own, so each one is given a one-second length.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
    }

    @Override
    protected void after() {
        try {
            // Runs what the screens left queued, among it ButterKnife re-enabling taps after
            // one; the screens end, so none stays subscribed to the app-wide EventBus.
            ShadowLooper.idleMainLooper();
            for (ActivityController<?> screen : screens) {
                screen.pause().stop().destroy();
            }
        } finally {
            // The ports (7010 among them) are free again and no user stays signed in for the
            // tests that come next.
            server.stop();
            System.clearProperty(AppCall.API_PROPERTY);
            britenex.buddha.MainApplication.userInfo = null;
            folder.delete();
        }
    }

    /**
     * Runs the main looper until the condition holds, while background tasks (AsyncTask on their
     * own executors, the stand-in) go on; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Starts the screen as the app does (created, started, resumed, shown). */
    public <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    public <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    /** Lays the view out on a 1080 x 1920 screen, so lists make their rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The shown TextView under root whose text is the given one, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list (the RecyclerView's child) that holds the view. */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Waits until the stand-in got a call of the method (Service.Method) and returns that call. */
    public JSONObject awaitCall(String method) throws Exception {
        return awaitLine("\"method\":\"" + method + "\"");
    }

    /** Same, for the call of the method whose parameters start as given (JSON, e.g. "100,1"). */
    public JSONObject awaitCall(String method, String firstParams) throws Exception {
        return awaitLine("\"method\":\"" + method + "\",\"params\":[" + firstParams);
    }

    /** Waits until the stand-in took an upload of the kind (the t= of its address) and returns it. */
    public JSONObject awaitUpload(int kind) throws Exception {
        return awaitLine("\"upload\":\"" + kind + "/");
    }

    private JSONObject awaitLine(final String part) throws Exception {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return line(part) != null;
            }
        });
        return new JSONObject(line(part));
    }

    private String line(String part) {
        try {
            for (String line : calls().split("\n")) {
                if (line.contains(part)) {
                    return line;
                }
            }
            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The calls the stand-in got so far, one JSON line each. */
    public String calls() throws Exception {
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }
}
