package britenex.buddha.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.activity.MasterGroupChatActivity;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.view.ninelayout.NineGridImageViewAdapter;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * List adapter for chat conversations: one row per ChatMessageBean, either a one-to-one chat
 * (GroupId 0) or a group chat (any other GroupId).
 */
public class ChatObjectListAdapter extends SuperBaseAdapter {
    private static final String TAG = "ChatObjectListAdapter";
    Context context;
    List<ChatMessageBean> chatMessages;
    OnItemClickListener itemClickListener;

    private NineGridImageViewAdapter<ChatMessageBean> nineGridAdapter;

    public ChatObjectListAdapter(Context context, List data) {
        super(context, data);
        // Same list object the base class holds, so the removal in the long-press dialog changes
        // the rows the adapter draws.
        this.chatMessages = data;
        this.context = context;
    }

    //设置消息摘要显示的内容

    public static void showContent(Context context, ChatMessageBean item, TextView tv) {
        String content = item.getContent();
        if (item.MsgTypeId == 2) {
            content = "[" + context.getString(R.string.net_picture) + "]";
        } else if (item.MsgTypeId == 3) {
            content = "[" + context.getString(R.string.net_voice) + "]";
        }
        if (!TextUtils.isEmpty(content)) {
            // Checked after the type id, so a text message whose content mentions ".jpg" is also
            // shown as the picture label.
            if (content.contains(".jpg")) {
                content = "[" + context.getString(R.string.net_picture) + "]";
            } else if (content.contains(".amr")) {
                content = "[" + context.getString(R.string.net_voice) + "]";
            }
        }
        //内容
        TextViewUtil.setExpressionText(tv, content, context);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object itemData, int position) {
        bindItem(holder, (ChatMessageBean) itemData, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutId(position, (ChatMessageBean) item);
    }

    /**
     * Any exception while binding is reported and swallowed, so a bad item leaves the row partly
     * filled instead of crashing the list.
     */
    protected void bindItem(final BaseViewHolder holder, final ChatMessageBean item, final int position) {
        try {
            // GroupId 0 is a one-to-one chat with the sender's face and name. Other values are
            // groups with a fixed placeholder icon on a gray background and the group name.
            if (item.GroupId == 0) {
                ImageView imgHead = (ImageView) holder.getView(R.id.chat_object_face_url);
                ImageLoadingManage.loadImage(item.getFaceImageCode(), imgHead);
                //聊天列表里的名字
                holder.setText(R.id.chat_object_name, item.getSendName());
            } else {
                //头像
                holder.setImageResource(R.id.chat_object_face_url, R.drawable.master_list_people);
                //头像背景颜色
                holder.setBackgroundColor(R.id.chat_object_face_url, context.getResources().getColor(R.color.gray));
                //聊天列表里的名字
                holder.setText(R.id.chat_object_name, item.getGroupName());
            }
            // Same summary rules as showContent, repeated inline.
            String content = item.getContent();
            if (item.MsgTypeId == 2) {
                content = "[" + context.getString(R.string.net_picture) + "]";
            } else if (item.MsgTypeId == 3) {
                content = "[" + context.getString(R.string.net_voice) + "]";
            }
            if (!TextUtils.isEmpty(content)) {
                if (content.contains(".jpg")) {
                    content = "[" + context.getString(R.string.net_picture) + "]";
                } else if (content.contains(".amr")) {
                    content = "[" + context.getString(R.string.net_voice) + "]";
                }
            }
            //内容
            TextView tv_content = (TextView) holder.getView(R.id.chat_object_content);
            TextViewUtil.setExpressionText(tv_content, content, context);


            // Opens the one-to-one or group chat screen with the whole item in a Bundle under
            // "item". It clears the unread count on the item and hides the badge before starting,
            // so the row shows as read without waiting for a rebind.
            holder.getView(R.id.chat_object).setOnClickListener(new View.OnClickListener() {
                private Intent intent;

                @Override
                public void onClick(View v) {
                    if (item.GroupId == 0) {
                        intent = new Intent(context, ChatP2PActivity.class);
                    } else {
                        intent = new Intent(context, MasterGroupChatActivity.class);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", item);
                    intent.putExtra("item", bundle);
                    item.setUnReadNums(0);

                    holder.getView(R.id.tv_unRead_numbers).setVisibility(View.INVISIBLE);

                    context.startActivity(intent);
                }
            });
            String sendTime = item.getSendTime();
            holder.setText(R.id.time, RelativeDateFormat.formatRelativeDateString(context, sendTime));
            // A count of 0 hides the badge with INVISIBLE, so the row layout keeps its space.
            if (item.getUnReadNums() == 0) {
                holder.getView(R.id.tv_unRead_numbers).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.tv_unRead_numbers).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_unRead_numbers, (item.getUnReadNums()) + "");
            }
            // Long press asks before clearing the chat history. On confirm the item leaves the
            // local list and the row refreshes, and the listener is told about the removed item.
            // Returning false lets the long press also reach any other handling.
            holder.getView(R.id.chat_object).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only computed here. The dialog below is built with an empty title and does
                    // not use it.
                    String itemName;
                    if (item.GroupId == 0) {
                        itemName = item.getSendName();
                    } else {
                        itemName = item.getGroupName() + context.getString(R.string.group_circle);
                    }
                    ConfirmDialog confirm = new ConfirmDialog(context, "",
                            context.getString(R.string.clear_chat_message_history),
                            context.getString(R.string.sure),
                            context.getString(R.string.cancel));
                    confirm.setListener(new ConfirmClicklistener() {
                        @Override
                        public void onClick(boolean cancel) {
                            // The listener reports cancel=true when the dialog is dismissed with
                            // cancel, and nothing is removed then.
                            if (!cancel) {
                                if (chatMessages != null) {
                                    chatMessages.remove(item);
                                    notifyDataSetChanged();
                                }
                                if (itemClickListener != null) {
                                    itemClickListener.onItemClick(item);
                                }
                            }
                        }
                    });
                    confirm.show();
                    return false;
                }
            });
            //设置性别图标
            holder.setBackgroundRes(R.id.sex_bg, item.isSex() ? R.drawable.icon_female : R.drawable.icon_male);

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Every row uses the same layout. The position and item are ignored unless a subclass
     * overrides this.
     */
    protected int getLayoutId(int position, ChatMessageBean item) {
        return R.layout.chat_object_list;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ChatMessageBean item);
    }
}
