/*
 * Shows the books of one type id in a three-column grid that loads more on scroll, through a
 * BookTypePresenter whose list the adapter displays directly. All setup runs in onCreateView: bind
 * views, register on the default EventBus, build the presenter and adapter, request the first
 * page, then attach the empty tip's retry listener. The presenter answers through the IBookListV
 * callbacks, which redraw, end the spinners, show the empty or bad-network tip and post message
 * type 266. EventBus messages edit list entries in place, and onDestroyView unbinds, unregisters
 * and cancels the presenter.
 */
package britenex.buddha.book.fragment;

import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.activity.BookDetailActivity;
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

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookTypeNewFragment extends BaseFragment implements IBookListV, SuperRecyclerView.LoadingListener {
  @Bind(R.id.recycler_view)
  SuperRecyclerView mRecyclerView;
  private RecyclerViewManage mRecyclerViewManage;
  BookTypePresenter mBookTypePresenter;
  private BookGridAdapter mBookGridAdapter;
  @Bind(R.id.empty_layout)
  EmptyTipView mEmptyLayout;
  private int mTypeId;

  /**
   * The type id is kept in a field and in the arguments, so it is restored if the system
   * recreates the fragment.
   */
  public static BookTypeNewFragment newInstance(int typeId) {
    BookTypeNewFragment f = new BookTypeNewFragment();
    f.mTypeId = typeId;
    Bundle args = new Bundle();
    args.putInt("type_id", typeId);
    f.setArguments(args);
    return f;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = View.inflate(getContext(), R.layout.fragment_book_type, null);
    // Binding must come before the init calls, since they use the bound grid and empty tip.
    ButterKnife.bind(this, view);
    EventBus.getDefault().register(this);
    initView();
    initData();
    initEvent();
    return view;
  }

  private void initView() {
    if (getArguments() != null) {
      // The argument wins over the field. If the key is missing, the field's value stays. If
      // neither was set, the id is 0.
      mTypeId = getArguments().getInt("type_id", mTypeId);
    }
    mBookTypePresenter = new BookTypePresenter(getContext(), this, mTypeId);
    // Adapter and presenter share one list, so presenter updates show once notifyDataSetChanged
    // runs.
    mBookGridAdapter = new BookGridAdapter(getContext(), mBookTypePresenter.getList(), false, true);
    mRecyclerViewManage = new RecyclerViewManage(getContext());
    mRecyclerViewManage.setupLoadMoreOnly(mRecyclerView, mBookGridAdapter, mRecyclerViewManage.createGridLayoutManager(OrientationHelper.VERTICAL, 3));
    mRecyclerView.setLoadingListener(this);
    // The first page is requested here; the result arrives through refashUIBook, noNetWorkBook or
    // showEmptyBook.
    mBookTypePresenter.refresh();
    mBookGridAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, Object o, int position) {
        try {
          BookBean book = (BookBean) o;
          Bundle bundle = new Bundle();
          // The clicked item is passed whole as a Serializable extra under "book_bean"; the cast
          // assumes each adapter item is a BookBean.
          bundle.putSerializable("book_bean", book);
          ActivityUtil.startActivity(getContext(), BookDetailActivity.class, bundle);
        } catch (Exception e) {
          ExCatch.reportException(e);
        }
      }
    });
  }

  private void initData() {

  }

  private void initEvent() {
    mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
      @Override
      public void onRefresh() {
        // The null check keeps a tap on the retry tip from refreshing after onDestroyView has
        // cleared the presenter.
        if (mBookTypePresenter != null) {
          mBookTypePresenter.refresh();
        }
      }
    });
  }

  @Subscribe
  public void onEventMainThread(EventBusMessage messageEvent) {
    try {
      // Types 189 and 264 set the matching book's in-temple flag to 1 and 0. Type 262 carries an
      // int id and raises the first matching book's read count by one. Other types are ignored.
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
          // Unboxes the content; a non-Integer throws ClassCastException, which is caught and
          // reported.
          int bookId = (int) messageEvent.getContent();
          for (int i = 0; i < mBookTypePresenter.getList().size(); i++) {
            BookBean bean = mBookTypePresenter.getList().get(i);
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
   * Stops at the first book with the given id. It does not redraw, so the flag appears at the next
   * notifyDataSetChanged.
   */
  private void updateBookResouce(int bookid, int state) {
    try {
      for (int i = 0; i < mBookTypePresenter.getList().size(); i++) {
        int bookId = mBookTypePresenter.getList().get(i).getScriptureBookId();
        if (bookid == bookId) {
          mBookTypePresenter.getList().get(i).setIsInTemple(state);
          return;
        }
      }
    } catch (Exception e) {
      ExCatch.reportException(e);
    }
  }

  @Override
  public void onRefresh() {
    try {
      mBookTypePresenter.refresh();
    } catch (Exception e) {
      ExCatch.reportException(e);
    }
  }

  @Override
  public void onLoadMore() {
    try {
      mBookTypePresenter.loadMore();
    } catch (Exception e) {
      ExCatch.reportException(e);
    }
  }

  @Override
  public void onDestroyView() {
    try {
      super.onDestroyView();
      ButterKnife.unbind(this);
      EventBus.getDefault().unregister(this);
      if(mBookTypePresenter != null) {
        mBookTypePresenter.cancel();
        // Clearing the field lets the retry listener's null check skip late refreshes.
        mBookTypePresenter = null;
      }
    } catch (Exception e) {
      ExCatch.reportException(e);
    }
  }

  @Override
  public void refashUIBook(List<BookBean> bookBeen, boolean noMore) {
    try {
      mBookGridAdapter.notifyDataSetChanged();
      mEmptyLayout.setVisibility(View.GONE);
      mRecyclerView.completeLoadMore();
      mRecyclerView.completeRefresh();
      // The presenter's noMore flag decides whether load-more stays available, so a last partial
      // page closes it.
      mRecyclerView.setNoMore(noMore);
      // Type 266 is posted in all three result callbacks, whatever the outcome.
      EventBus.getDefault().post(new EventBusMessage(266));
    } catch (Exception e) {
      ExCatch.reportException(e);
    }
  }

  @Override
  public void noNetWorkBook() {
    try {
      mBookGridAdapter.notifyDataSetChanged();
      // The grid is redrawn with the current list before the bad-network tip is shown.
      mEmptyLayout.showBadNetwork();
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
      mRecyclerView.completeLoadMore();
      mRecyclerView.completeRefresh();
      EventBus.getDefault().post(new EventBusMessage(266));
    } catch (Exception e) {
      ExCatch.reportException(e);
    }
  }
}
