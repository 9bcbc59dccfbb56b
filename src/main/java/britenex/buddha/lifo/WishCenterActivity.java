/*
 * Shows wishes page by page in a refreshable list and lets each one be fulfilled or deleted from a
 * detail dialog. onCreate wires the list and starts GetMyWishes for page 1. Pull-to-refresh resets
 * to page 1, and load-more asks for page + 1. Only onPostExecute moves page forward, and only when
 * rows arrived, so a failed or empty load-more retries the same page. Tapping a row opens
 * WishDetailDialog, whose callback starts ChangeWish. Every result edits the shared wishes list
 * that the adapter reads, then calls notifyDataSetChanged.
 */
package britenex.buddha.lifo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.WishCenterAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.WishBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.lifo.view.WishDetailDialog;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * My wishes (the wish tree's title button): the user's own wishes page by page (Wish.ListMy); a
 * wish opens in the detail dialog, where it can be marked fulfilled (Wish.UpdateCardStatus,
 * status 2) or deleted (Wish.DelCard).
 */
public class WishCenterActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {
    /**
     * Rows asked for per request. A page shorter than this is taken as the last one through
     * setNoMore.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * The adapter holds this same instance, so it must only be changed in place with clear, add
     * and remove, never reassigned.
     */
    private final List<WishBean> wishes = new ArrayList<>();
    /**
     * Last page that actually delivered rows. It starts at 1 and only a successful GetMyWishes
     * result moves it.
     */
    private int page = 1;
    private SuperRecyclerView listView;
    private EmptyTipView emptyView;
    private WishCenterAdapter adapter;
    /**
     * The dialog opened most recently. ChangeWish updates or dismisses it once a change succeeds.
     */
    private WishDetailDialog detailDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_center);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.wish_center_title));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (SuperRecyclerView) findViewById(R.id.wish_center_list);
        emptyView = (EmptyTipView) findViewById(R.id.empty_layout);
        // Hidden until the first answer, so neither the empty tip nor the network tip shows before
        // any data arrives.
        emptyView.setVisibility(View.GONE);
        adapter = new WishCenterAdapter(this, wishes);
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.setupRefreshAndLoadMore(listView, adapter, manage.createLinearLayoutManager(1));
        listView.setLoadingListener(this);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                showWishDetail((WishBean) item);
            }
        });
        // Each task runs on a new cached pool instead of AsyncTask's serial default, so a refresh
        // and a load-more can overlap. Whichever finishes last sets the list state.
        new GetMyWishes().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        new GetMyWishes().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    @Override
    public void onLoadMore() {
        // page is not advanced here. Example: after page 2 returns 15 rows, page becomes 2. An
        // empty page 3 then leaves page at 2, so the next load-more asks for 3 again.
        new GetMyWishes().executeOnExecutor(Executors.newCachedThreadPool(), page + 1);
    }

    final void showWishDetail(final WishBean wish) {
        // The position is the wish's index in the shared list, or -1 if it is no longer there. The
        // bless count is taken from the wish itself.
        detailDialog = new WishDetailDialog(this, wish, true, wishes.indexOf(wish), wish.getBlessNums());
        detailDialog.setCallback(new WishDetailDialog.WishCallback() {
            @Override
            public void onAction(int position, int action) {
                // Only the finish button, with the dialog still up, marks the wish fulfilled.
                if (action == 2 && detailDialog.isShowing() && wish.getStatus() != 2) {
                    new ChangeWish(wish, action).executeOnExecutor(Executors.newCachedThreadPool());
                } else if (action == 3) {
                    new ChangeWish(wish, action).executeOnExecutor(Executors.newCachedThreadPool());
                }
            }
        });
        detailDialog.show();
    }

    class GetMyWishes extends AsyncTask<Integer, Void, List<WishBean>> {
        /**
         * Records which page this response answers, since page itself may be changed by another
         * task meanwhile.
         */
        private int requestedPage;

        @Override
        protected List<WishBean> doInBackground(Integer... params) {
            requestedPage = params[0];
            try {
                DataHandle<List<WishBean>> handle = new DataHandle<List<WishBean>>(new ArrayList<WishBean>())
                        .appCallPost(AppCallPost.getMyAllWish(requestedPage, PAGE_SIZE), new TypeToken<List<WishBean>>() {
                        }.getType());
                // null when the backend could not be reached
                return TextUtils.isEmpty(handle.getAppcall()) ? null : handle.getResult();
            } catch (Exception ex) {
                ExCatch.reportException(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<WishBean> result) {
            // No view work once the user is leaving the screen.
            if (isFinishing()) return;
            // Both spinners are stopped, whichever kind of load this was.
            listView.completeRefresh();
            listView.completeLoadMore();
            // A page-1 answer replaces the list, but only when one arrived. A failed refresh keeps
            // the rows already shown.
            if (requestedPage == 1 && result != null) wishes.clear();
            if (result != null && result.size() > 0) {
                wishes.addAll(result);
                page = requestedPage;
            }
            // A failed request also turns load-more off. Example: a null result or 9 rows gives no
            // more, while a full 15 keeps it on.
            listView.setNoMore(result == null || result.size() < PAGE_SIZE);
            adapter.notifyDataSetChanged();
            // Rows on screen hide any tip. With no rows, a real but empty answer shows the empty
            // tip and a missing answer shows the network tip.
            if (wishes.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else if (result != null) {
                emptyView.showEmpty();
            } else {
                emptyView.showBadNetwork();
            }
        }
    }

    /** Action 2 marks the wish fulfilled, action 3 deletes it. */
    class ChangeWish extends AsyncTask<Void, Void, String> {
        private final WishBean wish;
        private final int action;

        ChangeWish(WishBean wish, int action) {
            this.wish = wish;
            this.action = action;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Action 2 sends status 2 to updateCardStatus. Any other action is sent as a
                // delete.
                Object[] call = action == 2 ? AppCallPost.updateCardStatus(wish.getId(), 2) : AppCallPost.deleteWish(wish.getId());
                DataHandle<Object> handle = new DataHandle<Object>(null).appCallPost(call, Object.class);
                // An empty appcall means the backend gave no answer, reported with the no-network
                // text.
                if (TextUtils.isEmpty(handle.getAppcall())) return getString(R.string.no_network);
                // The backend's error text is returned as is. An empty one means success to
                // onPostExecute.
                return handle.getErrorToast();
            } catch (Exception ex) {
                ExCatch.reportException(ex);
                return getString(R.string.no_network);
            }
        }

        @Override
        protected void onPostExecute(String error) {
            if (!TextUtils.isEmpty(error)) {
                showToast(error);
                return;
            }
            if (action == 2) {
                // The local wish changes too, so the callback's status check blocks a second
                // fulfil and reopening shows status 2 without a reload.
                wish.setStatus(2);
                if (detailDialog != null) detailDialog.updateStatus(2);
            } else {
                // List.remove matches using WishBean's equals. The dialog is closed because its
                // wish is gone.
                wishes.remove(wish);
                if (detailDialog != null) detailDialog.dismiss();
            }
            adapter.notifyDataSetChanged();
        }
    }
}
