/*
 * Lists group notices followed by one footer row, and uses the binding of that footer as the
 * trigger for loading more. The caller supplies the list through setNotices. getCount adds
 * footerCount to the notice count, and getItemViewType marks every position past the notices as
 * the footer type. getView inflates or reuses a view of that type, fills notice rows from the
 * matching NoticeBean, and calls OnLoadMoreListener.onLoadMore when the footer is bound with at
 * least 15 notices. Exceptions inside getView and bindContent go to ExCatch.reportException
 * instead of propagating, and convertView is returned as it stands.
 */
package britenex.buddha.master.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.bean.NoticeBean;

import java.util.List;

public class MasterNoticeAdapter extends BaseAdapter {
    /**
     * Type values must lie in 0..getViewTypeCount()-1, which is why they are 0 and 1 with a count
     * of 2.
     */
    private static final int TYPE_BOTTOM = 0x1;
    private static final int TYPE_CONTENT = 0x0;
    private List<NoticeBean> notices;
    private Context context;
    private static final String TAG = "MasterNoticeAdapter";
    /**
     * With 1, exactly one footer follows the notices, even when there are none; then the footer is
     * at position 0 and is the only row.
     */
    private int footerCount = 1;
    private OnLoadMoreListener loadMoreListener;


    public MasterNoticeAdapter(Context context) {
        this.context = context;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


    /**
     * Only stores the reference and calls no notify method, so the caller must notify the list for
     * the change to be drawn.
     */
    public void setNotices(List<NoticeBean> notices) {
        this.notices = notices;
    }

    /**
     * Example: with 15 notices, positions 0–14 are content and position 15 is the footer; with
     * footerCount 0 no position would count as footer.
     */
    public boolean isBottomPosition(int position) {
        return footerCount != 0 && position >= getContentCount();
    }

    public int getContentCount() {
        // A null list and an empty list both count as 0 rows of content.
        return notices == null || notices.size() == 0 ? 0 : notices.size();
    }

    @Override
    public int getCount() {
        return getContentCount() + footerCount;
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
    public int getItemViewType(int position) {
        int type = TYPE_CONTENT;
        if (isBottomPosition(position)) {
            type = TYPE_BOTTOM;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ContentViewHolder mContentViewHolder = null;
            BottomViewHolder mBottomViewHolder;
            // The type is fixed first so that inflation, the tag cast and the binding all agree on
            // which layout the row has.
            int type = getItemViewType(position);
            if (convertView == null) {
                switch (type) {
                    case TYPE_CONTENT:
                        convertView = View.inflate(parent.getContext(), R.layout.item_master_notice_content, null);
                        mContentViewHolder = new ContentViewHolder(convertView);
                        convertView.setTag(mContentViewHolder);
                        break;
                    case TYPE_BOTTOM:
                        convertView = View.inflate(parent.getContext(), R.layout.item_animal_bottom, null);
                        mBottomViewHolder = new BottomViewHolder(convertView);
                        convertView.setTag(mBottomViewHolder);
                        break;
                }
            } else {
                // The list hands back only a view of the same type as the position, so the tag
                // cast matches the layout inflated for that type.
                switch (type) {
                    case TYPE_CONTENT:
                        mContentViewHolder = (ContentViewHolder) convertView.getTag();
                        break;
                    case TYPE_BOTTOM:
                        try {
                            mBottomViewHolder = (BottomViewHolder) convertView.getTag();
                        } catch (Exception e) {
                        }
                        break;
                }
            }
            switch (type) {
                case TYPE_CONTENT:
                    if (notices != null && notices.size() != 0) {
                        bindContent(mContentViewHolder, position);
                        bindBottom(mContentViewHolder, position);
                    }
                    break;
                case TYPE_BOTTOM:
                    // Binding the footer means the list has reached its end. Below 15 notices
                    // nothing is requested: 10 notices give no call, and 15 give a call each time
                    // the footer is bound, so the listener sees repeated calls.
                    if (loadMoreListener != null && notices != null && notices.size() >= 15) {
                        loadMoreListener.onLoadMore();
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return convertView;
    }

    private void bindBottom(ContentViewHolder mContentViewHolder, int position) {

    }

    /**
     * Fills a notice row; the time text drops its last three characters, so a "yyyy-MM-dd
     * HH:mm:ss" value shows as "yyyy-MM-dd HH:mm". A null or shorter CreateTime throws, which is
     * reported, and the row stays partly filled.
     */
    private void bindContent(ContentViewHolder mContentViewHolder, int position) {
        try {
            if (notices == null || notices.size() == 0) {
                return;
            }
            NoticeBean bean = notices.get(position);
            mContentViewHolder.contentText.setText(bean.Contents);
            String time = bean.CreateTime;
            String newTime = time.substring(0, time.length() - 3);
            // The label gets a space before the time, but the publisher label below is joined to
            // the name with none.
            mContentViewHolder.timeText.setText(context.getString(R.string.publish_time) + " " + newTime);
            String teacThemeName = bean.Name;
            mContentViewHolder.publisherText.setText(context.getString(R.string.theme_creater) + teacThemeName);
        } catch (Exception e) {
            ExCatch.reportException(e);

        }
    }

    /**
     * Holds no views; it only gives the footer row a tag object.
     */
    class BottomViewHolder {
        public BottomViewHolder(View convertView) {

        }
    }

    /**
     * Caches the three text views of a notice row so binding needs no lookups.
     */
    public class ContentViewHolder {
        public TextView contentText;
        public TextView timeText;
        public TextView publisherText;

        public ContentViewHolder(View convertView) {
            contentText = (TextView) convertView.findViewById(R.id.item_master_notice_content_text);
            timeText = (TextView) convertView.findViewById(R.id.item_master_notice_content_time);
            publisherText = (TextView) convertView.findViewById(R.id.item_master_notice_publisher);
        }
    }


    /**
     * Runs inside getView while the footer is bound.
     */
    public interface OnLoadMoreListener {
        /**
         * 加载更多回调
         */
        void onLoadMore();
    }
}
