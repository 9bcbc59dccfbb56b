/*
 * Binds wish entries (WishBean) to one row layout in a SuperBaseAdapter list. Each row gets a
 * trimmed creation time, a state marker shown only for status 2, the content text, and one of
 * three background images picked at random on each bind.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.R;
import britenex.buddha.entity.WishBean;
import britenex.buddha.exception.ExCatch;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;
import java.util.Random;

public class WishCenterAdapter extends SuperBaseAdapter {

    private Context context;
    private Random random;

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        convertWish(holder, (WishBean) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return layoutIdFor(position, (WishBean) item);
    }

    public WishCenterAdapter(Context context, List items) {
        super(context, items);
        this.context = context;
        random = new Random();
    }

    protected void convertWish(BaseViewHolder helper, WishBean item, int pos) {
        try {
            // Drops the first five and last three characters; a 19-character value keeps the
            // eleven from index 5 to 15. A null value or one shorter than 8 characters throws, the
            // catch reports it, and the row's later fields stay unset.
            helper.setText(R.id.item_time, item.getCreateTime().substring(5, item.getCreateTime().length() - 3));
            if(item.getStatus()==2){
                helper.setVisible(R.id.wish_center_state,true);
            }else {
                helper.setVisible(R.id.wish_center_state,false);
            }
            String content = item.getContents();
            helper.setText(R.id.item_content, !TextUtils.isEmpty(content) ? content : "");
            // Drawn anew on every bind, so a row scrolled away and back may show a different
            // background.
            int i = random.nextInt(3);
            if (i == 0) {
                helper.setBackgroundRes(R.id.item_wish_center_layout, R.mipmap.bless_type_bg1);
            } else if (i == 1) {
                helper.setBackgroundRes(R.id.item_wish_center_layout, R.mipmap.bless_type_bg2);
            } else {
                helper.setBackgroundRes(R.id.item_wish_center_layout, R.mipmap.bless_type_bg3);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    protected int layoutIdFor(int pos, WishBean item) {
        return R.layout.item_wish_center;
    }

}
