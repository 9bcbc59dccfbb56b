/*
 * Each test starts the StandIn with its own answers; all but the history test include the item
 * list and pay settings from ITEMS. The tests then walk the real screens. chooseTheItem opens the
 * home, waits for the items, picks one in the dialog and returns the intent of the next screen,
 * and fill completes and confirms the edit screen. Whether editing or recharging comes next
 * depends on the GetMyCapital balance compared with the item's price.
 */
package britenex.buddha.center.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.entity.UserInfo;

import com.google.gson.Gson;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Donating: the donation home lists the items of the backend, the edit screen pays one from the
 * wallet, the success screen shows the certificate, and the history lists the donations. The
 * stand-in answers no payment unless the test's own data says it was paid.
 */
@RunWith(RobolectricTestRunner.class)
public class DonateHomeWebActivityTest {
    /**
     * One item is priced 1000 with ConsumeTypeId 4. The pay call must carry these two numbers.
     */
    private static final String ITEMS = "\"PayItemInfo.ListPayItemInfo\": {\"Result\": [{\"Title\": \"Lamp oil\", \"Price\": 1000, \"ConsumeTypeId\": 4}]},"
            + "\"System.GetPaySetInfo\": {\"Result\": {\"IsOpenPay\": 1}}";
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        // Only the user's code is set, parsed from JSON with Gson.
        MainApplication.userInfo = new Gson().fromJson("{\"Code\": \"u1\"}", UserInfo.class);
    }

    /** Chooses the first item in the donation dialog of the home and answers with the next screen. */
    private Intent chooseTheItem(String balance) throws Exception {
        // setupActivity takes the home through create, start and resume.
        final DonateHomeWebActivity home = Robolectric.setupActivity(DonateHomeWebActivity.class);
        // the dialog lists the items loaded by then
        StandIn.waitFor(() -> home.findViewById(R.id.donate_home_btn).getVisibility() == View.VISIBLE
                && !home.donateItemPresenter.getDonateItems().isEmpty());
        // The click waits until the button is visible and the presenter holds items, since the
        // dialog lists the items loaded by then.
        StandIn.click(home.findViewById(R.id.donate_home_btn));
        final Dialog choose = ShadowDialog.getLatestDialog();
        StandIn.waitFor(() -> ((SuperRecyclerView) choose.findViewById(R.id.recyclerview)).getChildCount() > 0);
        SuperRecyclerView items = (SuperRecyclerView) choose.findViewById(R.id.recyclerview);
        // With one item loaded, the last row is that item.
        StandIn.click(items.getChildAt(items.getChildCount() - 1).findViewById(R.id.item_donation_layout));
        StandIn.click(choose.findViewById(R.id.next_btn));
        // peek leaves the started intent in place, so getNextStartedActivity can still return it
        // after the wait.
        StandIn.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    private DonateEditActivity fill(Intent edit) {
        // The intent from the home carries the chosen item into the edit screen.
        DonateEditActivity activity = Robolectric.buildActivity(DonateEditActivity.class, edit).setup().get();
        ((EditText) activity.findViewById(R.id.donation_eidt_donater)).setText("Li Hua");
        ((EditText) activity.findViewById(R.id.donation_eidt_donater_moblie)).setText("13800138000");
        // Confirming with a name and a mobile number sends the consume call.
        StandIn.click(activity.findViewById(R.id.donate_edit_confirm));
        return activity;
    }

    @Test
    public void donatesAnItemAndShowsItsCertificate() throws Exception {
        standIn.start("{" + ITEMS + ", \"UserCapital.GetMyCapital\": {\"Result\": {\"AvailableMoney\": 12300, \"CreateTime\": \"2020\"}},"
                + "\"UserCapital.PostUserConsume\": {\"Result\": {\"ResultCode\": 0, \"ConsumeId\": 77, \"ConsumeTypeId\": 4}}}");
        // A balance of 12300 covers the price of 1000, so the edit screen comes next.
        Intent edit = chooseTheItem("12300");
        assertEquals(DonateEditActivity.class.getName(), edit.getComponent().getClassName());

        final DonateEditActivity donate = fill(edit);
        StandIn.waitFor(() -> donate.isFinishing());
        JSONArray paid = standIn.paramsOf("UserCapital.PostUserConsume");
        // The pay call's parameters are the item's ConsumeTypeId 4 and its price 1000.
        assertEquals(4, paid.getInt(0));
        assertEquals(1000, paid.getInt(1));
        Intent success = shadowOf(donate).getNextStartedActivity();
        // The ConsumeId 77 answered for the pay call is passed on to the success screen.
        assertEquals(77, success.getIntExtra("donate_result_id", 0));

        DonatePaysSuccessActivity done = Robolectric.buildActivity(DonatePaysSuccessActivity.class, success).setup().get();
        StandIn.click(done.findViewById(R.id.check_certificate_btn));
        Intent certificate = shadowOf(done).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), certificate.getComponent().getClassName());
        // The certificate page's address carries the consume id 77.
        assertTrue(certificate.getStringExtra("web_load_url").startsWith("https://m.donate-site.example/h5/zs.html?id=77&"));
        // The success screen finishes itself after a delay, and three seconds of the main looper
        // cover it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(done.isFinishing());
    }

    @Test
    public void anUnpaidDonationLeadsNowhere() throws Exception {
        standIn.start("{" + ITEMS + ", \"UserCapital.GetMyCapital\": {\"Result\": {\"AvailableMoney\": 12300, \"CreateTime\": \"2020\"}}}");
        final DonateEditActivity donate = fill(chooseTheItem("12300"));
        // The pay call is made but has no answer in this test's data. The looper is idled once
        // more before the checks.
        StandIn.waitFor(() -> standIn.paramsOf("UserCapital.PostUserConsume") != null);
        ShadowLooper.idleMainLooper();

        // Without a paid answer, the edit screen stays open and starts nothing.
        assertFalse(donate.isFinishing());
        assertEquals(null, shadowOf(donate).getNextStartedActivity());
    }

    @Test
    public void aBalanceBelowThePriceLeadsToRecharging() throws Exception {
        standIn.start("{" + ITEMS + ", \"UserCapital.GetMyCapital\": {\"Result\": {\"AvailableMoney\": 500, \"CreateTime\": \"2020\"}}}");
        // A balance of 500 is below the price of 1000, so recharging is offered instead of
        // editing.
        Intent next = chooseTheItem("500");

        assertEquals(RechargeHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theHistoryListsTheDonationsWithTheirCertificates() throws Exception {
        standIn.start("{\"UserCapital.ListMyShanyuan\": {\"Result\": [{\"Id\": 77, \"ConsumeTypeId\": 4, "
                + "\"ConsumeItemInfo\": \"Lamp oil\", \"ConsumeMoney\": 1000, \"WishContent\": \"Peace\", \"CreateTime\": \"2020-02-02 10:00:00\"}]}}");
        final DonateHistoryActivity history = Robolectric.setupActivity(DonateHistoryActivity.class);
        // The row shows both the item and the wish text.
        StandIn.waitFor(() -> StandIn.screenText(history).contains("Lamp oil"));
        assertTrue(StandIn.screenText(history).contains("Peace"));

        SuperRecyclerView list = (SuperRecyclerView) history.findViewById(R.id.donate_history_recyclerview);
        // Tapping the row opens the certificate of donation 77.
        StandIn.click(StandIn.rowWith(list, "Lamp oil"));
        assertTrue(shadowOf(history).getNextStartedActivity().getStringExtra("web_load_url").contains("id=77"));
    }
}
