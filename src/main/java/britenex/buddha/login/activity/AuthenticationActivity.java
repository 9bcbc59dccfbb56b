/*
 * Collects a master's certification details (names, temple city and name, ID number, qq and up to
 * four photos) and submits them to the server. On creation, GetMasterRequest loads any existing
 * certification record in the background, and fillMasterInfo uses its status to prefill the form
 * and to decide whether the form can be edited. Each photo from the camera or the gallery is
 * written to the single temp file at mPhotoPath, re-saved and uploaded by UpImage, which stores
 * the returned path in the mPicUrls slot of the tapped image. Submit checks the fields, the
 * agreement and the photos, then sends either the first-time call or the modify call, depending on
 * mIsNewAuth. The shared editable flag gates the form clicks, and onDestroy cancels the background
 * tasks.
 */
package britenex.buddha.login.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.MasterPost;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatUtil;
import britenex.buddha.entity.MasterAuthModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.view.LimitEditText;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.master.view.MasterCityDialog;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.IdCardEditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/***
 * 类描述：认证页面
 */
public class AuthenticationActivity extends BaseActivity {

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
    @Bind(R.id.authentication_text1)
    TextView mAuthenticationText1;
    @Bind(R.id.authentication_text3)
    TextView mAuthenticationText3;
    @Bind(R.id.authentication_name)
    LinearLayout mAuthenticationName;
    @Bind(R.id.authentication_etname)
    LimitEditText mAuthenticationEtname;
    @Bind(R.id.authentication_tvtemplecity)
    TextView mAuthenticationEttempleCity;
    @Bind(R.id.authentication_ettemplename)
    EditText mAuthenticationEttemplename;
    @Bind(R.id.authentication_tvreallyname)
    TextView mAuthenticationTvreallyname;
    @Bind(R.id.authentication_etreallyname)
    LimitEditText mAuthenticationEtreallyname;
    @Bind(R.id.textView2)
    TextView mTextView2;
    @Bind(R.id.authentication_etidcard)
    IdCardEditText mAuthenticationEtidcard;
    @Bind(R.id.authentication_uptext3)
    TextView mAuthenticationUptext3;
    @Bind(R.id.authentication_uptext4)
    TextView mAuthenticationUptext4;
    @Bind(R.id.authentication_up1)
    ImageView mAuthenticationUp1;
    @Bind(R.id.authentication_up2)
    ImageView mAuthenticationUp2;
    @Bind(R.id.authentication_up3)
    ImageView mAuthenticationUp3;
    @Bind(R.id.authentication_up4)
    ImageView mAuthenticationUp4;
    @Bind(R.id.authentication_isagree)
    View mAuthenticationIsagree;
    @Bind(R.id.authentication_protocol)
    TextView mAuthenticationProtocol;
    @Bind(R.id.authentication_etqq)
    EditText mAuthenticationEtqq;

    /**
     * Rebuilt on every showPhotoDialog call, and dismissed by each of its three buttons.
     */
    Dialog mPhotoDialog;
    /**
     * The target of the photo in progress: onClick sets this view together with mCurrentImageIndex
     * (0 to 3), and UpImage later writes mPicUrls at that index and loads the result into this
     * view.
     */
    private ImageView mCurrentImageView;
    private int mCurrentImageIndex;
    /**
     * 用户调用系统相机的返回码
     */
    private static final int REQUEST_CAMERA = 3;
    /**
     * 用户调用系统图库的返回码
     */
    private static final int REQUEST_ALBUM = 4;
    /**
     * 选择的拍照图片存放的路径
     *
     */
    private String mPhotoPath = "";
    /**
     * 上传至服务器返回的图片地址
     */
    private String[] mPicUrls = new String[4];
    /**
     * Starts true, so submitting is not blocked on the agreement until the user unticks the box.
     */
    private boolean mIsAgree = true;
    private static final String TAG = "AuthenticationActivity";
    /**
     * mUserType is compared only against this constant; any other value keeps the layout's default
     * texts and the second protocol page.
     */
    private static final int mTypeMaster = 1;// 大师认证
    private static final int mTypeOther = 2; // 其他认证
    private int mUserType;
    /**
     * Chooses between the first-time submit call and the modify call in SubmitRequest;
     * fillMasterInfo sets it from the loaded record.
     */
    private boolean mIsNewAuth = true;
    private CityDao mCityDao;
    /**
     * These six values are read from the launching intent's extras in initData.
     */
    private String mLoginName;
    private String mPassword;
    private String mPassLevel;
    // 申请时用到的硬件序列号
    private String mDeviceSerialNo;
    private String mPromoterId;
    private String mUserAccount;

