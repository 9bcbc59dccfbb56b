/*
 * Builds the two web-page screens with hand-made or recorded intents and reads back the title
 * text, the URL the WebView was asked to load, and whether the title bar's second icon shows.
 * Robolectric's WebView shadow records load requests instead of fetching pages, so each test
 * checks the request, not the rendered page.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import britenex.buddha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The common web screen, and the two screens that show their pages in it: the agreement and help
 * pages by protocol type (WebViewActivity) and the sitting explanations (Zen_Explain).
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {

    /**
     * Every screen tested here uses the title_name id for its title text.
     */
    private String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_name)).getText().toString();
    }

    /**
     * This is the last URL handed to loadUrl, as recorded by the shadow.
     */
    private String loaded(android.app.Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_about)).getLastLoadedUrl();
    }

    @Test
    public void showsThePageUnderItsTitleWithSharing() {
        // Any started activity serves as the caller; its shadow records the intent that start()
        // sends.
        SplashActivity from = Robolectric.setupActivity(SplashActivity.class);
        CommonWebActivity.start(from, "Certificate", "https://m.donate.example/h5/zs.html?id=3", "", false, true);
        // Replaying the recorded intent covers both sides: how start() packs its extras and how
        // the screen reads them.
        Intent started = shadowOf(from).getNextStartedActivity();
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, started).setup().get();

        assertEquals("Certificate", title(activity));
        assertEquals("https://m.donate.example/h5/zs.html?id=3", loaded(activity));
        // The second title icon shows on this path and is hidden on the protocol page below.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_img2).getVisibility());
    }

    @Test
    public void theProtocolAndSittingPagesShowWithoutSharing() {
        // The protocol type goes in as an int extra; 8 is the value whose URL is checked.
        Intent about = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("protocolType", 8);
        WebViewActivity protocol = Robolectric.buildActivity(WebViewActivity.class, about).setup().get();
        // The loaded URL doubles as the failure message, so a mismatch shows what was actually
        // requested.
        assertTrue(loaded(protocol), loaded(protocol).startsWith("https://m.agreement.example/agreement.html?"));
        // The type is carried into the query as t, so type 8 ends the URL with "&t=8".
        assertTrue(loaded(protocol).endsWith("&t=8"));
        assertEquals(View.GONE, protocol.findViewById(R.id.title_img2).getVisibility());

        // Zen_Explain takes its title and page straight from the "Title" and "Url" extras and
        // shows them unchanged.
        Intent sitting = new Intent(RuntimeEnvironment.getApplication(), Zen_Explain.class)
                .putExtra("Title", "Single lotus").putExtra("Url", "file:///android_asset/single_sit.html");
        Zen_Explain zen = Robolectric.buildActivity(Zen_Explain.class, sitting).setup().get();
        assertEquals("Single lotus", title(zen));
        assertEquals("file:///android_asset/single_sit.html", loaded(zen));
    }
}
