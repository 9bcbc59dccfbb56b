/*
 * Shows the user's bookshelf as a three-column grid inside a pull-to-refresh scroll view, together
 * with a recently-read count and an organize (edit) toggle. BookMyPresenter owns the book list,
 * and the grid adapter is built on that same list; the presenter reports back through
 * refashUIBook, noNetWorkBook or showEmptyBook. Deletions go through BookStorePresenter, which
 * answers in deleteState. EventBus messages keep the list and the count in step with other
 * screens. The lifecycle order matters: onCreateView binds views and registers with EventBus,
 * onViewCreated builds the presenters and adapter before it attaches listeners, and onDestroyView
 * undoes all of this.
 */
package britenex.buddha.book.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.activity.BookRecentlyActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.book.interf.IBookStoreListV;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.book.presenter.BookMyPresenter;
import britenex.buddha.book.presenter.BookStorePresenter;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.PullNestScrollView;
import britenex.buddha.view.PullToRefreshLayout;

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
 * 用户主页用书页面
 */
public class BookUserHomeFragment extends BaseFragment
        implements IBookListV, IBookStoreListV, PullToRefreshLayout.OnRefreshListener, SuperRecyclerView.LoadingListener {


    /**
     * The fields bound by ButterKnife are set in onCreateView and become null after onDestroyView.
     */
    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;

    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    @Bind(R.id.book_recently_layout)
    RelativeLayout mBookRecentlyLayout;

    @Bind(R.id.recently_read_number)
    TextView mBookReadNumberTv;

    @Bind(R.id.book_shujia_layout)
    RelativeLayout mBookShuJiaLayout;

    @Bind(R.id.shujia_zhengli)
    TextView mZhengLiTv;

    /**
     * Used here only to delete a book from the shelf, so its results arrive in deleteState and
     * addToStoreState.
     */
    BookStorePresenter mBookStorePresenter;


    /**
     * Built on the presenter's own list, so changes the presenter makes appear after
     * notifyDataSetChanged without any copying.
     */
    private BookGridAdapter mBookNewsAdapter;
    /**
     * Cancelled and nulled in onDestroyView, which is why most callers check it for null first.
     */
    BookMyPresenter mBookMyPresenter;
    BookManage mBookManage;

    public static BookUserHomeFragment newInstance() {
        return new BookUserHomeFragment();
    }

    private RecyclerViewManage mRecyclerViewManage;
    @Bind(R.id.life_refresh_view)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.life_scroll)
    PullNestScrollView mScrollView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params come from the container the
        // fragment is attached to.
        View view = View.inflate(getContext(), R.layout.fragment_book_user_home, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; registering the same subscriber twice makes
        // EventBus throw.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initData must run first, because initEvent attaches listeners to the adapter and
        // presenter that initData creates.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Resets edit mode so a recreated view starts with pull-down enabled and no edit controls.
        isEditing = false;
        if (mBookMyPresenter != null) {
            // Cancelling stops the presenter's pending work against a destroyed view; nulling it
            // makes the later refresh and event paths skip their work.
            mBookMyPresenter.cancel();
            mBookMyPresenter = null;
        }
    }

    private void initView() {

    }

    private void initData() {
        try {
            mBookManage = new BookManage(getContext());
            mBookMyPresenter = new BookMyPresenter(getContext(), this);
            // The adapter receives the presenter's list before any data is loaded, so a later load
            // fills the grid in place.
            mBookNewsAdapter = new BookGridAdapter(getContext(), mBookMyPresenter.getList(), false,false);
            // Each load-more request asks for 15 books.
            mBookMyPresenter.setPageSize(15);
            // Passes true only when the user is logged in and the network is available; otherwise
            // it passes false, the same fallback the refresh and load-more paths use.
            if (UserInfo.isLogin() && Common.isNetworkAvailable(getContext())) {
                mBookMyPresenter.getMyBookStore(true);
            } else {
                mBookMyPresenter.getMyBookStore(false);
            }
            mBookStorePresenter = new BookStorePresenter(getContext(), this);
            mRecyclerViewManage = new RecyclerViewManage(getContext());
            initRecycleView();
            // The label is the presenter's count for the argument 200, followed by the localized
            // unit string.
            mBookReadNumberTv.setText(mBookMyPresenter.getBookReadNumber(200) + getString(R.string.ben));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initRecycleView() {
        try {
            // The grid only loads more items, with 3 columns; pull-to-refresh comes from the outer
            // PullToRefreshLayout instead.
            mRecyclerViewManage.setupLoadMoreOnly(mRecyclerView, mBookNewsAdapter, mRecyclerViewManage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 3));
            mRecyclerView.setHasFixedSize(true);
            // Nested scrolling starts off so the enclosing scroll view moves the grid as part of
            // the page; the scroll listener turns it back on.
            mRecyclerView.setNestedScrollingEnabled(false);
            pullToRefreshLayout.setOnRefreshListener(this);
            mScrollView.setCanPullDown(true);
            mRecyclerView.setLoadingListener(this);
            mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Scrolling up past the view's height minus 10 turns off both pull-down and
                    // nested scrolling. For example, with a measured height of 800, a move from
                    // 820 to 795 crosses the limit of 790 and turns them off, while a move to 500
                    // turns them back on. Pull-down is re-enabled only when not editing, so edit
                    // mode keeps refresh off.
                    if (scrollY < oldScrollY) {
                        if (scrollY >= v.getMeasuredHeight() - 10) {
                            mScrollView.setCanPullDown(false);
                            mRecyclerView.setNestedScrollingEnabled(false);
                        } else {
                            if (!isEditing) {
                                mScrollView.setCanPullDown(true);
                            }
                            mRecyclerView.setNestedScrollingEnabled(true);
                        }
                    } else {
                        if (!isEditing) {
                            mScrollView.setCanPullDown(true);
                        }
                        mRecyclerView.setNestedScrollingEnabled(true);
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initEvent() {
        try {
            mBookNewsAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object data, int position) {
                    // The adapter hands back the item as an Object; it is cast back to the
                    // BookBean it holds.
                    BookBean item = (BookBean) data;
                    mBookManage.openBook(item);
                }
            });

            mBookNewsAdapter.setBookOnClickListener(new BookGridAdapter.BookOnClickListener() {
                @Override
                public void onItemDeleteListener(int position, BookBean book) {
                    // This only starts the delete; the result is shown later through deleteState.
                    if (mBookStorePresenter != null) {
                        mBookStorePresenter.deleteBookFromStore(book);
                    }
                }

                @Override
                public void onItemShareListener(int position, BookBean book) {
                    ShareManage shareManage = new ShareManage();
                    // Opens the share dialog with the book's share content, id and title; the
                    // callback object overrides nothing.
                    shareManage.showShareDialogDynamicNew(getActivity(), DynamicsConstant.shareBook(getContext(), book), book.getScriptureBookId(), book.getTitle(), new ShareManageAbstr() {
                    });
                }
            });

            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    // The retry on the empty view follows the same logged-in and online rule as
                    // pull-to-refresh.
                    if (mBookMyPresenter != null) {
                        if (UserInfo.isLogin() && Common.isNetworkAvailable(getContext())) {
                            mBookMyPresenter.refresh();
                        } else {
                            mBookMyPresenter.getMyBookStore(false);
                        }
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * True while the grid shows edit controls; the scroll listener and the load-finish callbacks
     * read it to keep pull-to-refresh suppressed.
     */
    boolean isEditing = false;

    @OnClick({R.id.book_recently_layout, R.id.shujia_zhengli})
    public void onViewClicked(View view) {
        // Both bound click targets share this handler, so the view id picks the action.
        switch (view.getId()) {
            case R.id.book_recently_layout:
                ActivityUtil.startActivity(getContext(), BookRecentlyActivity.class);
                break;
            case R.id.shujia_zhengli:
                // Organizing needs a logged-in user; otherwise a toast is shown and the login
                // screen opens.
                if (UserInfo.isLogin()) {
                    // Leaving edit mode restores the label, posts event 270, shows the
                    // recently-read row again, re-enables pull-down and hides the adapter's edit
                    // controls. Entering edit mode does the reverse and posts 269.
                    if (isEditing) {
                        mZhengLiTv.setText(getString(R.string.zheng_li));
                        EventBus.getDefault().post(new EventBusMessage(270));
                        mBookRecentlyLayout.setVisibility(View.VISIBLE);
                        isEditing = false;
                        mScrollView.setCanPullDown(true);
                        mBookNewsAdapter.setShowEdit(false);
                        mBookNewsAdapter.notifyDataSetChanged();
                    } else {
                        mZhengLiTv.setText(getString(R.string.common_complete));
                        EventBus.getDefault().post(new EventBusMessage(269));
                        mBookRecentlyLayout.setVisibility(View.GONE);
                        isEditing = true;
                        mScrollView.setCanPullDown(false);
                        mBookNewsAdapter.setShowEdit(true);
                        mBookNewsAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(getString(R.string.no_login));
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        try {
            if (mBookMyPresenter != null) {
                if (UserInfo.isLogin() && Common.isNetworkAvailable(getContext())) {
                    mBookMyPresenter.refresh();
                } else {
                    mBookMyPresenter.getMyBookStore(false);
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        try {
            if (mBookMyPresenter != null) {
                if (UserInfo.isLogin() && Common.isNetworkAvailable(getContext())) {
                    mBookMyPresenter.loadMore();
                } else {
                    mBookMyPresenter.getMyBookStore(false);
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        try {
            if (mBookMyPresenter != null) {
                if (UserInfo.isLogin() && Common.isNetworkAvailable(getContext())) {
                    mBookMyPresenter.loadMore();
                } else {
                    mBookMyPresenter.getMyBookStore(false);
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    /**
     * Runs on the main thread because every case touches views or the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage eventMessage) {
        try {
            switch (eventMessage.getType()) {
                // Type 80 refreshes the list, then hides the empty tip when logged in or shows the
                // not-logged-in tip otherwise.
                case 80:
                    if (mBookMyPresenter != null) {
                        mBookMyPresenter.refresh();
                    }
                    if (UserInfo.isLogin()) {
                        mEmptyLayout.setVisibility(View.GONE);
                    } else {
                        mEmptyLayout.showEmpty(R.string.no_login);
                    }
                    break;
                // Type 189 carries a BookBean, which is added to the shared list and shown at
                // once.
                case 189:
                    if (mBookMyPresenter != null) {
                        BookBean bookBean = (BookBean) eventMessage.getContent();
                        mBookMyPresenter.addBookToList(bookBean);
                        mEmptyLayout.setVisibility(View.GONE);
                        mBookNewsAdapter.notifyDataSetChanged();
                    }
                    break;
                // Type 264 removes the carried book by its id, then shows the empty tip if the
                // list is now empty.
                case 264:
                    if (mBookMyPresenter != null) {
                        BookBean bookBean = (BookBean) eventMessage.getContent();
                        mBookMyPresenter.removeBookFromList(bookBean, bookBean.getScriptureBookId());
                        if (mBookMyPresenter.getList().size() > 0) {
                            mEmptyLayout.setVisibility(View.GONE);
                        } else {
                            mEmptyLayout.showEmpty(R.string.book_no_store);
                        }
                        mBookNewsAdapter.notifyDataSetChanged();
                    }
                    break;
                case 262:
                    // Type 262 carries an int book id; the loop does not stop at the first match,
                    // so every entry with that id gets its read total increased by one.
                    int bookId = (int) eventMessage.getContent();
                    for (int i = 0; i < mBookMyPresenter.getList().size(); i++) {
                        BookBean bookBean = mBookMyPresenter.getList().get(i);
                        if (bookBean.getScriptureBookId() == bookId) {
                            bookBean.setTotalRead(bookBean.getTotalRead() + 1);
                            mBookNewsAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Types 263 and 265 only recompute the recently-read count label.
                case 263:
                case 265:
                    mBookReadNumberTv.setText(mBookMyPresenter.getBookReadNumber(200) + getString(R.string.ben));
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void deleteState(BookBean book, boolean success, String msg) {
        if (success) {
            showToast(getString(R.string.book_delete_from_store));
        } else {
            showToast(msg);
        }
    }

    @Override
    public void addToStoreState(BookBean book, boolean success, String msg) {

    }

    @Override
    public void refashUIBook(List<BookBean> datas, boolean noMore) {
        try {
            mBookNewsAdapter.notifyDataSetChanged();
            if (!isEditing) {
                pullToRefreshLayout.refreshFinish(0);
                pullToRefreshLayout.loadmoreFinish(0);
            }
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(noMore);
            mEmptyLayout.setVisibility(View.GONE);
            mBookReadNumberTv.setText(mBookMyPresenter.getBookReadNumber(200) + getString(R.string.ben));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void noNetWorkBook() {
        try {
            mBookNewsAdapter.notifyDataSetChanged();
            if (!isEditing) {
                pullToRefreshLayout.refreshFinish(0);
                pullToRefreshLayout.loadmoreFinish(0);
            }
            mRecyclerView.completeLoadMore();
            mBookReadNumberTv.setText(mBookMyPresenter.getBookReadNumber(200) + getString(R.string.ben));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @Override
    public void showEmptyBook() {
        try {
            mBookNewsAdapter.notifyDataSetChanged();
            mEmptyLayout.showEmpty(R.string.book_no_store);
            if (!isEditing) {
                pullToRefreshLayout.refreshFinish(0);
                pullToRefreshLayout.loadmoreFinish(0);
            }
            mRecyclerView.completeLoadMore();
            mBookReadNumberTv.setText(mBookMyPresenter.getBookReadNumber(200) + getString(R.string.ben));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }
}
