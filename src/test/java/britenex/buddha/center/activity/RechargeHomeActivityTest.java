/*
 * setUp starts the StandIn with no answers and opens the recharge home. Each test drives it by
 * clicks on the amount buttons, the agreement box, the pay button and the pay-type dialog. The
 * payment page is then built from the intent the home started.
 */
package britenex.buddha.center.activity;

import android.content.Intent;
import android.webkit.WebView;

import britenex.buddha.R;
import britenex.buddha.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recharging: the amount and the pay type lead to the payment page; the payment service is not
 * rebuilt, so the page stays unpaid and nothing reports a payment.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeHomeActivityTest {
    @Rule
    public StandIn standIn = new StandIn();
    private RechargeHomeActivity recharge;

    @Before
    public void setUp() throws Exception {
        standIn.start("{}");
        recharge = Robolectric.setupActivity(RechargeHomeActivity.class);
    }

    @Test
    public void theChosenAmountGoesToTheUnpaidPaymentPage() throws Exception {
        // The fixed amount 50 is chosen before paying.
        StandIn.click(recharge.findViewById(R.id.recharge_btn_50));
        StandIn.click(recharge.findViewById(R.id.recharge_pay_btn));
        // The pay-type dialog appears only after the pay button is pressed, and this tap sends pay
        // type 1.
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.pay_wechat_layout));
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        assertEquals(50, pay.getIntExtra("pay_numbers", 0));
        assertEquals(1, pay.getIntExtra("pay_type", 0));

        RechargeWebActivity page = Robolectric.buildActivity(RechargeWebActivity.class, pay).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.web_about)).getLastLoadedUrl();
        // The address carries the amount times 100, so 50 becomes m=5000.
        assertTrue(url, url.startsWith("https://pay.example/Sy/ToPay.aspx?u=&uc=&r=1&m=5000"));
        assertFalse(page.isFinishing());
        assertFalse(recharge.isFinishing());
        // No consume call is recorded, since nothing reported a payment.
        assertNull(standIn.paramsOf("UserCapital.PostUserConsume"));
    }

    @Test
    public void withoutTheAgreementNoPayTypeIsOffered() throws Exception {
        // The agreement box starts checked, so one tap clears it.
        StandIn.click(recharge.findViewById(R.id.recharge_secret_checkbox));
        StandIn.click(recharge.findViewById(R.id.recharge_pay_btn));

        assertEquals(recharge.getString(R.string.not_agree_protocol_tip), ShadowToast.getTextOfLatestToast());
        // No dialog was shown at all, so no pay type was offered.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anOtherAmountCanBePaidOnlyOnceTyped() throws Exception {
        // Choosing the other amount leaves the pay button disabled until a value is typed.
        StandIn.click(recharge.findViewById(R.id.recharge_other_layout));
        assertFalse(recharge.findViewById(R.id.recharge_pay_btn).isEnabled());
        ((android.widget.EditText) recharge.findViewById(R.id.recharge_ed)).setText("20");
        assertTrue(recharge.findViewById(R.id.recharge_pay_btn).isEnabled());
    }
}
