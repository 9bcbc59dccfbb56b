/*
 * open starts the StandIn with the test's answers and builds the withdraw screen with 12300
 * available and 5000 withdrawable. It then waits until the screen has asked for the bound card,
 * and withdraw types an amount and presses the button. Typed whole units are compared with the
 * withdrawable amount in hundredths: 20 sends 2000, while 51, which is 5100, is refused. The
 * binding tests build AddBankCardActivity from the CARD bean.
 */
package britenex.buddha.center.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.BankCardBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.UserInfo;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Withdrawing cash to the bound bank card, and binding a card (AddBankCardActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawCashActivityTest {
    /**
     * The card as the backend returns it. Its BankCity 1100 must survive rebinding.
     */
    private static final String CARD = "{\"UserName\": \"Li Hua\", \"BankName\": \"Lotus Bank\", \"BranchBank\": \"East\", "
            + "\"BankAccount\": \"6222020200112233445\", \"BankCity\": 1100}";
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        MainApplication.userInfo = new UserInfo();
    }

    private WithdrawCashActivity open(String answers) throws Exception {
        standIn.start(answers);
        // The capital is parsed from JSON with Gson and passed in as the wallet would pass it.
        CapitalUserBean capital = new Gson().fromJson("{\"AvailableMoney\": 12300, \"CanDistillMoney\": 5000}", CapitalUserBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawCashActivity.class).putExtra("capital_data", capital);
        final WithdrawCashActivity activity = Robolectric.buildActivity(WithdrawCashActivity.class, intent).setup().get();
        // Later steps assume the card request has already been made.
        StandIn.waitFor(() -> standIn.paramsOf("UserCapital.GetUserBankInfo") != null);
        return activity;
    }

    private void withdraw(WithdrawCashActivity activity, String amount) {
        ((EditText) activity.findViewById(R.id.wallet_withdraw_et)).setText(amount);
        StandIn.click(activity.findViewById(R.id.withdraw_cash_btn));
    }

    @Test
    public void withdrawsToTheBoundCardAfterTheConfirmation() throws Exception {
        final WithdrawCashActivity activity = open("{\"UserCapital.GetUserBankInfo\": {\"Result\": " + CARD + "},"
                + "\"UserCapital.ApplyDistill\": {\"Result\": {\"ResultCode\": 0, \"DistillId\": 9}}}");
        // The shown bank name means the card answer has been applied.
        StandIn.waitFor(() -> "Lotus Bank".equals(((TextView) activity.findViewById(R.id.wallet_bank_name)).getText().toString()));

        withdraw(activity, "20");
        // A confirm dialog shows the full card number before anything is sent.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("6222020200112233445", ((TextView) confirm.findViewById(R.id.withdraw_bank_card_number_et)).getText().toString());
        StandIn.click(confirm.findViewById(R.id.confirm_btn));
        StandIn.waitFor(() -> activity.isFinishing());

        JSONArray params = standIn.paramsOf("UserCapital.ApplyDistill");
        // The typed 20 is sent as 2000, and the second parameter is 2.
        assertEquals(2000, params.getInt(0));
        assertEquals(2, params.getInt(1));
        assertEquals(activity.getString(R.string.withdraw_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreThanCanBeWithdrawnIsRefused() throws Exception {
        final WithdrawCashActivity activity = open("{\"UserCapital.GetUserBankInfo\": {\"Result\": " + CARD + "}}");
        StandIn.waitFor(() -> "Lotus Bank".equals(((TextView) activity.findViewById(R.id.wallet_bank_name)).getText().toString()));
        // 51 becomes 5100, which is above the withdrawable 5000, so ApplyDistill is never called.
        withdraw(activity, "51");

        assertEquals(activity.getString(R.string.withdraw_money_not_enghou), ShadowToast.getTextOfLatestToast());
        assertNull(standIn.paramsOf("UserCapital.ApplyDistill"));
    }

    @Test
    public void anAmountTooLargeToCountIsRefused() throws Exception {
        final WithdrawCashActivity activity = open("{\"UserCapital.GetUserBankInfo\": {\"Result\": " + CARD + "}}");
        StandIn.waitFor(() -> "Lotus Bank".equals(((TextView) activity.findViewById(R.id.wallet_bank_name)).getText().toString()));
        // 10000000000 exceeds the int range even before scaling. It is refused with the input tip,
        // not the not-enough message.
        withdraw(activity, "10000000000");

        assertEquals(activity.getString(R.string.withdraw_money_input_tip), ShadowToast.getTextOfLatestToast());
        assertNull(standIn.paramsOf("UserCapital.ApplyDistill"));
    }

    @Test
    public void withoutTheBalanceOfTheWalletNothingIsWithdrawn() throws Exception {
        standIn.start("{\"UserCapital.GetUserBankInfo\": {\"Result\": " + CARD + "}}");
        // the wallet passes no balance while its own has not loaded
        final WithdrawCashActivity activity = Robolectric.buildActivity(WithdrawCashActivity.class).setup().get();
        // Without a capital_data extra, the screen still enables its button, but 20 must be
        // refused as not enough.
        StandIn.waitFor(() -> activity.findViewById(R.id.withdraw_cash_btn).isEnabled());
        withdraw(activity, "20");

        assertEquals(activity.getString(R.string.withdraw_money_not_enghou), ShadowToast.getTextOfLatestToast());
        assertNull(standIn.paramsOf("UserCapital.ApplyDistill"));
    }

    @Test
    public void withoutACardTheCardIsAskedFirstAndThenBound() throws Exception {
        // No GetUserBankInfo answer is given, so the screen has no card.
        final WithdrawCashActivity activity = open("{\"UserCapital.SetUserBankInfo\": {\"Result\": true}}");
        withdraw(activity, "20");
        assertEquals(activity.getString(R.string.withdraw_not_bind_card), ShadowToast.getTextOfLatestToast());
        // After the toast, the screen starts card binding.
        assertEquals(AddBankCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The binding screen gets the existing card data, so only the account number is changed.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddBankCardActivity.class)
                .putExtra("bank_card_data", new Gson().fromJson(CARD, BankCardBean.class));
        final AddBankCardActivity card = Robolectric.buildActivity(AddBankCardActivity.class, edit).setup().get();
        ((EditText) card.findViewById(R.id.withdraw_bank_card_number_et)).setText("6222020200112299999");
        StandIn.click(card.findViewById(R.id.withdraw_bank_confirm_btn));
        StandIn.waitFor(() -> card.isFinishing());

        // The card goes as one JSON string in the first parameter. The new number replaces the old
        // one, and BankCity 1100 is kept.
        JSONObject sent = new JSONObject(standIn.paramsOf("UserCapital.SetUserBankInfo").getString(0));
        assertEquals("6222020200112299999", sent.getString("BankAccount"));
        assertEquals(1100, sent.getInt("BankCity"));
        assertEquals(card.getString(R.string.bind_crad_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShortCardNumberIsRefusedBeforeAnyCall() throws Exception {
        standIn.start("{}");
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddBankCardActivity.class)
                .putExtra("bank_card_data", new Gson().fromJson(CARD, BankCardBean.class));
        AddBankCardActivity card = Robolectric.buildActivity(AddBankCardActivity.class, edit).setup().get();
        ((EditText) card.findViewById(R.id.withdraw_bank_card_number_et)).setText("62220202");
        // An eight-digit number is refused before any call, and the button stays enabled for
        // another try.
        StandIn.click(card.findViewById(R.id.withdraw_bank_confirm_btn));

        assertEquals(card.getString(R.string.bank_card_number_tip), ShadowToast.getTextOfLatestToast());
        assertNull(standIn.paramsOf("UserCapital.SetUserBankInfo"));
        assertTrue(card.findViewById(R.id.withdraw_bank_confirm_btn).isEnabled());
    }
}
