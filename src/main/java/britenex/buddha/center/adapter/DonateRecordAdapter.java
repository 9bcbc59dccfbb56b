/*
 * Binds each donation record to a row of item_donate_notes_content: an avatar loaded from an image
 * code, the item info, the wish text, a creation time formatted by RelativeDateFormat, and the
 * amount. The untyped convert and getItemViewLayoutId overrides cast each row to
 * DonateDetailListBean and forward to convertItem and getItemLayout. getTypeName maps numeric
 * codes to string resources, with recharge as the fallback.
 */
package britenex.buddha.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DonateDetailListBean;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 功能：捐资记录
 *
 */
public class DonateRecordAdapter extends SuperBaseAdapter {
    /**
     * Kept for image loading, string lookups and relative date formatting.
     */
    private Context context;

    public DonateRecordAdapter(Context context, List list) {
        super(context, list);
        this.context = context;
    }

    protected void convertItem(BaseViewHolder helper, DonateDetailListBean item, int position) {
        try {
            //头像
            ImageView mImg = helper.getView(R.id.item_notes_content_img);
            // The loader gets the face image code rather than a full URL, along with default_image
            // as its drawable argument.
            ImageLoadingManage.loadImageWithUrlPrefix(context, item.getFaceImageCode(), mImg, R.drawable.default_image);
            // Empty info and empty wish text are both written as empty strings, so a recycled row
            // drops the previous record's values.
            if (!TextUtils.isEmpty(item.getConsumeItemInfo())) {
                helper.setText(R.id.item_notes_content_name, item.getConsumeItemInfo());
            } else {
                helper.setText(R.id.item_notes_content_name, "");
            }

            if (!TextUtils.isEmpty(item.getWishContent())) {
                helper.setText(R.id.item_notes_content_detail, item.getWishContent());
            } else {
                helper.setText(R.id.item_notes_content_detail, "");
            }
            // The context is passed so the relative wording can come from resources.
            helper.setText(R.id.item_notes_content_time, RelativeDateFormat.formatRelativeDateString(context, item.getCreateTime()) );
            // The amount is divided by 100 and the quan string is appended with no space, so a
            // stored 500 becomes 5 before it.
            helper.setText(R.id.item_notes_price, item.getConsumeMoney() / 100 + context.getString(R.string.quan));
        } catch (Exception e) {
            // Any failure is only printed, and the row keeps whatever views were set before it.
            e.printStackTrace();
        }
    }

    protected int getItemLayout(int position, DonateDetailListBean item) {
        return R.layout.item_donate_notes_content;
    }


    /**
     * Returns the recharge string for code 1 and for any code without a case, such as 999. Codes
     * 100 through 400 each map to their own resource.
     */
    private String getTypeName(int num) {
        String name = context.getString(R.string.recharge);
        switch (num) {
            case 1:
                name = context.getString(R.string.recharge);
                break;
            case 100:
                name = context.getString(R.string.gongping_xiang);
                break;
            case 101:
                name = context.getString(R.string.gongping_hua);
                break;
            case 102:
                name = context.getString(R.string.gongping_guo);
                break;
            case 200:
                name = context.getString(R.string.fangsheng_niqiu);
                break;
            case 201:
                name = context.getString(R.string.fangsheng_jiayu);
                break;
            case 202:
                name = context.getString(R.string.fangsheng_jinli);
                break;
            case 300:
                name = context.getString(R.string.shanyuan_yishan);
                break;
            case 301:
                name = context.getString(R.string.fangsheng_siyuan);
                break;
            case 302:
                name = context.getString(R.string.fangsheng_yigong);
                break;
            case 303:
                name = context.getString(R.string.fangsheng_zhuyang);
                break;
            case 304:
                name = context.getString(R.string.fangsheng_dashang);
                break;
            case 400:
                name = context.getString(R.string.fangsheng_gongdeng_kys);
                break;
        }

        return name;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // The cast is unchecked, so every list item must be a DonateDetailListBean.
        convertItem(helper, (DonateDetailListBean) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        // Every row uses the same layout regardless of position.
        return getItemLayout(position, (DonateDetailListBean) item);
    }
}
