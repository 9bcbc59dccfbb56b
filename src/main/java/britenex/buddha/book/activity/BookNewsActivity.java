/*
 * Shows a scrolling grid of newly added books with load-more, backed by a BookNewsPresenter whose
 * list the adapter displays. onCreate binds the views and registers for EventBus messages. It then
 * builds the presenter and adapter, starts a refresh and shows a loading indicator. The presenter
 * answers through the IBookListV callbacks, which redraw the adapter, end the refresh and
 * load-more states and hide the loader. EventBus messages patch single items in the presenter's
 * list in place, and onDestroy unbinds, unregisters and cancels the presenter.
 */
package britenex.buddha.book.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.book.presenter.BookNewsPresenter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.SuperNestScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookNewsActivity extends BaseActivity implements IBookListV, SuperRecyclerView.LoadingListener {
    @Bind(R.id.title_back)
    ImageView            mTitleBack;
    @Bind(R.id.title_name)
    TextView             mTitleName;
    @Bind(R.id.title_img1)
    ImageView            mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView            mTitleImg2;
    @Bind(R.id.title_text1)
    TextView             mTitleText1;
    @Bind(R.id.title_view)
    View                 mTitleView;
    @Bind(R.id.recyckerview)
    SuperRecyclerView    mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView         mEmptyLayout;
    @Bind(R.id.book_recently_num)
    TextView             mRecentlyNumTv;
    @Bind(R.id.supernestedscrollview)
    SuperNestScrollView  mSupernestedscrollview;
    /**
     * Set to null in onDestroy, which is why the refresh and load-more entry points check it
     * before use.
     */
    BookNewsPresenter mBookNewsPresenter;
    private BookGridAdapter mBookGridAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_news);
        // Binding must come before initView, which writes to the bound fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // initData must run before initEvent, because initEvent attaches a listener to the adapter
        // that initData creates.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTitleName.setText(getString(R.string.book_new));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);

        // The tip stays hidden until refashUIBook finds exactly 60 items.
        mRecentlyNumTv.setVisibility(View.GONE);
        mRecentlyNumTv.setText(getString(R.string.book_news_60));
    }

    private void initData() {
        mBookNewsPresenter = new BookNewsPresenter(this, this);
        // The adapter gets the list returned by the presenter's getList. The callbacks below only
        // call notifyDataSetChanged and never hand new data to the adapter, so what is shown
        // depends on the presenter updating that list.
        mBookGridAdapter = new BookGridAdapter(this, mBookNewsPresenter.getList(), false, false);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
        recyclerViewManage.setupLoadMoreOnly(mRecyclerView, mBookGridAdapter, recyclerViewManage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 3));
        mRecyclerView.setHasFixedSize(true);
        //设置刷新和加载更多监听
        mRecyclerView.setLoadingListener(this);
        //刷新数据
        mBookNewsPresenter.refresh();
        // This loader is dismissed by whichever of refashUIBook, noNetWorkBook or showEmptyBook
        // the presenter calls back.
        showLoading();
    }

    private void initEvent() {
        // An exception while wiring is reported, and any listener after the failing one is left
        // unattached.
        try {
            //RecyclerView点击事件
            mBookGridAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, Object item, int position) {
                    // The clicked item is cast to BookBean and passed whole, as a Serializable,
                    // under the key book_bean.
                    BookBean bookBean = (BookBean) item;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book_bean", bookBean);
                    ActivityUtil.startActivity(BookNewsActivity.this, BookDetailActivity.class, bundle);
                }

            });
            //刷新
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    if (mBookNewsPresenter != null) {
                        mBookNewsPresenter.refresh();
                    }
                }
            });

            mSupernestedscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // When scrolling up with the offset within 10 px of the scroll view's measured
                    // height, the outer view may take the pull-down and the list stops nested
                    // scrolling. Any other scroll gives nested scrolling back to the list. For a
                    // measured height of 800, scrolling up to 795 enables pull-down, while 780 or
                    // any downward scroll disables it.
                    if (scrollY < oldScrollY){
                        if (scrollY >= (v.getMeasuredHeight()-10)){
                            mSupernestedscrollview.setCanPullDown(true);
                            mRecyclerView.setNestedScrollingEnabled(false);
                        }else {
                            mSupernestedscrollview.setCanPullDown(false);
                            mRecyclerView.setNestedScrollingEnabled(true);
                        }
                    }else {
                        mSupernestedscrollview.setCanPullDown(false);
                        mRecyclerView.setNestedScrollingEnabled(true);
                    }
                }
            });
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage messageEvent) {
        try {
            // Unknown types are ignored; content of the wrong type throws a ClassCastException
            // that the catch reports.
            switch (messageEvent.getType()) {
                case 264://已经删除供奉
                    BookBean removedBook = (BookBean) messageEvent.getContent();
                    updateBookResouce(removedBook.getScriptureBookId(),0);
                    break;
                case 189:
                    BookBean bookBean = (BookBean) messageEvent.getContent();
                    updateBookResouce(bookBean.getScriptureBookId(),1);
                    break;
                case 262:
                    //用来刷新阅读次数
                    int bookId = (int) messageEvent.getContent();
                    // Only the first item with a matching id is counted, and the adapter is
                    // redrawn only when a match is found.
                    for (int m = 0; m < mBookNewsPresenter.getList().size(); m++) {
                        BookBean item = mBookNewsPresenter.getList().get(m);
                        if (item.getScriptureBookId() == bookId) {
                            item.setTotalRead(item.getTotalRead() + 1);
                            mBookGridAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }
    //改变标志
    private void updateBookResouce(int bookId,int isInTemple) {
        try {
            for (int i = 0; i < mBookNewsPresenter.getList().size(); i++) {
                if (bookId == (mBookNewsPresenter.getList().get(i).getScriptureBookId())) {
                    mBookNewsPresenter.getList().get(i).setIsInTemple(isInTemple);
                    break;
                }
            }

        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }
    @Override
    public void onRefresh() {
        if (mBookNewsPresenter != null) {
            mBookNewsPresenter.refresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (mBookNewsPresenter != null) {
            mBookNewsPresenter.loadMore();
        }

    }

    @Override
    protected void onDestroy() {
        // After super, the fields are unbound and EventBus delivery stops. The presenter is then
        // cancelled and dropped, so later onRefresh or onLoadMore calls see null and do nothing.
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (mBookNewsPresenter != null) {
                mBookNewsPresenter.cancel();
                mBookNewsPresenter = null;
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @OnClick({R.id.title_back, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                break;
        }
    }

    @Override
    public void refashUIBook(List<BookBean> dates, boolean isShowNoMore) {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mEmptyLayout.setVisibility(View.GONE);

            // Only a list of exactly 60 items shows the tip and stops further loading. With 60
            // items the tip appears and no-more is set; with 45 or 61 the tip is hidden and
            // load-more stays active.
            if (mBookNewsPresenter.getList().size() == 60) {
                mRecentlyNumTv.setVisibility(View.VISIBLE);
            } else {
                mRecentlyNumTv.setVisibility(View.GONE);
            }
            if (mBookNewsPresenter.getList().size() == 60) {
                mRecyclerView.setNoMore(true);
            } else {
                mRecyclerView.setNoMore(false);
            }
            dismissLoading();
        }catch (Exception e){
            ExCatch.reportException(e);
        }

    }


    @Override
    public void noNetWorkBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecentlyNumTv.setVisibility(View.GONE);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            dismissLoading();
        }catch (Exception e){
            ExCatch.reportException(e);
        }

    }

    @Override
    public void showEmptyBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecentlyNumTv.setVisibility(View.GONE);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            dismissLoading();
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }
}
