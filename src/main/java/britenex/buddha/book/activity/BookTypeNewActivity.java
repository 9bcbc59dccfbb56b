/*
 * Shows a book stack screen made of three small book grids, each fed by its own BookTypePresenter
 * created with type 1, 2 or 3 and page size 3. onCreate binds the views, registers with EventBus,
 * sets up the title bar and empty view, then builds each presenter with a callback and an adapter
 * over that presenter's list, so the callbacks only notify the adapter and settle the recycler's
 * loading state. A counter shared by all three callbacks decides when the full-screen empty or
 * bad-network tip appears. Bus messages update read counts and an in-temple flag on books already
 * loaded, and clicks open search, a book detail or the full list of one type.
 */
package britenex.buddha.book.activity;

import android.content.Intent;
import android.os.Bundle;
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
import britenex.buddha.utils.Common;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class BookTypeNewActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView                  mTitleBack;
    @Bind(R.id.title_name)
    TextView                   mTitleName;
    @Bind(R.id.title_img1)
    ImageView                  mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView                  mTitleImg2;
    @Bind(R.id.title_text1)
    TextView                   mTitleText1;
    @Bind(R.id.title_view)
    View                       mTitleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout             mAppTitleLayout;
    @Bind(R.id.super_recyclerview1)
    SuperRecyclerView          mSuperRecyclerview1;
    @Bind(R.id.super_recyclerview2)
    SuperRecyclerView          mSuperRecyclerview2;
    @Bind(R.id.super_recyclerview3)
    SuperRecyclerView          mSuperRecyclerview3;
    @Bind(R.id.empty_layout)
    EmptyTipView               mEmptyLayout;
    @Bind(R.id.more_tag1)
    ImageView                  mMoreTag1;
    @Bind(R.id.more_tag2)
    ImageView                  mMoreTag2;
    @Bind(R.id.more_tag3)
    ImageView                  mMoreTag3;
    @Bind(R.id.more_layout1)
    RelativeLayout             mMoreLayout1;
    @Bind(R.id.more_layout2)
    RelativeLayout             mMoreLayout2;
    @Bind(R.id.more_layout3)
    RelativeLayout             mMoreLayout3;
    /**
     * Each presenter owns the book list for its section; the matching adapter is built on that
     * presenter's getList(), and the callbacks redraw it with notifyDataSetChanged instead of
     * passing the new list in.
     */
    BookTypePresenter mBookPresenterShuJin;
    BookTypePresenter mBookPresenterYiXue;
    BookTypePresenter mBookPresenterLiShi;

    BookGridAdapter    mBookAdapterShuJin;
    BookGridAdapter    mBookAdapterYiXue;
    BookGridAdapter    mBookAdapterLiShi;
    /**
     * One manager sets up all three recyclers, each as a 3-column vertical grid.
     */
    private RecyclerViewManage mRecyclerViewManage;
    int mEmptyNumRequest = 0;//当一次请求，没有书籍返回或者没网络返回 都加1，当达到Page 的数量的时候，会显示空白页

    /**
     * The order matters: the layout must be set before binding so the views exist, binding must
     * come before initView because it uses the fields, and initRecyclerview must run before
     * initEvent because initEvent puts listeners on the adapters it creates.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_type_new);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initRecyclerview();
        initData();
        initEvent();
    }

    /**
     * After unbind the view fields are null; each load callback checks its recycler field for null
     * so late results are skipped instead of failing.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

        // The search icon placed on title_img1 matches onViewClicked, which opens book search for
        // that id.
        mTitleName.setText(R.string.book_stack_title);

        mTitleImg1.setImageResource(R.drawable.search_white_blod_icon);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);

        mEmptyLayout.setEmptyTipImage(R.mipmap.store_no_book);
        // The empty tip stays hidden until there is no network at startup or the shared counter
        // reaches 3.
        mEmptyLayout.setVisibility(View.GONE);
    }

    private void initRecyclerview() {
        // The callback refers to mBookAdapterShuJin, which is only assigned after this constructor
        // returns; this works because no refresh is started until all three adapters exist further
        // down.
        mBookPresenterShuJin = new BookTypePresenter(this, new IBookListV() {
            // bookBeanList is not used because the adapter already shows the presenter's list;
            // loadFinish goes to setNoMore. A success shows the section's more link and hides the
            // empty tip, but it does not lower mEmptyNumRequest.
            @Override public void refashUIBook(List<BookBean> bookBeanList, boolean loadFinish) {
                try {
                    if (mSuperRecyclerview1 != null) {
                        mBookAdapterShuJin.notifyDataSetChanged();
                        mMoreLayout1.setVisibility(View.VISIBLE);
                        mEmptyLayout.setVisibility(View.GONE);
                        mSuperRecyclerview1.completeLoadMore();
                        mSuperRecyclerview1.completeRefresh();
                        mSuperRecyclerview1.setNoMore(loadFinish);
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }

            @Override public void noNetWorkBook() {
                try {
                    if (mSuperRecyclerview1 != null) {
                        mBookAdapterShuJin.notifyDataSetChanged();
                        mMoreLayout1.setVisibility(View.GONE);
                        // All three sections share this counter, so which tip appears depends on
                        // the third failure to arrive. For example, ShuJin empty makes 1, YiXue
                        // without network makes 2, and LiShi empty makes 3, so LiShi's showEmpty
                        // is what shows the tip.
                        mEmptyNumRequest++;
                        if (mEmptyNumRequest >= 3) {
                            mEmptyLayout.showBadNetwork();
                        }
                        mSuperRecyclerview1.completeLoadMore();
                        mSuperRecyclerview1.completeRefresh();
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }

            @Override public void showEmptyBook() {
                try {
                    if (mSuperRecyclerview1 != null) {
                        mBookAdapterShuJin.notifyDataSetChanged();
                        mMoreLayout1.setVisibility(View.GONE);
                        mEmptyNumRequest++;
                        // Nothing in this class lowers the counter, so once it has reached 3 any
                        // later failure callback, such as after a retry, shows the tip at once.
                        if (mEmptyNumRequest >= 3) {
                            mEmptyLayout.showEmpty();
                        }
                        mSuperRecyclerview1.completeLoadMore();
                        mSuperRecyclerview1.completeRefresh();
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        }, 1);


        // The adapter must be built on the presenter's list before refresh runs, because every
        // callback notifies it.
        mBookAdapterShuJin = new BookGridAdapter(this, mBookPresenterShuJin.getList(), false, true);
        mRecyclerViewManage = new RecyclerViewManage(this);
        // The grid's column count and the page size set below are both 3.
        mRecyclerViewManage.setupStatic(mSuperRecyclerview1, mBookAdapterShuJin, (mRecyclerViewManage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 3)));


        //医学
        mBookPresenterYiXue = new BookTypePresenter(this, new IBookListV() {
            @Override public void refashUIBook(List<BookBean> bookBeanList, boolean loadFinish) {
                try {
                    if (mSuperRecyclerview2 != null) {
                        mBookAdapterYiXue.notifyDataSetChanged();
                        mMoreLayout2.setVisibility(View.VISIBLE);
                        mEmptyLayout.setVisibility(View.GONE);
                        mSuperRecyclerview2.completeLoadMore();
                        mSuperRecyclerview2.completeRefresh();
                        mSuperRecyclerview2.setNoMore(loadFinish);
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }

            @Override public void noNetWorkBook() {
                try {
                    if (mSuperRecyclerview2 != null) {
                        mBookAdapterYiXue.notifyDataSetChanged();
                        mMoreLayout2.setVisibility(View.GONE);

                        mEmptyNumRequest++;
                        if (mEmptyNumRequest >= 3) {
                            mEmptyLayout.showBadNetwork();
                        }
                        mSuperRecyclerview2.completeLoadMore();
                        mSuperRecyclerview2.completeRefresh();
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }

            @Override public void showEmptyBook() {
                try {
                    if (mSuperRecyclerview2 != null) {
                        mBookAdapterYiXue.notifyDataSetChanged();
                        mMoreLayout2.setVisibility(View.GONE);
                        mEmptyNumRequest++;
                        if (mEmptyNumRequest >= 3) {
                            mEmptyLayout.showEmpty();
                        }
                        mSuperRecyclerview2.completeLoadMore();
                        mSuperRecyclerview2.completeRefresh();
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        }, 2);


        mBookAdapterYiXue = new BookGridAdapter(this, mBookPresenterYiXue.getList(), false, true);
        // The YiXue section gets the same 3-column grid as the first one.
        mRecyclerViewManage.setupStatic(mSuperRecyclerview2, mBookAdapterYiXue, (mRecyclerViewManage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 3)));
        //历史
        mBookPresenterLiShi = new BookTypePresenter(this, new IBookListV() {
            @Override public void refashUIBook(List<BookBean> bookBeanList, boolean loadFinish) {
                try {
                    if (mSuperRecyclerview3 != null) {
                        mBookAdapterLiShi.notifyDataSetChanged();
                        mMoreLayout3.setVisibility(View.VISIBLE);
                        mEmptyLayout.setVisibility(View.GONE);
                        mSuperRecyclerview3.completeLoadMore();
                        mSuperRecyclerview3.completeRefresh();
                        mSuperRecyclerview3.setNoMore(loadFinish);
                    }

                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }

            @Override public void noNetWorkBook() {
                try {
                    if (mSuperRecyclerview3 != null) {
                        mBookAdapterLiShi.notifyDataSetChanged();
                        mMoreLayout3.setVisibility(View.GONE);
                        mEmptyNumRequest++;
                        if (mEmptyNumRequest >= 3) {
                            mEmptyLayout.showBadNetwork();
                        }
                        mSuperRecyclerview3.completeLoadMore();
                        mSuperRecyclerview3.completeRefresh();
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }

            @Override public void showEmptyBook() {
                try {
                    if (mSuperRecyclerview3 != null) {
                        mBookAdapterLiShi.notifyDataSetChanged();
                        mMoreLayout3.setVisibility(View.GONE);
                        mEmptyNumRequest++;
                        if (mEmptyNumRequest >= 3) {
                            mEmptyLayout.showEmpty();
                        }
                        mSuperRecyclerview3.completeLoadMore();
                        mSuperRecyclerview3.completeRefresh();
                    }

                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        }, 3);


        mBookAdapterLiShi = new BookGridAdapter(this, mBookPresenterLiShi.getList(), false, true);

        // The LiShi section gets the same 3-column grid as the first one.
        mRecyclerViewManage.setupStatic(mSuperRecyclerview3, mBookAdapterLiShi, (mRecyclerViewManage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 3)));
        // The page size is set before the first refresh so that the first request already uses it.
        mBookPresenterShuJin.setPageSize(3);
        mBookPresenterYiXue.setPageSize(3);
        mBookPresenterLiShi.setPageSize(3);
        // When offline, no request is started and the bad-network tip appears right away, so the
        // shared counter stays at 0.
        if (Common.isNetworkAvailable(this)) {
            mBookPresenterShuJin.refresh();
            mBookPresenterYiXue.refresh();
            mBookPresenterLiShi.refresh();
        } else {
            mEmptyLayout.showBadNetwork();
        }
    }

    private void initData() {
    }

    private void initEvent() {


        // Each grid opens BookDetailActivity with the clicked book under the key "book_bean"; if
        // the item is not a BookBean, the cast fails and the error is reported instead of
        // crashing.
        mBookAdapterShuJin.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, Object object, int position) {
                try {
                    BookBean bookBean = (BookBean) object;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book_bean", bookBean);
                    ActivityUtil.startActivity(BookTypeNewActivity.this, BookDetailActivity.class, bundle);

                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        });
        mBookAdapterYiXue.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, Object object, int position) {
                try {
                    BookBean bookBean = (BookBean) object;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book_bean", bookBean);
                    ActivityUtil.startActivity(BookTypeNewActivity.this, BookDetailActivity.class, bundle);
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        });
        mBookAdapterLiShi.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, Object object, int position) {
                try {
                    BookBean bookBean = (BookBean) object;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book_bean", bookBean);
                    ActivityUtil.startActivity(BookTypeNewActivity.this, BookDetailActivity.class, bundle);
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        });

        // A retry from the empty tip checks the network again and refreshes every presenter that
        // exists. The tip is not hidden here; the first successful refashUIBook hides it.
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override public void onRefresh() {
                if (Common.isNetworkAvailable(BookTypeNewActivity.this)) {
                    if (mBookPresenterShuJin != null) {
                        mBookPresenterShuJin.refresh();
                    }
                    if (mBookPresenterYiXue != null) {
                        mBookPresenterYiXue.refresh();
                    }
                    if (mBookPresenterLiShi != null) {
                        mBookPresenterLiShi.refresh();
                    }
                } else {
                    mEmptyLayout.showBadNetwork();
                }
            }
        });
    }


    /**
     * Handles three message types and ignores the rest. Each case looks a book up by its id across
     * the three loaded lists, always in the order ShuJin, YiXue, LiShi.
     */
    @Subscribe public void onEventMainThread(EventBusMessage messageBean) {
        try {
            switch (messageBean.getType()) {
                // The content must unbox to an int. Only the first matching book gets its read
                // count raised by one, and only that section's adapter is notified; for example,
                // an id loaded in both ShuJin and LiShi raises only the ShuJin copy.
                case 262:
                    int resourceID = (int) messageBean.getContent();
                    for (int i = 0; i < mBookPresenterShuJin.getList().size(); i++) {
                        BookBean bookBean = mBookPresenterShuJin.getList().get(i);
                        if (bookBean.getScriptureBookId() == resourceID) {
                            bookBean.setTotalRead(bookBean.getTotalRead() + 1);
                            mBookAdapterShuJin.notifyDataSetChanged();
                            return;
                        }
                    }
                    for (int i = 0; i < mBookPresenterYiXue.getList().size(); i++) {
                        BookBean bookBean = mBookPresenterYiXue.getList().get(i);
                        if (bookBean.getScriptureBookId() == resourceID) {
                            bookBean.setTotalRead(bookBean.getTotalRead() + 1);
                            mBookAdapterYiXue.notifyDataSetChanged();
                            return;
                        }
                    }
                    for (int i = 0; i < mBookPresenterLiShi.getList().size(); i++) {
                        BookBean bookBean = mBookPresenterLiShi.getList().get(i);
                        if (bookBean.getScriptureBookId() == resourceID) {
                            bookBean.setTotalRead(bookBean.getTotalRead() + 1);
                            mBookAdapterLiShi.notifyDataSetChanged();
                            return;
                        }
                    }
                    break;

                // Types 189 and 264 set the book's in-temple flag to 1 and 0. No adapter is
                // notified, so rows already on screen are not redrawn by this call.
                case 189:
                    BookBean bookBeanTo = (BookBean) messageBean.getContent();
                    updateBookResouce(bookBeanTo.getScriptureBookId(), 1);
                    return;
                case 264:
                    BookBean bookBeanFrom = (BookBean) messageBean.getContent();
                    updateBookResouce(bookBeanFrom.getScriptureBookId(), 0);
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Sets status on the first book whose id equals resourceID, searching the three lists in order
     * and stopping at that match; if no book matches, nothing changes.
     */
    private void updateBookResouce(int resourceID, int status) {
        try {
            for (int i = 0; i < mBookPresenterShuJin.getList().size(); i++) {
                if (resourceID == mBookPresenterShuJin.getList().get(i).getScriptureBookId()) {
                    mBookPresenterShuJin.getList().get(i).setIsInTemple(status);
                    return;
                }
            }
            for (int i = 0; i < mBookPresenterYiXue.getList().size(); i++) {
                if (resourceID == mBookPresenterYiXue.getList().get(i).getScriptureBookId()) {
                    mBookPresenterYiXue.getList().get(i).setIsInTemple(status);
                    return;
                }
            }
            for (int i = 0; i < mBookPresenterLiShi.getList().size(); i++) {
                if (resourceID == mBookPresenterLiShi.getList().get(i).getScriptureBookId()) {
                    mBookPresenterLiShi.getList().get(i).setIsInTemple(status);
                    return;
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * These ids must match the ones that have click listeners in the view binder. more_layout N
     * opens BookTypeDetailActivity with book_type_id N, the same type number its section's
     * presenter was built with, together with the section name string.
     */
    @OnClick({R.id.title_back, R.id.title_img1, R.id.more_layout1, R.id.more_layout2, R.id.more_layout3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img1:
                startActivity(new Intent(this, BookSearchNewActivity.class));
                break;

            case R.id.more_layout1: {
                startActivity(new Intent(this, BookTypeDetailActivity.class).putExtra("book_type_id", 1).putExtra("book_type_name", getString(R.string.shu_shujin)));
            }
            break;
            case R.id.more_layout2:
                startActivity(new Intent(this, BookTypeDetailActivity.class).putExtra("book_type_id", 2).putExtra("book_type_name", getString(R.string.shu_yixue)));
                break;
            case R.id.more_layout3:
                startActivity(new Intent(this, BookTypeDetailActivity.class).putExtra("book_type_id", 3).putExtra("book_type_name", getString(R.string.shu_lishi)));
                break;
        }
    }
}
