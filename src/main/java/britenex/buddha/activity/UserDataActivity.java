/*
 * Shows the signed-in user's profile from MainApplication.userInfo and saves avatar, sex, birthday
 * and city changes in place; nickname, signature, password and mobile binding go to other
 * activities. onCreate binds the views, registers with EventBus, fills the rows and builds the
 * city picker, and onDestroy undoes this and cancels pending tasks. Each in-place save is an
 * AsyncTask subclass. Its background step calls a User server method and yields 10001 success,
 * 10002 server error, 10003 no data or 10004 exception. Its onPostExecute updates userInfo and the
 * row only on 10001.
 */
package britenex.buddha.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.login.activity.BindMobileActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.view.BirthdayDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class UserDataActivity extends BaseActivity {
    private static final String LOG_TAG = "UserDataActivity";
    /**
     * 用户选择 【返回】
     */
    private static final int REQUEST_NONE = 0;
    /**
     * 用户选择 【立即拍照】
     */
    private static final int REQUEST_TAKE_PHOTO = 1;

    /**
     * 用户确认 【裁剪尺寸】的 【Yes|No 按钮】
     */
    private static final int REQUEST_CROP = 2;

    /**
     * 保存头像文件【名称】
     */
    private static final String FACE_IMAGE_FILE_NAME = "faceImage.jpg";
    /**
     * Of the header views, only the back button and mTitleImg1 are wired to onClick, and
     * initTitleBar hides mTitleImg1, mTitleImg2 and mTitleText1.
     */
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
    @Bind(R.id.user_mobile_state)
    TextView mStatusMobileTv;

    @Bind(R.id.img_user_photo)
    ImageView imgUserPhoto;
    @Bind(R.id.ll_user_img)
    LinearLayout mLlUserImg;
    @Bind(R.id.ll_user_name)
    LinearLayout mLlUserName;
    @Bind(R.id.textView5)
    TextView mTextView5;
    @Bind(R.id.ll_user_age)
    LinearLayout mLlUserAge;
    @Bind(R.id.ll_user_sex)
    LinearLayout mLlUserSex;
    @Bind(R.id.ll_user_birthday)
    LinearLayout mLlUserBirthday;
    @Bind(R.id.ll_user_city)
    LinearLayout mLlUserCity;
    @Bind(R.id.text_sign)
    TextView mTextSign;
    @Bind(R.id.img_edit_sign)
    ImageView mImgEditSign;
    @Bind(R.id.rl_edit_sign)
    RelativeLayout mRlEditSign;
    /**
     * Holds the ll_user_qrcode row, whose click opens the invite QR code page once the user is
     * logged in.
     */
    @Bind(R.id.ll_user_qrcode)
    LinearLayout mUserDataLayout;

    /**
     * 绑定手机布局
     */
    @Bind(R.id.ll_user_mobile)
    LinearLayout mUserMobileLayout;

    /**
     * Built once in initCityDialog, and only when CityDao returns an instance; the city row reuses
     * it for every click, and onDestroy dismisses it.
     */
    private GCDialog cityDialog;

    /**
     * Created on the first birthday click and then reused, so its starting value is the birthday
     * text shown at that first click.
     */
    BirthdayDialog birthdayDialog;

    /**
     * 用户修改性别传递的参数。
     */
    JSONObject sexParams;

    /**
     * 等待中来显示
     */
    private ProgressDialog progressDialog;
    private Uri imageUri;

    @Bind(R.id.text_user_age)
    TextView textUserAge;
    @Bind(R.id.text_user_birthday)
    TextView textUserBirthday;
    @Bind(R.id.text_user_city)
    TextView textUserCity;
    @Bind(R.id.text_user_name)
    TextView textUserName;
    @Bind(R.id.text_user_sex)
    TextView textUserSex;
    @Bind(R.id.user_merit)
    TextView userMerit;
    /**
     * Destination file of saveCroppedBitmap, which must be set before that method runs.
     */
    private File cropFile;
    /**
     * Filled on the main thread by a GCMedia callback just before UpImage starts, then read by
     * uploadFace on a background thread. A later pick replaces it.
     */
    byte[] imageBytes;

    /**
     * setContentView must come before ButterKnife.bind, because the binder looks up ids in that
     * layout. Binding must come before initTitleBar and initCityDialog, because both write to
     * bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initEmpty();
        initTitleBar();

        initCityDialog();
    }

    /**
     * Tears down in the reverse order of onCreate. All steps share one try block, so an exception
     * at one step skips the later ones and is reported.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);

            if (null != cityDialog) {
                cityDialog.dismissCancel();
                cityDialog = null;
            }
            if (null != birthdayDialog) {
                birthdayDialog.dismissCancel();
                birthdayDialog = null;
            }
            // Cancelling an AsyncTask makes it skip onPostExecute, so a save that finishes late
            // does not write to the view fields unbind has just nulled.
            if (null != cityTask) {
                cityTask.cancel(true);
                cityTask = null;
            }
            if (null != sexTask) {
                sexTask.cancel(true);
                sexTask = null;
            }
            if (null != imageTask) {
                imageTask.cancel(true);
                imageTask = null;
            }
            if (null != birthdayTask) {
                birthdayTask.cancel(true);
                birthdayTask = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * When CityDao.getInstance returns null, no dialog is built and cityDialog stays null.
     */
    private void initCityDialog() {
        CityDao cityDao = CityDao.getInstance(this);
        if (cityDao != null) {
            cityDialog = new DialogManage().showCityDialog(this, cityDao, new DialogManage.OnCityClickListener() {
                @Override
                public void onCityPicked(String provinceName, String cityDisplayName, int cityId) {
                    // The id travels as a string, as all task params are strings, and CityPost
                    // parses it back; for example, id 101 is sent as "101" and read as 101.
                    cityTask = new CityPost().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{provinceName, cityDisplayName, cityId + ""});
                }
            });
        }
    }

    /**
     * Each field keeps only the last task of its kind so onDestroy can cancel it. Starting another
     * save of the same kind overwrites the reference to the earlier one.
     */
    AsyncTask cityTask, sexTask, imageTask, birthdayTask;

    /**
     * Fills the title, hides the unused header items, and then loads the profile rows and the
     * mobile row; those last two need the bound views.
     */
    private void initTitleBar() {
        this.mTitleName.setText(getString(R.string.user_data));
        this.mTitleImg1.setVisibility(View.GONE);
        this.mTitleImg2.setVisibility(View.GONE);
        this.mTitleText1.setVisibility(View.GONE);

        loadUserInfo();

        refreshMobileState();
    }

    /**
     * 根据用户当前的手机号状态来显示不同的样式
     */
    private void refreshMobileState() {
        try {
            if (isMobileBound()) {
                mStatusMobileTv.setText(MainApplication.userInfo.getMobile().substring(0, 7) + "****");
            } else {
                mStatusMobileTv.setText(getString(R.string.bind_right_now));
                mStatusMobileTv.setTextColor(ContextCompat.getColor(this, R.color.color_theme_text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 手机号是否已被绑定
     */
    private boolean isMobileBound() {
        // True when the open type id is 0 or a mobile number is stored. The result decides both
        // the mobile row's text and whether tapping it opens BindMobileActivity.
        return MainApplication.userInfo.getOpenTypeId() == 0 || !TextUtils.isEmpty(MainApplication.userInfo.getMobile());
    }

    private void initEmpty() {
    }

    /**
     * With no userInfo the activity finishes at once, and exceptions while filling the rows are
     * reported.
     */
    private void loadUserInfo() {
        try {
            if (MainApplication.userInfo != null) {
                String birthday = MainApplication.userInfo.getBirthday();
                // An empty or null birthday leaves both the birthday and age rows as the layout
                // defines them. Otherwise the age is derived by DateUtil.getAge from the same
                // birthday string.
                if (null != birthday && !"".equals(birthday)) {
                    textUserBirthday.setText("" + MainApplication.userInfo.getBirthday());
                    textUserAge.setText("" + DateUtil.getAge(MainApplication.userInfo.getBirthday()));
                }

                // The cached "location" preference, or the none string when it is empty, is shown
                // first. The CityDao lookup below replaces it straight away.
                String location = SpUtil.getString(UserDataActivity.this, "location", "");
                if ("".equals(location)) {
                    textUserCity.setText(getString(R.string.none));
                } else {
                    textUserCity.setText("" + location);
                }

                textUserName.setText(MainApplication.userInfo.getName());
                textUserSex.setText(SexUtil.getSexText(this, MainApplication.userInfo.isSex()));

                if (MainApplication.userInfo.getSignFaith() != null && MainApplication.userInfo.getSignFaith().length() > 0) {
                    userMerit.setText(MainApplication.userInfo.getSignFaith());
                } else {
                    userMerit.setText("");
                }


                ImageLoadingManage.loadUserFace(imgUserPhoto);

                // The city name looked up from userInfo's city id becomes the row text and is
                // written back to the "location" preference.
                String cityName = CityDao.getInstance(this).getNameById(MainApplication.userInfo.getCityId());
                textUserCity.setText(cityName);
                SpUtil.putString(this, "location", cityName);
            } else {
                finish();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Runs on each return to the screen, so a number bound in BindMobileActivity shows here
     * without reloading the rest.
     */
    @Override
    protected void onResume() {
        super.onResume();

        refreshMobileState();
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            if (306 == event.getType()) {
                finish();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * One handler serves every wired row, picking its branch from the clicked view's id;
     * ll_user_age is wired but has no case.
     */
    @OnClick({R.id.ll_user_qrcode, R.id.title_back, R.id.ll_user_name, R.id.ll_user_sex, R.id.ll_user_city, R.id.ll_user_img,
            R.id.title_img1, R.id.ll_user_birthday, R.id.rl_edit_sign, R.id.ll_user_mobile, R.id.ll_user_age})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.title_img1:
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;

            case R.id.ll_user_img:
                showModifyImageDialog(UserDataActivity.this);
                break;

            case R.id.ll_user_name:
                // The nickname shown in the row is passed to ResetNickNameActivity as its starting
                // text.
                Intent intent = new Intent(this, ResetNickNameActivity.class);
                intent.putExtra("UserData_ResetNickName", textUserName.getText().toString());
                startActivity(intent);
                break;

            case R.id.ll_user_birthday:
                // The dialog is created only once, so later clicks reopen it without reseeding it
                // from the row.
                if (null == birthdayDialog) {
                    birthdayDialog = new BirthdayDialog(UserDataActivity.this, textUserBirthday.getText().toString());
                }
                birthdayDialog.show();
                // The listener is set again on every click, replacing the previous one, so each
                // confirmation starts exactly one BirthDay task.
                birthdayDialog.setOnClickListener(new BirthdayDialog.OnClickListener() {
                    @Override
                    public void onYesClick() {
                        try {
                            String birthday = birthdayDialog.getBirth();
                            String ageText = birthdayDialog.getAge() + "";

                            JSONObject params = new JSONObject();
                            params.put("Birthday", birthday);

                            // The task receives three strings: the request JSON, such as
                            // {"Birthday":"..."}, plus the birthday and age text. It applies the
                            // last two to the rows only if the server accepts the change.
                            birthdayTask = new BirthDay().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{params.toString(), birthday, ageText});
                        } catch (Exception e) {
                            ExCatch.reportException(e);
                        }
                    }

                    @Override
                    public void onNoClick() {
                    }
                });

                break;

            case R.id.ll_user_city:
                // Choosing a city in this dialog starts CityPost through the listener set in
                // initCityDialog.
                cityDialog.show();
                break;

            case R.id.ll_user_qrcode:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    // The user code is URL-encoded into the uid parameter. The replace below
                    // inserts the package code after the empty "p=" parameter.
                    String url = "http://m.service.example/h5/my.html?p=&uc=&uid=" + URLEncoder.encode(MainApplication.userInfo.getCode());
                    //覆盖渠道Id
                    url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(this));
                    // The same URL is passed as both of CommonWebActivity's URL arguments.
                    CommonWebActivity.start(this,getString(R.string.user_invited_qrcode),url,url,false,true);
                }
                break;

            case R.id.ll_user_sex:
                new DialogManage().showSexDialog(this, new DialogManage.OnBtnTypeListener() {
                    @Override
                    public void onTypeSelected(int outcome) {
                        sexParams = new JSONObject();
                        try {
                            // Outcome 1 (male) maps to Sex "1", and outcome 2 (female) to "0".
                            // ModifyInfo treats 1 as true.
                            if (outcome == 1) {
                                sexParams.put("Sex", "1");
                            } else {
                                sexParams.put("Sex", "0");
                            }
                            // The JSON is passed as its string form, and ModifyInfo parses it back
                            // to read the chosen value.
                            sexTask = new ModifyInfo().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{sexParams + ""});
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                break;

            case R.id.rl_edit_sign:
                // The current signature text is passed to UserSignActivity as its starting text.
                startActivity(new Intent(this, UserSignActivity.class).putExtra("UserData_Usersign", userMerit.getText().toString()));

                break;

            case R.id.ll_user_mobile:
                // Clicks on a bound mobile row are ignored.
                if (!isMobileBound()) {
                    startActivity(new Intent(this, BindMobileActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album, camera and crop results of the avatar choice come back through GCMedia.
        GCMedia.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request code is handled here. A grant opens the camera and a denial
        // shows a toast, and super still sees every result.
        if (requestCode == UserDataActivity.REQUEST_TAKE_PHOTO) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                Toast.makeText(UserDataActivity.this, getString(R.string.user_forbid_permission), Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void takePhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (isSdCardMounted()) {
                // Without a mounted card no output file is set, and the camera app then returns
                // its result in the intent data instead of a file.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment.getExternalStorageDirectory(), FACE_IMAGE_FILE_NAME)));
            }
            startActivityForResult(intent, UserDataActivity.REQUEST_TAKE_PHOTO);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    Dialog mDialog;

    /**
     * Builds a new bottom dialog with camera, album and cancel choices on every call. Both image
     * choices end in the same upload path: read the file bytes into imageBytes, then start
     * UpImage.
     */
    public void showModifyImageDialog(final Context context) {
        try {
            mDialog = new Dialog(context, R.style.PoolBottomDialog2);
            mDialog.setContentView(R.layout.dialog_modify_image);

            TextView textPhoto = (TextView) mDialog.findViewById(R.id.text_photo);
            TextView textAlbums = (TextView) mDialog.findViewById(R.id.text_albums);
            TextView textCancel = (TextView) mDialog.findViewById(R.id.text_cancel);

            textPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for CAMERA and READ_EXTERNAL_STORAGE together, and only a positive
                    // result starts the capture-and-crop flow.
                    GCPermission.getInstance().request(UserDataActivity.this, new GCPermissionCall() {
                        @Override
                        public void onPermissionResult(boolean isAllow) {
                            if (isAllow) {
                                GCMedia.getInstance().takePhotoAndCrop(UserDataActivity.this, new GCMediaCall() {
                                    @Override
                                    public void onMediaResult(final String imagePath) {
                                        LogUtil.getInstance().error(LOG_TAG, "GCMedia: " + imagePath);
                                        imageBytes = FileUtil.readFileBytesIfExists(imagePath);
                                        // UpImage ignores its params and reads imageBytes instead,
                                        // so an empty string is passed only to fill the array.
                                        imageTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
                                    }
                                });
                            } else {
                                showToast(getString(R.string.user_forbid_camera_permission));
                            }
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                    // The dialog closes as soon as the permission request is made, without waiting
                    // for its answer.
                    mDialog.dismiss();
                }
            });
            textAlbums.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GCMedia.getInstance().pickImageDefault(UserDataActivity.this, new GCMediaCall() {
                        @Override
                        public void onMediaResult(final String imagePath) {
                            imageBytes = FileUtil.readFileBytesIfExists(imagePath);
                            imageTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
                        }
                    });
                    mDialog.dismiss();
                }
            });
            textCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            mDialog.setCanceledOnTouchOutside(true);

            Window window = mDialog.getWindow();
            // 获取对话框当前的参数值
            WindowManager.LayoutParams lp = null;
            // 设置对话框的宽高
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Setting the window width to the full screen width, with bottom gravity, makes the
            // dialog a full-width strip along the screen's bottom edge.
            int width = metrics.widthPixels;
            lp = window.getAttributes();
            lp.width = width; // 宽度
            window.setAttributes(lp);
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
            mDialog.show();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    public void startCrop(Uri uri) {
        try {
            // 使用com.android.camera.action.CROP这个action,同时用Extra键值对指出想要的是裁剪操作,
            // 还有width,height,aspectX,aspectY等属性
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(uri, "image/*");
            cropIntent.putExtra("crop", "true");

            // 宽高比例，在此我们选中口为1：1
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);

            // 产生结果的宽高
            cropIntent.putExtra("outputX", 200);
            cropIntent.putExtra("outputY", 200);

            // The cropped bitmap is expected back under the "param" extra, which is the key
            // saveCroppedBitmap reads. The result arrives with REQUEST_CROP and is forwarded
            // through onActivityResult.
            cropIntent.putExtra("return-param", true);
            startActivityForResult(cropIntent, REQUEST_CROP);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Lowers JPEG quality from 100 in steps of 10 until the encoded size fits the limit, then
     * decodes those bytes into a new bitmap. If any exception occurs it is reported and null is
     * returned.
     */
    private Bitmap compressBitmap(Bitmap bm, int destSizeInKb) {
        Bitmap result = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // The size is floored to whole kilobytes, so with a 100 KB limit any encoding under
            // 101 × 1024 bytes passes. For example, 250 KB at quality 100 is retried at 90, 80 and
            // so on until it fits. Quality below 0 makes compress throw, which ends in the catch.
            while (baos.toByteArray().length / 1024 > destSizeInKb) {
                baos.reset();                //清空baos
                options -= 10;
                bm.compress(Bitmap.CompressFormat.JPEG, options, baos);        //这里压缩options%，把压缩后的数据存放到baos中
            }

            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());        //把压缩后的数据baos存放到ByteArrayInputStream中
            result = BitmapFactory.decodeStream(isBm, null, null);                //把ByteArrayInputStream数据生成图片
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

        return result;
    }

    /**
     * 判断SD卡是否被挂载
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Takes the bitmap in the "param" extra, shrinks it to about 100 KB with compressBitmap, and
     * writes it as a JPEG to cropFile. Data without extras only shows a retry toast.
     */
    private void saveCroppedBitmap(Intent data) {
        try {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap photo = compressBitmap((Bitmap) extras.getParcelable("param"), 100);

                FileOutputStream fos = new FileOutputStream(cropFile);
                photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                fos.flush();
                fos.close();
            } else {
                Toast.makeText(this, getString(R.string.error_try_again_wait), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Uploads imageBytes as the new avatar and reports the outcome as a string code from 10001 to
     * 10004. errorMessage carries the text shown for any non-success code.
     */
    class UpImage extends AsyncTask {
        String errorMessage = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return uploadFace((String[]) params);
        }

        @Override
        protected void onPostExecute(Object object) {
            showUploadResult((String) object);
        }

        /**
         * @param params
         * @return 10001为成功，10002为失败，10003为无数据 ，10004异常
         */
        protected String uploadFace(String... params) {
            String result;
            try {
                // The first step posts the raw JPEG bytes, tagged with
                // MainApplication.sProcessTag, to the image server.
                String response = Http.httpImgUrlConnection("http://resx.service.example:7010/?t=1&id=" + MainApplication.sProcessTag
                                + "&f=.jpg"
                        , imageBytes, false);
                //为空表示http请求没有连接成功
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean succeed = jsonObject.getBoolean("succeed");
                    String msg = jsonObject.getString("msg");

                    // The second step applies the image: when the upload succeeds, msg holds the
                    // stored image's code, and User.modifyFace sets it as the face. Only when that
                    // call returns an empty Error does userInfo receive the code.
                    if (succeed) {
                        AppCall json = User.modifyFace(msg);
                        if (json != null) {
                            if ("".equals(json.Error)) {
                                MainApplication.userInfo.setFaceImageCode(msg);
                                result = "10001";
                            } else {
                                errorMessage = json.Error;
                                result = "10002";
                            }
                        } else {
                            result = "10003";
                        }
                    } else {
                        errorMessage = msg;
                        result = "10002";
                    }
                } else {
                    errorMessage = getString(R.string.no_data_error);
                    result = "10003";
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                errorMessage = getString(R.string.no_data_error_service);
                result = "10004";
            }
            return result;
        }


        /**
         * @param result 显示图片上传结果
         */
        protected void showUploadResult(String result) {
            // AsyncTask's own onPostExecute does nothing, so this call adds no behaviour. On
            // success the avatar view is reloaded; every other code shows errorMessage, even when
            // it is still empty.
            super.onPostExecute(result);
            try {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if ("10001".equals(result)) {
                    ImageLoadingManage.loadUserFace(imgUserPhoto);
                } else {
                    Toast.makeText(UserDataActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Saves the sex choice. The JSON string is sent as is, and the parsed Sex value is kept for
     * updating userInfo once the call succeeds.
     */
    class ModifyInfo extends AsyncTask {
        String errorMessage = "";
        int sex;

        @Override
        protected Object doInBackground(Object[] params) {
            return saveSex((String[]) params);
        }

        @Override
        protected void onPostExecute(Object object) {
            showSexResult((Integer) object);
        }

        protected Integer saveSex(String... params) {
            Integer result;

            try {
                JSONObject jsonObjectSex = new JSONObject(params[0]);
                // Sex arrives as the string "1" or "0" and is parsed to an int for the check in
                // showSexResult.
                sex = Integer.parseInt(jsonObjectSex.getString("Sex"));
                AppCall json = User.modifyInfo(params[0]);
                if (json != null) {
                    if ("".equals(json.Error)) {
                        result = 10001;
                    } else {
                        errorMessage = json.Error;
                        result = 10002;
                    }
                } else {
                    result = 10003;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                result = 10004;
            }
            return result;
        }

        /**
         * Only 10001 and 10002 give feedback, so a missing reply (10003) or an exception (10004)
         * changes nothing on screen.
         */
        protected void showSexResult(Integer result) {
            super.onPostExecute(result);
            try {
                if (10001 == result) {
                    Toast.makeText(UserDataActivity.this, getString(R.string.common_update_success), Toast.LENGTH_SHORT).show();
                    if (sex == 1) {
                        MainApplication.userInfo.setSex(true);
                    } else {
                        MainApplication.userInfo.setSex(false);
                    }
                    textUserSex.setText(SexUtil.getSexText(UserDataActivity.this, MainApplication.userInfo.isSex()));
                } else if (10002 == result) {
                    Toast.makeText(UserDataActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

    }

    /**
     * Saves the picked city. The names and id are stored in fields during the background step so
     * that showCityResult can apply them afterwards on the main thread.
     */
    class CityPost extends AsyncTask {
        private String provinceName, cityDisplayName;
        private int cityId;
        String errorMessage = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return saveCity((String[]) params);
        }

        @Override
        protected void onPostExecute(Object object) {
            showCityResult((Integer) object);
        }

        protected Integer saveCity(String... params) {
            Integer result;

            try {
                provinceName = params[0];
                cityDisplayName = params[1];
                cityId = Integer.parseInt(params[2]);

                // Only the id string params[2] is sent. The names are used only in the UI.
                AppCall json = User.ModifyInfoSingle(params[2]);
                if (json != null) {
                    if ("".equals(json.Error)) {
                        result = 10001;
                    } else {
                        errorMessage = json.Error;
                        result = 10002;
                    }
                } else {
                    result = 10003;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                result = 10004;
            }

            return result;
        }

        protected void showCityResult(Integer result) {
            super.onPostExecute(result);
            try {
                // On success the row shows the picked display name, if there is one, and userInfo
                // takes the new id. The "location" preference is left as it was.
                if (10001 == result) {
                    if (null != cityDisplayName) {
                        textUserCity.setText(cityDisplayName);
                    }

                    MainApplication.userInfo.setCityId(cityId);

                    Toast.makeText(UserDataActivity.this, getString(R.string.common_submit_success), Toast.LENGTH_SHORT).show();
                } else if (10002 == result) {
                    Toast.makeText(UserDataActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Saves the birthday. Only the JSON in params[0] goes to the server, and the birthday and age
     * strings are kept for the rows.
     */
    class BirthDay extends AsyncTask {
        private String birthday, ageText;
        String errorMessage = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return saveBirthday((String[]) params);
        }

        @Override
        protected void onPostExecute(Object object) {
            showBirthdayResult((Integer) object);
        }

        protected Integer saveBirthday(String... params) {
            Integer result;
            try {
                birthday = params[1];
                ageText = params[2];
                AppCall json = User.modifyInfo(params[0]);
                if (json != null) {
                    if ("".equals(json.Error)) {
                        result = 10001;
                    } else {
                        errorMessage = json.Error;
                        result = 10002;
                    }
                } else {
                    result = 10003;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                result = 10004;
            }
            return result;
        }

        protected void showBirthdayResult(Integer result) {
            super.onPostExecute(result);
            try {
                if (10001 == result) {
                    Toast.makeText(UserDataActivity.this, getString(R.string.common_update_success), Toast.LENGTH_SHORT).show();
                    // userInfo, the birthday row and the age row are all updated together from the
                    // values the dialog produced when the user confirmed.
                    MainApplication.userInfo.setBirthday(birthday);
                    textUserBirthday.setText(birthday);
                    textUserAge.setText(ageText);
                } else if (10002 == result) {
                    Toast.makeText(UserDataActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

}
