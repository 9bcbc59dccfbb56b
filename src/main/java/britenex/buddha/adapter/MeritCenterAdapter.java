/*
 * Shows merit entries in a RecyclerView as a ranking. Each row shows an avatar, name, sex icon,
 * merit value and a rank badge, plus a link that opens that user's center. The rank comes only
 * from the row position, so the list order is the displayed rank. setMerits replaces the whole
 * list and refreshes it.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.MeritBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.Utils;

import java.util.List;

public class MeritCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; null counts as zero items.
     */
    private List<MeritBean> merits;
    Context context;

    public MeritCenterAdapter(Context context, List<MeritBean> merits) {
        this.merits = merits;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The only view type, inflated without a parent.
        View view = View.inflate(context, R.layout.item_merit_center, null);
        return new ViewHold(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            // onCreateViewHolder only creates ViewHold, so this cast matches.
            ViewHold viewHold = (ViewHold) holder;
            final MeritBean bean = merits.get(position);
            viewHold.sexImage.setImageResource(SexUtil.getSexIcon(bean.getSex()));
            // Positions 0 to 2 get medal drawables with their text cleared, since a recycled row
            // may still hold a number. Later rows show the 1-based rank, so position 3 shows "4"
            // on a plain shape.
            switch (position) {
                case 0:
                    viewHold.typeText.setText("");
                    viewHold.typeText.setBackgroundResource(R.drawable.merit_one);
                    break;
                case 1:
                    viewHold.typeText.setText("");
                    viewHold.typeText.setBackgroundResource(R.drawable.merit_two);
                    break;
                case 2:
                    viewHold.typeText.setText("");
                    viewHold.typeText.setBackgroundResource(R.drawable.merit_three);
                    break;
                default:
                    viewHold.typeText.setText(position + 1 + "");
                    viewHold.typeText.setBackgroundResource(R.drawable.shape_ffccad52_ffff);
                    break;
            }
            // Appending the empty string makes setText receive text instead of a resource id,
            // whatever type the getters return.
            viewHold.nameText.setText(bean.getName() + "");
            viewHold.valueText.setText(bean.getMeritValue() + "");
            ImageLoadingManage.loadImage(bean.getFaceImageUrl(), viewHold.avatarImage);
            // Set again on every bind so that a recycled row opens the user it now shows.
            viewHold.gotoCenterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startUserCenter(context, bean.getCode());
                }
            });
        }catch (Exception ex){
            // A failure is reported, and the row may stay partly bound.
            ExCatch.reportException(ex);
        }
    }

    public void setMerits(List<MeritBean> merits) {
        // Replaces the list wholesale; null shows an empty list.
        this.merits = merits;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return merits == null ? 0 : merits.size();
    }

    class ViewHold extends RecyclerView.ViewHolder {
        ImageView avatarImage;
        TextView nameText;
        ImageView sexImage;
        TextView valueText;
        TextView typeText;
        View gotoCenterView;

        public ViewHold(View view) {
            super(view);
            avatarImage = (ImageView) view.findViewById(R.id.roundImage);
            nameText = (TextView) view.findViewById(R.id.tv_item_merit_name);
            sexImage = (ImageView) view.findViewById(R.id.iv_sex);
            valueText = (TextView) view.findViewById(R.id.tv_item_merit_value);
            typeText = (TextView) view.findViewById(R.id.iv_type);
            gotoCenterView = view.findViewById(R.id.ll_goto_center);
        }
    }
}
