package britenex.buddha.book;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import britenex.buddha.appCenter.AppCall;
import stubserver.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in (stubs/server) for the book tests: answers from the given JSON, the calls it
 * got, and files it serves at http://media.example:PORT/NAME from its store folder.
 */
public class Backend {
    public final int port;
    private final BackendServer server;
    private final File log;
    private final File store;

    public Backend(File dir, String answers) throws Exception {
        File data = new File(dir, "data.json");
        Files.write(data.toPath(), answers.getBytes(StandardCharsets.UTF_8));
        log = new File(dir, "calls.log");
        store = new File(dir, "store");
        server = new BackendServer(data, log, store);
        port = server.listen(0);
        System.setProperty(AppCall.API_PROPERTY, "http://api.service.example:" + port + "/");
    }

    /** A file the stand-in serves; returns its address. */
    public String serve(String name, byte[] content) throws Exception {
        File file = new File(store, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return "http://media.example:" + port + "/" + name;
    }

    /** Every call received so far, one JSON line each. */
    public String calls() throws Exception {
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }

    public void stop() {
        server.stop();
        System.clearProperty(AppCall.API_PROPERTY);
    }

    /** Runs the main looper (and lets background tasks go on) until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 10 s");
    }
}
