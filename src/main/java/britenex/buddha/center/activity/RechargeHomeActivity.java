/*
 * Recharge screen. The user picks one of five preset amounts or types a custom one, agrees to a
 * protocol, then picks a payment type in a bottom dialog and is sent on to RechargeWebActivity.
 * selectedAmount is the shared state: selectAmount sets it for presets, the text watcher set up in
 * bindListeners sets it from typed text, and startRecharge reads it when a dialog option is
 * tapped. Taps on the ten clickable views all arrive through onViewClicked. The screen also closes
 * itself when an EventBus message of type 311 arrives.
 */
package britenex.buddha.center.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.TextViewUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RechargeHomeActivity extends BaseActivity {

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
    @Bind(R.id.recharge_btn_1000)
    TextView mRechargeBtn1000;
    @Bind(R.id.recharge_btn_500)
    TextView mRechargeBtn500;
    @Bind(R.id.recharge_btn_100)
    TextView mRechargeBtn100;
    @Bind(R.id.recharge_btn_50)
    TextView mRechargeBtn50;
    @Bind(R.id.recharge_btn_10)
    TextView mRechargeBtn10;
    @Bind(R.id.recharge_other_layout)
    LinearLayout mRechargeOtherLayout;
    @Bind(R.id.recharge_ed)
    EditText mRechargeEd;
    @Bind(R.id.recharge_other)
    TextView mRechargeOtherIv;
    @Bind(R.id.recharge_edit_unit)
    TextView mRechargeUnit;
    @Bind(R.id.recharge_pay_btn)
    Button mPayBtn;
    @Bind(R.id.recharge_secret_checkbox)
    ImageView mRechargeCheckbox;
    @Bind(R.id.recharge_secret_tip)
    TextView mRechargeSecretTip;

    /**
     * The preset amounts double as case labels in selectAmount. amountOther is 0, so choosing the
     * custom option and leaving the custom field empty give the same value.
     */
    private static final int amount1000 = 1000;
    private static final int amount500 = 500;
    private static final int amount100 = 100;
    private static final int amount50 = 50;
    private static final int amount10 = 10;
    private static final int amountOther = 0;

    /**
     * Starts at 100 to match the preset that initView activates. selectAmount and the text watcher
     * overwrite it, and startRecharge reads it.
     */
    int selectedAmount = amount100;
    /**
     * Set in showPayDialog and cancelled by the dialog's cancel listener. It stays null until the
     * first pay attempt that passes both checks.
     */
    GCDialogNew rechargeDialog;

    /**
     * The order matters here. The content view must exist before ButterKnife.bind looks up ids,
     * and the fields must be bound before initView and bindListeners use them. EventBus
     * registration is paired with unregister in onDestroy.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge, true);
        initStateBar();
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        bindListeners();
    }

    /**
     * Sets the starting state: the title extras are hidden, only the 100 preset is activated,
     * custom entry is hidden, pay is enabled and the protocol checkbox is already ticked.
     */
    private void initView() {
        mTitleName.setText(getString(R.string.recharge));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        // 默认选中
        mRechargeBtn1000.setActivated(false);
        mRechargeBtn500.setActivated(false);
        mRechargeBtn100.setActivated(true);
        mRechargeBtn50.setActivated(false);
        mRechargeBtn10.setActivated(false);
        mRechargeOtherLayout.setActivated(false);
        mRechargeEd.setVisibility(View.GONE);
        mRechargeUnit.setVisibility(View.GONE);
        mPayBtn.setEnabled(true);
        mRechargeCheckbox.setSelected(true);

        String secretTip = getString(R.string.is_agree_protocol);
        mRechargeSecretTip.setText(TextViewUtil.applyColorSpan(secretTip, 5,
                secretTip.length(), ContextCompat.getColor(this, R.color.color_ffccad52)));
    }

    private void initData() {
    }

    private void bindListeners() {
        // The watcher keeps selectedAmount and the pay button in step with the custom field. It
        // also fires when the code itself calls setText, such as the clear in onViewClicked.
        mRechargeEd.addTextChangedListener(new RechargeHomeActivity$1(this));
    }

    /**
     * Releases the bound views and the EventBus subscription taken in onCreate.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only a message of type 311 acts; any other type leaves the screen open.
     */
    @Subscribe public void onEventMainThread(EventBusMessage event) {
        if (311 == event.getType()) {
            finish();
        }
    }

    @OnClick({R.id.recharge_btn_1000, R.id.recharge_btn_500, R.id.recharge_btn_100, R.id.recharge_btn_50,
            R.id.recharge_btn_10, R.id.recharge_other_layout, R.id.recharge_pay_btn,
            R.id.recharge_secret_checkbox, R.id.recharge_secret_tip, R.id.title_back})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. The preset branches also hide the keyboard, because
        // choosing a preset hides the custom field that may have had focus.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.recharge_btn_1000:
                selectAmount(amount1000);
                KeyBoardUtils.hideKeyboard(mRechargeEd, RechargeHomeActivity.this);
                break;
            case R.id.recharge_btn_500:
                selectAmount(amount500);
                KeyBoardUtils.hideKeyboard(mRechargeEd, RechargeHomeActivity.this);
                break;
            case R.id.recharge_btn_100:
                selectAmount(amount100);
                KeyBoardUtils.hideKeyboard(mRechargeEd, RechargeHomeActivity.this);
                break;
            case R.id.recharge_btn_50:
                selectAmount(amount50);
                KeyBoardUtils.hideKeyboard(mRechargeEd, RechargeHomeActivity.this);
                break;
            case R.id.recharge_btn_10:
                selectAmount(amount10);
                KeyBoardUtils.hideKeyboard(mRechargeEd, RechargeHomeActivity.this);
                break;
            // Calls selectAmount(amountOther) first and then clears the field. Clearing fires the
            // watcher, which keeps selectedAmount at 0 and pay disabled until digits are typed.
            case R.id.recharge_other_layout:
                selectAmount(amountOther);
                mRechargeEd.setActivated(true);
                mRechargeEd.requestFocus();
                mRechargeEd.setText("");
                KeyBoardUtils.showKeyboard(mRechargeEd, RechargeHomeActivity.this);
                break;
            case R.id.recharge_secret_checkbox:
                // The selected state toggled here is what the pay branch checks before it opens
                // the dialog.
                mRechargeCheckbox.setSelected(!mRechargeCheckbox.isSelected());
                break;
            case R.id.recharge_secret_tip:
                // The protocol page's query carries this package's code from PackageJudgeUtil. The
                // same string is passed as both URL arguments of CommonWebActivity.start.
                String url =
                        "https://m.sample.example/agreement.html?uc=&p=" + PackageJudgeUtil.getPackageCode(this);
                CommonWebActivity.start(this, getString(R.string.user_protocol), url, url, false,
                        false);
                break;
            case R.id.recharge_pay_btn:
                // Pay runs two guards in order: an empty custom entry, then an unticked protocol.
                // Each guard shows a toast and returns before the dialog opens.
                if (mRechargeOtherLayout.isActivated() && selectedAmount == amountOther) {
                    showToast(getString(R.string.recharge_tip));
                    return;
                }
                if (!mRechargeCheckbox.isSelected()) {
                    showToast(getString(R.string.not_agree_protocol_tip));
                    return;
                }
                showPayDialog();
                break;
        }
    }


    /**
     * Clears the activated state on all six choices, then activates the one that matches amount.
     * Any value other than the five presets, including amountOther, falls to default and switches
     * to custom entry. Example: selectAmount(50) activates mRechargeBtn50, sets selectedAmount to
     * 50, hides the field and unit, shows recharge_other and enables pay.
     */
    private void selectAmount(int amount) {
        mRechargeBtn1000.setActivated(false);
        mRechargeBtn500.setActivated(false);
        mRechargeBtn100.setActivated(false);
        mRechargeBtn50.setActivated(false);
        mRechargeBtn10.setActivated(false);
        mRechargeOtherLayout.setActivated(false);

        switch (amount) {
            case amount1000:
                mRechargeBtn1000.setActivated(true);
                selectedAmount = amount1000;
                mRechargeOtherIv.setVisibility(View.VISIBLE);
                mRechargeUnit.setVisibility(View.GONE);
                mRechargeEd.setVisibility(View.GONE);
                mPayBtn.setEnabled(true);
                break;
            case amount500:
                mRechargeBtn500.setActivated(true);
                selectedAmount = amount500;
                mRechargeOtherIv.setVisibility(View.VISIBLE);
                mRechargeUnit.setVisibility(View.GONE);
                mRechargeEd.setVisibility(View.GONE);
                mPayBtn.setEnabled(true);
                break;
            case amount100:
                mRechargeBtn100.setActivated(true);
                selectedAmount = amount100;
                mRechargeOtherIv.setVisibility(View.VISIBLE);
                mRechargeUnit.setVisibility(View.GONE);
                mRechargeEd.setVisibility(View.GONE);
                mPayBtn.setEnabled(true);
                break;
            case amount50:
                mRechargeBtn50.setActivated(true);
                selectedAmount = amount50;
                mRechargeOtherIv.setVisibility(View.VISIBLE);
                mRechargeUnit.setVisibility(View.GONE);
                mRechargeEd.setVisibility(View.GONE);
                mPayBtn.setEnabled(true);
                break;
            case amount10:
                mRechargeBtn10.setActivated(true);
                selectedAmount = amount10;
                mRechargeOtherIv.setVisibility(View.VISIBLE);
                mRechargeUnit.setVisibility(View.GONE);
                mRechargeEd.setVisibility(View.GONE);
                mPayBtn.setEnabled(true);
                break;
            // Custom entry shows the field and unit and hides recharge_other. selectedAmount stays
            // 0 until the watcher reads typed text.
            default:
                mRechargeOtherLayout.setActivated(true);
                selectedAmount = amountOther;
                mRechargeOtherIv.setVisibility(View.GONE);
                mRechargeUnit.setVisibility(View.VISIBLE);
                mRechargeEd.setVisibility(View.VISIBLE);
                // 没有输入，不能支付
                mPayBtn.setEnabled(false);
                break;
        }
    }

    /**
     * Builds the payment-type dialog with one listener for each option and one for cancel. It then
     * stretches the dialog's window to full width and pins it to the bottom before calling show().
     * Any exception is printed and swallowed, so a failure ends the pay attempt without a dialog
     * instead of crashing the screen.
     */
    private void showPayDialog() {
        try {
            rechargeDialog = new GCDialogNew(this, R.style.PoolBottomDialog2).setLayout(R.layout.gcdialog_pay_type_choose).setOutsideCancelable(true)
                    .setOnClickListener(R.id.pay_wechat_layout, new RechargeHomeActivity$4(this))
                    .setOnClickListener(R.id.pay_alipay_layout, new RechargeHomeActivity$3(this))
                    .setOnClickListener(R.id.pay_cancle, new RechargeHomeActivity$2(this));
            Window dialogWindow = rechargeDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The window attributes are written back before show(), so the dialog first appears
            // already full width at the bottom.
            dialogWindow.setAttributes(lp);
            rechargeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the chosen amount and pay type to RechargeWebActivity under the keys pay_numbers and
     * pay_type. selectedAmount is read at the moment a dialog option is tapped, so it holds the
     * last preset chosen or amount typed. The method is package-private so the dialog listener
     * classes can call it.
     */
    final void startRecharge(int type) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("pay_numbers", selectedAmount);
        mBundle.putInt("pay_type", type);

        ActivityUtil.startActivity(this, RechargeWebActivity.class, mBundle);
    }
}
