/*
 * Lets the user withdraw money from their account balance to a bank card. onCreate binds the
 * views, registers for EventBus messages, puts the screen into a no-card state, and has
 * CapitalWithdrawPresenter load the bank card; the balance comes from the intent extra
 * "capital_data". Tapping the withdraw button checks three things: a card with an account number
 * is on file, and the typed whole-unit amount, scaled by 100, is both positive and no more than
 * the withdrawable balance. It then shows a confirmation dialog whose confirm button calls
 * submitWithdraw. Card and withdraw results arrive through onBankCardLoaded and onWithdrawResult,
 * and a 313 message reloads the card.
 */
package britenex.buddha.center.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.interf.ICapitalWithdrawV;
import britenex.buddha.center.presenters.CapitalWithdrawPresenter;
import britenex.buddha.entity.BankCardBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.WithdrawResultBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.ActivityUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 帐户提现
 **/
public class WithdrawCashActivity extends BaseActivity implements ICapitalWithdrawV {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.wallet_bank_icon)
    ImageView mWalletBankIcon;
    @Bind(R.id.wallet_bank_name)
    TextView mWalletBankName;
    @Bind(R.id.wallet_withdraw_layout)
    RelativeLayout mWalletWithdrawLayout;
    @Bind(R.id.withdraw_cash_btn)
    Button mWithdrawCashBtn;
    @Bind(R.id.wallet_withdraw_et)
    EditText mWalletWithdrawEt;
    @Bind(R.id.wallet_bank_tip)
    TextView mWalletBankTip;
    @Bind(R.id.wallet_withdraw_all_btn)
    TextView mWalletWithdrawAllBtn;

    /**
     * Created in initData and kept for the life of the screen; the click handlers and the
     * confirmation dialog read the bank card from its getBankCard.
     */
    CapitalWithdrawPresenter presenter;
    /**
     * The balance passed in by the starting screen. It is null when the extra is missing, and then
     * every withdraw attempt ends in the not-enough toast and withdraw-all does nothing.
     */
    private CapitalUserBean capitalData;
    /**
     * Held in a field so the dialog's own button listeners can dismiss it.
     */
    GCDialogNew dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_withdraw_cash, true);
        // Binding must come before initViews and initData, which dereference the bound fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        initData();
        initEvents();
    }

    private void initViews() {
        mTitleName.setText(getString(R.string.withdraw_title));

        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);

        // 初始化为未设置银行卡状态
        mWalletBankIcon.setImageResource(R.drawable.wallet_withdraw_no_bank_icon);
        mWalletBankName.setText(getString(R.string.add_card));
        // Withdrawing starts disabled. It is enabled either by initData when a balance was passed
        // in, or by onBankCardLoaded once a card arrives.
        mWithdrawCashBtn.setEnabled(false);
        mWalletWithdrawAllBtn.setVisibility(View.GONE);
        mWalletBankTip.setVisibility(View.GONE);

    }

    private void initData() {
        if(getIntent() != null){
            // getSerializableExtra returns null when the extra is absent, leaving capitalData
            // null.
            capitalData = (CapitalUserBean) getIntent().getSerializableExtra("capital_data");
        }
        presenter = new CapitalWithdrawPresenter(this, this);
        // 获取银行卡信息
        presenter.loadWithdrawInfo();
        // Amounts are divided by 100 for display, the reverse of the ×100 applied to typed input,
        // so a withdrawable balance of 5000 reaches the format string as 50.
        if (capitalData != null) {
            mWalletBankTip.setText(String.format(getString(R.string.withdraw_current_money),
                    capitalData.getAvailableMoney() / 100, capitalData.getCanDistillMoney() / 100));
            mWithdrawCashBtn.setEnabled(true);// 去提现按钮
            mWalletWithdrawAllBtn.setVisibility(View.VISIBLE);// 全部提现按钮
            mWalletBankTip.setVisibility(View.VISIBLE);// 可提现金额
        }
    }

    private void initEvents() {

    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so views and the loading indicator can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        // Type 313 asks for the bank card to be fetched again; the loading indicator started here
        // is closed by dismissLoading in onBankCardLoaded.
        switch (message.getType()) {
            case 313:// 重新获取银行卡信息
                if (presenter != null) {
                    presenter.loadWithdrawInfo();
                }
                showLoading();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown failures are reported through ExCatch instead of being thrown. Because unbind
        // runs first, a failure there skips both unregistering and presenter.cancel.
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (presenter != null) {
                presenter.cancel();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @OnClick({R.id.title_back, R.id.wallet_withdraw_layout, R.id.withdraw_cash_btn, R.id.wallet_bank_tip, R.id.wallet_withdraw_all_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.wallet_withdraw_layout:
                // Passes the current card under "bank_card_data", which is null if none has loaded
                // yet.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bank_card_data", presenter.getBankCard());
                ActivityUtil.startActivityWithExtras(this, AddBankCardActivity.class, bundle);
                break;
            case R.id.withdraw_cash_btn://去提现
                // A card without an account number counts as not bound, and the user is sent to
                // AddBankCardActivity with no extras.
                if (presenter.getBankCard() == null || TextUtils.isEmpty(presenter.getBankCard().getBankAccount())) {
                    showToast(getString(R.string.withdraw_not_bind_card));
                    ActivityUtil.startActivity(this, AddBankCardActivity.class);
                    return;
                }
                String input = mWalletWithdrawEt.getText().toString();
                // Input is read as whole units and converted to hundredths, so "25" becomes 2500
                // and negatives become 0. Anything above Integer.MAX_VALUE / 100 (21474836) is
                // clamped to Integer.MAX_VALUE instead of overflowing. Text that is not an int,
                // such as "12.5", throws and yields 0.
                int money = 0;
                if (!TextUtils.isEmpty(input)) {
                    try {
                        int units = Integer.parseInt(input);
                        money = units > Integer.MAX_VALUE / 100 ? Integer.MAX_VALUE : Math.max(units, 0) * 100;
                    } catch (NumberFormatException e) {
                        money = 0;
                    }
                }
                // Zero stands for empty, negative and unparsable input alike, so all of them get
                // the same prompt.
                if (money <= 0) {
                    showToast(getString(R.string.withdraw_money_input_tip));
                    return;
                }
                // money is compared in hundredths against getCanDistillMoney. For example, typing
                // 25 gives 2500, and with a withdrawable balance of 2000 the not-enough toast is
                // shown.
                if (capitalData != null && money <= capitalData.getCanDistillMoney()) {//可提现金额
                    int type = 2;
                    if (presenter != null) {
                        showConfirmDialog(type, money);
                    }
                } else {
                    showToast(getString(R.string.withdraw_money_not_enghou));
                }
                break;
            case R.id.wallet_withdraw_all_btn:
                if (capitalData != null) {
                    // Fills the field with the withdrawable balance in whole units and moves the
                    // cursor to its end; the withdraw button then applies the same checks to that
                    // amount.
                    mWalletWithdrawEt.setText(capitalData.getCanDistillMoney() / 100 + "");
                    mWalletWithdrawEt.setSelection(mWalletWithdrawEt.getText().toString().length());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requires presenter.getBankCard() to be non-null, which the account-number check in
     * onViewClicked ensures before calling here. Each card field, and the city name looked up by
     * id through CityDao, is shown blank when null or empty.
     */
    private void showConfirmDialog(final int type, final int amount) {
        BankCardBean bankCard = presenter.getBankCard();
        String userName = TextUtils.isEmpty(bankCard.getUserName()) ? "" : bankCard.getUserName();
        String bankName = TextUtils.isEmpty(bankCard.getBankName()) ? "" : bankCard.getBankName();
        String cardNumber = TextUtils.isEmpty(bankCard.getBankAccount()) ? "" : bankCard.getBankAccount();
        String bankBrance = TextUtils.isEmpty(bankCard.getBranchBank()) ? "" : bankCard.getBranchBank();
        bankCard.getBankCity();
        String bankCity = CityDao.getInstance(this).getNameById(bankCard.getBankCity());
        bankCity = TextUtils.isEmpty(bankCity) ? "" : bankCity;

        dialog = new GCDialogNew(this).setLayout(R.layout.gcdialog_withdraw_confirm)
                .setText(R.id.withdraw_user_name_et, userName)
                .setText(R.id.withdraw_bank_name_et, bankName)
                .setText(R.id.withdraw_bank_branch_et, bankBrance)
                .setText(R.id.withdraw_bank_card_number_et, cardNumber)
                .setText(R.id.withdraw_bank_city_et, bankCity)
                .setOnClickListener(R.id.cancle_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel button reopens AddBankCardActivity with the current card,
                        // then closes the dialog.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bank_card_data", presenter.getBankCard());
                        ActivityUtil.startActivityWithExtras(WithdrawCashActivity.this, AddBankCardActivity.class, bundle);
                        dialog.dismissDialog();
                    }
                })
                .setOnClickListener(R.id.confirm_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Loading shown here is closed in onWithdrawResult; amount is still in
                        // hundredths and type is passed through unchanged.
                        showLoading();
                        presenter.submitWithdraw(amount, type);
                        dialog.dismissDialog();
                    }
                });
        dialog.show();
    }

    @Override
    public void onBankCardLoaded(boolean isSucess, BankCardBean bankCard, String errorMsg) {
        try {
            if (isSucess) {
                // Checking a bound view guards against a result arriving after onDestroy's unbind
                // has nulled the fields.
                if (mWalletBankName != null) {
                    mWalletBankIcon.setImageResource(R.drawable.wallet_withdraw_bnak_icon);

                    String bankName = bankCard.getBankName();
                    if (!TextUtils.isEmpty(bankName)) {
                        mWalletBankName.setText(bankCard.getBankName());
                    }
                    mWithdrawCashBtn.setEnabled(true);
                }
            }
            // Reached on success and failure alike, closing the indicator started by a 313 reload;
            // errorMsg is never shown.
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @Override
    public void onWithdrawError(boolean isSucess, String errorMsg) {

    }

    @Override
    public void onWithdrawResult(boolean isSucess, WithdrawResultBean data, String errorMsg) {//提现信息
        try {
            // Only a successful call with result code 0 counts as done: it shows a toast, posts a
            // 314 message for other EventBus subscribers, and closes this screen. Any other
            // outcome shows errorMsg when it is non-empty and keeps the screen open.
            if (isSucess && data.getResultCode() == 0) {
                showToast(getString(R.string.withdraw_success));
                EventBus.getDefault().post(new EventBusMessage(314));
                finish();
            } else if (!TextUtils.isEmpty(errorMsg)) {
                showToast(errorMsg);
            }
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
