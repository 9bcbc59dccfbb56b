/*
 * Drives a ListView chat screen. Each message becomes a sent or received row showing text with
 * expressions, a composed picture bubble, or a voice clip with its length. getView picks the
 * layout from isFromMe, reuses recycled rows through ViewHolder tags, and resets each child's
 * visibility for the message type, time gap, send state and group name. Messages live in one
 * mutable list that the append, prepend, add and update methods change before asking the list to
 * redraw. Retry and voice taps are handed to listeners that the screen registers. Row errors are
 * caught and reported so the list keeps drawing.
 */
package britenex.buddha.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

public class ChatDetailAdapter extends BaseAdapter {

    private static final String TAG             = "ChatDetailAdapter";
    private static final int    VIEW_TYPE_SEND  = 0;
    private static final int    VIEW_TYPE_RECEIVE = 1;
    /**
     * Must be an Activity when picture messages are shown, because decoded bitmaps are posted back
     * through runOnUiThread.
     */
    Context context;
    /**
     * May be null after clearMessages. getCount then reports 0, and the next append, prepend or
     * add creates a fresh list.
     */
    List<ChatMessageBean> messages;
    OnItemClick           onItemClickListener;
    OnAudioClick          onAudioClickListener;
    /**
     * Supplies the face image used for every received row, whatever the sender of that row.
     */
    private ChatMessageBean currentUserBean;
    /**
     * Used only to persist a message after its one-time safety toast has been shown.
     */
    private ChatMessageDao  messageDao;

    public ChatDetailAdapter(Context context, ChatMessageBean bean, List<ChatMessageBean> messages) {
        this.context = context;
        this.messages = messages;
        this.currentUserBean = bean;
        messageDao = new ChatMessageDao(context);
    }

