/*
 * Runs a form that collects a master's identity and contact details plus two ID-card photos, loads
 * any earlier application, and submits the data as a new application or as a change to an existing
 * one. onCreate binds the views, then initData starts GetMasterAuthequest; its result goes to
 * fillAuthInfo, which prefills the form, sets isNewAuth and, through the editable flag, decides
 * whether the form is locked. Choosing a card photo records the target slot; onActivityResult
 * writes the image to imagePath, and UpImage uploads it and stores the returned address in
 * cardPicUrls. The title-bar action either validates and runs CommitRequest, or, when the form is
 * locked, offers to unlock it.
 */
package britenex.buddha.master.activity;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.MasterPost;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatUtil;
import britenex.buddha.entity.MasterAuthModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.master.view.MasterCityDialog;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SexUtil;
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

/**
 * 大师认证
 */
public class MasterAuthActivity extends BaseActivity {
    /**
     * Kept so onDestroy can cancel a submit that is still running; upImageTask and authLoadTask
     * are held for the same reason.
     */
    private AsyncTask<Void, Void, String> commitTask;
    private AsyncTask<String, String, String> upImageTask;
    @Bind(R.id.master_auth_realname)
    EditText mRealnameEd;
    private String realName;
    @Bind(R.id.master_auth_city)
    TextView mCityTv;
    @Bind(R.id.master_auth_phone)
    EditText mPhoneEd;
    private String phone;
    @Bind(R.id.master_auth_sex)
    TextView mSexEd;
    @Bind(R.id.master_auth_wxqq)
    EditText mWxQqEd;
    private String wxQq;
    @Bind(R.id.master_auth_temple_name)
    EditText mTempleNameEd;
    private String templeName;
    @Bind(R.id.master_auth_fahao)
    EditText mFaHaoEd;
    private String masterName;
    @Bind(R.id.master_auth_person_tag)
    EditText mPersonTagEd;
    private String personTag;
    @Bind(R.id.master_auth_idendifi_num)
    IdCardEditText mCardNumEd;
    private String idCard;
    @Bind(R.id.master_auth_identifi_up)
    ImageView mCardUpIv;
    @Bind(R.id.master_auth_identifi_down)
    ImageView mCardDownIv;
    @Bind(R.id.master_auth_isagree)
    View mIsagreeView;
    @Bind(R.id.master_auth_protocol)
    TextView mProtocol;
    @Bind(R.id.master_auth_tips)
    TextView masterTips;
    /**
     * Starts checked. Each tap on mIsagreeView flips it, and validateInput refuses to submit while
     * it is false.
     */
    private boolean agreeChecked = true;
    Dialog photoDialog;
    /**
     * -1 means no city has been chosen, and validateInput rejects that value. It is set by the
     * city dialog's confirm callback or from the loaded model.
     */
    int cityId = -1;
    /**
     * -1 means unchosen. showSexDialog stores 0 for male and 1 for female, and fillAuthInfo copies
     * the server's value.
     */
    int sex = -1;
    /**
     * Together with currentImageIndex, this names the card slot a photo is being picked for. Both
     * are set before showPhotoDialog and are read by UpImage only when its upload returns, so
     * starting a second pick during an upload changes where that upload's result lands.
     */
    private ImageView currentImageView;
    private int currentImageIndex;
    /**
     * Set in initData to one fixed file. The camera output and the album compression both write
     * here, so each new photo replaces the previous one.
     */
    private String imagePath = "";
    /**
     * Filled in onActivityResult from the file at imagePath; UpImage sends exactly these bytes.
     */
    private byte[] imageBytes;
    /**
     * Slot REQUEST_CARD_UP_INDEX (0) holds the "up" card image address and slot
     * REQUEST_CARD_DOWN_INDEX (1) the "down" one. An empty slot counts as a missing photo in
     * validateInput.
     */
    private String[] cardPicUrls = new String[2];
    private CityDao cityDao;
    /**
     * Decides whether CommitRequest calls commitPostNew or ModifyMaterNew. fillAuthInfo clears it
     * whenever an earlier application is loaded.
     */
    private boolean isNewAuth = true;
    private AsyncTask<Void, Void, MasterAuthModel> authLoadTask;
    /**
     * The two index constants double as cardPicUrls indices. REQUEST_CAMERA and REQUEST_ALBUM are
     * the startActivityForResult codes that onActivityResult switches on.
     */
    private static final int REQUEST_CARD_UP_INDEX = 0;
    private static final int REQUEST_CARD_DOWN_INDEX = 1;
    private static final int REQUEST_CAMERA = 3;
    private static final int REQUEST_ALBUM = 4;
    /**
     * When false, onViewClicked ignores taps on the city, sex, photo and agree views, and the
     * title action opens showUpdateConfirm instead of submitting.
     */
    boolean editable = true;
    GCDialog updateTipDialog;

