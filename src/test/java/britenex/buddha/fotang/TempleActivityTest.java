/*
 * Drives the temple screen opened through the StandIn rule, whose only scripted reply is
 * MyPray.PostTribute with MeritValue 5. Setup puts a blank user in MainApplication and writes one
 * incense row to the local tribute table before the screen opens. It then waits until the buddha
 * list is set and the pager has pages. The tests cover the buddhas shown on a first visit, an
 * incense offering and its merit toast, the send-off dialog leading to the replacement picker, and
 * the background music during a page turn.
 */
package britenex.buddha.fotang;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.BuddhaSelectGDActivity;
import britenex.buddha.fotang.activity.TempleActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The temple: its buddhas from the local database, an offering, sending a buddha off. */
@RunWith(RobolectricTestRunner.class)
public class TempleActivityTest {
    @Rule
    public StandIn backend = new StandIn("{\"MyPray.PostTribute\": {\"Result\": {\"MeritValue\": 5}}}");

    private TempleActivity activity;

    @Before
    public void setUp() throws Exception {
        MainApplication.userInfo = new UserInfo();
        TributeBean incense = new TributeBean();
        incense.setId(2);
        incense.setName("Peace incense");
        incense.setTributeTypeId(1);
        incense.setDuration(30);
        // The row is written before the activity opens so that the offerings strip, read from this
        // table, contains it; its id 2 is what the offering call later carries.
        new TributeBeanDao(MainApplication.instance).insertBean(incense);
        activity = backend.open(TempleActivity.class);
        // The tests read both the buddha list and the pager's pages, so setup waits for both
        // rather than for either one.
        StandIn.waitFor(() -> activity.buddhaList != null && ((ViewPager) activity.findViewById(R.id.temple_viewPager)).getChildCount() > 0);
    }

    @Test
    public void firstVisitShowsTheDefaultBuddhas() {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.temple_viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Confucius", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
    }

    @Test
    public void offeringIncenseSendsItAndShowsTheMeritGained() throws Exception {
        activity.findViewById(R.id.fo_tang_xiang).performClick();
        final RecyclerView strip = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.recycler_view)).getChildAt(0);
        // A RecyclerView adds item views only during layout, so each poll measures and lays out
        // the strip at a fixed 1080 by 300 pixels until the first item appears.
        StandIn.waitFor(() -> {
            strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            strip.layout(0, 0, 1080, 300);
            return strip.getChildCount() > 0;
        });
        assertEquals("Peace incense", ((TextView) strip.getChildAt(0).findViewById(R.id.tribute_name)).getText().toString());

        strip.getChildAt(0).findViewById(R.id.ll_item).performClick();

        // The second parameter must equal the incense row's id 2 from setup, and the first is
        // expected to be 1.
        JSONArray params = backend.awaitCall("MyPray.PostTribute").getJSONArray("params");
        assertEquals(1, params.getInt(0));
        assertEquals(2, params.getInt(1));
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast must end with the MeritValue 5 from the scripted reply, so any text ending in
        // :5 passes.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(":5"));
    }

    @Test
    public void sendingABuddhaOffOpensTheChoiceOfItsReplacement() {
        activity.findViewById(R.id.fo_tang_foxiang).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The second dialog button confirms the send-off; the started intent must carry the buddha
        // shown, Confucius, and the temple's full list of three.
        confirm.findViewById(R.id.gcdialog_btn2).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuddhaSelectGDActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Confucius", ((GDBuddhaBean) next.getSerializableExtra("fo_tang_buddha_bean")).getName());
        ArrayList<?> inTemple = (ArrayList<?>) next.getSerializableExtra("fo_tang_buddha_list");
        assertEquals(3, inTemple.size());
    }

    @Test
    public void openingWithMusicOnPlaysTheTempleMusicAndPagesTurnWithoutFaults() throws Exception {
        // The player is a private field, so it is read by reflection, and it must already be
        // playing right after setup.
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(activity, "bgMusicPlayer")).isPlaying());

        ((ViewPager) activity.findViewById(R.id.temple_viewPager)).setCurrentItem(1);
        StandIn.settle();

        assertEquals("Laozi", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        assertFalse(backend.calls().contains("MyException.Post"));
    }
}
