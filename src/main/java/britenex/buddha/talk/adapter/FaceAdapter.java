/*
 * Backs one page of an emoji grid. Each cell is an ImageView built in code at 32dp tall and reused
 * when the grid recycles it. A cell shows the emoji's image resource, or no image when the id is
 * 0.
 */
package britenex.buddha.talk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import britenex.buddha.entity.ChatEmoji;

import java.util.List;

/** One page of the emoji grid: each cell shows an emoji's image. */
public class FaceAdapter extends BaseAdapter {

    private final Context context;
    private final List<ChatEmoji> emojis;

    public FaceAdapter(Context context, List<ChatEmoji> emojis) {
        this.context = context;
        this.emojis = emojis;
    }

    @Override
    public int getCount() {
        return emojis.size();
    }

    @Override
    public Object getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since emojis carry no other stable key here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are always ImageViews created below, so the cast holds.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // Converts 32dp to pixels; density 2.0 gives 64 px and 1.5 gives 48. The int cast
            // drops any fraction.
            int size = (int) (32 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        ChatEmoji emoji = emojis.get(position);
        // Id 0 means no image. Clearing the drawable keeps a recycled cell from showing the
        // previous emoji.
        if (emoji.getId() != 0) {
            imageView.setImageResource(emoji.getId());
        } else {
            imageView.setImageDrawable(null);
        }
        return imageView;
    }
}
