/*
 * Shows one group's chat: stored messages are loaded from ChatMessageDao a page at a time,
 * messages arriving over EventBus are appended, and the user can send text, photo and voice
 * messages. Each outgoing message goes into the adapter first with state 1. An AsyncTask then
 * sends it, sets state 2 on success or 3 on failure, and saves it. SendMessageAsy handles text;
 * SendFile uploads the bytes first. Paging lives in totalPages and currentPage, which
 * GetDataFromDbByPager reads and loadMoreData counts down. localFilePath is shared by the camera,
 * album, recorder and event paths and must be set before sendFileMessage reads it.
 */
package britenex.buddha.master.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.adapter.MasterGroupChatAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.Chat;
import britenex.buddha.appCenter.CustomParameterAppCall;
import britenex.buddha.appCenter.Group;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatUtil;
import britenex.buddha.chat.UdpHeartBeat;
import britenex.buddha.chat.UdpSocketClient;
import britenex.buddha.chat.activity.GroupDetailActivity;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.view.GXAudioText;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.bean.NoticeBean;
import britenex.buddha.master.db.NoticeDao;
import britenex.buddha.master.view.IsSpackDialog;
import britenex.buddha.talk.publish.AlbumActivity;
import britenex.buddha.talk.publish.Bimp;
import britenex.buddha.userInterface.FaceRelativeLayout2;
import britenex.buddha.userInterface.XpullToLoadMoreListView.XCPullToLoadMoreListView;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.RingUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Screen for one group chat. The group comes from the "item" bundle extra read in initView, and
 * onNewIntent reloads the data setup for a new intent.
 */
public class MasterGroupChatActivity extends BaseActivity{
	/**
	 * Rows per page, used both for the page count and for the query offset. With 23 stored
	 * messages, 23 / 10 = 2 with remainder 3, so there are 3 pages.
	 */
	public  static int PAGE_SIZE = 10;

	private static final String TAG = "MasterGroupChatSActivity";

	@Bind(R.id.faceRelativeLayout2)
	FaceRelativeLayout2 faceRelativeLayout2;
	@Bind(R.id.arrow)
	View arrow;
	@Bind(R.id.audio)
	GXAudioText mAudio;
	@Bind(R.id.show_audio)
	ImageView mShowAudio;
	@Bind(R.id.talk_detail_reply_edit)
	EditText mEtContent;
	@Bind(R.id.camera)
	ImageView mCamera;
	@Bind(R.id.photo)
	ImageView mPhoto;
	@Bind(R.id.more)
	ImageView mMore;
	@Bind(R.id.talk_detail_expression)
	ImageView mTalkDetailExpression;
	@Bind(R.id.send_message)
	TextView mSendMessage;
	@Bind(R.id.ll_faceChoose)
	RelativeLayout mLlFaceChoose;
	@Bind(R.id.more_menu)
	LinearLayout mMoreMenu;
	@Bind(R.id.edit_text)
	LinearLayout mEditText;
	@Bind(R.id.vp_contains)
	ViewPager mVpContains;
	private NoticeBean notice;
	@Bind(R.id.master_team_chat_notice)
	LinearLayout mMasterTeamChatNotice;
	@Bind(R.id.master_team_chat_notice_img)
	ImageView mMasterTeamChatNoticeImg;
	@Bind(R.id.master_team_chat_notice_time)
	TextView mMasterTeamChatNoticeTime;
	@Bind(R.id.master_team_chat_notice_txt)
	TextView mMasterTeamChatNoticeTxt;
	@Bind(R.id.ll_tv_content)
	LinearLayout mLlTvContent;
	@Bind(R.id.iv_image)
	LinearLayout mIvImage;

