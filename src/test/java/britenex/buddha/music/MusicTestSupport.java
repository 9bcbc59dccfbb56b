package britenex.buddha.music;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.appCenter.AppCall;
import britenex.buddha.db.DatabaseHelper;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.service.MusicPlayerService;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the music tests share: the backend stand-in (stubs/server) answering from the given JSON,
 * the play service bound the way MainApplication binds it, media that plays for three minutes,
 * and waiting for the app's background loads. The app's singletons (player, downloads, rating,
 * database) are dropped first, so each test starts with a fresh app.
 */
public class MusicTestSupport {

    private final BackendServer server;
    private final File log;
    public final int port;
    private final String api;

    public MusicTestSupport(File dir, String answers) throws Exception {
        File data = new File(dir, "data.json");
        Files.write(data.toPath(), answers.getBytes(StandardCharsets.UTF_8));
        log = new File(dir, "calls.log");
        File store = new File(dir, "store");
        store.mkdirs();
        server = new BackendServer(data, log, store);
        port = server.listen(0);
        api = System.setProperty(AppCall.API_PROPERTY, "http://api.service.example:" + port + "/");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        enableClicks();
        // Threads of earlier tests' applications (InitData's base data load keeps the first one's
        // context) ask for the database helper at any time; made again under its lock, it is this
        // application's database, not theirs with their play history.
        synchronized (DatabaseHelper.class) {
            for (Class<?> c : new Class<?>[]{MusicPlayerManage.class, MusicDownLoadManage.class, MusicAppraise.class, DatabaseHelper.class}) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getType() == c && Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
            DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * Also answers on this port (the app's upload host has a fixed one); waits while another
     * test's stand-in holds it.
     */
    public void listen(int port) throws Exception {
        for (int i = 0; i < 300 && server.listen(port) < 0; i++) {
            Thread.sleep(200);
        }
    }

    /** Every call the stand-in got, one JSON line each. */
    public String calls() throws Exception {
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }

    public void stop() throws Exception {
        server.stop();
        if (api == null) {
            System.clearProperty(AppCall.API_PROPERTY);
        } else {
            System.setProperty(AppCall.API_PROPERTY, api);
        }
        enableClicks();
    }

    /**
     * ButterKnife's debounced clicks stay off after one until a post on its view runs, which never
     * comes when the screen closed; so they are turned on again between tests.
     */
    private static void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Binds MusicPlayerService through MusicPlayerManage, as the app does at start: like the test
     * application, it creates the service and hands its binder to the binding, here after the
     * singletons were dropped, so the service starts on a fresh database.
     */
    public static MusicPlayerService bindPlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MusicPlayerService service = Robolectric.setupService(MusicPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerService.class),
                service.onBind(new Intent(app, MusicPlayerService.class)));
        MusicPlayerManage.getInstance(app).bindService();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    public static DtoSanskritSound sound(int id, String title, String singer) {
        DtoSanskritSound sound = new DtoSanskritSound();
        sound.setId(id);
        sound.setTitle(title);
        sound.setSinger(singer);
        sound.setUrl("http://media.example/sound/" + id + ".mp3");
        return sound;
    }

    /** The views with this id under the given view, in layout order. */
    public static List<View> findAll(View view, int id) {
        List<View> found = new ArrayList<>();
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The list row (the RecyclerView's child) that holds this view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Runs the main looper until the condition holds (background loads post back to it). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met");
    }
}
