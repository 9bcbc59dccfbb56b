/*
 * Binds news items for the study screen, each row showing a title, a type label, a publish time
 * and a logo image. NewsUtil turns the item's news type id into the label string. Items are cast
 * to NewsBean before binding, so the list must hold only that type.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.constant.NewsUtil;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 学修中心界面adapter
 */

public class StudyAdapter extends SuperBaseAdapter{

    private Context context;

    public StudyAdapter(Context context, List data) {
        super(context, data);
        this.context = context;
    }

    protected void convertNews(BaseViewHolder helper, NewsBean item, int position) {
        // Each setText returns the helper, which lets the three text fields of the row be set in
        // one chain.
        helper.setText(R.id.news_title,item.getTitle())
                .setText(R.id.news_type, NewsUtil.getNewsTitle(context,item.getNewsTypeId()))
                .setText(R.id.tv_time,item.getPubTime());
        ImageView imglogo = (ImageView) helper.getView(R.id.image_logo);
        ImageLoadingManage.loadImage(item.getLogoUrl(),imglogo);
    }


    protected int getNewsLayoutId(int viewType, NewsBean item) {
        return R.layout.adapter_study;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o, int position) {
        convertNews(helper, (NewsBean) o, position);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, Object o) {
        return getNewsLayoutId(viewType, (NewsBean) o);
    }
}
