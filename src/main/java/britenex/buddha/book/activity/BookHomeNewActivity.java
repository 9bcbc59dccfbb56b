/*
 * Shows the user's book shelf as a paged three-column grid, a row of recommended books beneath it
 * and a recent-reading line, and keeps them in step with shelf changes posted over EventBus.
 * onCreate binds views and registers for events, then runs initView, initData and initEvent in
 * that order, because the listeners set in initEvent use the adapters and presenters created in
 * initData. mBookNewsAdapter is built over the list returned by BookMyPresenter, which reports
 * pages back through this class's IBookListV methods, while recommendations from BookTypePresenter
 * go to an anonymous IBookListV that fills mBookRecommendList. An empty shelf or a failed shelf
 * request starts a recommendation fetch the first time only.
 */
package britenex.buddha.book.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.gcreadbook.manager.ReadManager;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.book.interf.IBookStoreListV;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.book.presenter.BookMyPresenter;
import britenex.buddha.book.presenter.BookStorePresenter;
import britenex.buddha.book.presenter.BookTypePresenter;
import britenex.buddha.db.BookDao;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.Common;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.SuperNestScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.widget.NestedScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the shelf presenter's view (IBookListV), the store presenter's view for add and delete
 * results (IBookStoreListV), and the load-more listener of the shelf grid.
 */
