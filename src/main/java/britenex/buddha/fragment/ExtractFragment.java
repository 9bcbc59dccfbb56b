/*
 * Shows news excerpts as a stack of swipeable cards with vertical text. When the view is created,
 * it binds the views, registers with EventBus, builds a NewsTypePresenter and sets InnerAdapter on
 * the SwipeFlingAdapterView; the adapter wraps newsList itself. The presenter reports back through
 * INewsTypeV: showNews replaces all cards with presenter.getNews(), while showNetworkError and
 * showEmpty bring up the EmptyTipView, whose refresh loads again. Each fling removes the top card,
 * and when two or fewer remain, presenter news not already on the stack is appended. The share
 * icon shares the top card.
 */
package britenex.buddha.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.news.interf.INewsTypeV;
import britenex.buddha.news.presenter.NewsTypePresenter;
import britenex.buddha.utils.Common;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.tenny.mystory.TextViewVertical;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻列表
 */
public class ExtractFragment extends BaseFragment implements INewsTypeV,
        SwipeFlingAdapterView.OnItemClickListener,
        SwipeFlingAdapterView.onFlingListener {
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
    @Bind(R.id.swipe_view)
    SwipeFlingAdapterView mSwipeView;
    @Bind(R.id.status_bar_fix)
    View mStartBarView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    private Typeface typeface;
    /**
     * InnerAdapter holds this same list object as its items, so appending here and the adapter's
     * clear, addAll and removeAt all change one list.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private InnerAdapter adapter;
    /**
     * Created in initViews and read by showNews and onAdapterAboutToEmpty through getNews().
     */
    NewsTypePresenter presenter;

    public static ExtractFragment newInstance() {
        ExtractFragment baseFragment = new ExtractFragment();
        return baseFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with a null root, so the container's layout params are not applied to the root
        // view.
        final View rootView = View.inflate(getContext(), R.layout.fragment_extract, null);
        // Must run before initViews, which uses the bound fields straight away.
        ButterKnife.bind(this, rootView);
        // Paired with unregister in onDestroyView. EventBus throws if the same object registers
        // twice, so a re-created view only works because of that pairing.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews creates presenter and adapter, and loadData then uses both.
        initViews();
        loadData();
        initListeners();
    }

    private void initViews() {
        // Stays hidden until showNetworkError or showEmpty brings it up.
        mEmptyLayout.setVisibility(View.GONE);
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Song_GB2312.ttf");
        mTitleName.setText(getString(R.string.zhai_lv));
        mTitleBack.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.share_white);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        // Sizes the spacer to the status bar height, with full width.
        mStartBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(getActivity())));
        // Receives this fragment as its INewsTypeV, the interface whose showNews, showEmpty and
        // showNetworkError methods this class implements.
        presenter = new NewsTypePresenter(getContext(), this, 700);
        //swipe view 添加适配器
        if (mSwipeView != null) {
            mSwipeView.setFlingListener(this);
            mSwipeView.setOnItemClickListener(this);
            // The adapter wraps newsList instead of a copy, so onAdapterAboutToEmpty can append to
            // the list directly.
            adapter = new InnerAdapter(newsList);
            mSwipeView.setAdapter(adapter);
        }
    }

    //加载数据
    private void loadData() {
        // The notify below only refreshes whatever newsList holds at that moment, which is empty
        // on first creation.
        presenter.loadNews();
        adapter.notifyDataSetChanged();
    }


    private void initListeners() {
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                // Skips the reload if the presenter does not exist yet.
                if (presenter != null) {
                    presenter.loadNews();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Nulls the bound fields. Callbacks that arrive later touch null views, and their try
        // blocks report the exception.
        ButterKnife.unbind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage eventBusMessage) {
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1})
    public void onViewClicked(View view) {
        // Only the share icon acts. Back, the second image and the text are hidden in initViews
        // and fall through to default.
        switch (view.getId()) {
            case R.id.title_img1:
                // Shares the top card, index 0. When the list is empty getNews returns null and
                // nothing is shared.
                NewsBean news = adapter.getNews(0);
                if (news == null) {
                    break;
                }
                // The empty ShareManageAbstr adds no callbacks of its own. The news id and author
                // are used both to build the share item and as direct arguments, and the contents
                // are passed as the text.
                new ShareManage().showShareDialogDynamicWithTitle(getActivity(),
                        DynamicsConstant.createShareItem(getContext(),news.getId(), news.getAuthor(), 3),
                        news.getId(), news.getAuthor(),
                        news.getContents(), new ShareManageAbstr() { });
                break;
            default:
                break;

        }
    }

    /**
     * Tapping a card does nothing.
     */
    @Override
    public void onItemClicked(int itemPosition, Object dataObject) {
    }

    //删除第一条
    @Override
    public void removeFirstObjectInAdapter() {
        // Runs when the top card is flung away. Removing index 0 keeps items in step with the card
        // stack, and on an empty list removeAt does nothing.
        try {
            adapter.removeAt(0);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Left and right exits are handled the same way; removeFirstObjectInAdapter already took the
     * card off.
     */
    @Override
    public void onLeftCardExit(Object dataObject) {

    }

    @Override
    public void onRightCardExit(Object dataObject) {
    }

    //剩余卡片不多于2张时，追加尚未显示的新闻
    @Override
    public void onAdapterAboutToEmpty(int currentNewsNum) {
        // With 2 cards left the refill runs, and with 3 it does not.
        if (currentNewsNum <= 2) {
            try {
                List<NewsBean> newNewsList = new ArrayList<>();
                // Walks the presenter list from last to first, so new cards arrive in reverse
                // order. For example, presenter ids [5,6,7] and newsList ids [7] append 6, then 5.
                for (int i = presenter.getNews().size() - 1; i >= 0; i--) {
                    boolean isDump = false;
                    for (int j = 0; j < newsList.size(); j++) {
                        // Only cards still in newsList count as duplicates, so news already swiped
                        // away is appended again once the stack runs low.
                        if (newsList.get(j).getId() == presenter.getNews().get(i).getId()) {
                            isDump = true;
                        }
                    }
                    if (!isDump) {
                        newNewsList.add(presenter.getNews().get(i));
                    }
                }
                // New cards go after the remaining ones, so the current top card stays on top.
                newsList.addAll(newNewsList);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    @Override
    public void onScroll(float scrollProgressPercent) {

    }

    //显示新闻
    @Override
    public void showNews(List<NewsBean> newbean, boolean canDown) {
        try {
            // The newbean and canDown arguments are not read; the cards come from
            // presenter.getNews().
            mEmptyLayout.setVisibility(View.GONE);
            mTitleImg1.setVisibility(View.VISIBLE);
            // This replaces every card, including ones not yet swiped. clear notifies, addAll
            // notifies again because the list is then empty, and the line below notifies a third
            // time.
            adapter.clear();
            adapter.addAll(presenter.getNews());
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    //显示网络连接错误提示
    @Override
    public void showNetworkError() {
        try {
            mEmptyLayout.showBadNetwork();
            // The share icon stays hidden until showNews makes it visible again.
            mTitleImg1.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    //显示空页面提示
    @Override
    public void showEmpty() {
        try {
            mEmptyLayout.showEmpty();
            // The share icon stays hidden until showNews makes it visible again.
            mTitleImg1.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    //新闻适配器
    private class InnerAdapter extends BaseAdapter {
        /**
         * The same object as the fragment's newsList.
         */
        List<NewsBean> items;

        public InnerAdapter(List<NewsBean> items) {
            this.items = items;
        }

        /**
         * Notifies only when the list was empty before the add. Otherwise the caller must call
         * notifyDataSetChanged itself, as showNews does.
         */
        public void addAll(Collection<NewsBean> collection) {
            try {
                if (isEmpty()) {
                    items.addAll(collection);
                    notifyDataSetChanged();
                } else {
                    items.addAll(collection);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

        }

        public void clear() {
            try {
                items.clear();
                notifyDataSetChanged();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

        @Override
        public boolean isEmpty() {
            return items.isEmpty();
        }

        public void removeAt(int index) {
            try {
                // An out-of-range index, including any index on an empty list, is ignored and
                // nothing is notified.
                if (index > -1 && index < items.size()) {
                    items.remove(index);
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public NewsBean getNews(int position) {
            // Returns null for an empty or null list. On a non-empty list, an out-of-range
            // position throws IndexOutOfBoundsException.
            return (items == null || items.size() == 0) ? null : items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getNews(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so every id shifts by one when the top card is
            // removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final NewsBean newsBean = getNews(position);
            ViewHolder viewHolder = null;
            try {
                // A recycled view brings its holder in its tag. A new view is inflated against
                // parent without being attached to it.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_new_item, parent, false);
                    viewHolder = new ViewHolder();
                    convertView.setTag(viewHolder);
                    viewHolder.content = (TextViewVertical) convertView.findViewById(R.id.card_content);
                    viewHolder.author = (TextViewVertical) convertView.findViewById(R.id.card_author);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                // If inflation or lookup failed, this may return a null view.
                return convertView;
            }
            try {
                //书名号换成竖排样式
                String author = newsBean.getAuthor().replace("《", "︽").replace("》", "︾");
                String content = newsBean.getContents().replace("《", "︽").replace("》", "︾");
                viewHolder.author.setText(String.format("%s", author));
                viewHolder.content.setText(String.format("%s", content));
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return convertView;
        }
    }

    /**
     * Stored as each card view's tag so that getView can skip findViewById when a view is reused.
     */
    private static class ViewHolder {
        TextViewVertical content;
        TextViewVertical author;
        CheckedTextView checkedView;
    }
}
