/*
 * Taps the customer-service row in the settings and checks that the started intent targets
 * Live800Activity. It then opens that activity with the same intent and checks that the web view
 * loaded the chat URL resource, registered an ExchangeData bridge and set the title.
 */
package britenex.buddha.live800;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.activity.SettingAcitvity;
import britenex.buddha.entity.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer service: opened from the settings, it shows the chat page with its bridge. */
@RunWith(RobolectricTestRunner.class)
public class Live800ActivityTest {
    @Rule
    public StandIn backend = new StandIn("{}");

    @Test
    public void theSettingsOpenTheChatPage() {
        MainApplication.userInfo = new UserInfo();
        SettingAcitvity settings = backend.open(SettingAcitvity.class);
        settings.findViewById(R.id.setting_kefu).performClick();
        // getNextStartedActivity only returns the recorded intent; the chat screen is not created
        // until open is called with it.
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(Live800Activity.class.getName(), opened.getComponent().getClassName());

        Live800Activity chat = backend.open(Live800Activity.class, opened);
        WebView page = (WebView) chat.findViewById(R.id.web_about);
        assertEquals(chat.getString(R.string.live800_chat_url), shadowOf(page).getLastLoadedUrl());
        // The bridge must be registered under the name ExchangeData, with an ExchangeDataObj
        // instance behind it.
        assertTrue(shadowOf(page).getJavascriptInterface("ExchangeData") instanceof ExchangeDataObj);
        assertEquals(chat.getString(R.string.live800_title), ((TextView) chat.findViewById(R.id.title_name)).getText().toString());
    }
}
