/*
 * Runs BackendServer, an HTTP backend fed from a JSON file of canned answers keyed by method name,
 * and points AppCall at it through the AppCall.API_PROPERTY system property. setUp writes the
 * answers file, a call log path and a store folder into a TemporaryFolder. It then listens on a
 * free port and builds the API address from that port. tearDown stops the server, clears the
 * property and resets MainApplication.sChannel, which one test changes. Tests go through
 * DataHandle, AppCallPost, TempleHttp and Http as the app does, covering parsed results, error
 * texts, unwrapped lists, a pooled answer and an upload served back.
 */
package britenex.buddha.appCenter;

import britenex.buddha.MainApplication;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.Fans;
import britenex.buddha.entity.UserInfo;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Remote calls and uploads reach the backend stand-in (stubs/server), started here on a free port;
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
        // Each key is a method name. A Result entry answers with data and an Error entry with a
        // failure, and ResponseSign travels beside the Result for Wish.ListLast.
        Files.write(data.toPath(), ("{"
                + "\"User.GetUserInfo\": {\"Result\": {\"Code\": \"u1\", \"Name\": \"Miao\", \"Merit\": 12}},"
                + "\"Group.ExitGroup\": {\"Error\": \"not a member\"},"
                + "\"UserRelation.SearchAllUser\": {\"Result\": {\"Rows\": [{\"Code\": \"u2\", \"Name\": \"Jing\"}], \"Total\": 1}},"
                + "\"Book.ListAllByType\": {\"Result\": {\"Books\": [{\"Title\": \"Heart Sutra\"}]}},"
                + "\"UserRelation.GetMyFollowList\": {\"Result\": {\"Rows\": null}},"
                + "\"Wish.ListLast\": {\"Result\": {\"Data\": []}, \"ResponseSign\": \"w7\"}"
                + "}").getBytes(StandardCharsets.UTF_8));
        log = new File(folder.getRoot(), "calls.log");
        server = new BackendServer(data, log, folder.newFolder("store"));
        // Port 0 lets the system choose a free port. listen returns the chosen one, which every
        // URL below reuses.
        port = server.listen(0);
        // Set after listen, because the address needs the port that was just chosen.
        java.lang.System.setProperty(AppCall.API_PROPERTY, "http://api.service.example:" + port + "/");
    }

    @After
    public void tearDown() {
        server.stop();
        java.lang.System.clearProperty(AppCall.API_PROPERTY);
        // Clears the channel that cachedSignStillHoldingAnswersUsePool sets to a response sign, so
        // later tests do not get pooled answers.
        MainApplication.sChannel = "";
    }

    @Test
    public void callReachesBackendAndComesBackAsEntity() throws Exception {
        // The Result object is parsed into UserInfo; the null given to DataHandle is the default
        // kept when nothing is parsed.
        UserInfo user = new DataHandle<UserInfo>(null).appCallPost(AppCallPost.getUserInfo("u1"), UserInfo.class).getResult();

        assertEquals("Miao", user.getName());
        assertEquals(12, user.getMerit());
        // The log holds the request body: the method name and a params array, here holding just
        // the user code.
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8)
                .contains("{\"method\":\"User.GetUserInfo\",\"params\":[\"u1\"]}"));
    }

    @Test
    public void errorAnswerReachesErrorText() {
        // The default false is what getResult gives back when the answer is an error.
        DataHandle<Boolean> handle = new DataHandle<>(false).appCallPost(AppCallPost.ExitGroup(7), Boolean.class);

        assertEquals("not a member", handle.getErrorToast());
        // getError prefixes the method name in 《》 brackets, while getErrorToast keeps only the
        // server's text.
        assertEquals("《Group.ExitGroup》not a member", handle.getError());
        assertFalse(handle.getResult());
    }

    @Test
    public void listsAreUnwrappedFromRowsAndBooks() {
        // Result wraps user lists in Rows and book lists in Books. DataHandle takes the array out
        // before parsing it into List<Fans> or List<BookBean>.
        List<Fans> fans = new DataHandle<List<Fans>>(new ArrayList<Fans>())
                .appCallPost(AppCallPost.searchAllUser(1, 10, "Jing"), new TypeToken<List<Fans>>() {}.getType()).getResult();
        assertEquals("u2", fans.get(0).getCode());

        List<BookBean> books = new DataHandle<List<BookBean>>(new ArrayList<BookBean>())
                .appCallPost(AppCallPost.getBookListByType(5, 1, 10), new TypeToken<List<BookBean>>() {}.getType()).getResult();
        assertEquals("Heart Sutra", books.get(0).getTitle());

        // a list that comes back null is seen in AppCall's text: nothing is parsed, the default stays
        List<Fans> fallback = new ArrayList<>();
        DataHandle<List<Fans>> none = new DataHandle<List<Fans>>(fallback)
                .appCallPost(AppCallPost.GetMyFollowList(1, 10), new TypeToken<List<Fans>>() {}.getType());
        // assertSame shows the very default instance comes back, not an empty copy of it.
        assertSame(fallback, none.getResult());
        // An empty getAppcallJson shows that no list text was taken out of the answer.
        assertEquals("", none.getAppcallJson());
    }

    @Test
    public void cachedSignStillHoldingAnswersUsePool() {
        AppCall fresh = TempleHttp.getNewsWish(20);
        // The first call returns the ResponseSign w7 from the data, together with a Result.
        assertEquals("w7", fresh.ResponseSign);
        assertNotNull(fresh.Result);

        // With sChannel equal to the last sign, the next call is answered with UsePool set and no
        // Result.
        MainApplication.sChannel = fresh.ResponseSign;
        AppCall pooled = TempleHttp.getNewsWish(20);
        assertTrue(pooled.UsePool);
        assertNull(pooled.Result);
    }

    @Test
    public void uploadComesBackWithItsCodeAndIsServedBack() throws Exception {
        byte[] lyric = "[00:01]Namo".getBytes(StandardCharsets.UTF_8);
        // The code checked below starts with the t value 3 and ends with the f extension .lrc.
        String answer = Http.httpImgUrlConnection("http://upload.example:" + port + "/?t=3&id=p1&f=.lrc", lyric, false);

        JSONObject json = new JSONObject(answer);
        assertTrue(json.getBoolean("succeed"));
        String code = json.getString("msg");
        // The code is the failure message, so a wrong code shows itself in the report.
        assertTrue(code, code.startsWith("3/") && code.endsWith(".lrc"));
        // The media host on the same port serves the stored file by its code. The loop reads until
        // -1, and the bytes must match what was uploaded.
        try (InputStream in = new URL("http://media.example:" + port + "/" + code).openStream()) {
            ByteArrayOutputStream served = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int len; (len = in.read(buf)) != -1; ) {
                served.write(buf, 0, len);
            }
            assertArrayEquals(lyric, served.toByteArray());
        }
    }
}
