/*
 * Shows a strip of seat-posture icons that appears endless, and opens an explanation page for the
 * seat that is tapped. getCount reports Integer.MAX_VALUE, and getView wraps each position onto
 * the icon list with a modulo. The same wrapped index selects the title, which comes from a
 * string-array resource read in the constructor, and the bundled asset page that is passed to
 * Zen_Explain.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.activity.Zen_Explain;
import britenex.buddha.exception.ExCatch;

public class ImageAdapter extends BaseAdapter {
    /**
     * Default icons, replaced by the constructor argument only when that argument is non-null and
     * non-empty.
     */
    private int[] seatIcons = new int[]{R.drawable.seat_single,
            R.drawable.seat_double, R.drawable.seat_sat};
    /**
     * Asset pages indexed in step with the icons, so entry i belongs to icon i.
     */
    String[] seatUrls = new String[]{"file:///android_asset/single_sit.html",
            "file:///android_asset/double_sit.html",
            "file:///android_asset/set_sit.html"};
    String[] seatTitles = new String[]{};
    Context context;
    private HolderView holder;


    public ImageAdapter(Context context, int[] seatIcons) {
        this.context = context;
        if (seatIcons != null && seatIcons.length > 0) {
            this.seatIcons = seatIcons;
        }
        // Titles are read here so that title i lines up with icon i and URL i at click time.
        seatTitles = this.context.getResources().getStringArray(
                R.array.image_adapter);
    }

    @Override
    public int getCount() {
        // Reports Integer.MAX_VALUE so the list never ends; getView maps every position back onto
        // the icons with a modulo.
        return Integer.MAX_VALUE;
    }

    /** How many seats the endless count wraps onto. */
    public int getImageCount() {
        return seatIcons.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw position boxed as an Integer, not the icon resource.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            holder = new HolderView();
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.image_item, null);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.imgView);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            // With three icons, position 7 gives index 1, so the row shows the second icon and its
            // click uses the second title and URL.
            final int index = position % seatIcons.length;
            holder.image.setImageResource(seatIcons[position % seatIcons.length]);
            // The listener is set again on every bind so that a recycled view opens the page for
            // its current position.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Zen_Explain.class);
                    intent.putExtra("Title", seatTitles[index]);
                    intent.putExtra("Url", seatUrls[index]);
                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
            // Failures are reported, and convertView is still returned even if it was only partly
            // bound.
            ExCatch.reportException(e);
        }
        return convertView;
    }

    class HolderView {
        ImageView image;
    }

}
