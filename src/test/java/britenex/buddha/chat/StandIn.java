package britenex.buddha.chat;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper of the chat and master tests: the backend stand-in (stubs/server) on free ports with
 * the given answers, the app pointed at it (API and chat addresses), and a logged-in user "dTE=".
 */
public class StandIn extends ExternalResource {

    private final TemporaryFolder folder = new TemporaryFolder();
    private final String answers;
    private BackendServer server;
    private File log;

    public StandIn(String answers) {
        this.answers = answers;
    }

    @Override
    protected void before() throws Throwable {
        // ButterKnife lets one click through per main-looper turn; a test that ends before that
        // turn leaves its static switch off for the next test.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        folder.create();
        File data = folder.newFile("data.json");
        Files.write(data.toPath(), answers.getBytes(StandardCharsets.UTF_8));
        log = new File(folder.getRoot(), "calls.log");
        server = new BackendServer(data, log, folder.newFolder("store"));
        int port = server.listen(0);
        server.listen(7010); // the upload address the app names (http://upload.example:7010/)
        int udpPort = server.listenUdp(0);
        java.lang.System.setProperty(AppCall.API_PROPERTY, "http://api.service.example:" + port + "/");
        SpUtil.putString2(RuntimeEnvironment.getApplication(), "HTTP", "http://api.service.example:" + port + "/chat");
        SpUtil.putString2(RuntimeEnvironment.getApplication(), "Udp", "api.service.example:" + udpPort);
        UserInfo user = new UserInfo();
        user.setCode("dTE=");
        MainApplication.userInfo = user;
    }

    @Override
    protected void after() {
        // The screens of a finished test stay subscribed to the process-wide bus; drop them.
        try {
            for (String name : new String[]{"subscriptionsByEventType", "typesBySubscriber"}) {
                java.lang.reflect.Field field = EventBus.class.getDeclaredField(name);
                field.setAccessible(true);
                ((java.util.Map<?, ?>) field.get(EventBus.getDefault())).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        UdpHeartBeat.getInstance(RuntimeEnvironment.getApplication()).stop();
        if (UdpSocketClient.instance != null) {
            UdpSocketClient.instance.close();
            UdpSocketClient.instance = null;
        }
        server.stop();
        java.lang.System.clearProperty(AppCall.API_PROPERTY);
        MainApplication.userInfo = null;
        folder.delete();
    }

    /** Every remote call, upload and packet the stand-in got, one JSON line each. */
    public String calls() throws Exception {
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }

    public interface Check {
        boolean ok() throws Exception;
    }

    /** Runs the main looper until the check holds (background tasks finish on their own threads). */
    public static void waitFor(Check check) throws Exception {
        for (int i = 0; i < 100 && !check.ok(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", check.ok());
    }

    /** Whether a visible TextView under root shows the text. */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