	@Bind(R.id.listView)
	XCPullToLoadMoreListView mPTLListView;
	@Bind(R.id.title_name)
	TextView mTitleName;
	@Bind(R.id.title_text1)
	TextView mTitleText1;
	@Bind(R.id.title_back)
	ImageView mTitleBack;
	@Bind(R.id.title_img1)
	ImageView mTitleImg1;
	@Bind(R.id.title_img2)
	ImageView mTitleImg2;
	@Bind(R.id.title_view)
	View mTitleView;
	private ListView listView;
	// 群类型Id
	private int groupClassId;
	@Bind(R.id.no_chat_record)
	View noChatRecord;
	private String groupId;
	/**
	 * Filled from the intent in initView. userCode stays null when MainApplication.userInfo is
	 * null.
	 */
	private String groupFaceImageCode,groupName,faceImageCode,userCode;
	/**
	 * Created by preloadDialog in onCreate. Both send tasks set its message and show it for three
	 * seconds when a send fails.
	 */
	IsSpackDialog errorDialog;
	/**
	 * Kept so onDestroy can cancel the running page query. Each new query overwrites it.
	 */
	AsyncTask<Intent, Void, List<ChatMessageBean>> pagerTask;
	private AsyncTask<Void, Void, Integer> groupClassTask;
	private  AsyncTask<Void, Void, List<NoticeBean>> noticeTask;
	private int pageIndex = 1;
	/**
	 * Set by the first completed page query, so that only this first completion triggers one more
	 * page and the list opens with up to two pages.
	 */
	private boolean initialLoadDone;
	/**
	 * Path of the file to send. openCamera, getBitmapFromUri, the type 67 event, the recorder
	 * callback and startRecording set it; sendFileMessage and onActivityResult read it.
	 */
	String localFilePath;
	public int totalPages;
	/**
	 * 1-based page the next query reads. GetDataFromDbByPager sets it to totalPages and
	 * loadMoreData decrements it. At construction totalPages is still 0.
	 */
	int currentPage = totalPages;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_master_group_chat);
		// Views must be bound before initView touches them.
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		initView();
		initSocket();
		// The DAO has to exist before GetDataFromDbByPager counts messages, and that count also
		// needs the groupId that initView sets.
		initDao();
		GetDataFromDbByPager();
		// The "cancelNotice" flag stays true while this screen lives; onDestroy sets it back to
		// false.
		SpUtil.putBoolean(this,"cancelNotice",true);
		RingUtils.cancelNotification();
		preloadDialog();
		setListeners();
		EventBus.getDefault().post(new EventBusMessage(83));
	}

	private void setListeners() {
		// When the recorder widget reports a finished clip, its path and length are kept and the
		// file is sent at once as type 3. An empty path sends nothing.
		mAudio.setOnPathCallBack(new GXAudioText.PathCallBack() {

			@Override
			public void onPathReady(String path, int second) {
				localFilePath = path;
				recordSeconds = second;
				if (!TextUtils.isEmpty(localFilePath)) {
					sendFileMessage(Utils.readFileBytes(localFilePath), 3);
				}
			}

		});

		mEtContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				faceRelativeLayout2.initData(mEtContent);// 内置图片的智能匹配

			}
		});

		// The panel itself inserts a chosen face, or deletes one, at the cursor of mEtContent.
		faceRelativeLayout2.setOnClick(new FaceRelativeLayout2.OnClick() {

			@Override
			public void onReplyEditClick() {
			}

			@Override
			public void onExpressionVisibilityChanged(int visibility) {
			}
		});

	  }
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// On a press outside the focused EditText the keyboard is hidden, and the press still goes
		// through normal dispatch. Every other action goes to the window first and falls back to
		// onTouchEvent when the window does not consume it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			View view = getCurrentFocus();
			if (isTouchOutsideEditText(view, ev)){
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null){
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);

		} else {
			if (getWindow().superDispatchTouchEvent(ev))
			{
				return true;
			}
			return onTouchEvent(ev);
		}
	}
	/**
	 * 判断当前点击位置是否在输入框区域外
	 *
	 * @param v 当前获得焦点的控件
	 * @param event 触摸事件
	 * @return 是否点在输入框外
	 */
	public boolean isTouchOutsideEditText(View v, MotionEvent event) {
		// Only a focused EditText counts. For null or any other view the answer is false, so the
		// keyboard is left alone. The bounds use strict inequalities, so a touch exactly on an
		// edge counts as outside.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
	private void preloadDialog() {
		// Shows and dismisses the dialog once at start. After this, the send tasks only change its
		// message and show it again.
		errorDialog = new IsSpackDialog(this);
		errorDialog.show();
		errorDialog.dismiss();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent lets initView read the new group from this intent. The next steps repeat
		// onCreate's data setup for that group.
		setIntent(intent);
		initView();
		initSocket();
		initDao();
		GetDataFromDbByPager();
	}
	UdpSocketClient socketClient;
	UdpHeartBeat heartBeat;
	private void initSocket() {
		try {
			// Both clients come from getInstance. A failure is only printed and leaves the fields
			// as they were.
			socketClient = UdpSocketClient.getInstance(this);
			heartBeat = UdpHeartBeat.getInstance(this);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	ChatMessageDao chatMessageDao;
	/**
	 * 初始化数据
	 *
	 */
	public void GetDataFromDbByPager() {
		// This is ceiling division. With 23 messages, 23 / 10 = 2 and the remainder 3 adds a page,
		// so totalPages = 3. With 20 messages it stays 2, and with 0 it is 0.
		long count = chatMessageDao.countGroupMessages(groupId);
		totalPages = (int) (count / PAGE_SIZE);
		if (count % PAGE_SIZE != 0 ) {
			totalPages++;
		}
		// The first query reads the last page, which holds the newest messages. Older pages come
		// in through loadMoreData.
		currentPage = totalPages;
		pagerTask = new GetDataFromDbByPager().executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
		// Marks the group's messages read for this user right away, while the query is still
		// running on the thread pool.
		chatMessageDao.markGroupRead(userCode,groupId);
	}
	public  void initDao(){
		chatMessageDao = new ChatMessageDao(this);
		noticeDao = new NoticeDao(this);
	}
	private NoticeDao noticeDao;
	MasterGroupChatAdapter adapter;
	private void initView() {
		mTitleImg2.setVisibility(View.GONE);
		mTitleText1.setVisibility(View.GONE);
		mTitleImg1.setImageResource(R.drawable.group_chat_black_bold);
		listView = mPTLListView.getListView();

		// The intent must carry a bundle "item" holding a ChatMessageBean. groupId is that bean's
		// GroupId as text.
		Bundle bundle = getIntent().getBundleExtra("item");
		ChatMessageBean chatMessage = (ChatMessageBean) bundle.getSerializable("item");
		faceImageCode = chatMessage.getFaceImageCode();
		groupName =  chatMessage.GroupName;
		groupId = chatMessage.GroupId+"";
		groupFaceImageCode = chatMessage.FaceImageCode;
		mTitleName.setText(groupName);
		if (MainApplication.userInfo != null) {
			userCode = MainApplication.userInfo.getCode();
		}
		// Each call builds a new adapter and sets it on the list, so a reload after onNewIntent
		// starts from an empty view.
		adapter = new MasterGroupChatAdapter(this,chatMessage,null);
		adapter.setOnItemClickListener(new MasterGroupChatAdapter.OnItemClick() {
			@Override
			public void onItemClick(ChatMessageBean bean) {
			}
		});
		listView.setAdapter(adapter);
		listView.setSelection(listView.getBottom());
		mPTLListView.setOnRefreshListener(refreshListener);
		//取消点击输入框立即弹出键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mEtContent, InputMethodManager.SHOW_FORCED);
		imm.hideSoftInputFromWindow(mEtContent.getWindowToken(),0);
		// Keeps the keyboard hidden when the screen opens, even though mEtContent takes focus
		// next.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		mEtContent.requestFocus();
		// Voice bubbles play through playAudio, using the message's local file path.
		adapter.setOnAudioClickListener(new MasterGroupChatAdapter.OnAudioClick() {
			@Override
			public void onAudioClick(int type, ChatMessageBean bean, ImageView animationView) {
				playAudio(type, bean.getLocalPath(), animationView);
			}
		});
		// The class id is requested only when a network is available. Otherwise groupClassId keeps
		// 0, and that is the value GroupDetailActivity receives.
		if (Common.isNetworkAvailable(this)) {
			groupClassTask = new GetGroupClassIdRequest().executeOnExecutor(Executors
					.newCachedThreadPool());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each task is cancelled with interruption and cleared, and the player is released. Any
		// exception here is reported, not thrown.
		try {
			ButterKnife.unbind(this);
			EventBus.getDefault().unregister(this);
			SpUtil.putBoolean(this,"cancelNotice",false);
			if (null != pagerTask) {
				pagerTask.cancel(true);
				pagerTask = null;
			}
			if(null != noticeTask){
				noticeTask.cancel(true);
				noticeTask = null;
			}
			if (null != groupClassTask) {
				groupClassTask.cancel(true);
				groupClassTask = null;
			}
			if (null != sendFileTask) {
				sendFileTask.cancel(true);
				sendFileTask = null;
			}
			if (null != sendMessageTask) {
				sendMessageTask.cancel(true);
				sendMessageTask = null;
			}
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}catch (Exception e){
			ExCatch.reportException(e);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			// Back posts event type 74 before closing, the same as the title back button, and
			// consumes the key.
			case KeyEvent.KEYCODE_BACK:
				EventBus.getDefault().post(new EventBusMessage(74));
				finish();
				return true;
			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@OnClick({R.id.show_audio, R.id.send_message, R.id.title_back, R.id.title_img1, R.id.more,
			R.id.camera, R.id.photo,R.id.ll_tv_content})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_tv_content:
				try {
					// Closing the banner saves the notice with closed set, so MasterNoticeRequest
					// keeps it hidden after later fetches.
					mMasterTeamChatNotice.setVisibility(View.GONE);
					notice.setClosed(true);
					noticeDao.save(notice);
				}catch (Exception e){
					ExCatch.reportException(e);
				}
				break;
		case R.id.camera:
			checkCameraPermission();
			break;
		case R.id.photo:
			openAlbum();
			break;
		case R.id.more:
			// Opening the extra menu leaves audio mode and hides the face panel and the keyboard.
			// Tapping again only hides the menu.
			if (moreMenuShown) {
				mMoreMenu.setVisibility(View.GONE);
				moreMenuShown = false;
			} else {
				mEtContent.requestFocus();
				mMoreMenu.setVisibility(View.VISIBLE);
				moreMenuShown = true;
				setAudioMode(false);
				faceRelativeLayout2.hideFacePanel();// 隐藏表情
				KeyBoardUtils.hideKeyboard(mEtContent,this);
			}
			break;
		case R.id.show_audio:
			if (audioMode) {
				// Leaving audio mode shows the keyboard and puts the cursor after the existing
				// text.
				setAudioMode(false);
				KeyBoardUtils.showKeyboard(mEtContent, this);
				mEtContent.requestFocus();
				mEtContent.setSelection(mEtContent.getText().length());
			} else {
				// On API level M and later, if RECORD_AUDIO is missing, the permission is
				// requested and the mode stays unchanged; the user has to tap again after granting
				// it.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
					if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.RECORD_AUDIO },
								1);
						return;
					}
				}
				setAudioMode(true);
				mMoreMenu.setVisibility(View.GONE);
				moreMenuShown = false;
				faceRelativeLayout2.hideFacePanel();// 隐藏表情
				KeyBoardUtils.hideKeyboard(mEtContent,this);
			}
			break;
		case R.id.send_message:
			try {
				// Text is trimmed, and blank input only shows a toast.
				String content = mEtContent.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					Toast.makeText(this, getString(R.string.please_input_content), Toast.LENGTH_SHORT)
							.show();
				} else {
					// The local copy carries msgId -1, state 1 and the local time, and is shown at
					// once. SendMessageAsy later swaps in the server time and sets state 2 or 3.
					ChatMessageBean file = new ChatMessageBean();
					file.setMyUserCode(userCode);
					file.setContent(content);
					file.setSendCode("");
					// groupId must be numeric text. If parsing fails, the catch below reports it
					// before anything is added or sent.
					file.GroupId = Integer.parseInt(groupId);
					file.GroupName = groupName;
					file.setIsFromMe(true);
					file.setMsgId(-1);
					// 界面刷新需数据库刷新所需
					file.setIsRead(true);
					file.setState(1);
					if (!TextUtils.isEmpty(faceImageCode)) {
						file.setFaceImageCode(faceImageCode);
					}
					if(!TextUtils.isEmpty(groupName)){
						file.setName(groupName);
					}
					file.setSendTime(DateUtil.secondFormat.format(new Date()));
					file.setSendTimeLong(new Date().getTime());
					adapter.addMessage(file);
					sendMessageTask = new SendMessageAsy().execute(file);

					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					// Showing and then hiding the keyboard for the clicked view leaves it closed
					// after sending.
					imm.showSoftInput(view,InputMethodManager.SHOW_FORCED);
					imm.hideSoftInputFromWindow(view.getWindowToken(),0);
					mEtContent.setText("");
					listView.setSelection(listView.getBottom());
				}
			}catch (Exception e){
				ExCatch.reportException(e);
			}
			break;
		case R.id.title_back:
			EventBus.getDefault().post(new EventBusMessage(74));
			finish();
			break;
		case R.id.title_img1: //跳转至群信息界面
			// group_IS_GROUPER is always 1 here. groupClassId stays 0 until GetGroupClassIdRequest
			// returns.
			startActivity(new Intent(this, GroupDetailActivity.class)
					.putExtra("group_id", Integer.valueOf(groupId))
					.putExtra("group_name", groupName)
					.putExtra("group_class_id",groupClassId)
					.putExtra("group_IS_GROUPER",1));
			break;
	}
}

	/**
	 * 切换音频模式
	 *
	 * @param mode
	 *            音频模式
	 */
	public void setAudioMode(boolean mode) {
		// true shows the recorder and hides the text row; false does the reverse. The flag that
		// the show_audio toggle reads is updated last.
		mShowAudio.setImageResource(mode ? R.drawable.gongxiu_mic : R.drawable.gongxiu_keyboard);
		mAudio.setVisibility(mode ? View.VISIBLE : View.GONE);
		mEditText.setVisibility(mode ? View.GONE : View.VISIBLE);
		audioMode = mode;

	}

	/**
	 * Steps one page older. With 3 pages the reads go 3, then 2 (automatic), then 1 and 0 on
	 * pulls. Page 0 gives offset -10, so no query runs, the result is null and pull-down is turned
	 * off. With no messages the automatic step already reaches -1, and this guard stops any
	 * further query.
	 */
	private void loadMoreData() {
		if(currentPage == -1){
			mPTLListView.stopRefresh();
			mPTLListView.setCanPullDown(false);
			return;
		}
		currentPage--;
		pagerTask = new GetDataFromDbByPager().executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private final static int TYPE_SEND = 0;
	private final static int TYPE_RECEIVE = 1;
	/**
	 * Pulling the list down loads the next older page.
	 */
	XCPullToLoadMoreListView.OnRefreshListener refreshListener = new XCPullToLoadMoreListView.OnRefreshListener() {

		@Override
		public void onRefresh() {
			loadMoreData();
		}
	};
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EventBusMessage event) {
		try {
			// Type 93 carries a list of messages. Only those whose GroupId matches this group are
			// appended; then the group is marked read and the empty view is hidden.
			if (93 == event.getType()) {

				List<ChatMessageBean> lists = (List<ChatMessageBean>) event.getContent();
				LogUtil.getInstance().error(TAG, "updateLis: " + lists);
				if (lists != null && lists.size() > 0){
					List<ChatMessageBean> list = new ArrayList<>();
					for (ChatMessageBean groupBean:lists){
						if (!TextUtils.isEmpty(groupId) && groupId.equals(groupBean.GroupId+"")){

							list.add(groupBean);
						}
					}
					if (list.size() > 0){
						adapter.appendMessages(list);
						chatMessageDao.markGroupRead(userCode,groupId);
						noChatRecord.setVisibility(View.INVISIBLE);
					}

				}
			}else if (71 == event.getType()) {
				finish();
			} else if (67 == event.getType()) {
				ArrayList<String> list = new ArrayList<>();
				for (int i = 0; i < Bimp.selectedPaths.size(); i++) {
					String path = Bimp.selectedPaths.get(i);
					list.add(Bimp.selectedPaths.get(i));
				}
				// The photo file name is the MD5 of the current time.
				String strMd5 = UtilsMd5.encodeByMD5(""+System.currentTimeMillis());
				localFilePath = PathUtil.getChatPhotoPath()+strMd5+".jpg";
				ChatUtil.saveBitmap(BitmapFactory.decodeFile(list.get(0)), localFilePath);
				Bimp.clear();
				sendFileMessage(Utils.readFileBytes(localFilePath), 2);

			} else if(287 == event.getType()){
				List<String> content = (List<String>) event.getContent();
				if (content.get(0).equals(groupId)){
					groupName = content.get(1);
					if (!TextUtils.isEmpty(groupName)) {
						mTitleName.setText(groupName);
					}else{
						mTitleName.setText("");
					}
				}
			}
		}catch (Exception e){
			ExCatch.reportException(e);
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		// The two MainApplication fields are set while the screen is started and cleared in
		// onStop; sDeviceToken holds this group's id in between. The notice is fetched again on
		// every start.
		MainApplication.sDebugFlag = true;
		MainApplication.sDeviceToken = groupId;
		noticeTask = new MasterNoticeRequest().executeOnExecutor(Executors.newCachedThreadPool());
	}

	@Override
	protected void onStop() {
		super.onStop();
		MainApplication.sDebugFlag = false;
		MainApplication.sDeviceToken = "";
	}
	class MasterNoticeRequest extends AsyncTask<Void, Void, List<NoticeBean>>{

		@Override
		protected List<NoticeBean> doInBackground(Void... params) {
			// Fetches the group's notices and copies each stored notice's closed flag onto the
			// fetched notice with the same id. It then replaces the stored notices for the group
			// with the fetched ones.
			List<NoticeBean> list = null;
			try{
				AppCall ret = Group.listNotice(Integer.parseInt(groupId), 1, 1);
				// An empty Error string means success. Result is turned back into JSON and read as
				// a list of NoticeBean.
				if (ret != null && "" .equals(ret.Error)) {
					Gson gson = new Gson();
					String json = gson.toJson(ret.Result);
					list = gson.fromJson(json,
							new TypeToken<List<NoticeBean>>() {
							}.getType());
				}
				List<NoticeBean> oldList = noticeDao.getNoticesByGroupId(Integer.valueOf(groupId));
				if(list!=null){
					for(int i=0;i<list.size();i++){
						// Every fetched notice is checked against every stored one, so a banner
						// the user closed stays closed after a refresh.
						for(int j=0;j<oldList.size();j++){
							if(list.get(i).getId() == oldList.get(j).getId()) {
								list.get(i).setClosed(oldList.get(j).isClosed);
							}
						}
					}
				}
				noticeDao.deleteNoticesByGroupId(Integer.valueOf(groupId));
				noticeDao.insertNotices(list);

			}catch (Exception e){
				ExCatch.reportException(e);
				list = null;
			}

			return list;

		}



		@Override
		protected void onPostExecute(List<NoticeBean> list) {
			super.onPostExecute(list);
			try{
				// Only the first notice is shown, and only if it is not closed. In every other
				// case the banner is hidden.
				if(list!=null&&list.size()>0&&!list.get(0).isClosed){
					notice = list.get(0);
					ImageLoadingManage.loadImage(notice.getFaceImageCode(), mMasterTeamChatNoticeImg);
					mMasterTeamChatNoticeTxt.setText(notice.Contents);
					mMasterTeamChatNotice.setVisibility(View.VISIBLE);
				}else{
					mMasterTeamChatNotice.setVisibility(View.GONE);
				}
			}catch (Exception e) {
				ExCatch.reportException(e);
			}
		}
	}

	/**
	 * Tracks whether the extra menu is open. The more and show_audio clicks keep it matched to the
	 * menu's visibility.
	 */
	boolean moreMenuShown;

	/**
	 * Tracks whether the recorder replaces the text row. setAudioMode sets it together with the
	 * views.
	 */
	boolean audioMode;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 0 is a gallery pick, whose image is re-encoded into localFilePath. Request 1 is
		// the camera, which already wrote to localFilePath. Any other code returns early.
		case 0:
			// 相册返回
			if (data == null) {
				return;
			}
			getBitmapFromUri(data.getData());
			break;
		case 1:
			// 拍照返回
			break;
		default:
			return;
		}
		// 发送图片
		if(new File(localFilePath).exists()){
			// Both paths end here: if the file exists, it is decoded and saved over itself through
			// ChatUtil.saveBitmap, and its bytes are sent as type 2.
			ChatUtil.saveBitmap(BitmapFactory.decodeFile(localFilePath), localFilePath);
			sendFileMessage(Utils.readFileBytes(localFilePath), 2);
		}
	}

	private void checkCameraPermission(){
		// On API level M and later, a missing CAMERA permission is requested with code 1 and the
		// camera is not opened, so the user has to tap again.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int permissionCheck = ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA);
			if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},1);
			}
			else {
				openCamera();
			}
		}else {
			openCamera();
		}
	}

	private void openCamera() {
		// 唤醒相机
		String strMd5 = UtilsMd5.encodeByMD5(System.currentTimeMillis()+"");
		// The photo name is the MD5 of the current time in milliseconds, placed in the chat photo
		// folder.
		localFilePath = PathUtil.getChatPhotoPath()+strMd5+".jpg";
		final Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
		// 判断SD是否可用
		if (isSdCardMounted()) {
			// Once allowed, the camera writes to localFilePath, which onActivityResult sends under
			// request code 1.
			GCPermission.getInstance().request(this, new GCPermissionCall() {
				@Override
				public void onPermissionResult(boolean granted) {
					if (granted) {
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(localFilePath)));
						startActivityForResult(cameraIntent, 1);
					}
				}
			}, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

		} else {
			Toast.makeText(MasterGroupChatActivity.this, getString(R.string.not_found_sdcard), Toast.LENGTH_LONG).show();
		}
	}

	public static boolean isSdCardMounted() {
		// True only for MEDIA_MOUNTED. Any other storage state counts as unavailable and leads to
		// the not_found_sdcard toast.
		String sdcardState = Environment.getExternalStorageState();
		if (sdcardState.equals(android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
	private void openAlbum() {
		try{
			// Clears the shared Bimp selection before AlbumActivity opens with photo_tatol_number
			// 1, so the selection that the type 67 handler reads starts empty.
			Bimp.clear();
			startActivity(new Intent(this, AlbumActivity.class)
					.putExtra("photo_tatol_number", 1));
		}catch (Exception e){
			ExCatch.reportException(e);
		}
	}

	private Bitmap getBitmapFromUri(Uri uri) {
		Bitmap bitmap = null;
		try {
			// Writes the picked image as a JPEG at quality 30 to a new time-named file and points
			// localFilePath at it. It returns the bitmap, or null on any failure; the caller
			// ignores the return value and uses localFilePath.
			String fileName = UtilsMd5.encodeByMD5(""+System.currentTimeMillis());
			bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
			// 保存图片到指定目录
			localFilePath = PathUtil.getChatPhotoPath()+fileName+".jpg";
			FileOutputStream fileOutputStream = new FileOutputStream(localFilePath);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fileOutputStream);
			fileOutputStream.flush();
			fileOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}
	/**
	 * Builds the local copy of an image (type 2) or voice (type 3) message from localFilePath. The
	 * bytes go into fileContent, the content is the file name, and recordSeconds is stored as the
	 * length. The bubble shows with state 1 before SendFile uploads it.
	 */
	private void sendFileMessage(final byte[] content, int type) {
		try{
			ChatMessageBean file = new ChatMessageBean();
			file.setMyUserCode(userCode);
			file.fileContent = content;
			// Unlike a text message, the send code here is the group id.
			file.setSendCode(groupId);
			file.GroupId = Integer.parseInt(groupId);
			file.GroupName = groupName;
			file.setAmrSecond(recordSeconds);
			file.setIsFromMe(true);
			file.setMsgId(-1);
			// 界面刷新需数据库刷新所需
			file.setIsRead(true);
			file.MsgTypeId = type;
			file.setState(1);
			if (!TextUtils.isEmpty(faceImageCode)) {
				file.setFaceImageCode(faceImageCode);
			}
			if (!TextUtils.isEmpty(groupName)) {
				file.setName(groupName);
			}
			file.setSendTime(DateUtil.secondFormat.format(new Date()));
			file.setSendTimeLong(new Date().getTime());
			file.setContent(new File(localFilePath).getName());
			file.setLocalPath(localFilePath);
			adapter.addMessage(file);
			sendFileTask = new SendFile().execute(file);
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}

	AsyncTask<ChatMessageBean, Void,Boolean> sendFileTask;

	private MediaRecorder mediaRecorder;
	int recordSeconds ;
	/**
	 * Records AMR narrow-band audio from the microphone into a new time-named file in the chat
	 * audio folder and stores that path in localFilePath. Errors from prepare and start are only
	 * printed.
	 */
	private void startRecording() {
		String strMd5 = UtilsMd5.encodeByMD5(System.currentTimeMillis()+"");
		localFilePath = PathUtil.getChatAudioPath()+strMd5+".amr";
		mediaRecorder = new MediaRecorder();
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mediaRecorder.setOutputFile(localFilePath);
		try {
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Must follow startRecording, which created mediaRecorder. The recorder is released and
	 * cleared after it stops.
	 */
	private void stopRecording() {
		mediaRecorder.stop();
		mediaRecorder.release();
		mediaRecorder = null;
	}
	/**
	 * Path of the clip playing now, or empty when none is playing. A finished clip resets it, so
	 * the next tap plays that clip again.
	 */
	String playingPath = "";
	private ImageView lastPlayingView;
	private int lastPlayingType;
	/**
	 * A tap on a bubble toggles playback. Type 0 bubbles use the left-side playing animation with
	 * the v_anim3 idle icon; other types use auto_playing with ut.
	 */
	final void playAudio(int type, String path, ImageView animationView) {
		try{
			int res = R.drawable.v_anim3;
			//结束其他正在播放的同类型图片动画
			if (lastPlayingView != animationView && lastPlayingView != null) {
				Utils.stopAnimation(lastPlayingView);
				lastPlayingView.setImageResource(lastPlayingType == 0 ? R.drawable.v_anim3 : R.drawable.ut);
			}
			//正在播放时先停止
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
				//结束当前动画
				Utils.stopAnimation(lastPlayingView);
				animationView.setImageResource(type == 0 ? R.drawable.v_anim3 : R.drawable.ut);
			} else if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			// Example: clip A is playing and A is tapped. The player stops, playingPath equals A,
			// so it is reset to empty and nothing starts. Tapping B instead stops A, the paths
			// differ, and a new player starts B.
			if (!playingPath.equals(path)) {
				try {
					mediaPlayer = new MediaPlayer();
					mediaPlayer.setDataSource(path);
					mediaPlayer.prepare();
					mediaPlayer.start();
					playingPath = path;
					Utils.setAnimationResource(animationView, type == 0 ? R.drawable.auto_playing_left : R.drawable.auto_playing);
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							//结束动画
							Utils.stopAnimation(animationView);
							animationView.setImageResource(type == 0 ? R.drawable.v_anim3 : R.drawable.ut);
							//标识播放结束了
							playingPath = "";
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				playingPath = "";
			}
			//当前正在播放的对象
			lastPlayingView = animationView;
			lastPlayingType = type;
		}catch (Exception e){
			ExCatch.reportException(e);
		}
	}
	MediaPlayer mediaPlayer;
	/**
	 * Uploads the file bytes, then reports the uploaded file to the chat server. The message ends
	 * in state 2 or 3 and is then saved to the database.
	 */
	class SendFile extends AsyncTask<ChatMessageBean, Void, Boolean> {
		private String fileExt;
		private String errorMsg;
		private ChatMessageBean file;
		@Override
		protected Boolean doInBackground(ChatMessageBean... params) {
			try{
				// Without a network it waits 5 seconds once and then tries anyway.
				if (!Common.isNetworkAvailable(MasterGroupChatActivity.this)) {
					SystemClock.sleep(5000);
				}
				file = params[0];
				LogUtil.getInstance().error(TAG, "doInBackground: " + file);
				//上传文件
				if (file.MsgTypeId == 2) {
					fileExt = ".jpg";
				} else if (file.MsgTypeId == 3) {
					fileExt = ".amr";
				}
				String url = "http://resx.example:7010/?t=9&id="+MainApplication.sProcessTag+"&f="+fileExt;
				// A null response marks the message as failed, state 3. It is still saved.
				String response = Http.httpImgUrlConnection(url, file.fileContent,false);
				if(response!=null){
					LogUtil.getInstance().error(TAG, "SendFile: "+response );
					try{
						JSONObject json = new JSONObject(response);
						// The upload reply is JSON with succeed and msg. On success, msg goes to
						// Chat.SendFile together with the group id, the message type and the voice
						// length.
						boolean succeed = json.getBoolean("succeed");
						String msg = json.getString("msg");
						if(succeed){
							// The server base comes from the "HTTP" preference. Without it, the
							// message fails with the connect_service_error_404 text.
							String  http = SpUtil.getString(MasterGroupChatActivity.this,"HTTP");
							if(!TextUtils.isEmpty(http)){
								CustomParameterAppCall ret = Chat.SendFile(http,Integer.parseInt(groupId),file.MsgTypeId,msg,file.getAmrSecond());
								LogUtil.getInstance().error(TAG, "SendFile: "+ret.Result );
								LogUtil.getInstance().error(TAG, "SendFile: "+ret.Error );
								if (ret != null && "".equals(ret.Error)) {
									if(ret.Result!=null){
										// The server returns the send time as text. If
										// DateUtil.secondFormat can parse it, it becomes the
										// message time; otherwise the local time is kept, though
										// the raw text is still stored.
										String dateStr = ret.Result.toString();
										long sendTime = new Date().getTime();
										try {
											Date date =  DateUtil.secondFormat.parse(dateStr);
											sendTime = date.getTime();
										} catch (ParseException e) {
										    e.printStackTrace();
										}
										file.setSendTime(dateStr);
										file.setSendTimeLong(sendTime);
										file.setState(2);
									}else{
										file.setState(3);
										errorMsg = getString(R.string.recevier_error_from_service);
									}
								} else {
									file.setState(3);
									if (ret != null) {
										errorMsg = ret.Error;
									}else{
										errorMsg = getString(R.string.connect_service_error);
									}
								}
							}else{
								errorMsg = getString(R.string.connect_service_error_404);
								file.setState(3);
							}
							LogUtil.getInstance().error(TAG, "onPostExecute: " + errorMsg);
							// An error containing the gx_say text removes the bubble on the UI
							// thread and shows the you_are_forbid message.
							if(errorMsg!=null&&errorMsg.contains(getString(R.string.gx_say))){
								errorMsg = getString(R.string.you_are_forbid);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										adapter.getMessages().remove(file);
										Toast.makeText(MasterGroupChatActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
									}
								});
							}
						}else{
							file.setState(3);
						}

					}catch(Exception e){
						file.setState(3);
						e.printStackTrace();
					}
				}else{
					file.setState(3);
					errorMsg = getString(R.string.connect_service_error);
				}
				chatMessageDao.saveMessage(file);
			}catch (Exception e){
				ExCatch.reportException(e);
			}
			// The result is always false, and onPostExecute does not read it.
			return false;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			try {
				// Redraws the list so the new state shows. If there is an error message, it also
				// shows the dialog for three seconds and a toast.
				adapter.notifyDataSetChanged();
				if (adapter==null || adapter.getCount()==0){
					noChatRecord.setVisibility(View.VISIBLE);
				}else{
					noChatRecord.setVisibility(View.INVISIBLE);
				}
				if (!TextUtils.isEmpty(errorMsg)) {
					errorDialog.setMessage(errorMsg);
					errorDialog.show();
					Toast.makeText(MasterGroupChatActivity.this,errorMsg,Toast.LENGTH_SHORT).show();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if ( null != errorDialog) {
								errorDialog.dismiss();
							}
						}
					}, 3000);

				}
			}catch (Exception e){
				ExCatch.reportException(e);
			}

		}
	}
	class GetDataFromDbByPager extends AsyncTask<Intent, Void, List<ChatMessageBean>> {
		@Override
		protected List<ChatMessageBean> doInBackground(Intent... params) {
			List<ChatMessageBean> list = null ;
			try{
				String key = "";
				UserInfo userinfo = MainApplication.userInfo;
				if (userinfo.isLogin()) {
					key = MainApplication.userInfo.getCode();
				}
				// Reads currentPage at run time: page 3 gives offset (3 - 1) * 10 = 20. A page
				// below 1 gives a negative offset, so no query runs and the result is null. The
				// key is the user code when logged in, otherwise empty.
				int start = (currentPage-1)*PAGE_SIZE;
				if(start>=0){
					list = chatMessageDao.getPagedGroupChat(start,PAGE_SIZE,key,groupId);
				}
			}catch (Exception e){
				ExCatch.reportException(e);
			}
			return list;
		}
		@Override
		protected void onPostExecute(List<ChatMessageBean> result) {
			super.onPostExecute(result);
			try{
				// Pull-down is re-enabled for each result and turned off only when nothing came
				// back. Stored pages are prepended above the messages already shown.
				mPTLListView.setCanPullDown(true);
				if (result!=null){
					adapter.prependMessages(result);
				}else{
					mPTLListView.setCanPullDown(false);
				}
				mPTLListView.stopRefresh();
				// Only the first completion calls loadMoreData, so opening the screen loads two
				// pages.
				if(!initialLoadDone){
					initialLoadDone = true;
					loadMoreData();
				}
				if (adapter==null || adapter.getCount()==0){
					noChatRecord.setVisibility(View.VISIBLE);
				}else{
					noChatRecord.setVisibility(View.INVISIBLE);
				}
			}catch (Exception e){
				ExCatch.reportException(e);
			}
		}
	}
	private class GetGroupClassIdRequest extends AsyncTask<Void, Void, Integer>{
		@Override
		protected Integer doInBackground(Void... params) {
			Integer groupClassId=null;
			try{
				AppCall ret = Group.getGroupClassId(Integer.parseInt(groupId));
				if (ret != null && "".equals(ret.Error)) {
					String type = ret.Result.toString();
					// Drops the last two characters of the result text before parsing, so "12.0"
					// gives 12. Any failure returns null, and groupClassId is left unchanged.
					Integer id = Integer.valueOf(type.substring(0, type.length() - 2));
					groupClassId =  id;
				}
			}catch (Exception e){
				ExCatch.reportException(e);
			}
			return groupClassId;
		}

		@Override
		protected void onPostExecute(Integer classId) {
			super.onPostExecute(classId);
			try{
				if (classId != null) {
					groupClassId = classId;
				}
			}catch (Exception e){
				ExCatch.reportException(e);
			}
		}
	}

	/**
	 * Sends a text message through Chat.sendMessage and sets state 2 with the server time, or
	 * state 3 with an error. A reply containing the gx_say text removes the bubble and returns
	 * without saving; every other outcome is saved.
	 */
	class SendMessageAsy extends AsyncTask<ChatMessageBean, Void, Boolean> {
		private String errorMsg;
		private ChatMessageBean file;
		@Override
		protected Boolean doInBackground(ChatMessageBean... params) {
			try{
				if(!Common.isNetworkAvailable(MasterGroupChatActivity.this)){
					SystemClock.sleep(5000);
				}
				file = params[0];
				 String  http = SpUtil.getString(MasterGroupChatActivity.this,"HTTP");
				if(!TextUtils.isEmpty(http)){
						// 发送聊天内容
					CustomParameterAppCall ret = Chat.sendMessage(http,
								Integer.parseInt(groupId),file.getContent());
						if (ret != null && "".equals(ret.Error)) {
							if(ret.Result!=null){
								String dateStr = ret.Result.toString();
								long l = new Date().getTime();
								try {
									Date date =  DateUtil.secondFormat.parse(dateStr);
									l = date.getTime();
								} catch (ParseException e) {
									e.printStackTrace();
								}
								file.setSendTime(dateStr);
								file.setSendTimeLong(l);
								file.setState(2);
							}else{
								file.setState(3);
								errorMsg = getString(R.string.recevier_error_from_service);
							}
						} else {
							file.setState(3);
							if (ret != null) {
								errorMsg = ret.Error;
							}else{
								errorMsg = getString(R.string.connect_service_error);
							}

						}
				}else{
					errorMsg = getString(R.string.connect_service_error_404);
					file.setState(3);
				}
				LogUtil.getInstance().error(TAG, "onPostExecute: " + errorMsg);
				if(errorMsg!=null&&errorMsg.contains(getString(R.string.gx_say))){
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							adapter.getMessages().remove(file);
							Toast.makeText(MasterGroupChatActivity.this, getString(R.string.you_are_forbid), Toast.LENGTH_SHORT).show();
						}
					});
					return false;
				}
				chatMessageDao.saveMessage(file);
			}catch (Exception e){
				ExCatch.reportException(e);
			}

			return false;
		}


		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			try {
				adapter.notifyDataSetChanged();
				if (adapter == null || adapter.getCount() == 0) {
					noChatRecord.setVisibility(View.VISIBLE);
				} else {
					noChatRecord.setVisibility(View.INVISIBLE);

				}
				if (!TextUtils.isEmpty(errorMsg)) {
					errorDialog.setMessage(errorMsg);
					errorDialog.show();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if ( null != errorDialog) {
								errorDialog.dismiss();
							}
						}
					}, 3000);
				}
			}catch (Exception e){
				ExCatch.reportException(e);
			}
		}

	}
	/**
	 * Latest text send task, kept so onDestroy can cancel it.
	 */
	AsyncTask<ChatMessageBean, Void,Boolean> sendMessageTask;
}
