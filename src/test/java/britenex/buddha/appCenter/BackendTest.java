package britenex.buddha.appCenter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

/**
 * Remote calls and uploads reach the backend stand-in (stubs/server), started here on free ports;
 * the app's *.example hosts reach it through the hosts file that surefire passes to the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer server;
    private File log;
    private int port;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFile("data.json");
        Files.write(data.toPath(), ("{\"User.GetUserInfo\": {\"Result\": {\"Code\": \"u1\", \"NickName\": \"Miao\"}},"
                + "\"User.ModifyName\": {\"Error\": \"name taken\"}}").getBytes(StandardCharsets.UTF_8));
        log = new File(folder.getRoot(), "calls.log");
        server = new BackendServer(data, log, folder.newFolder("store"));
        port = server.listen(0);
        java.lang.System.setProperty(AppCall.API_PROPERTY, "http://api.service.example:" + port + "/");
    }

    @After
    public void tearDown() {
        server.stop();
        java.lang.System.clearProperty(AppCall.API_PROPERTY);
    }

    @Test
    public void uploadComesBackWithItsCodeAndIsServedBack() throws Exception {
        byte[] lyric = "[00:01]Namo".getBytes(StandardCharsets.UTF_8);
        String answer = Http.httpImgUrlConnection("http://upload.example:" + port + "/?t=3&id=p1&f=.lrc", lyric, false);

        JSONObject json = new JSONObject(answer);
        assertTrue(json.getBoolean("succeed"));
        String code = json.getString("msg");
        assertTrue(code, code.startsWith("3/") && code.endsWith(".lrc"));
        try (InputStream in = new URL("http://media.example:" + port + "/" + code).openStream()) {
            assertArrayEquals(lyric, readAll(in));
        }
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("\"upload\":\"" + code + "\""));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        return out.toByteArray();
    }
}
