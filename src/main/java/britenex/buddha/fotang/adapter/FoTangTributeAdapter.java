/*
 * Recycler adapter that lists tribute offerings, each row showing an image, a name and a cost, and
 * reports row taps to a listener. Data comes from the constructor or from setTributes, which
 * refreshes the whole list. Each bind looks up the bean by position and wires a click listener
 * that holds that bean. The adapter also stores a list of image views with a mode, and a selected
 * position, for callers to read back.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class FoTangTributeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "FoTangTributeAdapter";
    private final Context context;
    /**
     * May be null; getItemCount then reports 0.
     */
    private List<TributeBean> tributes;

    public void setItemClickListener(MOtemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    MOtemClickListener  itemClickListener;

    public FoTangTributeAdapter(Context context,    List<TributeBean> tributes) {
        this.context = context;
        this.tributes = tributes;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout params are not resolved
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.item_fotang_tribute, null);
        return new MyViewHold(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHold hold = (MyViewHold) holder;
        final TributeBean bean = tributes.get(position);
        // The listener is set anew on every bind, so a recycled row reports the bean at its
        // current position, not one from an earlier bind.
        hold.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setItemClickListener is called are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onTributeClick(bean);
                    if (bean.getTributeTypeId() == 1) {
                    }

                    if (bean.getTributeTypeId() == 3) {
                    }

                    if (bean.getTributeTypeId() == 4) {
                    }
                }
            }
        });

        Utils.setFoTangImage(bean.getId(),hold.iv_tribute);
        hold.tv_name.setText(bean.getName());
        // Price is kept in hundredths. Zero or below shows the free label. Otherwise the price is
        // integer-divided by 100, so 250 shows 2 followed by the quan string.
        if (bean.getPrice() <= 0 ) {
            hold.ll_merit.setVisibility(View.VISIBLE);
            hold.noMerit.setVisibility(View.GONE);
            hold.tv_merit.setText(context.getString(R.string.mian_fei));
        }else {
            hold.ll_merit.setVisibility(View.VISIBLE);
            hold.noMerit.setVisibility(View.GONE);
            hold.tv_merit.setText(bean.getPrice()/100  +context.getString(R.string.quan));
        }
    }

    public void setTributes(List<TributeBean> tributes) {
        this.tributes = tributes;
        notifyDataSetChanged();
    }
    class MyViewHold extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_gongping)
        ImageView iv_tribute;
        @Bind(R.id.ll_merit)
        View ll_merit;
        @Bind(R.id.tribute_name)
        TextView tv_name;
        @Bind(R.id.tv_merit)
        TextView tv_merit;
        @Bind(R.id.ll_item)
        LinearLayout ll_item;
        @Bind(R.id.view)
        View noMerit;
        public MyViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

    private List<ImageView> imageViews = new ArrayList<>();
    private int mode;
    /**
     * Replaces rather than appends: earlier views are cleared before the new ones are copied in.
     */
    public void bindImages(final int mode,ImageView... imageViews){
        this.imageViews.clear();
        for (ImageView imageView : imageViews) {
            this.imageViews.add(imageView);
        }
        this.mode = mode;
    }
    public List<ImageView> getImageViews() {
        return imageViews;
    }
    public interface MOtemClickListener{
        void onTributeClick(TributeBean bean);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return tributes == null ? 0 : tributes.size();
    }

    /**
     * Defaults to 0 until setSelectedPosition is called; binding does not read it.
     */
    private int selectedPosition;

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


}
