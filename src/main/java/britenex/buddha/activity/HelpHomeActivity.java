/*
 * Help home screen. After inflating and binding its layout, it creates two presenters and two
 * adapters for the hot-question list and the question-type grid, then asks each presenter to load.
 * The adapters hold the presenters' own lists, so the presenters fill those lists and the show
 * callbacks only redraw. Title actions and the contact-helper and suggestion rows all go through
 * onViewClicked, which sends signed-out users to LoginActivity. onResume shows a tip marker
 * whenever the stored unread feedback count is positive.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.interf.IQuestionListV;
import britenex.buddha.activity.interf.IQuestionTypeV;
import britenex.buddha.activity.presenter.QuestionListPresenter;
import britenex.buddha.activity.presenter.QuestionTypePresenter;
import britenex.buddha.adapter.QusetionListAdapter;
import britenex.buddha.adapter.QusetionTypeAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.QuestionListBean;
import britenex.buddha.entity.QuestionTypeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.view.PullToRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

public class HelpHomeActivity extends BaseActivity implements IQuestionListV, IQuestionTypeV, PullToRefreshLayout.OnRefreshListener {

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
    @Bind(R.id.help_home_contact_helper)
    RelativeLayout mContactHelper;
    @Bind(R.id.help_home_hot_recyclerview)
    SuperRecyclerView mHotRecyclerview;
    @Bind(R.id.help_home_type_recyclerview)
    SuperRecyclerView mTypeRecyclerview;
    @Bind(R.id.help_home_suggest)
    LinearLayout mSuggestLayout;
    @Bind(R.id.help_home_mine_tip)
    View mMineSuggestTip;
    @Bind(R.id.head_view)
    LinearLayout mHeadView;
    @Bind(R.id.loadstate_tv)
    TextView mLoadstateTv;
    @Bind(R.id.loadstate_iv)
    ImageView mLoadstateIv;
    @Bind(R.id.loadmore_view)
    RelativeLayout mLoadmoreView;
    @Bind(R.id.life_refresh_view)
    PullToRefreshLayout mLifeRefreshView;

    /**
     * Created in initData; initListeners and the show callbacks dereference them, so they are null
     * until onCreate reaches initData.
     */
    private RecyclerViewManage recyclerViewManage;
    private QuestionListPresenter questionListPresenter;
    private QuestionTypePresenter questionTypePresenter;
    private QusetionListAdapter questionListAdapter;
    private QusetionTypeAdapter questionTypeAdapter;

    // 小帮手聊天账号信息
    private String sendCode = "fvrfzzZCzGLW";
    private String faceImage = "/Media/user/a3cf2f1e4f7c41c0bdf3dfbbf7e083a9.jpg";
    /**
     * Replaced in initData by the localized string, so this literal only holds before onCreate
     * runs.
     */
    private String sendName = "小帮手";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must precede ButterKnife.bind, which fails on any required view missing
        // from the layout. initData must precede initListeners because it creates the adapters the
        // listeners are set on.
        setContentView(R.layout.activity_help_home);
        ButterKnife.bind(this);
        initTitle();
        initData();
        initListeners();
    }

    private void initTitle() {
        mTitleName.setText(getString(R.string.user_help_suggest));
        mTitleText1.setText(getString(R.string.my_feedback));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
    }

    private void initData() {
        sendName = getString(R.string.small_helper);

        recyclerViewManage = new RecyclerViewManage(this);
        mLifeRefreshView.setOnRefreshListener(this);
        questionListPresenter = new QuestionListPresenter(this, this);
        // The adapter receives the presenter's list object itself; showQuestions depends on this,
        // since it ignores its argument and only notifies the adapter.
        questionListAdapter = new QusetionListAdapter(this, questionListPresenter.getList());
        questionTypePresenter = new QuestionTypePresenter(this, this);
        questionTypeAdapter = new QusetionTypeAdapter(this, questionTypePresenter.getQuestionTypeList());
        recyclerViewManage.setupStatic(mHotRecyclerview,questionListAdapter, recyclerViewManage.createLinearLayoutManager(1));
        recyclerViewManage.setupLoadMoreOnly(mTypeRecyclerview, questionTypeAdapter, recyclerViewManage.createGridLayoutManager(1, 4));
        // Loading starts only once both adapters exist, so any result reaching a show callback
        // finds an adapter to notify.
        questionListPresenter.loadQuestions(0, 5);
        questionTypePresenter.loadQuestionTypes();
    }

    private void initListeners() {
        questionListAdapter.setOnItemClickListener(new HelpHomeActivity$1(this));
        questionTypeAdapter.setOnItemClickListener(new HelpHomeActivity$2(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so the tip follows the stored count each time the screen returns;
        // a missing key reads as 0 and hides the tip.
        int unreadSum = SpUtil.getInt(this, "sp_help_suggest_unread", 0);
        if (unreadSum > 0) {
            mMineSuggestTip.setVisibility(View.VISIBLE);
        } else {
            mMineSuggestTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        //下拉刷新

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Single handler for the six ids whose listeners the binder installs; title_img1 and
     * title_img2 have no case, so their clicks fall through the switch.
     */
    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1, R.id.help_home_contact_helper, R.id.help_home_suggest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1://我的反馈
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(this, MyFeedbackActivity.class));
                } else {
                    showToast(getString(R.string.no_login));
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            // Unlike the other two logged-in actions, this branch opens LoginActivity without a
            // toast. The chat target is a ChatMessageBean put in a Bundle under key item, and any
            // exception while building it is reported instead of crashing.
            case R.id.help_home_contact_helper:
                if (UserInfo.isLogin()) {
                    try {

                        Intent intent = new Intent(HelpHomeActivity.this, ChatP2PActivity.class);
                        Bundle bundle = new Bundle();
                        ChatMessageBean item = new ChatMessageBean();
                        item.setFaceImageCode(faceImage);
                        item.setSendName(sendName);
                        item.setUnReadNums(0L);
                        item.setMyUserCode(MainApplication.userInfo.getCode());
                        item.setSendCode(sendCode);
                        bundle.putSerializable("item", item);
                        intent.putExtra("item", bundle);
                        startActivity(intent);
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.help_home_suggest://反馈建议
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(this, SuggestActivity.class));
                } else {
                    showToast(getString(R.string.no_login));
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void showQuestions(List<QuestionListBean> questionListBeans, boolean isLast) {
        try {
            // The presenter has already written into the shared list, so only a redraw is needed
            // here.
            questionListAdapter.notifyDataSetChanged();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showQuestionTypesLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showQuestionTypes(List<QuestionTypeBean> questionTypeBeans, boolean isLast) {
        try {
            // After redrawing the type grid, the refresh layout's load-more state is ended with
            // loadmoreFinish(0).
            questionTypeAdapter.notifyDataSetChanged();
            mLifeRefreshView.loadmoreFinish(0);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNetworkError() {

    }

}
