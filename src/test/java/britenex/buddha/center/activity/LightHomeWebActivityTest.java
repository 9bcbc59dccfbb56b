/*
 * Checks LightHomeWebActivity with MainApplication.userInfo set directly. With a user, the WebView
 * URL ends with the user's code, mixed content is refused, and the light button opens
 * WebCommonActivity with a URL for that same code. Without a user, the button starts LoginActivity
 * and the page's JavaScript bridge shows the no-login toast. tearDown clears the static user so
 * one test's login cannot leak into another.
 */
package britenex.buddha.center.activity;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lamp home: the user's lamp page, and lighting a lamp, which needs a login.
 */
@RunWith(RobolectricTestRunner.class)
public class LightHomeWebActivityTest {

    @After
    public void tearDown() {
        MainApplication.userInfo = null;
    }

    @Test
    public void showsTheUsersLampPageAndLightsALamp() {
        // Gson fills only Code, the one field both URLs are expected to end with.
        MainApplication.userInfo = new Gson().fromJson("{\"Code\": \"u1\"}", UserInfo.class);
        LightHomeWebActivity activity = Robolectric.setupActivity(LightHomeWebActivity.class);
        WebView page = (WebView) activity.findViewById(R.id.donate_home_webview);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.endsWith("id=u1"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());

        StandIn.click(activity.findViewById(R.id.light_home_btn));
        Intent light = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebCommonActivity.class.getName(), light.getComponent().getClassName());
        assertTrue(light.getStringExtra(WebCommonActivity.EXTRA_URL).endsWith("id=u1"));
    }

    @Test
    public void lightingALampNeedsALogin() throws Exception {
        LightHomeWebActivity activity = Robolectric.setupActivity(LightHomeWebActivity.class);
        StandIn.click(activity.findViewById(R.id.light_home_btn));

        // userInfo is never set in this test, so the button starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the page's call of the bridge comes on a thread of the WebView's
        LightHomeWebActivity.JSObject bridge = (LightHomeWebActivity.JSObject) shadowOf((WebView) activity.findViewById(R.id.donate_home_webview)).getJavascriptInterface("JSObject");
        // Cleared so the assert below sees only a toast raised by the bridge call.
        ShadowToast.reset();
        Thread page = new Thread(() -> bridge.GetRewardAndStrMessage(1, ""));
        page.start();
        // join waits for the bridge call to finish. Idling the main looper then runs whatever it
        // posted there, such as the toast.
        page.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
    }
}
