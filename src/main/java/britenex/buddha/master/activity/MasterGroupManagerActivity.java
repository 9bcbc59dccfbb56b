/*
 * Shows the managers and members of one chat group and lets the user search them, choose who may
 * speak, and leave the group. onCreate binds the views and reads the group id, name and class from
 * the intent. It builds three adapters over lists this activity owns, then asks the presenter for
 * members, managers and, for class 100, the group info. The presenter answers through the
 * IVMasterGroupManager callbacks, which refill those lists in place and refresh their adapters.
 * Search text, pageIndex and pageSize drive paged searches, EventBus messages reload the lists or
 * close the page, and onDestroy unbinds, unregisters and cancels the presenter.
 */
package britenex.buddha.master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.DtoGroupInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.adapter.MasterGroupManageAdapter;
import britenex.buddha.master.adapter.SearchGroupUserAdapter;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.master.interf.IVMasterGroupManager;
import britenex.buddha.master.presenter.MasterGroupManagerPresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the view for MasterGroupManagerPresenter and as the load-more listener of the search
 * list. The presenter callbacks that do work wrap it in try/catch and report failures to ExCatch
 * instead of throwing.
 */
public class MasterGroupManagerActivity extends BaseActivity implements IVMasterGroupManager, SuperRecyclerView.LoadingListener {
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
    @Bind(R.id.master_group_manage_notice)
    RelativeLayout mManageNotice;
    @Bind(R.id.master_group_manage_meswitch)
    ImageView mManageMeswitch;
    @Bind(R.id.master_group_manage_manageswitch)
    ImageView mManageswitch;
    @Bind(R.id.master_group_manage_allswitch)
    ImageView mManageAllswitch;
    @Bind(R.id.master_group_manage_setting)
    LinearLayout mManageSetting;//管理员设置布局
    @Bind(R.id.master_group_manage_people)
    TextView mManagerPeople;
    @Bind(R.id.master_group_manage_recyclerview)
    SuperRecyclerView mManageRecyclerview;
    @Bind(R.id.master_group_people)
    TextView mGroupPeople;
    @Bind(R.id.gx_person_recycleview)
    SuperRecyclerView mGroupRecycleview;
    @Bind(R.id.gx_personall)
    TextView mAllPerson;
    /**
     * Its text changes drive the search through the watcher added in setListeners.
     */
    @Bind(R.id.group_search_edit)
    EditText mSearchEditText;
    @Bind(R.id.master_search_group_recyclerview)
    SuperRecyclerView mSearchRecycleview;
    @Bind(R.id.btn_search_shape)
    TextView mSearchBtn;

