/*
 * Adapter for a list of albums: every row uses the item_album layout and shows a cover thumbnail,
 * the album's name and its item count. The base adapter asks getItemViewLayoutId and convert about
 * each position. Both delegate to protected hooks that a subclass can override to change the
 * layout or the binding.
 */
package britenex.buddha.album.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class AlbumAdapter extends SuperBaseAdapter<MediaBucketItem> {

    private Context context;
    private final static String TAG = "AlbumAdapter";

    public AlbumAdapter(Context context, List<MediaBucketItem> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, MediaBucketItem item) {
        return getAlbumItemLayout(position, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaBucketItem item, int position) {
        bindAlbumItem(holder, item, position);
    }

    protected void bindAlbumItem(BaseViewHolder holder, MediaBucketItem item, int position) {
        ImageView img = holder.getView(R.id.photo_img);
        // The cover is the thumbnail of the bucket's first media item, so each bucket is expected
        // to hold at least one item.
        ImageLoadingManage.getInstance().loadImageCropped(context, item.getMediasItemsList().get(0).getThumbnailPath(), img, false);
        holder
                .setText(R.id.photo_name, item.getBucketName())
                .setText(R.id.photo_num, item.getCount()+"");
    }

    protected int getAlbumItemLayout(int position, MediaBucketItem item) {
        return R.layout.item_album;
    }
}
