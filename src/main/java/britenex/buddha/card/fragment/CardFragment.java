/*
 * Shows one page of cards and fetches them in pages of 15 on a background task. The page's
 * position argument picks either the public list or the user's own list. Refresh, load-more and
 * the EventBus message of type 18 all start the same ListCards task with a page number. On
 * completion the task merges the result into the shared cards list the adapter displays and picks
 * the empty or no-network tip.
 */
package britenex.buddha.card.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoWish;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One page of CardActivity: the cards of one type (3 repentance, 4 vow, 5 dedication), the public
 * ones on page 0 (MyPray.ListPublicCard) and the user's own on page 1 (MyPray.ListPrivateCard).
 * A card posted from EditCardActivity (event 18) reloads the page.
 */
public class CardFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {
    /**
     * A response shorter than this counts as the last page.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * The adapter holds this same list, so it is changed only in place and followed by
     * notifyDataSetChanged.
     */
    private final List<DtoWish> cards = new ArrayList<>();
    /**
     * 0 selects the public card call; any other value selects the private one.
     */
    private int position;
    private int cardType;
    /**
     * The last page that returned cards; it only advances on a non-empty result.
     */
    private int page = 1;
    private SuperRecyclerView listView;
    private EmptyTipView emptyView;
    private CardAdapter adapter;

    public static CardFragment newInstance(int position, int cardType) {
        CardFragment fragment = new CardFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("card_type", cardType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_card, container, false);
        // The arguments are only set by newInstance, so creating the fragment any other way leaves
        // getArguments null here.
        position = getArguments().getInt("position");
        cardType = getArguments().getInt("card_type");
        listView = (SuperRecyclerView) root.findViewById(R.id.card_list);
        emptyView = (EmptyTipView) root.findViewById(R.id.empty_layout);
        // The empty tip stays hidden until the first result decides between cards, empty, or bad
        // network.
        emptyView.setVisibility(View.GONE);
        adapter = new CardAdapter(getContext(), cards);
        RecyclerViewManage manage = new RecyclerViewManage(getContext());
        manage.setupRefreshAndLoadMore(listView, adapter, manage.createLinearLayoutManager(1));
        listView.setLoadingListener(this);
        // This registration is paired with the unregister in onDestroyView, so events arrive only
        // while the view exists.
        EventBus.getDefault().register(this);
        onRefresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        if (message.getType() == 18) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always asks for page 1, on a new cached thread pool each call.
        new ListCards().executeOnExecutor(Executors.newCachedThreadPool(), 1);
    }

    @Override
    public void onLoadMore() {
        // Because page only moves forward on success, a failed or empty load-more asks for the
        // same page next time.
        new ListCards().executeOnExecutor(Executors.newCachedThreadPool(), page + 1);
    }

    class ListCards extends AsyncTask<Integer, Void, List<DtoWish>> {
        /**
         * Stored for onPostExecute, which needs to know whether this was a first-page load.
         */
        private int requestedPage;

        @Override
        protected List<DtoWish> doInBackground(Integer... params) {
            requestedPage = params[0];
            try {
                Object[] call = position == 0 ? AppCallPost.ListPublicCard(cardType, requestedPage, PAGE_SIZE)
                        : AppCallPost.ListPrivateCard(cardType, requestedPage, PAGE_SIZE);
                DataHandle<List<DtoWish>> handle = new DataHandle<List<DtoWish>>(new ArrayList<DtoWish>())
                        .appCallPost(call, new TypeToken<List<DtoWish>>() {
                        }.getType());
                // null when the backend could not be reached
                return TextUtils.isEmpty(handle.getAppcall()) ? null : handle.getResult();
            } catch (Exception ex) {
                ExCatch.reportException(ex);
                // An exception is reported and handled the same as an unreachable backend, with a
                // null result.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoWish> result) {
            // The view may be gone when the task finishes, and the list and tip views must not be
            // touched then.
            if (getView() == null) return;
            listView.completeRefresh();
            listView.completeLoadMore();
            // Clearing only on a successful page-1 result keeps the old cards when a refresh
            // fails.
            if (requestedPage == 1 && result != null) cards.clear();
            if (result != null && result.size() > 0) {
                cards.addAll(result);
                page = requestedPage;
            }
            // For example, 15 cards leave more to load, while 7 cards or a null result mark the
            // end.
            listView.setNoMore(result == null || result.size() < PAGE_SIZE);
            adapter.notifyDataSetChanged();
            // An empty list with a non-null result shows the empty tip; with a null result it
            // shows the bad-network tip.
            if (cards.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else if (result != null) {
                emptyView.showEmpty();
            } else {
                emptyView.showBadNetwork();
            }
        }
    }

    static class CardAdapter extends SuperBaseAdapter<DtoWish> {
        CardAdapter(Context context, List<DtoWish> data) {
            super(context, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, DtoWish card, int position) {
            holder.setText(R.id.card_content, card.getContents());
            // The author line is "toName  cityName", or just toName when there is no city.
            holder.setText(R.id.card_author, TextUtils.isEmpty(card.getCityName()) ? card.getToName()
                    : card.getToName() + "  " + card.getCityName());
            holder.setText(R.id.item_time, card.getCreateTime());
        }

        @Override
        protected int getItemViewLayoutId(int position, DtoWish card) {
            return R.layout.item_card;
        }
    }
}