    /**
     * Any value other than 1, 2 or 4 is reset to 4 by updateSwitches. The current value is
     * mirrored in preferences under the key groupCanSpeak.
     */
    private int canSpeak;// 发言权限：1、2（管理可发言）、4（全员可发言），对应三个开关
    private String masterName;
    /**
     * Parsed from the mGroupClass extra. Class 100 shows the speak settings and hides the quit
     * text, and any other value does the reverse. It is also passed to the adapters and, as a
     * string, to GroupMemberActivity.
     */
    int groupClass;
    int groupId;
    /**
     * Holds the last tapped row so onGroupClassChecked can build its intent. It is null until an
     * item is tapped.
     */
    GroupBean selectedBean;
    /**
     * These same list objects are handed to the adapters when they are created. Callbacks clear
     * and refill them in place, then call notifyDataSetChanged, and never assign new lists.
     */
    private List<GroupBean> managerList, memberList, searchList;
    private MasterGroupManageAdapter managerAdapter, memberAdapter;// 管理 和 群成员
    private SearchGroupUserAdapter searchAdapter;// 搜索适配器
    MasterGroupManagerPresenter presenter;
    /**
     * Trimmed text of the search box at the last search. onLoadMore asks for further pages only
     * while this is non-empty.
     */
    String searchKey;
    /**
     * pageIndex is 1-based. It is reset to 1 on each new search and incremented by onLoadMore. For
     * example, typing a key requests page 1 of 15 rows, and the first load-more requests page 2.
     */
    int pageSize = 15, pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initTitleBar and initViews, which touch bound fields.
        // setListeners must follow initViews because it uses the adapters created there. EventBus
        // registration comes last, so events arrive only once the presenter and lists exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_group_manage);
        ButterKnife.bind(this);
        initTitleBar();
        initViews();
        setListeners();
        EventBus.getDefault().register(this);
    }

    /**
     * Sets the quit text but leaves it hidden; initViews later decides from groupClass whether it
     * shows.
     */
    private void initTitleBar() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getResources().getString(R.string.master_group_quit));
        mTitleText1.setVisibility(View.GONE);
    }

    /**
     * Selects exactly one of the three speak switches to match canSpeak, then saves canSpeak. For
     * example, canSpeak 0 falls through to the last branch, becomes 4, and selects the all-members
     * switch.
     */
    private void updateSwitches() {
        try {
            if (canSpeak == 1) {
                mManageMeswitch.setSelected(true);
                mManageswitch.setSelected(false);
                mManageAllswitch.setSelected(false);
            } else if (canSpeak == 2) {// 管理
                mManageMeswitch.setSelected(false);
                mManageswitch.setSelected(true);
                mManageAllswitch.setSelected(false);
            } else if (canSpeak == 4) {// 全员
                mManageMeswitch.setSelected(false);
                mManageswitch.setSelected(false);
                mManageAllswitch.setSelected(true);
            } else {// 默认为全员
                canSpeak = 4;
                mManageMeswitch.setSelected(false);
                mManageswitch.setSelected(false);
                mManageAllswitch.setSelected(true);
            }
            SpUtil.putInt(this, "groupCanSpeak", canSpeak);
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    private void initViews() {
        try {
            presenter = new MasterGroupManagerPresenter(this, this);
            managerList = new ArrayList<>();
            memberList = new ArrayList<>();
            searchList = new ArrayList<>();

            searchKey = "";
            masterName = "";
            Intent intent = getIntent();
            // A missing or non-numeric GroupId or mGroupClass extra throws here. The catch below
            // reports it, and the rest of this method's setup is skipped.
            groupId = Integer.parseInt(getIntent().getStringExtra("GroupId"));
            masterName = intent.getStringExtra("mMasterName");
            groupClass = Integer.parseInt(intent.getStringExtra("mGroupClass"));

            // For class 100, the cached canSpeak is shown at once through updateSwitches. When
            // onGroupInfoLoaded arrives, the server's speak class replaces it.
            if (groupClass == 100) {
                mManageSetting.setVisibility(View.VISIBLE);
                mTitleText1.setVisibility(View.GONE);
                canSpeak = SpUtil.getInt(this, "groupCanSpeak");
                presenter.loadGroupInfo(groupId);
                updateSwitches();
            } else {
                mManageSetting.setVisibility(View.GONE);
                mTitleText1.setVisibility(View.VISIBLE);
            }
            mTitleName.setText(masterName);

            RecyclerViewManage manage = new RecyclerViewManage(this);

            // Managers and members are shown in four-column grids. Search results use a vertical
            // list whose load-more requests reach onLoadMore through the listener set below.
            managerAdapter = new MasterGroupManageAdapter(this, managerList, groupClass);
            manage.setupStatic(mManageRecyclerview, managerAdapter, manage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 4));

            memberAdapter = new MasterGroupManageAdapter(this, memberList, groupClass);
            manage.setupStatic(mGroupRecycleview, memberAdapter, manage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 4));

            searchAdapter = new SearchGroupUserAdapter(this, searchList);
            manage.setupLoadMoreOnly(mSearchRecycleview, searchAdapter, manage.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
            mSearchRecycleview.setLoadingListener(this);

            // Without a network nothing is requested, so the lists stay empty and no loading
            // indicator appears. Members are requested as page 1 of 12 and managers as page 1 of
            // 20, and each of their callbacks calls dismissLoading.
            if (Common.isNetworkAvailable(this)) {
                showLoading();
                presenter.loadNormalUsers(groupId, 1, 12);
                presenter.loadManagerList(groupId, 1, 20);
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * 接收事件：刷新群成员或关闭页面
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            // Type 187 reloads the first pages of members and managers. If the search box holds
            // text, it also reruns the search from page 1. Type 71, which onGroupExited also
            // posts, closes this page, and other types are ignored. Because no thread mode is
            // given, EventBus delivers on the thread that posts the event.
            if (187 == event.getType()) {
                showLoading();
                String text = (String) event.getContent();
                presenter.loadNormalUsers(groupId, 1, 12);
                presenter.loadManagerList(groupId, 1, 20);
                searchKey = mSearchEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    pageIndex = 1;
                    presenter.searchGroupUsers(groupId, searchKey, pageIndex, pageSize);
                }
            } else if (71 == event.getType()) {
                finish();
            }

        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }

    }

    private void setListeners() {
        // The three item listeners behave the same way. Each stores the tapped row in
        // selectedBean, then opens GroupMemberActivity with that row's profile fields, sending
        // numbers and ids as strings.
        managerAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                try {
                    selectedBean = (GroupBean) data;
                    Intent intent = new Intent(MasterGroupManagerActivity.this, GroupMemberActivity.class)
                            .putExtra("Name", selectedBean.Name).putExtra("FaceImageCode", selectedBean.FaceImageCode)
                            .putExtra("CityId", "" + selectedBean.CityId).putExtra("Sex", "" + selectedBean.Sex)
                            .putExtra("BirthDay", selectedBean.BirthDay).putExtra("CreateTime", selectedBean.CreateTime)
                            .putExtra("SignFaith", selectedBean.SignFaith).putExtra("Code", selectedBean.Code)
                            .putExtra("mGroupId", groupId + "").putExtra("GroupClassId", selectedBean.GroupClassId + "")
                            .putExtra("groupClass", groupClass + "");
                    startActivity(intent);
                } catch (Exception ex) {
                    ExCatch.reportException(ex);
                }
            }
        });

        memberAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                try {
                    selectedBean = (GroupBean) data;
                    Intent intent = new Intent(MasterGroupManagerActivity.this, GroupMemberActivity.class)
                            .putExtra("Name", selectedBean.Name).putExtra("FaceImageCode", selectedBean.FaceImageCode)
                            .putExtra("CityId", "" + selectedBean.CityId).putExtra("Sex", "" + selectedBean.Sex)
                            .putExtra("BirthDay", selectedBean.BirthDay).putExtra("CreateTime", selectedBean.CreateTime)
                            .putExtra("SignFaith", selectedBean.SignFaith).putExtra("Code", selectedBean.Code)
                            .putExtra("mGroupId", groupId + "").putExtra("GroupClassId", selectedBean.GroupClassId + "")
                            .putExtra("groupClass", groupClass + "");
                    startActivity(intent);
                } catch (Exception ex) {
                    ExCatch.reportException(ex);
                }
            }
        });

        searchAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                try {
                    selectedBean = (GroupBean) data;
                    Intent intent = new Intent(MasterGroupManagerActivity.this, GroupMemberActivity.class)
                            .putExtra("Name", selectedBean.Name).putExtra("FaceImageCode", selectedBean.FaceImageCode)
                            .putExtra("CityId", "" + selectedBean.CityId).putExtra("Sex", "" + selectedBean.Sex)
                            .putExtra("BirthDay", selectedBean.BirthDay).putExtra("CreateTime", selectedBean.CreateTime)
                            .putExtra("SignFaith", selectedBean.SignFaith).putExtra("Code", selectedBean.Code)
                            .putExtra("mGroupId", groupId + "").putExtra("GroupClassId", selectedBean.GroupClassId + "")
                            .putExtra("groupClass", groupClass + "");
                    startActivity(intent);
                } catch (Exception ex) {
                    ExCatch.reportException(ex);
                }
            }
        });

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Clearing the box restores the manager and member sections, and shows
                    // mManageSetting only for groups of class 100, as initViews does.
                    if (s.length() == 0) {
                        mSearchRecycleview.setVisibility(View.GONE);
                        mManageSetting.setVisibility(groupClass == 100 ? View.VISIBLE : View.GONE);
                        mGroupPeople.setVisibility(View.VISIBLE);
                        mManagerPeople.setVisibility(View.VISIBLE);
                        mGroupRecycleview.setVisibility(View.VISIBLE);
                        mManageRecyclerview.setVisibility(View.VISIBLE);
                        mAllPerson.setVisibility(View.VISIBLE);
                    } else {
                        // Any non-empty text switches to the search list and starts a fresh search
                        // from page 1 on every change. Because pageIndex is 1,
                        // onSearchResultsLoaded replaces the earlier results rather than
                        // appending.
                        mSearchRecycleview.setVisibility(View.VISIBLE);
                        mManageSetting.setVisibility(View.GONE);
                        mGroupPeople.setVisibility(View.GONE);
                        mManagerPeople.setVisibility(View.GONE);
                        mGroupRecycleview.setVisibility(View.GONE);
                        mManageRecyclerview.setVisibility(View.GONE);
                        mAllPerson.setVisibility(View.GONE);
                        pageIndex = 1;
                        searchKey = mSearchEditText.getText().toString().trim();
                        presenter.searchGroupUsers(groupId, searchKey, pageIndex, pageSize);
                    }
                } catch (Exception ex) {
                    ExCatch.reportException(ex);
                }
            }

        });
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Requests the next search page only while a search key is set. Because pageIndex is then
     * above 1, onSearchResultsLoaded appends the rows. For example, after page 1, a load-more
     * requests page 2 with a page size of 15.
     */
    @Override
    public void onLoadMore() {
        try {
            if (!TextUtils.isEmpty(searchKey)) {
                pageIndex++;
                presenter.searchGroupUsers(groupId, searchKey, pageIndex, pageSize);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before EventBus is unregistered and the presenter cancelled. The null
        // checks on header views in the load callbacks cover replies that arrive after unbinding.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        presenter.cancel();
    }

    /**
     * 发言开关：1、2 管理可发言、4 全员可发言
     */
    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.gx_personall, R.id.master_group_manage_meswitch,
            R.id.master_group_manage_manageswitch, R.id.master_group_manage_allswitch,
            R.id.master_group_manage_notice, R.id.master_group_manage_setting, R.id.title_text1, R.id.btn_search_shape})
    public void onClick(View view) {
        // title_img1, title_img2 and master_group_manage_setting are bound to this method but
        // reach the default branch and do nothing.
        switch (view.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.master_group_manage_notice:
                startActivity(new Intent(this, MasterNoticeActivity.class).putExtra("mGroupId", groupId + ""));
                break;
            // The switch is updated and saved locally before the server replies, and
            // onGroupCanSpeakSet ignores the result, so a failed request leaves the local state out
            // of step with the server. Without a network the click does nothing.
            case R.id.master_group_manage_meswitch:
                if (Common.isNetworkAvailable(this)) {
                    canSpeak = 1;
                    presenter.setGroupCanSpeak(groupId, canSpeak);
                    SpUtil.putInt(this, "groupCanSpeak", canSpeak);
                    mManageMeswitch.setSelected(true);
                    mManageswitch.setSelected(false);
                    mManageAllswitch.setSelected(false);
                }
                break;
            case R.id.master_group_manage_manageswitch:
                if (Common.isNetworkAvailable(this)) {
                    canSpeak = 2;
                    presenter.setGroupCanSpeak(groupId, canSpeak);
                    SpUtil.putInt(this, "groupCanSpeak", canSpeak);
                    mManageMeswitch.setSelected(false);
                    mManageswitch.setSelected(true);
                    mManageAllswitch.setSelected(false);
                }
                break;
            case R.id.master_group_manage_allswitch:
                if (Common.isNetworkAvailable(this)) {
                    canSpeak = 4;
                    presenter.setGroupCanSpeak(groupId, canSpeak);
                    SpUtil.putInt(this, "groupCanSpeak", canSpeak);
                    mManageMeswitch.setSelected(false);
                    mManageswitch.setSelected(false);
                    mManageAllswitch.setSelected(true);
                }
                break;
            case R.id.gx_personall:
                // initViews reads its extras as strings, but this passes GroupId and mGroupClass
                // to MasterGroupMoreActivity as ints in a Bundle.
                Bundle bundle = new Bundle();
                bundle.putInt("GroupId", groupId);
                bundle.putInt("mGroupClass", groupClass);
                bundle.putString("mMasterName", masterName);
                ActivityUtil.startActivity(this, MasterGroupMoreActivity.class, bundle);
                break;
            case R.id.btn_search_shape:
                // Reruns the typed search from page 1, and empty text does nothing. The visibility
                // switch to the search list is left to the text watcher.
                searchKey = mSearchEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    pageIndex = 1;
                    presenter.searchGroupUsers(groupId, searchKey, pageIndex, pageSize);
                }
                break;
            case R.id.title_text1:
                showQuitDialog();
                break;
            default:
                break;
        }
    }

    //退出群
    private void showQuitDialog() {
        DialogManage dialog = new DialogManage();
        dialog.showTwoButtonDialog(this, getResources().getString(R.string.master_group_quit_y_n),
                getResources().getString(R.string.cancel), getResources().getString(R.string.sure),
                new DialogManage.OnBtn2Listener() {
                    @Override
                    public void onCancel() {
                        // The sure text sits on the second button, which calls onCancel. The
                        // result arrives in onGroupExited.
                        presenter.exitGroup(groupId);
                    }

                    @Override
                    public void onConfirm() {

                    }
                });
    }

    @Override
    public void onUserListLoaded(List<GroupBean> list) {
        try {
            memberList.clear();
            // An empty or null result clears the list and the header count. UserNums from the
            // first item is taken as the total member count.
            if (list != null && list.size() > 0) {
                if (mGroupPeople == null) return;
                mGroupPeople.setText(getString(R.string.group_people) + "(" + list.get(0).UserNums + ")");
                memberList.addAll(list);
                memberAdapter.notifyDataSetChanged();
            } else {
                memberAdapter.notifyDataSetChanged();
                if (mGroupPeople != null) mGroupPeople.setText(getString(R.string.group_people));
            }
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onCachedUsersLoaded(List<GroupBean> list) {
        // Refills members the same way as onUserListLoaded, but leaves the loading indicator alone
        // and, on an empty result, leaves the header text unchanged.
        try {
            memberList.clear();
            if (list != null && list.size() > 0) {
                if (mGroupPeople == null) return;
                mGroupPeople.setText(getString(R.string.group_people) + "(" + list.get(0).UserNums + ")");
                memberList.addAll(list);
                memberAdapter.notifyDataSetChanged();
            } else {
                memberAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @Override
    public void onManagerListLoaded(List<GroupBean> list) {
        try {
            managerList.clear();
            // Unlike the member header, the manager count is the number of rows returned, not a
            // total from the server.
            if (list != null && list.size() > 0) {
                if (mManagerPeople == null) return;
                mManagerPeople.setText(getString(R.string.net_chat_group_admin) + "(" + list.size() + ")");
                managerList.addAll(list);
                managerAdapter.notifyDataSetChanged();
            } else {
                managerAdapter.notifyDataSetChanged();
                if (mManagerPeople != null) mManagerPeople.setText(getString(R.string.net_chat_group_admin));
            }
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @Override
    public void onCachedManagersLoaded(List<GroupBean> list) {
        try {
            // Refills managers the same way as onManagerListLoaded, but without dismissing the
            // loading indicator or resetting the header on an empty result.
            managerList.clear();
            if (list != null && list.size() > 0) {
                if (mManagerPeople == null) return;
                mManagerPeople.setText(getString(R.string.net_chat_group_admin) + "(" + list.size() + ")");
                managerList.addAll(list);
                managerAdapter.notifyDataSetChanged();
            } else {
                managerAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onGroupExited(boolean success, String message) {
        try {
            // On success, the group's stored chat messages are deleted and event 71 is posted,
            // which this activity's own subscriber also answers by finishing. Event 283 then
            // carries the group id, and finish is called directly. On failure, the message is
            // shown and the page stays open.
            if (success) {
                ChatMessageDao dao = new ChatMessageDao(this);
                dao.deleteByGroupId(groupId);
                EventBus.getDefault().post(new EventBusMessage(71));
                EventBus.getDefault().post(new EventBusMessage(283, groupId));
                // The success toast is shown only while the views are still bound.
                if (mGroupRecycleview != null) {
                    Toast.makeText(this, getString(R.string.master_group_quit_success),
                            Toast.LENGTH_SHORT).show();
                }
                finish();
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void onGroupClassChecked(boolean success, int groupClass) {
        try {
            // The groupClass parameter shadows the field, so the class sent to the member page is
            // 900 after a failed check or the checked class otherwise. The activity's own
            // groupClass stays unchanged.
            if (!success) {
                groupClass = 900;
            }
            startActivity(new Intent(this, GroupMemberActivity.class)
                    .putExtra("Name", selectedBean.Name).putExtra("FaceImageCode", selectedBean.FaceImageCode)
                    .putExtra("CityId", "" + selectedBean.CityId).putExtra("Sex", "" + selectedBean.Sex)
                    .putExtra("BirthDay", selectedBean.BirthDay).putExtra("CreateTime", selectedBean.CreateTime)
                    .putExtra("SignFaith", selectedBean.SignFaith).putExtra("Code", selectedBean.Code)
                    .putExtra("mGroupId", groupId + "").putExtra("GroupClassId", selectedBean.GroupClassId + "")
                    .putExtra("groupClass", groupClass + ""));
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void onGroupCanSpeakSet(boolean success) {

    }

    @Override
    public void onSearchResultsLoaded(List<GroupBean> list) {
        try {
            // Page 1 replaces the results, while later pages first end the load-more state and
            // then append. An empty or null page marks the list as having no more data; a
            // non-empty page clears that mark. For example, if page 1 returns 15 rows and page 2
            // returns none, setNoMore(true) is called.
            if (pageIndex == 1) {
                searchList.clear();
            } else {
                mSearchRecycleview.completeLoadMore();
            }
            if (list != null && list.size() > 0) {
                searchList.addAll(list);
                mSearchRecycleview.setNoMore(false);
            } else {
                mSearchRecycleview.setNoMore(true);
            }
            searchAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onGroupInfoLoaded(DtoGroupInfo info) {
        // A null info leaves the switches as shown from the cached value. Otherwise the server's
        // speak class is applied and saved through updateSwitches, with unknown values becoming 4.
        if (info != null) {
            try {
                canSpeak = info.getSpeakClassId();
                updateSwitches();
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }
}
