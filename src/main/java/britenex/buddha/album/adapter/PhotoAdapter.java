/*
 * Adapter for a grid of single media items: every cell uses the item_photo layout and shows the
 * item's thumbnail. convert and getItemViewLayoutId delegate to protected hooks that a subclass
 * can override to change the binding or the layout.
 */
package britenex.buddha.album.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class PhotoAdapter extends SuperBaseAdapter<MediasItem>{

    private Context context;

    public PhotoAdapter(Context context, List<MediasItem> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, MediasItem item) {
        return getPhotoItemLayout(position, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediasItem item, int position) {
        bindPhotoItem(holder, item, position);
    }

    protected void bindPhotoItem(BaseViewHolder holder, MediasItem item, int position) {
        // A failure while binding a thumbnail is reported through ExCatch instead of propagating
        // out of convert, so a single bad item does not stop the other cells from binding.
        try {
            ImageView img = holder.getView(R.id.album_img);
            ImageLoadingManage.getInstance().loadImageCropped(context, item.getThumbnailPath(), img, false);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    protected int getPhotoItemLayout(int position, MediasItem item) {
        return R.layout.item_photo;
    }
}
