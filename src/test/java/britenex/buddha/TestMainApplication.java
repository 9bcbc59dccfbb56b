package britenex.buddha;

import android.content.ComponentName;
import android.content.Intent;

import britenex.buddha.music.service.MusicPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * Robolectric runs this class in place of MainApplication (its name is "Test" and the app's).
 * Robolectric does not start a service that the app binds, so this does what Android does first:
 * it creates MusicPlayerService and hands its binder to the binding that MainApplication makes.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        MusicPlayerService service = Robolectric.setupService(MusicPlayerService.class);
        Shadows.shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, MusicPlayerService.class),
                service.onBind(new Intent(this, MusicPlayerService.class)));
        super.onCreate();
    }
}
