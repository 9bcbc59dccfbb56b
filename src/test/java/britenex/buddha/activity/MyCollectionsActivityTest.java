/*
 * Covers the collections list: loading rows, opening a collected life record, showing the no-data
 * view for an empty list, and keeping earlier rows when a later load fails. Every test runs with a
 * logged-in UserInfo set in setUp. The last test opens two screens through standIn.open and
 * changes the canned replies between them.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.UserInfo;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My collections, and a collected life record opened from them (CollectionLife).
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionsActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * A logged-in user is set up front for every test here.
     */
    @Before
    public void setUp() {
        MainApplication.userInfo = new UserInfo();
    }

    @Test
    public void showsTheCollectionsAndOpensACollectedRecord() throws Exception {
        // The collection row has its own Id 1 and points at record 5 through OtherId; the record's
        // reply supplies the title and text the second screen must show.
        standIn.start("{\"MyCollection.GetMyCollection\": {\"Result\": [{\"Id\": 1, \"TypeId\": 2, \"OtherId\": 5, "
                + "\"Contents\": \"Letting go\", \"CreateTime\": \"2020-01-02 03:04:05\"}]},"
                + "\"LifeRecord.GetPost\": {\"Result\": {\"Id\": 5, \"Title\": \"On letting go\", \"Contents\": \"Hold nothing tight.\"}}}");
        final MyCollectionsActivity collections = Robolectric.setupActivity(MyCollectionsActivity.class);
        StandIn.waitFor(() -> StandIn.screenText(collections).contains("Letting go"));
        // The list is requested with 1 as its first parameter.
        assertEquals(1, standIn.paramsOf("MyCollection.GetMyCollection").getInt(0));

        SuperRecyclerView list = (SuperRecyclerView) collections.findViewById(R.id.recycle_collection);
        StandIn.click(list.getChildAt(1));
        Intent record = shadowOf(collections).getNextStartedActivity();
        // The opened record is found by OtherId 5, not by the collection's own Id 1.
        assertEquals(5, record.getIntExtra("Id", 0));

        // Replaying the intent makes CollectionLife fetch the post for the Id it was given.
        final CollectionLife life = Robolectric.buildActivity(CollectionLife.class, record).setup().get();
        StandIn.waitFor(() -> StandIn.screenText(life).contains("On letting go"));
        assertTrue(StandIn.screenText(life).contains("Hold nothing tight."));
        assertEquals(5, standIn.paramsOf("LifeRecord.GetPost").getInt(0));
    }

    @Test
    public void noCollectionsShowsTheNoDataView() throws Exception {
        // An empty Result array must show the no_data view.
        standIn.start("{\"MyCollection.GetMyCollection\": {\"Result\": []}}");
        final MyCollectionsActivity collections = Robolectric.setupActivity(MyCollectionsActivity.class);
        StandIn.waitFor(() -> collections.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theSavedCollectionsStayWhenTheListCannotBeLoaded() throws Exception {
        standIn.start("{\"MyCollection.GetMyCollection\": {\"Result\": [{\"Id\": 1, \"TypeId\": 2, \"OtherId\": 5, "
                + "\"Contents\": \"Letting go\", \"CreateTime\": \"2020-01-02 03:04:05\"}]}}");
        // The first load succeeds and shows the row.
        final MyCollectionsActivity first = standIn.open(MyCollectionsActivity.class);
        StandIn.waitFor(() -> StandIn.screenText(first).contains("Letting go"));

        // Replies are swapped so the second screen's load fails.
        standIn.start("{\"MyCollection.GetMyCollection\": {\"Error\": \"busy\"}}");
        MyCollectionsActivity again = standIn.open(MyCollectionsActivity.class);
        // This waits for the failing request, then lets its handling finish before checking.
        standIn.awaitCall("MyCollection.GetMyCollection");
        StandIn.settle();
        // The row from the first load must still show, and the no-data view must stay hidden, so
        // an earlier list outlives its screen.
        assertTrue(StandIn.screenText(again).contains("Letting go"));
        assertEquals(View.GONE, again.findViewById(R.id.no_data).getVisibility());
    }
}
