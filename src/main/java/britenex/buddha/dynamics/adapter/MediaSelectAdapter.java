/*
 * Shows a list of media thumbnails with a selection checkbox and a numbered badge, and keeps the
 * selection in a list it shares with its caller. onBindViewHolder picks an image path, switches
 * between overlay and checkbox by mediaType, and asks isSelected and getSelectionNumber how to
 * draw the badge. Clicks go only to MyItemClickListener. Selection changes are made through
 * selectItem and deselectItem. None of the mutators call a notify method, so the caller must
 * refresh the list after changing items or the selection.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class MediaSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list being displayed. The constructor and setItems store the caller's list itself, and
     * getItemCount reads its size live.
     */
    List<MediasItem> items = new ArrayList<>();
    private Context context;
    /**
     * Selection in the order items were picked; that order gives each badge its number. The
     * constructor and setSelectedItems store the caller's list, and getSelectedItems hands it
     * back, so both sides see the same changes.
     */
    private List<MediasItem> selectedItems = new ArrayList<>();
    private int maxSelectCount = 9;
    MyItemClickListener itemClickListener;

    public MediaSelectAdapter(Context context, List<MediasItem> selectedItems, List<MediasItem> items, int maxSelectCount) {
        this.items = items;
        this.context = context;
        this.selectedItems = selectedItems;
        this.maxSelectCount = maxSelectCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return newViewHolder(parent, viewType);
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType){

        // Inflated with no parent, so a new row view is built each time RecyclerView asks for a
        // holder.
        View view = View.inflate(context, R.layout.item_media_list, null);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder)holder;

       // An existing thumbnail file wins. Otherwise a mediaType 1 item loads its media file
       // directly, and any other type still passes the missing thumbnail path, so the loader falls
       // back to default_image. Example: a mediaType 1 item with no thumbnail file loads
       // mediaPath.
       String imageUrl;
       if (FileUtil.fileExists(items.get(position).thumbnailPath) ){
           imageUrl =items.get(position).thumbnailPath;
       }else if (items.get(position).mediaType == 1){
           imageUrl =items.get(position).mediaPath;
       }else {
           imageUrl =items.get(position).thumbnailPath;
       }
        ImageLoadingManage.loadGlideImageWithError(context,imageUrl,viewHolder.thumbnailView, R.drawable.default_image);

        // Only mediaType 1 rows show the checkbox. Every other type gets the overlay and no
        // checkbox, though its badge below can still appear if it is selected.
        if (items.get(position).mediaType == 1) {
            viewHolder.overlayView.setVisibility(View.GONE);
            viewHolder.checkboxView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.overlayView.setVisibility(View.VISIBLE);
            viewHolder.checkboxView.setVisibility(View.GONE);
        }

        // Selection is matched by itemId, not by object identity. The badge shows the item's
        // 1-based rank in selectedItems.
        if (isSelected(items.get(position))) {
            viewHolder.checkboxView.setImageResource(R.drawable.icon_photo_selected);
            viewHolder.numberView.setVisibility(View.VISIBLE);
            viewHolder.numberView.setText(String.valueOf(getSelectionNumber(position)));
        } else {
            viewHolder.checkboxView.setImageResource(R.drawable.icon_photo_unselected);
            viewHolder.numberView.setVisibility(View.GONE);
        }

        // The listener field is read at click time, so one set after binding still receives
        // clicks; while it is null, clicks do nothing.
        viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemClick(v, position, items.get(position));
            }
        });
    }

    // 1-based order of the item within the selection; 1 when not found
    private int getSelectionNumber(int position){
        // Example: with selected ids [a, b, c], an item with id b gives 2. It is only called after
        // isSelected matched, so the fallback 1 is not shown there.
        int selections = 1;
        for (int i=0;i<selectedItems.size();i++){
           if (selectedItems.get(i).itemId.equals(items.get(position).itemId)){
               selections = i+1;
               break;
           }
        }

        return selections;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnailView;
        ImageView overlayView;
        ImageView checkboxView;
        RelativeLayout contentView;
        TextView numberView;


        public ViewHolder(View view) {

            super(view);
            thumbnailView = (ImageView) view.findViewById(R.id.media_thumbnail);
            overlayView = (ImageView) view.findViewById(R.id.media_overlay);
            checkboxView = (ImageView) view.findViewById(R.id.media_checkbox);
            contentView = (RelativeLayout) view.findViewById(R.id.media_content);
            numberView = (TextView) view.findViewById(R.id.item_media_numbers);
        }
    }

    public boolean hasSelectedItems() {
        return selectedItems.size() > 0;
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Compares itemId with equals against every selected item; a null argument is simply not
     * selected.
     */
    public boolean isSelected(MediasItem selectItem){

        if (selectItem == null ) return false;
        for (MediasItem item : selectedItems) {
            if (item.itemId.equals(selectItem.itemId)) return true;
        }
        return false;
    }

    public void setItems(List<MediasItem> items){
        this.items = items;
    }

    /**
     * contains and remove rely on MediasItem's equals, while isSelected compares itemId. A
     * duplicate is not added a second time.
     */
    public void selectItem(MediasItem item){
        if (!selectedItems.contains(item)) {
            selectedItems.add(item);
        }
    }
    public void deselectItem(MediasItem item){
        if(selectedItems.contains(item)) {
            selectedItems.remove(item);
        }
    }

    public List<MediasItem> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(List<MediasItem> selectedItems){
        this.selectedItems = selectedItems;
    }

    public void setItemClickListener(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MyItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Sets the same field as setItemClickListener; the two are interchangeable.
     */
    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the clicked view, the adapter position captured at bind time, and the item at that
     * position.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int postion, MediasItem model);
    }
}
