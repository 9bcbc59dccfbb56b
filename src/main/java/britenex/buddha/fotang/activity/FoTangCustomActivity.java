/*
 * Screen where the user builds a custom hall: a background image, a figure image, a name and an
 * on/off status, which are then saved through FoTangCustomPresenter. On creation it binds the
 * views, sets the title and tip text, and loads any saved BuddhaCustomBean from the presenter into
 * the fields bgPath, buddhaPath, their URLs, hallName, status and orders. Picking an image
 * compresses it to a fixed local file and uploads it in the UpImage task, whose result sets the
 * matching URL and redraws. Saving sends the current fields to the presenter; onSaveFinished then
 * copies them into the presenter's bean, stores it with BuddhaCustomDao and posts an EventBus
 * message.
 */
package britenex.buddha.fotang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.BuddhaCustomDao;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.dynamics.presenter.PhotoCameraPresenter;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IFotangCustomV;
import britenex.buddha.fotang.presenter.FoTangCustomPresenter;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.dialog.ComfirmTipDialog;
import britenex.buddha.widget.dialog.ConfirmClicklistener;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 创建供堂
 */
public class FoTangCustomActivity extends BaseActivity implements IFotangCustomV {


    /**
     * Request codes passed to the image picker; onActivityResult and UpImage use them to tell a
     * background pick from a figure pick.
     */
    private static final int REQUEST_PICK_BG = 1000;
    private static final int REQUEST_PICK_BUDDHA = 1001;
    /**
     * Local file of the compressed background image; set to a fixed name under
     * PathUtil.getImagePath() as soon as a background is picked.
     */
    String bgPath = "";
    /**
     * Server URL of the uploaded background; only changed by a successful upload, a loaded bean or
     * a reset, and it is this value, not bgPath, that saveCustom receives.
     */
    String bgUrl = "";
    String buddhaPath = "";
    String buddhaUrl = "";
    /**
     * Name shown in mEditNameTv and sent on save; refreshName falls back to the default string
     * resource when it is empty.
     */
    String hallName = "";
    /**
     * Status flag sent on save; 1 means the switch mStateBtn is selected, and the switch handler
     * sets any nonzero value to 0 and 0 to 1.
     */
    int status = 0;
    @Bind(R.id.fo_tang_tribute_bg)
    ImageView mFoTangTributeBg;
    @Bind(R.id.fo_tang_guang_rotate)
    ImageView mFoTangGuangRotate;
    @Bind(R.id.fo_tang_guang_rotate_2)
    ImageView mFoTangGuangRotate2;
    @Bind(R.id.fo_tang_circle_image)
    ImageView mFoTangCircleImage;
    @Bind(R.id.fo_tang_circle_layout)
    RelativeLayout mFoTangCircleLayout;
    @Bind(R.id.fo_tang_foxiang)
    ImageView mFoTangFoxiang;
    @Bind(R.id.fo_tang_container_layout)
    RelativeLayout mFoTangContainerLayout;
    @Bind(R.id.fo_tang_huaping_left)
    ImageView mFoTangHuapingLeft;
    @Bind(R.id.fotang_panzi_left)
    ImageView mFotangPanziLeft;
    @Bind(R.id.fo_tang_light_left_flame)
    ImageView mFoTangLightLeftFlame;
    @Bind(R.id.fo_tang_light_left)
    ImageView mFoTangLightLeft;
    @Bind(R.id.fo_tang_xiang_smoke)
    ImageView mFoTangXiangSmoke;
    @Bind(R.id.fo_tang_xiang)
    ImageView mFoTangXiang;
    @Bind(R.id.fo_tang_cup)
    ImageView mFoTangCup;
    @Bind(R.id.fo_tang_light_right_flame)
    ImageView mFoTangLightRightFlame;
    @Bind(R.id.fo_tang_light_right)
    ImageView mFoTangLightRight;
    @Bind(R.id.fo_tang_huaping_right)
    ImageView mFoTangHuapingRight;
    @Bind(R.id.fo_tang_panzi_right)
    ImageView mFoTangPanziRight;
    @Bind(R.id.fo_tang_tribute_layout)
    LinearLayout mFoTangTributeLayout;
    @Bind(R.id.fo_tang_chanhui)
    ImageView mFoTangChanhui;
    @Bind(R.id.fo_tang_huixiang)
    ImageView mFoTangHuixiang;
    @Bind(R.id.fo_tang_start_btn)
    TextView mFoTangStartBtn;
    @Bind(R.id.fo_tang_root_layout)
    FrameLayout mFoTangRootLayout;
    @Bind(R.id.ll_fotang_back)
    LinearLayout mLlFotangBack;
    @Bind(R.id.tv_title_name)
    TextView mTvTitleName;
    @Bind(R.id.fotang_custom_save)
    TextView mFotangCustomSave;
    @Bind(R.id.fotang_custom_bg)
    FrameLayout mFotangCustomBg;
    @Bind(R.id.fotang_custom_upload_bg)
    TextView mUploadBgBtn;
    @Bind(R.id.fotang_custom_name)
    TextView mEditNameTv;
    @Bind(R.id.chat_setting_voice_switch)
    ImageView mStateBtn;
    @Bind(R.id.fotang_custom_rest)
    TextView mRestCustomBtn;
    @Bind(R.id.fotang_custom_name_btn)
    ImageView mEditNameBtn;
    @Bind(R.id.my_pary_suggest)
    TextView mParyPhotoSuggestTv;
    /**
     * Local store for the saved bean; onSaveFinished writes to it and the reset action clears it.
     */
    BuddhaCustomDao buddhaCustomDao;
    FoTangCustomPresenter presenter;
    private PhotoCameraPresenter photoCameraPresenter;
    private AsyncTask<Object, String, String> uploadTask;
    private GDBuddhaDao gdBuddhaDao;
    /**
     * Order value sent with each save; loadSavedData starts it at the number of GDBuddhaBean rows
     * and replaces it with the saved bean's value when that bean is active.
     */
    int orders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.bind, since the binder looks the views up in the
        // inflated layout and throws if one is missing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fotang_custom_setting);
        ButterKnife.bind(this);
        // initTitle and loadSavedData write to bound views, so they run only after bind has filled
        // the fields.
        initTitle();
        loadSavedData();
        initListeners();
    }

    private void initTitle() {
        try {
            mTvTitleName.setText(getString(R.string.my_pary_setting));
            mFotangCustomSave.setVisibility(View.VISIBLE);
            Point point = Utils.getScreenSize(FoTangCustomActivity.this);
            // The tip text ends with the screen size as height x width from Utils.getScreenSize;
            // for a point of x 1080 and y 1920 it ends in 1920x1080.
            mParyPhotoSuggestTv.setText(getString(R.string.my_pary_tip) + point.y + "x" + point.x);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void loadSavedData() {
        try {
            // Paths are reset first, so if the saved bean is null or has empty paths the fields
            // stay empty and refreshBg and refreshBuddha show the default images.
            bgPath = "";
            buddhaPath = "";
            hallName = getString(R.string.my_pary_default_name);
            gdBuddhaDao = new GDBuddhaDao(this);
            List<GDBuddhaBean> buddhaBeans = gdBuddhaDao.queryAll();
            // A null query result counts as zero rows, so orders becomes 0 rather than failing on
            // size().
            orders = buddhaBeans == null ? 0 : buddhaBeans.size();
            buddhaCustomDao = new BuddhaCustomDao(this);
            presenter = new FoTangCustomPresenter(this, this);
            // The saved order replaces the row count only for a stored bean (id above 0) whose
            // status is 1; for example, 3 rows and a bean with id 5, status 1 and orders 7 give 7,
            // while status 0 keeps 3.
            if (presenter.getCustomBean() != null && presenter.getCustomBean().getId() > 0) {
                if (presenter.getCustomBean().getStatus() == 1) {
                    orders = presenter.getCustomBean().getOrders();
                }
            }

            if (presenter.getCustomBean() != null) {
                if (!TextUtils.isEmpty(presenter.getCustomBean().getBgPath())) {
                    // A saved path can point to a file that no longer exists, so the file is
                    // checked before decoding and the default background resource is used
                    // otherwise.
                    if (new File(presenter.getCustomBean().getBgPath()).exists()) {
                        mFotangCustomBg.setBackground(new BitmapDrawable(BitmapFactory.decodeFile(presenter.getCustomBean().getBgPath())));
                    } else {
                        mFotangCustomBg.setBackgroundResource(R.mipmap.sages_bg);
                    }
                } else {
                    mFotangCustomBg.setBackgroundResource(R.mipmap.sages_bg);
                }
                if (!TextUtils.isEmpty(presenter.getCustomBean().getBuddhaPath())) {
                    if (new File(presenter.getCustomBean().getBuddhaPath()).exists()) {
                        mFoTangFoxiang.setImageBitmap(BitmapFactory.decodeFile(presenter.getCustomBean().getBuddhaPath()));
                    } else {
                        mFoTangFoxiang.setImageResource(R.drawable.xiuxing_foxiang_default_gd);
                    }
                } else {
                    mFoTangFoxiang.setImageResource(R.drawable.xiuxing_foxiang_default_gd);
                }
                // hallName keeps the default string from above when the saved name is empty, and
                // only the label is set here.
                if (!TextUtils.isEmpty(presenter.getCustomBean().getHallName())) {
                    mEditNameTv.setText(presenter.getCustomBean().getHallName());
                    hallName = presenter.getCustomBean().getHallName();
                } else {
                    mEditNameTv.setText(getString(R.string.my_pary_default_name));
                }
                if (!TextUtils.isEmpty(presenter.getCustomBean().getBgUrl())) {
                    bgUrl = presenter.getCustomBean().getBgUrl();
                }
                if (!TextUtils.isEmpty(presenter.getCustomBean().getBuddhaUrl())) {
                    buddhaUrl = presenter.getCustomBean().getBuddhaUrl();
                }
                if (!TextUtils.isEmpty(presenter.getCustomBean().getBuddhaPath())) {
                    buddhaPath = presenter.getCustomBean().getBuddhaPath();
                }
                if (!TextUtils.isEmpty(presenter.getCustomBean().getBgPath())) {
                    bgPath = presenter.getCustomBean().getBgPath();
                }
                // The switch's selected state is derived from status so the two start in
                // agreement; the toggle handler then keeps them in step.
                status = presenter.getCustomBean().getStatus();
                mStateBtn.setSelected(status == 1 ? true : false);
            } else {
                // With no saved bean every view shows its default, and the fields keep the
                // defaults set at the top of this method.
                mFotangCustomBg.setBackgroundResource(R.mipmap.sages_bg);
                mFoTangFoxiang.setImageResource(R.drawable.xiuxing_foxiang_default_gd);
                mEditNameTv.setText(getString(R.string.my_pary_default_name));
            }
        } catch (Exception e) {
            // Any exception during loading is reported and the screen stays with whatever was set
            // before the failure.
            ExCatch.reportException(e);
        }

    }

    /**
     * Redraws the background from bgPath, falling back to the bundled image when the path is empty
     * or the file is gone; the reset action relies on that fallback after clearing bgPath.
     */
    final void refreshBg() {
        if (!TextUtils.isEmpty(bgPath) && new File(bgPath).exists()) {
            mFotangCustomBg.setBackground(new BitmapDrawable(BitmapFactory.decodeFile(bgPath)));
        } else {
            mFotangCustomBg.setBackgroundResource(R.mipmap.sages_bg);
        }
    }

    /**
     * Shows hallName, or the default name string when hallName is empty, as after a reset.
     */
    final void refreshName() {
        if (!TextUtils.isEmpty(hallName)) {
            mEditNameTv.setText(hallName);
        } else {
            mEditNameTv.setText(getString(R.string.my_pary_default_name));
        }
    }

    /**
     * Redraws the figure from buddhaPath with the same fallback rule as refreshBg, using the
     * default figure drawable.
     */
    final void refreshBuddha() {
        if (!TextUtils.isEmpty(buddhaPath) && new File(buddhaPath).exists()) {
            mFoTangFoxiang.setImageBitmap(BitmapFactory.decodeFile(buddhaPath));
        } else {
            mFoTangFoxiang.setImageResource(R.drawable.xiuxing_foxiang_default_gd);
        }
    }

    private void initListeners() {
    }

    /**
     * Opens the system picker for external images; the request code comes back in onActivityResult
     * to choose which path and upload to use.
     */
    private void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (photoCameraPresenter != null)
                photoCameraPresenter.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_PICK_BG:
                        if (data != null) {
                            // The picked image is always written to the same file name, so each
                            // new background pick overwrites the previous file; bgPath changes
                            // here even though bgUrl changes only if the upload succeeds.
                            bgPath = PathUtil.getImagePath() + "fotangBg.jpg";
                            // Compressed as JPEG at quality 80 before upload; the figure below
                            // uses PNG at the same quality value, so its transparency is kept.
                            BitmapUtil.compressToFile(FoTangCustomActivity.this, data.getData(), bgPath, 80, Bitmap.CompressFormat.JPEG);
                            showLoading();
                            // The file path and request code travel as the two task parameters;
                            // UpImage reads them back by position, so their order must stay path
                            // first, code second.
                            uploadTask = new UpImage().executeOnExecutor(
                                    Executors.newCachedThreadPool(), bgPath, REQUEST_PICK_BG);
                        }
                        break;
                    case REQUEST_PICK_BUDDHA:
                        if (data != null) {
                            // Same flow as the background branch, but with its own fixed file
                            // name, so background and figure files never overwrite each other.
                            buddhaPath = PathUtil.getImagePath() + "customBuddha.png";
                            BitmapUtil.compressToFile(FoTangCustomActivity.this, data.getData(), buddhaPath, 80, Bitmap.CompressFormat.PNG);
                            showLoading();
                            uploadTask = new UpImage().executeOnExecutor(
                                    Executors.newCachedThreadPool(), buddhaPath, REQUEST_PICK_BUDDHA);
                        }
                        break;
                }
            }

        } catch (Exception e) {
            // A failure while compressing or starting the upload is reported; if it happens after
            // showLoading, the loading indicator is left for the task or later calls to dismiss.
            ExCatch.reportException(e);
        }
    }

    @OnClick({R.id.ll_fotang_back, R.id.fotang_custom_save, R.id.fotang_custom_upload_bg, R.id.fotang_custom_upload_buddha, R.id.fo_tang_foxiang, R.id.fotang_custom_name, R.id.chat_setting_voice_switch, R.id.fotang_custom_rest, R.id.fotang_custom_name_btn})
    public void onViewClicked(View view) {
        // One handler serves every bound click; the upload_buddha button and the figure image
        // share a case, so tapping the figure also opens the picker.
        switch (view.getId()) {
            case R.id.fotang_custom_name_btn:
                // The 6 passed here sets the input length filter, and the dialog's confirm check
                // also rejects names longer than 6 characters.
                showEditNameDialog(getString(R.string.fotang_edit_name), 6);
                break;
            case R.id.fotang_custom_upload_bg:
                pickImage(REQUEST_PICK_BG);
                break;
            case R.id.fotang_custom_upload_buddha:
            case R.id.fo_tang_foxiang:
                pickImage(REQUEST_PICK_BUDDHA);
                break;
            case R.id.ll_fotang_back:
                finish();
                break;
            case R.id.fotang_custom_save:
                // Loading is dismissed in onSaveFinished once the save result arrives.
                showLoading();
                if (presenter != null) {
                    presenter.saveCustom(hallName, bgUrl, buddhaUrl, status, orders);
                }
                break;
            case R.id.chat_setting_voice_switch:
                boolean isSelected = mStateBtn.isSelected();
                // The switch and status are flipped together; status != 0 maps any nonzero value
                // to 0, so with status 1 one tap gives 0 and a second tap gives 1.
                mStateBtn.setSelected(isSelected ? false : true);
                status = status != 0 ? 0 : 1;
                break;
            case R.id.fotang_custom_rest:
                try {
                    ComfirmTipDialog tipDialog = new ComfirmTipDialog(FoTangCustomActivity.this, getString(R.string.my_pary_rest_tip), getString(R.string.sure),
                            getString(R.string.cancel));
                    tipDialog.setListener(new ConfirmClicklistener() {
                        @Override
                        public void onClick(boolean isView) {
                            // The reset runs only when the dialog listener receives false; the
                            // fields are cleared first so that saveCustom and the refresh calls
                            // all see the empty values.
                            if (!isView) {
                                hallName = "";
                                buddhaPath = "";
                                buddhaUrl = "";
                                bgPath = "";
                                bgUrl = "";
                                orders = 0;
                                status = 0;
                                if (presenter != null) {
                                    // The empty values are sent to the presenter before the local
                                    // rows are deleted; if the save succeeds, onSaveFinished
                                    // stores the bean again with these cleared values.
                                    presenter.saveCustom(hallName, bgUrl, buddhaUrl, status, orders);
                                }
                                // The refresh calls rely on the empty paths to fall back to the
                                // default background, figure and name.
                                refreshBg();
                                refreshBuddha();
                                refreshName();
                                mStateBtn.setSelected(false);
                                buddhaCustomDao.deleteAll();
                            }
                        }
                    });
                    tipDialog.show();
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onLoadFinished(boolean isSuccess, BuddhaCustomBean data, String errorMessage) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onSaveFinished(boolean isSuccess, int data, String errorMessage) {
        try {
            // Success needs both the flag and a positive id; the returned id is stored in the bean
            // so later saves refer to the same record.
            if (isSuccess && data > 0) {
                showToast(getString(R.string.common_save_success));
                // The presenter's bean is updated from the activity's fields before it is stored,
                // so the next loadSavedData restores exactly what was saved.
                presenter.getCustomBean().setStatus(status);
                presenter.getCustomBean().setBuddhaPath(buddhaPath);
                presenter.getCustomBean().setBuddhaUrl(buddhaUrl);
                presenter.getCustomBean().setBgPath(bgPath);
                presenter.getCustomBean().setBgUrl(bgUrl);
                presenter.getCustomBean().setId(data);
                presenter.getCustomBean().setHallName(hallName);
                presenter.getCustomBean().setOrders(orders);
                buddhaCustomDao.save(presenter.getCustomBean());
                // Posts an EventBusMessage with code 305 to any subscribers after the bean is
                // stored.
                EventBus.getDefault().post(new EventBusMessage(305));
            } else {
                // On failure the toast appears only when the presenter supplied a message; the
                // loading indicator is dismissed in either case.
                if (!TextUtils.isEmpty(errorMessage))
                    showToast(errorMessage);
            }
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onSaveOrdersFinished(boolean isSuccess, int data, String errorMessage) {

    }

    @SuppressLint("SetTextI18n")
    private void showEditNameDialog(String editTipName, final int maxLength) {
        try {
            // The dialog is built around a custom layout; its confirm and cancel views close it,
            // and touching outside also cancels it.
            final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(FoTangCustomActivity.this).create();
            View view = View.inflate(this, R.layout.gcdialog_edit_common, null);
            alertDialog.setView(view);
            alertDialog.setCanceledOnTouchOutside(true);
            final EditText editText = (EditText) view.findViewById(R.id.gcdialog_edit);
            TextView tipName = (TextView) view.findViewById(R.id.gcdialog_edit_name);
            TextView cancel = (TextView) view.findViewById(R.id.gcdialog_cancel);
            final TextView sure = (TextView) view.findViewById(R.id.gcdialog_sure);
            // The confirm text starts grey; the watcher below recolours and enables it once the
            // trimmed text is non-empty.
            sure.setTextColor(ContextCompat.getColor(this, R.color.color_99));
            editText.setHint(getString(R.string.edit) + editTipName);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        String msg = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(msg)) {
                            sure.setTextColor(ContextCompat.getColor(FoTangCustomActivity.this, R.color.color_99));
                            sure.setEnabled(false);
                        } else {
                            // The length filter stops input at maxLength, so this toast appears
                            // once the text reaches the limit, e.g. at the sixth character when
                            // maxLength is 6.
                            if (msg.length() >= maxLength) {
                                showToast(getString(R.string.group_input_length_limit) + maxLength);
                            }
                            sure.setTextColor(ContextCompat.getColor(FoTangCustomActivity.this, R.color.color_ffccad52));
                            sure.setEnabled(true);
                        }

                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }
                }
            });
            // LengthFilter caps typed and pasted text at maxLength characters.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            tipName.setText(editTipName);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String msg = editText.getText().toString().trim();
                        // Trimmed text must have 1 to 6 characters; "  abc " is accepted as "abc",
                        // while blank input shows the length-limit toast and keeps the dialog
                        // open.
                        if (TextUtils.isEmpty(msg) || msg.length() > 6) {
                            showToast(getString(R.string.fotang_name_length_limit));
                        } else {
                            // Only the field and label change here; the name reaches the presenter
                            // on the next save.
                            hallName = msg;
                            refreshName();
                            alertDialog.dismiss();
                        }
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Uploads one image file off the main thread and returns a result code string; the URL and
     * type it sets are read on the main thread in onUploadResult.
     */
    public class UpImage extends AsyncTask {
        String url = "";
        String errorMsg = "";
        /**
         * Defaults to the background type until uploadImage reads the real request code from the
         * second parameter.
         */
        private int type = REQUEST_PICK_BG; // 上传类型

        @Override
        protected Object doInBackground(Object[] params) {
            // The result of uploadImage becomes the argument that onPostExecute passes to
            // onUploadResult.
            return uploadImage(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onUploadResult((String) o);
        }

        protected String uploadImage(Object... params) {
            String resultCode = "";
            try {
                // params[0] is the local file path and params[1] the request code, matching the
                // order used in onActivityResult.
                byte[] data = Utils.readFileBytes((String) params[0]);
                String format = FileUtil.getFileExtension((String) params[0]);
                type = (int) params[1];
                String uplodaUrl = "http://files.example:7010/?t=17&id="
                        + MainApplication.sProcessTag + "&f=" + format;
                String json = Http.httpImgUrlConnection(uplodaUrl, data, false);
                if (json != null) {
                    JSONObject jsonObject = new JSONObject(json);
                    // The reply must be JSON with a boolean succeed and a string msg; msg is the
                    // image URL on success and the error text otherwise.
                    boolean succeed = jsonObject.getBoolean("succeed");
                    String msg = jsonObject.getString("msg");
                    if (succeed) {
                        // Result codes: 10001 success, 10002 server-reported failure, 10003 no
                        // reply, 10004 exception; only 10001 is treated as success later.
                        resultCode = "10001";
                        url = msg;
                    } else {
                        errorMsg = msg;
                        resultCode = "10002";
                    }
                } else {
                    errorMsg = getString(R.string.no_data_error);
                    resultCode = "10003";
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                // Any read, network or JSON error ends here, so the task always returns one of the
                // four codes instead of throwing.
                errorMsg = getString(R.string.no_data_error_service);
                resultCode = "10004";
            }
            return resultCode;
        }

        protected void onUploadResult(String result) {
            super.onPostExecute(result);
            try {
                // The loading indicator is dismissed first, so it closes whether the upload
                // succeeded or not.
                dismissLoading();
                if (result.contains("10001")) {
                    // type decides which URL is set; the matching refresh redraws from the local
                    // path already written in onActivityResult.
                    if (type == REQUEST_PICK_BUDDHA) {
                        buddhaUrl = url;
                        refreshBuddha();
                    } else {
                        bgUrl = url;
                        refreshBg();
                    }
                } else {
                    // Every non-success code gives the same fixed toast.
                    showToast(getString(R.string.shangchuan_error));
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
