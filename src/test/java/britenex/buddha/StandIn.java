package britenex.buddha;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.appCenter.AppCall;
import britenex.buddha.chat.UdpHeartBeat;
import britenex.buddha.chat.UdpSocketClient;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.service.MusicPlayerService;
import britenex.buddha.utils.SpUtil;
import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Collectors;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' helper, a rule: the backend stand-in (stubs/server) answering from the JSON a test
 * gives ({"Service.Method": {"Result": ...} or {"Error": "..."}}) on a free port, with the app's
 * API address (AppCall.API_PROPERTY) on it; the *.example hosts reach it through surefire's hosts
 * file. Given its answers, it starts before each test, else at start(answers). The app's sounds
 * play as on a device (Robolectric's player knows no media of its own): a second each. After each
 * test it ends the screens opened through it, takes the test's other screens off the app-wide
 * EventBus (Robolectric does not destroy them), stops and signs the user out. Its static members
 * wait for the app's background work, click, lay out and find views.
 */
public class StandIn extends ExternalResource {
    /**
     * Used as a field rather than a rule: before and after create and delete it themselves.
     */
    private final TemporaryFolder folder = new TemporaryFolder();
    private final String answers;
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Read in before and start, so set them when building the rule, before it runs; uploads also
     * works on a running server.
     */
    private boolean uploads, chat, music;
    private BackendServer server;
    private File log, store;
    private String api;
    private int port;

    /** A stand-in the test starts itself, with start(answers). */
    public StandIn() {
        this(null);
    }

    public StandIn(String answers) {
        this.answers = answers;
    }

    /**
     * Also takes the app's uploads, which go to port 7010 of the *.example hosts; a stand-in of
     * another test may hold that port a while.
     */
    public StandIn uploads() {
        uploads = true;
        long end = System.currentTimeMillis() + 60000;
        // Retries every 200 ms while listen returns a negative port, for at most 60 s, then goes
        // on without failing; with no server yet, start claims the port.
        while (server != null && server.listen(7010) < 0 && System.currentTimeMillis() < end) {
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(200));
        }
        return this;
    }

    /**
     * For the chat tests: chat packets answered too, the app's chat addresses on the stand-in, the
     * chat client of an earlier screen (it keeps its old app) closed, and user "dTE=" signed in.
     */
    public StandIn chat() {
        chat = true;
        return this;
    }

    /**
     * For the music tests: sounds of three minutes, and the player's, downloads' and rating's
     * singletons made afresh, as they outlive a test's application.
     */
    public StandIn music() {
        music = true;
        return this;
    }

    @Override
    protected void before() throws Throwable {
        folder.create();
        // Kept to be restored in after.
        api = System.getProperty(AppCall.API_PROPERTY);
        // Every source gets the same duration, 1 s or 180 s, and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(music ? 180000 : 1000, 0));
        if (music) {
            for (Class<?> type : new Class<?>[]{MusicPlayerManage.class, MusicDownLoadManage.class, MusicAppraise.class}) {
                for (Field field : type.getDeclaredFields()) {
                    // Only the static fields holding an instance of the class itself are cleared.
                    if (field.getType() == type && Modifier.isStatic(field.getModifiers())) {
                        ReflectionHelpers.setStaticField(field, null);
                    }
                }
            }
        }
        if (answers != null) {
            start(answers);
        }
    }

    /** Starts the stand-in with these answers, in place of one running. */
    public StandIn start(String answers) throws Exception {
        if (server != null) {
            server.stop();
        }
        // A new folder for each start, so answers, log and stored files never mix between servers.
        File dir = folder.newFolder();
        File data = new File(dir, "data.json");
        Files.write(data.toPath(), answers.getBytes(StandardCharsets.UTF_8));
        log = new File(dir, "calls.log");
        store = new File(dir, "store");
        server = new BackendServer(data, log, store);
        // Port 0 takes any free port; the API address below points at it, with a trailing slash.
        port = server.listen(0);
        System.setProperty(AppCall.API_PROPERTY, "http://api.service.example:" + port + "/");
        if (uploads) {
            // A new server has to claim port 7010 again.
            uploads();
        }
        if (chat) {
            Application app = RuntimeEnvironment.getApplication();
            // Closed before the addresses change, so no client made earlier stays on the old
            // server.
            closeChat();
            SpUtil.putString(app, "HTTP", "http://api.service.example:" + port + "/chat");
            SpUtil.putString(app, "Udp", "api.service.example:" + server.listenUdp(0));
            MainApplication.userInfo = new UserInfo();
            MainApplication.userInfo.setCode("dTE=");
        }
        return this;
    }

    @Override
    protected void after() {
        // The finally block makes the rest of the clean-up run even when ending a screen throws.
        try {
            if (!screens.isEmpty()) {
                // what the screens left queued runs before they end
                shadowOf(Looper.getMainLooper()).idle();
            }
            for (ActivityController<?> screen : screens) {
                screen.pause().stop().destroy();
            }
        } finally {
            // EventBus keeps its subscribers in this private map; the keys are copied because
            // unregister changes the map while it is read.
            Map<?, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
            for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
            if (chat) {
                closeChat();
            }
            if (server != null) {
                server.stop();
            }
            // Put back as it was before the test, or cleared when it was unset.
            if (api == null) {
                System.clearProperty(AppCall.API_PROPERTY);
            } else {
                System.setProperty(AppCall.API_PROPERTY, api);
            }
            MainApplication.userInfo = null;
            folder.delete();
        }
    }

    private static void closeChat() {
        UdpHeartBeat.getInstance(RuntimeEnvironment.getApplication()).stop();
        if (UdpSocketClient.instance != null) {
            // Cleared after closing, so no later code reaches the closed client through it.
            UdpSocketClient.instance.close();
            UdpSocketClient.instance = null;
        }
    }

    /** Starts the screen as the app does (created, started, resumed, shown); it ends after the test. */
    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Registered so after ends it; screens from follow are not.
        screens.add(controller);
        return controller.get();
    }

    public <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    /** A file the stand-in serves; returns its address. */
    public String serve(String name, byte[] content) throws Exception {
        File file = new File(store, name);
        // Names may hold slashes; their folders are made first.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        // The same port as the API, on the media host.
        return "http://media.example:" + port + "/" + name;
    }

    /** Every remote call, upload and packet the stand-in got, one JSON line each. */
    public String calls() throws Exception {
        // Empty before the first start or the first call.
        return log != null && log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** The params of the last call of the method (Service.Method), or null when it was not called. */
    public JSONArray paramsOf(String method) throws Exception {
        JSONArray params = null;
        for (String line : calls().split("\n")) {
            // The last matching line wins; the quotes keep A.B from matching A.BC.
            if (line.contains("\"method\":\"" + method + "\"")) {
                params = new JSONObject(line).getJSONArray("params");
            }
        }
        return params;
    }

    /** Waits until the stand-in got a call of the method and returns that call. */
    public JSONObject awaitCall(String method) throws Exception {
        return await("\"method\":\"" + method + "\"");
    }

    /** Same, for the call of the method whose parameters start as given (JSON, e.g. "100,1"). */
    public JSONObject awaitCall(String method, String firstParams) throws Exception {
        // A plain text match, so firstParams is a prefix: "100,1" also matches [100,12.
        return await("\"method\":\"" + method + "\",\"params\":[" + firstParams);
    }

    /** Waits until the stand-in took an upload of the kind (the t= of its address) and returns it. */
    public JSONObject awaitUpload(int kind) throws Exception {
        // The slash after the kind keeps 1 from matching 12.
        return await("\"upload\":\"" + kind + "/");
    }

    private JSONObject await(String part) throws Exception {
        waitFor(() -> calls().contains(part));
        // Returns the first matching line, not the latest.
        for (String line : calls().split("\n")) {
            if (line.contains(part)) {
                return new JSONObject(line);
            }
        }
        throw new AssertionError(part);
    }

    /** Runs the main looper (the app's background tasks answer on it) until the condition holds, 10 s at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // A null answer counts as false.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Sleeps so background threads get to run between idles.
            Thread.sleep(20);
        }
    }

    /** Runs the main looper, with frames, for a second while background loads post back. */
    public static void settle() throws Exception {
        // Twenty steps of 50 ms looper time give a second of posted work; the 20 ms sleeps let
        // background threads post.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Clicks and runs the main looper. ButterKnife's debounced clicks share one static switch that
     * a click turns off until a post on its view runs, which never comes when the screen closed; so
     * it is turned on before and after.
     */
    public static void click(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** A finger's tap (down, then up) at the centre of the view, given to its window's root as the screen gives it. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Window coordinates, as the root expects; both events carry time 0.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen the given one started, checking it is of this class. */
    public static <T extends Activity> T follow(Activity from, Class<T> to) {
        // With nothing started the intent is null and this throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        // Not added to screens, so after does not end it.
        return Robolectric.buildActivity(to, intent).setup().get();
    }

    /** Lays the view out on a 1080 x 1920 screen, so lists make their rows. */
    public static void layout(View view) {
        layout(view, 1080, 1920);
    }

    private static void layout(View view, int width, int height) {
        // Exact sizes, laid out at the origin, whatever the view asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** The views under root (root first), in layout order; with shown, only those visible down from root. */
    private static List<View> views(View root, boolean shown) {
        List<View> views = new ArrayList<>();
        // With shown, a view that is not VISIBLE drops its whole subtree.
        if (!shown || root.getVisibility() == View.VISIBLE) {
            views.add(root);
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) root).getChildAt(i), shown));
            }
        }
        return views;
    }

    /** The text of the TextViews under root, one a line; with shown, only those visible down from root. */
    private static String text(View root, boolean shown) {
        StringBuilder text = new StringBuilder();
        for (View view : views(root, shown)) {
            if (view instanceof TextView) {
                text.append(((TextView) view).getText()).append('\n');
            }
        }
        return text.toString();
    }

    /** The views with this id under the given view, in layout order. */
    public static List<View> findAll(View root, int id) {
        return views(root, false).stream().filter(view -> view.getId() == id).collect(Collectors.toList());
    }

    public static List<String> texts(Activity activity, int id) {
        return texts(activity.getWindow().getDecorView(), id);
    }

    /** The texts of the shown views with this id under root, in layout order. */
    public static List<String> texts(View root, int id) {
        // isShown also checks ancestors; a matching view that is not a TextView throws.
        return findAll(root, id).stream().filter(View::isShown).map(view -> ((TextView) view).getText().toString())
                .collect(Collectors.toList());
    }

    /** The first TextView under root whose text is the given one, or null. */
    public static TextView findText(View root, String text) {
        return findText(root, text, false);
    }

    /** The first TextView under root whose text holds the given part, or null. */
    public static TextView findPart(View root, String part) {
        return findText(root, part, true);
    }

    private static TextView findText(View root, String text, boolean part) {
        // The first in depth-first order, parents before children.
        for (View view : views(root, false)) {
            if (view instanceof TextView && (part ? ((TextView) view).getText().toString().contains(text)
                    : text.equals(((TextView) view).getText().toString()))) {
                return (TextView) view;
            }
        }
        return null;
    }

    /** Whether a TextView visible down from root shows the text. */
    public static boolean shows(View root, String text) {
        return views(root, true).stream().anyMatch(view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
    }

    /**
     * The texts the screen shows, after a layout at 480x1600 (so list rows are made): the text of
     * every shown TextView, one a line.
     */
    public static String screenText(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Lays the decor view out again on every call.
        layout(root, 480, 1600);
        return text(root, true);
    }

    /** The row of a list that shows the text. */
    public static View rowWith(ViewGroup list, String text) {
        // Only the list's present children, so rows not laid out are not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), true).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The row of a list (the RecyclerView's child) that holds the view. */
    public static View rowOf(View view) {
        // The view must be inside a RecyclerView, else the climb fails at the root.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Binds a new MusicPlayerService through MusicPlayerManage, as the app does at start (see
     * TestMainApplication), here after music() made the singletons afresh.
     */
    public static MusicPlayerService bindPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        MusicPlayerService service = TestMainApplication.bindPlayer(app);
        // The service from TestMainApplication comes first, then MusicPlayerManage binds; idling
        // runs what the binding posted before the service is returned.
        MusicPlayerManage.getInstance(app).bindService();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    public static DtoSanskritSound sound(int id, String title, String singer) {
        DtoSanskritSound sound = new DtoSanskritSound();
        sound.setId(id);
        sound.setTitle(title);
        sound.setSinger(singer);
        // Its duration comes from the media-info provider set in before, whatever the url.
        sound.setUrl("http://media.example/sound/" + id + ".mp3");
        return sound;
    }
}
