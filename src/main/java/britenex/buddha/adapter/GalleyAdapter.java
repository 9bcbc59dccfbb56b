/*
 * Supplies calendar-style date cells to an AdapterView. Each cell inflates item_zen_date and shows
 * the date text of one ZenDate. A cell whose state is 1 is drawn larger, with base size 52 and the
 * 20sp dimension; every other cell uses 40 and 15sp. setViewSize multiplies the base size by the
 * scale passed to the constructor, and recycled views are reused through a tag holder. getItem
 * always returns null and getItemId always returns 0.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.ZenDate;
import britenex.buddha.exception.ExCatch;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 : 日历控件适配器
 */

public class GalleyAdapter extends BaseAdapter {
    private Context context;
    private List<ZenDate> dates = new ArrayList<>();
    /**
     * Shared by every getView call and overwritten on each one.
     */
    private HolderView holder;
    /**
     * Stored from the constructor; setViewSize uses its own parameter of the same name instead.
     */
    int baseSize;
    /**
     * Multiplier applied to cell width and height; it defaults to 1 and is replaced by the
     * constructor's radioH.
     */
    float scale = 1;

    public GalleyAdapter(Context context, float radioH, int Dimension) {
        this.scale = radioH;
        this.context = context;
        this.baseSize = Dimension;

    }

    @Override
    public int getCount() {
        return dates.size();
    }

    /**
     * Replaces the contents of the adapter's own list and redraws the cells.
     */
    public void setDates(List<ZenDate> dates) {
        this.dates.clear();
        this.dates.addAll(dates);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        try {
            ZenDate date = dates.get(position);
            // A fresh holder is filled only for a newly inflated view; for a recycled view it is
            // replaced by the holder stored in that view's tag.
            holder = new HolderView();
            if (itemView == null) {
                itemView = View.inflate(context, R.layout.item_zen_date, null);
                holder.textView = (TextView) itemView.findViewById(R.id.item_zen_text);
                holder.imageView = (ImageView) itemView.findViewById(R.id.item_zen_image);
                itemView.setTag(holder);
            } else {
                holder = (HolderView) itemView.getTag();
            }
            // A styling failure is reported separately, so the view is still returned even if
            // sizing or text setting throws.
            try {
                // Text size is set in raw pixels from the dimension resource, so it is not scaled
                // a second time as sp.
                if (date.getState() == 1) {
                    setViewSize(holder.textView, 52);
                    holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dimen_20_sp));
                } else {
                    setViewSize(holder.textView, 40);
                    holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.dimen_15_sp));
                }
                holder.imageView.setAdjustViewBounds(true);
                holder.textView.setText(date.getDate());

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return itemView;
    }
    class HolderView {
        TextView textView;
        ImageView imageView;
    }
    /**
     * 按缩放比例设置控件的宽高
     */
    @SuppressWarnings("ResourceType")
    private void setViewSize(View view, int baseSize) {
        // Width and height both use the given base and are truncated after scaling: with a scale
        // of 1.5, base 52 gives 78 px, and with a scale of 1.33, base 40 gives 53.2, which becomes
        // 53.
        int width = baseSize;
        int height = baseSize;
        // The view must already have layout params from inflation; if it has none, the next line
        // throws, and the caller's catch reports it.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) (width * this.scale);
        params.height = (int) (height * this.scale);
        view.setLayoutParams(params);
    }

}
