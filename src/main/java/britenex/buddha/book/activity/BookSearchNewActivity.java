/*
 * Runs a book search screen with two states. While the query is blank it shows a panel of hot
 * keywords and saved search history; once text is entered it shows a paged result grid. Two
 * presenters supply the data, one for keywords and history and one for book results, and report
 * back through the view callbacks at the end. Those callbacks refresh adapters built from the
 * presenters' lists and toggle visibility. A search starts from the keyboard search action, a
 * history row or a hot tag, and each path sets mKeyword, refreshes the search presenter and
 * records the keyword in history. Pull-to-refresh and load-more reuse mKeyword, and EventBus
 * messages patch loaded results or history in place.
 */
package britenex.buddha.book.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.adapter.BookSearchHistoryAdapter;
import britenex.buddha.book.interf.IBookKeywordV;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.book.presenter.BookKeywordPresenter;
import britenex.buddha.book.presenter.BookSearchPresenter;
import britenex.buddha.book.view.StreamLayout;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SearchBookHistoryBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索经书UI
 */
public class BookSearchNewActivity extends BaseActivity implements IBookKeywordV, IBookListV, SuperRecyclerView.LoadingListener {

    /**
     * Views injected by ButterKnife.bind in onCreate. They are null before that and again after
     * the unbind in onDestroy.
     */
    @Bind(R.id.search_title_back)
    ImageView mSearchTitleBack;
    @Bind(R.id.search_edit)
    EditText mSearchEdit;
    @Bind(R.id.search_line)
    View mSearchLine;
    @Bind(R.id.search_clear)
    ImageView mSearchClear;
    @Bind(R.id.search_title_view)
    View mSearchTitleView;
    @Bind(R.id.app_search_title_layout)
    RelativeLayout mSearchTitleLayout;
    @Bind(R.id.result_recyclerview)
    SuperRecyclerView mResultRecyclerview;
    @Bind(R.id.search_result_layout)
    RelativeLayout mSearchResultLayout;
    @Bind(R.id.book_hot_search_tip)
    TextView mHotSearchTip;
    @Bind(R.id.book_hot_search_line)
    View mHotSearchLine;
    @Bind(R.id.book_hot_search)
    StreamLayout mHotStreamLayout;
    @Bind(R.id.book_history_top)
    View mHotHistoryTop;
    @Bind(R.id.book_history_search_tip)
    TextView mHistorySearchTip;
    @Bind(R.id.book_history_line)
    LinearLayout mHistoryLine;
    @Bind(R.id.book_hot_search_no_history)
    TextView mSearchNoHistory;
    @Bind(R.id.book_history_search)
    SuperRecyclerView mHistoryRecyclerView;
    @Bind(R.id.nestedscrollview)
    NestedScrollView mNestedscrollview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;


