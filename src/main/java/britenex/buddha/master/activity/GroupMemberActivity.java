/*
 * Shows the profile card of one group member, passed in as string extras, and lets the viewing
 * user act on that member according to two role codes: toggle admin, remove from the group, mute
 * for a chosen span, open their profile, or start a private chat. onCreate binds the views, fills
 * the title bar, then calls loadIntentData, which fills the card and decides which action rows are
 * visible. Each action sends a network request on an AsyncTask and applies the result on the main
 * thread; the task fields are kept so onDestroy can cancel them. memberCode and groupId, read from
 * the intent, are shared by every request.
 */
package britenex.buddha.master.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Group;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 群成员设置activity
 */

public class GroupMemberActivity extends BaseActivity {
	private static final String TAG = "GroupMemberActivity";

	@Bind(R.id.group_member_handtext)
	TextView mGroupMemberHandtext;

	@Bind(R.id.group_member_img_user_photo)
	ImageView mGroupMemberImgUserPhoto;

	@Bind(R.id.group_member_city)
	TextView mGroupMemberCity;

	@Bind(R.id.group_member_sex)
	TextView mGroupMemberSex;

	@Bind(R.id.group_member_age)
	TextView mGroupMemberAge;

	@Bind(R.id.group_member_time)
	TextView mGroupMemberTime;

	@Bind(R.id.group_member_signfaith)
	TextView mGroupMemberSignfaith;

	@Bind(R.id.group_member_manage)
	ImageView mGroupMemberManage;

	@Bind(R.id.group_member_delete)
	TextView mGroupMemberDelete;

	@Bind(R.id.group_member_send)
	TextView mGroupMemberSend;

	@Bind(R.id.group_member_setadminrl)
	RelativeLayout mGroupMemberSetadminrl;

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

	@Bind(R.id.group_member_speak_layout)
	RelativeLayout mSpeakLayout;

	@Bind(R.id.group_member_speak_time)
	TextView mSpeakTimeTv;

	@Bind(R.id.group_member_speak_line)
	View mSpeakLineView;

	private CityDao cityDao;
	/**
	 * Role code from the GroupClassId extra; with groupClass it picks which action rows are shown.
	 */
	private int groupClassId;// 200代表管理员
	/**
	 * Role code from the groupClass extra; only 100 and 200 unlock any management row.
	 */
	private int groupClass;
	private int groupId;
	/**
	 * Set in onClick from isAdmin just before the admin task starts, and read by that task in the
	 * background.
	 */
	private int adminState;
	private String memberCode;
	/**
	 * Starts from groupClassId and changes only after a successful admin request, so the next tap
	 * asks for the opposite state.
	 */
	private boolean isAdmin;// 是否管理员

	// 异步
	private AsyncTask<Void, Void, Boolean> delUserTask;

	private AsyncTask<Void, Void, Boolean> setAdminTask;

	private AsyncTask<Void, Void, UserInfo> getUserInfoTask;

	/**
	 * Only one timer is held; startSpeakCountdown replaces or clears it and onDestroy cancels it.
	 */
	private CountDownTimer speakTimer;
	private GCDialog forbidSpeakDialog;
	/**
	 * Last span passed to startSpeakCountdown, reset to 0 when the timer finishes.
	 */
	long speakTimeLeft;

