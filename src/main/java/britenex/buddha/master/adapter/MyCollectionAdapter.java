/*
 * Binds Collection entries into a SuperBaseAdapter list that uses one row layout. The base class
 * asks getItemViewLayoutId and convert for each item. Both cast the untyped item to Collection and
 * delegate to protected methods that a subclass can override. bindCollection picks how the text is
 * rendered and which icon is shown from the item's type id, and formats the creation time through
 * RelativeDateFormat.getRelativeTime.
 */
package britenex.buddha.master.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.Collection;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.TextViewUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class MyCollectionAdapter extends SuperBaseAdapter {
    private Context context;

    /**
     * Items in the list must be Collection instances, or the casts in the two overrides throw
     * ClassCastException.
     */
    public MyCollectionAdapter(Context context, List mList) {
        super(context, mList);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getCollectionLayoutId(position, (Collection) item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindCollection(holder, (Collection) item, position);
    }

    protected void bindCollection(BaseViewHolder holder, Collection item, int position) {
        // Type 4 with text goes through TextViewUtil.setExpressionText, and type 4 without text
        // shows the picture_or_video string. Any other type has its contents parsed as HTML,
        // reduced to plain text and trimmed.
        if (item.getTypeId() == 4) {
            if (!TextUtils.isEmpty(item.getContents())) {
                TextViewUtil.setExpressionText((TextView) holder.getView(R.id.collection_content), item.getContents(), context);
            } else {
                holder.setText(R.id.collection_content, context.getString(R.string.picture_or_video));
            }
        } else {
            holder.setText(R.id.collection_content, Html.fromHtml(item.getContents()).toString().trim());
        }
        holder.setText(R.id.collection_time, RelativeDateFormat.getRelativeTime(context, item.getCreateTime()));
        // Icon by type id: 2 is icon_life, 3 is icon_news, 1 is icon_circle, and every other
        // value, 4 included, is icon_dynamic.
        if (item.getTypeId() == 2) {
            holder.setImageResource(R.id.collection_img, R.drawable.icon_life);
        } else if (item.getTypeId() == 3) {
            holder.setImageResource(R.id.collection_img, R.drawable.icon_news);
        } else if (item.getTypeId() == 1) {
            holder.setImageResource(R.id.collection_img, R.drawable.icon_circle);
        } else {
            holder.setImageResource(R.id.collection_img, R.drawable.icon_dynamic);
        }
    }

    /**
     * Always the same layout; kept as an overridable hook so a subclass can vary it per item.
     */
    protected int getCollectionLayoutId(int position, Collection item) {
        return R.layout.item_collection;
    }
}