    GCDialog updateConfirmDialog;

    /**
     * Kept so onDestroy can cancel them; a cancelled AsyncTask runs onCancelled instead of
     * onPostExecute, so its UI callbacks do not run after the activity is gone.
     */
    private AsyncTask masterTask, uploadTask, submitTask;
    private ProgressDialog mProgressDialog;
    GCDialog statusDialog;
    GCDialog commitSuccessDialog;
    /**
     * Bytes of the processed photo, read in onActivityResult just before UpImage starts, and
     * posted as the upload body.
     */
    private byte[] mImageBytes;
    /**
     * idCard and qq are captured by validateInput and sent by SubmitRequest, so they hold the
     * values from the last validation.
     */
    private String idCard;

    private String qq;

    /**
     * ButterKnife must bind before initTitleBar and initData touch the views, and initCityDialog
     * must run before initListeners, because initListeners registers a listener on
     * templeCityDialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        initCityDialog();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // Releases the dialogs and the city database and cancels the pending tasks, so no result
        // reaches views that ButterKnife has already unbound.
        super.onDestroy();
        ButterKnife.unbind(this);
        if (templeCityDialog != null) {
            templeCityDialog.closeDialog();
        }
        if (commitSuccessDialog != null) {
            commitSuccessDialog.cancel();
        }
        if (mCityDao != null) {
            mCityDao.close();
        }

        if (masterTask != null) {
            masterTask.cancel(true);
            masterTask = null;
        }

        if (submitTask != null) {
            submitTask.cancel(true);
            submitTask = null;
        }

        if (uploadTask != null) {
            uploadTask.cancel(true);
            uploadTask = null;
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // fillMasterInfo later replaces the submit label with a commit or edit label once the
        // record loads.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.submit));
    }

    /**
     * 初始化各种监听事件
     *
     */
    private void initListeners() {
        // The confirmed city id is kept in cityId, which SubmitRequest sends; only the city name
        // is shown and provinceName is not used here.
        templeCityDialog.setListener(new MasterCityDialog.OnClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(String provinceName, String name, int id) {
                mAuthenticationEttempleCity.setText(name);
                cityId = id;
            }
        });
        //限制用户不能输入除数字以外的字符
        mAuthenticationEtqq.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
                return numberChars;
            }
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });

        // ID numbers may end in X, so the listener accepts X and x besides the digits, and it uses
        // a text input type so the keyboard can offer the letter.
        mAuthenticationEtidcard.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'X', 'x'};
                return numberChars;
            }
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        });

    }


    MasterCityDialog templeCityDialog;

    private void initCityDialog() {
        templeCityDialog = new MasterCityDialog(this);
    }


    private void showCommitSuccessDialog() {
        // Shown after a successful submit; its single button finishes the activity, so the user
        // leaves the form once the data is accepted.
        commitSuccessDialog = new GCDialog(this).loadLayout(R.layout.gcdialog_normal)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, getString(R.string.commit_success_master))
                .setText(R.id.gcdialog_btn, getString(R.string.know))
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        if (commitSuccessDialog != null) {
            commitSuccessDialog.show();
        }

    }

    /**
     * 初始化数据
     *
     */
    private void initData() {
        // Any exception here, including a missing or non-numeric userType extra, is reported and
        // skips the remaining steps, so the record load does not start.
        try {
            // 拍照后图片保存的路径
            mPhotoPath = PathUtil.getTempPath() + "/authentication_image.jpg";
            mCityDao = CityDao.getInstance(this);
            // Slots start as empty strings so the TextUtils.isEmpty checks at submit treat a slot
            // without an upload as missing.
            for (int i = 0; i < mPicUrls.length; i++) {
                mPicUrls[i] = "";
            }
            // Giving focus to the title keeps the first input field from taking focus when the
            // screen opens.
            mTitleName.setFocusable(true);
            mTitleName.setFocusableInTouchMode(true);
            mTitleName.requestFocus();
            mTitleName.requestFocusFromTouch();
            Intent intent = getIntent();
            mLoginName = intent.getStringExtra("name");
            mPassword = intent.getStringExtra("pass");
            mPassLevel = intent.getStringExtra("passLevel");
            mDeviceSerialNo = intent.getStringExtra("deviceSerialNo");
            mPromoterId = intent.getStringExtra("promoterId");
            mUserAccount = intent.getStringExtra("user");
            mUserType = Integer.parseInt(intent.getStringExtra("userType"));
            // Only the master type relabels the form; other values leave the texts from the
            // layout.
            switch (mUserType) {
                case mTypeMaster:
                    mTitleName.setText(getString(R.string.master_auth));
                    mAuthenticationText1.setText(getString(R.string.master_auth_tip12));
                    mAuthenticationName.setVisibility(View.VISIBLE);
                    mAuthenticationTvreallyname.setText(getString(R.string.master_auth_realname));
                    mAuthenticationText3.setText(getString(R.string.master_auth_hint));
                    mAuthenticationUptext3.setText(getString(R.string.master_auth_zongjiao));
                    mAuthenticationUptext4.setText(getString(R.string.master_auth_fashi));
                    mAuthenticationProtocol.setText(getString(R.string.master_auth_agree));
                    break;
                default:
                    break;
            }
            // The result arrives in fillMasterInfo on the UI thread; each call creates its own
            // cached thread pool.
            masterTask = new GetMasterRequest()
                    .executeOnExecutor(Executors.newCachedThreadPool());
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Stays 0 until the city dialog confirms a choice or fillMasterInfo copies the id from the
     * loaded record.
     */
    int cityId;

    @OnClick({R.id.title_back,
            R.id.authentication_up1,
            R.id.authentication_up2,
            R.id.authentication_up3,
            R.id.authentication_up4,
            R.id.authentication_isagree,
            R.id.title_text1,
            R.id.authentication_tvtemplecity,
            R.id.authentication_protocol,
            R.id.textView2,
            R.id.authentication_etidcard,
            R.id.authentication_etname,
            R.id.authentication_etqq,
            R.id.authentication_etreallyname,
            R.id.authentication_ettemplename,
            R.id.authentication_name,
            R.id.authentication_text1,
            R.id.authentication_text3,
            R.id.authentication_tvreallyname,
            R.id.authentication_uptext3,
            R.id.authentication_uptext4,
    })
    public void onClick(View view) {
        // Apart from title_back, every handled case acts only while editable is true; the other
        // listed ids match no case and do nothing.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.authentication_isagree:
                if (editable) {
                    if (mIsAgree) {
                        unChoose();
                    } else {
                        choose();
                    }
                }
                break;
            case R.id.authentication_tvtemplecity:
                if (editable) {
                    templeCityDialog.show();
                }
                break;
            case R.id.authentication_protocol:
                if (editable) {
                    // The master type opens protocol page 2 and every other type opens page 3.
                    if (mUserType == mTypeMaster) {
                        startActivity(new Intent(AuthenticationActivity.this,
                                WebViewActivity.class).
                                putExtra("protocolType", 2));
                    } else {
                        startActivity(new Intent(AuthenticationActivity.this,
                                WebViewActivity.class).putExtra("protocolType", 3));
                    }
                }
                break;
            // Each image view maps to a fixed slot in mPicUrls: up1 to 0, up2 to 1, up3 to 2 and
            // up4 to 3; UpImage writes the uploaded path into that slot.
            case R.id.authentication_up1:
                if (editable) {
                    mCurrentImageView = mAuthenticationUp1;
                    mCurrentImageIndex = 0;
                    showPhotoDialog();
                }
                break;
            case R.id.authentication_up2:
                if (editable) {
                    mCurrentImageView = mAuthenticationUp2;
                    mCurrentImageIndex = 1;
                    showPhotoDialog();
                }
                break;
            case R.id.authentication_up3:
                if (editable) {
                    mCurrentImageView = mAuthenticationUp3;
                    mCurrentImageIndex = 2;
                    showPhotoDialog();
                }
                break;
            case R.id.authentication_up4:
                if (editable) {
                    mCurrentImageView = mAuthenticationUp4;
                    mCurrentImageIndex = 3;
                    showPhotoDialog();
                }
                break;

            // The title button submits while the form is editable; when the form is locked it is
            // labelled as an edit button and opens the confirmation that unlocks the form.
            case R.id.title_text1:
                if (editable) {
                    if (!Common.isNetworkAvailable(AuthenticationActivity.this)) {
                        Toast.makeText(AuthenticationActivity.this,
                                getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Checks run in this order: network, required fields and ID format, agreement
                    // box, then photos, and each failure shows its own toast.
                    if (validateInput()) {
                        if (!mIsAgree) {
                            Toast.makeText(AuthenticationActivity.this,
                                    getString(R.string.input_choose_agree),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Slots 0 and 1 are required and at least one of slots 2 and 3 is needed;
                        // for example {a, b, empty, d} passes, while {a, b, empty, empty} and
                        // {empty, b, c, d} are rejected.
                        if (TextUtils.isEmpty(mPicUrls[0]) ||
                                TextUtils.isEmpty(mPicUrls[1]) ||
                                (TextUtils.isEmpty(mPicUrls[2])
                                        && TextUtils.isEmpty(mPicUrls[3])
                                )) {
                            //图片信息不完整
                            Toast.makeText(AuthenticationActivity.this, getString(R.string.tijiao_zhengjian),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        submitTask = new SubmitRequest()
                                .executeOnExecutor(Executors.newCachedThreadPool());
                    }

                } else {
                    showUpdateConfirm();
                }
                break;
        }
    }

    /**
     * choose and unChoose keep mIsAgree and the checkbox image in step; the submit check reads
     * only mIsAgree.
     */
    private void choose() {
        mIsAgree = true;
        mAuthenticationIsagree.setBackgroundResource(R.drawable.gx_add_gou2);
    }

    private void unChoose() {
        mIsAgree = false;
        mAuthenticationIsagree.setBackgroundResource(R.drawable.gx_add_gou1);
    }

    //分别对应ui的控件的值
    private String mMasterName, mTempleCity, mTempleName, mRealName;

    /**
     * 验证输入
     *
     * @return 验证是否成功
     */
    private boolean validateInput() {
        // Temple city and temple name are read but not required; only the master name, real name,
        // ID number and qq must be non-empty before Utils.isIdNumber checks the ID format, and any
        // exception yields false.
        try {
            mMasterName = mAuthenticationEtname.getText().toString();
            mTempleCity = mAuthenticationEttempleCity.getText().toString();
            mTempleName = mAuthenticationEttemplename.getText().toString();
            mRealName = mAuthenticationEtreallyname.getText().toString();
            idCard = mAuthenticationEtidcard.getText().toString();
            qq = mAuthenticationEtqq.getText().toString();
            if (TextUtils.isEmpty(mMasterName)
                    || TextUtils.isEmpty(mRealName) || TextUtils.isEmpty(idCard) ||
                    TextUtils.isEmpty(qq)
                    ) {
                //信息没有填写完整
                Toast.makeText(AuthenticationActivity.this, getString(R.string.
                        information_not_complete), Toast.LENGTH_SHORT).show();

                return false;
            } else if (!Utils.isIdNumber(idCard)) {
                Toast.makeText(this, getString(R.string.idcard_error), Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return false;
    }

    /**
     * 显示修改认证资料的确认对话框
     */
    private void showUpdateConfirm() {
        // On confirm, the text fields keep their values but every photo slot is cleared;
        // mIsNewAuth is not touched, so the next submit for a loaded record still uses the modify
        // call.
        updateConfirmDialog = new DialogManage().showDeleteDialog(this, "",
                getString(R.string.update_information_tip),
                getString(R.string.sure), getString(R.string.cancel),
                0, new DialogManage.OnBtn2Listener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        updateConfirmDialog.cancel();
                        if (mCurrentImageView != null) {
                            // Clearing the current image target means a result that arrives
                            // without a new tap on a photo view has no view to update.
                            mCurrentImageIndex = 0;
                            mCurrentImageView = null;
                        }
                        // A fresh array holds nulls, which TextUtils.isEmpty treats as empty, so
                        // the photos must be uploaded again before the photo check at submit
                        // passes.
                        mPicUrls = new String[4];
                        //切换为可编辑状态
                        editable = true;
                        applyEditableState();
                        mAuthenticationUp1.setImageResource(R.color.transparent);
                        mAuthenticationUp2.setImageResource(R.color.transparent);
                        mAuthenticationUp3.setImageResource(R.color.transparent);
                        mAuthenticationUp4.setImageResource(R.color.transparent);
                    }
                });
        // A new dialog is built on each call and is shown only if it is not already showing.
        if (updateConfirmDialog != null && !updateConfirmDialog.isShowing()) {
            updateConfirmDialog.show();
        }
    }

    // 是否处于可编辑状态
    boolean editable = true;

    /**
     * The temple city field is a TextView, so only its color changes here; whether it opens the
     * city dialog is decided by the editable check in onClick.
     */
    final void applyEditableState() {
        setEditStyle(mAuthenticationEttemplename);
        setEditStyle(mAuthenticationEtreallyname);
        setEditStyle(mAuthenticationEtidcard);
        setEditStyle(mAuthenticationEtqq);
        setEditStyle(mAuthenticationEtname);

        if (editable) {
            mAuthenticationEttempleCity.setTextColor(ContextCompat.getColor(this, R.color.black));
            mTitleText1.setText(getString(R.string.submit));
        } else {
            mAuthenticationEttempleCity.setTextColor(ContextCompat.getColor(this, R.color.color_88));
            mTitleText1.setText(getString(R.string.master_auth_eadit));
        }
    }

    /**
     * Disabling the EditText, not just graying it, is what stops the user from typing while the
     * form is locked.
     */
    public void setEditStyle(EditText etText) {
        if (editable) {
            etText.setTextColor(getResources().getColor(R.color.black));
            etText.setEnabled(true);
        } else {
            etText.setTextColor(getResources().getColor(R.color.color_88));
            etText.setEnabled(false);
        }
    }

    /**
     * 填充大师信息
     */
    private void fillMasterInfo(MasterAuthModel masterAuthModel) {
        // A null record, from a failed load or a failed parse, is handled like an unverified user:
        // the form stays editable and the first-time call is used.
        if (null != masterAuthModel) {
            //认证返回
            if (masterAuthModel.getIsAuth() >= 1 && masterAuthModel.getIsAuth() <= 3) {
                // cityId is copied even when the names below are not found, so a resubmit keeps
                // the stored city while the field shows no text.
                cityId = masterAuthModel.getCityId();
                String cityName = mCityDao.getNameById(masterAuthModel.getCityId());
                int parentId = mCityDao.getParentId(masterAuthModel.getCityId());
                String parentName = mCityDao.getCityNameById(parentId);
                // The field shows "province-city" only when both the city and its parent resolve
                // to names in the local database.
                if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(parentName))
                    mAuthenticationEttempleCity.setText(parentName + "-" + cityName);
                if (!TextUtils.isEmpty(masterAuthModel.getTemple())) {
                    mAuthenticationEttemplename.setText(masterAuthModel.getTemple());
                }
                if (!TextUtils.isEmpty(masterAuthModel.getMasterName())) {
                    mAuthenticationEtname.setText(masterAuthModel.getMasterName());
                }
                if (!TextUtils.isEmpty(masterAuthModel.getRealName())) {
                    mAuthenticationEtreallyname.setText(masterAuthModel.getRealName());
                }
                if (!TextUtils.isEmpty(masterAuthModel.getQq())) {
                    mAuthenticationEtqq.setText(masterAuthModel.getQq());
                }
                if (!TextUtils.isEmpty(masterAuthModel.getIdCard())) {
                    mAuthenticationEtidcard.setText(masterAuthModel.getIdCard());
                }
                // Existing image URLs go through Utils.stripUrlHost before they are stored, and
                // these stored values are what the submit check and a resubmit use.
                mPicUrls[0] = Utils.stripUrlHost(masterAuthModel.getIdCardPicUrl1());//1
                mPicUrls[1] = Utils.stripUrlHost(masterAuthModel.getIdCardPicUrl2());//2
                mPicUrls[2] = Utils.stripUrlHost(masterAuthModel.getOtherPicUrl1());//3
                mPicUrls[3] = Utils.stripUrlHost(masterAuthModel.getOtherPicUrl2());//4
                ImageLoadingManage.loadImage(mPicUrls[0], mAuthenticationUp1);
                ImageLoadingManage.loadImage(mPicUrls[1], mAuthenticationUp2);
                ImageLoadingManage.loadImage(mPicUrls[2], mAuthenticationUp3);
                ImageLoadingManage.loadImage(mPicUrls[3], mAuthenticationUp4);
                mIsNewAuth = false;
                if (masterAuthModel.getIsAuth() == 1) {
                    //已认证，只有点击修改按钮，才可以修改文字
                    editable = false;
                    mIsNewAuth = false;
                    applyEditableState();

                    mAuthenticationText1.setText(getString(R.string.master_auth_tip9));
                    mAuthenticationText1.setVisibility(View.VISIBLE);
                    mAuthenticationText1.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));

                } else if (masterAuthModel.getIsAuth() == 2) {
                    //已认证但文字不可修改
                    mIsNewAuth = false;
                    editable = false;
                    applyEditableState();
                    // With status 2 the title button is hidden, so the form cannot be unlocked
                    // from this screen.
                    mTitleText1.setVisibility(View.GONE);
                    mAuthenticationText1.setText(getString(R.string.master_auth_tip10));
                    mAuthenticationText1.setVisibility(View.VISIBLE);
                    mAuthenticationText1.setTextColor(ContextCompat.getColor(this, R.color.red));
                } else {
                    //认证失败的态，可修改文字
                    mIsNewAuth = false;
                    mAuthenticationText1.setText(getString(R.string.master_auth_tip11));
                    mAuthenticationText1.setVisibility(View.VISIBLE);
                    mAuthenticationText1.setTextColor(ContextCompat.getColor(this, R.color.red));
                    showStatusDialog(masterAuthModel.getStatusDesc());
                }
            } else {
                //未认证可以添加信息
                mIsNewAuth = true;
                mAuthenticationText1.setText(getString(R.string.master_auth_tip12));
                mAuthenticationText1.setVisibility(View.VISIBLE);
            }
        } else {
            //还没有认证，可以修改
            mIsNewAuth = true;
            mAuthenticationText1.setText(getString(R.string.master_auth_tip12));
            mAuthenticationText1.setVisibility(View.VISIBLE);
        }
        // A new record always gets the commit label; a loaded record gets commit when editable
        // (status 3) and the edit label when locked.
        if (mIsNewAuth) {
            mTitleText1.setText(getString(R.string.master_auth_commit));
        } else {
            if (editable) {
                mTitleText1.setText(getString(R.string.master_auth_commit));
            } else {
                mTitleText1.setText(getString(R.string.master_auth_eadit));
            }
        }
    }

    /**
     * 显示拍照对话框
     */
    public void showPhotoDialog() {
        // Builds the camera or gallery sheet; each option dismisses the sheet, and the chosen
        // activity returns to onActivityResult with REQUEST_CAMERA or REQUEST_ALBUM.
        try {
            mPhotoDialog = new Dialog(this, R.style.Dialog);
            mPhotoDialog.setContentView(R.layout.dialog_modify_image);
            TextView textTakePhoto = (TextView) mPhotoDialog.findViewById(R.id.text_photo);
            TextView textAlbums = (TextView) mPhotoDialog.findViewById(R.id.text_albums);
            TextView textCancel = (TextView) mPhotoDialog.findViewById(R.id.text_cancel);
            textTakePhoto.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPhotoDialog.dismiss();
                    takePhoto();
                }
            });

            textAlbums.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_ALBUM);
                    mPhotoDialog.dismiss();
                }
            });
            textCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPhotoDialog.dismiss();
                }
            });
            mPhotoDialog.setCanceledOnTouchOutside(true);
            Window window = mPhotoDialog.getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The sheet takes 90% of the screen width at the bottom; for example, a
            // 1080-pixel-wide display gives a width of 972.
            int width = (int) (dm.widthPixels * 0.9);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = width;
            window.setAttributes(wl);
            mPhotoDialog.getWindow().setGravity(Gravity.BOTTOM);
            mPhotoDialog.show();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 打开相机
     */
    final void takePhoto() {
        // The camera writes its picture to mPhotoPath through EXTRA_OUTPUT, which is why
        // onActivityResult reads the file rather than the returned intent.
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (isSdCardMounted()) {
                // 从文件中创建uri
                Uri uri = Uri.fromFile(new File(mPhotoPath));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                Toast.makeText(this, this.getString(R.string.not_found_sdcard),
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 判断是否有sd卡
     */
    public static boolean isSdCardMounted() {
        // Any exception while reading the storage state yields false, so the camera is then not
        // started and a toast is shown.
        boolean mounted = false;
        try {
            String pathSDcard = Environment.getExternalStorageState();
            if (pathSDcard.equals(android.os.Environment.MEDIA_MOUNTED)) {
                // 如果有SD卡
                mounted = true;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return mounted;
    }

    /**
     * 保存位图到sdcard并质量压缩
     *
     * @param uri url信息
     * @return bitmap 位图
     */
    private Bitmap saveCompressedBitmap(Uri uri) {
        // Decodes the image at uri and overwrites mPhotoPath with a JPEG at quality 30; on any
        // failure it returns null.
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
            FileOutputStream fos = new FileOutputStream(mPhotoPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                ExCatch.reportException(e1);
            }
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick does nothing; unknown request codes return before the upload
        // step.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    break;
                case REQUEST_ALBUM:
                    if (data == null) {
                        return;
                    }
                    try {
                        Uri albumUri = data.getData();
                        // 相册图片压缩保存到拍照路径，之后与拍照图片一样上传
                        BitmapUtil.compressToFile(AuthenticationActivity.this, albumUri, mPhotoPath, 30);
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                        return;
                    }
                    break;
                default:
                    return;
            }
            try {
                Bitmap bitmap;
                // The upload runs only when the temp file exists and the network is available;
                // without a network no upload starts and no message is shown.
                if (new File(mPhotoPath).exists()) {
                    //处理照片
                    bitmap = BitmapFactory.decodeFile(mPhotoPath);
                    ChatUtil.saveBitmap(bitmap, mPhotoPath);
                    mImageBytes = Utils.readFileBytes(mPhotoPath);
                    if (Common.isNetworkAvailable(this)) {
                        uploadTask = new UpImage()
                                .executeOnExecutor(Executors.newCachedThreadPool(), "");
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

        }
    }

    /**
     * 异步获取大师信息
     */
    private class GetMasterRequest extends
            AsyncTask<Void, Void, MasterAuthModel> {
        @Override
        protected MasterAuthModel doInBackground(Void... params) {
            return getData(params);

        }

        @Override
        protected void onPostExecute(MasterAuthModel result) {
            _onPostExecute(result);
        }

        /**
         * The request counts as successful when ac.Error is the empty string; ac.Result is
         * re-serialized to JSON with Gson and then parsed as a MasterAuthModel, and any failure
         * returns null.
         */
        protected MasterAuthModel getData(Void... params) {
            try {
                AppCall ac = MasterPost.getMaster();
                if (null != ac) {
                    if ("".equals(ac.Error)) {
                        Gson gson = new Gson();
                        String result = gson.toJson(ac.Result);
                        MasterAuthModel data = gson.fromJson(result, MasterAuthModel.class);
                        if (null != data) {
                            return data;
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

        protected void _onPostExecute(MasterAuthModel result) {
            super.onPostExecute(result);
            try {
                fillMasterInfo(result);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Returns null when there was no response or an exception occurred (no message is shown), an
     * empty string on success (the success dialog), and otherwise the server's error text, which
     * is shown as a toast.
     */
    private class SubmitRequest extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            return submitAuth(params);
        }

        @Override
        protected void onPostExecute(String result) {
            _onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                showLoading();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

        protected String submitAuth(Void... params) {
            try {
                // The user sent with the request is read from the preferences key "LoginActivity",
                // not from the intent extras.
                String user = PreferencesUtils.getString(
                        AuthenticationActivity.this, "LoginActivity");
                AppCall ac;
                if (mIsNewAuth) {
                    //第一次认证，用添加接口
                    ac = MasterPost.postAuth(mMasterName, mTempleName, cityId, mRealName, idCard,
                            qq, user, mPicUrls[0], mPicUrls[1], mPicUrls[2], mPicUrls[3]);
                } else {
                    ac = MasterPost.ModifyMaster(mMasterName, mTempleName, cityId, mRealName, idCard,
                            qq, user, mPicUrls[0], mPicUrls[1], mPicUrls[2], mPicUrls[3]);
                }
                if (null != ac) {
                    return TextUtils.isEmpty(ac.Error) ? "" : ac.Error;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

        protected void _onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                if (result != null) {
                    if (TextUtils.isEmpty(result)) {
                        showCommitSuccessDialog();
                    } else {
                        Toast.makeText(AuthenticationActivity.this,
                                result, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * 显示认证状态描述
     *
     * @param statusDesc 状态描述
     */
    private void showStatusDialog(String statusDesc) {
        // An empty description falls back to the generic failure text, so the dialog never shows a
        // blank message.
        if (TextUtils.isEmpty(statusDesc)) {
            statusDesc = getString(R.string.master_auth_tip11);
        }
        statusDialog = new GCDialog(this).loadLayout(R.layout.gcdialog_normal)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, statusDesc)
                .setText(R.id.gcdialog_btn, getString(R.string.know))
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        statusDialog.cancel();
                    }
                });
        if (statusDialog != null) {
            statusDialog.show();
        }


    }

    /**
     * 上传认证图片异步操作
     */
    private class UpImage extends AsyncTask<String, Void, String> {
        String msg = "";

        @Override
        protected String doInBackground(String... params) {
            return uploadImage(params);
        }

        @Override
        protected void onPostExecute(String result) {
            _onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                showLoading();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

        protected String uploadImage(String... params) {
            try {
                // the upload address is a setting (system property "buddha.upload"), by default https
                String url = System.getProperty("buddha.upload", "https://images.example:7010/") + "?t=11&id=" + MainApplication.sProcessTag
                        + "&f=.jpg";
                // The reply must be JSON with a boolean "succeed" and a string "msg"; if either is
                // missing, a JSONException leads to "10004" with the generic service error
                // message.
                String response = Http.httpImgUrlConnection(url, mImageBytes, false);
                if (response != null) {
                    JSONObject jsAll = new JSONObject(response);
                    boolean result = jsAll.getBoolean("succeed");
                    msg = jsAll.getString("msg");
                    if (result) {
                        //更新完成，刷新图片
                        mPicUrls[mCurrentImageIndex] = msg;
                        return "10001";
                    } else {
                        //添加失败，提示用户原因
                        return "10002";
                    }
                } else {
                    msg = getString(R.string.no_data_error);
                    return "10003";
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                msg = getString(R.string.no_data_error_service);
            }
            return "10004";
        }

        protected void _onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                // Only "10001" loads the stored path into the tapped view; the other codes show
                // msg, which is the server's text for "10002" and a local error string otherwise.
                switch (result) {
                    case "10001":
                        ImageLoadingManage.loadImage(mPicUrls[mCurrentImageIndex], mCurrentImageView);
                        break;
                    default:
                        Toast.makeText(AuthenticationActivity.this, msg, Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }


}
