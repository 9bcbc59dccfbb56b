/*
 * Binds NewsBean records into item_news_3g rows of a SuperBaseAdapter list and opens NewsDetail
 * when a row is tapped. The library calls getItemViewLayoutId and convert. Each casts the raw item
 * to NewsBean and delegates to getLayoutResId or bindItem. bindItem sets time, logo and title,
 * adds a one-shot pre-draw listener on the title, and attaches the tap handler to ll_bg. The beans
 * field is the same list object given to the superclass.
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
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.news.NewsDetail;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsPageAdapter extends SuperBaseAdapter {
    Context context;
    public List<NewsBean> beans = new ArrayList<>();

    public NewsPageAdapter(Context context, List data) {
        super(context, data);

        this.context = context;
        // Keeps the caller's list itself rather than a copy, shared with the superclass.
        this.beans = data;

    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindItem(holder, (NewsBean) item, position);
    }

    protected void bindItem(final BaseViewHolder holder, final NewsBean data, int position) {

        try {
            // The publish time is shown as the bean supplies it, with no reformatting.
            holder.setText(R.id.tv_time, data.getPubTime());
            ImageView imageView = (ImageView) holder.getView(R.id.image);

            // The logo URL is used as given, with no host prefix added.
            ImageLoadingManage.loadImage(data.getLogoUrl(), imageView);
            holder.setText(R.id.tv_title, data.getTitle());
            // The title's line count exists only after layout, hence the pre-draw callback instead
            // of a check right after setText.
            holder.getView(R.id.tv_title).getViewTreeObserver().
                    addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    int lineCount = ((TextView) holder.getView(R.id.tv_title)).getLineCount();
                                    if (lineCount >= 2) {
                                        ((TextView) holder.getView(R.id.tv_content)).setLines(1);
                                    } else {
                                        ((TextView) holder.getView(R.id.tv_content)).setLines(1);
                                    }
                                    //观察者不使用时移除监听
                                    holder.getView(R.id.tv_title).getViewTreeObserver().removeOnPreDrawListener(this);
                                    // After removing itself the listener returns false, which
                                    // cancels this draw pass; the next pass runs without the
                                    // listener.
                                    return false;
                                }
                            });
            // The handler is replaced on each bind, so a recycled row opens the bean it shows now;
            // it captures data, which is why that parameter is final.
            holder.getView(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Passes the bean id, its news type id and the title under the same three
                        // keys NewsDetailAdapter uses.
                        Intent intent = new Intent(context, NewsDetail.class);
                        intent.putExtra("sanskritSoundTypeId1", data.getId());
                        intent.putExtra("sanskritSoundTypeId2", data.getNewsTypeId());
                        intent.putExtra("name", data.getTitle());
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // If starting the screen fails, the error is reported and the tap has no
                        // other effect.
                        ExCatch.reportException(e);
                    }

                }
            });
        } catch (Exception e) {
            // Errors while binding are reported, and views not yet reached keep the values from
            // the recycled row.
            ExCatch.reportException(e);
        }
    }

    protected int getLayoutResId(int position, NewsBean data) {
        // One fixed layout for every row, whatever the position or bean.
        return R.layout.item_news_3g;
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutResId(position, (NewsBean) item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_comment)
        TextView tv_comment;
        @Bind(R.id.image)
        ImageView imageView;
        @Bind(R.id.ll_bg)
        LinearLayout ll_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
