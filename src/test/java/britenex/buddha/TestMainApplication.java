package britenex.buddha;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import britenex.buddha.db.DatabaseHelper;
import britenex.buddha.init.InitData;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.music.service.MusicPlayerService;
import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric runs this class in place of MainApplication (its name is "Test" and the app's).
 * Robolectric does not start a service that the app binds, so this does what Android does first:
 * it creates MusicPlayerService and hands its binder to the binding that MainApplication makes.
 * The tests of one class share a JVM, so the singletons that outlive a test (the database helper,
 * the city database, ButterKnife's click switch) start afresh with each test's application.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        // The app's context fields point at this application first, so the resets below and
        // super.onCreate see this test's context.
        instance = sInstance = context = appContext = this;
        // InitData keeps the context it was first made with, and its threads ask for the helper
        synchronized (DatabaseHelper.class) {
            ReflectionHelpers.setStaticField(InitData.class, "instance", null);
            ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
            // The helper is made again inside the same lock, so an InitData thread never finds it
            // unset or bound to the last test's application.
            DatabaseHelper.getInstance(this);
        }
        ReflectionHelpers.setStaticField(CityDao.class, "instance", null);
        // A click in an earlier test can leave this switch off, and then every click in this test
        // would be dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // This must come before super.onCreate, which binds the service; the binder has to be
        // registered by then.
        bindPlayer(this);
        super.onCreate();
    }

    /** Creates MusicPlayerService and hands its binder to the app's binding of it. */
    static MusicPlayerService bindPlayer(Application app) {
        // setupService runs the service's onCreate, as Android would before binding.
        MusicPlayerService service = Robolectric.setupService(MusicPlayerService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerService.class),
                service.onBind(new Intent(app, MusicPlayerService.class)));
        return service;
    }
}
