/*
 * Working replacement for the superrecycleview library's SuperBaseAdapter (not served by the
 * registry), written from this project's adapters: rows come from mData, each inflated from the
 * layout getItemViewLayoutId names and filled by convert. In a SuperRecyclerView the list's
 * refresh header is row 0 and its load-more footer the last row; headers added with addHeaderView
 * follow row 0. convert and the click listeners get the position within mData.
 */
package com.superrecycleview.superlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions run: the refresh header (only while attached to a SuperRecyclerView), then the added
 * headers, then the mData rows, then the load-more footer when load-more is enabled. Added headers
 * take types counting up from TYPE_HEADER by their index, so isDataType reads any type at or above
 * TYPE_HEADER plus the header count as a layout id. With a refresh header and two added headers,
 * position 1 gives dataPosition -2 and type TYPE_HEADER, and position 2 gives TYPE_HEADER + 1.
 * Header and footer views are taken out of any old parent before being wrapped, binding skips
 * them, and in a grid they span the whole row.
 */
public abstract class SuperBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 1;
    /** Headers added with addHeaderView take the types from here upwards. */
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 2;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, T item, int position);
    }

    public List<T> mData;
    protected Context mContext;
    private final List<View> headerViews = new ArrayList<>();
    private SuperRecyclerView superRecyclerView;
    private OnItemClickListener<T> onItemClickListener;
    private SuperRecyclerView.OnItemClickListener onRowClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;

    public SuperBaseAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    protected abstract void convert(BaseViewHolder holder, T item, int position);

    protected abstract int getItemViewLayoutId(int position, T item);

    public void addHeaderView(View header) {
        headerViews.add(header);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public void setOnItemClickListener(SuperRecyclerView.OnItemClickListener listener) {
        onRowClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        onItemLongClickListener = listener;
    }

    private int headerCount() {
        return (superRecyclerView != null ? 1 : 0) + headerViews.size();
    }

    private int dataCount() {
        return mData == null ? 0 : mData.size();
    }

    private boolean hasFooter() {
        return superRecyclerView != null && superRecyclerView.isLoadMoreEnabled();
    }

    @Override
    public int getItemCount() {
        return headerCount() + dataCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (superRecyclerView != null && position == 0) return TYPE_REFRESH_HEADER;
        int dataPosition = position - headerCount();
        if (dataPosition < 0) return TYPE_HEADER + headerViews.size() + dataPosition;
        if (dataPosition >= dataCount()) return TYPE_LOAD_MORE_FOOTER;
        return getItemViewLayoutId(dataPosition, mData.get(dataPosition));
    }

    private boolean isDataType(int viewType) {
        return viewType >= TYPE_HEADER + headerViews.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_REFRESH_HEADER) {
            view = superRecyclerView.getRefreshHeader();
        } else if (viewType == TYPE_LOAD_MORE_FOOTER) {
            view = superRecyclerView.getLoadingMoreFooter();
        } else if (!isDataType(viewType)) {
            view = headerViews.get(viewType - TYPE_HEADER);
        } else {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (!isDataType(holder.getItemViewType())) return;
        final int dataPosition = position - headerCount();
        final T item = mData.get(dataPosition);
        convert(holder, item, dataPosition);
        // Only an item click listener on the adapter takes the row's click; otherwise a listener
        // convert set on the row's root stays.
        if (onItemClickListener != null || onRowClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(v, item, dataPosition);
                    if (onRowClickListener != null) onRowClickListener.onItemClick(v, dataPosition);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClickListener.onItemLongClick(v, item, dataPosition);
                    return true;
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView instanceof SuperRecyclerView) superRecyclerView = (SuperRecyclerView) recyclerView;
        // In a grid the headers and the footer span the whole row.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            final GridLayoutManager.SpanSizeLookup rows = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isDataType(getItemViewType(position)) ? rows.getSpanSize(position) : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (recyclerView == superRecyclerView) superRecyclerView = null;
    }
}
