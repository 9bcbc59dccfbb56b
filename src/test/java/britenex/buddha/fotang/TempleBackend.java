package britenex.buddha.fotang;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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

    public TempleBackend(String data) {
        this.data = data;
    }

    @Override
    protected void before() throws Throwable {
        folder.create();
        File dataFile = folder.newFile("data.json");
        Files.write(dataFile.toPath(), data.getBytes(StandardCharsets.UTF_8));
        log = new File(folder.getRoot(), "calls.log");
        server = new BackendServer(dataFile, log, folder.newFolder("store"));
        port = server.listen(0);
        System.setProperty(AppCall.API_PROPERTY, "http://api.service.example:" + port + "/");
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(AppCall.API_PROPERTY);
        folder.delete();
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

    /** Waits until the stand-in got a call of the method (Service.Method) and returns that call. */
    public JSONObject awaitCall(final String method) throws Exception {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return call(method) != null;
            }
        });
        return call(method);
    }

    private JSONObject call(String method) {
        try {
            for (String line : calls().split("\n")) {
                if (line.contains("\"method\":\"" + method + "\"")) {
                    return new JSONObject(line);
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
