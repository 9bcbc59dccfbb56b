/*
 * Gives an AdapterView one cell per NineImageBean, in list order. A bean with a positive resId is
 * drawn from that resource; any other bean loads its url, with a default image on error. The list
 * is held by reference, so changes to it show only after the adapter is notified.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.view.ninelayout.NineImageBean;

import java.util.List;

/**
 * The publish screen's media grid: each picked photo or video by its thumbnail (a video with a
 * play mark), and the add button as its drawable.
 */
public class PhotoAdapter extends BaseAdapter {
    private final Context context;
    private final List<NineImageBean> beans;

    public PhotoAdapter(Context context, List<NineImageBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no view to reuse. A reused view is fully reset below, since
        // the image and the mark are both set every time.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_dynamic_publish_photo, null);
        }
        NineImageBean bean = beans.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.publish_photo_image);
        if (bean.getResId() > 0) {
            image.setImageResource(bean.getResId());
        } else {
            ImageLoadingManage.loadGlideImageWithError(context, bean.getUrl(), image, R.drawable.default_image);
        }
        // A resource bean never shows the mark. Example: the add button has resId > 0, so the mark
        // is hidden even if isPhoto is false.
        boolean video = bean.getResId() <= 0 && !bean.isPhoto();
        convertView.findViewById(R.id.publish_photo_video_mark).setVisibility(video ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
