/*
 * Backs an adapter view with wish names and trimmed times, reporting an effectively endless row
 * count so the list appears to repeat. Each row position wraps back onto the list by modulo. Rows
 * reuse inflated views through a ViewHolder stored as the view's tag.
 */
package britenex.buddha.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.WishTreeBean;
import britenex.buddha.exception.ExCatch;

import java.util.List;

public class WishTreeAdapter extends BaseAdapter {
    private List<WishTreeBean> items;

    /**
     * Swaps in the given list reference (not a copy) and redraws; a null or empty list makes the
     * count zero.
     */
    public void setItems(List<WishTreeBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public WishTreeAdapter(List<WishTreeBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // 无限循环显示
        if (items == null || items.isEmpty()) {
            return 0;
        }
        // Integer.MAX_VALUE rows; for example, position 7 of a 3-item list shows item 1.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Returns the wrapped index as an Integer rather than the bean.
        return position % items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_wish_tree, null);
                convertView.setTag(new ViewHolder(convertView));
            }
            // Wraps the huge position onto the list; an empty list has no rows, so none is bound.
            WishTreeBean bean = items.get(position % items.size());
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.nameView.setText(bean.getName());
            String time = bean.getTime();
            if (!TextUtils.isEmpty(time)) {
                // Keeps the characters from index 5 up to the last three. A value under 8
                // characters throws, and the catch reports it, leaving the time unset.
                time = time.substring(5, time.length() - 3);
            }
            holder.timeView.setText(time);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        TextView timeView;

        public ViewHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.item_name);
            timeView = (TextView) convertView.findViewById(R.id.item_time);
        }
    }
}
