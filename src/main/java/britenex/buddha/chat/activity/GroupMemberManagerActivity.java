/*
 * Shows a group's admins and members in two five-column grids, with a search mode and an edit mode
 * for deleting checked people. GroupManagerPresenter loads admins and members and performs
 * deletion, and GroupMemberSearchPresenter runs keyword searches. Both presenters report back
 * through the IGroupMembersV and IGroupMemSearchV callbacks at the bottom, which refresh the
 * adapters built on the presenters' lists. EventBus messages reload the lists, remove one member
 * from both lists, or recount checked items. The active mode is read only from view visibility,
 * the delete button for edit mode and the search edit layout for search mode, and onBackPressed
 * unwinds them in that order.
 */
package britenex.buddha.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.interf.IGroupMemSearchV;
import britenex.buddha.chat.interf.IGroupMembersV;
import britenex.buddha.chat.presenter.GroupManagerPresenter;
import britenex.buddha.chat.presenter.GroupMemberSearchPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.adapter.MasterGroupManageAdapter;
import britenex.buddha.master.adapter.SearchGroupUserAdapter;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.SuperNestScrollView;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 群成员管理页面
 */
public class GroupMemberManagerActivity extends BaseActivity implements IGroupMemSearchV,IGroupMembersV {

    /**
     * Filled by ButterKnife.bind in onCreate; every bound field is unset until then, and
     * ButterKnife.unbind clears them in onDestroy.
     */
    @Bind(R.id.master_group_manage_people)
    TextView mManagerPeople;
    @Bind(R.id.group_member_content_layout)
    LinearLayout mMemeberContentLayout;
    @Bind(R.id.search_title_view)
    View mSearchTitleView;
    @Bind(R.id.search_title_back)
    ImageView mSearchTitleBack;
    @Bind(R.id.title_img1)
    ImageView mSearchClearBtn;
    /**
     * The more button opens edit mode, and updateTitleImgVisibility shows it only when classId is
     * 100 or 200.
     */
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.group_search_edit)
    EditText mSearchEditText;
    @Bind(R.id.group_search_edit_btn)
    TextView mSearchBtn;
    @Bind(R.id.search_line)
    View mSearchLine;
    @Bind(R.id.master_search_group_empty)
    TextView mSearchEmptyTip;
    @Bind(R.id.master_search_group_recyclerview)
    SuperRecyclerView mSearchRecycleview;
    @Bind(R.id.master_group_manage_recyclerview)
    SuperRecyclerView mManageRecyclerview;
    @Bind(R.id.master_group_people)
    TextView mGroupPeople;
    @Bind(R.id.gx_person_recycleview)
    SuperRecyclerView mGroupRecycleview;
    @Bind(R.id.supernestedscrollview)
    SuperNestScrollView mNestedScrollView;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.app_search_title_layout)
    RelativeLayout mAppSearchTitleLayout;
    @Bind(R.id.title_cancel)
    ImageView mEditCancelBtn;
    /**
     * Besides being the delete action, this button's visibility is the edit-mode flag that
     * onBackPressed checks.
     */
    @Bind(R.id.title_delete)
    TextView mEditDeleteBtn;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyTipView;
    /**
     * Its visibility marks search mode for onBackPressed.
     */
    @Bind(R.id.search_edit_layout)
    RelativeLayout mSearchEditLayout;

    /**
     * Both presenters are created in initData with this activity as context and as view, and are
     * cancelled and dropped in onDestroy.
     */
    GroupManagerPresenter groupPresenter;
    GroupMemberSearchPresenter memberSearchPresenter;
    /**
     * manageAdapter is built on groupPresenter.getAdmins() and groupAdapter on getMembers(); each
     * is refreshed with notifyDataSetChanged after those lists change.
     */
    private MasterGroupManageAdapter manageAdapter,groupAdapter;
    private SearchGroupUserAdapter searchAdapter;

    /**
     * pageNum is reset to 1 on pull-to-refresh and incremented on each load-more of the member
     * grid.
     */
    private int pageSize=15,pageNum=1;
    int groupId,classId;
    private int sessionId;
    private String groupName;
    /**
     * Sum of the checked items in both grids, recomputed on each type-285 message; tapping delete
     * only opens the confirmation dialog while it is above zero.
     */
    private int selectedCount = 0;
    GroupBean group;
    /**
     * The keyword last submitted from the keyboard or re-read on a type-187 message; the search
     * list's refresh and load-more reuse it rather than reading the edit box.
     */
    String searchKeyword ;
    @Override
    protected void onCreate(Bundle bundle) {
        // Binding must come before initViews, which touches the views, and initData must come
        // before setListeners, which attaches listeners to the adapters that initData creates.
        super.onCreate(bundle);
        setContentView(R.layout.activity_group_member_manager);
        ButterKnife.bind(this);
        initViews();
        initData();
        setListeners();
        EventBus.getDefault().register(this);
    }

    /**
     * Starts with the clear button, the more button and the search empty tip hidden; the more
     * button gets its icon here, but initData decides its visibility from classId.
     */
    private void initViews() {
        mSearchClearBtn.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.menu_more_black_big);
        mTitleImg2.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.group_members));
        mSearchEmptyTip.setVisibility(View.GONE);
    }

    /**
     * 更新右上角更多按钮的显示状态
     */
    private void updateTitleImgVisibility() {
        // Example: with no group_class_id extra, classId defaults to 900, so the button stays
        // hidden and edit mode cannot be entered.
        if (classId == 100 || classId == 200) {
            mTitleImg2.setVisibility(View.VISIBLE);
        } else {
            mTitleImg2.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Any exception here is reported and leaves the screen with whatever had been set up
        // before it.
        try {
            searchKeyword = "";
            groupName = "";
            Intent intent = getIntent();
            // group_id defaults to 0 when the extra is absent, and the same id goes to both
            // presenters.
            groupId = getIntent().getIntExtra("group_id",0);
            groupName = intent.getStringExtra("group_name");
            classId = intent.getIntExtra("group_class_id", 900);
            
            // 根据classId更新更多按钮显示
            updateTitleImgVisibility();

            groupPresenter = new GroupManagerPresenter(GroupMemberManagerActivity.this ,this,groupId);
            memberSearchPresenter = new GroupMemberSearchPresenter(GroupMemberManagerActivity.this,this,groupId);

            RecyclerViewManage recyclerManage = new RecyclerViewManage(this);

            //管理员列表
            manageAdapter = new MasterGroupManageAdapter(GroupMemberManagerActivity.this,groupPresenter.getAdmins(),classId);
            // Admins use a static five-column grid with no refresh or load-more, so only the page
            // fetched by loadAdmins is shown.
            recyclerManage.setupStatic(mManageRecyclerview,manageAdapter, recyclerManage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 5));
            //成员列表
            groupAdapter = new MasterGroupManageAdapter(GroupMemberManagerActivity.this,groupPresenter.getMembers(),classId);
            // Members get refresh and load-more in the same five-column grid, and the listener
            // below drives the paging.
            recyclerManage.setupRefreshAndLoadMore(mGroupRecycleview,groupAdapter,recyclerManage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 5));
            // 设置加载更多回调
            mGroupRecycleview.setLoadingListener(new SuperRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    pageNum = 1;
                    groupPresenter.reloadMembers();
                }

                @Override
                public void onLoadMore() {
                    pageNum++;
                    groupPresenter.loadMoreMembers();
                }
            });

            //搜索界面列表
            searchAdapter =new SearchGroupUserAdapter(GroupMemberManagerActivity.this,memberSearchPresenter.getSearchResults());
            // Search results use a single-column linear list with its own refresh and load-more.
            recyclerManage.setupRefreshAndLoadMore(mSearchRecycleview,searchAdapter,recyclerManage.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
            // 设置搜索结果加载更多回调
            mSearchRecycleview.setLoadingListener(new SuperRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Refresh repeats searchKeyword, the last submitted keyword, not the current
                    // text of the box.
                    memberSearchPresenter.searchMembers(searchKeyword);
                }

                @Override
                public void onLoadMore() {
                    memberSearchPresenter.loadMoreSearchMembers(searchKeyword);
                }
            });
            
            // When offline, nothing is requested and no loading indicator appears, so both grids
            // stay empty until a reload is triggered.
            if (Common.isNetworkAvailable(this)) {
                showLoading();
                // Admins are fetched in a single call as page 1 with size 20.
                groupPresenter.loadAdmins(1, 20);
                groupPresenter.reloadMembers();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    /**
     * Branches on the message type; any type other than 187, 284 or 285 is ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {

            if (187 == msg.getType()) {//重新加载成员列表及搜索结果
                showLoading();
                groupPresenter.loadAdmins(1, 20);
                groupPresenter.reloadMembers();
                // The keyword is re-read from the box so an open search reruns with the current
                // text; an empty box skips the search.
                searchKeyword = mSearchEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKeyword))
                    memberSearchPresenter.searchMembers(searchKeyword);
            } else if (284 == msg.getType()) {//移除指定成员
                // The loading indicator shown here is dismissed once the removal is done, and both
                // adapters are notified of it.
                showLoading();
                // The content is cast to String and compared with each bean's Code; a null or
                // empty code removes nothing.
                String strCode = (String) msg.getContent();
                if (!TextUtils.isEmpty(strCode)) {
                    // The size is re-read on each pass and the loop breaks right after remove, so
                    // only the first match goes and the shifted indices are never visited.
                    for (int i = 0; i < groupPresenter.getMembers().size(); i++) {//群成员列表
                        if (strCode.equals(groupPresenter.getMembers().get(i).Code)) {
                            groupPresenter.getMembers().remove(i);
                            break;
                        }
                    }
                    for (int j = 0; j < memberSearchPresenter.getSearchResults().size(); j++) {//搜索成员列表
                        if (strCode.equals(memberSearchPresenter.getSearchResults().get(j).Code)) {
                            memberSearchPresenter.getSearchResults().remove(j);
                            break;
                        }
                    }
                }
                groupAdapter.notifyDataSetChanged();
                searchAdapter.notifyDataSetChanged();
                dismissLoading();
            } else if (285 == msg.getType()) {
                //更新选中的群成员数量
                selectedCount = groupAdapter.getSelectedCount() + manageAdapter.getSelectedCount();
                // The count just summed from both adapters' getSelectedCount sets the delete
                // button's label and color.
                updateDeleteButton();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 更新删除按钮的显示文本和状态
     */
    private void updateDeleteButton() {
        // Example: selectedCount 3 gives the delete string followed by "(3)" in black; 0 restores
        // the plain string in color_56ffffff.
        if (selectedCount > 0) {
            mEditDeleteBtn.setText(getString(R.string.delete) + "(" + selectedCount + ")");
            // 有选中项时，显示选中数量，按钮为黑色
            mEditDeleteBtn.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            mEditDeleteBtn.setText(getString(R.string.delete));
            // 无选中项时，恢复默认文字和颜色
            mEditDeleteBtn.setTextColor(ContextCompat.getColor(this, R.color.color_56ffffff));
        }
    }

    /**
     * The empty view's refresh and the three item-click handlers are left empty, so tapping an
     * item does nothing here.
     */
    private void setListeners() {
        //重新加载
        mEmptyTipView.setOnRefreshlistener(new EmptyTipView.IEmptyListener() {
            @Override
            public void onRefresh() {

            }
        });
        //管理
        manageAdapter.setOnItemClickListener(new SuperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
            }
        });

        //全部成员
        groupAdapter.setOnItemClickListener(new SuperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
            }
        });


        //搜索界面群成员点击事件
        searchAdapter.setOnItemClickListener(new SuperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
            }
        });

        //键盘搜索框点击事件
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                try {
                    // Only the search action is handled; the keyboard is hidden before the keyword
                    // is read.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        KeyBoardUtils.hideKeyboard(mSearchEditText, GroupMemberManagerActivity.this);
                        searchKeyword = mSearchEditText.getText().toString().trim();

                        // An empty keyword clears old results and shows the empty tip, and
                        // returning false leaves the action unconsumed.
                        if (TextUtils.isEmpty(searchKeyword)) {
                            mSearchEmptyTip.setVisibility(View.VISIBLE);
                            memberSearchPresenter.getSearchResults().clear();
                            searchAdapter.notifyDataSetChanged();
                            return false;
                        } else {
                            //开始搜索
                            if (Common.isNetworkAvailable(GroupMemberManagerActivity.this)) {
                                // Old results are cleared before the request so the previous
                                // keyword's rows don't linger; the empty tip stays up until
                                // showSearchResults hides it.
                                showLoading();
                                memberSearchPresenter.getSearchResults().clear();
                                searchAdapter.notifyDataSetChanged();
                                memberSearchPresenter.searchMembers(searchKeyword);
                                mSearchEditLayout.setVisibility(View.VISIBLE);
                                mSearchEmptyTip.setVisibility(View.VISIBLE);
                                mSearchRecycleview.setVisibility(View.VISIBLE);
                            } else {
                                showToast(getString(R.string.no_network));
                            }
                        }
                        // The search action is consumed whether or not the network was available.
                        return true;
                    } else if (actionId==EditorInfo.IME_ACTION_NEXT){
                        //软键盘没有完成，只有下一步、前一步,防止点击下一步关闭页面
                        return false;
                    }


                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
                // Reached for other actions and after a caught exception.
                return false;
            }
        });

        //搜索框改变监听事件
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // The raw, untrimmed text is checked, so a box holding only spaces still shows
                    // the clear button.
                    if (TextUtils.isEmpty(mSearchEditText.getText().toString())) {
                        mSearchClearBtn.setVisibility(View.GONE);
                    } else {
                        mSearchClearBtn.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        });

        //scrollview滑动监听;
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    // A growing scrollY means the content moved up, and the keyboard is hidden so
                    // it does not cover the list.
                    if (scrollY > oldScrollY) {
                        //上滑
                        KeyBoardUtils.hideKeyboard(mSearchEditText, GroupMemberManagerActivity.this);
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further messages from reaching this activity, and both presenters
        // are cancelled before they are dropped.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (groupPresenter!=null){
            groupPresenter.cancel();
            groupPresenter = null;
        }
        if (memberSearchPresenter!=null){
            memberSearchPresenter.cancel();
            memberSearchPresenter = null;
        }
    }

    /**
     * 显示删除确认对话框
     */
    private void showDeleteConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, "", getString(R.string.group_delete_group_user_tip),
                getString(R.string.sure), getString(R.string.cancel));
        dialog.show();
        dialog.setListener(new ConfirmClicklistener() {
            @Override
            public void onClick(boolean isCancel) {
                // The first button (sure) answers false, the second (cancel) true.
                if (isCancel) {
                    return;
                }
                // The checked admins and members go to the server as one comma-joined list of codes.
                StringBuilder del = new StringBuilder();
                for (GroupBean bean : groupPresenter.getAdmins()) {
                    // Example: admin A checked and members B and C checked give "A,B,C"; a comma
                    // is only added once the builder holds something, so the list never starts
                    // with one.
                    if (bean.isSelect()) del.append(del.length() > 0 ? "," : "").append(bean.Code);
                }
                for (GroupBean bean : groupPresenter.getMembers()) {
                    if (bean.isSelect()) del.append(del.length() > 0 ? "," : "").append(bean.Code);
                }
                // Edit mode is left straight away without waiting for the reply; showDeleteResult
                // later refreshes both grids.
                groupPresenter.deleteMembers(del.toString());
                exitEditMode();
            }
        });
    }

    /**
     * Each of the six bound ids has a case, so every bound view's click lands in one of the
     * branches below.
     */
    @OnClick({R.id.title_delete, R.id.search_title_back, R.id.group_search_edit_btn,
            R.id.title_img1, R.id.title_img2, R.id.title_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.group_search_edit_btn://进入搜索界面
                // Switches to search mode: hides the member content and title, clears the text and
                // the previous results, then focuses the box and opens the keyboard.
                try {
                    mMemeberContentLayout.setVisibility(View.GONE);
                    mSearchEditLayout.setVisibility(View.VISIBLE);
                    mTitleName.setVisibility(View.GONE);
                    mTitleImg2.setVisibility(View.GONE);
                    mEmptyTipView.setVisibility(View.GONE);
                    mSearchRecycleview.setVisibility(View.VISIBLE);
                    mSearchEmptyTip.setVisibility(View.GONE);
                    mSearchClearBtn.setVisibility(View.GONE);
                    mSearchEditText.setText("");
                    mSearchEditText.requestFocus();
                    memberSearchPresenter.getSearchResults().clear();
                    searchAdapter.notifyDataSetChanged();
                    KeyBoardUtils.showKeyboard(mSearchEditText, GroupMemberManagerActivity.this);
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
                break;
            case R.id.search_title_back:
                // Finishes directly rather than going through onBackPressed, so an open edit or
                // search mode is not unwound first.
                finish();
                break;
            case R.id.title_img1:
                // Emptying the text fires afterTextChanged, which hides this clear button again.
                mSearchEditText.setText("");
                break;
            // Edit mode hides the title, back, search and more buttons, and puts both grids into
            // select mode so items can be checked.
            case R.id.title_img2:
                // 进入编辑模式
                mTitleName.setVisibility(View.GONE);
                mSearchTitleBack.setVisibility(View.GONE);
                mSearchBtn.setVisibility(View.GONE);
                mTitleImg2.setVisibility(View.GONE);

                // 显示删除和取消按钮
                mEditCancelBtn.setVisibility(View.VISIBLE);
                mEditDeleteBtn.setVisibility(View.VISIBLE);

                // 通知adapter进入编辑模式
                groupAdapter.setSelectMode(true);
                groupAdapter.notifyDataSetChanged();
                manageAdapter.setSelectMode(true);
                manageAdapter.notifyDataSetChanged();
                break;
            // Performs the same steps as exitEditMode.
            case R.id.title_cancel:
                // 退出编辑模式
                mTitleName.setVisibility(View.VISIBLE);
                mSearchTitleBack.setVisibility(View.VISIBLE);
                updateTitleImgVisibility();

                // 隐藏删除和取消按钮
                mEditCancelBtn.setVisibility(View.GONE);
                mEditDeleteBtn.setVisibility(View.GONE);
                mSearchBtn.setVisibility(View.VISIBLE);

                // 通知adapter退出编辑模式
                groupAdapter.setSelectMode(false);
                groupAdapter.notifyDataSetChanged();
                manageAdapter.setSelectMode(false);
                manageAdapter.notifyDataSetChanged();
                break;
            case R.id.title_delete:
                // 执行删除操作
                if (selectedCount > 0) {
                    showDeleteConfirmDialog();
                }
                break;

        }
    }

    /**
     * 退出编辑模式
     */
    private void exitEditMode() {
        // 退出编辑模式
        mTitleName.setVisibility(View.VISIBLE);
        // Restores the normal title bar, with the more button again following classId, and clears
        // select mode in both grids.
        mSearchTitleBack.setVisibility(View.VISIBLE);
        updateTitleImgVisibility();

        // 隐藏删除和取消按钮
        mEditCancelBtn.setVisibility(View.GONE);
        mEditDeleteBtn.setVisibility(View.GONE);
        mSearchBtn.setVisibility(View.VISIBLE);

        // 通知adapter退出编辑模式
        groupAdapter.setSelectMode(false);
        groupAdapter.notifyDataSetChanged();
        manageAdapter.setSelectMode(false);
        manageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        try {
            // Edit mode is checked before search mode, so one press leaves edit mode and a second
            // press leaves search.
            if (mEditDeleteBtn.getVisibility() == View.VISIBLE) {
                // 如果在编辑模式，退出编辑模式
                exitEditMode();
            } else if (mSearchEditLayout.getVisibility() == View.VISIBLE) {
                // Clearing the text also hides the clear button through the text watcher; the
                // member grids come back into view.
                mSearchEditText.setText("");
                mSearchEditLayout.setVisibility(View.GONE);
                mSearchClearBtn.setVisibility(View.GONE);
                mSearchEmptyTip.setVisibility(View.GONE);
                mSearchRecycleview.setVisibility(View.GONE);
                mMemeberContentLayout.setVisibility(View.VISIBLE);
                mTitleName.setVisibility(View.VISIBLE);
                updateTitleImgVisibility();
            } else {
                // Only in the normal view does back hide the keyboard and close the screen.
                KeyBoardUtils.hideKeyboard(mSearchEditText, GroupMemberManagerActivity.this);
                finish();
            }
        } catch(Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showMembers(List<GroupBean> groupBeanList, boolean noMore, String netException, boolean isRefresh) {
        try {
            // Bound views are cleared after unbind, so a callback that arrives late skips every
            // update.
            if (mManagerPeople !=null){
                //更新群成员
                mGroupPeople.setText(getString(R.string.group_people) + "(" + groupBeanList.get(0).UserNums + getString(R.string.dynamics_push_dian_peopel) + ")");
                mGroupRecycleview.completeLoadMore();
                mGroupRecycleview.completeRefresh();
                // The noMore flag from the presenter tells the grid whether load-more should stop.
                mGroupRecycleview.setNoMore(noMore);
                groupAdapter.notifyDataSetChanged();
                dismissLoading();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showEmpty() {
        try {
            // Shows zero members and ends refresh and load-more on the member grid;
            // setNoMore(true) blocks further loading, and the adapter is not refreshed here.
            mGroupPeople.setText(getString(R.string.group_people) + "(0" + getString(R.string.dynamics_push_dian_peopel) + ")");
            mGroupRecycleview.completeLoadMore();
            mGroupRecycleview.completeRefresh();
            mGroupRecycleview.setNoMore(true);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showNetworkError(String exception) {
        try {
            // Same steps as showEmpty, plus a no-network toast.
            mGroupPeople.setText(getString(R.string.group_people) + "(0" + getString(R.string.dynamics_push_dian_peopel) + ")");
            mGroupRecycleview.completeLoadMore();
            mGroupRecycleview.completeRefresh();
            mGroupRecycleview.setNoMore(true);
            showToast(getString(R.string.no_network));
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showAdmins(List<GroupBean> groupBeanList, boolean noMore, String netException, boolean isRefresh) {
        try {
            if (mManagerPeople !=null){
                // The admin count is the size of the returned list, unlike the member header,
                // which uses UserNums.
                mManagerPeople.setText(getString(R.string.net_chat_group_admin)+"("+groupBeanList.size()+ getString(R.string.dynamics_push_dian_peopel) + ")");
                mManageRecyclerview.completeLoadMore();
                mManageRecyclerview.completeRefresh();
                mManageRecyclerview.setNoMore(noMore);
                manageAdapter.notifyDataSetChanged();
                dismissLoading();
            }

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    public void showToast2(String msg) {
        // Passes msg straight to BaseActivity's showToast.
        showToast(msg);
    }

    public void onGetAdminsError(String netException) {
        try {
            if (mManagerPeople !=null){
                // Resets the admin header without a count and ends the admin grid's loading, then
                // hides the member content and shows the empty view's bad-network state.
                mManagerPeople.setText(getString(R.string.net_chat_group_admin));
                mManageRecyclerview.completeLoadMore();
                mManageRecyclerview.completeRefresh();
                mManageRecyclerview.setNoMore(true);
                manageAdapter.notifyDataSetChanged();
                mEmptyTipView.showBadNetwork();
                mMemeberContentLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showClassId(boolean state, int sessionId) {

    }

    @Override
    public void showDeleteResult(boolean state, String netException) {
        try {
            // Both grids are redrawn whatever the outcome, and the success toast appears only when
            // state is true.
            manageAdapter.notifyDataSetChanged();
            groupAdapter.notifyDataSetChanged();
            if (state) {
                showToast(getString(R.string.group_delete_group_user));
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @Override
    public void showSearchResults(List<GroupBean> groupBeanList, boolean noMore) {
        try {
            // groupBeanList is not read; the adapter draws from
            // memberSearchPresenter.getSearchResults(), and hiding the empty tip undoes the one
            // shown when the search started.
            searchAdapter.notifyDataSetChanged();
            mSearchRecycleview.completeLoadMore();
            mSearchRecycleview.completeRefresh();
            mSearchRecycleview.setNoMore(noMore);
            mSearchEmptyTip.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showSearchNetworkError() {
        try {
            // Leaves the empty tip showing and ends the search list's loading; setNoMore(true)
            // blocks further load-more calls.
            mSearchEmptyTip.setVisibility(View.VISIBLE);
            searchAdapter.notifyDataSetChanged();
            mSearchRecycleview.completeLoadMore();
            mSearchRecycleview.completeRefresh();
            mSearchRecycleview.setNoMore(true);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            // Runs the same steps as showSearchNetworkError: shows the search empty tip and stops
            // the search list's paging before dismissing the loading indicator.
            mSearchEmptyTip.setVisibility(View.VISIBLE);
            searchAdapter.notifyDataSetChanged();
            mSearchRecycleview.completeLoadMore();
            mSearchRecycleview.completeRefresh();
            mSearchRecycleview.setNoMore(true);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
