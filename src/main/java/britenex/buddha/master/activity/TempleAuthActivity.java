/*
 * Lets a user fill in a temple authentication form, attach up to four photos and submit it. On
 * creation, GetTempleAuthequest fetches any earlier application in the background. If one comes
 * back, the form is filled in, the submit text changes to the edit text, and the review status
 * sets the tip; status 1 also locks the form. Each photo taken with the camera or picked from the
 * album goes to one shared temp JPEG, is read into imageBytes and is uploaded by UpImage, which
 * stores the returned URL in picUrls at currentImageIndex. Submitting runs validateInput first,
 * then CommitRequest posts a new application or modifies the existing one, depending on
 * hasSubmitted.
 */
package britenex.buddha.master.activity;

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
import android.view.View.OnClickListener;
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
import britenex.buddha.entity.TempleAuthModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.view.LimitEditText;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.master.view.MasterCityDialog;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.IdCardEditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class TempleAuthActivity extends BaseActivity {
	/**
	 * 上身份证
	 */
	private static final int TYPE_UP_INDEX = 0;
	/**
	 * 下身份证
	 */
	private static final int TYPE_DOWN_INDEX = 1;
	/**
	 * 活动场地
	 */
	private static final int TYPE_ACTIVE_INDEX = 2;
	@Bind(R.id.temple_auth_temple_place)
	TextView mTemplePlaceEd;
	@Bind(R.id.temple_auth_temple_name)
	EditText mTempleNameEd;
	@Bind(R.id.temple_auth_contact_name)
	LimitEditText mContactNameEd;
	@Bind(R.id.title_back)
	ImageView mTitleBack;
	@Bind(R.id.title_img1)
	ImageView mTitleImg1;
	@Bind(R.id.temple_auth_identifi_up)
	ImageView mUpIv;
	@Bind(R.id.temple_auth_identifi_down)
	ImageView mDownIv;
	@Bind(R.id.temple_auth_active_place)
	ImageView mActivePlaceIv;
	@Bind(R.id.temple_auth_identifi_num)
	IdCardEditText mIdentifiNumEd;
	@Bind(R.id.temple_auth_wx_qq)
	EditText mWxQqEd;
	@Bind(R.id.temple_auth_isagree)
	View mIsagreeView;
	@Bind(R.id.title_text1)
	TextView mTitleText1;
	@Bind(R.id.temple_auth_organization_code)
	ImageView mCodeIv;
	@Bind(R.id.temple_auth_tips)
	TextView mTips;
	@Bind(R.id.title_img2)
	ImageView mTitleImg2;
	@Bind(R.id.title_name)
	TextView mTitleName;
	MasterCityDialog cityDialog ;
	Dialog imageDialog;

	private AsyncTask<Void, Void, String> commitTask;
	private static final int REQUEST_CAMERA = 3;
	private static final int REQUEST_CAPTURE = 3; // 拍照
	private static final int REQUEST_ALBUM = 4; // 相册
	/**
	 * Bytes of the most recently prepared photo, filled in onActivityResult and read by UpImage on
	 * its background thread.
	 */
	private byte[] imageBytes;
	/**
	 * Target view and picUrls slot for the pending photo; they are set when an image view is
	 * clicked and are read again when the upload finishes, so they must not change in between.
	 */
	private ImageView currentImageView;
	private int currentImageIndex;
	@Bind(R.id.title_view)
	View titleView;
	private String templePlace;
	private String templeName;
	private String contactName;
	private String qqNumber;
	private String idCardNumber;
	private CityDao cityDao;
	GCDialog successDialog;
	/**
	 * Id of the existing application, taken from the loaded record and used only when submitting a
	 * modification.
	 */
	private int authId;
	/**
	 * Starts true, so the agreement counts as accepted until the user toggles it off.
	 */
	private boolean agreed = true;
	private AsyncTask<String, String, String> uploadTask;
	/**
	 * Stays -1 until a city is chosen in the dialog or comes from a loaded record.
	 */
	int templeCityId = -1;
	/**
	 * One temp file shared by every photo; each camera shot or album pick overwrites it before its
	 * bytes are read.
	 */
	private String imagePath = "";
	/**
	 * Slots 0 and 1 hold the two ID photo URLs, slot 2 the activity place photo and slot 3 the
	 * organization code photo. An empty string means nothing has been uploaded for that slot.
	 */
	private String[] picUrls = new String[4];
	GCDialog errorDialog;
	/**
	 * Chooses between posting a new application and modifying the existing one; it mirrors whether
	 * the load task returned a record.
	 */
	private boolean hasSubmitted = false;
	private AsyncTask<Void, Void, TempleAuthModel> loadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_temple_authentication);
		// Binding must happen before initTitleBar and initData, because both write to the bound
		// views.
		ButterKnife.bind(this);
		initTitleBar();
		initData();
		initListeners();
	}

	private void initTitleBar() {
		mTitleName.setText(getString(R.string.temple_author));
		mTitleImg1.setVisibility(View.GONE);
		mTitleImg2.setVisibility(View.GONE);
		mTitleText1.setText(getString(R.string.submit));
	}

	/**
	 * 初始化界面数据
	 */
	private void initData() {
		cityDialog = new MasterCityDialog(this);
		// Every capture and pick reuses this one path under the temp directory.
		imagePath = PathUtil.getTempPath() + "/authentication_image.jpg";
		cityDao = CityDao.getInstance(this);
		// Starts all four slots as empty strings, so unsent photos reach the submit call as ""
		// rather than null.
		for (int i = 0; i <picUrls.length ; i++) {
			picUrls[i] = "";
		}
		// Gives focus to the title text, so no input field holds focus when the screen opens.
		mTitleName.setFocusable(true);
		mTitleName.setFocusableInTouchMode(true);
		mTitleName.requestFocus();
		mTitleName.requestFocusFromTouch();
		// Each call creates a new cached thread pool; the loaded record is applied later, on the
		// UI thread, in showTempleAuth.
		loadTask = new GetTempleAuthequest().executeOnExecutor(Executors.newCachedThreadPool());
		if (hasSubmitted) {
			mTitleText1.setText(getString(R.string.master_auth_eadit));
		}else {
			mTitleText1.setText(getString(R.string.submit));

		}
	}

	private void initListeners() {
		cityDialog.setListener(new MasterCityDialog.OnClickListener() {
			@Override
			public void onConfirm(String province, String cityName, int cityId) {
				// Keeps the numeric city id for submission; the field only shows the text
				// "province-cityName".
				templeCityId = cityId;
				mTemplePlaceEd.setText(province+"-"+cityName);
				cityDialog.dismiss();
			}

			@Override
			public void onCancel() {
				cityDialog.dismiss();
			}
		});
		// Only the digits 0 to 9 can be typed, while the reported input type stays
		// TYPE_CLASS_TEXT.
		mWxQqEd.setKeyListener(new NumberKeyListener() {

			@Override
			protected char[] getAcceptedChars() {
				return new char[] {
				'0','1','2','3','4','5','6','7','8','9'
				};
			}

			@Override
			public int getInputType() {
				return InputType.TYPE_CLASS_TEXT;
			}
		});
		// Allows digits plus a lower- or upper-case x in the ID field.
		mIdentifiNumEd.setKeyListener(new NumberKeyListener() {

			@Override
			protected char[] getAcceptedChars() {
				return new char[] {
						'0','1','2','3','4','5','6','7','8','9','x','X'
				};
			}

			@Override
			public int getInputType() {
				return InputType.TYPE_CLASS_TEXT;
			}
		});
	}
	/**
	 * Matches only whole strings of 15 or 18 characters: 14 or 17 digits followed by one digit or
	 * ASCII letter. For example, "12345678901234567X" matches, while a 16-character string never
	 * does.
	 */
	public static boolean isValidIdCard(String idCard) {
		String regex = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";
		Pattern pattern = Pattern.compile(regex);
		return pattern.matcher(idCard).matches();
	}

	@OnClick({R.id.temple_auth_temple_place, R.id.title_back, R.id.temple_auth_active_place,
			R.id.temple_auth_identifi_down, R.id.temple_auth_identifi_up, R.id.temple_auth_isagree,
			R.id.temple_auth_organization_code, R.id.title_text1, 2131298143, 2131298144, 2131298147,
			2131298152})
	public void onViewClicked(View view) {
		// Each image view records its target view and slot before opening the picker, so the later
		// upload result lands in the right place.
		switch (view.getId()) {
		case R.id.temple_auth_temple_place: //选择地区
			cityDialog.show();
			break;
		case R.id.title_back:
			finish();
			break;
		case R.id.temple_auth_active_place:
			currentImageView = mActivePlaceIv;
			currentImageIndex = TYPE_ACTIVE_INDEX;
			showImagePicker();
			break;
		case R.id.temple_auth_identifi_down:
			currentImageView = mDownIv;
			currentImageIndex = TYPE_DOWN_INDEX;
			showImagePicker();
			break;
		case R.id.temple_auth_identifi_up:
			currentImageView = mUpIv;
			currentImageIndex = TYPE_UP_INDEX;
			showImagePicker();
			break;
		case R.id.temple_auth_isagree:
			// Flips agreed and swaps the drawable: gx_add_gou1 is shown when not agreed and
			// gx_add_gou2 when agreed.
			if (agreed) {
				mIsagreeView.setBackgroundResource(R.drawable.gx_add_gou1);
				agreed = false;
			} else {
				mIsagreeView.setBackgroundResource(R.drawable.gx_add_gou2);
				agreed = true;
			}
			break;
		case R.id.temple_auth_organization_code:
			currentImageView = mCodeIv;
			// Slot 3 is the organization code photo, matching picUrls[3] in showTempleAuth and in
			// the submit call.
			currentImageIndex = 3;
			showImagePicker();
			break;
		case R.id.title_text1:
			// validateInput also copies the trimmed field values into the member strings that
			// CommitRequest sends, so it must run before the task starts.
			if (validateInput()) {
				commitTask = new CommitRequest()
						.executeOnExecutor(Executors.newCachedThreadPool());
			}
			break;
		}
	}

	/**
	 * Greys the text and disables the field so it can no longer be edited.
	 */
	public void disableEditText(EditText editText) {
		editText.setTextColor(getResources().getColor(R.color.color_88));
		editText.setFocusable(true);
		editText.setEnabled(false);
	}

	/**
	 * 显示提交申请成功对话框
	 */
	private void showCommitSuccessDialog() {
		// Its button finishes the activity, so the user leaves the screen after a successful
		// submit.
		successDialog = new GCDialog(this).loadLayout(R.layout.gcdialog_normal)
				.setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
				.setText(R.id.gcdialog_text2, getString(R.string.commit_success_master))
				.setText(R.id.gcdialog_btn, getString(R.string.know)).setOnClickListener(
						R.id.gcdialog_btn, new OnClickListener() {

							@Override
							public void onClick(View v) {
								finish();
							}
						});
		if (successDialog != null)
			successDialog.show();
	}

	/**
	 * 审核结果显示对话框
	 */
	private void showStatusDialog(String msg) {
		// The button listener is empty, so tapping it just leaves the dialog to the GCDialog's own
		// handling.
		errorDialog = new GCDialog(this)
				.loadLayout(R.layout.gcdialog_normal)
				.setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
				.setText(R.id.gcdialog_text2, msg).setText(R.id.gcdialog_btn, getString(R.string.know))
				.setOnClickListener(R.id.gcdialog_btn, new OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
		if (errorDialog != null)
			errorDialog.show();
	}

	public void showImagePicker() {
		// A new dialog is built on each call and replaces imageDialog, which onDestroy cancels.
		imageDialog = new Dialog(this, R.style.Dialog);
		imageDialog.setContentView(R.layout.dialog_modify_image);
		TextView camera = (TextView) imageDialog.findViewById(R.id.text_photo);
		TextView album = (TextView) imageDialog.findViewById(R.id.text_albums);
		TextView cancel = (TextView) imageDialog.findViewById(R.id.text_cancel);

		camera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imageDialog.dismiss();
				takePhoto();
			}
		});
		album.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imageDialog.dismiss();
				// The album result comes back with requestCode REQUEST_ALBUM and is handled in
				// onActivityResult.
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, REQUEST_ALBUM);
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imageDialog.dismiss();
			}
		});
		imageDialog.setCanceledOnTouchOutside(true);
		Window window = imageDialog.getWindow();
		DisplayMetrics metrics = new DisplayMetrics();
		TempleAuthActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The dialog takes 90% of the screen width and sits at the bottom; on a 1080 px wide
		// screen it is 972 px wide.
		int width = (int) (metrics.widthPixels * 0.9);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = width;
		window.setAttributes(wl);
		imageDialog.getWindow().setGravity(Gravity.BOTTOM);
		imageDialog.show();
	}

	/**
	 * 开启摄像头拍照
	 */
	final void takePhoto() {
		final Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 将拍摄的照片保存到指定路径
		if (isSdCardMounted()) {
			// The camera writes the full picture straight to imagePath, so onActivityResult reads
			// the file there instead of the returned intent.
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
			startActivityForResult(getImageByCamera, REQUEST_CAMERA);
		} else {
			Toast.makeText(this, getString(R.string.not_found_sdcard), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 判断手机设备存储卡状态是否为可用状态
	 * 
	 * @return 是否可用
	 */
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 压缩并保存bitmap
	 * 
	 * @param uri 原始Bitmap的URI
	 * @return 新建的Bitmap
	 */
	private Bitmap compressAndSaveBitmap(Uri uri) {
		// Decodes the image behind uri and writes it to imagePath as JPEG at quality 30. Any
		// failure, including a decode or write error, returns null.
		Bitmap b = null;
		try {
			b = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
			FileOutputStream fos = new FileOutputStream(imagePath);
			b.compress(Bitmap.CompressFormat.JPEG, 30, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			b = null;
		}
		return b;
	}

	/**
	 * 得到拍摄的照片
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so the slot keeps its previous URL.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CAMERA: // 摄像头拍照
				// Decodes the captured file, saves it back to the same path through
				// ChatUtil.saveBitmap and reads the bytes. Without a network connection no upload
				// starts and nothing is shown.
				if (new File(imagePath).exists()) {
					Bitmap bitmap1 = BitmapFactory.decodeFile(imagePath);
					ChatUtil.saveBitmap(bitmap1,imagePath);
					imageBytes = Utils.readFileBytes(imagePath);
					if (Common.isNetworkAvailable(this)) {
						uploadTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(),"");
					}
				}
				break;
			case REQUEST_ALBUM: // 图库图片
				if (data != null) {
					Uri uri = data.getData();
					// Writes the picked image to imagePath through BitmapUtil.compressToFile; the
					// steps after that match the camera branch.
					BitmapUtil.compressToFile(this,uri,imagePath,30);
					if (new File(imagePath).exists()) {
						Bitmap bitmap1 = BitmapFactory.decodeFile(imagePath);
						ChatUtil.saveBitmap(bitmap1,imagePath);
						imageBytes = Utils.readFileBytes(imagePath);
						if (Common.isNetworkAvailable(this)) {
							uploadTask = new UpImage()
									.executeOnExecutor(Executors.newCachedThreadPool(),"");
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * 验证输入
	 */
	private boolean validateInput() {
		// Checks the fields in a fixed order and shows a toast only for the first failure; true is
		// returned only when every check passes.
		boolean result = false;
		templePlace = mTemplePlaceEd.getText().toString().trim();
		templeName = mTempleNameEd.getText().toString().trim();
		contactName = mContactNameEd.getText().toString().trim();
		qqNumber = mWxQqEd.getText().toString().trim();
		idCardNumber = mIdentifiNumEd.getText().toString().trim();
		if (TextUtils.isEmpty(templePlace)) {
			Toast.makeText(this, getString(R.string.input_temple_place), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(templeName)) {
			Toast.makeText(this, getString(R.string.input_temple_name), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(contactName)) {
			Toast.makeText(this, getString(R.string.input_temple_contact_name), Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(qqNumber)) {
			Toast.makeText(this, getString(R.string.temple_auth_hint4), Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(idCardNumber) || !Utils.isIdNumber(idCardNumber)) {
			Toast.makeText(this, getString(R.string.temple_auth_hint5), Toast.LENGTH_SHORT).show();
		} else if (!agreed) {
			Toast.makeText(this, getString(R.string.please_check_temple_agree), Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(picUrls[0])||TextUtils.isEmpty(picUrls[1])
				||(TextUtils.isEmpty(picUrls[2])&&TextUtils.isEmpty(picUrls[3]))) {
			Toast.makeText(this, getString(R.string.tijiao_zhengjian), Toast.LENGTH_SHORT).show();
		} else {
			result = true;
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinds views, closes the dialogs and the city database, and cancels all three tasks. A
		// cancelled AsyncTask skips onPostExecute, so no UI work runs after destroy.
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
		if (imageDialog != null){
			imageDialog.cancel();
		}

		if (successDialog != null) {
			successDialog.cancel();
		}
		if (errorDialog != null){
			errorDialog.cancel();
		}
		if (commitTask != null) {
			commitTask.cancel(true);
			commitTask = null;
		}
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		if (uploadTask!=null) {

			uploadTask.cancel(true);
			uploadTask = null;
		}

	}

	private class UpImage extends AsyncTask<String, String, String> {
		/**
		 * Set on the background thread and shown by showUploadResult when the upload does not
		 * succeed.
		 */
		String errorMsg = "";

		@Override
		protected String doInBackground(String... params) {
			return uploadImage(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showUploadResult(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
		}

		protected String uploadImage(String... params) {
			String result = "";
			try {
				// the upload address is a setting (system property "buddha.upload"), by default https
				String url = System.getProperty("buddha.upload", "https://images.example:7010/") + "?t=11&id=" + MainApplication.sProcessTag
						+ "&f=.jpg";
				// Posts the bytes of imageBytes; a null response means no data came back.
				String responseData = Http.httpImgUrlConnection(url, imageBytes, false);
				if (responseData != null) {
					// The response JSON has a boolean "succeed" and a "msg", which holds the image
					// URL on success or the error text otherwise. Result codes: "10001" success,
					// "10002" refused by the server, "10003" no response, "10004" any exception.
					JSONObject json = new JSONObject(responseData);
					boolean success = json.getBoolean("succeed");
					String data = json.getString("msg");
					if (success) {
						result = "10001";
						// Writes the URL into the slot recorded when the image view was clicked.
						picUrls[currentImageIndex] = data;
					} else {
						result = "10002";
						errorMsg = data;
					}
				} else {
					result = "10003";
					errorMsg = getString(R.string.no_data_error);
				}

			} catch (Exception e) {
				result = "10004";
				errorMsg = getString(R.string.no_data_error_service);
			}
			return result;
		}

		protected void showUploadResult(String result) {
			super.onPostExecute(result);
			try {
				dismissLoading();
				// On success the uploaded URL is loaded into the clicked view; every other code
				// shows errorMsg in a toast.
				if ("10001".equals(result)) {
					ImageLoadingManage.loadImage(picUrls[currentImageIndex],currentImageView);
				} else {
					Toast.makeText(TempleAuthActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
		}
	};

	class GetTempleAuthequest extends AsyncTask<Void, Void, TempleAuthModel> {
		@Override
		protected TempleAuthModel doInBackground(Void... url) {
			return loadTempleAuth(url);
		}

		@Override
		protected void onPostExecute(TempleAuthModel result) {
			showTempleAuth(result);
		}

		protected TempleAuthModel loadTempleAuth(Void... url) {
			try {
				TempleAuthModel templeAuth;
				// With no network the result is null, which leaves an empty, editable form.
				if (!Common.isNetworkAvailable(TempleAuthActivity.this)) {
					return null;
				}
				AppCall call = MasterPost.getTempleAuth();
				// A call counts as successful only when Error is an empty string. Result is
				// serialized back through Gson to get a typed list, and the first entry is used;
				// an empty list throws, is reported, and yields null.
				if (call != null && "".equals(call.Error)) {
					if (call.Result != null) {
						Gson gson = new Gson();
						List<TempleAuthModel> templeAuthModels = gson.fromJson(gson.toJson(call.Result),
								new com.google.gson.reflect.TypeToken<List<TempleAuthModel>>(){}.getType());
						templeAuth = templeAuthModels.get(0);
						return templeAuth;
					}
				}
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
			return null;
		}

		protected void showTempleAuth(TempleAuthModel resultMode) {
			super.onPostExecute(resultMode);
			try {
				// hasSubmitted is true exactly when a record came back.
				if(resultMode == null){
					hasSubmitted = false;
				}else {
					hasSubmitted = true;
				}
				if (resultMode != null) {

					authId = resultMode.getId();
					templeCityId = resultMode.getTempleCityId();
					// Rebuilds the "province-city" text from the local city database: the name of
					// the record's city and the name of its parent id.
					String cityName = cityDao.getNameById(resultMode.getTempleCityId());
					int parent = cityDao.getParentId(resultMode.getTempleCityId());
					String name = cityDao.getCityNameById(parent);
					mTemplePlaceEd.setText(name+"-"+cityName);
					mTempleNameEd.setText(resultMode.getTemple());
					mContactNameEd.setText(resultMode.getRealName());
					mWxQqEd.setText(resultMode.getQq());
					mIdentifiNumEd.setText(resultMode.getIdCard());
					picUrls[0] = resultMode.getIdCardPicUrl1();////身份证上
					picUrls[1] = resultMode.getIdCardPicUrl2();//下
					picUrls[2] = resultMode.getOtherPicUrl1();
					picUrls[3] = resultMode.getOtherPicUrl2();
					ImageLoadingManage.loadImage(picUrls[0],mUpIv);
					ImageLoadingManage.loadImage(picUrls[1],mDownIv);
					ImageLoadingManage.loadImage(picUrls[2],mActivePlaceIv);
					ImageLoadingManage.loadImage(picUrls[3],mCodeIv);
					hasSubmitted = true;
					mTitleText1.setText(getString(R.string.master_auth_eadit));
					// Once a record exists, the temple name can no longer be edited.
					mTempleNameEd.setFocusable(true);
					mTempleNameEd.setEnabled(false);
					// Status 2 shows statusDesc in a dialog and a red master_auth_tip3 tip. Status
					// 1 hides the submit text and locks the form. Any other status shows the red
					// temple_author_reviewed tip.
					if (resultMode.getStatus() == 2) {
						showStatusDialog(resultMode.getStatusDesc());
						mTips.setText(getString(R.string.master_auth_tip3));
						mTips.setTextColor(ContextCompat.getColor(TempleAuthActivity.this,R.color.red));
					} else if (resultMode.getStatus() == 1) {
						mTitleText1.setVisibility(View.GONE);
						mTips.setText(getString(R.string.temple_author_success));
						mTips.setTextColor(ContextCompat.getColor(TempleAuthActivity.this,R.color.color_ffccad52));
						disableEditText(mContactNameEd);
						disableEditText(mIdentifiNumEd);
						disableEditText(mWxQqEd);
						disableEditText(mTempleNameEd);
						mTemplePlaceEd.setTextColor(ContextCompat.getColor(TempleAuthActivity.this,R.color.color_88));
						// Clearing these listeners removes the bound click handlers, so the place
						// dialog and the image pickers can no longer open.
						mTemplePlaceEd.setOnClickListener(null);
						mUpIv.setOnClickListener(null);
						mDownIv.setOnClickListener(null);
						mActivePlaceIv.setOnClickListener(null);
						mCodeIv.setOnClickListener(null);
						mIsagreeView.setOnClickListener(null);
					} else {
						mTips.setText(getString(R.string.temple_author_reviewed));
						mTips.setTextColor(ContextCompat.getColor(TempleAuthActivity.this, R.color.red));
					}
				} else {
					hasSubmitted = false;
					mTitleText1.setText(getString(R.string.submit));
					mTempleNameEd.setFocusable(true);
					mTempleNameEd.setEnabled(true);
				}

			} catch (Exception e) {
				ExCatch.reportException(e);
			}
		}
	};

	private class CommitRequest extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... url) {
			return submitAuth(url);
		}

		@Override
		protected void onPostExecute(String result) {
			showSubmitResult(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
		}

		protected String submitAuth(Void... url) {
			String result = null;
			try {
				AppCall call;
				// Without a loaded record a new application is posted; with one, ModifyTempleAuth
				// sends the same fields together with authId.
				if (!hasSubmitted) {
					call = MasterPost.postTempleAuth(templeName, templeCityId, contactName,
							idCardNumber,qqNumber,picUrls[0],picUrls[1],picUrls[2],picUrls[3]);
				} else {
					//修改入驻申请
					if (authId > -1) {
						call = MasterPost.ModifyTempleAuth(authId,templeName, templeCityId, contactName,
								idCardNumber,qqNumber,picUrls[0],picUrls[1],picUrls[2],picUrls[3]);
					} else {
						// Returning null here makes showSubmitResult only dismiss the loading
						// view, with no message.
						return null;
					}

				}

				if (call != null) {
					// Gives "" on success or the error text on failure; it stays null if the call
					// is null or throws.
					result = TextUtils.isEmpty(call.Error) ? "" : call.Error;
				}
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
			return result;
		}

		protected void showSubmitResult(String result) {
			super.onPostExecute(result);
			try {
				dismissLoading();
				// A null result only dismisses loading, an empty one opens the success dialog, and
				// any other text is shown in a toast.
				if (result != null) {
					if (TextUtils.isEmpty(result)) {
						showCommitSuccessDialog();
					} else {
						Toast.makeText(TempleAuthActivity.this, result, Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
		}
	};
}
