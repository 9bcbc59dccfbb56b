/*
 * Shows the questions for one question type, loaded through QuestionListPresenter, with
 * pull-to-refresh, load-more, and an empty or network-error view. onCreate binds the views and
 * sets a default title. initData then reads the type id and an optional type bean from the Intent,
 * builds the adapter over presenter.getList() and starts the first load. initListeners must run
 * after initData because it uses the adapter created there. The presenter reports back through
 * showQuestions, showNetworkError or showEmpty, and tapping a row opens that question's help page
 * in CommonWebActivity.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.interf.IQuestionListV;
import britenex.buddha.activity.presenter.QuestionListPresenter;
import britenex.buddha.adapter.QusetionListAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.QuestionListBean;
import britenex.buddha.entity.QuestionTypeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

public class QuestionListActivity extends BaseActivity implements IQuestionListV, SuperRecyclerView.LoadingListener {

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
    @Bind(R.id.question_list_recyclerview)
    SuperRecyclerView mQuestionListRecyclerview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    QuestionListPresenter presenter;
    private QusetionListAdapter adapter;
    private RecyclerViewManage recyclerManage;
    /**
     * Defaults to 0 when the Intent has no question_type_id; the same value is passed to each
     * loadQuestions call.
     */
    int questionTypeId = 0;
    private QuestionTypeBean questionType;  //上一页带来的问题类型数据

    /**
     * 方法描述：oncreate函数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        // Must run before initTitle and initData, which use the bound fields.
        ButterKnife.bind(this);
        initTitle();
        initData();
        initListeners();
    }

    //初始化标题
    private void initTitle() {
        // Default title; initData replaces it with the type's name when a bean with a non-empty
        // name was passed.
        mTitleName.setText(getString(R.string.user_help_suggest));
        mTitleText1.setText(getString(R.string.my_feedback));
        mTitleText1.setVisibility(View.GONE);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
    }

    /**
     * 描述：初始化数据*
     */
    private void initData() {
        //得到上一页传过来的questionTypeId值
        questionTypeId = getIntent().getIntExtra("question_type_id", 0);
        // May be null when the caller sent no bean, in which case the default title from initTitle
        // stays.
        questionType = (QuestionTypeBean) getIntent().getSerializableExtra("question_type_bean");
        //标题为上一页传过来的TypeName
        if (questionType != null && !TextUtils.isEmpty(questionType.getName())) {
            mTitleName.setText(questionType.getName());
        }
        recyclerManage = new RecyclerViewManage(this);
        presenter = new QuestionListPresenter(this, this);
        // The adapter is given the presenter's list rather than the list passed to showQuestions,
        // which only calls notifyDataSetChanged.
        adapter = new QusetionListAdapter(this, presenter.getList());
        recyclerManage.setupRefreshAndLoadMore(mQuestionListRecyclerview, adapter, recyclerManage.createLinearLayoutManager(1));
        // Routes pull-down to onRefresh and scroll-to-end to onLoadMore.
        mQuestionListRecyclerview.setLoadingListener(this);
        presenter.loadQuestions(questionTypeId, 15);
    }

    /**
     * 描述：初始化ui和控件的事件监听器*
     */
    private void initListeners() {
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry from the empty or error view hides it and reruns the same initial load
                // used in initData.
                mEmptyLayout.setVisibility(View.GONE);
                presenter.loadQuestions(questionTypeId,15);
            }
        });
        //问题列表的点击
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                // object is the item behind the tapped row.
                QuestionListBean bean = (QuestionListBean) object;
                // The question id is appended to a fixed help-page address whose p parameter
                // starts empty.
                String url = "https://m.helpcenter.example/h5/QuestionLib.html?p=&t=2&uc=&id=" + bean.getId();
                // String.replace swaps every "p=" for "p=" followed by the package code; here only
                // the query's p parameter matches, so code 7 would give "?p=7&t=2&uc=&id=" plus
                // the id.
                String loadUrl = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(QuestionListActivity.this));
                Intent intent = new Intent(QuestionListActivity.this, CommonWebActivity.class);
                intent.putExtra("web_title_name", bean.getTitle());
                intent.putExtra("web_load_url", loadUrl);
                intent.putExtra("web_need_conllection", false);
                intent.putExtra("web_need_share", false);
                startActivity(intent);
            }
        });
    }

    /**
     * 方法描述：ondestroyed函数
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields after the activity is torn down.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.title_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * 方法描述：onrefresh函数
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the initial load with the same type id and 15.
        presenter.loadQuestions(questionTypeId,15);
    }

    /**
     * 方法描述：onloadmore函数
     */
    @Override
    public void onLoadMore() {
        // No arguments are passed; the presenter decides what the next load fetches.
        presenter.loadMore();
    }

    /**
     * 方法描述：显示问题列表数据
     */
    @Override
    public void showQuestions(List<QuestionListBean> list, boolean isShowMore) {
        // Presenter callbacks can arrive after onDestroy has nulled the fields; the resulting
        // exception is reported through ExCatch instead of crashing.
        try {
            // The list argument is not read; the adapter already holds the presenter's list.
            adapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.GONE);
            // Both spinners are stopped because the callback does not say whether a refresh or a
            // load-more triggered it.
            mQuestionListRecyclerview.completeLoadMore();
            mQuestionListRecyclerview.completeRefresh();
            mQuestionListRecyclerview.setNoMore(isShowMore);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 方法描述：显示网络错误视图
     */
    @Override
    public void showNetworkError() {
        try {
            // The error view's refresh listener, set in initListeners, reloads when the user
            // retries.
            mEmptyLayout.showBadNetwork();
            mQuestionListRecyclerview.completeLoadMore();
            mQuestionListRecyclerview.completeRefresh();
            // Hides the loading indicator provided by BaseActivity.
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 方法描述：显示空视图
     */
    @Override
    public void showEmpty() {
        try {
            // Same cleanup as showNetworkError, but with the empty state instead of the
            // network-error state.
            mEmptyLayout.showEmpty();
            mQuestionListRecyclerview.completeLoadMore();
            mQuestionListRecyclerview.completeRefresh();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
