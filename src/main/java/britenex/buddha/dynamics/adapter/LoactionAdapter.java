/*
 * Lists AMap PoiItem results as location choices, one row each. Each row shows the POI title and a
 * state icon that is visible only at selectedPosition. The selected index is set in the
 * constructor and changed through setSelectedPosition, and a click listener can be stored and read
 * back through the nested interface.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.dynamics.media.model.MediasItem;

import com.amap.api.services.core.PoiItem;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class LoactionAdapter extends SuperBaseAdapter
{
  /**
   * The same list handed to the base adapter; titles and the item count are read from it.
   */
  private List<PoiItem> poiItems = new ArrayList();
  private MyItemClickListener itemClickListener;
  private int selectedPosition;
  private Context               context;

  @Override
  protected void convert(BaseViewHolder helper, Object item, int position) {
    bindItem(helper, (PoiItem) item, position);
  }

  @Override
  protected int getItemViewLayoutId(int position, Object item) {
    return getLayoutIdFor(position, (PoiItem) item);
  }

  public LoactionAdapter( Context mContext,int selectedPosition,List<PoiItem> poiItems) {
    super(mContext, poiItems);
    this.poiItems=poiItems;
    this.context=mContext;
    this.selectedPosition=selectedPosition;
  }

  protected void bindItem(BaseViewHolder holder, PoiItem item, int position) {
    // Reads by position from the held list rather than the item argument; both come from the same
    // list.
    if (!TextUtils.isEmpty(this.poiItems.get(position).getTitle())) {
      holder.setText(R.id.location_name,this.poiItems.get(position).getTitle());
    }
    // Setting visibility in both branches clears the icon on recycled rows that are no longer
    // selected.
    if(position==selectedPosition){
      holder.setVisible(R.id.location_state,true);

    }else {
      holder.setVisible(R.id.location_state,false);

    }
  }
  protected int getLayoutIdFor(int i, PoiItem poiItem) {

    return R.layout.item_loaction_select;
  }

  @Override
  public int getItemCount() {
    return this.poiItems.size();
  }

  public int getSelectedPosition()
  {
    return selectedPosition;
  }
  /**
   * Only stores the index; rows show the change when they are next bound.
   */
  public void setSelectedPosition(int selectedPosition){
    this.selectedPosition=selectedPosition;
  }

    public void setItemClickListener(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MyItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public interface MyItemClickListener {
        void onItemClick(View v, int position, MediasItem item);
    }

    /**
     * Looks up the state icon, name and content views of a row layout by id.
     */
    private class ViewHolder
            extends RecyclerView.ViewHolder
    {
        View extraView;
        ImageView stateView;
        TextView nameView;
        View
                rootView;

        public ViewHolder(View viewItem)
        {
            super(viewItem);
            this.stateView = ((ImageView) viewItem.findViewById(R.id.location_state));
            this.nameView = ((TextView)viewItem.findViewById(R.id.location_name));
            this.rootView = viewItem.findViewById(R.id.loaction_content);
        }
    }
}
