/*
 * Shows one donation item, collects the donor's name, phone and wish plus three toggles, and asks
 * CapitalPayPresenter to pay for it. onCreate binds the views, fills in the item from the intent
 * extra and requests the stored donor record. onMeritOwnerLoaded uses that record to prefill the
 * form and keeps it in meritOwner. The confirm click validates input, issues the payment and, when
 * the typed name or phone differ from that record, commits them too. onPayCapitalResult then opens
 * the success screen or shows the error. Toggle states live only in the views' selected flags.
 */
package britenex.buddha.center.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.adapter.DonattionWishAdapter;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DonateItemInfoBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.interf.OnItemClickLitener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.TextViewUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * Implements ICapitalPayV so the presenter can report payment, donor-record and commit results
 * back through the callback methods below.
 */
public class DonateEditActivity extends BaseActivity implements ICapitalPayV {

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

    @Bind(R.id.donation_pic)
    ImageView mDonationPic;

    @Bind(R.id.donation_name)
    TextView mDonationName;

    @Bind(R.id.donation_price)
    TextView mDonationPrice;

    @Bind(R.id.donation_price_unit)
    TextView mDonationPriceUnit;

    @Bind(R.id.item_donation_price_layout)
    LinearLayout mItemDonationPriceLayout;

    @Bind(R.id.item_donation_layout)
    RelativeLayout mItemDonationLayout;

    @Bind(R.id.donation_eidt_donater)
    EditText mDonationEidtDonater;

    @Bind(R.id.donation_eidt_qifu)
    TextView mDonationEidtQifu;

    @Bind(R.id.donation_eidt_qifu_content)
    EditText mDonationEidtQifuContent;

    @Bind(R.id.donation_eidt_check)
    ImageView mDonationEidtCheck;

    @Bind(R.id.donation_eidt_niming)
    LinearLayout mDonationEidtNiming;

    @Bind(R.id.donate_edit_confirm)
    Button mDonateEditConfirm;

    @Bind(R.id.donation_eidt_donater_moblie)
    EditText mDonaterMoblieEidt;

    @Bind(R.id.donation_open_checkbox)
    ImageView mDonateOpenCheckbox;

    /**
     * Its selected state is the visible flag sent with the payment; this class reads and toggles
     * only the row's own selected state.
     */
    @Bind(R.id.donation_eidt_open_layout)
    LinearLayout mDonateOpenLayout;
    /**
     * Selected means the user accepts the agreement, and confirm refuses to proceed while it is
     * unselected.
     */
    @Bind(R.id.donation_secret_checkbox)
    ImageView mDonateSecretCheckbox;
    @Bind(R.id.donation_secret_tip)
    TextView mDonationSecretTip;

    /**
     * Item read from the launching intent; confirm reads its consume type id and price.
     */
    private DonateItemInfoBean donateItem;
    private CapitalPayPresenter presenter;
    /**
     * Stored donor record. It stays null until onMeritOwnerLoaded reports success, and confirm
     * compares the typed name and phone against it.
     */
    private MeritOwnerBean meritOwner;

