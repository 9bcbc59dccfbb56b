/*
 * Shows media buckets in a RecyclerView, one row per MediaBucketItem, with a check icon on the row
 * at selectedPosition and row taps passed to a MyItemClickListener. Row 0 is bound differently
 * from the rest: it shows the bucket's defaultBucketRes image and an empty description. Every
 * other row takes its thumbnail from its first media item and shows the item count. The caller
 * owns the selection, setting it through the constructor or setSelectedPosition, and the check
 * mark only moves when rows are bound again.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册列表adapter
 */
public class BucketAdapter extends RecyclerView.Adapter {



    /**
     * The constructor replaces this empty list with the caller's list itself, so later changes to
     * that list appear after the adapter is notified.
     */
    private List<MediaBucketItem> buckets = new ArrayList<>();
    private Context               context;
    /**
     * Adapter index of the row that gets the check icon; a value outside 0..size-1 checks no row.
     */
    private int                   selectedPosition;


    public BucketAdapter(Context context, int selectedPosition, List<MediaBucketItem> mBucketList) {
        this.buckets = mBucketList;
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so the root's layout_* attributes from the
        // XML are not applied.
        View view = View.inflate(context, R.layout.item_media_bucket_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Row 0 reads only defaultBucketRes and bucketName, so its mediasItemsList may be empty.
        if (position == 0) {
            ImageLoadingManage.loadGlideResourceImage(context,buckets.get(position).defaultBucketRes,viewHolder.photoView,R.drawable.default_image);
            viewHolder.nameView.setText(buckets.get(position).bucketName);
            viewHolder.mediaDesView.setText("");
        } else {
            // Every bucket past row 0 must hold at least one media item, or get(0) throws
            // IndexOutOfBoundsException.
            final MediasItem item = buckets.get(position).mediasItemsList.get(0);
            ImageLoadingManage.loadGlideImageWithPlaceholder(context, item.thumbnailPath, viewHolder.photoView,R.drawable.default_image);
            viewHolder.nameView.setText(buckets.get(position).bucketName);
            // The count is joined directly to the localized suffix, e.g. 12 items gives "12"
            // followed by the bucket_photoes string.
            viewHolder.mediaDesView.setText(buckets.get(position).mediasItemsList.size() + context.getString(R.string.bucket_photoes));
        }

        // Both branches set visibility because holders are recycled, and INVISIBLE keeps the
        // icon's space so rows stay aligned.
        if (position == selectedPosition) {
            viewHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkView.setVisibility(View.INVISIBLE);
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // taps; the media argument is always null here.
        viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(v,position,null);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return buckets.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        ImageView checkView;
        TextView  nameView;
        TextView  mediaDesView;
        LinearLayout contentView;
        public ViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.media_bucket_photo);
            checkView = (ImageView) itemView.findViewById(R.id.media_bucket_check);
            nameView = (TextView) itemView.findViewById(R.id.media_bucket_name);
            mediaDesView = (TextView) itemView.findViewById(R.id.media_bucket_media_des);
            contentView = (LinearLayout) itemView.findViewById(R.id.media_bucket_content);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not notify the adapter; the caller must trigger a rebind for the check icon to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    public interface MyItemClickListener {

        void onItemClick(View v, int position, MediasItem medias);

    }

    /**
     * While null, row taps are ignored.
     */
    MyItemClickListener itemClickListener;

    public void setItemClickListener(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MyItemClickListener getItemClickListener() {
        return itemClickListener;
    }
}
