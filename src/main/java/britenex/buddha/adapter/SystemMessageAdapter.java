/*
 * Binds system messages: each row shows a title, a relative time, body text and an avatar, and
 * then, by message type, a footer hint and an action button. In edit mode the ststemmessage_iv1
 * view replaces the time text. Tapping that view posts an EventBusMessage with code 54 and the row
 * position on the default EventBus; tapping the button calls the listener set through
 * setMessageClickListener, if any. All binding runs inside one try block whose exceptions go to
 * ExCatch.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.RelativeDateFormat;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SystemMessageAdapter extends SuperBaseAdapter {
    private final Context context;
    /**
     * Callback for the action button; it stays null until setMessageClickListener is called, and
     * the click handler checks for null before using it.
     */
    OnClickListener listener;
    private static final String TAG = "SystemMessageAdapter";
    public SystemMessageAdapter(Context context, List data) {
        super(context, data);
        this.context = context;

    }

    protected void convertMessage(BaseViewHolder helper, final DtoSysMessage item,
                                  final int position) {
        try{
            // Logs every bound item with this class's tag at error level.
            LogUtil.getInstance().error(TAG,"SystemMessageAdapter: "+item);
            String timeMessage = RelativeDateFormat.getRelativeTime(context,item
                    .getCreateTime());
            // Appends the gx_before string only when the relative time does not already contain
            // it, so the suffix is never doubled.
            if (!timeMessage.contains(context.getString(R.string.gx_before))){
                timeMessage = timeMessage+context.getString(R.string.gx_before);
            }
            helper.setText(R.id.ststemmessage_tv1, item.getName()) //标题
                    .setText(R.id.ststemmessage_tv3, timeMessage)
                    .setText(R.id.ststemmessage_tv2, item.getContents());
            ImageView imageUser = (ImageView) helper.getView(R.id.ststemmessage_ri1);
            ImageLoadingManage.loadImage(item.getFaceImageCode(), imageUser);

            // Edit state shows ststemmessage_iv1 and hides the time, and the normal state does the
            // reverse; both branches are needed because rows are recycled.
            if (item.isShowEdit()){//编辑状态
                helper.setVisible(R.id.ststemmessage_tv3, false);
                helper.setVisible(R.id.ststemmessage_iv1, true);
            }else {
                helper.setVisible(R.id.ststemmessage_tv3,true);
                helper.setVisible(R.id.ststemmessage_iv1, false);
            }
            // An isOperation value of 1 shows the gx_already_acept text in grey on a transparent
            // background; any other value shows the recevier text in gold on the
            // shape_ffccad52_4444o drawable.
            if (item.getIsOperation()==1) {
                helper.setText(R.id.ststemmessage_tv5,context.getString(R.string.gx_already_acept))
                        .setTextColorRes(R.id.ststemmessage_tv5,R.color.color_99)
                        .setBackgroundRes(R.id.ststemmessage_tv5,R.color.transparent);
            }else {
                helper.setText(R.id.ststemmessage_tv5,context.getString(R.string.recevier))
                        .setTextColorRes(R.id.ststemmessage_tv5,R.color.color_ffccad52)
                        .setBackgroundRes(R.id.ststemmessage_tv5,R.drawable.shape_ffccad52_4444o);
            }
            // The position is captured at bind time, so the subscriber of event code 54 gets the
            // row index as it was when this row was last bound.
            helper.setOnClickListener(R.id.ststemmessage_iv1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventBusMessage(54,position));
                }
            });
            helper.setOnClickListener(R.id.ststemmessage_tv5, new View.OnClickListener() {//按钮
                @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMessageClick(item,position);
                        }
                    }
                });
            // The type id chooses the footer and the button: 1, 5, 20 and 21 hide both; 2, 3, 4, 6
            // and 8 show the gx_entry_room footer and hide the button; 7 is the only type that
            // shows both; 30, 40, 50, 60 and 70 each show their own footer string and hide the
            // button. Any other id changes neither view, so they keep whatever state the row
            // already had.
            switch (item.getTypeId()) {
                case 1:
                case 5:
                case 20:
                case 21:
                    helper.setVisible(R.id.ststemmessage_tv4, false)//底部文字
                            .setVisible(R.id.ststemmessage_tv5, false);//按钮
                    break;
                case 2:
                case 3:
                case 4:
                case 6:
                case 8:
                    helper.setVisible(R.id.ststemmessage_tv4, true)//底部文字
                            .setText(R.id.ststemmessage_tv4, context.getString(R.string.gx_entry_room))//底部文字
                            .setVisible(R.id.ststemmessage_tv5, false);//按钮
                    break;
                case 7:
                    helper.setVisible(R.id.ststemmessage_tv4, true)//底部文字
                            .setText(R.id.ststemmessage_tv4, context.getString(R.string.gx_entry_room))//底部文字
                            .setVisible(R.id.ststemmessage_tv5, true);
                    break;
                case 30:
                    helper.setVisible(R.id.ststemmessage_tv4, true)//底部文字
                            .setText(R.id.ststemmessage_tv4, context.getString(R.string.gx_take_look_work))//底部文字
                            .setVisible(R.id.ststemmessage_tv5, false);
                    break;
                case 40:
                    helper.setVisible(R.id.ststemmessage_tv4, true)//底部文字
                            .setText(R.id.ststemmessage_tv4,context.getString(R
                                    .string.gx_take_look_congratulation))//底部文字
                            .setVisible(R.id.ststemmessage_tv5, false);
                    break;
                case 50:
                    helper.setVisible(R.id.ststemmessage_tv4, true)//底部文字
                            .setText(R.id.ststemmessage_tv4, context.getString(R.string.gx_take_look_gift))//底部文字
                            .setVisible(R.id.ststemmessage_tv5, false);
                    break;
                case 60:
                    helper.setVisible(R.id.ststemmessage_tv4, true)//底部文字
                            .setText(R.id.ststemmessage_tv4,context.getString(R.string.gx_entry_group))//底部文字
                            .setVisible(R.id.ststemmessage_tv5, false);
                    break;
                case 70:
                    helper.setVisible(R.id.ststemmessage_tv4, true)//底部文字
                            .setText(R.id.ststemmessage_tv4, context.getString(R.string.gx_take_look_detail_data))//底部文字
                            .setVisible(R.id.ststemmessage_tv5, false);
                    break;
        }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    protected int getMessageLayoutId( final int viewType,
                                      DtoSysMessage item) {
        return R.layout.adapter_systemmessage;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o, int position) {
        convertMessage(helper, (DtoSysMessage) o, position);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, Object o) {
        return getMessageLayoutId(viewType, (DtoSysMessage) o);
    }

    /**
     * Registers the callback for the action button; passing null makes taps on the button do
     * nothing.
     */
    public void setMessageClickListener(OnClickListener listener){
        this.listener = listener;
    }

    /**
     * Receives the tapped message together with its row position.
     */
    public interface OnClickListener{
        void onMessageClick(DtoSysMessage message,int position);
    }
}