	/**
	 * Holds the last mute request started from the duration dialog.
	 */
	AsyncTask<String, Void, String> forbidSpeakTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_member);
		// Binding must follow setContentView, because the views are looked up in that layout, and
		// it must come before loadIntentData, which writes into the bound fields.
		ButterKnife.bind(this);

		initTitleBar();

		loadIntentData();
		initData();

	}

	/**
	 * 功能:设置顶部标题栏相关信息<br>
	 * 约束:0
	 */
	private void initTitleBar() {
		mTitleName.setText(getString(R.string.user_data));
		// Only the title text is shown on this screen; both title icons and the text action are
		// hidden.
		mTitleImg1.setVisibility(View.GONE);
		mTitleImg2.setVisibility(View.GONE);
		mTitleText1.setVisibility(View.GONE);
	}

	/**
	 * 功能:初始化数据<br>
	 * 约束:0
	 */
	private void initData() {
	}

	/**
	 * 功能:从上一页面把需要的数据读取过来<br>
	 * 约束:0
	 */
	private void loadIntentData() {
		// Everything runs inside one try: if an extra is missing or not a number, the exception is
		// reported and every later step is skipped, including the visibility rules and creating
		// the mute dialog.
		try {
			cityDao = CityDao.getInstance(this);
			Intent intent = getIntent();
			// 获取宗亲名片相关信息
			String userName = intent.getStringExtra("Name");
			String userHeader = intent.getStringExtra("FaceImageCode");
			// CityId and Sex arrive as strings; Integer.parseInt throws on null or non-numeric
			// text.
			int userCity = Integer.parseInt(intent.getStringExtra("CityId"));
			int userSex = Integer.parseInt(intent.getStringExtra("Sex"));
			String userAge = intent.getStringExtra("BirthDay");
			String userTime = intent.getStringExtra("CreateTime");
			String userSignFaith = intent.getStringExtra("SignFaith");
			memberCode = intent.getStringExtra("Code");
			groupId = Integer.parseInt(intent.getStringExtra("mGroupId"));
			groupClassId = Integer.parseInt(intent
					.getStringExtra("GroupClassId"));
			groupClass = Integer.parseInt(intent.getStringExtra("groupClass"));

			// 设置名字和头像
			mGroupMemberHandtext.setText(userName);
			ImageLoadingManage.loadImage(userHeader, mGroupMemberImgUserPhoto);
			String city = "";
			// 城市ID为0时显示空格
			if (userCity == 0) {
				city = " ";
			} else {
				// 设置城市
				city = cityDao.getNameById(userCity);
				// A nonzero id is shown as the name of its parent entry, a space, then the city
				// name.
				int parentId = cityDao.getParentId(userCity);
				String province = cityDao.getCityNameById(parentId);
				city = province + " " + city;
			}
			mGroupMemberCity.setText(city);
			// 设置性别
			String sex = SexUtil.getSexText(GroupMemberActivity.this, userSex);
			mGroupMemberSex.setText(sex);

			// 设置年龄
			int age = DateUtil.getAge(userAge);
			// The age is worked out from the BirthDay string and followed by the localized years
			// suffix.
			mGroupMemberAge.setText(age + getString(R.string.sui));

			// 设置注册时间
			// 将传递过来的时间字符串的后9位截取掉
			String time = userTime.substring(0, userTime.length()
					- 9);
			// Dropping the last nine characters turns a 19-character date-space-time text into its
			// first 10 characters, the date part; a string shorter than nine characters makes
			// substring throw.
			mGroupMemberTime.setText(time);

			// 设置用户签名
			mGroupMemberSignfaith.setText(userSignFaith);

			// 根据状态设置是否显示设置和删除
			if (groupClassId == 200) {
				isAdmin = true;
			} else {
				isAdmin = false;
			}
			// The viewer's own card hides every action row, send included. Only this branch
			// changes the send row; in every other branch it keeps its layout visibility.
			if (memberCode.equals(MainApplication.userInfo.getCode())) {
				mGroupMemberSetadminrl.setVisibility(View.GONE);
				mGroupMemberDelete.setVisibility(View.GONE);
				mGroupMemberSend.setVisibility(View.GONE);
				mSpeakLineView.setVisibility(View.GONE);
				mSpeakLayout.setVisibility(View.GONE);
			} else if (groupClass == 100 && groupClassId == 200) {
				// 可以设置管理人员和剔除，以及禁言
				mGroupMemberSetadminrl.setVisibility(View.VISIBLE);
				mGroupMemberDelete.setVisibility(View.VISIBLE);
				// Only the two groupClass 100 branches set the manage icon's selected state:
				// selected when groupClassId is 200, not selected when it is 900. Other branches
				// leave the icon as the layout had it.
				mGroupMemberManage.setSelected(true);
				mSpeakLineView.setVisibility(View.VISIBLE);
				mSpeakLayout.setVisibility(View.VISIBLE);
			} else if (groupClass == 100 && groupClassId == 900) {
				// 可以设置管理人员和剔除，以及禁言
				mGroupMemberSetadminrl.setVisibility(View.VISIBLE);
				mGroupMemberDelete.setVisibility(View.VISIBLE);
				mGroupMemberManage.setSelected(false);
				mSpeakLineView.setVisibility(View.VISIBLE);
				mSpeakLayout.setVisibility(View.VISIBLE);
			} else if (groupClass == 200 && groupClassId == 100) {
				// 只能发信息
				mGroupMemberSetadminrl.setVisibility(View.GONE);
				mGroupMemberDelete.setVisibility(View.GONE);
				mSpeakLineView.setVisibility(View.GONE);
				mSpeakLayout.setVisibility(View.GONE);
			} else if (groupClass == 200 && groupClassId == 200) {
				// 只能发信息
				mGroupMemberSetadminrl.setVisibility(View.GONE);
				mGroupMemberDelete.setVisibility(View.GONE);
				mSpeakLineView.setVisibility(View.GONE);
				mSpeakLayout.setVisibility(View.GONE);
			} else if (groupClass == 200 && groupClassId == 900) {
				// 可以踢出
				mGroupMemberSetadminrl.setVisibility(View.GONE);
				mGroupMemberDelete.setVisibility(View.VISIBLE);
				mSpeakLineView.setVisibility(View.GONE);
				mSpeakLayout.setVisibility(View.GONE);
			} else {
				// 无权设置管理、踢出和禁言
				mGroupMemberSetadminrl.setVisibility(View.GONE);
				mGroupMemberDelete.setVisibility(View.GONE);
				mSpeakLineView.setVisibility(View.GONE);
				mSpeakLayout.setVisibility(View.GONE);
			}
			// The dialog is built once per screen and reused for each mute.
			initForbidSpeakDialog();
		} catch (Exception e) {
			ExCatch.reportException(e);
		}

	}

	/**
	 * 功能:初始化禁言弹框<br>
	 * 约束:0
	 */
	private void initForbidSpeakDialog() {
		forbidSpeakDialog = new DialogManage().showDurationDialog(this,
				new DialogManage.OnTime2ClickListener() {
					@Override
					public void onTimeSelected(String day, String hour,
											   String minute) {
						// 把当前时间转化为时间戳，然后加上所选时长（天、时、分）；未转动的轮为空，按0计
						long stamp = DateUtil.parseTime(DateUtil.getNowDateTime(),
								DateUtil.FORMAT_SECOND)
								+ Long.parseLong("0" + day.trim()) * 24L * 60L * 60L * 1000L
								+ Long.parseLong("0" + hour.trim()) * 60L * 60L * 1000L
								+ Long.parseLong("0" + minute.trim()) * 60L * 1000L;
						// The deadline is now plus the chosen span, sent as a seconds-format
						// string on a new thread pool. For example, day "1", hour "" and minute
						// "30" parse as 1, 0 and 30 and add 86,400,000 + 0 + 1,800,000 =
						// 88,200,000 ms.
						forbidSpeakTask = new ForbidSpeakPost().executeOnExecutor(
								Executors.newCachedThreadPool(),DateUtil.formatTime(stamp,DateUtil.FORMAT_SECOND));
					}
				});
	}

	/**
	 * 功能:起动禁言结束时间计时<br>
	 * 约束:0
	 */
	public void startSpeakCountdown(long timeLeft) {
		try {
			// A timeLeft of 0 stops and drops any running timer; any other value starts a new
			// timer that lasts timeLeft ms.
			this.speakTimeLeft = timeLeft;
			if (timeLeft == 0) {
				if (speakTimer != null) {
					speakTimer.cancel();
					speakTimer = null;
				}
			} else {
				// Ticks once per second and writes the remaining minutes, rounded up, into the mute row.
				speakTimer = new CountDownTimer(timeLeft, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						// Adding 59,999 before dividing rounds up: 61,000 ms gives 2 minutes,
						// 60,000 gives 1, and 1 ms still gives 1, so the label never reads 0 while
						// time remains.
						mSpeakTimeTv.setText(DateUtil.formatRemainingTime(GroupMemberActivity.this,(millisUntilFinished + 59999) / 60000));
					}

					@Override
					public void onFinish() {
						try {
							// Only the stored value is cleared; the label keeps its last text.
							speakTimeLeft = 0;
						} catch (Exception e) {
							ExCatch.reportException(e);
						}
					}
				}.start();
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}
	@OnClick({ R.id.title_back, R.id.group_member_manage,
			R.id.group_member_delete, R.id.group_member_img,
			R.id.group_member_send, R.id.group_member_speak_layout })
	public void onClick(View v) {
		// Each case matches one id wired in the binder; the group_member_img id has no field and
		// only opens the member's profile.
		switch (v.getId()) {
		case R.id.group_member_speak_layout:
			// Opens the duration picker built in initForbidSpeakDialog; choosing a span there
			// sends the mute request.
			forbidSpeakDialog.show();
			break;
		case R.id.title_back:
			finish();
			break;

		case R.id.group_member_manage:
			// The network-dependent actions do nothing, with no message, when
			// Common.isNetworkAvailable reports no connection.
			if(Common.isNetworkAvailable(this)) {
				// The request asks for the opposite of the current state: 0 when the member is
				// admin, 1 otherwise.
				if (isAdmin) {
					adminState = 0;
				} else {
					adminState = 1;
				}
				setAdminTask = new SetGroupAdminRequest().executeOnExecutor(Executors.newCachedThreadPool());
			}
			break;
		case R.id.group_member_delete:
			if(Common.isNetworkAvailable(this)) {
				delUserTask = new DelGroupUserRequest().executeOnExecutor(Executors.newCachedThreadPool());
			}
			break;
		case R.id.group_member_img:
			Utils.startUserCenter(this, memberCode);
			break;
		case R.id.group_member_send:
			if(Common.isNetworkAvailable(this)) {
				getUserInfoTask = new GetUserInfo()
						.executeOnExecutor(Executors.newCachedThreadPool());
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Unbinding clears the view fields; the tasks cancelled below then get onCancelled
			// instead of onPostExecute, which would use those fields.
			ButterKnife.unbind(this);
			if (speakTimer != null) {
				speakTimer.cancel();
				speakTimer = null;
			}
			if (cityDao != null) {
				cityDao.close();
			}
			// cancel(true) also interrupts a request still running, and clearing the field drops
			// the reference to the task.
			if (delUserTask != null) {
				delUserTask.cancel(true);
				delUserTask = null;
			}

			if (setAdminTask != null) {
				setAdminTask.cancel(true);
				setAdminTask = null;
			}
			if (getUserInfoTask != null) {
				getUserInfoTask.cancel(true);
				getUserInfoTask = null;
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}

	/**
	 * 功能:设置管理员<br>
	 * 约束:0
	 */
	private class SetGroupAdminRequest extends
			AsyncTask<Void, Void, Boolean> {
		/**
		 * Copy of adminState taken when the request is sent, so onPostExecute applies the value
		 * actually sent even if a later tap changed adminState.
		 */
		private int pendingAdmin;

		@Override
		protected Boolean doInBackground(Void... params) {
			// 设置一个标志 设置还是取消管理 0表示取消 1表示设置
			pendingAdmin = adminState;
			AppCall call = Group.setGroupAdmin(memberCode, groupId,adminState);
			// Success means a non-null response whose Error equals the empty string; anything else
			// counts as failure and leaves the screen unchanged.
			return call != null && "".equals(call.Error);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			try {
				if (result == null || !result) {
					return;
				}
				if (pendingAdmin == 0) {
					mGroupMemberManage.setSelected(false);
					isAdmin = false;
				} else {
					mGroupMemberManage.setSelected(true);
					isAdmin = true;
				}
				// 本地更新
				EventBus.getDefault().post(new EventBusMessage(187));
				 setResult(41, getIntent());
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
		}
	}

	/**
	 * 功能:删除成员<br>
	 * 约束:0
	 */
	private class DelGroupUserRequest extends
			AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				AppCall call = Group.delGroupUser(memberCode, groupId);
				return call != null && "".equals(call.Error);
			} catch (Exception e) {
				ExCatch.reportException(e);
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			try {
				if (result == null || !result) {
					return;
				}
				// The result is set before finish so the caller receives code 41, and the event
				// carries memberCode to tell listeners which member was removed.
				setResult(41, getIntent());
				EventBus.getDefault().post(new EventBusMessage(284,memberCode));
				finish();
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
		}
	}


	/**
	 * 获取用户信息
	 */
	private class GetUserInfo extends AsyncTask<Void, Void, UserInfo> {

		@Override
		protected UserInfo doInBackground(Void... params) {
			try {
				AppCall call = User.getUserInfo(memberCode);
				if (call != null && "".equals(call.Error)) {
					Gson json = new Gson();
					// Converts Result, whatever type it holds, into a UserInfo by writing it to
					// JSON with Gson and parsing it back.
					return json.fromJson(json.toJson(call.Result),
							UserInfo.class);
				}
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(UserInfo userInfo) {
			super.onPostExecute(userInfo);
			try {
				// A null result, whether from a failed call or a caught exception, opens nothing.
				if (userInfo != null) {
					Intent intent = new Intent(GroupMemberActivity.this,
							ChatP2PActivity.class);
					Bundle bundle = new Bundle();
					ChatMessageBean chatMessageBean = new ChatMessageBean();
					chatMessageBean
							.setFaceImageCode(userInfo.getFaceImageCode());
					chatMessageBean.setName(userInfo.getName());
					chatMessageBean.setSendName(userInfo.getName());
					chatMessageBean.setUnReadNums(0L);
					chatMessageBean.setMyUserCode(MainApplication.userInfo
							.getCode());
					chatMessageBean.setSendCode(userInfo.getCode());
					// The chat screen gets a Bundle under the extra "item" that holds the bean
					// under the key "item"; the unread count starts at 0 and the sender is the
					// fetched member.
					bundle.putSerializable("item", chatMessageBean);
					intent.putExtra("item", bundle);
					startActivity(intent);
				}
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
		}
	}
	class ForbidSpeakPost extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// Runs the post on the background thread and hands its error text to onPostExecute.
			return sendForbidSpeak(params);
		}

		@Override
		protected void onPostExecute(String error) {
			// onPostExecute runs on the main thread, so showing a Toast from here is allowed.
			showForbidResult(error);
		}

		protected String sendForbidSpeak(String... params) {
			String error = "";
			try {

				// DataHandle sends the prepared post call and keeps any error message, which
				// getErrorToast returns; an exception is reported and turned into an empty string.
				DataHandle<String> dataHandle = new DataHandle<String>("");
				Object[] postCall = AppCallPost.groupForbidSpeak(groupId,
						memberCode, params[0]);
				Type type = new TypeToken<String>() {
				}.getType();
				dataHandle.appCallPost(postCall, type);
				error = dataHandle.getErrorToast();

			} catch (Exception e) {
				ExCatch.reportException(e);
				error = "";
			}
			return error;
		}

		/**
		 * 功能:显示禁言结果<br>
		 * 约束:0
		 */
		protected void showForbidResult(String error) {
			super.onPostExecute(error);
			try {
				// Only an empty error shows the success toast; a non-empty error shows nothing
				// here.
				if (TextUtils.isEmpty(error)) {
					Toast.makeText(GroupMemberActivity.this,
							getString(R.string.forbid_speak_success),
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
		}
	}

}
