/*
 * Runs a one-to-one chat screen with the peer whose message bean arrives in the launching intent:
 * it pages that conversation out of ChatMessageDao, sends text, photos and voice clips, and plays
 * voice messages. onCreate and onNewIntent run initViews, initDao and loadMessages in that order,
 * because paging needs both the peer code and the DAO. GetDataFromDbByPager then reads pages while
 * currentPage counts down, and prepends each one to the list. Each outgoing message is added to
 * the adapter in state 1 and sent by SendMessageAsy or SendFile (upload first, then notify the
 * chat server); the task saves it to the database and refreshes the list to show state 2 or 3.
 * Incoming messages and album picks arrive through EventBus types 93 and 67, while camera, album
 * and recorder all hand their file to sendFileMessage through the shared photoPath field.
 */
package britenex.buddha.chat;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.adapter.ChatDetailAdapter;
import britenex.buddha.appCenter.Chat;
import britenex.buddha.appCenter.CustomParameterAppCall;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.view.GXAudioText;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.talk.publish.AlbumActivity;
import britenex.buddha.talk.publish.Bimp;
import britenex.buddha.userInterface.FaceRelativeLayout2;
import britenex.buddha.userInterface.XpullToLoadMoreListView.XCPullToLoadMoreListView;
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

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 聊天主界面
 */
public class ChatP2PActivity extends BaseActivity {

    private static final String TAG = "test";


    private ListView listView;

    /**
     * Both are fetched as shared instances in initUdp, which runs again from onNewIntent.
     */
    UdpSocketClient udpClient;
    UdpHeartBeat heartBeat;

    /**
     * Created in initDao; loadMessages, the paging task, both send tasks and the type-93 handler
     * all go through it, so initDao has to run before loadMessages.
     */
    ChatMessageDao chatDao;

    //聊天消息的ListView列表的适配器
    ChatDetailAdapter chatAdapter;

    //总页数
    public int pageCount;

    @Bind(R.id.talk_detail_reply_edit)
    EditText et_content;// 内容
    //表情栏
    @Bind(R.id.faceRelativeLayout2)
    FaceRelativeLayout2 faceRelativeLayout2;


    /**
     * Taken from the send code of the intent's bean; it picks which rows are paged from the
     * database and which incoming messages are shown, and it is the recipient of every text and
     * file send.
     */
    private String toUserCode;//和你聊天的对方code
    /**
     * Stays null when no user is logged in, since it is only set while MainApplication.userInfo is
     * present.
     */
    private String myUserCode;

    private String faceImageCode;
    private String sendName;

    /**
     * Set when the first page arrives so showPage chains one extra page just once; it is never
     * reset, so after onNewIntent only the newest page loads until the user pulls.
     */
    private boolean hasLoadedHistory;

    @Bind(R.id.audio)
    GXAudioText mAudio;
    @Bind(R.id.more)
    ImageView mMore;
    @Bind(R.id.show_audio)
    ImageView mShowAudio;
    @Bind(R.id.edit_text)
    LinearLayout mEditText;
    @Bind(R.id.send_message)
    TextView mSendMessage;
    @Bind(R.id.more_menu)
    LinearLayout mMoreMenu;
    @Bind(R.id.listView)
    XCPullToLoadMoreListView mPTLListView;

    @Bind(R.id.no_chat_record)
    View no_chat_record;


    /**
     * 消息类型
     */
    private static final int TYPE_RECEIVE = 0;
    /**
     * playVoice picks the left-side (received) drawables only for TYPE_RECEIVE; any other type
     * value gets the sent-side ones.
     */
    private static final int TYPE_SEND = 1;

    //一页显示多少条消息记录
    public static int PAGE_SIZE = 10;
    private MediaRecorder recorder;

    //更多菜单是否显示
    boolean moreMenuShown;
    //是否处于语音输入模式
    boolean audioMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so onActivityResult, which is delivered after onCreate
        // when the screen is recreated, reads the same path the camera wrote to.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(R.layout.activity_chat_p2p);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; while registered, onEventMainThread receives
        // incoming message lists and album picks.
        EventBus.getDefault().register(this);

        // Order matters: initViews sets toUserCode, myUserCode and the adapter, and initDao
        // creates chatDao, and loadMessages needs all of them.
        initViews();

        initUdp();

        initDao();

