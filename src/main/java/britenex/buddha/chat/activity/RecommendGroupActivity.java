/*
 * Shows a list of recommended groups loaded by RecommendGroupPresenter, lets the user tick groups,
 * and submits the ticked ones to be followed. onCreate binds the views and then calls initViews,
 * initData and initListener in that order. initData reads the mode flag, builds the presenter,
 * adapter and recycler, and starts the first load. The presenter reports back through the
 * IViewRecommend callbacks: showRefreshed, onFocusGroupsResult, setFocusButtonActive and the
 * loading pair. The adapter is built over the presenter's group list, and the selection count is
 * read back from that same getter.
 */
package britenex.buddha.chat.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.GroupListActvity;
import britenex.buddha.chat.adapter.RecommendGroupAdapter;
import britenex.buddha.chat.interf.IViewRecommend;
import britenex.buddha.chat.presenter.RecommendGroupPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.RedDotTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐小组
 */
public class RecommendGroupActivity extends BaseActivity implements IViewRecommend {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.main_chatmessagered)
    RedDotTextView mMainChatmessagered;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.main_dynamic_message_tip)
    View mMainDynamicMessageTip;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.main_chatmessagered2)
    RedDotTextView mMainChatmessagered2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.recommend_group_recycleview)
    SuperRecyclerView mGroupRecycleview;
    @Bind(R.id.recommend_group_focus_btn)
    TextView mFocusBtn;
    @Bind(R.id.recommend_group_jump_btn)
    TextView mJumpBtn;
    @Bind(R.id.no_group_record)
    LinearLayout mEmptyView;
    RecommendGroupPresenter presenter;

    private RecommendGroupAdapter adapter;

    // 是否选择模式
    private boolean selectModel = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_group);
        ButterKnife.bind(this);

        initViews();
        initData();
        // initListener must run after initData, because it registers on the adapter that initData
        // creates; swapping the order would dereference a null adapter.
        initListener();
    }

    /**
     * The list and the focus button start hidden and stay hidden until showRefreshed reports a
     * successful load with records; the title text is repurposed as a change-list control.
     */
    private void initViews() {

        mTitleName.setText(getString(R.string.recommend_group));
        mTitleBack.setImageResource(R.drawable.login_close);
        mTitleImg2.setImageResource(R.drawable.app_question);
        mTitleImg2.setVisibility(View.GONE);
        mTitleImg1.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.recommend_group_change_list));
        mTitleText1.setVisibility(View.VISIBLE);

        mGroupRecycleview.setVisibility(View.GONE);

        mFocusBtn.setVisibility(View.GONE);
    }

    /**
     * selectModel keeps its default of true unless the intent carries extras. True shows the close
     * button and hides the skip button; false does the reverse.
     */
    private void initData() {

        if (getIntent() != null && getIntent().getExtras() != null) {
            selectModel = getIntent().getBooleanExtra("recommend_group_select_model",true);
        }

        if (selectModel) {
            mTitleBack.setVisibility(View.VISIBLE);
            mJumpBtn.setVisibility(View.GONE);
        }

        else {
            mTitleBack.setVisibility(View.GONE);
            mJumpBtn.setVisibility(View.VISIBLE);
        }

        presenter = new RecommendGroupPresenter(this,this);
        // setView runs before loadRecommend, so the view is attached to the presenter when the
        // first load starts.
        presenter.setView(this);

        adapter = new RecommendGroupAdapter(this,presenter.getRecommendGroups());

        RecyclerViewManage manage = new RecyclerViewManage(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        manage.setupStatic(mGroupRecycleview,adapter,linearLayoutManager);

        presenter.loadRecommend();
    }

    private void initListener() {

        adapter.setGroupChooseListener(new RecommendGroupAdapter.GroupChooseLisenter() {
            @Override
            public void onGroupChoose(boolean activated, int position) {

                // The count is recomputed over the whole list on every change instead of using the
                // activated and position arguments. For example, flags 1,0,1 give 2 and enable the
                // button, while all zeros give 0 and disable it.
                int selectCount = 0;
                for (int i = 0; i < presenter.getRecommendGroups().size(); i ++) {

                    if (presenter.getRecommendGroups().get(i).getIsSelect() == 1) {
                        selectCount++;
                    }
                }

                mFocusBtn.setActivated(selectCount>0);
                mFocusBtn.setEnabled(selectCount>0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both title_text1 and title_img2 reload the list, while the close and skip buttons both just
     * finish the screen.
     */
    @OnClick({R.id.title_back, R.id.title_img2,R.id.title_text1,R.id.recommend_group_focus_btn,R.id.recommend_group_jump_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
            case R.id.title_img2:
                presenter.loadRecommend();
                break;
            case R.id.recommend_group_focus_btn:
                // The focus button submits the current selection; the result arrives in
                // onFocusGroupsResult.
                presenter.focusSelectedGroups();
                break;

            case R.id.recommend_group_jump_btn:
                finish();

                break;
        }
    }

    @Override
    public void showRefreshed(boolean success,boolean hasRecord) {
        // On success the adapter is refreshed and the focus button is activated. When there are
        // records, the list and the button become visible, and in non-select mode the skip button
        // stays shown.
        if (success) {
            adapter.notifyDataSetChanged();
            mFocusBtn.setActivated(true);

            if (hasRecord) {
                mGroupRecycleview.setVisibility(View.VISIBLE);

                mFocusBtn.setVisibility(View.VISIBLE);
                if (!selectModel) {
                    mJumpBtn.setVisibility(View.VISIBLE);
                }
            }

            else {
                mEmptyView.setVisibility(View.GONE);
            }


        }

        else {
            
            if (hasRecord) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
            
            else {
                mTitleImg2.setVisibility(View.GONE);
                mTitleText1.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void onFocusGroupsResult(boolean success) {

        // After a successful follow, non-select mode opens the group list screen, while select
        // mode posts an EventBusMessage carrying 182 to its subscribers. The screen finishes in
        // both cases.
        if (success) {
            showToast(getString(R.string.recommend_group_focus_success),0);

            if (!selectModel) {
                ActivityUtil.startActivity(this, GroupListActvity.class);
            }

            else {
                EventBus.getDefault().post(new EventBusMessage(182));
            }

            finish();
        } else {
            showToast(getString(R.string.recommend_group_focus_error), 0);
        }
    }

    @Override
    public void setFocusButtonActive(boolean active) {
        if (active) {
            mFocusBtn.setActivated(true);
        }

        else {
            mFocusBtn.setActivated(false);
        }
    }

    @Override
    public void showLoading7() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

}
