/*
 * Shows a ranked list of books in a three-column grid that loads more pages on scroll, driven by a
 * BookRankPresenter whose list the adapter displays directly. The presenter is built in initData
 * with the rank type from the arguments and asked for its first page at once. Results come back
 * through the IBookListV callbacks, which redraw the grid, end the refresh and load-more spinners,
 * switch the empty tip and post an EventBusMessage of type 266. While the view exists, the
 * fragment also listens on the default EventBus and edits entries of the shared list in place.
 * Scroll changes of the outer scroll view decide whether the outer view may be pulled down or the
 * grid scrolls nested.
 */
package britenex.buddha.book.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.activity.BookDetailActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.book.presenter.BookRankPresenter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.SuperNestScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookRankFragment extends BaseFragment implements IBookListV, SuperRecyclerView.LoadingListener {
    @Bind(R.id.book_recently_num)
    TextView mBookRecentlyNum;
    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.supernestedscrollview)
    SuperNestScrollView mSupernestedscrollview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    BookRankPresenter mBookRankPresenter;
    private BookGridAdapter mBookGridAdapter;
    private int mRankType;

    /**
     * The rank type is stored only in the arguments under "book_rank_type"; initData reads it back
     * and uses 1 when the key is absent.
     */
    public static BookRankFragment newInstance(int rankType) {
        BookRankFragment f = new BookRankFragment();
        Bundle b = new Bundle();
        b.putInt("book_rank_type", rankType);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_book_rank, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each view creation registers this
        // subscriber once; EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // initEvent must come after initData, because it attaches a click listener to the adapter
        // created there; in the other order that call would fail, and the exception would be
        // reported with none of the listeners set.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Ends any refresh or load-more indicator still running, so no spinner remains shown
            // when the fragment returns to the front.
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if(mBookRankPresenter != null) {
                // The presenter is cancelled and then cleared, so the empty tip's retry listener,
                // which checks for null, cannot start a refresh after the view is gone.
                mBookRankPresenter.cancel();
                mBookRankPresenter = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        ButterKnife.unbind(this);
    }

    private void initView() {
        // The count label starts hidden; refashUIBook shows it only when the list holds exactly 60
        // books.
        mBookRecentlyNum.setVisibility(View.GONE);
    }

    private void initData() {
        RecyclerViewManage mRecyclerViewManage = new RecyclerViewManage(getContext());
        mRankType = getArguments().getInt("book_rank_type", 1);
        mBookRankPresenter = new BookRankPresenter(getContext(), this, mRankType);
        // The adapter is given the presenter's own list, so entries the presenter adds or the
        // event handler edits appear at the next notifyDataSetChanged.
        mBookGridAdapter = new BookGridAdapter(getContext(), mBookRankPresenter.getList(), true, true);
        mRecyclerViewManage.setupLoadMoreOnly(mRecyclerView, mBookGridAdapter, mRecyclerViewManage.createGridLayoutManager(OrientationHelper.VERTICAL, 3));
        mRecyclerView.setLoadingListener(this);
        // Requests the first page; the answer arrives through refashUIBook, noNetWorkBook or
        // showEmptyBook.
        mBookRankPresenter.refresh();
    }

    private void initEvent() {
        try {
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    if (mBookRankPresenter != null) {
                        mBookRankPresenter.refresh();
                    }
                }
            });
            mBookGridAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object o, int position) {
                    // Items are cast to BookBean and passed whole as a Serializable extra under
                    // "book_bean" to the detail screen.
                    BookBean book = (BookBean)o;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book_bean", book);
                    ActivityUtil.startActivity(getContext(), BookDetailActivity.class, bundle);
                }
            });
            mSupernestedscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    //向上滚动且滚动距离不小于自身高度减50时，允许外层下拉并关闭列表的嵌套滚动
                    if (scrollY < oldScrollY) {
                        // Example: with a measured height of 800, an upward scroll that ends at
                        // scrollY 760 (at least 750) enables pull-down and turns off the grid's
                        // nested scrolling, while one that ends at 700 keeps nested scrolling on.
                        if (scrollY >= v.getMeasuredHeight() - 50) {
                            mSupernestedscrollview.setCanPullDown(true);
                            mRecyclerView.setNestedScrollingEnabled(false);
                        } else {
                            mSupernestedscrollview.setCanPullDown(false);
                            mRecyclerView.setNestedScrollingEnabled(true);
                        }
                    } else {
                        // A downward scroll, or one with no vertical change, always blocks the
                        // outer pull-down and gives nested scrolling back to the grid.
                        mSupernestedscrollview.setCanPullDown(false);
                        mRecyclerView.setNestedScrollingEnabled(true);
                    }
                }
            });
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
            mBookRankPresenter.loadMore();
            // Hides any earlier empty or bad-network tip while the next page loads.
            mEmptyLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage messageEvent) {
        try {
            // Types 189 and 264 set the matching book's in-temple flag to 1 and 0. Type 262 adds
            // one to its read count and redraws. Any other type is ignored.
            switch (messageEvent.getType()) {
                case 189:
                    BookBean inBook = (BookBean) messageEvent.getContent();
                    updateBookResouce(inBook.getScriptureBookId(), 1);
                    break;
                case 264:
                    BookBean outBook = (BookBean) messageEvent.getContent();
                    updateBookResouce(outBook.getScriptureBookId(), 0);
                    break;
                case 262:
                    // The content must be an Integer; any other type throws ClassCastException,
                    // which is caught and reported below.
                    int bookId = (int) messageEvent.getContent();
                    for (int i = 0; i < mBookRankPresenter.getList().size(); i++) {
                        BookBean bean = mBookRankPresenter.getList().get(i);
                        if (bean.getScriptureBookId() == bookId) {
                            bean.setTotalRead(bean.getTotalRead() + 1);
                            mBookGridAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Linear search by book id that changes only the first match and returns; no match leaves the
     * list untouched. It does not redraw, so the new flag shows at the next notifyDataSetChanged.
     */
    private void updateBookResouce(int bookid, int state) {
        try {
            for (int i = 0; i < mBookRankPresenter.getList().size(); i++) {
                int bookId = mBookRankPresenter.getList().get(i).getScriptureBookId();
                if (bookid == bookId) {
                    mBookRankPresenter.getList().get(i).setIsInTemple(state);
                    return;
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void refashUIBook(List<BookBean> bookBeen, boolean noMore) {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mEmptyLayout.setVisibility(View.GONE);
            // Example: with exactly 60 books the count label is shown and load-more is marked
            // finished; with 59 or 61 the label is hidden and load-more stays open.
            mBookRecentlyNum.setVisibility(mBookRankPresenter.getList().size() == 60 ? View.VISIBLE : View.GONE);
            mRecyclerView.setNoMore(mBookRankPresenter.getList().size() == 60);
            // Type 266 is posted at the end of all three result callbacks, so subscribers receive
            // it whatever the outcome.
            EventBus.getDefault().post(new EventBusMessage(266));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void noNetWorkBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            // The grid is redrawn with whatever the presenter's list still holds before the
            // bad-network tip is shown.
            mEmptyLayout.showBadNetwork();
            mBookRecentlyNum.setVisibility(View.GONE);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            EventBus.getDefault().post(new EventBusMessage(266));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showEmptyBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mEmptyLayout.showEmpty();
            mBookRecentlyNum.setVisibility(View.GONE);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            EventBus.getDefault().post(new EventBusMessage(266));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
