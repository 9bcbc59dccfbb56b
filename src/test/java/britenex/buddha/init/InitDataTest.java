/*
 * Runs the three base-data loaders of InitData against a local BackendServer that serves a JSON
 * file. It then checks that the chat service settings land in preferences and that the share
 * settings and tributes land in their tables. Setup first waits for the application's own InitData
 * thread to end, then writes the data file, starts the server on a free port and points the app's
 * API property at it. Teardown stops the server and clears the property.
 */
package britenex.buddha.init;

import android.content.Context;

import britenex.buddha.appCenter.AppCall;
import britenex.buddha.db.ShareSettingDao;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.entity.ChatService;
import britenex.buddha.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;

/**
 * The base data the process fetches at start, from the backend stand-in, into the preferences and
 * tables the chat, sharing and temple screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class InitDataTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The application's own start fetches the same data on its "InitData" thread; let it end
        // first, or both store the offerings at once.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("InitData".equals(thread.getName())) {
                thread.join();
            }
        }
        File data = folder.newFile("data.json");
        Files.write(data.toPath(), ("{\"System.GetChatService\": {\"Result\": {\"Http\": \"http://chat.example:7000/\","
                + " \"Udp\": \"chat.example:9011\", \"AliveSec\": 30, \"HttpSec\": 10}},"
                + "\"System.GetShareSets\": {\"Result\": [{\"Id\": 2, \"ShareName\": \"Temple\", \"Url\": \"http://share.example/t\"}]},"
                + "\"System.GetTributes\": {\"Result\": {\"Rows\": [{\"Id\": 7, \"Name\": \"Incense\", \"TributeTypeId\": 1},"
                + " {\"Id\": 8, \"Name\": \"Lotus\", \"TributeTypeId\": 4}]}}}").getBytes(StandardCharsets.UTF_8));
        // The server gets the reply file, a calls.log path and a store folder, all inside the
        // temporary folder that is removed after each test.
        server = new BackendServer(data, new File(folder.getRoot(), "calls.log"), folder.newFolder("store"));
        // Port 0 lets the system pick a free port, and the returned number goes into the API
        // address below.
        int port = server.listen(0);
        java.lang.System.setProperty(AppCall.API_PROPERTY, "http://api.service.example:" + port + "/");
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps later tests from sending calls to this stopped server.
        java.lang.System.clearProperty(AppCall.API_PROPERTY);
    }

    @Test
    public void baseDataLandsWhereTheScreensReadIt() {
        Context context = RuntimeEnvironment.getApplication();
        InitData init = InitData.getInstance(context);
        init.loadChatService();
        init.loadShareSettings();
        init.loadTributes();

        ChatService service = SpUtil.getChatService(context);
        assertEquals("http://chat.example:7000/", service.getHttp());
        assertEquals("chat.example:9011", service.getUdp());
        assertEquals(10, service.getHttpSec());
        assertEquals("Temple", new ShareSettingDao(context).findById(2).getShareName());
        // Two rows were served, with ids 7 and 8, and only Lotus has TributeTypeId 4, so it is the
        // first bean of type 4.
        assertEquals(2, new TributeBeanDao(context).getAllBeans().size());
        assertEquals("Lotus", new TributeBeanDao(context).getBeansByType(4).get(0).getName());
    }
}