public class BookHomeNewActivity extends BaseActivity implements IBookListV, IBookStoreListV,
        SuperRecyclerView.LoadingListener {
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
    @Bind(R.id.book_home_more_layout)
    LinearLayout mMoreLayout;
    @Bind(R.id.shujia_zhengli)
    TextView mShujiaZhengli;
    @Bind(R.id.book_shujia_layout)
    RelativeLayout mBookShujiaLayout;
    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    /*空数据提示*/
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    @Bind(R.id.read_history_close)
    ImageView mReadHistoryClose;
    @Bind(R.id.read_history_content)
    TextView mReadHistoryContent;
    @Bind(R.id.read_history_layout)
    RelativeLayout mReadHistoryLayout;
    /**
     * Outer scroll container; the scroll listener in initEvent switches its pull-down and the
     * shelf grid's nested scrolling depending on scroll direction and position.
     */
    @Bind(R.id.supernestedscrollview)
    SuperNestScrollView mSupernestedscrollview;
    @Bind(R.id.book_home_refresh)
    TextView mBookRefreshBtn;
    @Bind(R.id.recommend_recycler_view)
    SuperRecyclerView mRecomRecyclerView;
    @Bind(R.id.book_recommend_layout)
    LinearLayout mBookRecommendLayout;
    /**
     * Supplies recommendations in batches of three and reports them to the anonymous callback in
     * initData rather than to this activity.
     */
    private BookTypePresenter mBookTypePresenter;
    BookManage mBookManage;
    /**
     * Holds the shelf list that mBookNewsAdapter was built over and fetches it fifteen books per
     * page.
     */
    BookMyPresenter mBookMyPresenter;
    /**
     * Used here only to delete a shelf book; its result comes back through deleteState.
     */
    BookStorePresenter mBookStorePresenter;
    /**
     * Stays null unless initView finds a last-read book with a non-empty title; the read-history
     * click opens it.
     */
    private BookBean mBookBean;//最近阅读的图书
    private BookDao mBookDao;
    private RecyclerViewManage mRecyclerViewManage;
    /**
     * Shared with mBookRecomAdapter; it is cleared and refilled only when a non-empty batch
     * arrives, so a failed or empty fetch leaves the previous batch on screen.
     */
    List<BookBean> mBookRecommendList = new ArrayList<>();
    BookGridAdapter mBookRecomAdapter;

    private BookGridAdapter mBookNewsAdapter;
    /**
     * Flipped only by the shujia_zhengli click and kept in step with the adapter's setShowEdit
     * flag.
     */
    private boolean isEditing;//是否是删除状态
    /**
     * Never reset, so the empty-shelf and no-network callbacks together request recommendations at
     * most once per activity instance; later batches come only from the refresh button.
     */
    private boolean hasGetRecommend = false;//是否已经获取到推荐或拉取失败

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_home_new);
        // Must run before initView, which dereferences the bound fields straight away.
        ButterKnife.bind(this);
        // Registered for the activity's whole life and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTitleName.setText(R.string.read_book_title);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        mEmptyLayout.setEmptyTipImage(R.mipmap.store_no_book);
        mEmptyLayout.setVisibility(View.GONE);
        mBookDao = new BookDao(this);
        mReadHistoryLayout.setVisibility(View.GONE);
        mBookRecommendLayout.setVisibility(View.GONE);
        try {
            //获取最近阅读历史
            List<BookBean> mLastBook = mBookDao.queryLastRead();
            // All four checks must pass, a non-null, non-empty list whose first entry is non-null
            // with a non-empty title; otherwise mBookBean stays null and the history text is left
            // unset.
            if (mLastBook != null && mLastBook.size() > 0 && mLastBook.get(0) != null && !TextUtils.isEmpty(mLastBook.get(0)
                    .getTitle())) {
                mBookBean = mLastBook.get(0);
                mReadHistoryLayout.setVisibility(View.GONE);
                ReadManager bookManager = new ReadManager(this);
                String persent = bookManager.getReadBookPersent(this,
                        mBookBean.getScriptureBookId(), "0%");
                String firstBookName = mLastBook.get(0).getTitle();
                String showName;
                // Titles longer than seven characters are cut to their first seven plus an
                // ellipsis: a ten-character title shows as its first 7 characters followed by
                // "...", while a title of exactly seven is shown whole.
                if (firstBookName.length() > 7) {
                    showName = firstBookName.substring(0, 7) + "...";
                } else {
                    showName = firstBookName;
                }
                mReadHistoryContent.setText(String.format(getString(R.string.book_read_history),
                        showName, persent));
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        mShujiaZhengli.setVisibility(View.GONE);
    }

    private void initData() {
        mBookManage = new BookManage(this);
        mBookMyPresenter = new BookMyPresenter(this, this);
        // The adapter is built over the presenter's list before any request is made, so the shelf
        // callbacks can refresh it with notifyDataSetChanged without passing it new data.
        mBookNewsAdapter = new BookGridAdapter(this, mBookMyPresenter.getList(), false, true);
        mBookMyPresenter.setPageSize(15);
        // Passes true only when the user is logged in and the network is available; any other
        // combination passes false.
        if (UserInfo.isLogin() && Common.isNetworkAvailable(this)) {
            mBookMyPresenter.getMyBookStore(true);
        } else {
            mBookMyPresenter.getMyBookStore(false);
        }
        mBookStorePresenter = new BookStorePresenter(this, this);
        //获取图书推荐
        mBookTypePresenter = new BookTypePresenter(this, new IBookListV() {
            @Override
            public void refashUIBook(List<BookBean> bookBeans, boolean isLastPage) {
                try {
                    // A result arriving after onDestroy's unbind finds the bound fields null and
                    // is dropped here.
                    if (mBookRecommendLayout == null) {
                        return;
                    }
                    // A null or empty batch keeps the previous list and only hides the refresh
                    // button, since there is nothing new to swap in.
                    if (bookBeans != null && bookBeans.size() > 0) {
                        mBookRecommendList.clear();
                        mBookRecommendList.addAll(bookBeans);
                        mBookRecomAdapter.notifyDataSetChanged();
                        //换一换按钮显示
                        mBookRefreshBtn.setVisibility(View.VISIBLE);
                    } else {
                        //换一换按钮不显示
                        mBookRefreshBtn.setVisibility(View.GONE);
                    }
                    // Visibility follows what the list holds now, so an earlier batch keeps the
                    // section shown even when this batch was empty.
                    if (mBookRecommendList != null && mBookRecommendList.size() > 0) {
                        mBookRecommendLayout.setVisibility(View.VISIBLE);
                    } else {
                        mBookRecommendLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }

            @Override
            public void noNetWorkBook() {
                try {
                    if (mBookRecommendLayout == null) {
                        return;
                    }
                    if (mBookRecommendList != null && mBookRecommendList.size() > 0) {
                        mBookRecommendLayout.setVisibility(View.VISIBLE);
                    } else {
                        mBookRecommendLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }

            @Override
            public void showEmptyBook() {
                try {
                    if (mBookRecommendLayout == null) {
                        return;
                    }
                    if (mBookRecommendList != null && mBookRecommendList.size() > 0) {
                        mBookRecommendLayout.setVisibility(View.VISIBLE);
                    } else {
                        mBookRecommendLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        }, 0);
        // Three books per batch fill exactly one row of the three-column grid set up in
        // initRecycleView.
        mBookTypePresenter.setPageSize(3);
        mBookRecomAdapter = new BookGridAdapter(this,
                mBookRecommendList, false, true);
        mRecyclerViewManage = new RecyclerViewManage(this);
        initRecycleView();
    }

    /*初始化书架和推荐列表*/
    private void initRecycleView() {
        // The shelf grid loads further pages at the bottom through onLoadMore; its layout is a
        // vertical grid of three columns.
        mRecyclerViewManage.setupLoadMoreOnly(mRecyclerView, mBookNewsAdapter, mRecyclerViewManage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 3));
        mRecyclerView.setLoadingListener(this);
        // The grid starts without nested scrolling; the scroll listener in initEvent turns it back
        // on as the outer view moves.
        mRecyclerView.setNestedScrollingEnabled(false);//去掉惯性
        //设置最小高度为屏幕高度,空数据时可以上拉刷新
        mSupernestedscrollview.setFillViewport(true);//如果item数量很少,可以填充scrollview
        // The recommendation grid is set up as static with no loading listener, so it changes only
        // when the anonymous callback notifies its adapter.
        mRecyclerViewManage.setupStatic(mRecomRecyclerView, mBookRecomAdapter,mRecyclerViewManage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 3));
    }

    private void initEvent() {
        // Tapping a shelf book opens it through BookManage; a failed cast or open is reported and
        // the tap is ignored.
        mBookNewsAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemData, int position) {
                try {
                    BookBean bookBean = (BookBean) itemData;
                    mBookManage.openBook(bookBean);
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        });
        mBookNewsAdapter.setBookOnClickListener(new BookGridAdapter.BookOnClickListener() {
            // Asks the store presenter to delete the book; the grid is not changed here, and the
            // outcome is shown by deleteState.
            @Override
            public void onItemDeleteListener(int position, BookBean bookBean) {
                try {
                    if (mBookStorePresenter != null) {
                        mBookStorePresenter.deleteBookFromStore(bookBean);
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }

            }

            @Override
            public void onItemShareListener(int position, BookBean bookBean) {
                // Opens the share dialog with the book's share content, scripture id and title,
                // passing an empty ShareManageAbstr callback.
                ShareManage shareManage = new ShareManage();
                shareManage.showShareDialogDynamicNew(BookHomeNewActivity.this,
                        DynamicsConstant.shareBook(BookHomeNewActivity.this,
                                bookBean), bookBean.getScriptureBookId(),
                        bookBean.getTitle(), new ShareManageAbstr() {
                        });
            }
        });
        mBookRecomAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemData, int position) {
                try {
                    BookBean bookBean = (BookBean) itemData;
                    mBookManage.openBook(bookBean);
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        });
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // Three outcomes: a logged-out user is sent to login, an online logged-in user
                    // is sent to BookTypeNewActivity, and an offline logged-in user gets a shelf
                    // refresh from the presenter.
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(BookHomeNewActivity.this, LoginActivity.class));
                    } else if (Common.isNetworkAvailable(BookHomeNewActivity.this)) {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        //点击获取图书则进入书架
                        startActivity(new Intent(BookHomeNewActivity.this, BookTypeNewActivity.class));
                    } else {
                        if (mBookMyPresenter != null) {
                            mBookMyPresenter.refresh();
                        } else {
                            mBookMyPresenter.getMyBookStore(false);
                        }
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        });
        //解决滑动卡顿
        //切换recycleview和scrollview的滑动处理
        mSupernestedscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    // With books on the shelf, a decreasing scrollY that stays within 50 of the
                    // container's measured height enables the pull-down and hands drags to the
                    // outer view; with a height of 1000, scrollY 960 does so, while scrollY 500 or
                    // any increasing scrollY gives drags back to the shelf grid. With an empty
                    // shelf both are enabled.
                    if(mBookMyPresenter!=null && mBookMyPresenter.getList().size()>0){
                        if (scrollY < oldScrollY) {
                            if (scrollY >= v.getMeasuredHeight() - 50) {
                                mSupernestedscrollview.setCanPullDown(true);
                                mRecyclerView.setNestedScrollingEnabled(false);
                            } else {
                                mSupernestedscrollview.setCanPullDown(false);
                                mRecyclerView.setNestedScrollingEnabled(true);
                            }
                        } else {
                            mSupernestedscrollview.setCanPullDown(false);
                            mRecyclerView.setNestedScrollingEnabled(true);
                        }
                    }else{
                        mSupernestedscrollview.setCanPullDown(true);
                        mRecyclerView.setNestedScrollingEnabled(true);

                    }
                } catch (Exception e) {
                    // Errors here are only printed, not reported through ExCatch like the other
                    // handlers.
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Called by the shelf grid at the bottom of the list; the next page comes back through
     * refashUIBook.
     */
    @Override
    public void onLoadMore() {
        if (mBookMyPresenter != null) {
            mBookMyPresenter.loadMore();
        }
    }


    @Override
    public void addToStoreState(BookBean bookBean, boolean success, String mess) {

    }

    //删除我的书架图书
    @Override
    public void deleteState(BookBean bookBean, boolean success, String mess) {
        if (success) {
            showToast(getString(R.string.book_delete_from_store));
        } else {
            showToast(mess);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Types not listed here, including the two this class posts from its edit toggle, are
            // ignored.
            switch (message.getType()) {
                case 80://刷新数据
                    if (mBookMyPresenter != null) {
                        mBookMyPresenter.refresh();
                    }
                    break;
                case 264://书架删除
                    if (mBookMyPresenter != null) {
                        // The content is cast to a BookBean, whose scripture id is passed along
                        // with it.
                        BookBean bookBean = (BookBean) message.getContent();
                        mBookMyPresenter.removeBookFromList(bookBean, bookBean.getScriptureBookId());
                        // The empty state depends on the list after the local delete, so
                        // removeBookFromList must update the presenter's list in place.
                        if (mBookMyPresenter.getList().size() > 0) {
                            mEmptyLayout.setVisibility(View.GONE);
                        } else {
                            mEmptyLayout.showEmpty(R.string.book_no_store);
                        }
                        mBookNewsAdapter.notifyDataSetChanged();
                    }
                    break;
                case 189://书架添加
                    if (mBookMyPresenter != null) {
                        // After the posted book joins the presenter's list the shelf has at least
                        // one entry, so the empty tip and the recommendation section are both
                        // hidden.
                        BookBean bookBean = (BookBean) message.getContent();
                        mBookMyPresenter.addBookToList(bookBean);
                        mEmptyLayout.setVisibility(View.GONE);
                        mBookNewsAdapter.notifyDataSetChanged();
                        mBookRecommendLayout.setVisibility(View.GONE);
                    }
                    break;
                case 262://图书阅读次数统计
                    // The content is an int scripture id; every shelf entry with that id gets its
                    // read count raised by one, and the adapter is notified once per match, so two
                    // entries with id 12 each go up by one.
                    int bookCatalogId = (int) message.getContent();
                    for (int i = 0; mBookMyPresenter.getList().size() > i; i++) {
                        BookBean shelfBook = mBookMyPresenter.getList().get(i);
                        if (shelfBook.getScriptureBookId() == bookCatalogId) {
                            shelfBook.setTotalRead(shelfBook.getTotalRead() + 1);
                            mBookNewsAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 263://最近阅读删除
                    mReadHistoryLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @OnClick({R.id.book_home_more_layout, R.id.title_back,R.id.book_home_refresh,
            R.id.read_history_content,R.id.read_history_close, R.id.shujia_zhengli})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; every id here is bound to this method by the view
        // binder.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.shujia_zhengli:
                //书都整理完了,点击进入编辑状态,进行删除
                if (UserInfo.isLogin()) {
                    // Leaving edit mode restores the button text, posts type 270, shows the more
                    // link and turns off the adapter's edit display; entering does the opposite
                    // with type 269, so the flag and the adapter change together.
                    if (isEditing) {
                        mShujiaZhengli.setText(getString(R.string.edit));
                        EventBus.getDefault().post(new EventBusMessage(270));
                        mMoreLayout.setVisibility(View.VISIBLE);
                        isEditing = false;
                        mBookNewsAdapter.setShowEdit(false);
                        mBookNewsAdapter.notifyDataSetChanged();
                    } else {
                        mShujiaZhengli.setText(getString(R.string.cancel));
                        EventBus.getDefault().post(new EventBusMessage(269));
                        mMoreLayout.setVisibility(View.GONE);
                        isEditing = true;
                        mBookNewsAdapter.setShowEdit(true);
                        mBookNewsAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(getString(R.string.no_login));
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.book_home_more_layout:
                //更多
                startActivity(new Intent(this, BookTypeNewActivity.class));
                break;
            case R.id.book_home_refresh:
                //换换换
                if(mBookTypePresenter!=null){
                    mBookTypePresenter.loadMore();
                }
                break;
            case R.id.read_history_close:
                //关闭最近阅读
                mReadHistoryLayout.setVisibility(View.GONE);
                break;
            case R.id.read_history_content:
                //打开那本最近的书
                BookManage bookManage = new BookManage(this);
                bookManage.openBook(mBookBean);
                mReadHistoryLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, which the presenter callbacks test before touching the
        // UI; unregistering stops further EventBus deliveries.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * On a shelf page the adapter redraws from the presenter's list, the load-more spinner stops,
     * and isLastPage switches off further loading; the empty tip and recommendations are hidden,
     * and the edit toggle appears only for a logged-in user.
     */
    @Override
    public void refashUIBook(List<BookBean> bookBeans, boolean isLastPage) {
        try {
            if (mRecyclerView != null) {
                mBookNewsAdapter.notifyDataSetChanged();
                mRecyclerView.completeLoadMore();
                mRecyclerView.setNoMore(isLastPage);
                mEmptyLayout.setVisibility(View.GONE);
                if (UserInfo.isLogin()) {
                    mShujiaZhengli.setVisibility(View.VISIBLE);
                } else {
                    mShujiaZhengli.setVisibility(View.GONE);
                }
                mBookRecommendLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * When the shelf request fails for lack of network, the grid is redrawn, the spinner stopped
     * and the edit toggle hidden.
     */
    @Override
    public void noNetWorkBook() {
        try {
            if (mRecyclerView != null) {
                mBookNewsAdapter.notifyDataSetChanged();
                mRecyclerView.completeLoadMore();
                mShujiaZhengli.setVisibility(View.GONE);
                //第一次进来书架没数据，网络请求失败的情况
                if(!hasGetRecommend){
                    //去获取推荐
                    mBookTypePresenter.refresh();
                    hasGetRecommend = true;
                    //显示上拉
                    mSupernestedscrollview.setCanPullDown(true);
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * For an empty shelf the tip text depends on login state, and the edit toggle is hidden since
     * there is nothing to edit.
     */
    @Override
    public void showEmptyBook() {
        try {
            if (mRecyclerView != null) {
                mBookNewsAdapter.notifyDataSetChanged();
                if (UserInfo.isLogin()) {
                    mEmptyLayout.showEmpty(R.string.book_no_store_tip);
                } else {
                    mEmptyLayout.showEmpty(R.string.no_login);
                }
                mShujiaZhengli.setVisibility(View.GONE);
                mRecyclerView.completeLoadMore();
                // Shares hasGetRecommend with noNetWorkBook, so whichever of the two runs first
                // triggers the only automatic recommendation request and enables the pull-down.
                if(!hasGetRecommend){
                    //去获取推荐
                    mBookTypePresenter.refresh();
                    hasGetRecommend = true;
                    //显示上拉
                    mSupernestedscrollview.setCanPullDown(true);
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

}
