/*
 * Shows the books recorded as read in a three-column grid. A background AsyncTask queries the
 * local BookDao for read-type records and copies them into mBeanList, the list the adapter draws.
 * While the screen is open, EventBus messages change entries in that list in memory: they set a
 * temple flag or raise a read count. The clear action deletes every read-type record, posts
 * message 265 and closes the screen. The EventBus registration made in onCreate is undone in
 * onDestroy.
 */
package britenex.buddha.book.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.constants.BookConstant;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 最近阅读的经书
 */
public class BookRecentlyActivity extends BaseActivity {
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
    @Bind(R.id.book_recently_num)
    TextView mRecentlyNumTv;
    /**
     * The adapter is built on this same list instance, so loads and updates change it in place
     * with clear and addAll rather than replacing it.
     */
    private List<BookBean> mBeanList = new ArrayList<>();
    private BookGridAdapter mBookGridAdapter;
    private BookDao mBookDao;
    private AsyncTask<String, Void, List<BookBean>> mGetBookCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_book_recently);
        ButterKnife.bind(this);
        // While registered, onEventMainThread receives EventBusMessage posts; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTitleName.setText(getString(R.string.book_read_recently));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.clear_all));
        mRecentlyNumTv.setVisibility(View.GONE);
    }

    private void initData() {
        mBookDao = new BookDao(this);
        mBookGridAdapter = new BookGridAdapter(this, mBeanList, false, false);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
        // A static setup with a vertical grid of three columns, which has no pull-to-refresh or
        // load-more.
        recyclerViewManage.setupStatic(mRecyclerView, mBookGridAdapter, recyclerViewManage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        if (mBookDao != null) {
            // Runs on a new cached thread pool instead of AsyncTask's default serial executor. The
            // empty String array is passed only to satisfy the signature, because doInBackground
            // reads no arguments.
            mGetBookCache = new GetBookReadCache().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
        }

    }

    private void initEvent() {
        mBookGridAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemEntity, int position) {
                // The clicked entity is cast to BookBean, and opening the book is left to
                // BookManage.
                BookBean bookBean = (BookBean) itemEntity;
                new BookManage(BookRecentlyActivity.this).openBook(bookBean);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msgEvent) {
        try {
            switch (msgEvent.getType()) {
                case 189:
                    BookBean addedBook = (BookBean) msgEvent.getContent();
                    updateBookResouce(addedBook.getScriptureBookId(), 1);
                    break;
                case 264:
                    BookBean removedBook = (BookBean) msgEvent.getContent();
                    updateBookResouce(removedBook.getScriptureBookId(), 0);
                    break;
                case 262:
                    // The content must be a boxed Integer. Only the first entry with that id is
                    // changed, for example totalRead 7 becomes 8, and then the grid is redrawn. An
                    // id not in the list changes nothing.
                    int bookId = (int) msgEvent.getContent();
                    for (int i = 0; i < mBeanList.size(); i++) {
                        BookBean bookBean = mBeanList.get(i);
                        if (bookId == bookBean.getScriptureBookId()) {
                            bookBean.setTotalRead(bookBean.getTotalRead() + 1);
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
     * A linear scan stops at the first bean whose id matches and changes only that in-memory bean.
     * Nothing is written to the database here.
     */
    private void updateBookResouce(int id, int isInTemple) {
        try {
            for (int i = 0; i < mBeanList.size(); i++) {
                if (id == mBeanList.get(i).getScriptureBookId()) {
                    mBeanList.get(i).setIsInTemple(isInTemple);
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
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.title_back, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                try {
                    if (mBookDao != null) {
                        // finish runs only after the delete returns. If the delete throws, the 265
                        // message is not posted and the screen stays open.
                        mBookDao.deleteByType(BookConstant.BOOK_TYPE_READ);
                        EventBus.getDefault().post(new EventBusMessage(265));
                        finish();
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
                break;
        }
    }

    private class GetBookReadCache extends AsyncTask<String, Void, List<BookBean>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BookBean> doInBackground(String... strings) {
            // Stays null if the query throws, and onPostExecute treats null the same as an empty
            // result.
            List<BookBean> list = null;
            try {
                list = mBookDao.queryByType(BookConstant.BOOK_TYPE_READ);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

            return list;
        }

        @Override
        protected void onPostExecute(List<BookBean> result) {
            super.onPostExecute(result);

            try {
                // ButterKnife.unbind in onDestroy sets bound views to null, so this check skips
                // the UI work if the activity was destroyed before the query finished.
                if (mRecyclerView != null) {
                    mBeanList.clear();
                    // With 4 records, the list holds 4 and the count label shows 4 through the
                    // format string. With 0 records or null, the empty tip appears and the label
                    // is hidden.
                    if (result != null && result.size() > 0) {
                        mBeanList.addAll(result);
                        mRecentlyNumTv.setVisibility(View.VISIBLE);
                        mRecentlyNumTv.setText(String.format(getString(R.string.book_recently_read_history), result != null ? result.size() : 0));
                    } else {
                        mEmptyLayout.showEmpty(R.string.book_read_recently_no);
                        mRecentlyNumTv.setVisibility(View.GONE);
                    }
                    // The adapter is notified in both branches, so it stays in step with the
                    // cleared or refilled list.
                    mBookGridAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

}
