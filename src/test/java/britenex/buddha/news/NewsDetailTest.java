/*
 * Tests the news detail screen with an empty reply table. Both tests open it through one helper
 * with two ids and a title, and pick an entry from the more popup by its visible text. With a user
 * set, the collect call must go out and the success toast must follow; in the test that sets no
 * user, a login screen starts instead.
 */
package britenex.buddha.news;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The news detail: the news page, saving it to the favourites (after a login). */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
    /**
     * The reply table is empty, so the tests check requests, toasts and started activities rather
     * than reply data.
     */
    @Rule
    public StandIn backend = new StandIn("{}");

    private NewsDetail open() {
        // The first id, 5, is the news id that appears in the page URL and in the collect call.
        // The second, 100, appears in neither check.
        return backend.open(NewsDetail.class, new Intent().putExtra("sanskritSoundTypeId1", 5)
                .putExtra("sanskritSoundTypeId2", 100).putExtra("name", "Vesak at the temple"));
    }

    private void chooseFromMore(NewsDetail detail, String item) {
        detail.findViewById(R.id.title_img2).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StandIn.findText(menu.getContentView(), item).performClick();
    }

    @Test
    public void theNewsPageOpensAndIsSavedToTheFavourites() throws Exception {
        MainApplication.userInfo = new UserInfo();
        final NewsDetail detail = open();
        WebView page = (WebView) detail.findViewById(R.id.web_view);
        // The loaded URL is built from the first id, 5.
        assertEquals("https://m.news-site.example/h5/news.html?t=2&id=5", shadowOf(page).getLastLoadedUrl());

        chooseFromMore(detail, "Save to favourites");

        // The collect call's first param is that same id, 5.
        assertEquals(5, backend.awaitCall("MyCollection.CollectNews").getJSONArray("params").getInt(0));
        StandIn.waitFor(() -> detail.getString(R.string.collection_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savingToTheFavouritesFirstAsksForALogin() {
        // This test sets no user, so the same menu entry starts the login screen.
        NewsDetail detail = open();
        chooseFromMore(detail, "Save to favourites");

        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
