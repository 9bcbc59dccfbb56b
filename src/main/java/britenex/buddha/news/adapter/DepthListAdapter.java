/*
 * Binds DayPush records into rows of a SuperBaseAdapter list, all using the item_news_3g layout.
 * The library calls getItemViewLayoutId to pick the row layout and convert to fill it. Each casts
 * the raw item to DayPush and hands it to the typed getLayoutResId or bindItem. bindItem fills
 * date, picture and title, then adds a one-shot pre-draw listener on the title. The pushes field
 * is the same list object given to the superclass, so a change through either is seen by both.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DayPush;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.DateUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DepthListAdapter extends SuperBaseAdapter {
    private Context context;
    /**
     * The constructor replaces this with the caller's list, so the empty list it starts with is
     * discarded.
     */
    public List<DayPush> pushes = new ArrayList<>();
    public DepthListAdapter(Context context, List data) {
        super(context, data);
        this.context = context;
        // Keeps the reference passed to super, not a copy.
        this.pushes = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
         bindItem(holder,(DayPush) item,position);
    }

    /**
     * Any exception while binding is caught and reported through ExCatch.reportException, and
     * views not yet reached keep what a recycled row held.
     */
    protected void bindItem(final BaseViewHolder holder, DayPush data, int position) {
        try {
            // The creation time is parsed with DateUtil.FORMAT_SECOND and written back as
            // year-month-day in the device locale, so only the date shows.
            holder.setText(R.id.tv_time, DateUtil.convertDateFormat(data.getCreateTime(), DateUtil.FORMAT_SECOND, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
            ImageView imageView = (ImageView) holder.getView(R.id.image);
            // The path from getPicUrls is appended to a fixed host prefix, and
            // R.drawable.default_image is passed along with it.
            ImageLoadingManage.loadGlideImageWithError(context, "http://static.example/" + data.getPicUrls(), imageView, R.drawable.default_image);
            holder.setText(R.id.tv_title, data.getTitle());
            // A title's line count is only known after layout, so the check runs in a pre-draw
            // callback rather than right after setText.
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
                                    // Because the listener removes itself first, it runs once per
                                    // bind; returning false cancels this draw pass so the next one
                                    // draws with the content lines set.
                                    return false;
                                }
                            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        // Every row uses the same layout whatever its position or item.
        return getLayoutResId(position,(DayPush) item);
    }
    protected int getLayoutResId(int postion, DayPush item) {
        return R.layout.item_news_3g;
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
