package britenex.buddha.lifo;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.TempleBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The merit centre: the followed users' merits and the ranking, with my own place under it. */
@RunWith(RobolectricTestRunner.class)
public class MeritCenterActivityTest {
    @Rule
    public TempleBackend backend = new TempleBackend("{"
            + "\"MeritDetail.GetMyMeritTotal\": {\"Result\": 120},"
            + "\"MeritDetail.ListAll\": {\"Result\": {\"PageCount\": 1, \"Rows\": [{\"Name\": \"Ananda\", \"MeritValue\": 900,"
            + " \"Sex\": 1, \"FaceImageCode\": \"\", \"Code\": \"u9\"}]}}}");

    @Test
    public void theRankingShowsItsRowsAndMyPlace() throws Exception {
        UserInfo me = new UserInfo();
        me.setCode("u1");
        me.setMerit(120);
        me.setMeritOrder(3);
        MainApplication.userInfo = me;
        MeritCenterActivity activity = backend.start(MeritCenterActivity.class);
        final ViewPager pages = (ViewPager) activity.findViewById(R.id.merit_viewPager);
        assertEquals(2, pages.getAdapter().getCount());
        backend.awaitCall("MeritDetail.GetMyMeritTotal");
        pages.setCurrentItem(1);

        TempleBackend.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                TempleBackend.layout(pages);
                return TempleBackend.findText(pages, "Ananda") != null;
            }
        });
        assertNotNull(TempleBackend.findText(pages, "900"));
        TextView place = (TextView) pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.merit_bottom_user_tip);
        assertEquals(String.format(activity.getString(R.string.user_merit_rank), 3), place.getText().toString());
    }
}
