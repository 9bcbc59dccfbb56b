/*
 * Screen for entering a bank card: holder name, bank, branch, card number and city, optionally
 * pre-filled from a BankCardBean passed in the intent. Tapping the city row opens a picker that
 * stores the chosen city id. Tapping confirm validates the form, serializes it to JSON with Gson
 * and passes it to CapitalWithdrawPresenter.sendWithdrawVerifyCode. On a success callback the
 * screen shows a toast, posts an EventBus message and closes. bankCity is the state shared by
 * pre-fill, the picker and validation.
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
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.WithdrawResultBean;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.master.view.MasterCityDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class AddBankCardActivity extends BaseActivity implements ICapitalWithdrawV {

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
    @Bind(R.id.withdraw_bank_name_et)
    EditText mBankNameEt;
    @Bind(R.id.withdraw_bank_branch_et)
    EditText mBankBranchEt;
    @Bind(R.id.withdraw_bank_city_et)
    TextView mBankCityTv;
    @Bind(R.id.withdraw_bank_card_number_et)
    EditText mBankCardNumberEt;
    @Bind(R.id.withdraw_user_name_et)
    EditText mUserNameEt;
    @Bind(R.id.withdraw_bank_city_layout)
    RelativeLayout mBankCityLayout;
    @Bind(R.id.withdraw_bank_confirm_btn)
    Button mBankConfirmBtn;
    
    private CapitalWithdrawPresenter presenter;
    MasterCityDialog          cityDialog;
    /**
     * Card passed in through the intent, or null when none was given. It is only read to pre-fill
     * the form.
     */
    private BankCardBean      bankCard;
    /**
     * City id for the card. It stays 0 until pre-fill or the picker sets it, and any value of 0 or
     * below blocks confirm.
     */
    int                       bankCity;
    private CityDao           cityDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_withdraw_add_card,true);
        ButterKnife.bind(this);
        initTitle();
        initData();
        initEvents();
    }

   

    /**
     * Keeps the shared title bar's back button and title and hides its other slots.
     */
    private void initTitle() {
        mTitleName.setText(getString(R.string.add_card));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    /**
     * Creates the presenter first, then copies each non-empty value of the incoming card into its
     * field. Empty values leave the field as the layout defines it.
     */
    private void initData() {
        try {
            presenter = new CapitalWithdrawPresenter(this, this);
            if (getIntent() != null) {
                bankCard = (BankCardBean) getIntent().getSerializableExtra("bank_card_data");
            }
            if (bankCard != null) {
                if (!TextUtils.isEmpty(bankCard.getBankName())) {
                    mBankNameEt.setText(bankCard.getBankName());
                }
                if (!TextUtils.isEmpty(bankCard.getUserName())) {
                    mUserNameEt.setText(bankCard.getUserName());
                }
                if (! TextUtils.isEmpty(bankCard.getBankAccount())) {
                    mBankCardNumberEt.setText(bankCard.getBankAccount());
                }
                if (! TextUtils.isEmpty(bankCard.getBranchBank())){
                    mBankBranchEt.setText(bankCard.getBranchBank());
                }
                // bankCity is copied even when it is 0, so an incoming card without a city still
                // fails the city check on confirm.
                bankCity = bankCard.getBankCity();
            }
          
            cityDao = CityDao.getInstance(this);
            if (bankCard != null) {
                // The pre-filled label shows only the city name looked up by id, while a pick in
                // the dialog shows province-city. An empty or null name gives an empty label.
                String cityName = cityDao.getNameById(bankCity);
                mBankCityTv.setText(TextUtils.isEmpty(cityName) ? "" : cityName);
            }

        } catch (Exception ex) {
            // An exception during setup is printed, and the screen stays open with whatever was
            // filled before it.
            ex.printStackTrace();
        }

    }
    
    private void initEvents() {

    }

    /**
     * Clears the bound view fields after the base class teardown.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({ R.id.title_back, R.id.withdraw_bank_city_layout, R.id.withdraw_bank_confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.withdraw_bank_city_layout:
                showCityDialog();
                break;
            case R.id.withdraw_bank_confirm_btn:
                // Inputs are trimmed, so an entry made only of spaces counts as empty.
                String username = mUserNameEt.getText().toString().trim();
                String bankName = mBankNameEt.getText().toString().trim();
                String bankBranch = mBankBranchEt.getText().toString().trim();
                String bankCardNumber = mBankCardNumberEt.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure, so only one tip shows
                // at a time. For example, a 14-character card number such as 12345678901234 fails
                // the 15-character minimum even when every other field is filled.
                if(TextUtils.isEmpty(username)){
                    showToast(getString(R.string.identified_for_name_tip));
                    return;
                }
                if(TextUtils.isEmpty(bankName)){
                    showToast(getString(R.string.bank_name_tip));
                    return;
                }
                if(TextUtils.isEmpty(bankBranch)){
                    showToast(getString(R.string.bank_branch_tip));
                    return;
                }
                if(TextUtils.isEmpty(bankCardNumber) || bankCardNumber.length() < 15){
                    showToast(getString(R.string.bank_card_number_tip));
                    return;
                }
                if(bankCity <= 0){
                    showToast(getString(R.string.bank_city_tip));
                    return;
                }
                // Creates a presenter here if setup did not leave one.
                if(presenter == null) presenter = new CapitalWithdrawPresenter(this,this);
                BankCardBean bean = new BankCardBean();
                bean.setBankAccount(bankCardNumber);
                bean.setBankCity(bankCity);
                bean.setBankName(bankName);
                bean.setBranchBank(bankBranch);
                bean.setUserName(username);
                // The new card's fields go to sendWithdrawVerifyCode as one JSON string.
                String bankJson = new Gson().toJson(bean);
                presenter.sendWithdrawVerifyCode(bankJson);
                break;

        }
    }

    /**
     * A new dialog is built on each tap. Cancel only dismisses it, leaving bankCity and the label
     * unchanged. Confirm stores the city id and shows, for example, province Hubei and city Wuhan
     * as Hubei-Wuhan.
     */
    private void showCityDialog() {
        cityDialog = new MasterCityDialog(this);
        cityDialog.setListener(new MasterCityDialog.OnClickListener() {
            @Override public void onCancel() {
                cityDialog.dismiss();
            }

            @Override public void onConfirm(String provinceName, String cityName, int cityId) {
                bankCity = cityId;
                mBankCityTv.setText(provinceName + "-" + cityName);
                cityDialog.dismiss();
            }
        });
        cityDialog.show();
    }

    @Override public void onBankCardLoaded(boolean hasDone, BankCardBean bankCard, String error) {

    }

    /**
     * Handles both outcomes. On success it shows a toast, posts EventBusMessage 313 to subscribers
     * and finishes; on failure it shows the error text only when that text is non-empty.
     */
    @Override public void onWithdrawError(boolean isSuccess, String error) {
        if (isSuccess) {
            showToast(getString(R.string.bind_crad_success));
            EventBus.getDefault().post(new EventBusMessage(313));
            finish();
        }else if(!TextUtils.isEmpty(error)){
            showToast(error);
        }
    }

    @Override public void onWithdrawResult(boolean isSuccess, WithdrawResultBean withdrawResult,
            String error) {

    }
}
