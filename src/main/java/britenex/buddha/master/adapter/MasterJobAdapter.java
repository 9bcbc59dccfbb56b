/*
 * Supplies list rows for a fixed set of job titles read from the string-array resource in the
 * constructor, and shows a marker image only on the row the user last tapped. getView inflates a
 * row or reuses one, keeping its child views in a ViewHolder stored as the view's tag. It binds
 * the title and attaches a click handler that records the tapped position and passes the row's
 * text to the optional OnItemListener. The handler then calls notifyDataSetChanged so every
 * visible row recomputes whether its marker shows.
 */
package britenex.buddha.master.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

public class MasterJobAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced in the constructor by the resource array, so the resource decides how many rows
     * getCount reports.
     */
    private String titles[] = new String[0];
    /**
     * Position of the tapped row, -1 until the first tap; positions start at 0, so no row matches
     * at first and every marker starts hidden.
     */
    double selectedPosition = -1;

    public void setItemListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Optional; the click handler checks it for null, so it may be set late or never.
     */
    OnItemListener itemListener;

    public MasterJobAdapter(Context context) {
        this.context = context;
        titles = context.getResources().getStringArray(R.array.master_job_title);

    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_listview_master_job, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Runs on every bind, so a recycled row that showed the marker for an earlier position has
        // it hidden again.
        if (selectedPosition == position) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        holder.titleView.setText(titles[position]);

        // A fresh listener is attached on each bind so the captured position is the row's current
        // one, not one from before recycling.
        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before notifying so the redraw moves the marker here; the text passed
                // on is titles[position] as shown in the row.
                selectedPosition = position;
                if (itemListener != null) {
                    itemListener.onItemClick(holder.titleView.getText().toString());
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView titleView;
        ImageView imageView;
        RelativeLayout layoutView;

        public ViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.item_master_job);
            imageView = (ImageView) view.findViewById(R.id.item_master_img);
            layoutView = (RelativeLayout) view.findViewById(R.id.item_master_rl);
        }
    }

    /**
     * Receives the title of the tapped row.
     */
    public interface OnItemListener {
        void onItemClick(String text);
    }
}
