/*
 * Shows the books of one type in a three-column grid, with the type id and name taken from the
 * launching intent. onCreate binds views, registers with EventBus, then builds a BookTypePresenter
 * for that id whose list backs a BookGridAdapter. The presenter reports results through the
 * IBookListV callbacks, which redraw the grid, switch the empty or bad-network tip and end the
 * recycler's loading state. Load-more, refresh and the tip view's retry all call back into the
 * presenter, while EventBus messages edit entries of its list in place. onDestroy unregisters and
 * cancels the presenter.
 */
package britenex.buddha.book.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.book.presenter.BookTypePresenter;
import britenex.buddha.entity.BookBean;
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

public class BookTypeDetailActivity extends BaseActivity implements IBookListV, SuperRecyclerView.LoadingListener {

    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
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
    @Bind(R.id.super_recyclerview)
    SuperRecyclerView mSuperRecyclerview;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwiperefreshlayout;

    /**
     * Type id passed to the presenter; stays 0 when the intent carries no book_type_id.
     */
    private int mTypeId = 0;
    private String mTypeName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_type_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // initData must run before initRecyclerview because the presenter is built with mTypeId.
        // initView runs first so that a type name read in initData overwrites the default title.
        initView();
        initData();
        initRecyclerview();
        initEvent();
    }

    private void initView() {
        mTitleName.setText(R.string.read_book_title);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        mEmptyLayout.setEmptyTipImage(R.mipmap.store_no_book);
        // Hidden until a presenter callback calls showEmpty or showBadNetwork; refashUIBook hides
        // it again.
        mEmptyLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.title_back, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // title_text1 also routes here but falls to default and does nothing; initView hides
            // it anyway.
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage busMessage) {
        try {
            // Case 189 sets the matching book's isInTemple to 1 and 264 sets it to 0. Case 262
            // carries an int book id and adds one to that book's read count. Content of the wrong
            // type throws ClassCastException, which the catch reports.
            switch (busMessage.getType()) {
                case 189:
                    BookBean bookBean = (BookBean) busMessage.getContent();
                    updateBookResouce(bookBean.getScriptureBookId(), 1);
                    break;
                case 264:
                    bookBean = (BookBean) busMessage.getContent();
                    updateBookResouce(bookBean.getScriptureBookId(), 0);
                    break;
                case 262:       //经书阅读数量加一
                    int bookId = (int) busMessage.getContent();
                    // Only the first matching entry is updated before the loop stops; an id not in
                    // the list changes nothing and skips the redraw.
                    for (int i = 0; i < mBookTypePresenter.getList().size(); i++) {
                        BookBean bean = mBookTypePresenter.getList().get(i);
                        if (bean.getScriptureBookId() == bookId) {
                            bean.setTotalRead(bean.getTotalRead() + 1);
                            mBookGridAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 修改列表中对应bookId 的经书的 isInTemple 状态
     *
     * @param bookId 经书id
     * @param state  写入 isInTemple 的值
     */
    private void updateBookResouce(int bookId, int state) {
        try {
            // Linear scan that changes only the first entry with this id; an unknown id leaves the
            // list untouched.
            for (int i = 0; i < mBookTypePresenter.getList().size(); i++) {
                if (bookId == mBookTypePresenter.getList().get(i).getScriptureBookId()) {
                    mBookTypePresenter.getList().get(i).setIsInTemple(state);
                    break;
                }
            }

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            // The presenter is null after onDestroy, so loading callbacks that arrive later do
            // nothing.
            if (null != mBookTypePresenter) {
                mBookTypePresenter.refresh();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onLoadMore() {
        try {
            if (null != mBookTypePresenter) {
                mBookTypePresenter.loadMore();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    BookTypePresenter mBookTypePresenter;
    private BookGridAdapter mBookGridAdapter;
    private RecyclerViewManage mRecyclerViewManage;

    private void initRecyclerview() {
        // The adapter is built on the list from getList, the same list the EventBus handlers edit
        // entry by entry.
        mBookTypePresenter = new BookTypePresenter(this, this, mTypeId);
        mBookGridAdapter = new BookGridAdapter(this,
                mBookTypePresenter.getList(), false, true);
        mRecyclerViewManage = new RecyclerViewManage(this);
        // Vertical grid with three columns.
        mRecyclerViewManage.setupRefreshAndLoadMore(mSuperRecyclerview, mBookGridAdapter,
                mRecyclerViewManage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 3));
        mSuperRecyclerview.setLoadingListener(this);
        // Starts the first load as soon as the list, adapter and loading listener are wired up.
        mBookTypePresenter.refresh();
        mBookGridAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int position) {
                try {
                    BookBean bookBean = (BookBean) item;
                    Bundle bundle = new Bundle();
                    // BookDetailActivity receives the tapped BookBean under the key book_bean. A
                    // non-BookBean item throws ClassCastException, which is reported instead of
                    // opening the screen.
                    bundle.putSerializable("book_bean", bookBean);
                    ActivityUtil.startActivity(BookTypeDetailActivity.this,
                            BookDetailActivity.class, bundle);
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        });
        // The SwipeRefreshLayout's own gesture is turned off; refresh and paging reach the
        // presenter through the LoadingListener set above.
        mSwiperefreshlayout.setEnabled(false);
    }

    private void initData() {
        mTypeId = getIntent().getIntExtra("book_type_id", 0);
        // May be null when the extra is absent. TextUtils.isEmpty treats null as empty, so the
        // default title from initView stays.
        mTypeName = getIntent().getStringExtra("book_type_name");
        if (!TextUtils.isEmpty(mTypeName)) {
            mTitleName.setText(mTypeName);
        }
    }

    private void initEvent() {
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry from the tip view reruns refresh, guarded like onRefresh against a
                // presenter already released in onDestroy.
                if (mBookTypePresenter != null) {
                    mBookTypePresenter.refresh();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        try {
            // ButterKnife.unbind nulls every bound field, which is why the view callbacks check
            // mSuperRecyclerview for null. Cancelling and dropping the presenter makes onRefresh
            // and onLoadMore no-ops from here on.
            super.onDestroy();
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (null != mBookTypePresenter) {
                mBookTypePresenter.cancel();
                mBookTypePresenter = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @Override
    public void refashUIBook(List<BookBean> bookBeen, boolean noMore) {
        try {
            // Null means the views were unbound in onDestroy, so a result arriving late is
            // dropped.
            if (null != mSuperRecyclerview) {
                // Redraws from the adapter's list; the bookBeen argument is not read here.
                mBookGridAdapter.notifyDataSetChanged();
                mEmptyLayout.setVisibility(View.GONE);
                mSuperRecyclerview.completeLoadMore();
                mSuperRecyclerview.completeRefresh();
                // Passes the presenter's end-of-data flag on to the recycler.
                mSuperRecyclerview.setNoMore(noMore);
                // Each of the three result callbacks posts message type 266 after updating the
                // view.
                EventBus.getDefault().post(new EventBusMessage(266));
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void noNetWorkBook() {
        try {
            if (null != mSuperRecyclerview) {
                mBookGridAdapter.notifyDataSetChanged();
                // Unlike refashUIBook, this callback leaves the recycler's no-more flag unchanged.
                mEmptyLayout.showBadNetwork();
                mSuperRecyclerview.completeLoadMore();
                mSuperRecyclerview.completeRefresh();
                EventBus.getDefault().post(new EventBusMessage(266));
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showEmptyBook() {
        try {
            if (null != mSuperRecyclerview) {
                mBookGridAdapter.notifyDataSetChanged();
                // The tip view shows its empty state with the store_no_book image set in initView.
                mEmptyLayout.showEmpty();
                mSuperRecyclerview.completeLoadMore();
                mSuperRecyclerview.completeRefresh();
                EventBus.getDefault().post(new EventBusMessage(266));
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
