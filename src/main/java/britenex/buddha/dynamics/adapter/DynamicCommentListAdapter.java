/*
 * Binds each DynamicCommentItemModel to one row of a SuperBaseAdapter list: author name and
 * avatar, relative time, thumb state and count, title, auth tags, emoji-converted text and a
 * nested reply list. convert is the library's bind hook; it calls bindItemViews, which runs the
 * bind helpers and attaches listeners last. Thumb, comment and reply taps go to the
 * CommentApterLisenter set through setListener. Name and avatar taps open the user center or the
 * login screen directly. Delete actions on comments and replies are posted on the default EventBus
 * as list payloads with codes 115 and 114. On a thumb tap the row is redrawn from the model's
 * current isThumb and count, and the adapter itself does not change those model values.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.entity.DynamicCommentItemModel;
import britenex.buddha.entity.DynamicReplyItemModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态评论列表adapter
 */

public class DynamicCommentListAdapter extends SuperBaseAdapter {

    /**
     * Holds the same list that was passed to the superclass.
     */
    private List<DynamicCommentItemModel> items = new ArrayList<>();
    /**
     * While null, thumb, comment and reply taps do nothing; name, avatar and delete taps do not
     * depend on it.
     */
    CommentApterLisenter listener;

    public interface CommentApterLisenter {
        void onThumbClicked(DynamicCommentItemModel commentItem, int position);

        void onCommentClicked(DynamicCommentItemModel commentItem, int position);

