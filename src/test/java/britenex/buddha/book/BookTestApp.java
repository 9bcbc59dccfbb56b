package britenex.buddha.book;

import java.lang.reflect.Field;

import britenex.buddha.MainApplication;
import britenex.buddha.db.DatabaseHelper;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The app for the book tests: MainApplication as the book screens read it (its static instance),
 * without starting the music service, push and downloads that the book jobs don't use. Each test
 * starts with its own database (the helper is a static one that would outlive the test's files),
 * and with ButterKnife's click debouncing open again: it is one static flag for the whole JVM, and
 * a click on a view that goes away (a screen finishing) never opens it.
 */
public class BookTestApp extends MainApplication {
    @Override
    public void onCreate() {
        instance = sInstance = context = appContext = this;
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field helper = DatabaseHelper.class.getDeclaredField("instance");
            helper.setAccessible(true);
            helper.set(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
