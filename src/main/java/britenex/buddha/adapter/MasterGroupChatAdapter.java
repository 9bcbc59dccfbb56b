/*
 * Binds chat messages to rows of two layouts, one for messages sent by me and one for received
 * messages. Each row shows image, voice or text content with an avatar, a time label and, on sent
 * rows, the delivery state. Image rows decode their bitmap on a worker thread and post it back
 * through the context cast to Activity, so the context must be an Activity. Resend taps and voice
 * taps go to callbacks registered by setOnItemClickListener and setOnAudioClickListener. The held
 * list is changed in place by the append, prepend and add methods, which refresh the view;
 * clearMessages and removeLastMessage leave the refresh to the caller.
 */
package britenex.buddha.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.ThreadUtils;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MasterGroupChatAdapter extends BaseAdapter {
    private static final String TAG = "MasterGroupChatAdapter";
    Context context;
    /**
     * View-type values: TYPE_SEND is used when isFromMe is true and TYPE_RECEIVE otherwise.
     * getView compares against the literal values 0 and 1.
     */
    private static final int TYPE_SEND = 0;//送出
    private static final int TYPE_RECEIVE = 1;//接收
    /**
     * Kept by reference, so appendMessages and addMessage also grow the list object the caller
     * passed in.
     */
    List<ChatMessageBean> messages;
    OnItemClick itemClickListener;
    OnAudioClick audioClickListener;
    /**
     * Used to save a message again after its safety-tip flag has been cleared.
     */
    private ChatMessageDao messageDao;
    private ChatMessageBean chatBean;

    public MasterGroupChatAdapter(Context context, ChatMessageBean chatMessageBean, List<ChatMessageBean> messages) {
        this.context = context;
        this.messages = messages;
        chatBean=chatMessageBean;
        messageDao=new ChatMessageDao(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so after clearMessages the adapter reports zero rows.
        return messages == null ? 0 : messages.size();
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
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // The rows themselves can't be selected; taps are handled only by the listeners attached
        // to individual views inside the row.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the list hand back only a convertView of the matching layout, so the
        // ViewHolder in its tag always has the right fields.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        boolean isFromMe = messages.get(position).isFromMe();
        return isFromMe ? TYPE_SEND : TYPE_RECEIVE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            final int itemViewType = getItemViewType(position);
            final ViewHolder holder;
            final ChatMessageBean bean = messages.get(position);
            if (convertView == null) {
                // Type 1 (received) inflates the receive layout; every other value inflates the
                // send layout.
                convertView = View.inflate(context, itemViewType == 1 ? R.layout.item_chat_receive : R.layout.item_chat_send, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Reset first, because a recycled row may have shown a voice length before; only the
            // voice branch shows it again.
            holder.amrSizeText.setVisibility(View.GONE);
            // Tagging the image view with the bound message lets the async decode tell whether the
            // row still shows this message.
            holder.contentImage.setTag(bean);

            // MsgTypeId 2 shows an image, 3 shows a voice bar, and any other value is shown as
            // text.
            if (bean.MsgTypeId == 2) {
                //无论是接收的图片，还是发送的图片都是本地的译文件路径
                final String localPath = bean.getLocalPath();
                // The arrow bitmap is decoded and scaled off the UI thread, then posted back. If
                // the row is recycled before it finishes, the bitmap is dropped because the image
                // view's tag no longer matches this message.
                ThreadUtils.execute(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // The bubble-arrow shape depends on the side (chat_arrow02 for sent,
                            // chat_arrow01 for received). The image at localPath is scaled to it
                            // and clipped to that shape.
                            Bitmap imgBitmap = BitmapFactory.decodeResource(context.getResources(), itemViewType == 0 ? R.drawable.chat_arrow02 : R.drawable.chat_arrow01);
                            final Bitmap bitmap = BitmapUtil.clipToBackground(imgBitmap, BitmapUtil.getScaledBitmap(imgBitmap, BitmapUtil.getImageBitmap(localPath)));// 进行缩放合并
                            ((Activity) context).runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // A reference comparison: if the row was rebound to another
                                    // message meanwhile, the tag differs and the bitmap is
                                    // dropped.
                                    if (holder.contentImage.getTag() == bean) {
                                        holder.contentImage.setImageBitmap(bitmap);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Decode failures are only printed, and the image view is left as it
                            // was.
                            e.printStackTrace();
                        }
                    }
                });
                holder.audioLayout.setVisibility(View.GONE);
                holder.contentText.setVisibility(View.GONE);
                holder.contentImage.setVisibility(View.VISIBLE);
            } else if (bean.MsgTypeId == 3) {
                // The voice icon differs by side: v_anim3 for sent and ut for received.
                holder.audioImage.setImageResource(itemViewType == 0 ? R.drawable.v_anim3 : R.drawable.ut);
                holder.contentImage.setVisibility(View.GONE);
                holder.contentText.setVisibility(View.GONE);
                holder.audioLayout.setVisibility(View.VISIBLE);
                holder.amrSizeText.setVisibility(View.VISIBLE);
                // A length of zero leaves the label blank and doesn't touch the padding.
                if (bean.getAmrSecond() != 0) {
                    holder.amrSizeText.setText(bean.getAmrSecond() + "\"");
                    // Padding grows by 10dp for each second, capped at ten seconds. For example, 4
                    // seconds gives 40dp, and 25 seconds gives 100dp.
                    int amrSize = bean.getAmrSecond() >= 10 ? Utils.dpToPx(context, 10.0F) * 10 : Utils.dpToPx(context, 10.0F) * bean.getAmrSecond();
                    // Received bubbles take the extra space on the right, with a fixed 5dp on the
                    // left; sent bubbles take it all on the left.
                    if (itemViewType == 1) {
                        holder.audioLayout.setPadding(Utils.dpToPx(context, 5.0F), 0, amrSize, 0);
                    } else {
                        holder.audioLayout.setPadding(amrSize, 0, 0, 0);
                    }
                } else {
                    holder.amrSizeText.setText("");
                }
            } else {
                TextViewUtil.setExpressionText(holder.contentText, bean.getContent(), context);
                holder.audioLayout.setVisibility(View.GONE);
                holder.contentImage.setVisibility(View.GONE);
                holder.contentText.setVisibility(View.VISIBLE);

                // The forbidden-content tip is shown once. The flag is then cleared and saved, so
                // later binds and reloads don't show it again.
                if (bean.isShowSafety()) {
                    Toast.makeText(context, context.getString(R.string.chat_message_forbid_tip), Toast.LENGTH_LONG).show();
                    bean.setShowSafety(false);
                    messageDao.saveMessage(bean);
                }
            }
            String sendTime = bean.getSendTime();
            holder.timeText.setText(RelativeDateFormat.formatRelativeDateString(context, sendTime));

            // Own rows load the user's face. The name is set INVISIBLE, which keeps its space, and
            // is null-checked because findViewById returns null when the layout has no such view.
            if (itemViewType == 0) {
                ImageLoadingManage.loadUserFace(holder.headImage);
                if (holder.nameText != null)
                    holder.nameText.setVisibility(View.INVISIBLE);
            } else {
                String faceImage = TextUtils.isEmpty(bean.FaceImageCode) ? "" : bean.FaceImageCode;
                // SendFaceImageCode wins when it is non-empty; otherwise FaceImageCode is used;
                // otherwise an empty string.
                faceImage = TextUtils.isEmpty(bean.SendFaceImageCode) ? faceImage : bean.SendFaceImageCode;
                ImageLoadingManage.loadImage(faceImage, holder.headImage);
                int groupClassId = bean.getGroupClassId();
                // Group class 100 prefixes the user label and 200 prefixes the admin label; any
                // other value shows the bare sender name.
                if (100 == groupClassId) {
                    holder.nameText.setText("[" + context.getString(R.string.net_chat_group_user) + "] " + bean.getSendName());
                } else if (200 == groupClassId) {
                    holder.nameText.setText("[ " + context.getString(R.string.net_chat_group_admin) + "] " + bean.getSendName());
                } else {
                    holder.nameText.setText(bean.getSendName());
                }
            }

            holder.headImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // A received avatar opens the sender's center by send code; an own avatar
                    // opens it with my user code and name.
                    if (itemViewType == 1) {
                        context.startActivity(new Intent(context, OtherUserCenterActivity.class).putExtra("user_code", bean.getSendCode()));
                    } else {
                        context.startActivity(new Intent(context, OtherUserCenterActivity.class).putExtra("user_code", bean.getMyUserCode()).putExtra("user_name", bean.getName()));
                    }
                }
            });
            // The time label shows on the first row and whenever more than 5 minutes (300000 ms)
            // have passed since the previous message. A gap of 6 minutes shows it; a gap of 4
            // minutes hides it.
            if (position != 0) {
                ChatMessageBean lastMessage = messages.get(position - 1);
                if (bean.getSendTimeLong() - lastMessage.getSendTimeLong() > 5 * 60 * 1000) {
                    holder.timeText.setVisibility(View.VISIBLE);
                } else {
                    holder.timeText.setVisibility(View.GONE);
                }
            } else {
                holder.timeText.setVisibility(View.VISIBLE);
            }
            if (itemViewType == 0) {
                // States 0 and 2 hide the indicator but keep its space, state 1 shows the spinner,
                // and state 3 shows the resend button.
                if (bean.getState() == 0 || bean.getState() == 2) {
                    //成功
                    holder.sendStateLayout.setVisibility(View.INVISIBLE);
                } else if (bean.getState() == 1) {
                    //发送中
                    holder.sendStateLayout.setVisibility(View.VISIBLE);
                    holder.sendingProgress.setVisibility(View.VISIBLE);
                    holder.sendAgainView.setVisibility(View.GONE);
                } else if (bean.getState() == 3) {
                    //失败
                    holder.sendStateLayout.setVisibility(View.VISIBLE);
                    holder.sendAgainView.setVisibility(View.VISIBLE);
                    holder.sendingProgress.setVisibility(View.GONE);
                }
            } else {
                // Received rows never show a send state.
                holder.sendStateLayout.setVisibility(View.GONE);
            }
            //发送失败重新发送
            holder.sendAgainView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The tap does nothing without a listener. Otherwise the listener gets the
                    // bean, which is marked as sending (state 1), and the refresh swaps the resend
                    // button for the spinner.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(bean);
                        bean.setState(1);
                        notifyDataSetChanged();
                    }
                }
            });
            holder.contentImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String localPath = bean.getLocalPath();
                    ArrayList<String> images = new ArrayList<String>();
                    images.add("file:///" + localPath);
                    Common.openImagePagerWithFlag(context, 0, images, true, false);
                }
            });
            //播放语音
            holder.audioLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The read mark is set only on the in-memory bean and isn't saved through
                    // messageDao here. The unread dot is hidden at once, without waiting for a
                    // rebind.
                    if (!bean.isAmrRead) {
                        bean.isAmrRead = true;
                        if (holder.amrReadView != null)
                            holder.amrReadView.setVisibility(View.GONE);
                    }
                    audioClickListener.onAudioClick(itemViewType, bean, holder.audioImage);

                }
            });
            // The unread dot shows only for voice messages not yet played; it is hidden on every
            // other row, since rows are recycled.
            if (holder.amrReadView != null && bean.MsgTypeId == 3 && !bean.isAmrRead) {
                holder.amrReadView.setVisibility(View.VISIBLE);
            } else if (holder.amrReadView != null)
                holder.amrReadView.setVisibility(View.GONE);
        } catch (Exception ex) {
            // Any failure is reported, and convertView is returned even if it is only partly
            // bound.
            ExCatch.reportException(ex);
        }
        return convertView;
    }

    /**
     * Fields stay null for ids that the inflated layout doesn't contain.
     */
    class ViewHolder {
        View rootView;
        TextView contentText;
        ImageView contentImage;
        ImageView audioImage;
        TextView amrSizeText;
        TextView timeText;
        ImageView headImage;
        View sendStateLayout;
        ProgressBar sendingProgress;
        View sendAgainView;
        TextView nameText;
        View amrReadView;
        View audioLayout;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            contentText = (TextView) rootView.findViewById(R.id.content);
            contentImage = (ImageView) rootView.findViewById(R.id.content_img);
            audioImage = (ImageView) rootView.findViewById(R.id.content_audio);
            timeText = (TextView) rootView.findViewById(R.id.time);
            headImage = (ImageView) rootView.findViewById(R.id.head);
            sendStateLayout = rootView.findViewById(R.id.fl_send_state);
            nameText = (TextView) rootView.findViewById(R.id.name);
            sendAgainView = rootView.findViewById(R.id.send_again);
            sendingProgress = (ProgressBar) rootView.findViewById(R.id.pb_sending);
            amrReadView = rootView.findViewById(R.id.isAmrRead);
            amrSizeText = (TextView) rootView.findViewById(R.id.tv_amr_size);
            audioLayout = rootView.findViewById(R.id.ll_content_audio);

        }
    }

    public void setMessages(List<ChatMessageBean> messages) {
        // A null or empty list is ignored and the current rows are kept, so clearing has to go
        // through clearMessages.
        if (messages == null || messages.size() == 0) {
            return;
        }
        this.messages = messages;
        notifyDataSetChanged();
    }

    public ChatMessageBean getLastValidMessage() {
        if (this.messages != null) {
            // Scans from the end and returns the newest message whose msgId isn't -1. Returns null
            // when there is none or the list is null.
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).getMsgId() != -1) {
                    return messages.get(i);
                }
            }
        }
        return null;
    }

    public void clearMessages() {
        // Doesn't notify; getCount reports 0 only once the caller refreshes the list.
        this.messages = null;
    }

    public void removeLastMessage() {
        // Needs a non-null, non-empty list, and doesn't notify the view.
        this.messages.remove(messages.size() - 1);
    }

    public void appendMessages(List<ChatMessageBean> messages) {
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    public void prependMessages(List<ChatMessageBean> messages) {
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
        // The new messages go to the front in their own order, ahead of the existing ones.
        this.messages.addAll(0, messages);
        notifyDataSetChanged();
    }

    public List<ChatMessageBean> getMessages() {
        // Returns the live list, not a copy.
        return messages;
    }

    public void addMessage(ChatMessageBean message) {
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
        this.messages.add(message);
        notifyDataSetChanged();
    }

    // 定义我的按钮点击接口
    public interface OnItemClick {
        /**
         * Called when the resend button of a failed message is tapped.
         */
        void onItemClick(ChatMessageBean bean);
    }

    public void setOnItemClickListener(OnItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnAudioClick {
        /**
         * type is the row's view type: 0 for sent, 1 for received.
         */
        void onAudioClick(int type, ChatMessageBean bean, ImageView view);
    }

    public void setOnAudioClickListener(OnAudioClick audioClickListener) {
        this.audioClickListener = audioClickListener;
    }

}
