/*
 * Runs a news search screen with two panes that swap. A keyword panel shows saved history and hot
 * tags. A result list pages through the news found for the current keyword. Typing, tapping a
 * history row or tapping a hot tag all go through search, which saves the keyword and asks the
 * search presenter. The presenters answer through the INewsKeywordV and INewsSearchListV callbacks
 * below. History deletes arrive over EventBus.
 */
package britenex.buddha.news.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.SearchHistoryNewsBean;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.news.adapter.NewsPageAdapter;
import britenex.buddha.news.adapter.NewsSearchHistoryAdapter;
import britenex.buddha.news.interf.INewsKeywordV;
import britenex.buddha.news.interf.INewsSearchListV;
import britenex.buddha.news.presenter.NewsKeywordPresenter;
import britenex.buddha.news.presenter.NewsSearchPresenter;
import britenex.buddha.view.EmptyTipView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * News search (from the news home's search button): recent and hot keywords until a search runs,
 * then the found news page by page; a found item opens NewsDetail.
 */
public class NewsSearchActivity extends BaseActivity implements INewsKeywordV, INewsSearchListV,
        SuperRecyclerView.LoadingListener {
    private EditText searchEdit;
    private View keywordPanel;
    private TextView historyTip;
    private TextView noHistoryTip;
    private TextView hotTip;
    private LinearLayout hotLayout;
    private SuperRecyclerView resultList;
    private EmptyTipView emptyView;
    private NewsKeywordPresenter keywordPresenter;
    private NewsSearchPresenter searchPresenter;
    private NewsSearchHistoryAdapter historyAdapter;
    private NewsPageAdapter resultAdapter;
    /**
     * The last searched text. Refresh and load-more reuse it, so they repeat that search even
     * after the box has been edited.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        keywordPanel = findViewById(R.id.nestedscrollview);
        historyTip = (TextView) findViewById(R.id.news_history_tip);
        noHistoryTip = (TextView) findViewById(R.id.news_no_history);
        hotTip = (TextView) findViewById(R.id.news_hot_tip);
        hotLayout = (LinearLayout) findViewById(R.id.news_hot_search);
        resultList = (SuperRecyclerView) findViewById(R.id.result_recyclerview);
        emptyView = (EmptyTipView) findViewById(R.id.empty_layout);
        SuperRecyclerView historyList = (SuperRecyclerView) findViewById(R.id.news_history_search);
        // Only the keyword panel is visible at start. Results, the empty tip and the hot tag title
        // wait for their data.
        emptyView.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
        hotTip.setVisibility(View.GONE);

        keywordPresenter = new NewsKeywordPresenter(this, this);
        searchPresenter = new NewsSearchPresenter(this, this);
        // Each adapter is given its presenter's list. The show callbacks only call
        // notifyDataSetChanged and ignore their data argument, so the rows come from this list as
        // the presenter holds it.
        historyAdapter = new NewsSearchHistoryAdapter(this, keywordPresenter.getHistoryKeywords());
        resultAdapter = new NewsPageAdapter(this, searchPresenter.getResults());
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.setupStatic(historyList, historyAdapter, manage.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        manage.setupRefreshAndLoadMore(resultList, resultAdapter, manage.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        resultList.setLoadingListener(this);
        historyAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                search(((SearchHistoryNewsBean) item).getKeyWords());
            }
        });
        bindSearchBox();
        // Registration is needed for the history row delete events, and it is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Requested last, once the adapters and the views its callbacks change are ready.
        keywordPresenter.loadKeywords(0);
    }

    private void bindSearchBox() {
        findViewById(R.id.search_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so the editor handles them as usual.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
                String text = searchEdit.getText().toString().trim();
                // Blank or whitespace-only input shows the hint toast and runs no search.
                if (TextUtils.isEmpty(text)) {
                    showToast(getString(R.string.search_hint));
                } else {
                    search(text);
                }
                return true;
            }
        });
        // An emptied box brings the keywords back.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty. The result list is only hidden, so its
                // rows stay in the adapter.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    keywordPanel.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * A typed search arrives trimmed, so a box holding " tea" searches "tea", and the box is
     * rewritten to "tea" with the cursor at its end. Text that already matches is left alone,
     * keeping the cursor where it is. The rewrite fires onTextChanged, but non-empty text there
     * changes no panels.
     */
    final void search(String text) {
        keyword = text;
        if (!text.equals(searchEdit.getText().toString())) {
            searchEdit.setText(text);
            searchEdit.setSelection(text.length());
        }
        // The list must be visible before the request, because showNetworkError shows its tip only
        // while the list is visible.
        keywordPanel.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        keywordPresenter.saveKeyword(text);
        searchPresenter.search(text);
    }

    @Override
    public void onRefresh() {
        // Uses the stored keyword, not the current box text.
        searchPresenter.search(keyword);
    }

    @Override
    public void onLoadMore() {
        searchPresenter.loadMore(keyword);
    }

    /** Event 307: the history row's delete button, with the row's position. */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        if (event.getType() == 307) {
            // The content must be an Integer row position, or the cast throws. Deleting the last
            // row switches to the no-history tip; otherwise the rows are just redrawn.
            keywordPresenter.deleteKeyword((Integer) event.getContent());
            if (keywordPresenter.getHistoryKeywords().isEmpty()) {
                showHistoryEmpty();
            } else {
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        keywordPresenter.cancel();
        searchPresenter.cancel();
    }

    @Override
    public void showHistoryKeywords(List<SearchHistoryNewsBean> data, boolean isEnd) {
        historyAdapter.notifyDataSetChanged();
        historyTip.setVisibility(View.VISIBLE);
        noHistoryTip.setVisibility(View.GONE);
    }

    @Override
    public void showHistoryEmpty() {
        historyAdapter.notifyDataSetChanged();
        historyTip.setVisibility(View.GONE);
        noHistoryTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHotKeywords(List<SearchHistoryNewsBean> data, boolean isEnd) {
        // Clearing first makes a repeat call replace the tags. Two calls with three keywords each
        // leave three tags, not six.
        hotLayout.removeAllViews();
        for (final SearchHistoryNewsBean bean : data) {
            // attachToRoot is false, so hotLayout's layout params apply while addView does the
            // attaching.
            TextView tag = (TextView) LayoutInflater.from(this).inflate(R.layout.item_news_hot_keyword, hotLayout, false);
            tag.setText(bean.getKeyWords());
            // Each tag captures its own final bean and searches that keyword.
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search(bean.getKeyWords());
                }
            });
            hotLayout.addView(tag);
        }
        hotTip.setVisibility(View.VISIBLE);
        hotLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHotEmpty() {
        hotTip.setVisibility(View.GONE);
        hotLayout.setVisibility(View.GONE);
    }

    @Override
    public void showResults(List<NewsBean> data, boolean isEnd) {
        // The same callback answers a first search, a refresh and a load-more, so both progress
        // indicators are ended. setNoMore stops paging after the last page.
        resultAdapter.notifyDataSetChanged();
        resultList.completeRefresh();
        resultList.completeLoadMore();
        resultList.setNoMore(isEnd);
        emptyView.setVisibility(View.GONE);
    }

    /** Serves both lists: without a network neither the hot keywords nor results can come. */
    @Override
    public void showNetworkError() {
        // Hot tags are always hidden here. The bad-network tip appears only while results are
        // showing, so a failure on the keyword panel just hides the hot tags.
        showHotEmpty();
        if (resultList.getVisibility() == View.VISIBLE) {
            resultAdapter.notifyDataSetChanged();
            resultList.completeRefresh();
            resultList.completeLoadMore();
            emptyView.showBadNetwork();
        }
    }

    @Override
    public void showEmpty() {
        // Both indicators are ended because an empty answer can follow either a refresh or a
        // load-more.
        resultAdapter.notifyDataSetChanged();
        resultList.completeRefresh();
        resultList.completeLoadMore();
        emptyView.showEmpty();
    }
}
