/*
 * Each test starts the StandIn with the capital and record answers from CAPITAL plus pay settings,
 * then opens the wallet. It waits until those answers are on screen before checking. Whether the
 * withdraw entry shows follows IsOpenDistill.
 */
package britenex.buddha.center.activity;

import android.content.Intent;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.UserInfo;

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
 * The wallet: the balance and the records of the backend, and its ways to recharge and withdraw.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletHomeActivityTest {
    /**
     * Amounts come in hundredths: AvailableMoney 12300 shows as 123, and the record's 500 shows as
     * 5.
     */
    private static final String CAPITAL = "\"UserCapital.GetMyCapital\": {\"Result\": {\"AvailableMoney\": 12300, \"CanDistillMoney\": 5000, "
            + "\"CreateTime\": \"2020-01-01 00:00:00\"}}, \"UserCapital.ListMyConsume\": {\"Result\": [{\"ConsumeItemInfo\": \"Lamp offering\", "
            + "\"ConsumeTypeId\": 3, \"ConsumeMoney\": 500, \"CreateTime\": \"2020-02-02 10:00:00\"}]}";
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        MainApplication.userInfo = new UserInfo();
    }

    @Test
    public void showsTheBalanceAndRecordsAndLeadsToWithdrawing() throws Exception {
        standIn.start("{" + CAPITAL + ", \"System.GetPaySetInfo\": {\"Result\": {\"IsOpenPay\": 1, \"IsOpenDistill\": 1}}}");
        final WalletHomeActivity wallet = Robolectric.setupActivity(WalletHomeActivity.class);
        // The wait covers the balance, the record and the withdraw entry, since the screen fills
        // from separate calls.
        StandIn.waitFor(() -> StandIn.screenText(wallet).contains("Lamp offering") && StandIn.screenText(wallet).contains("123\n")
                && wallet.findViewById(R.id.title_img2).getVisibility() == View.VISIBLE);
        // The consume record shows its amount after a minus sign, followed by the unit string.
        assertTrue(StandIn.screenText(wallet).contains("- 5 " + wallet.getString(R.string.quan)));

        StandIn.click(wallet.findViewById(R.id.title_img2));
        Intent withdraw = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WithdrawCashActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdraw screen receives the loaded capital, including its withdrawable 5000.
        assertEquals(5000, ((CapitalUserBean) withdraw.getSerializableExtra("capital_data")).getCanDistillMoney());

        // The recharge button opens the recharge home.
        StandIn.click(wallet.findViewById(R.id.wallet_recharge_btn));
        assertEquals(RechargeHomeActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawingStaysHiddenWhileTheBackendHasItClosed() throws Exception {
        standIn.start("{" + CAPITAL + ", \"System.GetPaySetInfo\": {\"Result\": {\"IsOpenPay\": 1, \"IsOpenDistill\": 0}}}");
        final WalletHomeActivity wallet = Robolectric.setupActivity(WalletHomeActivity.class);
        // The wait stops once the pay settings were requested and the records are shown, and then
        // visibility is read.
        StandIn.waitFor(() -> standIn.paramsOf("System.GetPaySetInfo") != null && StandIn.screenText(wallet).contains("Lamp offering"));

        // With IsOpenDistill 0, the withdraw entry is GONE, not merely invisible.
        assertEquals(View.GONE, wallet.findViewById(R.id.title_img2).getVisibility());
    }
}
