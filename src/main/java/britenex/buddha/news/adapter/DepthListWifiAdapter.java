/*
 * Binds DayPush records into item_depth_list rows showing title, click total, date and picture.
 * The library asks getItemViewLayoutId for the layout and calls convert to fill the row. Each of
 * them casts the item to DayPush before delegating to the typed methods.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DayPush;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.DateUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class DepthListWifiAdapter extends SuperBaseAdapter {
    private Context context;
    public DepthListWifiAdapter(Context context, List data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindItem(holder,(DayPush) item,position);
    }

    protected void bindItem(BaseViewHolder holder, DayPush data, int position) {
        try {
            holder.setText(R.id.item_life_title,  data.getTitle());
            // Appending an empty string turns the numeric total into text, so it is not passed to
            // setText as a number.
            holder.setText(R.id.item_life_num, data.getTotalClick()+"");
            // The creation time is reformatted from DateUtil.FORMAT_SECOND to yyyy-MM-dd in the
            // default locale.
            holder.setText(R.id.item_life_time, DateUtil.convertDateFormat(data.getCreateTime(),DateUtil.FORMAT_SECOND,  new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
            ImageView imageView = (ImageView) holder.getView(R.id.item_life_image);
            ImageLoadingManage.loadGlideImageWithError(context,  "http://static.example/" + data.getPicUrls(), imageView, R.drawable.default_image);
        } catch (Exception e) {
            // A failed bind is reported rather than rethrown, so one bad record does not stop the
            // list from drawing.
            ExCatch.reportException(e);
        }
    }

    protected int getLayoutResId(int postion, DayPush item) {
        return R.layout.item_depth_list;
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutResId(position,(DayPush) item);
    }
}
