/*
 * Binds system notices into rows showing title, relative time, HTML content, an optional picture,
 * an unread marker, and a detail section whose visibility depends on type id and target URL. Every
 * field is set inside one try block, and any exception is reported. Callers can register an
 * OnClickListener that takes a message and its position.
 */
package britenex.buddha.chat.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.RelativeDateFormat;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class SystemNoticeAdapter extends SuperBaseAdapter<DtoSysMessage> {
    /**
     * Log tag used when each bound message is logged.
     */
    private static final String TAG = "SystemNoticeAdapter";

    private final Context context;

    public SystemNoticeAdapter(Context context, List data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoSysMessage item) {
        return R.layout.item_system_notice;
    }

    @Override
    protected void convert(BaseViewHolder holder, DtoSysMessage message, int position) {
        convertMessage(holder,message,position);
    }

    protected void convertMessage(BaseViewHolder vh, final DtoSysMessage message, int position) {
        try {
            // Each bound message is logged through LogUtil at error level.
            LogUtil.getInstance().error(TAG,"SystemMessageAdapter: " + message);
            // time gets the gx_before string appended only when the relative date text doesn't
            // already contain it.
            String time = RelativeDateFormat.formatRelativeDateString(context, message.getCreateTime());
            if (!time.contains(context.getString(R.string.gx_before))){
                time += context.getString(R.string.gx_before);
            }
            // Title, time and content are each written only when non-empty, so an empty value
            // leaves the view's current text.
            if (!TextUtils.isEmpty(message.getTitle())) {
                vh.setText(R.id.item_notice_title,message.getTitle());
            }
            if (!TextUtils.isEmpty(message.getCreateTime())) {
                vh.setText(R.id.item_notice_time, RelativeDateFormat.formatRelativeDateString(context,message.getCreateTime()));
            }
            if (!TextUtils.isEmpty(message.getContents())) {
                // Contents are parsed as HTML, so markup in the notice shows as styled text.
                vh.setText(R.id.item_notice_content, Html.fromHtml(message.getContents()));
            }
            // With a URL, the picture loads fit-center with sheet_default_bar_bg as its default
            // and is shown. Without one, the view is hidden so reused rows don't show an old
            // picture.
            if (!TextUtils.isEmpty(message.getPicUrl())) {
                ImageLoadingManage.loadGlideImageFitCenter(context,message.getPicUrl(), (ImageView) vh.getView(R.id.item_notice_bg)
                        ,R.drawable.sheet_default_bar_bg);
                vh.setVisible(R.id.item_notice_bg,true);
            }else {
                vh.setVisible(R.id.item_notice_bg,false);
            }
            // isRead 1 hides the unread marker; any other value shows it.
            if (message.getIsRead() == 1){
                vh.setVisible(R.id.item_notice_unread_tag,false);
            }else {
                vh.setVisible(R.id.item_notice_unread_tag,true);
            }
            // no detail link for type 0, or for type 1 without a target url
            if (message.getTypeId() == 0||(message.getTypeId()==1&& TextUtils.isEmpty(message.getToUrl()))){
                vh.setVisible(R.id.item_notice_detail_layout,false);
            }else {
                // Every other case shows the detail section, including type 1 with a URL and any
                // type id above 1.
                vh.setVisible(R.id.item_notice_detail_layout,true);
            }
        } catch (Exception e) {
            // A failure in any step is reported, and the row keeps whatever was set before it.
            ExCatch.reportException(e);
        }
    }

    /**
     * Stored for callers through setClickListener.
     */
    private OnClickListener clickListener;
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        void onMessageClick(DtoSysMessage sysMessage, int position);
    }
}