    /**
     * Views must be bound before initViews and initData touch them, and initData creates the
     * presenter that the confirm handler needs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate_edit, true);
        ButterKnife.bind(this);
        initViews();
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initViews() {
        // Both toggles set below start selected, so agreement and visibility default to on, while
        // the anonymous check keeps its layout state.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.share_black_common);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.donate_everyday));
        mDonateSecretCheckbox.setSelected(true);
        mDonateOpenLayout.setSelected(true);
        String tip = getString(R.string.is_agree_protocol);
        // Colors the tip from character index 5 to its end; the first five characters keep the
        // default color.
        mDonationSecretTip.setText(TextViewUtil.applyColorSpan(tip, 5,
                tip.length(), ContextCompat.getColor(this, R.color.color_ffccad52)));
    }

    /**
     * Everything runs in one try block. If an exception is thrown before the presenter is
     * assigned, presenter stays null and the confirm button then skips the payment request.
     */
    private void initData() {
        try {
            Intent data = getIntent();
            // The key must match what the launching screen puts in the intent. If it is absent,
            // donateItem stays null and the item views keep their layout contents.
            donateItem = ((DonateItemInfoBean) data.getSerializableExtra("donate_pay_item"));
            if (donateItem != null) {
                ImageLoadingManage.loadGlideImageWithError(this, donateItem.getBgUrl(),
                        mDonationPic, R.drawable.default_image);
                if (!TextUtils.isEmpty(donateItem.getTitle()))
                    mDonationName.setText(donateItem.getTitle());
                // Concatenating with an empty string makes this text. Passing a bare int to
                // setText would be read as a string resource id.
                mDonationPrice.setText(donateItem.getPrice() / 100 + "");
            }
            // 一进来就获取功德name
            presenter = new CapitalPayPresenter(this, this);
            // The result arrives in onMeritOwnerLoaded, which prefills the name and phone fields.
            presenter.loadMeritOwner();
            // Length filters cap the donor name at 16 characters and the wish at 30; longer typed
            // or pasted text is cut off.
            mDonationEidtDonater.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            mDonationEidtQifuContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initListeners() {
        try {
            mDonationEidtQifuContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @OnClick({R.id.title_back, R.id.donation_eidt_qifu, R.id.donation_eidt_niming,
            R.id.donate_edit_confirm, R.id.donation_eidt_open_layout, R.id.donation_secret_checkbox,
            R.id.donation_secret_tip})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.donation_eidt_open_layout:
                    mDonateOpenLayout.setSelected(!mDonateOpenLayout.isSelected());
                    break;
                case R.id.donation_eidt_qifu:
                    showWishDialog();
                    break;
                case R.id.donation_eidt_niming:
                    mDonationEidtCheck.setSelected(!mDonationEidtCheck.isSelected());
                    break;
                case R.id.donation_secret_checkbox:
                    mDonateSecretCheckbox.setSelected(!mDonateSecretCheckbox.isSelected());
                    break;
                case R.id.donation_secret_tip:
                    // The agreement address gets the app's package code appended as its last query
                    // parameter, and the same string is passed as both URL arguments.
                    String url = "https://m.agreement.example/agreement.html?uc=&p="
                            + PackageJudgeUtil.getPackageCode(this);
                    CommonWebActivity.start(this, getString(R.string.user_protocol), url,
                            url, false, false);
                    break;
                case R.id.donate_edit_confirm:
                    // 请求支付功德
                    final String donateName = mDonationEidtDonater.getText().toString();
                    final String moblie = mDonaterMoblieEidt.getText().toString();
                    String wish = mDonationEidtQifuContent.getText().toString();
                    final boolean isAnonymous = mDonationEidtCheck.isSelected();
                    final boolean isVisible = mDonateOpenLayout.isSelected();
                    boolean isCheck = mDonateSecretCheckbox.isSelected();
                    if (!isCheck) {
                        showToast(getString(R.string.not_agree_protocol_tip));
                        return;
                    }
                    if (TextUtils.isEmpty(wish)) {
                        // The default wish is the first entry of the same array the picker dialog
                        // lists.
                        wish = getResources().getStringArray(R.array.donate_wish_content)[0];
                    }
                    if (!isAnonymous) {
                        if (TextUtils.isEmpty(donateName)) {
                            showToast(getString(R.string.donater_name_not_null));
                            return;
                        }
                        // Accepts only an 11-character string starting with '1': '13800000000'
                        // passes, while '1380000000' (ten characters) and '23800000000' fail. The
                        // other characters are not checked for being digits.
                        if (TextUtils.isEmpty(moblie) || moblie.length() != 11 || moblie.charAt(0) != '1') {
                            Toast.makeText(this, getString(R.string.donater_moblie_not_null), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // The loading indicator is dismissed in onPayCapitalResult for both outcomes.
                    showLoading();
                    if (presenter != null) {
                        // The flags are sent as 1 or 0: anonymous on gives 1, and visibility off
                        // gives 0.
                        presenter.payCapital(donateItem.getConsumeTypeId(), donateItem.getPrice(),
                                (isAnonymous ? 1 : 0), wish, 1,
                                (isVisible ? 1 : 0));
                        // The payment request is already issued before this block, so an exception
                        // here is only reported and does not undo or stop the payment.
                        try {
                            // 提交修改后的捐赠名称和电话
                            boolean isNameChange = false;
                            boolean isMobleChange = false;
                            // Any textual difference counts, including trailing spaces or an
                            // emptied field: stored 'A' versus typed 'A ' is a change.
                            if (!donateName.equals(meritOwner.getMeritOwnerName())) {
                                isNameChange = true;
                            }
                            // A changed phone is committed only if it has the same 11-character,
                            // leading-'1' shape that validation uses. A malformed number typed
                            // during an anonymous donation is therefore not sent.
                            if (!moblie.equals(meritOwner.getMobile()) && moblie.length() == 11
                                    && moblie.charAt(0) == '1') {
                                isMobleChange = true;
                            }
                            // Nothing is committed when both values match the stored record, and
                            // the commit result goes to onMeritOwnerCommitted.
                            if (isNameChange || isMobleChange) {
                                MeritOwnerBean meritOwnerNew = new MeritOwnerBean();
                                meritOwnerNew.setMeritOwnerName(isNameChange ? donateName : meritOwnerNew.getMeritOwnerName());
                                meritOwnerNew.setMobile(isMobleChange ? moblie : meritOwnerNew.getMobile());
                                presenter.commitMeritOwner(meritOwnerNew);
                            }
                        } catch (Exception e) {
                            ExCatch.reportException(e);
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Kept as a field so the close-button and item-click listeners can dismiss the dialog they
     * belong to; each call of showWishDialog replaces it.
     */
    GCDialogNew wishDialog;

    /**
     * Builds a fresh picker over the donate_wish_content array. Choosing an entry copies it into
     * the wish field, shows and focuses that field, then closes the dialog.
     */
    private void showWishDialog() {
        try {
            wishDialog = new GCDialogNew(this)
                    .setLayout(R.layout.gcdialog_donate_wish_choose)
                    .setViewClickListener(R.id.donate_choose_close, new GCDialogNew.OnClickListener() {
                        @Override
                        public void click(Dialog dialog) {
                            wishDialog.dismiss();
                        }
                    });
            SuperRecyclerView recyclerView = (SuperRecyclerView) wishDialog.findViewById(R.id.super_recyclerview);
            RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
            // The same list backs the adapter and the click handler, so a position maps directly
            // to the chosen text.
            final List<String> datas = Arrays.asList(getResources().getStringArray(R.array.donate_wish_content));
            DonattionWishAdapter adapter = new DonattionWishAdapter(this, datas);
            recyclerViewManage.setupStatic(recyclerView, adapter, recyclerViewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
            adapter.setOnItemClickListener(new SuperRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    mDonationEidtQifuContent.setText(datas.get(position));
                    mDonationEidtQifuContent.setVisibility(View.VISIBLE);
                    mDonationEidtQifuContent.requestFocus();
                    wishDialog.dismiss();
                }
            });
            wishDialog.show();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    @Override
    public void onPayCapitalResult(boolean success, String errorMsg, CapitalPayResultBean payResultBean) {
        try {
            dismissLoading();
            if (success) {
                Bundle bundle = new Bundle();
                bundle.putInt("donate_type_id", payResultBean.getConsumeTypeId());
                bundle.putInt("donate_result_id", payResultBean.getConsumeId());
                ActivityUtil.startActivity(this, DonatePaysSuccessActivity.class, bundle);
                finish();
            } else {
                if (!TextUtils.isEmpty(errorMsg))
                    showToast(errorMsg);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @Override
    public void onMyCapitalLoaded(boolean success, String errorMsg, CapitalUserBean myCapitalBean) {

    }

    @Override
    public void onMeritOwnerLoaded(boolean success, String errorMsg, MeritOwnerBean meritOwnerBean) {
        try {
            if (success && meritOwnerBean != null) {
                meritOwner = meritOwnerBean;
                if (!TextUtils.isEmpty(meritOwner.getMeritOwnerName())) {
                    mDonationEidtDonater.setText(meritOwner.getMeritOwnerName());
                    mDonaterMoblieEidt.requestFocus();
                }
                if (!TextUtils.isEmpty(meritOwner.getMobile())) {
                    mDonaterMoblieEidt.setText(meritOwner.getMobile());
                    mDonationEidtQifuContent.requestFocus();
                }
            } else {
                if (!TextUtils.isEmpty(errorMsg))
                    showToast(errorMsg);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onMeritOwnerCommitted(boolean success, String errorMsg) {
    }
}
