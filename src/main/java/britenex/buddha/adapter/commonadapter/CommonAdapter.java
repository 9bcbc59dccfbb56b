/*
 * Generic RecyclerView adapter that inflates one layout for every row and leaves filling it to a
 * subclass's convert. Each holder comes from ViewHolder.obtain with no recycled view and gets tap
 * and long-press listeners. These look up the row's position when pressed and report the item to
 * one shared OnItemClickListener. replaceItems and updateItems both refill the same list and
 * redraw everything.
 */
package britenex.buddha.adapter.commonadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    protected int layoutId;
    /**
     * Starts empty and is replaced by the constructor's list when one is given; that list is then
     * held and later cleared and refilled in place, not copied.
     */
    protected List<T> items = new ArrayList<>();
    protected LayoutInflater inflater;
    OnItemClickListener onItemClickListener;
    /**
     * Read and written only through setImageViews and getImageViews here.
     */
    private List<ImageView> imageViews = new ArrayList<>();

    public CommonAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater
                .from(context);
        this.layoutId = layoutId;
        if (null != items) this.items = items;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ViewHolder createCommonViewHolder(final ViewGroup parent, int viewType) {
        // A null convertView makes obtain inflate a fresh row every time; -1 is the holder's
        // position until bindItem sets it.
        ViewHolder holder = ViewHolder.obtain(this.context, null, parent, this.layoutId, -1);
        setClickListeners(parent, holder, viewType);
        return holder;
    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    /**
     * 是否允许item点击事件
     *
     * @param viewType item类型
     */
    protected boolean isClickable(int viewType) {
        return true;
    }

    protected void setClickListeners(final ViewGroup parent, final ViewHolder holder, int viewType) {
        // A subclass can return false from isClickable for a view type to leave those rows without
        // listeners.
        if (!isClickable(viewType)) return;

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {
                    // Read at press time rather than at bind time, so the item stays correct after
                    // inserts or removals; NO_POSITION, while the holder is detached or awaiting
                    // layout, ignores the press.
                    int position = getPosition(holder);
                    if (position == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(parent, v, items.get(position), position);
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the result stays false, so the long press is reported as
                // unhandled.
                boolean consumed = false;
                if (onItemClickListener != null) {
                    int position = getPosition(holder);
                    if (position == RecyclerView.NO_POSITION) return false;
                    consumed = onItemClickListener.onItemLongClick(parent, v, items.get(position), position);
                }
                return consumed;
            }
        });
    }

    public void bindItem(ViewHolder holder, int position) {
        holder.setPosition(position);
        convert(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public void replaceItems(List<T> items) {
        if (this.items != null) {
            this.items.clear();
        }
        // items must not be null; its elements are added into the held list, and the argument
        // itself is not kept.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setImageViews(ImageView... imageViews) {
        this.imageViews.clear();
        for (ImageView i : imageViews
                ) {
            this.imageViews.add(i);
        }
    }

    public void updateItems(List<T> items) {
        if (this.items != null) {
            this.items.clear();
        }
        // Logs the incoming and resulting sizes under the tag test; otherwise it behaves like
        // replaceItems.
        Log.i("test", items.size() + "----");
        this.items.addAll(items);
        Log.i("test", this.items.size() + "----");
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommonViewHolder(parent, viewType);
    }

    public List<ImageView> getImageViews() {
        return this.imageViews;
    }
}
