package britenex.buddha.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.album.activity.AlbumActivity;
import britenex.buddha.album.activity.AlbumChildActivity;
import britenex.buddha.album.helper.AlbumHelper;
import britenex.buddha.dynamics.FakeMediaStore;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The album (as GCMedia starts it for a result): the device's photos from the media store, all of
 * them or by folder; the picked photo's file comes back as "NORMAL_DATA".
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    @Rule
    public StandIn standIn = new StandIn();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private String lotus;
    private final List<Runnable> scans = new ArrayList<>();

    @Before
    public void fillMediaStore() throws Exception {
        lotus = folder.newFile("lotus.jpg").getPath();
        // AlbumHelper keeps one reader for the process; each test starts it afresh.
        Field helper = AlbumHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        FakeMediaStore.clear();
        // lotus has the larger last value (2000 against 1000), and the tests expect it in row 1,
        // right after the header, as the photo that is picked.
        FakeMediaStore.add(false, 1, lotus, "Camera", 2000);
        FakeMediaStore.add(false, 2, folder.newFile("bell.jpg").getPath(), "Camera", 1000);
        // Registered under the "media" authority so the album's media store queries reach
        // FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        // The scans run off the main thread; held here until the screen is up, as on a device,
        // where reading the media store outlasts the first layout that creates the tabs.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
    }

    /**
     * Repeats until the condition holds: runs every held scan, then idles the main looper so the
     * scans' results reach the lists before the check.
     */
    private void scanUntil(Callable<Boolean> condition) throws Exception {
        StandIn.waitFor(() -> {
            // A while loop rather than one pass, because a scan that runs can queue another one,
            // and that one must run in the same round.
            while (!scans.isEmpty()) {
                scans.remove(0).run();
            }
            shadowOf(Looper.getMainLooper()).idle();
            return condition.call();
        });
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerview);
    }

    @Test
    public void aPickedPhotoGoesBackToTheCaller() throws Exception {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        ViewGroup pages = album.findViewById(R.id.viewPager);

        // the photos tab: row 0 of its list is the refresh header
        scanUntil(() -> list(pages.getChildAt(0)).getAdapter().getItemCount() == 3);
        // Row 1 is the first photo, lotus, because row 0 is the header.
        list(pages.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertEquals(lotus, shadowOf(album).getResultIntent().getStringExtra("NORMAL_DATA"));
    }

    @Test
    public void aPhotoPickedInAFolderGoesBackToo() throws Exception {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        ViewGroup pages = album.findViewById(R.id.viewPager);
        // Tab 1 lists folders: the header plus the single "Camera" folder makes 2.
        scanUntil(() -> list(pages.getChildAt(1)).getAdapter().getItemCount() == 2);
        list(pages.getChildAt(1)).findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent next = shadowOf(album).getNextStartedActivity();
        AlbumChildActivity child = Robolectric.buildActivity(AlbumChildActivity.class, next).setup().get();
        RecyclerView photos = child.findViewById(R.id.recyclerview);
        // the folder's two photos after the list's refresh header
        assertEquals(3, photos.getAdapter().getItemCount());
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(child.isFinishing());
        assertEquals(lotus, shadowOf(album).getResultIntent().getStringExtra("NORMAL_DATA"));
    }

    @Test
    public void aPhotoTakenMeanwhileShowsOnceInItsFolder() throws Exception {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        ViewGroup pages = album.findViewById(R.id.viewPager);
        // Both tabs finish loading before the new photo exists, so only the refreshes below can
        // pick it up.
        scanUntil(() -> list(pages.getChildAt(0)).getAdapter().getItemCount() == 3
                && list(pages.getChildAt(1)).getAdapter().getItemCount() == 2);

        // A third photo in the same folder, with the largest value, 3000.
        FakeMediaStore.add(false, 3, folder.newFile("incense.jpg").getPath(), "Camera", 3000);
        // both tabs pulled down, the photos first
        ((SuperRecyclerView) list(pages.getChildAt(0))).setRefreshing(true);
        scanUntil(() -> list(pages.getChildAt(0)).getAdapter().getItemCount() == 4);
        ((SuperRecyclerView) list(pages.getChildAt(1))).setRefreshing(true);
        // The folder tab still counts 2 (one folder), so there is no count to wait on. A condition
        // that is already true runs one round of the queued scans.
        scanUntil(() -> true);
        list(pages.getChildAt(1)).findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent next = shadowOf(album).getNextStartedActivity();
        AlbumChildActivity child = Robolectric.buildActivity(AlbumChildActivity.class, next).setup().get();
        // the folder's three photos after the list's refresh header
        assertEquals(4, ((RecyclerView) child.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
