/*
 * Shows the book home tab: a grid of new books and a grid of recommended books, each filled by its
 * own presenter with a page size of six and reported back through the list-view callbacks. The
 * adapters are given the presenters' lists, so the callbacks mostly notify them and switch section
 * visibility. Pull-to-refresh and the empty view's retry both refresh both presenters. EventBus
 * messages change a book's in-temple flag or read count in those lists, and header taps open the
 * type, rank, sheet and news screens.
 */
package britenex.buddha.book.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.activity.BookDetailActivity;
import britenex.buddha.book.activity.BookNewsActivity;
import britenex.buddha.book.activity.BookRankActivity;
import britenex.buddha.book.activity.BookSheetActivity;
import britenex.buddha.book.activity.BookTypeActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.book.interf.IBookRecomV;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.book.presenter.BookNewsPresenter;
import britenex.buddha.book.presenter.BookRecommendsPresenter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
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

/**
 * 图书
 */

public class BookHomeFragment extends BaseFragment implements IBookListV, IBookRecomV, PullToRefreshLayout.OnRefreshListener {

    /**
     * Filled by the generated binder in ButterKnife.bind and nulled again in onDestroyView.
     */
    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    @Bind(R.id.head_book_type)
    LinearLayout mHeadBookTypeLayout;
    @Bind(R.id.head_book_rank)
    LinearLayout mHeadRankLayout;
    @Bind(R.id.head_book_theme)
    LinearLayout mHeadThemeLayout;
    @Bind(R.id.book_recommend_layout)
    RelativeLayout mBookRecommendLayout;
    @Bind(R.id.head_recycleview)
    SuperRecyclerView mHeadRecycleview;
    @Bind(R.id.book_new_layout)
    RelativeLayout mBookNewsLayout;
    @Bind(R.id.life_refresh_view)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.life_scroll)
    PullNestScrollView mScrollView;

    /**
     * Set to null in onDestroyView after cancel, which is why the refresh handlers check for null.
     */
    BookNewsPresenter mBookNewPresenter;

    BookRecommendsPresenter mBookRecomPresenter;

    private BookGridAdapter mBookNewsAdapter;

    private BookGridAdapter mBookRecommendAdapter;

    private RecyclerViewManage mRecyclerViewManage;

    private BookManage mBookManage;

    public static BookHomeFragment newInstance() {

        return new BookHomeFragment();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_* attributes have no parent to apply to.
        View view = View.inflate(getContext(), R.layout.fragment_book_home, null);
        ButterKnife.bind(this, view);
        // Registration here pairs with unregister in onDestroyView; EventBus needs the @Subscribe
        // method below to accept it.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // Order matters: initData builds the presenters and adapters that initEvent puts listeners
        // on.
        initView();

        initData();

        initEvent();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind and unregister come before cancelling, and the presenters are then dropped so
        // later refresh calls skip them.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mBookNewPresenter != null) {
            mBookNewPresenter.cancel();
            mBookNewPresenter = null;
        }
        if (mBookRecomPresenter != null) {
            mBookRecomPresenter.cancel();
            mBookRecomPresenter = null;
        }
    }

    private void initView() {
        // Stays hidden until refashUIBookRecom reports a non-empty list.
        mBookRecommendLayout.setVisibility(View.GONE);
    }

    private void initData() {
        // Any exception here is reported and the rest of setup is skipped, leaving later fields
        // null.
        try {
            mBookManage = new BookManage(getContext());

            mBookNewPresenter = new BookNewsPresenter(getContext(), this);
            // The adapter gets the presenter's list before the first refresh, so results land in
            // the list the grid shows.
            mBookNewsAdapter = new BookGridAdapter(getContext(), mBookNewPresenter.getList(), false, false);
            // Six items fill two rows of the three-column grid set up in initRecycleView.
            mBookNewPresenter.setPageSize(6);
            mBookNewPresenter.refresh();

            mBookRecomPresenter = new BookRecommendsPresenter(getContext(), this);
            mBookRecommendAdapter = new BookGridAdapter(getContext(), mBookRecomPresenter.getList(), false, true);
            mBookRecomPresenter.setPageSize(6);
            mBookRecomPresenter.refresh();

            mRecyclerViewManage = new RecyclerViewManage(getContext());

            initRecycleView();

            // Each recommended and new-book callback calls dismissLoading, so whichever presenter
            // answers first hides the loader.
            showLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    private void initRecycleView() {

        try {

            mRecyclerViewManage.setupStatic(mRecyclerView, mBookNewsAdapter, mRecyclerViewManage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 3));
            mRecyclerView.setHasFixedSize(true);
            // Nested scrolling is off so the outer scroll view moves both grids as one page.
            mRecyclerView.setNestedScrollingEnabled(false);

            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            mHeadRecycleview.setHasFixedSize(true);
            mRecyclerViewManage.setupStatic(mHeadRecycleview, mBookRecommendAdapter, mRecyclerViewManage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 3));

            pullToRefreshLayout.setOnRefreshListener(this);
            // Lets a pull-down on the scroll view start the refresh handled in onRefresh.
            mScrollView.setCanPullDown(true);

        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    private void initEvent() {
        try {

            // The item is cast to BookBean, put under "book_bean" and the detail screen is opened;
            // both grids do the same.
            mBookNewsAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object obj, int position) {
                    BookBean bean = (BookBean) obj;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book_bean", bean);
                    ActivityUtil.startActivityWithBundle(getContext(), BookDetailActivity.class, bundle);
                }
            });

            mBookRecommendAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object obj, int position) {
                    BookBean bean = (BookBean) obj;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book_bean", bean);
                    ActivityUtil.startActivityWithBundle(getContext(), BookDetailActivity.class, bundle);
                }
            });

            // Retry from the empty tip reloads both sections, the same as a pull refresh.
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    if (mBookNewPresenter != null) {
                        mBookNewPresenter.refresh();
                    }
                    if (mBookRecomPresenter != null) {
                        mBookRecomPresenter.refresh();
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (mBookNewPresenter != null) {
            mBookNewPresenter.refresh();
        }
        if (mBookRecomPresenter != null) {
            mBookRecomPresenter.refresh();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @OnClick({R.id.head_book_type, R.id.head_book_rank, R.id.head_book_theme, R.id.book_recommend_layout, R.id.book_new_layout})
    public void onViewClicked(View view) {

        // The recommended section header opens the same type screen as the type header.
        switch (view.getId()) {
            case R.id.head_book_type:
                ActivityUtil.startActivity(getContext(), BookTypeActivity.class);
                break;
            case R.id.head_book_rank:
                ActivityUtil.startActivity(getContext(), BookRankActivity.class);
                break;
            case R.id.head_book_theme:
                ActivityUtil.startActivity(getContext(), BookSheetActivity.class);
                break;
            case R.id.book_recommend_layout:
                ActivityUtil.startActivity(getContext(), BookTypeActivity.class);
                break;
            case R.id.book_new_layout:
                ActivityUtil.startActivity(getContext(), BookNewsActivity.class);
                break;

        }
    }

    /**
     * With no thread mode given, EventBus delivers on the thread that posted the message.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            switch (msg.getType()) {
                // Case 189 sets the flag to 1 and case 264 to 0, matching BOOK_ON_TEMPLE and
                // BOOK_NOT_ON_TEMPLE.
                case 189:

                    //将该图书标记为在寺院中
                    BookBean newbean = (BookBean) msg.getContent();

                    updateBookResouce(newbean.getScriptureBookId(), 1);
                    break;
                case 262:

                    //该图书的阅读次数加一

                    int bookid = (Integer) msg.getContent();
                    // The content must be an Integer; null fails on unboxing and is reported by
                    // the catch. Only the recommended list is searched and the first match is
                    // raised by one, e.g. totalRead 5 becomes 6.
                    for (int i = 0; i < mBookRecomPresenter.getList().size(); i++) {

                        BookBean bean = mBookRecomPresenter.getList().get(i);
                        if (bean.getScriptureBookId() == bookid) {
                            bean.setTotalRead(bean.getTotalRead() + 1);
                            mBookNewsAdapter.notifyDataSetChanged();
                            break;
                        }

                    }

                    break;
                case 264:

                    // Content that is not a BookBean throws ClassCastException, reported below.
                    BookBean bean = (BookBean) msg.getContent();

                    updateBookResouce(bean.getScriptureBookId(), 0);

                    break;

            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 更新电子图书的收藏状态
     *
     * @param bookId
     * @param isInTemple
     */
    private void updateBookResouce(int bookId, int isInTemple) {
        // Searches the new-books list first, then the recommended list, and stops at the first
        // match, so a book in both is changed only in the new-books list. No adapter is notified;
        // the change shows when rows are next bound.
        try {
            for (int i = 0; i < mBookNewPresenter.getList().size(); i++) {
                if (bookId == mBookNewPresenter.getList().get(i).getScriptureBookId()) {
                    mBookNewPresenter.getList().get(i).setIsInTemple(isInTemple);
                    return;
                }
            }

            for (int i = 0; i < mBookRecomPresenter.getList().size(); i++) {
                if (bookId == mBookRecomPresenter.getList().get(i).getScriptureBookId()) {
                    mBookRecomPresenter.getList().get(i).setIsInTemple(isInTemple);
                    return;
                }
            }

        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    /**
     * The list and needToBottom are unused because the adapter already has the presenter's list;
     * only this family of callbacks ends the pull-refresh state and drives the empty tip.
     */
    @Override
    public void refashUIBook(List<BookBean> beanList, boolean needToBottom) {
        try {
            mBookNewsAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            pullToRefreshLayout.refreshFinish(0);
            mEmptyLayout.setVisibility(View.GONE);
            mBookNewsLayout.setVisibility(View.VISIBLE);

            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void noNetWorkBook() {
        try {
            mBookNewsAdapter.notifyDataSetChanged();
            mEmptyLayout.showBadNetwork();
            mRecyclerView.completeRefresh();
            pullToRefreshLayout.refreshFinish(0);
            mBookNewsLayout.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showEmptyBook() {
        try {
            mBookNewsAdapter.notifyDataSetChanged();
            mEmptyLayout.showEmpty();
            mRecyclerView.completeRefresh();
            pullToRefreshLayout.refreshFinish(0);
            mBookNewsLayout.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void refashUIBookRecom(List<BookBean> beanList, boolean needToBottom) {
        mBookRecommendAdapter.notifyDataSetChanged();
        // The section shows only for a non-null, non-empty list; null or size 0 hides it.
        if (null != beanList && beanList.size() > 0) {
            mBookRecommendLayout.setVisibility(View.VISIBLE);
        } else {
            mBookRecommendLayout.setVisibility(View.GONE);
        }
        dismissLoading();
    }

    @Override
    public void noNetWorkBookRecom() {
        try {
            mBookRecommendAdapter.notifyDataSetChanged();
            mBookRecommendLayout.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showEmptyBookRecom() {
        try {
            mBookRecommendAdapter.notifyDataSetChanged();
            mBookRecommendLayout.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
