/*
 * Drives the wish centre screen against a canned Wish.ListMy answer of two wishes: id 9 with
 * Status 1 and id 8 with Status 2. setUp opens the activity, waits until the laid-out list shows
 * the second wish, and checks that the list request's first parameter is 1. Each test then taps a
 * row to open WishDetailDialog and acts in it. It checks which backend call follows and how the
 * list row changes.
 */
package britenex.buddha.lifo;

import android.app.Dialog;
import android.view.View;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.lifo.view.WishDetailDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My wishes: the list from the backend, marking one fulfilled, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class WishCenterActivityTest {
    @Rule
    public StandIn backend = new StandIn("{\"Wish.ListMy\": {\"Result\": ["
            + "{\"Id\": 9, \"Contents\": \"Health for my mother\", \"CreateTime\": \"2026-12-02 08:00:00\", \"Status\": 1},"
            + "{\"Id\": 8, \"Contents\": \"A good harvest\", \"CreateTime\": \"2026-11-30 08:00:00\", \"Status\": 2}]}}");

    private WishCenterActivity activity;
    private View list;

    @Before
    public void setUp() throws Exception {
        activity = backend.open(WishCenterActivity.class);
        list = activity.findViewById(R.id.wish_center_list);
        // Layout is rerun inside the poll because rows appear only after the asynchronous answer
        // has been bound and measured.
        StandIn.waitFor(() -> {
            StandIn.layout(list);
            return StandIn.findText(list, "A good harvest") != null;
        });
        assertEquals(1, backend.awaitCall("Wish.ListMy").getJSONArray("params").getInt(0));
    }

    @Test
    public void aWishMarkedFulfilledIsSentAndShownSo() throws Exception {
        View row = StandIn.rowOf(StandIn.findText(list, "Health for my mother"));
        // Before any change, the state marker on the Status 1 row for wish 9 is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.wish_center_state).getVisibility());
        row.performClick();
        final Dialog detail = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.wish_already_finish_btn).performClick();

        // The update carries the wish id 9 and the status 2, the same Status value wish 8 already
        // has in the canned list.
        JSONArray params = backend.awaitCall("Wish.UpdateCardStatus").getJSONArray("params");
        assertEquals(9, params.getInt(0));
        assertEquals(2, params.getInt(1));
        // The dialog's own state view turns visible first; the list must then be laid out again
        // before the row's marker can be read.
        StandIn.waitFor(() -> detail.findViewById(R.id.wish_state).getVisibility() == View.VISIBLE);
        StandIn.layout(list);
        assertEquals(View.VISIBLE, StandIn.rowOf(StandIn.findText(list, "Health for my mother"))
                .findViewById(R.id.wish_center_state).getVisibility());
    }

    @Test
    public void closingTheDetailChangesNothing() throws Exception {
        StandIn.rowOf(StandIn.findText(list, "Health for my mother")).performClick();
        WishDetailDialog detail = (WishDetailDialog) ShadowDialog.getLatestDialog();
        // The wrapper records every action the dialog reports and still passes each one to the
        // screen's callback, so the screen behaves as it would without the wrapper.
        final WishDetailDialog.WishCallback screen = detail.getCallback();
        final List<Integer> actions = new ArrayList<>();
        detail.setCallback((position, action) -> { actions.add(action); screen.onAction(position, action); });
        // After the tag view is tapped and the main looper has idled, no action may have been
        // reported and no status update may have been sent.
        detail.findViewById(R.id.wish_center_tag).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(actions.isEmpty());
        assertFalse(backend.calls().contains("Wish.UpdateCardStatus"));
    }

    @Test
    public void aDeletedWishLeavesTheList() throws Exception {
        StandIn.rowOf(StandIn.findText(list, "A good harvest")).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wish_delete_btn).performClick();

        // Deleting sends the wish's id, 8, as the first parameter.
        assertEquals(8, backend.awaitCall("Wish.DelCard").getJSONArray("params").getInt(0));
        // The poll lays out the list each time, because the removed row disappears only after the
        // list is rebound.
        StandIn.waitFor(() -> {
            StandIn.layout(list);
            return StandIn.findText(list, "A good harvest") == null;
        });
        assertNull(StandIn.findText(list, "A good harvest"));
    }
}
