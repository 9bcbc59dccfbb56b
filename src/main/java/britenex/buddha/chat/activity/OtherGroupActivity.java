/*
 * Shows the groups belonging to another user, whose code and name arrive as intent extras, in a
 * load-more list, and opens a group's detail screen on tap. UserGroupListPresenter fetches the
 * pages and calls back into showGroups, showNetworkError or hideLoading. Those callbacks end the
 * list's refresh and load-more spinners and switch the empty tip view. The adapter is built from
 * the presenter's group list and is only ever notified, never handed new data. Event bus messages
 * about joining, leaving, renaming or redescribing a group edit matching entries in that list in
 * place.
 */
package britenex.buddha.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.GroupListAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.interf.IUserGroupListV;
import britenex.buddha.chat.presenter.UserGroupListPresenter;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OtherGroupActivity extends BaseActivity implements IUserGroupListV, SuperRecyclerView.LoadingListener {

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
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.fragment_list)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;


    private GroupListAdapter mAdapter;
    private UserGroupListPresenter mPresenter;
    private String mUserCode;
    private String mUserName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_group_others);
        // Binding must come before initTitleBar and initData, which use the bound views straight
        // away.
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so onEventMainThread receives group
        // changes only while the activity exists.
        EventBus.getDefault().register(this);

        initTitleBar();
        initData();
        // Must follow initData, which creates mAdapter; called earlier, setOnItemClickListener
        // would hit a null adapter.
        setListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        //titlebar
        mTitleName.setText(R.string.group);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
    }

    private void initData() {
        // Without extras both fields stay null: the presenter is then built with a null user code
        // and the title keeps its default text.
        if(getIntent() != null && getIntent().getExtras() != null){
            mUserCode = getIntent().getStringExtra("user_code");
            mUserName = getIntent().getStringExtra("user_name");
        }

        //初始化标题
        if(!TextUtils.isEmpty(mUserName)){
            // For a name of Ann, the title becomes Ann followed by the group_others string.
            mTitleName.setText(mUserName + getString(R.string.group_others));
        }

        //初始化列表
        RecyclerViewManage viewManage = new RecyclerViewManage(this);
        mPresenter = new UserGroupListPresenter(this, this, mUserCode, false);
        // The adapter is given whatever getGroups returns; the callbacks below never pass it new
        // data and rely on notifyDataSetChanged alone.
        mAdapter = new GroupListAdapter(this, mPresenter.getGroups());
        mAdapter.setShowState(true);
        // Sets the list up for loading further pages only, laid out vertically, with onLoadMore
        // reached through the listener set next.
        viewManage.setupLoadMoreOnly(mRecyclerView, mAdapter, viewManage.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        mRecyclerView.setLoadingListener(this);
        //加载群组列表信息
        mPresenter.loadGroups();
        // The loading indicator is dismissed by whichever of showGroups, showNetworkError or
        // hideLoading the presenter calls back.
        showLoading();
    }

    private void setListeners() {
        mAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object item, int position) {
                try {
                    // A user who is not logged in gets a toast and the login screen instead of the
                    // group detail.
                    if (UserInfo.isLogin()) {
                        // The cast assumes every list item is a DtoGroupSimpleInfo; a
                        // ClassCastException is caught and reported below.
                        DtoGroupSimpleInfo info = (DtoGroupSimpleInfo) item;
                        startActivity(new Intent(OtherGroupActivity.this, GroupDetailActivity.class)
                                .putExtra("group_id", info.getGroupId())
                                .putExtra("group_name", info.getGroupName())
                                .putExtra("group_class_id", info.getGroupClassId())
                                .putExtra("group_IS_GROUPER", info.getIsGroupUser()));
                    } else {
                        showToast(getString(R.string.no_login));
                        startActivity(new Intent(OtherGroupActivity.this, LoginActivity.class));
                    }
                }catch (Exception e){
                    ExCatch.reportException(e);
                }
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // The null checks cover list callbacks that arrive before initData has created the
        // presenter.
        if(mPresenter != null) {
            mPresenter.loadGroups();
        }
    }

    @Override
    public void onLoadMore() {
        if(mPresenter != null) {
            mPresenter.loadMoreGroups();
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg){
        try {
            switch (msg.getType()) {
                case 282://成功加入新群组
                    if (mPresenter != null) {
                        // For 282 and 283 the content is an Integer group id. A group with id 42
                        // in the list gets its membership flag set to 1 on join and 0 on leave,
                        // and the adapter then redraws.
                        int newGroupId = (int) msg.getContent();
                        for (int i = 0; i < mPresenter.getGroups().size(); i++) {
                            if (newGroupId == mPresenter.getGroups().get(i).getGroupId()) {
                                mPresenter.getGroups().get(i).setIsGroupUser(1);
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                case 283://退出群组
                    if (mPresenter != null) {
                        int newGroupId = (int) msg.getContent();
                        for (int i = 0; i < mPresenter.getGroups().size(); i++) {
                            if (newGroupId == mPresenter.getGroups().get(i).getGroupId()) {
                                mPresenter.getGroups().get(i).setIsGroupUser(0);
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                case 287://改群组名
                    if (mPresenter != null) {
                        // For 287 and 288 the content is a two-item list of strings: the group id
                        // as text, then the new name or description. A non-numeric id throws and
                        // is reported by the catch below.
                        List<String> info = (List<String>) msg.getContent();
                        int id = Integer.valueOf(info.get(0));
                        String newGroupName = info.get(1);
                        for (int i = 0; i < mPresenter.getGroups().size(); i++) {
                            if (id == mPresenter.getGroups().get(i).getGroupId()) {
                                mPresenter.getGroups().get(i).setGroupName(newGroupName);
                                mAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                case 288://改群签名
                    if (mPresenter != null) {
                        List<String> info = (List<String>) msg.getContent();
                        int id = Integer.valueOf(info.get(0));
                        String newGroupDescriptions = info.get(1);
                        for (int i = 0; i < mPresenter.getGroups().size(); i++) {
                            if (id == mPresenter.getGroups().get(i).getGroupId()) {
                                mPresenter.getGroups().get(i).setDescriptions(newGroupDescriptions);
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
            }
        }catch (Exception e){
            // A bad payload or a failed cast is reported instead of breaking the event dispatch.
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showGroups(List<DtoGroupSimpleInfo> groups, boolean isHasNoMore) {
        try {
            mAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(isHasNoMore);
            // Results hide the empty tip; hideLoading is the path that shows it.
            mEmptyLayout.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    @Override
    public void showNetworkError() {
        try{
            // Ending both spinners keeps a failed refresh or load more from leaving the list stuck
            // waiting.
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mAdapter.notifyDataSetChanged();
            mEmptyLayout.showBadNetwork();
            dismissLoading();
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @Override
    public void hideLoading() {
        try{
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mAdapter.notifyDataSetChanged();
            // Besides ending the spinners and the loading dialog, this switches the tip view to
            // its empty state.
            mEmptyLayout.showEmpty();
            dismissLoading();
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }
}
