/*
 * Tests putting a buddha into the temple. BuddhaSelectGDActivity lists the candidates,
 * BuddhaDetailsGDActivity confirms one, and TempleActivity shows the result. setUp seeds
 * GDBuddhaDao's defaults and stores buddha 3 unselected with position -1, so every test can choose
 * it. Confirming with a buddha to replace sends MyBuddha.Replace with the old and new ids, flips
 * the local selected flags and finishes the details screen. Without one, the new buddha is only
 * selected. The last test checks that the cloud's rising animation ends above its start.
 */
package britenex.buddha.fotang;

import android.content.Intent;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.fotang.activity.BuddhaDetailsGDActivity;
import britenex.buddha.fotang.activity.BuddhaSelectGDActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.manage.AnimationManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a buddha to take the place of one sent off, its details, the replacement. */
@RunWith(RobolectricTestRunner.class)
public class BuddhaChoiceTest {
    @Rule
    public StandIn backend = new StandIn("{}");

    private GDBuddhaDao dao;

    @Before
    public void setUp() {
        // Built on the application instance the screens also use, so the test and the screens
        // share one database.
        dao = new GDBuddhaDao(MainApplication.instance);
        dao.initDefaultBuddhas(MainApplication.instance);
        GDBuddhaBean mencius = dao.findById(3);
        mencius.setSelected(false);
        mencius.setPosition(-1);
        // Stored before every test, so each one starts with buddha 3 free to be chosen.
        dao.update(mencius);
    }

    @Test
    public void theChoiceListsTheBuddhasNotInTheTempleAndOpensTheirDetails() throws Exception {
        // Buddha 1 is the one being replaced, and ids 1 and 2 are passed as already in the temple.
        Intent start = new Intent().putExtra("fo_tang_buddha_bean", dao.findById(1))
                .putExtra("fo_tang_buddha_list", new ArrayList<>(Arrays.asList(1, 2)));
        final BuddhaSelectGDActivity choice = backend.open(BuddhaSelectGDActivity.class, start);
        final View pages = choice.findViewById(R.id.buddhaselect_viewPager);
        // layout runs inside the poll so the pager's pages are measured and their text can be
        // found once the data arrives.
        StandIn.waitFor(() -> {
            StandIn.layout(pages);
            return StandIn.findText(pages, "Mencius") != null;
        });
        assertNull(StandIn.findText(pages, "Laozi"));

        StandIn.rowOf(StandIn.findText(pages, "Mencius")).performClick();

        Intent details = shadowOf(choice).getNextStartedActivity();
        assertEquals(BuddhaDetailsGDActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the chosen buddha as buddha_details and the one being replaced
        // under fo_tang_buddha_bean.
        assertEquals(3, ((GDBuddhaBean) details.getSerializableExtra("buddha_details")).getBuddhaId());
        assertEquals(1, ((GDBuddhaBean) details.getSerializableExtra("fo_tang_buddha_bean")).getBuddhaId());
    }

    @Test
    public void confirmingTheDetailsReplacesTheBuddha() throws Exception {
        Intent start = new Intent().putExtra("type", MainApplication.instance.getString(R.string.lifo_gongqing))
                .putExtra("buddha_details", dao.findById(3)).putExtra("fo_tang_buddha_bean", dao.findById(1));
        BuddhaDetailsGDActivity details = backend.open(BuddhaDetailsGDActivity.class, start);
        assertEquals("Mencius", ((TextView) details.findViewById(R.id.title_name)).getText().toString());

        details.findViewById(R.id.buddhadetails_replace).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2).performClick();

        JSONArray params = backend.awaitCall("MyBuddha.Replace").getJSONArray("params");
        // Params are the replaced id and then the new id: 1, then 3.
        assertEquals(1, params.getInt(0));
        assertEquals(3, params.getInt(1));
        assertTrue(details.isFinishing());
        // The local table changes too: 3 becomes selected and 1 no longer is.
        assertTrue(dao.findById(3).isSelected());
        assertFalse(dao.findById(1).isSelected());
        assertNotNull(dao.findById(3).getCreateTime());
    }

    @Test
    public void confirmingTheDetailsWithoutABuddhaToReplaceInvitesIt() throws Exception {
        // No fo_tang_buddha_bean extra, so there is nothing to replace.
        Intent start = new Intent().putExtra("type", MainApplication.instance.getString(R.string.lifo_gongqing))
                .putExtra("buddha_details", dao.findById(3));
        BuddhaDetailsGDActivity details = backend.open(BuddhaDetailsGDActivity.class, start);

        details.findViewById(R.id.buddhadetails_replace).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2).performClick();

        assertTrue(details.isFinishing());
        assertTrue(dao.findById(3).isSelected());
    }

    @Test
    public void theReplacementShowsAtItsPlaceInTheOpenTemple() throws Exception {
        // The temple is opened first and kept open, so the test can see it updated in place.
        final TempleActivity temple = backend.open(TempleActivity.class);
        final ViewPager slots = (ViewPager) temple.findViewById(R.id.temple_viewPager);
        StandIn.waitFor(() -> slots.getChildCount() > 0);
        // Tapping the slot's figure and confirming its dialog starts the choice screen, which the
        // test then opens from that intent.
        slots.findViewById(R.id.fo_tang_foxiang).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2).performClick();
        BuddhaSelectGDActivity choice = backend.open(BuddhaSelectGDActivity.class, shadowOf(temple).getNextStartedActivity());
        final View pages = choice.findViewById(R.id.buddhaselect_viewPager);
        StandIn.waitFor(() -> {
            StandIn.layout(pages);
            return StandIn.findText(pages, "Mencius") != null;
        });
        StandIn.rowOf(StandIn.findText(pages, "Mencius")).performClick();
        BuddhaDetailsGDActivity details = backend.open(BuddhaDetailsGDActivity.class, shadowOf(choice).getNextStartedActivity());

        details.findViewById(R.id.buddhadetails_replace).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2).performClick();

        // The pager stays on slot 0, and the temple title shows the buddha just chosen.
        assertEquals(0, slots.getCurrentItem());
        assertEquals("Mencius", ((TextView) temple.findViewById(R.id.tv_title_name)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void onA1280PxHighScreenTheCloudRises() throws Exception {
        Intent start = new Intent().putExtra("type", MainApplication.instance.getString(R.string.lifo_gongqing))
                .putExtra("buddha_details", dao.findById(3));
        BuddhaDetailsGDActivity details = backend.open(BuddhaDetailsGDActivity.class, start);
        View cloud = details.findViewById(R.id.clound1);
        // floatUp sets an AnimationSet on the cloud. Its second animation is the one sampled here.
        new AnimationManage().floatUp(details, details, cloud);
        Animation rise = ((AnimationSet) cloud.getAnimation()).getAnimations().get(1);
        // Arguments are width, height, parentWidth and parentHeight: a 120 by 40 view in a 720 by
        // 1280 parent.
        rise.initialize(120, 40, 720, 1280);
        rise.setStartTime(0);
        Transformation end = new Transformation();
        // Sampling at startOffset + duration gives the final frame. A negative Y translation there
        // means the cloud ends higher than it began.
        rise.getTransformation(rise.getStartOffset() + rise.getDuration(), end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        assertTrue(values[Matrix.MTRANS_Y] < 0);
    }
}
