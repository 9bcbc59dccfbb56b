/*
 * Feeds a tag cloud view with one image per wish, cycling through eight tag images by position;
 * the wish list supplies only the count.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.WishTreeBean;

import com.moxun.tagcloudlib.view.TagsAdapter;

import java.util.List;

public class WishTagAdapter extends TagsAdapter {

    private List<WishTreeBean> tags;

    public WishTagAdapter(List<WishTreeBean> tags) {
        this.tags = tags;
    }


    @Override
    public int getCount() {
        // tags must be non-null here, as size() is called on it directly.
        return tags.size();
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wish_tree_tags, parent, false);
        ImageView tag = (ImageView) view.findViewById(R.id.wish_tree_tag);
        // Picks the image by position modulo 8; for example, position 10 gives 2 and bless_tg3.
        // Java's remainder is negative for a negative position, which falls to the final branch.
        if (position % 8 == 0) {
            tag.setImageResource(R.mipmap.bless_tg1);
        } else if (position % 8 == 1) {
            tag.setImageResource(R.mipmap.bless_tg2);
        } else if (position % 8 == 2) {
            tag.setImageResource(R.mipmap.bless_tg3);
        } else if (position % 8 == 3) {
            tag.setImageResource(R.mipmap.bless_tg4);
        } else if (position % 8 == 4) {
            tag.setImageResource(R.mipmap.bless_tg5);
        } else if (position % 8 == 5) {
            tag.setImageResource(R.mipmap.bless_tg6);
        } else if (position % 8 == 6) {
            tag.setImageResource(R.mipmap.bless_tg7);
        } else if (position % 8 == 7) {
            tag.setImageResource(R.mipmap.bless_tg8);
        } else {
            tag.setImageResource(R.mipmap.bless_tg8);
        }
        return view;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getPopularity(int position) {
        // Cycles popularity through 0 to 4 by position; for example, position 7 gives 2.
        return position % 5;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor) {

    }
}
