/*
 * Adapter that fills each item_buddhaselect row with a buddha's name and image for a selection
 * list.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.fotang.constants.FoTangConstants;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class BuddhaSelectGDAdapter extends SuperBaseAdapter<GDBuddhaBean> {

    private Context context;

    public BuddhaSelectGDAdapter(Context context, List<GDBuddhaBean> data) {
        super(context, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, GDBuddhaBean item, int position) {
        holder.setText(R.id.item_buddhaselect_name, item.getName());
        // The row index is the item's buddha id and column 0 picks the first image for it, so the
        // id must be a valid row of FoTangConstants.buddhaImageIds or this throws.
        holder.setImageResource(R.id.item_buddhaselect_image, FoTangConstants.buddhaImageIds[item.getBuddhaId()][0]);
    }

    @Override
    protected int getItemViewLayoutId(int position, GDBuddhaBean item) {
        // Every position uses the same layout.
        return R.layout.item_buddhaselect;
    }
}
