/*
 * Shows a group's users in a four-column grid that pages in 28 at a time, for the group id, title
 * name and group class given by the launching intent. The presenter fetches each page and answers
 * through onUserListLoaded, which rebuilds the list on page 1 and appends on later pages.
 * onLoadMore advances the page, and an EventBus message resets it to 1. Tapping a user opens
 * GroupMemberActivity with that user's details. A click on title_text1 opens a two-button dialog
 * that can ask the presenter to exit the group, and onGroupExited then clears local chat messages
 * and closes the screen.
 */
package britenex.buddha.master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.adapter.MasterGroupManageAdapter;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.master.interf.IVMasterGroupMore;
import britenex.buddha.master.presenter.MasterGroupMorePresenter;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MasterGroupMoreActivity extends BaseActivity implements IVMasterGroupMore,
        SuperRecyclerView.LoadingListener {
    private static final String TAG = "MasterGroupManageActivity";
    @Bind(R.id.master_group_recyclerview)
    SuperRecyclerView mGroupRecycleview;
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
    /**
     * The adapter gets this list in initData, and each page result clears or extends it in place
     * before notifyDataSetChanged.
     */
    private List<GroupBean> groupList;
    private MasterGroupManageAdapter adapter;
    int groupId;
    int groupClass;
    private String masterName;
    /**
     * A full page of 28 fills seven rows of the four-column grid.
     */
    private int pageSize = 28;
    /**
     * Starts at 1, is raised by onLoadMore, and is set back to 1 by the refresh event;
     * onUserListLoaded reads it to decide whether to clear.
     */
    private int pageIndex = 1;
    MasterGroupMorePresenter presenter;
    /**
     * Set by an item click and read again by onGroupClassChecked, which depends on a tap having
     * happened first.
     */
    GroupBean selectedGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_group_more);
        // Binding must come before hideTitleViews and initData, which use the bound views.
        // initData must run before setListeners, which needs the adapter it creates.
        ButterKnife.bind(this);
        hideTitleViews();
        initData();
        setListeners();
        // Matched by the unregister in onDestroy, so events stop reaching a finished activity.
        EventBus.getDefault().register(this);
    }

    private void hideTitleViews() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void setListeners() {
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, final Object data, int position) {
                try {
                    //查看佛友详细
                    selectedGroup = (GroupBean) data;
                    // With no network the tap does nothing: no screen opens and no message is
                    // shown.
                    if (Common.isNetworkAvailable(MasterGroupMoreActivity.this)) {
                        // Numeric values are turned into strings with "" + value, so the receiving
                        // screen reads every extra except the photo, birthday and date fields as a
                        // String.
                        startActivity(new Intent(MasterGroupMoreActivity.this, GroupMemberActivity.class)
                                .putExtra("Name", selectedGroup.Name)
                                .putExtra("FaceImageCode", selectedGroup.FaceImageCode)
                                .putExtra("CityId", "" + selectedGroup.CityId)
                                .putExtra("Sex", "" + selectedGroup.Sex)
                                .putExtra("BirthDay", selectedGroup.BirthDay)
                                .putExtra("CreateTime", selectedGroup.CreateTime)
                                .putExtra("SignFaith", selectedGroup.SignFaith)
                                .putExtra("Code", selectedGroup.Code)
                                .putExtra("mGroupId", "" + groupId)
                                .putExtra("GroupClassId", "" + selectedGroup.GroupClassId)
                                .putExtra("groupClass", "" + groupClass));
                    }

                } catch (Exception ex) {
                    ExCatch.reportException(ex);
                }
            }
        });
    }

    private void initData() {
        try {
            presenter = new MasterGroupMorePresenter(this, MasterGroupMoreActivity.this);
            groupList = new ArrayList<GroupBean>();

            Intent intent = getIntent();
            // A missing extra gives group id 0 and class 0.
            groupId = getIntent().getIntExtra("GroupId", 0);
            masterName = intent.getStringExtra("mMasterName");
            groupClass = intent.getIntExtra("mGroupClass", 0);
            mTitleName.setText(masterName);

            adapter = new MasterGroupManageAdapter(this, groupList, groupClass);
            RecyclerViewManage viewManage = new RecyclerViewManage(this);
            // The grid uses load-more only, which is why onRefresh has no body; pages arrive only
            // through onLoadMore.
            viewManage.setupLoadMoreOnly(mGroupRecycleview, adapter, viewManage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 4));
            mGroupRecycleview.setLoadingListener(this);
            presenter.loadUserList(groupId, pageIndex, pageSize);
            // The loading indicator stays up until onUserListLoaded calls dismissLoading.
            showLoading();

        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    //刷新
    @Subscribe()
    public void onEventMainThread(EventBusMessage msg) {
        try {
            // Only messages of type 187 reload. Resetting pageIndex to 1 makes onUserListLoaded
            // clear the grid before it adds the fresh first page.
            if (187 == msg.getType()) {
                String phone = (String) msg.getContent();
                showLoading();
                //刷新
                pageIndex = 1;
                presenter.loadUserList(groupId, pageIndex, pageSize);
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // After the first page, two load-more calls request page 2 and then page 3, each with a
        // size of 28.
        pageIndex++;
        presenter.loadUserList(groupId, pageIndex, pageSize);
    }

    @OnClick({R.id.title_back, R.id.title_text1})
    public void onClick(View v) {
        // Both ids come from the @OnClick binding; any other view id is ignored.
        switch (v.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.title_text1:
                showQuitDialog();
                break;
        }
    }

    private void showQuitDialog() {
        new DialogManage()
                .showTwoButtonDialog(this,
                        getResources().getString(R.string.master_group_quit_y_n),
                        getResources().getString(R.string.cancel),
                        getResources().getString(R.string.sure),
                        new DialogManage.OnBtn2Listener() {

                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {
                                // The outcome comes back through onGroupExited.
                                presenter.exitGroup(groupId);
                            }
                        }
                );

    }

    @Override
    public void onUserListLoaded(List<GroupBean> data) {
        try {
            // On page 1, any earlier entries are removed, so a refresh replaces the grid instead
            // of adding to it.
            if (pageIndex == 1) {
                groupList.clear();
            }
            if (data != null && data.size() > 0) {
                // A view that is already unbound makes this return early, skipping dismissLoading
                // and completeLoadMore.
                if (mGroupRecycleview == null) return;
                // The count is taken from the first entry's UserNums, so a name "Lotus" with
                // UserNums 12 shows "Lotus(12)".
                mTitleName.setText(masterName + "(" + data.get(0).UserNums + ")");
                groupList.addAll(data);
                mGroupRecycleview.setNoMore(false);
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
                // An empty or null page marks the list as finished so load-more stops; the adapter
                // is still notified in case page 1 just cleared it.
                mGroupRecycleview.setNoMore(true);
            }
            // Both branches end here, so the indicator and the load-more spinner are released
            // whatever the page held.
            dismissLoading();
            mGroupRecycleview.completeLoadMore();

        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void onGroupExited(boolean success, String msg) {
        try {
            if (success) {
                // On success, the group's stored chat messages are deleted and an event of type 71
                // is posted before the screen closes.
                new ChatMessageDao(this).deleteByGroupId(groupId);
                EventBus.getDefault().post(new EventBusMessage(71));
                if (mGroupRecycleview != null)
                    Toast.makeText(this, getString(R.string.master_group_quit_success), Toast.LENGTH_SHORT).show();
                this.finish();
            } else {
                // On failure the screen stays open and shows the message returned with the result.
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void onGroupClassChecked(boolean checked, int classId) {
        try {
            // When not checked, the class passed on is replaced by 900. Otherwise the classId
            // given by the caller is used.
            if (!checked) {
                classId = 900;
            }
            // Uses the user saved by the last item click; if none was tapped, the null dereference
            // is caught and reported below.
            startActivity(new Intent(this, GroupMemberActivity.class)
                    .putExtra("Name", selectedGroup.Name)
                    .putExtra("FaceImageCode", selectedGroup.FaceImageCode)
                    .putExtra("CityId", "" + selectedGroup.CityId)
                    .putExtra("Sex", "" + selectedGroup.Sex)
                    .putExtra("BirthDay", selectedGroup.BirthDay)
                    .putExtra("CreateTime", selectedGroup.CreateTime)
                    .putExtra("SignFaith", selectedGroup.SignFaith)
                    .putExtra("Code", selectedGroup.Code)
                    .putExtra("mGroupId", "" + groupId)
                    .putExtra("GroupClassId", "" + selectedGroup.GroupClassId)
                    .putExtra("groupClass", "" + classId));
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unbinding, unregistering and cancelling the presenter share one try, so an exception
            // in an earlier step skips the later ones.
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            presenter.cancel();
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }
}
