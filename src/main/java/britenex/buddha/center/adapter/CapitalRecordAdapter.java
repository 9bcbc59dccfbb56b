/*
 * Binds each capital-change record to a row of item_capital_record, showing its item info, its
 * creation time reduced to day format, and a signed amount whose color depends on its direction.
 * The untyped convert and getItemViewLayoutId overrides cast each row to CapitalRecordBean and
 * forward to convertItem and getItemLayout. getTypeName maps numeric codes to string resources.
 */
package britenex.buddha.center.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import britenex.buddha.R;
import britenex.buddha.entity.CapitalRecordBean;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.TextViewUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 功能：资金变动记录
 *
 */
public class CapitalRecordAdapter extends SuperBaseAdapter {
    /**
     * Kept for string and color lookups while rows are bound.
     */
    private Context context;

    public CapitalRecordAdapter(Context context, List list) {
        super(context, list);
        this.context = context;
    }

    /**
     * Empty item info is written as an empty string, so a recycled row never keeps an earlier
     * record's text.
     */
    protected void convertItem(BaseViewHolder helper, CapitalRecordBean item, int position) {
        try {
            if (!TextUtils.isEmpty(item.getConsumeItemInfo())) {
                helper.setText(R.id.item_record_type_name, item.getConsumeItemInfo());
            } else {
                helper.setText(R.id.item_record_type_name, "");
            }
            // Reparses createTime from the FORMAT_SECOND pattern and rewrites it in the FORMAT_DAY
            // pattern.
            helper.setText(R.id.item_record_time, DateUtil.convertDateFormat(item.getCreateTime(), DateUtil.FORMAT_SECOND, DateUtil.FORMAT_DAY));
            // A type id of zero or below counts as incoming and gets "+ ", and anything above gets
            // "- ". The amount is divided by 100, so type 0 with 1000 starts "+ 10 " before the
            // quan string.
            String Numbers = (item.getConsumeTypeId() <= 0 ? "+ " : "- ") + String.valueOf(item.getConsumeMoney() / 100) + " " + context.getString(R.string.quan);
            // Repeats the sign test, so incoming rows are red and outgoing rows use
            // color_ffccad52, with the span covering the whole string.
            if (item.getConsumeTypeId() <= 0) {
                helper.setText(R.id.item_record_numbers, TextViewUtil.applyColorSpan(Numbers, 0,
                        Numbers.length(), ContextCompat.getColor(context, R.color.red)));
            } else {
                helper.setText(R.id.item_record_numbers, TextViewUtil.applyColorSpan(Numbers, 0,
                        Numbers.length(), ContextCompat.getColor(context, R.color.color_ffccad52)));
            }
        } catch (Exception e) {
            // Any failure is only printed, and the row keeps whatever views were set before it.
            e.printStackTrace();
        }
    }

    protected int getItemLayout(int position, CapitalRecordBean item) {
        return R.layout.item_capital_record;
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
        // The cast is unchecked, so every list item must be a CapitalRecordBean or a
        // ClassCastException is thrown.
        convertItem(helper, (CapitalRecordBean) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        // Every row uses the same layout regardless of position.
        return getItemLayout(position, (CapitalRecordBean) item);
    }
}
