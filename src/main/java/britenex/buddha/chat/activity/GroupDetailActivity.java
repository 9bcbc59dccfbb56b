/*
 * Shows one chat group's details and members, and lets the user join, enter, leave or manage the
 * group. The group id, name, class id and membership flag arrive as intent extras. initData lays
 * the screen out for that membership and asks MasterGroupManagerPresenter for the group info. The
 * info comes back through the IVMasterGroupManager callbacks, which fill the header and the first
 * five members. EventBus messages from other screens trigger refreshes, name or description
 * updates, a stored speak setting, or closing. Joining runs in the inner JoinGroupPost task and
 * leaving goes through the presenter, and most handlers catch their exceptions and report them to
 * ExCatch.
 */
package britenex.buddha.chat.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoGroupInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.activity.GroupMemberActivity;
import britenex.buddha.master.activity.MasterGroupChatActivity;
import britenex.buddha.master.activity.MasterNoticeActivity;
import britenex.buddha.master.adapter.MasterGroupManageAdapter;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.master.interf.IVMasterGroupManager;
import britenex.buddha.master.presenter.MasterGroupManagerPresenter;
import britenex.buddha.utils.DateUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupDetailActivity extends BaseActivity implements IVMasterGroupManager {
    @Bind(R.id.group_menbers_recyclerview)
    SuperRecyclerView mGroupRecycleview;
    @Bind(R.id.theme_home_manager_bg)
    ImageView mThemeHomeManagerBg;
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
    @Bind(R.id.group_detail_name)
    TextView mGroupDetailName;
    @Bind(R.id.group_detail_time)
    TextView mGroupDetailTime;
    @Bind(R.id.group_detail_des)
    TextView mGroupDetailDes;
    @Bind(R.id.group_type_name)
    TextView mGroupTypeName;
    @Bind(R.id.group_detail_no_join_layout)
    LinearLayout mNoJoinLayout;
    @Bind(R.id.group_detail_notice)
    RelativeLayout mGroupNotice;
    @Bind(R.id.group_detail_forbid)
    RelativeLayout mGroupForbid;
    @Bind(R.id.group_speak)
    ImageView mGroupSpeakBtn;
    @Bind(R.id.group_detail_update)
    RelativeLayout mGroupUpdate;
    @Bind(R.id.group_detail_join_layout)
    LinearLayout mJoinLayout;
    @Bind(R.id.group_detail_menbers)
    TextView mGroupMembers;
    @Bind(R.id.group_detail_menbers_more)
    ImageView mGroupMore;
    @Bind(R.id.group_add_to)
    TextView mGroupAddBtn;
    private int mPageSize = 15;
    private int mPageIndex = 1;
    /**
     * Created in initData over mMembers, and both item clicks and notifyDataSetChanged go through
     * it. Callbacks therefore refill mMembers in place, and the adapter must exist before
     * setItemClickListener runs.
     */
    private MasterGroupManageAdapter mAdapter;
    //当前所有群成员
    private List<GroupBean> mMembers = new ArrayList<>();
    MasterGroupManagerPresenter mPresenter;
    int mGroupId;
    int mGroupClassId;
    /**
     * A value of 1 means the user is a member. initData reads it from the extras with default 0,
     * and JoinGroupPost sets it to 1 after a successful join.
     */
    private int mIsGrouper;
    private String mGroupName;
    /**
     * Set by the last grid item tap and read later by onGroupClassChecked, which has no member
     * argument of its own.
     */
    GroupBean mSelectedMember;
    private AsyncTask<Integer, Void, Boolean> mJoinTask;
    //群发言权限类型
    private int mSpeakClassId;
    /**
     * Stays null until the first onGroupInfoLoaded. The update and enter clicks read it, so a tap
     * before that throws inside onViewClicked and is reported by its catch.
     */
    private DtoGroupInfo mGroupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail, false);
        // Binding must come before initView and initData, because both touch the view fields
        // straight away.
        ButterKnife.bind(this);
        initView();
        initData();
        // Must follow initData, which creates the adapter this attaches the listener to.
        setItemClickListener();
        // Registered last, so events are handled only after the presenter and adapter exist;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Hides the membership-dependent controls until updateJoinView decides. title_text1 gets its
     * exit label here but becomes visible only through updateJoinView.
     */
    private void initView() {
        //标题设置
        mTitleName.setText(getString(R.string.group_detail));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getResources().getString(R.string.group_exit));
        mTitleText1.setTextColor(ContextCompat.getColor(this, R.color.white));
        mTitleText1.setVisibility(View.GONE);
        mNoJoinLayout.setVisibility(View.GONE);
        mJoinLayout.setVisibility(View.GONE);
        mGroupAddBtn.setVisibility(View.GONE);
    }

    /**
     * The parameter shadows the field of the same name. For a member (1), both layouts and the
     * enter button show. Class 100 then hides the exit text and shows forbid and update, class 200
     * shows all three, and any other class, such as the default 900, shows only the exit text. Any
     * other flag value shows the no-join layout, hides the join layout and labels the button as
     * join.
     */
    private void updateJoinView(int groupClassId, int mIsGrouper) {
        if (mIsGrouper == 1) {
            mJoinLayout.setVisibility(View.VISIBLE);
            mNoJoinLayout.setVisibility(View.VISIBLE);
            mGroupAddBtn.setVisibility(View.VISIBLE);
            mGroupAddBtn.setText(getString(R.string.entry_to_group));
            if (groupClassId == 100) {
                mTitleText1.setVisibility(View.GONE);
                mGroupForbid.setVisibility(View.VISIBLE);
                mGroupUpdate.setVisibility(View.VISIBLE);
            } else if (groupClassId == 200) {
                mTitleText1.setVisibility(View.VISIBLE);
                mGroupForbid.setVisibility(View.VISIBLE);
                mGroupUpdate.setVisibility(View.VISIBLE);
            } else {
                mTitleText1.setVisibility(View.VISIBLE);
                mGroupForbid.setVisibility(View.GONE);
                mGroupUpdate.setVisibility(View.GONE);
            }
        } else {
            mNoJoinLayout.setVisibility(View.VISIBLE);
            mJoinLayout.setVisibility(View.GONE);
            mGroupAddBtn.setVisibility(View.VISIBLE);
            mGroupAddBtn.setText(getString(R.string.join_to_group));
        }
    }

    /**
     * The button is selected for any speak class other than 4 and unselected for 4. fillGroupInfo
     * calls this after it stores the class from the server.
     */
    private void updateSpeakButton() {
        if (mSpeakClassId == 4)
            mGroupSpeakBtn.setSelected(false);
        else
            mGroupSpeakBtn.setSelected(true);
    }

    /**
     * If the extras are missing, the defaults are group id 0, class 900 and membership 0, and the
     * name may be null. The spinner shown at the end is dismissed by onGroupInfoLoaded. The grid
     * has five columns, which matches the five-member cap applied there.
     */
    private void initData() {
        try {
            mPresenter = new MasterGroupManagerPresenter(this, this);
            mMembers = new ArrayList<>();
            mGroupName = "";
            Intent intent = getIntent();
            mGroupId = getIntent().getIntExtra("group_id", 0);
            mGroupName = intent.getStringExtra("group_name");
            mGroupClassId = intent.getIntExtra("group_class_id", 900);
            mIsGrouper = intent.getIntExtra("group_IS_GROUPER", 0);
            //是否是已加入
            updateJoinView(mGroupClassId, mIsGrouper);
            RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
            mAdapter = new MasterGroupManageAdapter(this, mMembers, mGroupClassId);
            recyclerViewManage.setupStatic(mGroupRecycleview, mAdapter, recyclerViewManage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 5));
            mPresenter.loadGroupInfo(mGroupId);
            showLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted. This activity is
     * registered itself, so the 71 it posts in onGroupExited also lands in case 71 here.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage busMessage) {
        try {
            switch (busMessage.getType()) {
                //退出界面
                case 71:
                    //退出聊天成功后关闭这个界面
                    finish();
                    break;
            //刷新群信息
            case 187:
                // Both types show the spinner and reload the info, and onGroupInfoLoaded dismisses
                // the spinner.
                case 284:
                showLoading();
                String type = (String) busMessage.getContent();
                if (mPresenter != null) {
                    mPresenter.loadGroupInfo(mGroupId);
                }
                break;
                //更新群简介后刷新群信息
            case 288:
                List<String> contents = (List<String>) busMessage.getContent();
                // The content must be a list with at least two elements, and index 1 holds the
                // text. An empty text keeps the old label, and the reload that follows sets it
                // from the server's value when non-empty.
                String notice = contents.get(1);
                if (!TextUtils.isEmpty(notice)) {
                    mGroupDetailDes.setText(notice);
                }
                if (mPresenter != null) {
                    mPresenter.loadGroupInfo(mGroupId);
                }
                break;
            case 287:
                List<String> names = (List<String>) busMessage.getContent();
                // mGroupName takes the new value even when it is empty, and later goes out as the
                // group_name extra of the update and member screens. Only the label skips empty
                // names.
                mGroupName = names.get(1);
                if (!TextUtils.isEmpty(mGroupName))
                    mGroupDetailName.setText(mGroupName);
                break;
                //禁言
            case 286:
                // The content must be an Integer to unbox. Only the field changes here; the button
                // keeps its state until the next fillGroupInfo or click.
                mSpeakClassId = (int) busMessage.getContent();
                break;
            default:
                break;
        }
    }catch (Exception e){
        ExCatch.reportException(e);
    }

    }

    /**
     * Opens GroupMemberActivity for the tapped member and passes numeric values as strings.
     * GroupClassId carries the member's own class, while groupClass carries this screen's class
     * id.
     */
    private void setItemClickListener() {
        mAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {  //recycleview点击事件
            @Override
            public void onItemClick(View itemView, Object item, int position) {
                try {
                    mSelectedMember = (GroupBean) item;
                    startActivity(new Intent(GroupDetailActivity.this, GroupMemberActivity.class)
                            .putExtra("Name", mSelectedMember.Name)
                            .putExtra("FaceImageCode", mSelectedMember.FaceImageCode)
                            .putExtra("CityId", "" + mSelectedMember.CityId)
                            .putExtra("Sex", "" + mSelectedMember.Sex)
                            .putExtra("BirthDay", mSelectedMember.BirthDay)
                            .putExtra("CreateTime", mSelectedMember.CreateTime)
                            .putExtra("SignFaith", mSelectedMember.SignFaith)
                            .putExtra("Code", mSelectedMember.Code)
                            .putExtra("mGroupId", "" + mGroupId)
                            .putExtra("GroupClassId", "" + mSelectedMember.GroupClassId)
                            .putExtra("groupClass", "" + mGroupClassId));
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbind nulls the view fields. Presenter callbacks that arrive later hit their
        // mGroupMembers or mGroupRecycleview null checks and skip the view updates.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mPresenter != null)
            mPresenter.cancel();
    }

    /**
     * Only onCancel acts: it shows the spinner and asks the presenter to leave the group, and the
     * outcome comes back through onGroupExited.
     */
    private void showQuitDialog() {
        new DialogManage().showTwoButtonDialog(this, getResources().getString(R.string.master_group_quit_confirm)
                , getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                        showLoading();
                        mPresenter.exitGroup(mGroupId);
                    }
                });
    }

    /**
     * Clears mMembers first, so a null or empty list leaves it empty without notifying the
     * adapter. The count label uses the first entry's UserNums, not the list size. The early
     * return when views are unbound also skips dismissLoading.
     */
    @Override
    public void onUserListLoaded(List<GroupBean> users) {
      try {
          mMembers.clear();
          if (users != null && users.size() > 0) {
              if (mGroupMembers == null) {
                  return;
              }
              mGroupMembers.setText(getString(R.string.group_members) + "(" + users.get(0).UserNums + ")");
              mMembers.addAll(users);
              mAdapter.notifyDataSetChanged();
          }
          dismissLoading();
      }catch (Exception e){
          ExCatch.reportException(e);
      }
    }

    /**
     * Fills the list the same way as onUserListLoaded but leaves the spinner showing.
     */
    @Override
    public void onCachedUsersLoaded(List<GroupBean> users) {
       try {
           mMembers.clear();
           if (users != null && users.size() > 0) {
               if (mGroupMembers == null) {
                   return;
               }
               mGroupMembers.setText(getString(R.string.group_members) + "(" + users.get(0).UserNums + ")");
               mMembers.addAll(users);
               mAdapter.notifyDataSetChanged();
           }
       }catch (Exception e){
           ExCatch.reportException(e);
       }
    }

    @Override
    public void onManagerListLoaded(List<GroupBean> users) {

    }

    @Override
    public void onCachedManagersLoaded(List<GroupBean> users) {

    }

    /**
     * On success, the local chat history for the group is deleted. Then 71 is posted, which also
     * reaches this activity's own subscriber, and 283 is posted with the group id. The toast
     * appears only while the views are still bound.
     */
    @Override
    public void onGroupExited(boolean success, String errorMsg) {
        try {
            if (success) {
                ChatMessageDao mChatMessageDao = new ChatMessageDao(this);
                //离开群聊天记录删除
                mChatMessageDao.deleteByGroupId(mGroupId);
                //退出后关闭聊天界面
                EventBus.getDefault().post(new EventBusMessage(71));
                //退群后发通知
                EventBus.getDefault().post(new EventBusMessage(283, mGroupId));
                if (mGroupRecycleview != null) {
                    Toast.makeText(this, getString(R.string.master_group_quit_success), Toast.LENGTH_SHORT).show();
                }
                dismissLoading();
                finish();
            } else {
                // On failure the spinner from the dialog is dismissed and the error is shown.
                dismissLoading();
                Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    /**
     * The parameter shadows the field. This uses mSelectedMember from the last item tap; if there
     * has been none, the access throws and is reported. For example, isGroup false with class 100
     * sends groupClass "900", while true sends "100".
     */
    @Override
    public void onGroupClassChecked(boolean isGroup, int mGroupClassId) {
        //isGroup 为 false 时以 900 作为群身份打开成员页
       try {
           int groupClass = mGroupClassId;
           if ((!isGroup)) {
               groupClass = 900;
           }
           startActivity(new Intent(this, GroupMemberActivity.class)
                   .putExtra("Name", mSelectedMember.Name)
                   .putExtra("FaceImageCode", mSelectedMember.FaceImageCode)
                   .putExtra("CityId", "" + mSelectedMember.CityId)
                   .putExtra("Sex", "" + mSelectedMember.Sex)
                   .putExtra("BirthDay", mSelectedMember.BirthDay)
                   .putExtra("CreateTime", mSelectedMember.CreateTime)
                   .putExtra("SignFaith", mSelectedMember.SignFaith)
                   .putExtra("Code", mSelectedMember.Code)
                   .putExtra("mGroupId", "" + mGroupId)
                   .putExtra("GroupClassId", "" + mSelectedMember.GroupClassId)
                   .putExtra("groupClass", "" + groupClass));
       }catch (Exception e){
           ExCatch.reportException(e);
       }
    }

    @Override
    public void onSearchResultsLoaded(List<GroupBean> list) {

    }

    /**
     * mGroupInfo is replaced even with null. The grid gets at most five users: eight returned
     * users give entries 0 to 4, which is one row of the five-column grid. addAll copies those
     * entries from the subList view into mMembers. fillGroupInfo and dismissLoading still run for
     * a null group or an empty user list.
     */
    @Override
    public void onGroupInfoLoaded(DtoGroupInfo group) {
       try {
           mMembers.clear();
           mGroupInfo = group;
           if (group != null && group.getGroupUsers().size() > 0) {
               if (mGroupMembers == null) {
                   return;
               }
               mGroupMembers.setText(getString(R.string.group_members) + "(" + group.getGroupUsers().get(0).UserNums + ")");
               if (group.getGroupUsers().size() > 5) {
                   List<GroupBean> users = group.getGroupUsers().subList(0, 5);
                   mMembers.addAll(users);
               } else {
                   mMembers.addAll(group.getGroupUsers());
               }
               mAdapter.notifyDataSetChanged();
           }
           fillGroupInfo(group);
           dismissLoading();
       }catch (Exception e){
           ExCatch.reportException(e);
       }
    }

    @Override
    public void onGroupCanSpeakSet(boolean success) {

    }

    /**
     * A null group changes nothing. DateUtil reformats the creation time from second to day
     * precision, and an empty string leaves its label as it is.
     */
    private void fillGroupInfo(DtoGroupInfo group) {
        if (group != null) {
          try {
              if (!TextUtils.isEmpty(group.getCreateTime()))
                  mGroupDetailTime.setText(getString(R.string.group_create_at_time) + DateUtil.convertDateFormat(group.getCreateTime(), DateUtil.FORMAT_SECOND, DateUtil.FORMAT_DAY));
              if (!TextUtils.isEmpty(group.getGroupName()))
                  mGroupDetailName.setText(group.getGroupName());
              if (!TextUtils.isEmpty(group.getDescriptions()))
                  mGroupDetailDes.setText(group.getDescriptions());
              // Types 2000 and 1002 get their own labels and any other id falls to the master
              // label. All three use the same background.
              if (group.getGroupTypeId() == 2000) {
                  mGroupTypeName.setText(getString(R.string.group_type_gongxiu));
                  mGroupTypeName.setBackgroundResource(R.drawable.group_type_bg_common);
              } else if (group.getGroupTypeId() == 1002) {
                  mGroupTypeName.setText(getString(R.string.group_type_jushi));
                  mGroupTypeName.setBackgroundResource(R.drawable.group_type_bg_common);
              } else {
                  mGroupTypeName.setText(getString(R.string.group_type_master));
                  mGroupTypeName.setBackgroundResource(R.drawable.group_type_bg_common);
              }
              // The server's speak class replaces any value set earlier by an event or a click.
              mSpeakClassId = group.getSpeakClassId();
              updateSpeakButton();
          }catch (Exception e){
              ExCatch.reportException(e);
          }
        }
    }

    /**
     * Ids without a case in the switch reach default and do nothing.
     */
    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img1, R.id.title_img2, R.id.title_text1, R.id.group_add_to, R.id.group_detail_notice, R.id.group_speak, R.id.group_detail_update, R.id.group_detail_menbers_more})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.title_text1:
                    showQuitDialog();
                    break;
                case R.id.group_detail_notice:
                    // The notice screen gets the group id as a string and an admin flag that is
                    // true only for class 100 or 200.
                    startActivity(new Intent(this, MasterNoticeActivity.class)
                            .putExtra("mGroupId", "" + mGroupId)
                            .putExtra("group_is_admin", mGroupClassId == 100 || mGroupClassId == 200 ? true : false));
                    break;
                //全员禁言
                case R.id.group_speak:
                    // Toggles between 4 and 2. From 4 it goes to 2 and the button is selected;
                    // from any other value, say 1, it goes to 4 and the button is unselected.
                    // Field and button change before the request, and onGroupCanSpeakSet leaves
                    // them as set.
                    if (mSpeakClassId == 4) {
                        mSpeakClassId = 2;
                        mGroupSpeakBtn.setSelected(true);
                    } else {
                        mSpeakClassId = 4;
                        mGroupSpeakBtn.setSelected(false);
                    }
                    if (mPresenter != null) {
                        mPresenter.setGroupCanSpeak(mGroupId, mSpeakClassId);
                    }
                    break;
                case R.id.group_detail_update:
                    // group_id goes as an int here, unlike the string ids passed to the member and
                    // notice screens.
                    startActivity(new Intent(this, GroupDetailDataActivity.class)
                            .putExtra("group_id", mGroupId)
                            .putExtra("group_name", mGroupName)
                            .putExtra("group_des", mGroupInfo.getDescriptions())
                            .putExtra("group_type", mGroupInfo.getGroupTypeId()));
                    break;
                case R.id.group_add_to:
                    try {
                        // Members open the group chat. A ChatMessageBean is built from the loaded
                        // info with zero unread and the current user's code. It is stored in a
                        // Bundle under item, and that Bundle is itself put into the intent under
                        // item.
                        if (mIsGrouper==1){
                            Intent intent = new Intent(this, MasterGroupChatActivity.class);
                            Bundle bundle = new Bundle();
                            ChatMessageBean chat = new ChatMessageBean();
                            chat.setFaceImageCode(mGroupInfo.getFaceImageCode());
                            chat.GroupName=mGroupInfo.getGroupName();
                            chat.setUnReadNums(0L);
                            chat.setMyUserCode(MainApplication.userInfo.getCode());
                            chat.GroupId=mGroupId;
                            bundle.putSerializable("item", chat);
                            intent.putExtra("item", bundle);
                            startActivity(intent);
                        }else {
                            // Non-members start the join request on a new cached thread pool, with
                            // the group id as its only parameter.
                            mJoinTask = new JoinGroupPost().executeOnExecutor(Executors.newCachedThreadPool(), mGroupId);
                        }
                    }catch (Exception e){
                        ExCatch.reportException(e);
                    }

                    break;
                case R.id.group_detail_menbers_more:
                    // Passes the ids as ints plus the class id, which the member manager needs to
                    // open the full list.
                    startActivity(new Intent(this, GroupMemberManagerActivity.class)
                            .putExtra("group_id",mGroupId)
                            .putExtra("group_name",mGroupName)
                            .putExtra("group_class_id",mGroupClassId));
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    /**
     * Runs the join request on a worker thread and applies its result on the UI thread. Inside the
     * task, mGroupId refers to the task's own field, set from params[0], which the add button
     * fills with the outer group id.
     */
    class JoinGroupPost extends AsyncTask<Integer, Void, Boolean> {
        private String mErrorToast;
        private Integer mGroupId;

        @Override
        protected Boolean doInBackground(Integer... params) {
            // Runs off the UI thread, so only the request and the result handling from DataHandle
            // happen here.
            return requestJoinGroup(params);
        }

        /**
         * AsyncTask calls this on the UI thread, where the views may be changed.
         */
        @Override
        protected void onPostExecute(Boolean bean) {
            handleJoinResult(bean);
        }

        /**
         * DataHandle starts with false as its default, posts the UserAddGroup request, and is
         * given Boolean as the reply type through the TypeToken. Any exception is reported and
         * yields false, and the error text is kept in mErrorToast.
         */
        protected Boolean requestJoinGroup(Integer... params) {
            try {
                mGroupId = params[0];
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false))
                        .appCallPost(AppCallPost.UserAddGroup(params[0]), new TypeToken<Boolean>() {
                        }.getType());
                Boolean result = dataHandle.getResult();
                mErrorToast = dataHandle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.reportException(e);
                return false;
            }
        }

        /**
         * On true, the membership flag becomes 1, the layout switches to the member view and the
         * info is reloaded. On false, nothing changes on screen.
         */
        protected void handleJoinResult(Boolean result) {
            super.onPostExecute(result);
           try {
               if (result) {
                   mIsGrouper=1;
                   updateJoinView(mGroupClassId, mIsGrouper);
                   if (mPresenter != null) {
                       mPresenter.loadGroupInfo(mGroupId);
                   }
                   // This stays visible as the enter button that updateJoinView has just shown.
                   mGroupAddBtn.setVisibility(View.VISIBLE);
                   //通知已加入该群
                   EventBus.getDefault().post(new EventBusMessage(282,mGroupId));
                   showToast(getString(R.string.group_join_success));
               }
           }catch (Exception e){
               ExCatch.reportException(e);
           }
        }
    }
}
