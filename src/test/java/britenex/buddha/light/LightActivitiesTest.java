/*
 * Covers the lamp hall and the lamp rank against canned answers: one lamp-wish notice for
 * Light.ListMarquee and two empty rows for Sound.RndSoundList. One test checks the scrolling
 * notice text and another checks that destroying the hall destroys its WebView. The lighting
 * button's target depends on MainApplication.userInfo. With a user set, it starts
 * WebCommonActivity with a URL that ends in the user's code. In the test that sets no user, the
 * expected target is LoginActivity.
 */
package britenex.buddha.light;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.light.activity.LightHomeActivity;
import britenex.buddha.light.activity.LightRankActivity;
import britenex.buddha.login.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lighting lamps: the lamp hall's notices, lighting a lamp (after a login), the lamp rank. */
@RunWith(RobolectricTestRunner.class)
public class LightActivitiesTest {
    @Rule
    public StandIn backend = new StandIn("{"
            + "\"Light.ListMarquee\": {\"Result\": [{\"MsgTypeId\": 2, \"Title\": \"Ananda\", \"Contents\": \"Peace for all\"}]},"
            + "\"Sound.RndSoundList\": {\"Result\": [{}, {}]}}");

    @Test
    public void theLampHallScrollsTheNewestLampWishes() throws Exception {
        final LightHomeActivity hall = backend.open(LightHomeActivity.class);
        final TextView notices = (TextView) hall.findViewById(R.id.home_ad_tv);
        // The poll waits until the notice view's text holds the canned Contents after a "Lamp
        // wish: " prefix.
        StandIn.waitFor(() -> notices.getText().toString().contains("Lamp wish: Peace for all"));
    }

    @Test
    public void leavingTheLampHallDestroysItsPage() {
        // The activity is built directly with Robolectric because only the teardown is checked;
        // the full pause, stop and destroy chain has to run before the WebView's destroy is
        // recorded.
        ActivityController<LightHomeActivity> hall = Robolectric.buildActivity(LightHomeActivity.class).setup();
        WebView page = (WebView) hall.get().findViewById(R.id.light_home_des_webview);
        hall.pause().stop().destroy();
        assertTrue(shadowOf(page).wasDestroyCalled());
    }

    @Test
    public void lightingALampOpensTheLampPageForTheUser() {
        UserInfo me = new UserInfo();
        me.setCode("u1");
        // A user with code u1 is set before the hall opens, and the started URL must end with
        // id=u1.
        MainApplication.userInfo = me;
        LightHomeActivity hall = backend.open(LightHomeActivity.class);
        hall.findViewById(R.id.light_home_go_to_light).performClick();

        Intent page = shadowOf(hall).getNextStartedActivity();
        assertEquals(WebCommonActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra(WebCommonActivity.EXTRA_URL);
        // Only the fixed start up to p= and the id suffix are checked; the value between them is
        // left open.
        assertTrue(url, url.startsWith("https://www.light-service.example/temple/light.html?p=") && url.endsWith("&id=u1"));
    }

    @Test
    public void lightingALampFirstAsksForALogin() {
        // This test sets no user before tapping the button, so the login screen is expected
        // instead of the lamp page.
        LightHomeActivity hall = backend.open(LightHomeActivity.class);
        hall.findViewById(R.id.light_home_go_to_light).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDailyRankAsksForItsRowsAndListsThem() throws Exception {
        LightRankActivity rank = backend.open(LightRankActivity.class);
        final ViewPager pages = (ViewPager) rank.findViewById(R.id.view_pager);
        // The rank pager holds two pages.
        assertEquals(2, pages.getAdapter().getCount());

        // The first page's request must carry the parameters 0 and 1.
        JSONArray params = backend.awaitCall("Sound.RndSoundList").getJSONArray("params");
        assertEquals(0, params.getInt(0));
        assertEquals(1, params.getInt(1));
        StandIn.waitFor(() -> {
            // The first page's RecyclerView is fetched on each poll because its adapter is set
            // only after the answer arrives; the two canned rows must show up as at least two
            // items.
            RecyclerView list = (RecyclerView) pages.getChildAt(0).findViewById(R.id.super_view);
            return list.getAdapter() != null && list.getAdapter().getItemCount() >= 2;
        });
    }
}
