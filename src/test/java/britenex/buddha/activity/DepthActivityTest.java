/*
 * Loads the depth screen against canned backend replies given to the StandIn rule. Each test
 * checks one path: the day's teaching shown and collected from the more dialog, collecting sent to
 * login without a user, a tap after a failed load, and the player's timer thread ending with the
 * screen. Most checks poll with waitFor, because the replies reach the screen asynchronously.
 */
package britenex.buddha.activity;

import android.app.Dialog;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The depth screen: the day's teaching from the backend, collected from its more menu.
 */
@RunWith(RobolectricTestRunner.class)
public class DepthActivityTest {
    /**
     * Canned reply for the day-push method. Id 8 must come back as the collect call's first
     * parameter, and open() waits for the Title.
     */
    private static final String DAY_PUSH = "{\"LifeRecord.GetDayPush\": {\"Result\": {\"Id\": 8, \"Title\": \"Right speech\", "
            + "\"Contents\": \"Speak kindly.\", \"AudioTitle\": \"\"}}}";
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Shared setup: serves DAY_PUSH, builds the screen, and returns only once the title text
     * shows.
     */
    private DepthActivity open() throws Exception {
        standIn.start(DAY_PUSH);
        final DepthActivity activity = Robolectric.setupActivity(DepthActivity.class);
        StandIn.waitFor(() -> StandIn.screenText(activity).contains("Right speech"));
        return activity;
    }

    @Test
    public void showsTheDaysTeachingAndCollectsIt() throws Exception {
        // A UserInfo object here counts as a logged-in user; collectingNeedsALogin sets none and
        // expects the login screen instead.
        MainApplication.userInfo = new UserInfo();
        final DepthActivity activity = open();
        assertTrue(StandIn.screenText(activity).contains("Speak kindly."));

        // The second title icon opens the more dialog; getLatestDialog returns that dialog, since
        // it is the most recent one shown.
        StandIn.click(activity.findViewById(R.id.title_img2));
        Dialog more = ShadowDialog.getLatestDialog();
        StandIn.click(more.findViewById(R.id.text_Collection));
        // Success is seen only through the toast text, so the test polls until it appears.
        StandIn.waitFor(() -> activity.getString(R.string.collection_success).equals(ShadowToast.getTextOfLatestToast()));
        JSONArray params = standIn.paramsOf("MyCollection.CollectLifeRecord");
        // This is the Id from DAY_PUSH, read back from the parameters the screen sent.
        assertEquals(8, params.getInt(0));
    }

    @Test
    public void collectingNeedsALogin() throws Exception {
        DepthActivity activity = open();
        StandIn.click(activity.findViewById(R.id.title_img2));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.text_Collection));

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // paramsOf is expected to give null for a method that was never called, so this proves no
        // collect request went out.
        assertNull(standIn.paramsOf("MyCollection.CollectLifeRecord"));
    }

    @Test
    public void tappingThePictureWhenNoTeachingCouldBeLoadedKeepsTheScreen() throws Exception {
        // An Error entry in place of Result makes the load fail.
        standIn.start("{\"LifeRecord.GetDayPush\": {\"Error\": \"busy\"}}");
        DepthActivity activity = Robolectric.setupActivity(DepthActivity.class);
        // First this waits until the request has been made, then lets the screen handle the
        // failure, so the tap sees the state after the error.
        standIn.awaitCall("LifeRecord.GetDayPush");
        StandIn.settle();

        StandIn.click(activity.findViewById(R.id.life_image));
        // With no teaching loaded, a tap on the picture must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closingTheScreenEndsItsPlayersProgressTimer() throws Exception {
        standIn.start(DAY_PUSH);
        // This snapshot of live threads before setup lets the loop below pick out only threads the
        // screen created.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<DepthActivity> screen = Robolectric.buildActivity(DepthActivity.class).setup();
        List<Thread> timers = new ArrayList<>();
        // java.util.Timer names its threads "Timer-" plus a number, so this keeps only timers
        // started during setup.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        assertFalse(timers.isEmpty());

        // The screen is taken through its full teardown, which is what must cancel the timer.
        screen.pause().stop().destroy();
        for (Thread timer : timers) {
            // Each join waits up to five seconds; a thread still alive after that means its timer
            // was never cancelled.
            timer.join(5000);
            assertFalse(timer.isAlive());
        }
    }
}
