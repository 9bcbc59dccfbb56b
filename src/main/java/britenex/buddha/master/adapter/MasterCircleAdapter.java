/*
 * ListView adapter that shows TalkData posts followed by one footer row. getCount is the data size
 * plus footerCount, and positions at or beyond the data count are the footer type. getView
 * inflates or reuses a holder for each type, then fills content rows. For the footer, it asks
 * OnLoadMoreListener for more when at least 15 items are loaded. Content rows show the text,
 * comment count, relative time and source module, and a tap on a row's container reports that
 * TalkData to OnItemClickListener.
 */
package britenex.buddha.master.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.constant.TalkModuleUtil;
import britenex.buddha.entity.TalkData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.RelativeDateFormat;

import java.util.List;

public class MasterCircleAdapter extends BaseAdapter {
    private static final String TAG = "MasterCircleAdapter";
    private final static int TYPE_CONTENT = 0;
    private final static int TYPE_BOTTOM = 1;
    private Context context;
    private OnLoadMoreListener loadMoreListener;
    /**
     * footerCount is never changed in this class, so there is exactly one footer row, even when
     * the list is empty.
     */
    private int footerCount = 1;
    OnItemClickListener itemClickListener;
    List<TalkData> talkList;

    public interface OnLoadMoreListener {
        /**
         * 加载更多
         */
        void onLoadMore();

    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface OnItemClickListener {
        void onItemClick(TalkData data);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list reference without copying it or calling notifyDataSetChanged, so the
     * caller must refresh the list after changing the data.
     */
    public void setData(List<TalkData> talkList) {
        this.talkList = talkList;
    }

    public MasterCircleAdapter(Context context) {
        this.context = context;
    }

    /**
     * With 10 items and one footer, positions 0 to 9 are content and position 10 is the footer.
     */
    public boolean isBottomPosition(int position) {
        return (footerCount != 0) && (position >= getDataCount());
    }

    public int getDataCount() {
        // Yields 0 for a null or empty list and the list size otherwise.
        return talkList == null || talkList.size() == 0 ? 0 : talkList.size();
    }

    @Override
    public int getCount() {
        // A null or empty list still gives a count of 1: the footer alone.
        return getDataCount() + footerCount;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so item data reaches callers only through
        // OnItemClickListener.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public int getItemViewType(int position) {
        if (isBottomPosition(position)) {
            return TYPE_BOTTOM;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public int getViewTypeCount() {
        // This must match the two types from getItemViewType so ListView recycles content and
        // footer views separately. Otherwise a footer view could come back as a content row, and
        // the tag cast would fail.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ContentViewHolder contentViewHolder = null;
            BottomViewHolder bottomViewHolder = null;
            int type = getItemViewType(position);
            // A new view stores its holder as the tag. A recycled view of the same type gives the
            // holder back through getTag.
            if (convertView == null) {
                switch (type) {
                    case TYPE_CONTENT:
                        convertView = View.inflate(parent.getContext(),
                                R.layout.item_master_circle_content, null);
                        contentViewHolder = new ContentViewHolder(convertView);
                        convertView.setTag(contentViewHolder);
                        break;
                    case TYPE_BOTTOM:
                        convertView = View.inflate(parent.getContext(),
                                R.layout.item_animal_bottom, null);
                        bottomViewHolder = new BottomViewHolder(convertView);
                        convertView.setTag(bottomViewHolder);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_CONTENT:
                        contentViewHolder = (ContentViewHolder) convertView.getTag();
                        break;
                    case TYPE_BOTTOM:
                        bottomViewHolder = (BottomViewHolder) convertView.getTag();
                        break;
                }
            }
            switch (type) {
                case TYPE_CONTENT:
                    // Content rows are filled only when data exists. With an empty list, every
                    // position is the footer anyway.
                    if (talkList != null && talkList.size() != 0) {
                        bindContent(contentViewHolder, position);
                        setItemClick(contentViewHolder, position);
                    }
                    break;
                case TYPE_BOTTOM:
                    // onLoadMore fires every time the footer is drawn while at least 15 items are
                    // loaded: 15 items trigger it and 14 do not. Redraws call it again, so the
                    // listener must handle repeated calls.
                    if (loadMoreListener != null) {
                        if (talkList != null && talkList.size() >= 15) {
                            loadMoreListener.onLoadMore();
                        }
                    }

                    break;
            }
        } catch (Exception e) {
            // Errors are reported, and convertView is still returned as it stands.
            ExCatch.reportException(e);
        }
        return convertView;
    }

    /**
     * A fresh listener replaces the old one on every bind, so a recycled row reports its current
     * position. The list is read at click time, so it must still hold that position when the tap
     * comes.
     */
    private void setItemClick(ContentViewHolder contentViewHolder, final int position) {
        contentViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(talkList.get(position));
                }
            }
        });
    }


    class ContentViewHolder {
        TextView contentText, numText, timeText, fromText;
        LinearLayout container;

        public ContentViewHolder(View v) {
            contentText = (TextView) v.findViewById(R.id.item_master_circle_content_content);
            timeText = (TextView) v.findViewById(R.id.item_master_circle_content_time);
            numText = (TextView) v.findViewById(R.id.item_master_circle_content_num);
            fromText = (TextView) v.findViewById(R.id.item_master_circle_content_from);
            container = (LinearLayout) v.findViewById(R.id.item_master_circle_content_linearlayout);
        }
    }

    private void bindContent(ContentViewHolder holder, int position) {
        TalkData data = talkList.get(position);
        holder.contentText.setText(data.getContent());
        // The count is turned into text by concatenation, so 3 becomes "3". Passing an int
        // straight to setText would look it up as a string resource id instead.
        holder.numText.setText(data.getTotalComments() + "");
        holder.timeText.setText(RelativeDateFormat.getRelativeTime(context, data.getDateTime()));
        String moduleName = TalkModuleUtil.getModuleName(context, data.getModuleId());
        // The localised come_from string is placed before the module name resolved from moduleId.
        holder.fromText.setText(context.getString(R.string.come_from) + moduleName);
    }

    /**
     * The footer holder keeps no views; as the tag of the recycled footer view, it only marks that
     * view's type.
     */
    class BottomViewHolder {
        public BottomViewHolder(View v) {
        }
    }

}
