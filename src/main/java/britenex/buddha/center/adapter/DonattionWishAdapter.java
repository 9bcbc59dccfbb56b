/*
 * Binds each blessing phrase string to the item_wish_content view of item_donation_wish_content.
 * Each untyped row is cast to String and forwarded to convertItem and getItemLayout.
 */
package britenex.buddha.center.adapter;

import android.content.Context;

import britenex.buddha.R;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 功能：随喜列表 的祝福词 列表
 *
 */
public class DonattionWishAdapter extends SuperBaseAdapter {
    private Context context;

    public DonattionWishAdapter(Context context, List list) {
        super(context, list);
        this.context = context;
    }

    protected void convertItem(BaseViewHolder helper, String item, int position) {
        try {
            // A failed bind is only printed.
            helper.setText(R.id.item_wish_content, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected int getItemLayout(int position, String item) {
        return R.layout.item_donation_wish_content;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // Items must be Strings, and anything else throws ClassCastException.
        convertItem(helper, (String) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        // Every row uses the same layout.
        return getItemLayout(position, (String) item);
    }
}