    /**
     * Created in initData and set to null in onDestroy, which is why other paths null-check it.
     */
    BookSearchPresenter mBookSearchPresenter;
    /**
     * Created in initData with this activity as both context and view, and cancelled and nulled in
     * onDestroy.
     */
    BookKeywordPresenter mKeywordPresenter;
    private RecyclerViewManage mRecyclerViewManage;
    private BookSearchHistoryAdapter mBookSearchAdapter;
    private BookGridAdapter mBookGridAdapter;
    /**
     * Last submitted query. onRefresh and onLoadMore reuse it, so paging continues the most recent
     * search rather than whatever is currently typed.
     */
    String mKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. setContentView must come before bind so the ids resolve, and
        // initView needs the bound fields. initEvent must follow initData because it attaches
        // listeners to adapters that initData creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_search_new);
        ButterKnife.bind(this);
        // The subscription lasts until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // The hot-keyword block, history header and divider, clear button and empty-state view all
        // start hidden. The callbacks below reveal them once data arrives.
        mSearchClear.setVisibility(View.GONE);
        mHotSearchTip.setVisibility(View.GONE);
        mHotHistoryTop.setVisibility(View.GONE);
        mHotStreamLayout.setVisibility(View.GONE);
        mHotSearchLine.setVisibility(View.GONE);
        mHistorySearchTip.setVisibility(View.GONE);
        mHistoryLine.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        mSearchEdit.setHint(getString(R.string.search_hint));
    }

    private void initData() {
        mRecyclerViewManage = new RecyclerViewManage(this);
        mKeywordPresenter = new BookKeywordPresenter(this, this);
        // Each adapter is constructed from a presenter's list. The later callbacks only call
        // notifyDataSetChanged and never hand received items to these adapters.
        mBookSearchAdapter = new BookSearchHistoryAdapter(this, mKeywordPresenter.getHistoryList());
        mBookSearchPresenter = new BookSearchPresenter(this, this);
        mBookGridAdapter = new BookGridAdapter(this, mBookSearchPresenter.getList(), false, true);
        // Must run after both adapters exist, since it attaches them to the recycler views.
        initRecycleView();
        // The keyword presenter was given this activity as its view, so its outcome is reported
        // through the keyword callbacks implemented below.
        mKeywordPresenter.refresh(15);
    }

    private void initRecycleView() {
        try {
            // History uses setupStatic with a vertical linear layout. Results use
            // setupRefreshAndLoadMore with a grid layout manager created with 3 as its span. This
            // activity is the loading listener that receives onRefresh and onLoadMore.
            mRecyclerViewManage.setupStatic(mHistoryRecyclerView, mBookSearchAdapter, mRecyclerViewManage.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
            mRecyclerViewManage.setupRefreshAndLoadMore(mResultRecyclerview, mBookGridAdapter, mRecyclerViewManage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 3));
            mResultRecyclerview.setHasFixedSize(true);
            mResultRecyclerview.setLoadingListener(this);
        } catch (Exception e) {
            // Any setup exception is passed to ExCatch.reportException and not rethrown, so
            // onCreate continues.
            ExCatch.reportException(e);
        }

    }

    private void initEvent() {
        // Touching the history list hides the keyboard. Returning false leaves the touch to the
        // list, so scrolling and row clicks still work.
        mHistoryRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Utils.hideKeyboard(BookSearchNewActivity.this, mSearchEdit);
                return false;
            }
        });
        mBookSearchAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<SearchBookHistoryBean>() {
            @Override
            public void onItemClick(View view, SearchBookHistoryBean itemEntity, int position) {
                try {
                    // setText fires the text watcher right away; for a non-blank keyword it
                    // already hides the panel and shows the clear button. The next lines repeat
                    // that and move the cursor to the end.
                    mSearchEdit.setText(itemEntity.getKeyWords());
                    mNestedscrollview.setVisibility(View.GONE);
                    mSearchEdit.setSelection(mSearchEdit.getText().toString().length());      // 将光标追踪到内容的最后
                    mSearchClear.setVisibility(View.VISIBLE);
                    if (mBookSearchPresenter != null) {
                        mKeyword = itemEntity.getKeyWords();
                        mBookSearchPresenter.refresh(mKeyword);
                    }
                    mKeywordPresenter.insertHistory(mKeyword);
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }

            }
        });
        mHotStreamLayout.setOnTabClickLitener(new StreamLayout.OnTabClickLitener() {
            @Override
            public void onTabClick(TextView textView) {
                try {
                    // Same path as a history row, except the keyword comes from the tapped tag's
                    // text.
                    mSearchEdit.setText(textView.getText().toString());
                    mNestedscrollview.setVisibility(View.GONE);
                    mSearchEdit.setSelection(mSearchEdit.getText().toString().length());      // 将光标追踪到内容的最后
                    mSearchClear.setVisibility(View.VISIBLE);
                    if (mBookSearchPresenter != null) {
                        mKeyword = textView.getText().toString();
                        mBookSearchPresenter.refresh(mKeyword);
                    }
                    mKeywordPresenter.insertHistory(textView.getText().toString());
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }

            }
        });

        mBookGridAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemEntity, int position) {
                try {
                    // The cast assumes grid items are BookBean; a failed cast is caught and
                    // reported. The bean is passed to BookDetailActivity under the key book_bean.
                    BookBean bookBean = (BookBean) itemEntity;
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("book_bean", bookBean);
                    ActivityUtil.startActivity(BookSearchNewActivity.this, BookDetailActivity.class, mBundle);
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }

            }
        });
        //键盘按键事件
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                try {
                    boolean flag = false;
                    // Only the keyboard's search action is consumed. Any other action returns
                    // false so the editor's default handling runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //搜索功能
                        String keyword = mSearchEdit.getText().toString().trim();
                        //判断搜索内容是否为空
                        if (TextUtils.isEmpty(keyword)) {
                            // Text made only of spaces trims to nothing. It brings back the hot
                            // and history panel and shows the hint as a toast instead of
                            // searching.
                            mNestedscrollview.setVisibility(View.VISIBLE);
                            mEmptyLayout.setVisibility(View.GONE);
                            showToast(getString(R.string.search_hint));
                        } else {
                            mNestedscrollview.setVisibility(View.GONE);
                            if (mBookSearchPresenter != null) {
                                mKeyword = keyword;
                                mBookSearchPresenter.refresh(mKeyword);
                            }
                            mKeywordPresenter.insertHistory(mKeyword);
                        }

                        flag = true;
                    }
                    return flag;
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
                // Reached only when the block throws, and the action is then left unhandled.
                return false;

            }
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // The trim makes whitespace-only text count as blank. Typing alone never
                    // searches: non-blank text only switches from the panel to the result list,
                    // which shows whatever results were last loaded.
                    if (TextUtils.isEmpty(charSequence.toString().trim())) {
                        mSearchClear.setVisibility(View.GONE);
                        mNestedscrollview.setVisibility(View.VISIBLE);
                        mResultRecyclerview.setVisibility(View.GONE);
                        mEmptyLayout.setVisibility(View.GONE);
                    } else {
                        mSearchClear.setVisibility(View.VISIBLE);
                        mNestedscrollview.setVisibility(View.GONE);
                        mResultRecyclerview.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Pull-to-refresh repeats the last submitted keyword, not the current text in the edit field.
     */
    @Override
    public void onRefresh() {
        if (mBookSearchPresenter != null) {
            mBookSearchPresenter.refresh(mKeyword);
        }
    }

    @Override
    public void onLoadMore() {
        if (mBookSearchPresenter != null) {
            mBookSearchPresenter.loadMore(mKeyword);
        }
    }

    /**
     * Delivered on the main thread, so adapters and views can be touched directly. A content value
     * of the wrong type fails its cast and lands in the catch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage event) {
        try {
            switch (event.getType()) {
                // Cases 264 and 189 both carry a BookBean and set the matching result's IsInTemple
                // value, to 0 here and to 1 below. Only the bean's id is used to find the match.
                case 264:
                    BookBean bookBean = (BookBean) event.getContent();
                    updateBookResouce(bookBean.getScriptureBookId(), 0);

                    break;
                case 189:
                    //添加书籍
                    BookBean bBean = (BookBean) event.getContent();
                    updateBookResouce(bBean.getScriptureBookId(), 1);

                    break;
                case 262:
                    // The content is a book id, and only the first result with that id is changed.
                    // Its read count rises by one (for example 41 becomes 42), and the grid is
                    // redrawn.
                    int bookId = (Integer) event.getContent();
                    for (int i = 0; i < mBookSearchPresenter.getList().size(); i++) {
                        BookBean bean = mBookSearchPresenter.getList().get(i);
                        if (bean.getScriptureBookId() == bookId) {
                            bean.setTotalRead(bean.getTotalRead() + 1);
                            mBookGridAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                case 268:
                    // The content is an Integer handed to deleteHistory. If the history list is
                    // then null or empty, the no-history state is shown.
                    mKeywordPresenter.deleteHistory((Integer) event.getContent());
                    mBookSearchAdapter.notifyDataSetChanged();
                    if (mKeywordPresenter.getHistoryList() == null || mKeywordPresenter.getHistoryList().size() <= 0)
                        showEmptyHistorykey();
                    break;

            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * A linear scan of the loaded results. Only the first bean whose id matches is changed; an id
     * that is not present changes nothing.
     */
    private void updateBookResouce(int scriptureBookId, int resStatus) {
        try {
            for (int i = 0; i < mBookSearchPresenter.getList().size(); i++) {
                if (scriptureBookId == mBookSearchPresenter.getList().get(i).getScriptureBookId()) {
                    mBookSearchPresenter.getList().get(i).setIsInTemple(resStatus);
                    break;
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbind nulls the views first. The presenters are then cancelled and dropped, which the
        // null checks in onRefresh and onLoadMore account for.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mBookSearchPresenter != null) {
            mBookSearchPresenter.cancel();
            mBookSearchPresenter = null;
        }
        if (mKeywordPresenter != null) {
            mKeywordPresenter.cancel();
            mKeywordPresenter = null;
        }
    }

    /**
     * Handles both views the binder gave click listeners. Clearing the text fires the text
     * watcher, which hides the clear button and brings back the hot and history panel.
     */
    @OnClick({R.id.search_title_back, R.id.search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_title_back:
                this.finish();
                break;
            case R.id.search_clear:
                mSearchEdit.setText("");
                break;
        }
    }

    @Override
    public void refrashUIHistoryKey(List<SearchBookHistoryBean> itemBeans, boolean fristLogin) {
        try {
            mBookSearchAdapter.notifyDataSetChanged();
            mHistorySearchTip.setVisibility(View.VISIBLE);
            mHistoryLine.setVisibility(View.GONE);
            mSearchNoHistory.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }


    }

    @Override
    public void showEmptyHistorykey() {
        try {
            mBookSearchAdapter.notifyDataSetChanged();
            mHistorySearchTip.setVisibility(View.GONE);
            mHistoryLine.setVisibility(View.GONE);
            mSearchNoHistory.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @Override
    public void refrashUIHotKey(List<SearchBookHistoryBean> itemBeans, boolean fristLogin) {
        try {
            mHotSearchTip.setVisibility(View.VISIBLE);
            mHotStreamLayout.setVisibility(View.VISIBLE);
            mHotStreamLayout.setHotBookSearch(itemBeans);
            mHotSearchLine.setVisibility(View.GONE);
            mHotHistoryTop.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @Override
    public void noNetWorkHotKey() {
        try {
            mHotSearchLine.setVisibility(View.GONE);
            mHotHistoryTop.setVisibility(View.GONE);
            mHotSearchTip.setVisibility(View.GONE);
            mHotStreamLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @Override
    public void showEmptyHotKey() {
        try {
            mHotSearchLine.setVisibility(View.GONE);
            mHotHistoryTop.setVisibility(View.GONE);
            mHotSearchTip.setVisibility(View.GONE);
            mHotStreamLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @Override
    public void refashUIBook(List<BookBean> itemBeans, boolean isnoMore) {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mResultRecyclerview.completeRefresh();
            mResultRecyclerview.completeLoadMore();
            mResultRecyclerview.setNoMore(isnoMore);
            mEmptyLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @Override
    public void noNetWorkBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mResultRecyclerview.completeRefresh();
            mResultRecyclerview.completeLoadMore();
            mEmptyLayout.showBadNetwork();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @Override
    public void showEmptyBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mResultRecyclerview.completeRefresh();
            mResultRecyclerview.completeLoadMore();
            mEmptyLayout.showEmpty();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
