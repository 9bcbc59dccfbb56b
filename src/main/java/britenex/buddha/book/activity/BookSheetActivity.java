/*
 * Lists book sheets vertically, with pull-to-refresh and load-more. The data lives in
 * BookSheetPresenter: the adapter is built on the presenter's getList(), and the presenter reports
 * back through the IBookSheetListV callbacks after refresh or loadMore. Each callback redraws the
 * adapter, ends both loading indicators and dismisses the loading dialog. The no-network and empty
 * callbacks show EmptyTipView, whose retry calls refresh again. Tapping a sheet opens
 * BookSheetDetailActivity with the bean, and EventBus message 267 raises a sheet's read count.
 */
package britenex.buddha.book.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.BookSheetAdapter;
import britenex.buddha.book.interf.IBookSheetListV;
import britenex.buddha.book.presenter.BookSheetPresenter;
import britenex.buddha.entity.BookSheetBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 经书专辑
 */
public class BookSheetActivity extends BaseActivity implements IBookSheetListV, SuperRecyclerView.LoadingListener {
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
    @Bind(R.id.recyckerview)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    /**
     * Set to null in onDestroy after cancel, so the null checks in the refresh, load-more and
     * retry handlers turn later calls into no-ops.
     */
    BookSheetPresenter mBookSheetPresenter;
    private BookSheetAdapter mBookSheetAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_sheet_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTitleName.setText(getString(R.string.book_recommend_theme));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void initData() {
        mBookSheetPresenter = new BookSheetPresenter(this, this);
        // The adapter shares the presenter's list, so pages the presenter adds appear once a
        // callback calls notifyDataSetChanged.
        mBookSheetAdapter = new BookSheetAdapter(this, mBookSheetPresenter.getList());
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
        recyclerViewManage.setupRefreshAndLoadMore(mRecyclerView, mBookSheetAdapter, recyclerViewManage.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLoadingListener(this);
        // The first page is requested before the loading dialog is shown. Any of the three view
        // callbacks dismisses it.
        mBookSheetPresenter.refresh();
        showLoading();
    }

    private void initEvent() {
        try {
            mBookSheetAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object itemEntity, int position) {
                    BookSheetBean bookSheetBean = (BookSheetBean) itemEntity;
                    Bundle bundle = new Bundle();
                    // The whole bean is passed in serialized form under the key "book_sheet_bean".
                    bundle.putSerializable("book_sheet_bean", bookSheetBean);
                    ActivityUtil.startActivity(BookSheetActivity.this, BookSheetDetailActivity.class, bundle);
                }
            });
            // A retry from the empty view calls refresh directly and does not show the loading
            // dialog again.
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    if (mBookSheetPresenter != null) {
                        mBookSheetPresenter.refresh();
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msgEvent) {
        try {
            switch (msgEvent.getType()) {
                case 267:
                    // The content must be a boxed Integer. The first sheet with that id has
                    // totalRead raised by one, for example 10 to 11, and the list is redrawn. An
                    // unknown id changes nothing.
                    int sheetId = (int) msgEvent.getContent();
                    for (int i = 0; i < mBookSheetPresenter.getList().size(); i++) {
                        BookSheetBean sheetBean = mBookSheetPresenter.getList().get(i);
                        if (sheetId == sheetBean.getId()) {
                            sheetBean.setTotalRead(sheetBean.getTotalRead() + 1);
                            mBookSheetAdapter.notifyDataSetChanged();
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
     * 刷新
     */
    @Override
    public void onRefresh() {
        // SuperRecyclerView calls this through LoadingListener when the user pulls down, and it
        // restarts from the first page.
        if (mBookSheetPresenter != null) {
            mBookSheetPresenter.refresh();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Called when the list scrolls to its end, unless setNoMore(true) has turned load-more
        // off.
        if (mBookSheetPresenter != null) {
            mBookSheetPresenter.loadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            // Cancelling first stops the presenter from calling back into views that have already
            // been unbound.
            if (mBookSheetPresenter != null) {
                mBookSheetPresenter.cancel();
                mBookSheetPresenter = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    @OnClick({R.id.title_back, R.id.title_text1})
    public void onViewClicked(View view) {
        // title_text1 is hidden in initView, so only the back button has a case.
        switch (view.getId()) {
            case R.id.title_back:
                this.finish();
                break;
        }
    }


    @Override
    public void refashUIBookSheet(List<BookSheetBean> list, boolean isNoLoadMore) {
        try {
            mRecyclerView.setVisibility(View.VISIBLE);
            mBookSheetAdapter.notifyDataSetChanged();
            // Both completions are called because this callback does not say whether a refresh or
            // a load-more finished.
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.setNoMore(isNoLoadMore);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void noNetWorkBookSheet() {
        try {
            mRecyclerView.setVisibility(View.GONE);
            mBookSheetAdapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showEmptyBookSheet() {
        try {
            mRecyclerView.setVisibility(View.GONE);
            mBookSheetAdapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