        loadMessages();
        //取消通知栏
        SpUtil.putBoolean(this, "cancelNotice", true);
        RingUtils.cancelNotification();
        bindListeners();
        // Event 83 is posted once per creation; onNewIntent does not post it again.
        EventBus.getDefault().post(new EventBusMessage(83));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            SpUtil.putBoolean(this, "cancelNotice", false);
            // Cancelling keeps each AsyncTask from reaching onPostExecute, whose handlers would
            // touch views that ButterKnife has just unbound.
            if (getDataTask != null) {
                getDataTask.cancel(true);
                getDataTask = null;
            }
            if (sendMessageTask != null) {
                sendMessageTask.cancel(true);
                sendMessageTask = null;
            }
            if (sendFileTask != null) {
                sendFileTask.cancel(true);
                sendFileTask = null;
            }
            // Releases whatever player playVoice left behind, whether it is still playing or has
            // finished.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Runs only from onCreate; onNewIntent does not call it, so these listeners stay on the same
     * views across new intents.
     */
    private void bindListeners() {
        try {
            mAudio.setOnPathCallBack(new GXAudioText.PathCallBack() {
                @Override
                public void onPathReady(String path, int time) {
                    // Voice clips are sent as type 3. The bytes are read whole into memory and
                    // kept on the bean until the upload finishes; sendFileMessage takes the clip's
                    // file from photoPath and its length from amrSecond.
                    photoPath = path;
                    amrSecond = time;
                    sendFileMessage(Utils.readFileBytes(path), 3);
                }
            });

            et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Only the send button's selected look follows the text; this check is not
                        // trimmed, so spaces alone select it while the send_message handler still
                        // rejects them as empty.
                        if (s.toString().isEmpty()) {
                            mSendMessage.setSelected(false);
                        } else {
                            mSendMessage.setSelected(true);
                        }
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }
                }
            });

            // The panel itself inserts a chosen face at the cursor of et_content (its reply edit).
            faceRelativeLayout2.setOnClick(new FaceRelativeLayout2.OnClick() {
                @Override
                public void onReplyEditClick() {
                }

                @Override
                public void onExpressionVisibilityChanged(int visibility) {
                }
            });

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent has to come first because initViews reads getIntent(); initViews then builds a
        // fresh adapter, so the previous peer's messages leave the list before the new peer's
        // newest page loads.
        setIntent(intent);
        initViews();
        initUdp();
        initDao();
        loadMessages();

    }

    private void initUdp() {
        try {
            // A failure here is reported and leaves both fields as they were.
            udpClient = UdpSocketClient.getInstance(this);
            heartBeat = UdpHeartBeat.getInstance(this);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 从数据库中取历史消息展示出来
     */
    public void loadMessages() {
        try {
            // Worked example with PAGE_SIZE 10: 23 stored messages give 23 / 10 = 2 plus one for
            // the remainder, so pageCount is 3 and the first query starts at offset (3 - 1) * 10 =
            // 20. With no messages pageCount is 0, the offset is -10 and the page comes back null.
            long totalCount = chatDao.countSingleChat(toUserCode);
            pageCount = (int) (totalCount / PAGE_SIZE);
            if (totalCount % PAGE_SIZE != 0) {
                pageCount++;
            }
            currentPage = pageCount;
            // The task reads currentPage on a pool thread, so the field is set before execution
            // starts; loadNextPage later counts it down and each page is prepended above what is
            // shown.
            getDataTask = new GetDataFromDbByPager().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            //设置当前用户聊天的对象消息为已读
            chatDao.markSingleChatRead(myUserCode, toUserCode);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    public void initDao() {
        // A new DAO is built on every call, including the one from onNewIntent.
        chatDao = new ChatMessageDao(this);
    }

    private void initViews() {
        try {
            listView = mPTLListView.getListView();
            Intent intent = getIntent();
            fromNotify = intent.getBooleanExtra("fromNotify", false);

            // The intent must carry a bundle named item holding a ChatMessageBean; if either is
            // missing, the exception is reported and the peer, title and adapter stay as they
            // were.
            Bundle bundle = intent.getBundleExtra("item");
            ChatMessageBean message = (ChatMessageBean) bundle.getSerializable("item");


            LogUtil.getInstance().error(TAG, ": " + message);
            faceImageCode = message.getFaceImageCode();
            sendName = message.getSendName();
            tv_chatToObject.setText(message.getSendName());
            toUserCode = message.getSendCode();

            if (MainApplication.userInfo != null) {
                myUserCode = MainApplication.userInfo.getCode();
            }

            chatAdapter = new ChatDetailAdapter(this, message, null);
            // Tapping a message resends it: beans with MsgTypeId 1 go through the text task, and
            // any other type goes through the file upload, which sends the bean's fileContent.
            chatAdapter.setOnItemClickListener(new ChatDetailAdapter.OnItemClick() {
                @Override
                public void onItemClick(ChatMessageBean message) {
                    if (message.MsgTypeId == 1) {
                        sendMessageTask = new SendMessageAsy().execute(message);
                    } else {
                        sendFileTask = new SendFile().execute(message);
                    }

                }
            });
            listView.setAdapter(chatAdapter);

            //设置ListView滚动到底部
            listView.setSelection(listView.getBottom());
            mPTLListView.setOnRefreshListener(onRefreshListener);

            // Showing and then hiding with the edit field's window token forces the keyboard
            // closed; together with SOFT_INPUT_STATE_ALWAYS_HIDDEN this keeps it from opening when
            // the screen appears, even though et_content gets focus.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et_content, InputMethodManager.SHOW_FORCED);
            imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0); //强制隐藏键盘

            et_content.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            //加载圆形图片
            ImageLoadingManage.loadImage(faceImageCode, roundImage);

            // Audio taps play the file at the bean's local path, and the type decides between left
            // and right animations in playVoice.
            chatAdapter.setOnAudioClickListener(new ChatDetailAdapter.OnAudioClick() {
                @Override
                public void onAudioClick(int type, ChatMessageBean bean, ImageView view) {
                    playVoice(type, bean.getLocalPath(), view);
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @OnClick({R.id.ll_back, R.id.talk_user, R.id.more, R.id.camera, R.id.photo, R.id.show_audio, R.id.send_message})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.ll_back:
                    // The header's back button posts event 74 before finishing, the same as the
                    // hardware back key in onKeyDown.
                    EventBus.getDefault().post(new EventBusMessage(74));
                    finish();
                    break;
                case R.id.talk_user:
                    startActivity(new Intent(this, OtherUserCenterActivity.class)
                            .putExtra("user_code", toUserCode));
                    break;
                case R.id.more:
                    // The more button toggles: a second tap only hides the menu, while opening it
                    // forces text mode and closes the face panel and keyboard, so only one panel
                    // shows at a time.
                    if (moreMenuShown) {
                        mMoreMenu.setVisibility(View.GONE);
                        moreMenuShown = false;
                        return;
                    }
                    et_content.requestFocus();
                    mMoreMenu.setVisibility(View.VISIBLE);
                    moreMenuShown = true;
                    setAudioMode(false);
                    faceRelativeLayout2.hideFacePanel();
                    KeyBoardUtils.hideKeyboard(et_content, this);
                    break;
                case R.id.camera:
                    checkCameraPermission();
                    break;
                case R.id.photo:
                    openAlbum();
                    break;
                case R.id.show_audio:
                    // In audio mode this tap goes back to text input, with the keyboard up and the
                    // cursor after any existing text.
                    if (audioMode) {
                        setAudioMode(false);
                        KeyBoardUtils.showKeyboard(et_content, this);
                        et_content.requestFocus();
                        et_content.setSelection(et_content.getText().length());
                    } else {
                        // Below Android 6.0 the permission is granted at install time, so the
                        // runtime check is skipped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 动态权限特殊处理
                            //本应用没有录音权限
                            if (ContextCompat.checkSelfPermission(this, permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                // Without RECORD_AUDIO the request is made and the tap ends in
                                // text mode; audio mode is entered only on a tap made once the
                                // permission is held.
                                ActivityCompat.requestPermissions(this, new String[]{permission.RECORD_AUDIO}, 1);
                                return;
                            }
                        }
                        // Entering audio mode hides every other input panel and clears
                        // moreMenuShown, so the next tap on the more button opens the menu.
                        setAudioMode(true);
                        faceRelativeLayout2.hideFacePanel();
                        KeyBoardUtils.hideKeyboard(et_content, this);
                        mMoreMenu.setVisibility(View.GONE);
                        moreMenuShown = false;
                    }
                    break;
                case R.id.send_message:
                    // The text is trimmed, so input made only of spaces counts as empty and shows
                    // the toast.
                    String content = et_content.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(this, getString(R.string.please_input_content), Toast.LENGTH_SHORT).show();
                    } else {
                        ChatMessageBean bean = new ChatMessageBean();
                        bean.setMyUserCode(myUserCode);
                        bean.setContent(content);
                        bean.setSendCode(toUserCode);
                        bean.setIsFromMe(true);
                        // State 1 is the starting value; SendMessageAsy later sets 2 when the
                        // server returns a time and 3 on any failure.
                        bean.setMsgId(-1);//暂时设置消息id为-1
                        bean.setIsRead(true);
                        //默认为发送中
                        bean.setState(1);
                        if (!TextUtils.isEmpty(faceImageCode)) {
                            bean.setFaceImageCode(faceImageCode);
                        }
                        if (!TextUtils.isEmpty(sendName)) {
                            bean.setSendName(sendName);
                        }
                        // Local time fills both time fields until a successful send replaces them
                        // with the server's time.
                        bean.setSendTime(DateUtil.secondFormat.format(new Date()));
                        bean.setSendTimeLong(new Date().getTime());
                        // The bean is added before the task starts so it appears at once in its
                        // sending state; the task then updates the bean it was given and refreshes
                        // the adapter.
                        chatAdapter.addMessage(bean);
                        sendMessageTask = new SendMessageAsy().execute(bean);

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                        et_content.setText("");
                        listView.setSelection(listView.getBottom());
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Swaps the record control and the text row, which this method never leaves visible together,
     * and sets the toggle icon; callers handle the other panels.
     */
    public void setAudioMode(boolean flag) {
        try {
            mShowAudio.setImageResource(flag ? R.drawable.gongxiu_mic : R.drawable.gongxiu_keyboard);
            mAudio.setVisibility(flag ? View.VISIBLE : View.GONE);
            mEditText.setVisibility(flag ? View.GONE : View.VISIBLE);
            this.audioMode = flag;
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /* 捕捉返回事件按钮 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Override the activity's onKeyDown() method to handle the BACK key
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new EventBusMessage(74));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Each pull-down on the list asks loadNextPage for the next lower-numbered page.
     */
    XCPullToLoadMoreListView.OnRefreshListener onRefreshListener = new XCPullToLoadMoreListView.OnRefreshListener() {

        @Override
        public void onRefresh() {
            loadNextPage();
        }
    };

    @Bind(R.id.chat_to_object)
    TextView tv_chatToObject;//标题显示用户名称

    /**
     * Only the latest task of each kind is kept, and these are what onDestroy cancels; a task that
     * has been replaced keeps running.
     */
    AsyncTask getDataTask;
    AsyncTask sendMessageTask;
    AsyncTask sendFileTask;

    //标题中头像
    @Bind(R.id.talk_user)
    ImageView roundImage;
    private boolean fromNotify;
    /**
     * Path of the clip now playing, or empty when none; playVoice compares it with the tapped path
     * to decide between starting and stopping.
     */
    String playingPath = "";

    private ImageView playingView;
    private int playingType;

    /**
     * Length of the most recent recorded clip, set in the recorder callback; sendFileMessage
     * copies it onto every file bean it builds, photos included.
     */
    int amrSecond = 0;
    //当前加载到的页
    int currentPage = pageCount;

    /**
     * Example with 23 messages: the first load takes page 3 and chains page 2, then pulls take
     * page 1 at offset 0 and page 0, whose offset of -10 yields null and turns pulling off in
     * showPage. The -1 check stops any refresh that still arrives after the count has passed page
     * 0.
     */
    private void loadNextPage() {
        try {
            if (currentPage == -1) {
                mPTLListView.stopRefresh();
                //没有历史记录了
                mPTLListView.setCanPullDown(false);
            } else {
                currentPage--;
                getDataTask = new GetDataFromDbByPager().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 聊天界面异步分页加载使用的异步任务
     */
    class GetDataFromDbByPager extends AsyncTask<Intent, Integer, List<ChatMessageBean>> {

        @Override
        protected List<ChatMessageBean> doInBackground(Intent... params) {
            return queryPage(params);
        }

        @Override
        protected void onPostExecute(List<ChatMessageBean> chatMessageBeans) {
            showPage(chatMessageBeans);
        }

        /**
         * Runs on a pool thread, and the owner code is empty when logged out. A negative offset,
         * meaning the count has gone past the first page, returns null, and so does any failure.
         */
        protected List<ChatMessageBean> queryPage(Intent... params) {
            try {
                String userCode = "";
                if (UserInfo.isLogin()) {
                    userCode = MainApplication.userInfo.getCode();
                }
                int offset = (currentPage - 1) * PAGE_SIZE;
                if (offset >= 0) {
                    return chatDao.getPagedSingleChat(offset, PAGE_SIZE, userCode, toUserCode);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }


        protected void showPage(List<ChatMessageBean> chatMessageBeans) {
            // Runs on the main thread because it is called from onPostExecute.
            super.onPostExecute(chatMessageBeans);
            try {
                // Pulling is turned back on for every result and switched off only for a null
                // page, which stands for no more history or a failed query.
                mPTLListView.setCanPullDown(true);
                if (chatMessageBeans != null) {
                    chatAdapter.prependMessages(chatMessageBeans);
                } else {
                    mPTLListView.setCanPullDown(false);
                }
                mPTLListView.stopRefresh();
                // The first page can hold only a few rows, as with 3 of 23, so one more page is
                // chained, and only the first time.
                if (!hasLoadedHistory) {
                    hasLoadedHistory = true;
                    loadNextPage();
                }
                // The empty placeholder shows only while the adapter holds no messages; both send
                // tasks repeat this check after every send.
                if (chatAdapter != null && chatAdapter.getCount() != 0) {
                    no_chat_record.setVisibility(View.INVISIBLE);
                } else {
                    no_chat_record.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Handles two event types on the main thread: 93 carries a list of incoming messages and 67
     * signals an album pick; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage event) {
        try {
            if (93 == event.getType()) {
                List<ChatMessageBean> list = (List<ChatMessageBean>) event.getContent();
                // A null or empty list is ignored completely, including the mark-read step.
                if (list != null && list.size() > 0) {
                    //主界面如果是这个用户的消息则更新，否则不管
                    List<ChatMessageBean> updateChats = new ArrayList<>();
                    LogUtil.getInstance().error(TAG, "updateP2P: " + updateChats);
                    for (ChatMessageBean bean : list) {
                        if (!TextUtils.isEmpty(toUserCode)) {
                            LogUtil.getInstance().error(TAG, "updateP2P: " + toUserCode + "@@@" + bean.getSendCode() + "@@@" + bean.GroupId);
                            // Only beans sent by the current peer with GroupId 0 are appended;
                            // when no peer is set, nothing is added.
                            if (toUserCode.equals(bean.getSendCode()) &&
                                    bean.GroupId == 0) {
                                updateChats.add(bean);
                            }
                        }
                    }

                    // The peer's messages are marked read whenever a non-empty list arrives, even
                    // if none of them matched.
                    if (updateChats.size() > 0) {
                        chatAdapter.appendMessages(updateChats);
                    }

                    //设置当前用户聊天的对象消息为已读
                    chatDao.markSingleChatRead(myUserCode, toUserCode);
                }
            } else if (67 == event.getType()) {
                // Only the first selected path is used. An empty selection throws at imgs.get(0);
                // the catch reports it and nothing is sent.
                ArrayList<String> imgs = new ArrayList<>();
                for (int i = 0; i < Bimp.selectedPaths.size(); i++) {
                    String Str = Bimp.selectedPaths.get(i);
                    imgs.add(Bimp.selectedPaths.get(i));
                }
                String tempStr = System.currentTimeMillis() + "";
                // The file name is derived from the current time, so each album pick gets its own
                // file name.
                String code = UtilsMd5.encodeByMD5(tempStr);
                //进行md5加密
                photoPath = PathUtil.getChatPhotoPath() + (code) + ".jpg";

                // The picked image is re-encoded by ChatUtil into a new file under the chat photo
                // folder, and that file, not the original, is what gets sent.
                Bitmap bitmapC = BitmapFactory.decodeFile(imgs.get(0));

                ChatUtil.compressAndSave(bitmapC, photoPath);
                Bimp.clear();
                sendFileMessage(Utils.readFileBytes(photoPath), 2);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Sends one text bean to the server, records the outcome on the bean and in the database, then
     * refreshes the list on the main thread.
     */
    class SendMessageAsy extends AsyncTask<ChatMessageBean, Void, Boolean> {

        private ChatMessageBean beanWaitSend;
        private String errorMsg;

        @Override
        protected Boolean doInBackground(ChatMessageBean... params) {
            return sendText(params);
        }

        @Override
        protected void onPostExecute(Boolean sent) {
            showSendResult(sent);
        }

        /**
         * The server address comes from the HTTP preference; an empty value fails the send at once
         * with the 404 message. Success needs a response with an empty Error and a non-null
         * Result, which holds the server's send time in DateUtil.secondFormat; if that does not
         * parse, the string is still stored but the long value keeps the local time.
         */
        protected Boolean sendText(ChatMessageBean... params) {
            try {

                beanWaitSend = params[0];
                String HTTP = SpUtil.getString(ChatP2PActivity.this, "HTTP");
                if (!TextUtils.isEmpty(HTTP)) {
                    CustomParameterAppCall call = TempleHttp.sendMessage(HTTP, toUserCode, beanWaitSend.getContent());
                    LogUtil.getInstance().error(TAG, "SendMessageAsy: " + call);
                    // Only an empty Error string passes, so a null Error counts as a failure.
                    if (call != null && "".equals(call.Error)) {
                        if (call.Result != null) {
                            String time = call.Result.toString();
                            long timeSecond = new Date().getTime();
                            try {
                                timeSecond = DateUtil.secondFormat.parse(time).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            beanWaitSend.setSendTime(time);
                            beanWaitSend.setSendTimeLong(timeSecond);
                            beanWaitSend.setState(2);
                        } else {
                            beanWaitSend.setState(3);
                            errorMsg = getString(R.string.recevier_error_from_service);
                        }
                    } else {
                        beanWaitSend.setState(3);
                        // The failure text is the server's own Error when a response came back;
                        // otherwise it is a generic connection message.
                        errorMsg = call != null
                                ? call.Error
                                : getString(R.string.connect_service_error);
                    }

                } else {
                    errorMsg = getString(R.string.connect_service_error_404);
                    beanWaitSend.setState(3);
                }
                //保存聊天记录到数据库
                chatDao.saveMessage(beanWaitSend);

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            // Unless an exception stops it, the bean is saved on success and failure alike before
            // this return. The Boolean is always false and plays no part in the outcome, which
            // showSendResult reads from errorMsg and the bean's state.
            return false;
        }

        protected void showSendResult(Boolean sent) {
            super.onPostExecute(sent);
            try {
                //通知显示发送信息的结果到页面
                chatAdapter.notifyDataSetChanged();

                if (chatAdapter != null && chatAdapter.getCount() != 0) {
                    no_chat_record.setVisibility(View.INVISIBLE);
                } else {
                    no_chat_record.setVisibility(View.VISIBLE);
                }

                // A toast shows only when errorMsg was set; an exception in sendText leaves it
                // unset, so the list is refreshed without a toast.
                if (!TextUtils.isEmpty(errorMsg)) {
                    Toast.makeText(ChatP2PActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }


    /**
     * On Android 6.0 and later, a missing CAMERA permission only triggers the request with code 1,
     * and the camera stays closed until the user taps again; below that version the camera opens
     * directly.
     */
    private void checkCameraPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 动态权限特殊处理
                //本应用没有相机权限
                if (ContextCompat.checkSelfPermission(this, permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{permission.CAMERA}, 1);
                } else {
                    openCamera();
                }
            } else {
                //6.0以下直接打开
                openCamera();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void openCamera() {
        try {
            //创建intent对象
            //1.用拍照  2.用系统相机存储md5照片名称
            String tempStr = System.currentTimeMillis() + "";
            String code = UtilsMd5.encodeByMD5(tempStr);
            //进行md5加密
            //2.获取照片路径存储在本地
            photoPath = PathUtil.getChatPhotoPath() + (code) + ".jpg";
            new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // photoPath is fixed before the permission check and read again in the callback, so
            // the capture lands where onActivityResult looks for it under request code 1.
            if (isSdCardMounted()) {
                // 检查权限
                GCPermission.getInstance().request(this, new GCPermissionCall() {
                    @Override
                    public void onPermissionResult(boolean isAllGranted) {
                        if (!isAllGranted) {
                            return;
                        }
                        //调用系统相机
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // With EXTRA_OUTPUT the camera writes the image to this file, so
                        // onActivityResult reads the file rather than the returned intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
                        startActivityForResult(intent, 1);
                    }
                }, permission.CAMERA, permission.READ_EXTERNAL_STORAGE);
            } else {
                Toast.makeText(this, getString(R.string.not_found_sdcard), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 检查SDCard是否存在
     *
     * @return 存在时返回true, 不存在时返回false
     */
    public static boolean isSdCardMounted() {
        // Only MEDIA_MOUNTED counts as present; a read-only or missing card returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private void openAlbum() {
        try {
            // Bimp is cleared so the album starts with an empty selection, and the extra asks for
            // one photo, which matches the type-67 handler reading only the first path.
            Bimp.clear();
            startActivity(new Intent(this, AlbumActivity.class).putExtra("photo_tatol_number", 1));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    MediaPlayer mediaPlayer;

    @Override
    protected void onStart() {
        super.onStart();
        //设置标识位
        //聊天静态变量才存储用户名
        MainApplication.sDebugFlag = true;
        // While the screen is started, these two statics hold true and the peer's code; onStop
        // resets them to false and empty.
        MainApplication.sDeviceToken = toUserCode;
    }

    @Override
    protected void onStop() {
        super.onStop();
        //取消标识位  取消用户名
        MainApplication.sDebugFlag = false;
        MainApplication.sDeviceToken = "";
    }


    /**
     * Uploads a photo or voice bean in two steps: the bytes go to the upload server, and the msg
     * it returns is then sent to the peer through Chat.SendFile along with the type and clip
     * length.
     */
    class SendFile extends AsyncTask<ChatMessageBean, Void, Boolean> {

        private ChatMessageBean beanWaitSend;
        private String errorMsg;

        @Override
        protected Boolean doInBackground(ChatMessageBean... params) {
            return uploadFile(params);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            showUploadResult(aBoolean);
        }

        private String houzhui;


        protected Boolean uploadFile(ChatMessageBean... params) {
            try {

                beanWaitSend = params[0];
                // Type 2 uploads as .jpg and type 3 as .amr; the suffix goes into the f parameter
                // of the upload URL.
                if (beanWaitSend.MsgTypeId == 2) {
                    houzhui = ".jpg";
                } else if (beanWaitSend.MsgTypeId == 3) {
                    houzhui = ".amr";
                }

                String urlPath = "http://upload.example:7010/?t=9&id=" + MainApplication.sProcessTag + "&f=" + houzhui;
                String picHttpPath = Http.httpImgUrlConnection(urlPath, beanWaitSend.fileContent, false);
                // A null response from the upload marks the bean failed with state 3 and no toast.
                if (picHttpPath != null) {
                    LogUtil.getInstance().error(TAG, "SendFile: " + picHttpPath);
                    try {
                        // The response is JSON with succeed and msg. A parsing error or succeed
                        // set to false marks the bean failed without setting errorMsg.
                        JSONObject js = new JSONObject(picHttpPath);
                        boolean succeed = js.getBoolean("succeed");
                        String msg = js.getString("msg");
                        if (succeed) {
                            String HTTP = SpUtil.getString(ChatP2PActivity.this, "HTTP");
                            if (!TextUtils.isEmpty(HTTP)) {
                                CustomParameterAppCall call = Chat.SendFile(HTTP, toUserCode, beanWaitSend.MsgTypeId, msg, beanWaitSend.getAmrSecond());
                                // From here the outcome rules match sendText: only an empty Error
                                // with a non-null Result succeeds, and that Result is the server's
                                // time.
                                if (call != null && "".equals(call.Error)) {
                                    if (call.Result != null) {
                                        String time = call.Result.toString();
                                        long timeSecond = new Date().getTime();
                                        try {
                                            timeSecond = DateUtil.secondFormat.parse(time).getTime();
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        beanWaitSend.setSendTime(time);
                                        beanWaitSend.setSendTimeLong(timeSecond);
                                        beanWaitSend.setState(2);
                                    } else {
                                        beanWaitSend.setState(3);
                                        errorMsg = getString(R.string.recevier_error_from_service);
                                    }
                                } else {
                                    beanWaitSend.setState(3);
                                    errorMsg = call != null
                                            ? call.Error
                                            : getString(R.string.connect_service_error);
                                }
                            } else {
                                errorMsg = getString(R.string.connect_service_error_404);
                                beanWaitSend.setState(3);
                            }
                        } else {
                            beanWaitSend.setState(3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        beanWaitSend.setState(3);
                    }

                } else {
                    beanWaitSend.setState(3);
                }

                // Saved whatever the upload outcome, so a failed file message stays in history
                // with state 3.
                chatDao.saveMessage(beanWaitSend);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return false;
        }

        /**
         * Unlike showSendResult, this also scrolls to the bottom so the updated file message stays
         * in view.
         */
        protected void showUploadResult(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                //通知显示发送信息的结果到页面
                chatAdapter.notifyDataSetChanged();
                //设置ListView滚动到底部
                listView.setSelection(listView.getBottom());

                if (chatAdapter != null && chatAdapter.getCount() != 0) {
                    no_chat_record.setVisibility(View.INVISIBLE);
                } else {
                    no_chat_record.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(errorMsg)) {
                    Toast.makeText(ChatP2PActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }


    /**
     * 将Uri转化为Bitmap
     *
     * @param uri
     */
    private Bitmap saveBitmapFromUri(Uri uri) {
        // Loads the picked image, writes it as a JPEG to a new photoPath named from the hashed
        // current time, and returns the bitmap. On any failure it returns null, and photoPath may
        // already have changed.
        Bitmap bitmap;
        try {
            String tempStr = System.currentTimeMillis() + "";
            String code = UtilsMd5.encodeByMD5(tempStr);
            //进行md5加密

            //1.将照片转化成流的形式写到本地
            bitmap = MediaStore.Images.Media
                    .getBitmap(getContentResolver(), uri);
            //2.获取照片路径存储在本地
            photoPath = PathUtil.getChatPhotoPath() + (code) + ".jpg";
            //3.将流写到文件
            FileOutputStream fos = new FileOutputStream(photoPath);
            // Quality 30 gives a small file; onActivityResult then recompresses this file through
            // ChatUtil before sending it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            ExCatch.reportException(e);
            bitmap = null;
        }
        return bitmap;
    }

    //需要发送的图片的路径
    String photoPath;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera writes to photoPath while this screen may be recreated or its process
        // killed, so the path is kept with the saved state for onActivityResult.
        outState.putString("photoPath", photoPath);
    }


    /**
     * 发送文件之前需要将文件作为流传过去，再由一个服务传向聊天服务器
     * 再将图片保存的地址存储起来
     */
    final void sendFileMessage(byte[] fileContent, int msgId) {
        // Callers must set photoPath to the file whose bytes they pass, because the bean's content
        // name and local path come from that field and not from the bytes. With photoPath null the
        // File constructor throws; the catch reports it and nothing is added.
        try {
            ChatMessageBean bean = new ChatMessageBean();
            bean.setMyUserCode(myUserCode);
            bean.fileContent = fileContent;
            bean.setSendCode(toUserCode);
            bean.setIsFromMe(true);
            bean.setMsgId(-1);//暂时设置消息id为-1
            bean.setIsRead(true);
            // amrSecond is copied for every type, so a photo carries the last recorded clip's
            // length, or 0 if none was recorded.
            bean.setAmrSecond(amrSecond);
            bean.MsgTypeId = msgId;
            //默认为发送中
            bean.setState(1);
            if (!TextUtils.isEmpty(faceImageCode)) {
                bean.setFaceImageCode(faceImageCode);
            }
            if (!TextUtils.isEmpty(sendName)) {
                bean.setName(sendName);
            }
            bean.setSendTime(DateUtil.secondFormat.format(new Date()));
            bean.setSendTimeLong(new Date().getTime());

            File file = new File(photoPath);
            bean.setContent(file.getName());
            bean.setLocalPath(photoPath);
            // Added to the list before the upload so it shows as sending; SendFile then updates
            // the bean it was given and refreshes the list.
            chatAdapter.addMessage(bean);
            sendFileTask = new SendFile().execute(bean);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 播放语音
     *
     * @param type
     * @param path
     */
    final void playVoice(int type, String path, ImageView view) {
        // playingView and playingType remember the last tapped clip so its icon can be reset when
        // another is tapped, and playingPath makes a second tap on the playing clip stop it.
        // Example: tapping A starts A, tapping A again stops it and clears playingPath, and
        // tapping B while A plays resets A's icon and starts B.
        try {
            if (playingView != view && playingView != null) {//其他录音的效果
                Utils.stopAnimation(playingView);
                int icResId = playingType == TYPE_RECEIVE ? R.drawable.v_anim3 : R.drawable.ut;
                playingView.setImageResource(icResId);
            }
            // A playing player is stopped and dropped and a finished one is only released, so a
            // new MediaPlayer is built for every start.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                Utils.stopAnimation(playingView);
                int icResId = type == TYPE_RECEIVE ? R.drawable.v_anim3 : R.drawable.ut;
                view.setImageResource(icResId);
            } else if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }

            // A path equal to the one playing means this tap was a stop, so playingPath is cleared
            // instead of restarting the clip.
            if (!playingPath.equals(path)) {
                try {
                    // The file is handed over as a descriptor, and prepare runs synchronously on
                    // the main thread before playback starts.
                    mediaPlayer = new MediaPlayer();
                    File tempFile = new File(path);
                    FileInputStream fis = new FileInputStream(tempFile);
                    FileDescriptor fd = fis.getFD();
                    //设置播放的文件
                    mediaPlayer.setDataSource(fd);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    playingPath = path;
                    int animResId = type == TYPE_RECEIVE ? R.drawable.auto_playing_left : R.drawable.auto_playing;
                    Utils.setAnimationResource(view, animResId);
                    //播放完毕移除记录
                    mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Runs when the clip ends on its own; clearing playingPath lets the
                            // next tap on the same clip play it again.
                            Utils.stopAnimation(view);
                            int icResId = type == TYPE_RECEIVE ? R.drawable.v_anim3 : R.drawable.ut;
                            view.setImageResource(icResId);
                            playingPath = "";
                        }
                    });
                } catch (IOException exc) {
                    // An unreadable file only prints the trace, and playingPath is left unchanged.
                    exc.printStackTrace();
                }
            } else {
                playingPath = "";
            }
            playingView = view;
            playingType = type;
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The more menu is hidden for any result. resultCode is not checked, so whether a
            // photo is sent depends only on a file existing at photoPath.
            mMoreMenu.setVisibility(View.GONE);
            Bitmap bitmap = null;
            switch (requestCode) {
                // Request 0 first copies the picked image into a new file; request 1 relies on the
                // camera having written photoPath itself; any other code ends here.
                case 0: // 调用系统图库
                    if (data != null) {
                        Uri uri = data.getData();
                        bitmap = saveBitmapFromUri(uri);
                    } else {
                        return;
                    }
                    break;
                case 1: // 调用系统相机拍照
                    break;
                default:
                    return;
            }
            // Both cases end here: the file is recompressed in place and sent as type 2.
            File file = new File(photoPath);
            if (file.exists()) {
                Bitmap bitmapC = BitmapFactory.decodeFile(photoPath);
                ChatUtil.compressAndSave(bitmapC, photoPath);
                sendFileMessage(Utils.readFileBytes(photoPath), 2);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }
}