    MasterCityDialog cityDialog;

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masterregister);
        ButterKnife.bind(this);
        // The bind must come first because initTitleBar touches bound views. initData must run
        // before initListeners because it creates the cityDialog that receives the listener.
        initTitleBar();
        initData();
        initListeners();
    }

    private void initTitleBar() {
        titleName.setText(getString(R.string.shanzhishi_author_title));
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setText(getString(R.string.submit));

    }

    private void initData() {
        cityDialog = new MasterCityDialog(this);
        // One shared scratch file under PathUtil.getImagePath() serves both the camera and the
        // album route.
        imagePath = PathUtil.getImagePath() + "/authentication_image.jpg";
        cityDao = CityDao.getInstance(this);
        // Both slots start as empty strings; validateInput treats an empty slot as a missing
        // photo.
        for (int i = 0; i < cardPicUrls.length; i++) {
            cardPicUrls[i] = "";
        }
        // Moves focus to the title so that no input field holds focus when the screen opens.
        titleName.setFocusable(true);
        titleName.setFocusableInTouchMode(true);
        titleName.requestFocus();
        titleName.requestFocusFromTouch();
        // The lookup runs off the UI thread; its onPostExecute hands the result, possibly null, to
        // fillAuthInfo.
        authLoadTask = new GetMasterAuthequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initListeners() {
        // On confirm, stores the id that validation and submission use and shows the names as
        // "province-city". Cancel only closes the dialog.
        cityDialog.setListener(new MasterCityDialog.OnClickListener() {
            @Override
            public void onConfirm(String provinceName, String cityName, int cityId) {

                MasterAuthActivity.this.cityId = cityId;
                mCityTv.setText(provinceName + "-" + cityName);
                cityDialog.dismiss();
            }

            @Override
            public void onCancel() {
                cityDialog.dismiss();
            }
        });
        // Limits mWxQqEd to ASCII digits, letters, '.' and '_'. For example, "ab_12.c" is
        // accepted, while '@' or '-' is dropped as it is typed.
        mWxQqEd.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] c = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                        'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p',
                        'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l',
                        'z', 'x', 'c', 'v', 'b', 'n', 'm',
                        'Q', 'W', 'E', 'R', 'T', 'Y', 'U', 'I', 'O', 'P',
                        'A', 'S', 'D', 'F', 'G', 'H', 'J', 'K', 'L',
                        'Z', 'X', 'C', 'V', 'B', 'N', 'M',
                        '.', '_'};
                return c;
            }

            @Override
            public int getInputType() {
                // TYPE_CLASS_TEXT makes the keyboard offer letters even though NumberKeyListener
                // is used.
                return InputType.TYPE_CLASS_TEXT;
            }

        });
        // Only digits and x/X can be typed into the ID field; the full format check is
        // Utils.isIdNumber inside validateInput.
        mCardNumEd.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] c = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'x', 'X'};
                return c;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }

        });
    }

    @OnClick({R.id.master_auth_city, R.id.master_auth_identifi_up, R.id.master_auth_identifi_down,
            R.id.master_auth_isagree, R.id.master_auth_sex, R.id.master_auth_protocol, R.id.title_text1, R.id.title_back,
            R.id.title_img1, R.id.title_name, R.id.title_img2
    })
    public void onViewClicked(View view) {
        // Title ids listed in @OnClick without a case here do nothing. title_text1 is the one
        // action that still responds while the form is locked.
        switch (view.getId()) {
            case R.id.master_auth_city:
                if (editable) {
                    cityDialog.show();
                }
                break;
            case R.id.master_auth_identifi_up:
                if (editable) {
                    currentImageView = mCardUpIv;
                    currentImageIndex = REQUEST_CARD_UP_INDEX;
                    showPhotoDialog();
                }
                break;
            case R.id.master_auth_identifi_down:
                if (editable) {
                    currentImageView = mCardDownIv;
                    currentImageIndex = REQUEST_CARD_DOWN_INDEX;
                    showPhotoDialog();
                }
                break;
            case R.id.master_auth_isagree:
                if (editable) {
                    // gx_add_gou1 shows the unchecked state and gx_add_gou2 the checked one.
                    if (agreeChecked) {
                        mIsagreeView.setBackgroundResource(R.drawable.gx_add_gou1);
                        agreeChecked = false;
                    } else {
                        mIsagreeView.setBackgroundResource(R.drawable.gx_add_gou2);
                        agreeChecked = true;
                    }
                }
                break;
            case R.id.master_auth_sex:
                if (editable) {
                    showSexDialog();
                }
                break;

            case R.id.title_text1:
                if (editable) {
                    // validateInput also copies the trimmed field text into the String fields that
                    // CommitRequest sends, so it must run before the task starts.
                    if (validateInput()) {
                        commitTask = new CommitRequest().executeOnExecutor(Executors.newCachedThreadPool());
                    }
                } else {
                    showUpdateConfirm();
                }

                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Reuses the delete-style confirm dialog. Confirming sets editable to true and refreshes the
     * fields; cancelling leaves the form locked.
     */
    private void showUpdateConfirm() {
        DialogManage dialogManage = new DialogManage();
        updateTipDialog = dialogManage.showDeleteDialog(this, "", getString(R.string.update_information_tip),
                getString(R.string.sure), getString(R.string.cancel), 0, new DialogManage.OnBtn2Listener() {
                    @Override
                    public void onConfirm() {
                        editable = true;
                        updateEditFields();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        if (updateTipDialog != null && !updateTipDialog.isShowing()) {
            updateTipDialog.show();
        }
    }

    /**
     * Applies editable to all seven EditTexts. The city and sex TextViews only change colour here;
     * their taps are blocked in onViewClicked instead.
     */
    void updateEditFields() {
        setEditFieldState(mRealnameEd);
        setEditFieldState(mWxQqEd);
        setEditFieldState(mPhoneEd);
        setEditFieldState(mCardNumEd);
        setEditFieldState(mTempleNameEd);
        setEditFieldState(mFaHaoEd);
        setEditFieldState(mPersonTagEd);
        if (editable) {
            mCityTv.setTextColor(ContextCompat.getColor(this, R.color.black));
            mSexEd.setTextColor(ContextCompat.getColor(this, R.color.black));
            titleText1.setText(getString(R.string.submit));
        } else {
            mCityTv.setTextColor(ContextCompat.getColor(this, R.color.color_88));
            mSexEd.setTextColor(ContextCompat.getColor(this, R.color.color_88));
            titleText1.setText(getString(R.string.master_auth_eadit));
        }
    }

    /**
     * Disabling the field is what stops edits; the grey colour_88 text only signals the locked
     * state.
     */
    public void setEditFieldState(EditText editText) {
        if (editable) {
            editText.setTextColor(getResources().getColor(R.color.black));
            editText.setEnabled(true);
        } else {
            editText.setTextColor(getResources().getColor(R.color.color_88));
            editText.setEnabled(false);
        }
    }

    /**
     * A null model means no earlier application was returned, including when the device was
     * offline or the request failed. An isAuth of 0 or less prefills the form, and status then
     * decides locking: 0 and any value above 2 lock the form and hide the title action, 1 locks it
     * but keeps the action, and 2 shows the reject dialog and leaves the form editable. An isAuth
     * above 0 locks the form and picks one of three tips. Example: with isAuth 0 and status 1,
     * editable becomes false and the final block sets the visible title action to
     * master_auth_eadit, so a tap opens showUpdateConfirm.
     */
    private void fillAuthInfo(MasterAuthModel model) {
        if (model == null) {
            isNewAuth = true;
        } else {
            isNewAuth = false;
        }
        if (model != null) {
            if (model.getIsAuth() <= 0) {
                cityId = model.getCityId();
                // The province is found through the city's parent id. If either name is empty, the
                // city text stays blank, but cityId is still set, so validation passes.
                String city = cityDao.getCityNameById(model.getCityId());
                int parentId = cityDao.getParentId(model.getCityId());
                String province = cityDao.getNameById(parentId);
                if (!TextUtils.isEmpty(model.getMobile())) {
                    mPhoneEd.setText(model.getMobile());
                }
                sex = model.getSex();
                mSexEd.setText(SexUtil.getSexText(this, sex));
                if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(province)) {
                    mCityTv.setText(province + "-" + city);
                }
                if (!TextUtils.isEmpty(model.getRealName())) {
                    mRealnameEd.setText(model.getRealName());
                }
                if (!TextUtils.isEmpty(model.getQq())) {
                    mWxQqEd.setText(model.getQq());
                }
                if (!TextUtils.isEmpty(model.getIdCard())) {
                    mCardNumEd.setText(model.getIdCard());
                }
                if (!TextUtils.isEmpty(model.getTemple())) {
                    mTempleNameEd.setText(model.getTemple());
                }
                if (!TextUtils.isEmpty(model.getDescription())) {
                    mPersonTagEd.setText(model.getDescription());
                }
                if (!TextUtils.isEmpty(model.getMasterName())) {
                    mFaHaoEd.setText(model.getMasterName());
                }
                // Host-stripped addresses make both slots non-empty, so a reloaded application
                // passes validateInput without a new upload, and the same values are sent back on
                // submit.
                cardPicUrls[REQUEST_CARD_UP_INDEX] = Utils.stripUrlHost(model.getIdCardPicUrl1());
                cardPicUrls[REQUEST_CARD_DOWN_INDEX] = Utils.stripUrlHost(model.getIdCardPicUrl2());
                ImageLoadingManage.loadImage(cardPicUrls[REQUEST_CARD_UP_INDEX], mCardUpIv);
                ImageLoadingManage.loadImage(cardPicUrls[REQUEST_CARD_DOWN_INDEX], mCardDownIv);
                isNewAuth = false;
                titleText1.setText(getString(R.string.master_auth_commit));
                masterTips.setVisibility(View.VISIBLE);
                // The status codes are compared as the server sends them; only 0, 1 and 2 have
                // their own branches, and every other value falls into the last branch.
                if (model.getStatus() == 0) {
                    editable = false;
                    updateEditFields();
                    titleText1.setVisibility(View.GONE);
                    masterTips.setText(getString(R.string.master_auth_tip1));
                    masterTips.setTextColor(ContextCompat.getColor(this, R.color.red));
                } else if (model.getStatus() == 1) {
                    editable = false;
                    updateEditFields();
                    masterTips.setText(getString(R.string.master_auth_tip2));
                    masterTips.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
                } else if (model.getStatus() == 2) {
                    showRejectDialog(model.getStatusDesc());
                    masterTips.setText(getString(R.string.master_auth_tip3));
                    masterTips.setTextColor(ContextCompat.getColor(this, R.color.red));
                } else {
                    masterTips.setText(getString(R.string.master_auth_tip4));
                    masterTips.setTextColor(ContextCompat.getColor(this, R.color.red));
                    editable = false;
                    updateEditFields();
                    titleText1.setVisibility(View.GONE);
                }
            } else {
                // Any isAuth above 0 locks the whole form, whatever the value of status.
                editable = false;
                updateEditFields();
                titleText1.setVisibility(View.GONE);
                masterTips.setVisibility(View.VISIBLE);
                if (model.getIsAuth() == 1) {
                    masterTips.setText(getString(R.string.master_auth_tip5));
                    masterTips.setTextColor(ContextCompat.getColor(this, R.color.red));
                } else if (model.getIsAuth() == 2) {
                    masterTips.setText(getString(R.string.master_auth_tip6));
                    masterTips.setTextColor(ContextCompat.getColor(this, R.color.red));
                } else {
                    masterTips.setText(getString(R.string.master_auth_tip7));
                    masterTips.setTextColor(ContextCompat.getColor(this, R.color.red));
                }
            }
        } else {
            // With no model, the form stays editable and isNewAuth stays true, so submitting calls
            // commitPostNew.
            isNewAuth = true;
            titleText1.setVisibility(View.VISIBLE);
            masterTips.setVisibility(View.VISIBLE);
            masterTips.setText(getString(R.string.master_auth_tip8));
            masterTips.setTextColor(ContextCompat.getColor(this, R.color.red));
        }
        // The label follows from the state set above: master_auth_commit for a new or editable
        // form, and master_auth_eadit for a locked one.
        if (isNewAuth) {
            titleText1.setText(getString(R.string.master_auth_commit));
        } else {
            if (editable) {
                titleText1.setText(getString(R.string.master_auth_commit));
            } else {
                titleText1.setText(getString(R.string.master_auth_eadit));
            }

        }
    }

    private void showSexDialog() {
        DialogManage dialogManage = new DialogManage();
        dialogManage.showSexDialog(this, new DialogManage.OnBtnTypeListener() {
            @Override
            public void onTypeSelected(int type) {
                // The dialog's first choice (type 1) is male, the second (type 2) female.
                String sexName = getString(type == 1 ? R.string.male : R.string.female);
                // Maps the chosen label to the stored code: male to 0, female to 1.
                if (!TextUtils.isEmpty(sexName)) {
                    if (getString(R.string.male).equals(sexName)) {
                        sex = 0;
                        mSexEd.setText(getString(R.string.male));
                    } else if (getString(R.string.female).equals(sexName)) {
                        sex = 1;
                        mSexEd.setText(getString(R.string.female));
                    }
                }
            }
        });
    }

    GCDialog successDialog;

    /**
     * Its only button closes the dialog and finishes the activity, ending the flow after a
     * successful submit.
     */
    private void showCommitSuccessDialog() {
        successDialog = new GCDialog(this).loadLayout(R.layout.gcdialog_normal).setText
                (R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, getString(R.string.commit_success_master))
                .setText(R.id.gcdialog_btn, getString(R.string.know))
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        successDialog.cancel();
                        finish();
                    }
                });
        if (successDialog != null) {
            successDialog.show();
        }
    }

    GCDialog rejectDialog;

    private void showRejectDialog(String rejectReasonStatus) {
        // Shows the server's reason text when it has one; otherwise the generic master_auth_tip3
        // text.
        String message = TextUtils.isEmpty(rejectReasonStatus) ? getString(R.string.master_auth_tip3) : rejectReasonStatus;
        rejectDialog = new GCDialog(this).loadLayout(R.layout.gcdialog_normal)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, message)
                .setText(R.id.gcdialog_btn, getString(R.string.know))
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        rejectDialog.cancel();
                    }
                });

        if (rejectDialog != null) {
            rejectDialog.show();
        }

    }

    /**
     * Builds a bottom dialog offering the camera, the album or cancel. Each choice closes the
     * dialog, and the picked image comes back through onActivityResult.
     */
    public void showPhotoDialog() {
        photoDialog = new Dialog(this, R.style.Dialog);
        photoDialog.setContentView(R.layout.dialog_modify_image);
        TextView textPhoto = (TextView) photoDialog
                .findViewById(R.id.text_photo);
        TextView albums = (TextView) photoDialog.findViewById(R.id.text_albums);
        TextView cancel = (TextView) photoDialog.findViewById(R.id.text_cancel);
        textPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拍照
                takePhoto();
                photoDialog.cancel();
            }
        });
        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 相册
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_ALBUM);
                photoDialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.cancel();
            }
        });
        photoDialog.setCanceledOnTouchOutside(true);
        Window window = photoDialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog takes 90% of the screen width; for example, a 1080 px wide display gives 972
        // px.
        int width = (int) (dm.widthPixels * 0.9);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        window.setAttributes(lp);
        photoDialog.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        photoDialog.show();
    }

    /**
     * 拍照
     */
    final void takePhoto() {
        // EXTRA_OUTPUT makes the camera write the full-size picture straight to imagePath, which
        // is why the REQUEST_CAMERA case in onActivityResult needs no data. Without mounted
        // external storage, a toast is shown instead of opening the camera.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断是否有sdcard
        if (isSdcardMounted()) {
            // 判断存储卡是否可以用，可用进行存储
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(imagePath)));
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(this, getString(R.string.not_found_sdcard), Toast.LENGTH_LONG).show();
        }
    }

    public static boolean isSdcardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Decodes the image at the Uri and writes it to imagePath as a JPEG at quality 30. It returns
     * the decoded bitmap, or null if decoding or writing throws.
     */
    private Bitmap saveCompressedBitmap(Uri bmUrl) {
        Bitmap bitmap;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
                    bmUrl);
            FileOutputStream fileOutputStream = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fileOutputStream);

            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            bitmap = null;
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Acts only on RESULT_OK. The album route compresses the picked image into imagePath, returns
     * early when no data came back, and ignores unknown request codes. Both routes then meet at
     * the shared file check below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    //拍摄
                    break;
                case REQUEST_ALBUM:
                    //相册
                    if (data != null) {
                        BitmapUtil.compressImage(this, data.getData(),
                                imagePath, 30);
                    } else {
                        return;
                    }
                    break;

                default:
                    return;
            }

            // The existence check covers a capture or compression that produced no file.
            if (new File(imagePath).exists()) {
                ChatUtil.saveBitmap(BitmapFactory.decodeFile(imagePath),
                        imagePath);
                // The bytes are read after the re-save so that the upload sends the file as it
                // stands after ChatUtil.saveBitmap.
                imageBytes = Utils.readFileBytes(imagePath);
                // With no network the upload is skipped without a message, and the slot keeps its
                // old value.
                if (Common.isNetworkAvailable(this)) {
                    upImageTask = new UpImage().executeOnExecutor(
                            Executors.newCachedThreadPool(), "");
                }
            }
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure shows a toast. For example, with a
     * name filled in but cityId still -1, the master_auth_hint6 toast appears and the later fields
     * are not checked. It returns true only when every check passes.
     */
    private boolean validateInput() {
        boolean flag = false;
        realName = mRealnameEd.getText().toString().trim();
        phone = mPhoneEd.getText().toString().trim();
        wxQq = mWxQqEd.getText().toString().trim();
        idCard = mCardNumEd.getText().toString().trim();
        templeName = mTempleNameEd.getText().toString().trim();
        masterName = mFaHaoEd.getText().toString().trim();
        personTag = mPersonTagEd.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            Toast.makeText(this, getString(R.string.temple_auth_hint3), Toast.LENGTH_SHORT).show();
        } else if (cityId == -1) {
            Toast.makeText(this, getString(R.string.master_auth_hint6), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, getString(R.string.master_auth_hint2), Toast.LENGTH_SHORT).show();
        } else if (sex == -1) {
            Toast.makeText(this, getString(R.string.please_choose_sex), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(wxQq)) {
            Toast.makeText(this, getString(R.string.temple_auth_hint4), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(idCard) || !Utils.isIdNumber(idCard)) {
            Toast.makeText(this, getString(R.string.temple_auth_hint5), Toast.LENGTH_SHORT).show();
        } else if (!agreeChecked) {
            Toast.makeText(this, getString(R.string.please_check_temple_agree), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(cardPicUrls[0]) || TextUtils.isEmpty(cardPicUrls[1])) {
            Toast.makeText(this, getString(R.string.tijiao_zhengjian), Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }


    /**
     * Closes the dialogs and the CityDao and cancels the three tasks. A cancelled AsyncTask gets
     * onCancelled instead of onPostExecute, so no callback touches the views after
     * ButterKnife.unbind.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (cityDialog != null) {
            cityDialog.closeDialog();
        }
        if (successDialog != null) {
            successDialog.cancel();
        }
        if (cityDao != null) {
            cityDao.close();
        }
        if (photoDialog != null) {
            photoDialog.cancel();
        }
        if (successDialog != null) {
            successDialog.cancel();
        }
        if (rejectDialog != null) {
            rejectDialog.cancel();
        }
        // The tasks are nulled after cancel(true) so that no reference to a finished task is kept.
        if (authLoadTask != null) {
            authLoadTask.cancel(true);
            authLoadTask = null;
        }
        if (commitTask != null) {
            commitTask.cancel(true);
            commitTask = null;
        }
        if (upImageTask != null) {
            upImageTask.cancel(true);
            upImageTask = null;
        }
    }

    /**
     * Uploads imageBytes and returns one of the four code strings. On success, the server's
     * address is stored in the slot chosen by currentImageIndex and the image is shown in
     * currentImageView.
     */
    private class UpImage extends AsyncTask<String, String, String> {
        String uploadMessage = "";

        @Override
        protected String doInBackground(String... params) {
            final String CARD_UP = "10001";
            final String CARD_ERROR = "10002";
            final String DATA_EMPTY = "10003";
            final String EXCEPTION_MESSAGE = "10004";
            int succeed;
            try {
                // the upload address is a setting (system property "buddha.upload"), by default https
                String path = Http.httpImgUrlConnection(
                        System.getProperty("buddha.upload", "https://img.server.example:7010/") + "?t=11&id=" + MainApplication.sProcessTag
                                + "&f=.jpg", imageBytes, false);
                // The response is JSON with a boolean "succeed" and a string "msg". msg is the
                // stored address on success and the error text otherwise.
                if (path != null) {
                    JSONObject js = new JSONObject(path);
                    boolean uploaded = js.getBoolean("succeed");
                    String msg = js.getString("msg");
                    if (uploaded) {
                        // This write happens on the background thread, into the slot that was
                        // current when onPostExecute later reads it.
                        cardPicUrls[currentImageIndex] = msg;
                        succeed = 10001;
                    } else {
                        succeed = 10002;
                        uploadMessage = msg;
                    }
                } else {
                    succeed = 10003;
                    uploadMessage = getString(R.string.no_data_error);
                }
            } catch (Exception e) {
                succeed = 10004;
                ExCatch.reportException(e);
                uploadMessage = getString(
                        R.string.no_data_error_service);
            }
            // Maps the int result onto its string constant, and an unexpected value falls to
            // EXCEPTION_MESSAGE. For example, a rejected upload sets 10002, which becomes
            // CARD_ERROR.
            return succeed == 10001 ? CARD_UP : (succeed == 10002 ?
                    CARD_ERROR : (succeed == 10003 ? DATA_EMPTY :
                            EXCEPTION_MESSAGE));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                // A switch on a null String throws, so a null result is first turned into "",
                // which reaches the default toast.
                switch (result == null ? "" :
                        result) {
                    case "10001":
                        // 10001:上传成功,
                        ImageLoadingManage
                                .loadImage(
                                        cardPicUrls[currentImageIndex],
                                        currentImageView);
                        break;
                    default:
                        // 10002:数据异常;10003:空数据;10004:异常信息;
                        Toast.makeText(MasterAuthActivity.this,
                                uploadMessage, Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Fetches any earlier application. It returns null when offline, on a server error, on an
     * empty result or on any exception, and fillAuthInfo treats every null the same way.
     */
    private class GetMasterAuthequest extends AsyncTask<Void, Void, MasterAuthModel> {

        @Override
        protected MasterAuthModel doInBackground(Void... voids) {
            MasterAuthModel model = null;
            try {
                if (!Common.isNetworkAvailable(
                        MasterAuthActivity.this)) {
                    return null;
                }
                AppCall retModel = MasterPost
                        .getMasterAuth();
                // An empty Error string is the success signal; a null Error also fails this test.
                if (retModel != null && "".equals(retModel.Error)) {
                    Gson gson = new Gson();
                    if (retModel.Result != null) {
                        // Result arrives as a generic object, so it is written back to JSON and
                        // parsed again to get a typed MasterAuthModel.
                        model = gson.fromJson(gson.toJson(retModel.Result), MasterAuthModel.class);
                    }
                    return model;
                } else {
                    return null;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(MasterAuthModel model) {
            super.onPostExecute(model);
            try {
                fillAuthInfo(model);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

        }
    }

    /**
     * Sends the validated fields and both card addresses. It returns "" on success, the server's
     * error text on failure, and null when there is no response or an exception occurs.
     */
    private class CommitRequest extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            try {
                AppCall retModel;
                if (isNewAuth) {
                    retModel = MasterPost
                            .commitPostNew(cityId, realName, sex, wxQq, templeName,
                                    masterName, phone, personTag, idCard,
                                    cardPicUrls[0], cardPicUrls[1]);
                } else {
                    retModel = MasterPost.
                            ModifyMaterNew(cityId, realName, sex, wxQq, templeName,
                                    masterName, phone, personTag, idCard,
                                    cardPicUrls[0], cardPicUrls[1]);
                }

                if (retModel != null) {
                    return TextUtils.isEmpty(retModel.Error) ? "" : retModel.Error;
                } else {
                    return null;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                dismissLoading();
                // A null result only dismisses the loading view, with no message to the user.
                if (s != null) {
                    if (TextUtils.isEmpty(s)) {
                        //提交成功
                        showCommitSuccessDialog();
                    } else {
                        //提交失败 提示错误
                        Toast.makeText(MasterAuthActivity.this, s,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

        }
    }
}
