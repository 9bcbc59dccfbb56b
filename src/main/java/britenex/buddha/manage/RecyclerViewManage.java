/*
 * Sets up SuperRecyclerView lists. The setup methods attach a layout manager and adapter and turn
 * pull-to-refresh and load-more on or off. The factory methods build linear or grid layout
 * managers from the stored Context. appendItems and insertItems merge a fetched page into the
 * list, then end both the refresh and load-more indicators and notify the adapter; an empty page
 * marks the list as having no more data. A null argument makes the setup and merge methods do
 * nothing.
 */
package britenex.buddha.manage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

public class RecyclerViewManage {

    /**
     * The values 1 and 0 match RecyclerView's vertical and horizontal orientation values, so they
     * can be passed straight to the layout manager factories.
     */
    public static final int VERTICAL_LAYOUT = 1;
    public static final int HORIZONTAL_LAYOUT = 0;

	public static final int VERTICAL = 1;

	public static final int HORIZONTAL = 0;

    /**
     * Used only by the layout manager factories.
     */
    public Context context;

    /**
     * Private, so every instance is created with a Context.
     */
    private RecyclerViewManage(){}

    public RecyclerViewManage(Context context) {
        this.context = context;
    }

	/**
	 * 在列表后面追加数据
	 */
	public void appendItems(List items, List data, SuperRecyclerView superRecyclerView, SuperBaseAdapter adapter) {
		// Both refresh and load-more are ended whether the page had items or not, so neither
		// spinner stays visible. data is changed in place; the adapter shows the change only if it
		// reads that same list.
		if (items != null && data != null && superRecyclerView != null && adapter != null) {
			if (items != null) {
				if (items.size() != 0) {
					data.addAll(items);
				} else {
					superRecyclerView.setNoMore(true);
				}
				superRecyclerView.completeRefresh();
				superRecyclerView.completeLoadMore();
				adapter.notifyDataSetChanged();
			}
		}
	}

    public void insertItems(List items, List data, int position, SuperRecyclerView superRecyclerView, SuperBaseAdapter adapter) {
        if (items != null && data != null && superRecyclerView != null && adapter != null) {
            // Follows List.addAll(int, ...): a position below 0 or above data.size() throws. For
            // example, data [a, b] with position 0 and items [x] becomes [x, a, b].
            if (items.size() != 0) {
                data.addAll(position, items);
            } else {
                superRecyclerView.setNoMore(true);
            }
			superRecyclerView.completeRefresh();
			superRecyclerView.completeLoadMore();
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 设置可刷新 可加载更多
	 */
	public void setupRefreshAndLoadMore(SuperRecyclerView superRecyclerView, SuperBaseAdapter adapter, RecyclerView.LayoutManager layoutManager) {
		if (superRecyclerView != null && adapter != null && layoutManager != null) {
			// Refresh and load-more are both turned on before the adapter is attached.
			superRecyclerView.setLayoutManager(layoutManager);
			superRecyclerView.setRefreshEnabled(true);
			superRecyclerView.setLoadMoreEnabled(true);
			superRecyclerView.setAdapter(adapter);
		}
	}

	/**
	 * 设置可加载更多  不可刷新
	 */
	public void setupLoadMoreOnly(SuperRecyclerView superRecyclerView, SuperBaseAdapter adapter, RecyclerView.LayoutManager layoutManager) {
		if (superRecyclerView != null && adapter != null && layoutManager != null) {
			superRecyclerView.setLayoutManager(layoutManager);
			superRecyclerView.setRefreshEnabled(false);
			superRecyclerView.setLoadMoreEnabled(true);
			superRecyclerView.setAdapter(adapter);
		}
	}

	/**
	 * 设置可刷新  不可加载
	 */
	public void setupRefreshOnly(SuperRecyclerView superRecyclerView, SuperBaseAdapter adapter, RecyclerView.LayoutManager layoutManager) {
		if (superRecyclerView != null && adapter != null && layoutManager != null) {
			superRecyclerView.setLayoutManager(layoutManager);
			superRecyclerView.setRefreshEnabled(true);
			superRecyclerView.setLoadMoreEnabled(false);
			superRecyclerView.setAdapter(adapter);
		}
	}

	/**
	 * 设置不可刷新 不可加载
	 */
	public void setupStatic(SuperRecyclerView superRecyclerView, SuperBaseAdapter adapter, RecyclerView.LayoutManager layoutManager) {
		if (superRecyclerView != null && adapter != null && layoutManager != null) {
			superRecyclerView.setLayoutManager(layoutManager);
			superRecyclerView.setRefreshEnabled(false);
			superRecyclerView.setLoadMoreEnabled(false);
			superRecyclerView.setAdapter(adapter);
		}
	}

    /**
     * @param orientation VERTICAL HORIZONTAL
     * @return RecyclerView.LayoutManager
     */
    public RecyclerView.LayoutManager createLinearLayoutManager(int orientation) {
        // LinearLayoutManager rejects any orientation other than 0 or 1 with an
        // IllegalArgumentException.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(orientation);
        return manager;
    }

	/**
	 * @param orientation    VERTICAL HORIZONTAL
	 * @param numberOfSpans
	 * @return RecyclerView.LayoutManager
	 */
	public RecyclerView.LayoutManager createGridLayoutManager(int orientation, int numberOfSpans) {
		// GridLayoutManager extends LinearLayoutManager, so the same orientation setter applies.
		// numberOfSpans is columns for a vertical grid and rows for a horizontal one, and must be
		// at least 1.
		LinearLayoutManager manager = new GridLayoutManager(context, numberOfSpans);
		manager.setOrientation(orientation);
		return manager;
	}

}
