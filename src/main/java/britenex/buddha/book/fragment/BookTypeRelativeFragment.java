/*
 * Shows a three-column grid of books related to one name and type id, loaded page by page through
 * a presenter. onCreateView inflates and binds the views, registers with EventBus, and builds the
 * presenter, the adapter and the grid in initView, where the first refresh starts. The adapter
 * reads the presenter's own list, so the presenter fills it and then calls back through
 * refashUIRelativeBook, noNetWorkRelativeBook or showEmptyRelativeBook, which redraw and end the
 * loading indicators. Bus messages edit items of that same list in place. onDestroyView undoes the
 * setup: it unbinds, unregisters and cancels the presenter.
 */
package britenex.buddha.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.interf.IBookRelativeListV;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.book.presenter.BookRelativeTypePresenter;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookTypeRelativeFragment extends BaseFragment implements IBookRelativeListV, SuperRecyclerView.LoadingListener
{

    @Bind(R.id.bool_pager_recycleview)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView      mEmptyLayout;
    private View                    mInflate;
    private String                  mBookName = "";
    private int                     mTypeId   = 0;
    private BookRelativeTypePresenter mBookRelativePresenter;
    private BookGridAdapter mBookGridAdapter;
    private RecyclerViewManage mRecyclerViewManage;


    public BookTypeRelativeFragment() {}

    /**
     * The values go straight into fields, so a fragment the system recreates through the empty
     * constructor gets the field defaults instead.
     */
    public static BookTypeRelativeFragment newInstance(String name, int typeId) {
        BookTypeRelativeFragment relatedFragment = new BookTypeRelativeFragment();
        relatedFragment.mTypeId = typeId;
        relatedFragment.mBookName = name;
        return relatedFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflate = View.inflate(getContext(), R.layout.view_book_relation_pager, null);
        ButterKnife.bind(this, mInflate);
        // Paired with unregister in onDestroyView, so the bus holds this fragment only while its
        // view exists.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
        return mInflate;
    }

    private void initView() {
        mEmptyLayout.setEmptyTipImage(R.mipmap.store_no_book);
        // The presenter gets the name and type id set by newInstance, and these pick the related
        // books it loads.
        mBookRelativePresenter = new BookRelativeTypePresenter(getContext(), this,mBookName,mTypeId);
        // The adapter gets the presenter's list itself, not a copy made here, so changes the
        // presenter or the event handlers make to it show after notifyDataSetChanged.
        mBookGridAdapter = new BookGridAdapter(getContext(), mBookRelativePresenter.getList(), false,true);
        mRecyclerViewManage = new RecyclerViewManage(getContext());
        // A vertical grid with 3 columns, where reaching the end of the list leads to onLoadMore.
        mRecyclerViewManage.setupLoadMoreOnly(mRecyclerView,mBookGridAdapter,mRecyclerViewManage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 3));
        mRecyclerView.setLoadingListener(this);
        mBookRelativePresenter.refresh();
        mBookGridAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // Items come from the presenter's list of BookBean, so the cast matches what the
                // adapter holds.
                BookBean bookBean = (BookBean) data;
                BookManage bookManage = new BookManage(getContext());
                bookManage.openBook(bookBean);
            }
        });
    }

    private void initData() {
    }

    private void initEvent() {
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            switch (eventBusMessage.getType()) {
                // read count increased
                case 262:
                    // For type 262 the content is an int book id that gets unboxed here.
                    int id = (int) eventBusMessage.getContent();
                    for (int i = 0; i < mBookRelativePresenter.getList().size(); i++) {
                        BookBean bookBean = mBookRelativePresenter.getList().get(i);
                        // Only the first book with that id changes. A totalRead of 5 becomes 6,
                        // and then the whole grid redraws.
                        if (bookBean.getScriptureBookId() == id) {
                            bookBean.setTotalRead(bookBean.getTotalRead() + 1);
                            mBookGridAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                // book added to temple
                case 189:
                    BookBean inBook = (BookBean) eventBusMessage.getContent();
                    // 1 marks the book as in the temple, and 0 marks it as out of it.
                    updateBookResouce(inBook.getScriptureBookId(), 1);
                    break;
                // book removed from temple
                case 264:
                    BookBean outBook = (BookBean) eventBusMessage.getContent();
                    updateBookResouce(outBook.getScriptureBookId(), 0);
                    break;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    private void updateBookResouce(int scriptureBookId,int isInTemple) {
        try {
            // The search stops at the first item whose scriptureBookId matches, and sets only that
            // item's isInTemple flag.
            for (int i = 0; i < mBookRelativePresenter.getList().size(); i++) {
                if (scriptureBookId == mBookRelativePresenter.getList().get(i).getScriptureBookId()) {
                    mBookRelativePresenter.getList().get(i).setIsInTemple(isInTemple);
                    break;
                }
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }

    }

    @OnClick(R.id.empty_layout)
    public void onViewClicked() {
        try {
        mRecyclerView.setRefreshing(true);
        }catch (Exception ex){
            ExCatch.reportException(ex);
        }

    }

    @Override
    public void onRefresh() {
        try {
            // The check is needed because onDestroyView nulls the presenter, so a callback that
            // arrives after that does nothing.
            if (mBookRelativePresenter != null) {
                mBookRelativePresenter.refresh();
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void onLoadMore() {
        try {
            if (mBookRelativePresenter != null)
                mBookRelativePresenter.loadMore();
        }catch (Exception ex){
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void refashUIRelativeBook(List<BookBean> list, boolean isFinish) {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            mRecyclerView.setNoMore(isFinish);
        }catch (Exception ex){
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void noNetWorkRelativeBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            // The no-more state is left unchanged here, so paging keeps whatever state it had
            // before the failure.
            mEmptyLayout.showBadNetwork();
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
        }catch (Exception ex){
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void showEmptyRelativeBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            // The grid is redrawn first, so the empty tip stays in line with the shared list.
            mEmptyLayout.showEmpty(R.string.no_book_recommend_tip);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
        }catch (Exception ex){
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // unbind nulls the view fields through the ViewBinder. The presenter is cancelled and
            // then nulled, so the guards in onRefresh and onLoadMore skip any late callbacks.
            super.onDestroyView();
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (mBookRelativePresenter != null) {
                mBookRelativePresenter.cancel();
                mBookRelativePresenter = null;
            }
        }catch (Exception ex){
            ExCatch.reportException(ex);
        }
    }
}
