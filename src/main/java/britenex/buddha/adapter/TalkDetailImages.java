/*
 * Shows a talk's images in a RecyclerView, loading each URL into a row's ImageView through
 * ImageLoadingManage. When imageSize is positive, every image is resized at bind time to a square
 * of that many dp; otherwise the layout's size stays. A tap passes the whole URL list and the
 * tapped index to ImagePagerActivity.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import britenex.buddha.R;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.talk.ImagePagerActivity;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;

/**
 * 功能简述 说说的图片
 */

public class TalkDetailImages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list read by getItemCount, onBindViewHolder and openImagePager; null is allowed and
     * gives zero rows.
     */
    ArrayList<String> imageUrls;
    private Context context;


    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.talk_Detail_iv);
        }
    }

    /**
     * Edge length in dp; zero or less leaves the inflated size untouched.
     */
    private int imageSize = 0;
    public TalkDetailImages(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }
    public TalkDetailImages(Context context, ArrayList<String> imageUrls,int imageSize) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.imageSize = imageSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = View.inflate(context, R.layout.shuoshuodetail_image, null);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        if(imageSize>0){
            // The cast requires the image view's parent in the row layout to be a LinearLayout;
            // setting the params back applies the new size.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewholder.imageView.getLayoutParams();
            params.width = Utils.dpToPx(context,imageSize);
            params.height = Utils.dpToPx(context,imageSize);
            viewholder.imageView.setLayoutParams(params);
        }
        ImageLoadingManage.loadImage(imageUrls.get(position), viewholder.imageView);
        viewholder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openImagePager(position, imageUrls);
            }
        });
    }

    protected void openImagePager(int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The list travels as a Serializable ArrayList extra next to the index, so the pager gets
        // every URL, not just the tapped one.
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }
}
