/*
 * Binds news entries to one row layout in a SuperBaseAdapter list: title, publish time, a category
 * label and a logo loaded by ImageLoadingManage. The label comes from the local news_zhchan string
 * array when either PackageJudgeUtil check passes, and from NewsUtil.getNewsTitle otherwise.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.constant.NewsUtil;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.PackageJudgeUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ZhChanNewsAdapter extends SuperBaseAdapter {


    private Context context;
    /**
     * Empty until the constructor loads R.array.news_zhchan; getCategoryName reads entries 0 to 3.
     */
    private String[] categoryNames = new String[0];

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        convertNews(holder, (NewsBean) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return layoutIdFor(position, (NewsBean) item);
    }

    public ZhChanNewsAdapter(Context context, List items) {
        super(context, items);
        this.context = context;
        categoryNames = context.getResources().getStringArray(R.array.news_zhchan);
    }

    protected void convertNews(BaseViewHolder helper, NewsBean news, int pos) {
        helper.setText(R.id.news_title, news.getTitle());
        helper.setText(R.id.tv_time, news.getPubTime());
        //类型设置
        if (PackageJudgeUtil.isZhchanPackage(context) || PackageJudgeUtil.isZhcPackage(context))
            helper.setText(R.id.news_type, getCategoryName(news.getNewsTypeId()));
        else {
            helper.setText(R.id.news_type, NewsUtil.getNewsTitle(context, news.getNewsTypeId()));
        }
        // The logo view is fetched from the holder and cast, so image_logo must be an ImageView in
        // adapter_study.
        ImageLoadingManage.loadImage(news.getLogoUrl(),(ImageView) helper.getView(R.id.image_logo));
    }

    /**
     * Every row uses one layout; a subclass may override this to vary it.
     */
    protected int layoutIdFor(int pos, NewsBean news) {
        return R.layout.adapter_study;
    }


    private String getCategoryName(int newsType) {
        // Maps type codes 100, 200, 300 and 400 to array entries 0 to 3, and 2001 to the life
        // string; any other code keeps entry 0. For example, 300 gives categoryNames[2].
        String name = categoryNames[0];
        switch (newsType) {
            case 100:
                name = categoryNames[0];
                break;
            case 200:
                name = categoryNames[1];
                break;
            case 300:
                name = categoryNames[2];
                break;
            case 400:
                name = categoryNames[3];
                break;
            case 2001:
                name = context.getString(R.string.life);
                break;
        }
        return name;
    }

    private int getBackgroundRes(int newsType) {
        // Types 100, 200 and 300 select news_bg, news_bg2 and news_bg3; any other type keeps
        // news_bg4.
        int res = R.drawable.news_bg4;
        switch (newsType) {
            case 100:
                res = R.drawable.news_bg;
                break;
            case 200:
                res = R.drawable.news_bg2;
                break;
            case 300:
                res = R.drawable.news_bg3;
                break;
        }
        return res;
    }
}
