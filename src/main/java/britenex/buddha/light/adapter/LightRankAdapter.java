/*
 * Binds LightRankBean rows for a SuperRecyclerView list, using one row layout for every item and
 * toggling each row's bottom divider by its position.
 */
package britenex.buddha.light.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.LightRankBean;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 点灯排行榜
 */
public class LightRankAdapter extends SuperBaseAdapter {

    private Context context;

    public LightRankAdapter(Context context, List data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item0, int position) {
        LightRankBean item = (LightRankBean) item0;
        setBottomLine(holder, item, position);


    }


    /**
     * 设置小分割线和分组大分割线
     */
    protected void setBottomLine(BaseViewHolder holder, LightRankBean item, int position) {
        // Only the last row shows item_bottom_line_match, and every other row shows
        // item_bottom_line. With 15 items, position 14 gets the former and positions 0 to 13 get
        // the latter.
        if (position == mData.size() - 1) {
            holder.setVisible(R.id.item_bottom_line_match, true);
            holder.setVisible(R.id.item_bottom_line, false);
        } else {
            holder.setVisible(R.id.item_bottom_line_match, false);
            holder.setVisible(R.id.item_bottom_line, true);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return resolveLayoutId(position, (LightRankBean) item);
    }

    /**
     * Always returns item_light_rank, so the list has a single row layout.
     */
    protected int resolveLayoutId(int position, LightRankBean item) {
        return R.layout.item_light_rank;
    }

}