    @Override
    public int getCount() {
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
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns (0 and 1), so the ListView only hands
        // back a recycled view inflated from the same layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessageBean message = messages.get(position);
        //if it's send message，then return to VIEW_TYPE_SEND
        return message.isFromMe() ? VIEW_TYPE_SEND : VIEW_TYPE_RECEIVE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            final int itemViewType = getItemViewType(position);
            final ChatMessageBean bean = messages.get(position);
            ViewHolder tag;
            // A recycled view already carries the ViewHolder set below. A fresh one is inflated,
            // with 1 (VIEW_TYPE_RECEIVE) choosing the receive layout, and tagged so later binds
            // skip findViewById.
            if (convertView != null) {
                tag = (ViewHolder) convertView.getTag();
            } else {
                view = View.inflate(context,
                                    itemViewType == 1 ?  R.layout.item_chat_receive : R.layout.item_chat_send, null);
                tag = new ViewHolder(view);
                view.setTag(tag);
            }

            //hide amr size by default
            if (bean.MsgTypeId == 3) {
                tag.amrSize.setVisibility(View.GONE);
            } else {
                tag.amrSize.setVisibility(View.GONE);
            }

            if (bean.MsgTypeId == 2) {
                //If it's picture, get picturePath
                final String localPath = bean.getLocalPath();
                // Decoding and composing the bitmap runs off the UI thread. The result is posted
                // back and set only if the row is still bound to this message. The context must be
                // an Activity for the cast below.
                tag.contentImage.setImageDrawable(null);
                // The tag holds the message object itself. The identity comparison after decoding
                // tells whether this ImageView has since been rebound to another message.
                tag.contentImage.setTag(R.id.content_img, bean);
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bgBitmap = BitmapFactory.decodeResource(context.getResources(),
                                                                           itemViewType == VIEW_TYPE_SEND
                                                                           ?  R.drawable.chat_arrow02 : R.drawable.chat_arrow01);
                            Bitmap frontBitmap = BitmapUtil.scaleToBackground(bgBitmap,
                                                              BitmapUtil.getBitmap(localPath));
                            final Bitmap realBitmap = BitmapUtil
                                    .composeBitmap(bgBitmap, frontBitmap);
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (tag.contentImage.getTag(R.id.content_img) == bean) {
                                        tag.contentImage.setImageBitmap(realBitmap);
                                    }
                                }
                            });

                    } catch (Exception e) {
                            // On any decoding or composing failure the picture is only logged, and
                            // the bubble stays empty.
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                });

                tag.contentAudioLayout.setVisibility(View.GONE);
                tag.content.setVisibility(View.GONE);
                tag.contentImage.setVisibility(View.VISIBLE);
            } else if (bean.MsgTypeId == 3) {
                tag.contentAudio.setImageResource(
                        itemViewType == VIEW_TYPE_SEND ? R.drawable.v_anim3 : R.drawable.ut);
                tag.contentImage.setVisibility(View.GONE);
                tag.content.setVisibility(View.GONE);
                tag.contentAudioLayout.setVisibility(View.VISIBLE);
                tag.amrSize.setVisibility(View.VISIBLE);
                // The bubble widens with clip length, 10 dp per second, capped at 10 seconds. For
                // example, 4 seconds gives 40 dp of padding and 25 seconds gives 100 dp. Received
                // rows put the width on the right after 5 dp on the left, while sent rows put it
                // on the left.
                if (bean.getAmrSecond() != 0) {
                    tag.amrSize.setText(bean.getAmrSecond() + "\"");
                    int amrWidth = bean.getAmrSecond() >= 10 ?
                            Utils.dpToPx(context, 10.0F) * 10 :
                            Utils.dpToPx(context, 10.0F) * bean.getAmrSecond();
                    if (itemViewType == VIEW_TYPE_RECEIVE) { // 如果是接收消息则需要修改padding
                        tag.contentAudioLayout
                                .setPadding(Utils.dpToPx(context, 5.0F), 0, amrWidth, 0);
                    } else {
                        tag.contentAudioLayout.setPadding(amrWidth, 0, 0, 0);
                    }
                } else {
                    // A length of 0 leaves the label blank and keeps whatever padding the recycled
                    // row had.
                    tag.amrSize.setText("");
                }
            } else {
                TextViewUtil.setExpressionText(tag.content, bean.getContent(), context);
                tag.contentAudioLayout.setVisibility(View.GONE);
                tag.contentImage.setVisibility(View.GONE);
                tag.content.setVisibility(View.VISIBLE);
                // The safety tip is shown once per message. The flag is cleared and saved, so
                // rebinding the row or reloading the chat does not repeat the toast.
                if (bean.isShowSafety()) {
                    Toast.makeText(context, context.getString(R.string.chat_message_forbid_tip),
                                   Toast.LENGTH_LONG).show();
                    bean.setShowSafety(false);
                    messageDao.saveMessage(bean);
                }
            }

            String time = bean.getSendTime();
            tag.time.setText(RelativeDateFormat
                                     .formatRelativeDateString(context, time));

            // set head icon
            if (itemViewType == VIEW_TYPE_SEND) {
                // Sent rows show the current user's own face. Received rows use the face from the
                // bean given to the constructor.
                ImageLoadingManage.loadUserFace(tag.head);
            } else {
                ImageLoadingManage
                        .loadImage(currentUserBean.getFaceImageCode(), tag.head);
            }
            tag.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Received rows open the sender's page. Sent rows open the page of the user
                    // code stored on the message and also pass its name.
                    if (itemViewType == VIEW_TYPE_RECEIVE) {
                        context.startActivity(
                                new Intent(context, OtherUserCenterActivity.class)
                                        .putExtra("user_code", bean.getSendCode())
                        );
                    } else {
                        context.startActivity(
                                new Intent(context, OtherUserCenterActivity.class)
                                        .putExtra("user_code", bean.getMyUserCode())
                                        .putExtra("user_name", bean.getName())
                        );
                    }
                }
            });

            //If two messages interval小于5分钟，隐藏时间
            if (position != 0) {
                // The time label appears only when more than 1000*60*5 = 300000 ms separate this
                // message from the previous one. For example, a gap of 4 minutes hides it and a
                // gap of 6 minutes shows it. The first row always shows it.
                ChatMessageBean lastMessage = messages.get(position - 1);
                if (bean.getSendTimeLong() - lastMessage.getSendTimeLong() > 1000 * 60 * 5) {
                    tag.time.setVisibility(View.VISIBLE);
                } else {
                    tag.time.setVisibility(View.GONE);
                }
            } else {
                tag.time.setVisibility(View.VISIBLE);
            }

            //解析sendSate
            if (itemViewType == VIEW_TYPE_SEND) {
                // States 0 and 2 keep the state area INVISIBLE so it still takes space. State 1
                // shows the progress spinner and state 3 the resend button. Received rows remove
                // the area entirely.
                if (bean.getState() == 0
                    || bean.getState() == 2) {
                    tag.sendStateLayout.setVisibility(View.INVISIBLE);
                } else if (bean.getState() == 1) {
                    tag.sendStateLayout.setVisibility(View.VISIBLE);
                    tag.sendingProgress.setVisibility(View.VISIBLE);
                    tag.sendAgainView.setVisibility(View.GONE);
                } else if (bean.getState() == 3) {
                    tag.sendStateLayout.setVisibility(View.VISIBLE);
                    tag.sendAgainView.setVisibility(View.VISIBLE);
                    tag.sendingProgress.setVisibility(View.GONE);
                }
            } else {
                tag.sendStateLayout.setVisibility(View.GONE);
            }

            tag.sendAgainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told first. The message is then marked as sending (state 1)
                    // and the list redrawn, so the spinner replaces the resend button.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(bean);
                        bean.setState(1);
                        notifyDataSetChanged();
                    }

                }
            });

            tag.contentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = bean.getLocalPath();
                    ArrayList<String> list = new ArrayList<>();
                    // The pager receives a one-element list holding the local path with a file URI
                    // prefix, opened at index 0.
                    list.add("file:///" + path);

                    Common
                            .openImagePagerWithFlag(context, 0, list, true, false);
                }
            });

            tag.contentAudioLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read state is changed only on the in-memory message and is not saved here.
                    // setOnAudioClickListener must have been called before a voice row is tapped.
                    if (!bean.isAmrRead) {
                        bean.isAmrRead = true;
                        if (tag.amrUnreadMark != null) {
                            tag.amrUnreadMark.setVisibility(View.GONE);
                        }
                    }
                    onAudioClickListener
                            .onAudioClick(itemViewType, bean, tag.contentAudio);
                }
            });

            // Not every layout has the unread mark, hence the null checks. It shows only for
            // unread voice messages and is hidden on every other row so recycled views do not keep
            // it.
            if (tag.amrUnreadMark != null && bean.MsgTypeId == 3 && !bean.isAmrRead) {
                tag.amrUnreadMark.setVisibility(View.VISIBLE);
            } else if (tag.amrUnreadMark != null) {
                tag.amrUnreadMark.setVisibility(View.GONE);

            }

            //如果是接收的群消息，则显示name
            if (itemViewType == VIEW_TYPE_RECEIVE) {
                // A GroupId of 0 marks a one-to-one chat, so the sender name is hidden. Any other
                // value shows the name above the bubble.
                if (bean.GroupId == 0) {
                    tag.name.setVisibility(View.GONE);
                } else {
                    tag.name.setVisibility(View.VISIBLE);
                    tag.name.setText(bean.Name);
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

        return view;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // All rows report disabled, so the ListView does not select or click whole rows. Taps are
        // handled only by the child views' own listeners.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    public void updateMessages(List<ChatMessageBean> messages) {
        // A null or empty list is ignored and the current messages stay shown. Otherwise the given
        // list object is kept as-is and shared with the caller.
        if (messages == null || messages.size() == 0) {
            return;
        }
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Get the last message in list whose msgId is not -1
     *
     * @return The last such message, or null
     */
    public ChatMessageBean getLastSentMessage() {
        if (messages != null) {
            // Scans from the end and skips entries whose msgId is -1, returning the newest message
            // without that value.
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).getMsgId() != -1) {
                    return messages.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Clear messages
     */
    public void clearMessages() {
        // Does not call notifyDataSetChanged, so the ListView redraws only when something else
        // triggers it.
        this.messages = null;
    }

    /**
     * Remove last message
     */
    public void removeLastMessage() {
        // The list must be non-null and non-empty. No redraw is requested, so the caller must
        // trigger one.
        this.messages.remove(this.messages.size() - 1);
    }

    /**
     * Append messages to the end of the list
     */
    public void appendMessages(List<ChatMessageBean> messages) {
        if (this.messages == null) {
            this.messages = new ArrayList<ChatMessageBean>();
        }
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Insert messages at the front of the list
     */
    public void prependMessages(List<ChatMessageBean> messages) {
        if (this.messages == null) {
            this.messages = new ArrayList<ChatMessageBean>();
        }
        // Keeps the given order at the front. For example, prepending [a, b] to [c, d] gives [a,
        // b, c, d].
        this.messages.addAll(0, messages);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it bypass notifyDataSetChanged.
     */
    public List<ChatMessageBean> getMessages() {
        return this.messages;
    }

    public void addMessage(ChatMessageBean message) {
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
        this.messages.add(message);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClick onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnAudioClickListener(OnAudioClick onAudioClickListener){
        this.onAudioClickListener = onAudioClickListener;
    }


    /**
     * Fired by the resend button on a failed sent message.
     */
    public interface OnItemClick{
        void onItemClick(ChatMessageBean bean);
    }
    /**
     * Receives the row type, the message and the audio ImageView, so the caller can animate the
     * icon that belongs to that row.
     */
    public interface OnAudioClick{
        void onAudioClick(int itemViewType, ChatMessageBean bean, ImageView iv);
    }


    /**
     * Caches a row's child views. Some of them, such as the unread mark and the name, may be null
     * when the inflated layout lacks that id.
     */
    class ViewHolder {
        View  itemView;
        TextView content;
        ImageView contentImage;
        ImageView contentAudio;
        TextView  time;
        ImageView head;
        View      sendStateLayout;
        View      sendAgainView;
        ProgressBar   sendingProgress;
        View          amrUnreadMark;
        TextView      amrSize;
        View contentAudioLayout;
        TextView      name;

        public ViewHolder(View view) {
            itemView = view;
            content = (TextView) view.findViewById(R.id.content);
            contentImage = (ImageView) view.findViewById(R.id.content_img);
            contentAudio = (ImageView) view.findViewById(R.id.content_audio);
            time = (TextView) view.findViewById(R.id.time);
            head = (ImageView) view.findViewById(R.id.head);
            sendStateLayout = view.findViewById(R.id.fl_send_state);
            sendAgainView = view.findViewById(R.id.send_again);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
            amrUnreadMark = view.findViewById(R.id.isAmrRead);
            amrSize = (TextView) view.findViewById(R.id.tv_amr_size);
            contentAudioLayout = view.findViewById(R.id.ll_content_audio);
            name = (TextView) view.findViewById(R.id.name);
        }
    }

}