        void onReplyClicked(int position, int replyPos);
    }

    Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object dynamic, int position) {
        bindItemViews(helper, (DynamicCommentItemModel) dynamic, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object o) {
        // Every row uses the layout from resolveLayoutId, which subclasses can override.
        return resolveLayoutId(position, (DynamicCommentItemModel) o);
    }

	/**
	 * The list is raw, but convert and getItemViewLayoutId cast each element to
	 * DynamicCommentItemModel, so any other element type throws ClassCastException.
	 */
	public DynamicCommentListAdapter(Context context, List list) {
		super(context, list);
		this.items = list;
		this.context = context;
	}

    /**
     * Plain fields are set first and click listeners last, so the handlers always capture the
     * model and position of the current bind.
     */
    protected void bindItemViews(BaseViewHolder helper, final DynamicCommentItemModel dynamic, final int position) {

	    // 显示作者名
        helper.setText(R.id.item_dynamic_comment_user_name, dynamic.getName());

        // 显示作者头像
        ImageView imageView= helper.getView(R.id.item_dynamic_comment_user_image);
        ImageLoadingManage.loadDefaultImage(context,dynamic.getFaceImageCode(),imageView);

        // 显示发送时间
        helper.setText(R.id.item_dynamic_comment_time, RelativeDateFormat.getRelativeTime(context, dynamic.getCreateTime()));
        // The delete button shows only when isMy is exactly 1. Both branches are set because
        // recycled rows may still carry the previous row's visibility.
        if (dynamic.getIsMy() == 1){
            helper.setVisible(R.id.item_dynamic_comment_delete,true);
        }else {
            helper.setVisible(R.id.item_dynamic_comment_delete,false);
        }

        // 显示点赞状态和数量
        if (dynamic.getIsThumb() == 1) {
            ImageView view = helper.getView(R.id.item_dynamic_comment_dian_zan_icon);
            view.setImageResource(R.drawable.dy_dian_zan_press);
            helper.setTextColorRes(R.id.item_dynamic_comment_dian_zan, R.color.color_theme_text);
        } else {
            ImageView view = helper.getView(R.id.item_dynamic_comment_dian_zan_icon);
            view.setImageResource(R.drawable.dy_dian_zan_normal);
            helper.setTextColorRes(R.id.item_dynamic_comment_dian_zan, R.color.color_theme_text_grey);
        }
        // The count shown is the model's totalThumbs at bind time; the click handlers show this
        // value plus or minus one.
        helper.setText(R.id.item_dynamic_comment_dian_zan, Utils.formatCountWanOrEmpty(context, dynamic.getTotalThumbs()));
        bindTitle(helper, dynamic, position);
        bindUserTag(helper, dynamic, position);

        // 显示文字
        bindContent(helper, dynamic, position);
        bindReplies(helper, dynamic, position);
        bindClickListeners(helper, dynamic, position);

    }

    /**
     * Opening the user center requires a login; the commenter's code, name and face image code are
     * passed as the user_code, user_name and user_face_image extras.
     */
    private void openUserCenter(DynamicCommentItemModel dynamic) {

        UserInfo userInfo = MainApplication.userInfo;
        if (UserInfo.isLogin()) {
            Intent intent = new Intent(context, OtherUserCenterActivity.class);
            intent.putExtra("user_code", dynamic.getCode());
            intent.putExtra("user_name", dynamic.getName());
            intent.putExtra("user_face_image", dynamic.getFaceImageCode());

            context.startActivity(intent);
        } else {
            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            ActivityUtil.startActivity(context, LoginActivity.class);
        }

    }

    /**
     * Every listener is reassigned on each bind, so a recycled view never keeps the handlers of
     * the row it showed before.
     */
    private void bindClickListeners(final BaseViewHolder helper, final DynamicCommentItemModel dynamic, final int position) {

        helper.getView(R.id.item_dynamic_comment_user_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserCenter(dynamic);
            }
        });

        // user image click
        helper.getView(R.id.item_dynamic_comment_user_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserCenter(dynamic);
            }
        });

        // 点赞 图标 点击事件
        helper.getView(R.id.item_dynamic_comment_dian_zan_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The display is based on the isThumb value before the tap, e.g. isThumb 0 and 9
                // thumbs shows the pressed icon with 10, while isThumb 1 and 9 shows the normal
                // icon with 8. A later rebind shows whatever the model then holds.
                if (listener != null) {
                    listener.onThumbClicked(dynamic, position);
                    // 更新界面状态
                    if (dynamic.getIsThumb() != 1) {
                        ImageView thumbIcon = helper.getView(R.id.item_dynamic_comment_dian_zan_icon);
                        thumbIcon.setImageResource(R.drawable.dy_dian_zan_press);
                        helper.setTextColorRes(R.id.item_dynamic_comment_dian_zan, R.color.color_theme_text);
                        helper.setText(R.id.item_dynamic_comment_dian_zan, Utils.formatCountWanOrEmpty(context, dynamic.getTotalThumbs() + 1));
                    } else {
                        helper.setTextColorRes(R.id.item_dynamic_comment_dian_zan, R.color.color_theme_text_grey);
                        ImageView thumbIcon = helper.getView(R.id.item_dynamic_comment_dian_zan_icon);
                        thumbIcon.setImageResource(R.drawable.dy_dian_zan_normal);
                        helper.setText(R.id.item_dynamic_comment_dian_zan, Utils.formatCountWanOrEmpty(context, dynamic.getTotalThumbs() - 1));
                    }
                }
            }
        });

        // 点赞文字点击事件
        helper.getView(R.id.item_dynamic_comment_dian_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // 判断是否登录
                    if (UserInfo.isLogin()) {
                        listener.onThumbClicked(dynamic, position);
                        // 更新界面状态
                        if (dynamic.getIsThumb() != 1) {
                            ImageView thumbIcon = helper.getView(R.id.item_dynamic_comment_dian_zan_icon);
                            thumbIcon.setImageResource(R.drawable.dy_dian_zan_press);
                            helper.setTextColorRes(R.id.item_dynamic_comment_dian_zan, R.color.color_ffccad52);
                            helper.setText(R.id.item_dynamic_comment_dian_zan, Utils.formatCountWanOrEmpty(context, dynamic.getTotalThumbs() + 1));
                        } else {
                            helper.setTextColorRes(R.id.item_dynamic_comment_dian_zan, R.color.black);
                            ImageView thumbIcon = helper.getView(R.id.item_dynamic_comment_dian_zan_icon);
                            thumbIcon.setImageResource(R.drawable.dy_dian_zan_normal);
                            helper.setText(R.id.item_dynamic_comment_dian_zan, Utils.formatCountWanOrEmpty(context, dynamic.getTotalThumbs() - 1));
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        ActivityUtil.startActivity(context, LoginActivity.class);
                    }
                }
            }
        });

        // 评论背景
        helper.getView(R.id.item_dynamic_comment_list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row background and the content text both forward to onCommentClicked with
                // the same comment and position.
                if (listener != null) {

                    listener.onCommentClicked(dynamic, position);
                }
            }
        });

        helper.getView(R.id.item_dynamic_comment_content ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {

                    listener.onCommentClicked(dynamic, position);
                }
            }
        });

        helper.getView(R.id.item_dynamic_comment_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Payload order is [comment, position]; the receiver of code 115 must read the
                // items in that order.
                List<Object> mList = new ArrayList<>();
                mList.add(dynamic);
                mList.add(position);
                EventBus.getDefault().post(new EventBusMessage(115,mList));
            }
        });
    }

    /**
     * Both views are set explicitly in each branch so recycled rows do not keep a stale title or
     * more-comments marker.
     */
    private void bindTitle(BaseViewHolder helper, DynamicCommentItemModel dynamic, int position) {

        if (!TextUtils.isEmpty(dynamic.title)) {
            helper.setText(R.id.item_dynamic_comment_title, dynamic.title);
            helper.setVisible(R.id.item_dynamic_comment_title, true);
        } else {
            helper.setVisible(R.id.item_dynamic_comment_title, false);
        }

        if (dynamic.showMoreHotComment) {
            helper.setVisible(R.id.item_dynamic_comment_more_comment, true);
        } else {
            helper.setVisible(R.id.item_dynamic_comment_more_comment, false);
        }

    }

    private void bindUserTag(BaseViewHolder helper, DynamicCommentItemModel dynamic, int position) {

        // Any exception while setting the auth icons is reported and swallowed, so a bad user type
        // value does not stop the rest of the row from binding.
        try {
        	ImageView userTag = helper.getView(R.id.item_dynamic_publish_user_tag);
        	ImageView templeTagImg = helper.getView(R.id.item_dynamic_publish_temple_tag);
			UserTypeUtil.setAuthIcons(templeTagImg,userTag, dynamic.getUserTypeValue());
		} catch (Exception e) {
        	ExCatch.reportException(e);
		}


    }

    private void bindContent(BaseViewHolder helper, DynamicCommentItemModel dynamic, int position) {

        if (!TextUtils.isEmpty(dynamic.getContents())) {
            // 如果有正文
            helper.setVisible(R.id.item_dynamic_comment_content, true);
            // The text is wrapped in a SpannableString so FaceConversionUtil can replace
            // expressions inside it before it is shown; empty or null content hides the view.
            SpannableString spannableString = new SpannableString(dynamic.getContents());
            FaceConversionUtil.getInstance().replaceExpressions(context, "", spannableString);
            helper.setText(R.id.item_dynamic_comment_content, spannableString);
        } else {
            // 正文为空
            helper.setVisible(R.id.item_dynamic_comment_content, false);
        }
    }

    private void bindReplies(BaseViewHolder helper, final DynamicCommentItemModel dynamic, final int position) {

	    // 有回复
        if (dynamic.getReplys() != null && dynamic.getReplys().size() > 0) {
            // A new reply adapter is built on every bind from the current replies, their count and
            // the showAllReply flag.
            final DynamicReplyListAdapter replyAdapter = new DynamicReplyListAdapter(context,
                    dynamic.getReplys(),
                    dynamic.getReplys().size(), dynamic.showAllReply);
            final RecyclerView recyclerView = helper.getView(R.id.item_dynamic_comment_list);
            recyclerView.setAdapter(replyAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            replyAdapter.notifyDataSetChanged();
            replyAdapter.setItemClickListener(new DynamicReplyListAdapter.MyItemClickListener(){
                @Override
                public void onCommentClick(View view, int replyPosition, DynamicReplyItemModel dynamicReplyItemModel) {
                    if (listener != null) {
                        // The parent comment's position and the reply index are both forwarded,
                        // and then the nested list scrolls to that reply.
                        listener.onReplyClicked(position, replyPosition);
                        recyclerView.smoothScrollToPosition(replyPosition);
                    }
                }

                @Override
                public void onMoreClick(View view, int replyPosition, DynamicReplyItemModel dynamicReplyItemModel) {
                    // 显示全部回复
                    dynamic.showAllReply = true;
                }

                @Override
                public void onItemAction(View view, int replyPosition, DynamicReplyItemModel dynamicReplyItemModel) {
                    // Payload order is [comment, comment position, reply, reply position], posted
                    // with code 114.
                    List<Object> mList = new ArrayList<>();
                    mList.add(dynamic);
                    mList.add(position);
                    mList.add(dynamicReplyItemModel);
                    mList.add(replyPosition);
                    EventBus.getDefault().post(new EventBusMessage(114,mList));
                }
            });
            helper.setVisible(R.id.item_dynamic_comment_list, true);
        } else {
            // With null or empty replies the nested list is hidden, and no adapter is attached on
            // this bind.
            helper.setVisible(R.id.item_dynamic_comment_list, false);
        }

    }

    /**
     * Protected hook for subclasses; this class returns one layout for every row.
     */
    protected int resolveLayoutId(int position, DynamicCommentItemModel dynamic) {

        return R.layout.item_dynamic_comment_list;

    }

	public CommentApterLisenter getListener() {
		return listener;
	}

	public void setListener(CommentApterLisenter listener) {
		this.listener = listener;
	}
}
