/*
 * Binds ZHCNewsBean items into the item_news_wife layout: time, title, and up to three image slots
 * in a container whose height depends on the picture count. Tapping the row opens NewsDetail with
 * the item's id, type id and title. Items with media show their picture URLs. Items without media
 * fall back to the logo URL, and the container is hidden when that URL is empty. getPicUrls turns
 * media into a URL list, and openImagePager starts ImagePagerActivity at a given index with such a
 * list.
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
import britenex.buddha.entity.ZHCNewsBean;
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

public class ZHCNewsPageAdapterWife extends SuperBaseAdapter {
    public List<ZHCNewsBean> newsList=new ArrayList<>();
    Context context;
    private static final String TAG="NewsPageAdapterWife";
    public ZHCNewsPageAdapterWife(Context context, List datas){
        super(context, datas);
        this.context=context;
        this.newsList=datas;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object data, int position) {
        bindItem(holder, (ZHCNewsBean) data, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return resolveLayoutId(position, (ZHCNewsBean) item);
    }

    /**
     * Any exception while binding is reported through ExCatch, and the rest of that row's binding
     * is skipped.
     */
    protected void bindItem(final BaseViewHolder holder, final ZHCNewsBean data, int position) {
        try {
            holder.setText(R.id.tv_time, data.getPubTime());
            holder.setText(R.id.tv_title, data.getTitle());
            holder.getView(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(context, NewsDetail.class);
                        intent.putExtra("sanskritSoundTypeId1", data.getId());
                        intent.putExtra("sanskritSoundTypeId2", data.getNewsTypeId());
                        intent.putExtra("name", data.getTitle());
                        context.startActivity(intent);
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }
                }
            });
            // The media count picks the layout: one picture gets a tall slot, and two or more
            // share a short row.
            List<Media> medias = data.getMedias();
            LinearLayout container = holder.getView(R.id.ll_container);
            // The container's params are edited and set back, so its new height takes effect.
            ViewGroup.LayoutParams params = container.getLayoutParams();
            int height = 0;
            if (medias != null && medias.size() > 0) {
                // Four or more media are shown like three, using the first three pictures.
                switch (medias.size()) {
                    // A single picture is shown 200 dp tall in slot one, and slots two and three
                    // are hidden.
                    case 1:
                        height = Utils.dpToPx(context, 200);
                        params.height = height;
                        container.setLayoutParams(params);
                        holder.setVisible(R.id.image1,true);
                        ImageLoadingManage.loadImage(medias.get(0).getPicUrl(),holder.getView(R.id.image1));
                        container.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.image2,false);
                        holder.setVisible(R.id.image3,false);
                        break;
                    // Two pictures fill slots one and two in an 80 dp row, and slot three is
                    // hidden.
                    case 2:
                        height = Utils.dpToPx(context, 80);
                        params.height = height;
                        container.setLayoutParams(params);
                        holder.setVisible(R.id.image1,true);
                        ImageLoadingManage.loadImage(medias.get(0).getPicUrl(),holder.getView(R.id.image1));
                        container.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.image2,true);
                        ImageLoadingManage.loadImage(medias.get(1).getPicUrl(),holder.getView(R.id.image2));
                        holder.setVisible(R.id.image3,false);
                        break;
                    // For example, five media load the pictures at indexes 0, 1 and 2 into the
                    // three slots, with an 80 dp row.
                    case 3:
                    default:
                        height = Utils.dpToPx(context, 80);
                        params.height = height;
                        container.setLayoutParams(params);
                        container.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.image1,true);
                        ImageLoadingManage.loadImage(medias.get(0).getPicUrl(),holder.getView(R.id.image1));
                        holder.setVisible(R.id.image2,true);
                        ImageLoadingManage.loadImage(medias.get(1).getPicUrl(),holder.getView(R.id.image2));
                        holder.setVisible(R.id.image3,true);
                        ImageLoadingManage.loadImage(medias.get(2).getPicUrl(),holder.getView(R.id.image3));
                        break;
                }
            } else {
                // Without media, the container is sized for one 200 dp picture even in the case
                // where it is then hidden.
                height = Utils.dpToPx(context, 200);
                params.height = height;
                container.setLayoutParams(params);
                // TextUtils.isEmpty treats both null and "" as empty, so either one hides slot one
                // and the whole container.
                if (TextUtils.isEmpty(data.getLogoUrl())) {
                    holder.setVisible(R.id.image1,false);
                    container.setVisibility(View.GONE);
                } else {
                    holder.setVisible(R.id.image1,true);
                    ImageLoadingManage.loadImage(data.getLogoUrl(),holder.getView(R.id.image1));
                    container.setVisibility(View.VISIBLE);
                }
                // Each branch sets the visibility of all three slots, so what is shown depends
                // only on the current item.
                holder.setVisible(R.id.image2,false);
                holder.setVisible(R.id.image3,false);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    protected int resolveLayoutId(int position, ZHCNewsBean data) {
        return R.layout.item_news_wife;
    }

    /**
     * Returns null, not an empty list, for null or empty media. Otherwise it returns one URL per
     * media item in order, all of them; four media give four URLs.
     */
    public List<String> getPicUrls(List<Media> medias){
        List<String> stringList = new ArrayList<>();
        if(medias == null || medias.size() == 0){
          stringList = null;
        }else {
            for(Media media : medias){
                stringList.add(media.getPicUrl());
            }
        }
        return stringList;
    }

    /**
     * Starts ImagePagerActivity with the URL list, the index to open first, and a fixed value of 1
     * under "sanskritSoundTypeId1".
     */
    protected void openImagePager(int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        intent.putExtra("sanskritSoundTypeId1", 1);
        context.startActivity(intent);
    }

    /**
     * Holds the row views as fields through ButterKnife; bindItem reaches them through
     * BaseViewHolder.getView instead.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_bg)
        LinearLayout ll_bg;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_time)
        TextView  tv_time;
        @Bind(R.id.image1)
        ImageView image1;
        @Bind(R.id.image2)
        ImageView image2;
        @Bind(R.id.image3)
        ImageView image3;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
