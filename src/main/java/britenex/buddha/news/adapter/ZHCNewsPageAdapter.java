/*
 * Binds ZHCNewsBean items into the item_news_3g layout: publish time, title and a logo image
 * loaded through ImageLoadingManage. Tapping the row background opens NewsDetail with the item's
 * id, news type id and title as extras. A one-time pre-draw listener on the title sets the content
 * view to a single line after the title has been laid out. The newsList field keeps the list
 * reference passed to the constructor.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.ZHCNewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.news.NewsDetail;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZHCNewsPageAdapter extends SuperBaseAdapter {
    public List<ZHCNewsBean> newsList=new ArrayList<>();
    Context context;
    public ZHCNewsPageAdapter(Context context, List datas){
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
     * The whole bind runs inside one try. An exception is reported through ExCatch, and the rest
     * of that row's binding is skipped.
     */
    protected void bindItem(final BaseViewHolder holder, final ZHCNewsBean data, final int position) {
        try {
            holder.setText(R.id.tv_time,data.getPubTime());
            ImageView imageView = holder.getView(R.id.image);
            ImageLoadingManage.loadImage(data.getLogoUrl(),imageView);
            holder.setText(R.id.tv_title,data.getTitle());
            // The listener waits until the title is measured, so getLineCount reflects the real
            // wrapping of this item's title.
            holder.getView(R.id.tv_title).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    TextView view = holder.getView(R.id.tv_title);
                    int line = view.getLineCount();
                    // Whether the title takes two or more lines or fewer, the content view ends up
                    // with one line.
                    if(line>=2){
                        TextView contentView = holder.getView(R.id.tv_content);
                        contentView.setLines(1);
                    }else {
                        TextView contentView = holder.getView(R.id.tv_content);
                        contentView.setLines(1);
                    }
                    // The listener removes itself so it runs once per registration. Returning
                    // false cancels this draw pass, so the new line setting applies on the next
                    // one.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
            holder.getView(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A failure to start the activity is reported through ExCatch instead of
                    // escaping the click handler.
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
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    protected int resolveLayoutId(int position, ZHCNewsBean data) {
        return R.layout.item_news_3g;
    }

    /**
     * Holds the same row views as fields through ButterKnife; bindItem reaches them through
     * BaseViewHolder.getView instead.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        ImageView imageView;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_comment)
        TextView tv_comment;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.ll_bg)
        LinearLayout ll_bg;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
