/*
 * Binds NewsBean records into item_news_wife rows: time, title, a tap target that opens
 * NewsDetail, and a strip of up to three pictures. The library calls getItemViewLayoutId and
 * convert, and each casts to NewsBean before delegating to getLayoutResId or bindItem. bindItem
 * chooses the strip height and which slots show from the bean's media count, and uses the logo
 * when there is no media. extractPicUrls gathers picture URLs from a media list, and
 * openImagePager starts ImagePagerActivity at a given index.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.Media;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.talk.ImagePagerActivity;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsPageAdapterWife extends SuperBaseAdapter {
    private static final String TAG = NewsPageAdapterWife.class.getSimpleName();
    Context context;
    /**
     * The same list object passed to the superclass, not a copy.
     */
    public List<NewsBean> beans = new ArrayList<>();
    public NewsPageAdapterWife(Context context, List data) {
        super(context, data);
        this.context = context;
        this.beans  = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindItem(holder,(NewsBean) item,position);
    }

    protected void bindItem(BaseViewHolder holder, final NewsBean data, int position) {

        try {
            holder.setText(R.id.tv_time, data.getPubTime());
            holder.setText(R.id.tv_title, data.getTitle());
            // Set on every bind so a recycled row opens the bean it now shows.
            holder.getView(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(context, NewsDetail.class);
                        // Same three extras and keys that NewsPageAdapter sends to NewsDetail.
                        intent.putExtra("sanskritSoundTypeId1", data.getId());
                        intent.putExtra("sanskritSoundTypeId2", data.getNewsTypeId());
                        intent.putExtra("name", data.getTitle());
                        context.startActivity(intent);
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }
                }
            });

            // Rows are recycled, so every branch below sets the strip height, the strip's
            // visibility and each slot it uses or hides. This keeps nothing over from an earlier
            // row.
            List<Media> medias = data.getMedias();
            final LinearLayout ll_container = (LinearLayout) holder.getView(R.id.ll_container);
            // The container's own params object is changed and set back so the new height is
            // applied.
            ViewGroup.LayoutParams layoutParams = ll_container.getLayoutParams();
            if (medias != null && medias.size() > 0){
                switch (medias.size()) {
                    // Three pictures use an 80dp strip with all three slots shown; four or more
                    // are shown like three, using the first three pictures.
                    case 3:
                    default:
                        // Indexes 0 to 2 are read here, and the cases for one and two media keep
                        // lists shorter than three out of this branch.
                        layoutParams.height = Utils.dpToPx(context, 80.0f);
                        ll_container.setLayoutParams(layoutParams);
                        ll_container.setVisibility(View.VISIBLE);

                        holder.setVisible(R.id.image1,true);
                        ImageLoadingManage.loadImage(medias.get(0).getPicUrl(),   (ImageView)holder.getView(R.id.image1));

                        holder.setVisible(R.id.image2,true);
                        ImageLoadingManage.loadImage(medias.get(1).getPicUrl(), (ImageView) holder.getView(R.id.image2));

                        holder.setVisible(R.id.image3,true);
                        ImageLoadingManage.loadImage(medias.get(2).getPicUrl(),  (ImageView)holder.getView(R.id.image3));

                        break;
                    // Two media: an 80dp strip with image1 and image2 filled and image3 hidden.
                    case 2:
                        layoutParams.height = Utils.dpToPx(context, 80.0f);
                        ll_container.setLayoutParams(layoutParams);

                        holder.setVisible(R.id.image1,true);
                        ImageLoadingManage.loadImage(medias.get(0).getPicUrl(),   (ImageView)holder.getView(R.id.image1));

                        ll_container.setVisibility(View.VISIBLE);

                        holder.setVisible(R.id.image2,true);
                        ImageLoadingManage.loadImage(medias.get(1).getPicUrl(),   (ImageView)holder.getView(R.id.image2));

                        holder.setVisible(R.id.image3,false);
                        break;
                    case 1:
                        // A single picture gets a 200dp strip, taller than the 80dp used for two
                        // or more.
                        layoutParams.height = Utils.dpToPx(context, 200.0f);
                        ll_container.setLayoutParams(layoutParams);

                        holder.setVisible(R.id.image1,true);
                        ImageLoadingManage.loadImage(medias.get(0).getPicUrl(),   (ImageView)holder.getView(R.id.image1));

                        ll_container.setVisibility(View.VISIBLE);

                        holder.setVisible(R.id.image2,false);
                        holder.setVisible(R.id.image3,false);
                        break;
                }
            }else {
                // No media: the strip is sized 200dp, as for one picture, and then filled from the
                // logo if the bean has one.
                layoutParams.height = Utils.dpToPx(context, 200.0f);
                ll_container.setLayoutParams(layoutParams);
                // TextUtils.isEmpty treats null and empty alike, and either hides image1 and the
                // whole strip.
                if (TextUtils.isEmpty(data.getLogoUrl())){
                    holder.setVisible(R.id.image1,false);
                    ll_container.setVisibility(View.GONE);
                }else {
                    holder.setVisible(R.id.image1,true);
                    ImageLoadingManage.loadImage(data.getLogoUrl(),   (ImageView)holder.getView(R.id.image1));

                    ll_container.setVisibility(View.VISIBLE);
                }
                    // Slots two and three are hidden whether or not the logo is shown.
                    holder.setVisible(R.id.image2,false);
                    holder.setVisible(R.id.image3,false);
            }
        } catch (Exception e) {
            // Exceptions during binding are reported, and views not yet reached keep what the
            // recycled row had.
            ExCatch.reportException(e);
        }
    }

    protected int getLayoutResId(int postion, NewsBean item) {
        // Every row uses item_news_wife.
        return R.layout.item_news_wife;
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutResId(position,(NewsBean) item);
    }

    /**
     * Returns each media's picture URL in list order, null entries included, or null when medias
     * is null or empty.
     */
    public List<String> extractPicUrls(List<Media> medias){

        List<String> picUrls = new ArrayList<>();

        if (medias != null && medias.size() != 0) {
            for (Media media : medias) {
                picUrls.add(media.getPicUrl());
            }
        }else {
            // An empty list is never returned, so callers must check for null instead.
            picUrls = null;
        }
        return picUrls;
    }
    /**
     * 图片浏览
     */
    protected void openImagePager(int imagePosition, ArrayList<String> urls2) {
        // Sends the URL list, the starting index and sanskritSoundTypeId1 set to 1 to
        // ImagePagerActivity.
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", imagePosition);
        intent.putExtra("sanskritSoundTypeId1", 1);
        context.startActivity(intent);
    }

    /**
     * Holder with ButterKnife bindings for the item_news_wife views, bound in its constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.image1)
        ImageView image1;
        @Bind(R.id.image2)
        ImageView image2;
        @Bind(R.id.image3)
        ImageView image3;
        @Bind(R.id.ll_bg)
        LinearLayout ll_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
