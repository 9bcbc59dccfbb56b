package britenex.buddha.start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.WelcomeActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README, "Start"); its name keeps it out of the test suite. The app starts as
 * on a phone of 1080 x 1920: the welcome screen, then, past its first-launch guide, the screen it
 * opens, the home, once the home shows the backend stand-in's data (stubs/server/start.json). Each
 * screen is saved as target/screens/NN-Name.png and its shown texts go to target/screens/texts.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    /**
     * Relative to the working directory.
     */
    static final File SCREENS = new File("target/screens");

    @Rule
    public StandIn backend = standIn();

    /**
     * Counts the saved screens; it numbers the file names.
     */
    private int screens;
    private final StringBuilder texts = new StringBuilder();

    /** The stand-in answering from stubs/server/start.json. */
    static StandIn standIn() {
        try {
            // Read from the working directory; a missing file fails the rule's creation with
            // UncheckedIOException.
            return new StandIn(new String(Files.readAllBytes(Paths.get("stubs/server/start.json")), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Starts the welcome screen with its permissions granted as a user would, goes through its
     * first-launch guide to the last page and its button, follows it to the screen it opens and
     * waits there for the home's news and banners; each screen goes to shown.
     */
    static Activity openHome(StandIn backend, Consumer<Activity> shown) throws Exception {
        // Granted up front, so no permission request stops the welcome screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        Activity welcome = backend.open(WelcomeActivity.class);
        shown.accept(welcome);
        // Three seconds of main-looper time pass before the guide is used, as if the welcome
        // screen had been watched that long.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ViewPager guide = (ViewPager) welcome.findViewById(R.id.welcome_viewpager);
        // Jumps without animation to the guide's last page, where R.id.welcome_btn is.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        StandIn.click(welcome.findViewById(R.id.welcome_btn));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // The next screen is whatever the welcome button started, opened with that same intent.
        final Activity home = backend.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        final View decor = home.getWindow().getDecorView();
        // The home counts as ready once the news title exists and the R.id.circleLayout row has at
        // least one dot.
        StandIn.waitFor(() -> {
            StandIn.layout(decor);
            ViewGroup dots = (ViewGroup) decor.findViewById(R.id.circleLayout);
            return decor.findViewById(R.id.news_title) != null && dots != null && dots.getChildCount() > 0;
        });
        shown.accept(home);
        return home;
    }

    @Test
    public void start() throws Exception {
        // An existing folder is kept.
        SCREENS.mkdirs();
        // Consumer cannot throw checked exceptions, so IOException is wrapped.
        openHome(backend, screen -> {
            try {
                save(screen);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        // The texts are written once, after every screen, and printed too.
        Files.write(new File(SCREENS, "texts.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        System.out.print(texts);
    }

    private void save(Activity screen) throws IOException {
        View decor = screen.getWindow().getDecorView();
        StandIn.layout(decor);
        // On this 360 x 640 dp xxhdpi configuration the window is 1080 x 1920 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The number is raised first, so the first screen is "01-WelcomeActivity.png".
        String name = String.format("%02d-%s.png", ++screens, screen.getClass().getSimpleName());
        try (OutputStream out = new FileOutputStream(new File(SCREENS, name))) {
            // PNG is lossless; the quality of 100 does not change the image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        texts.append("== ").append(name).append('\n');
        addTexts(decor);
    }

    private void addTexts(View view) {
        // Takes only visible text views with a height and some text, walking groups depth-first in
        // child order.
        if (view instanceof TextView && view.isShown() && view.getHeight() > 0 && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
