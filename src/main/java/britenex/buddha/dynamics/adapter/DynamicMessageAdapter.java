/*
 * Binds one notification row per DynamicMessageListModel into a single shared list layout. convert
 * fills the avatar, name, auth icons and time, then the middle section picked by listType, then
 * the quoted post preview, then the unread marker. listType is fixed at construction: 1 shows the
 * comment text with any quoted parent comment, 2 a like row, 3 a share row, and any other value
 * hides the middle section. Every click target except the quoted author's name goes through
 * openDetail. openDetail builds the Bundle for DynamicDetailActivity, optionally carrying the
 * comment and reply ids to focus.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.activity.UserDynamicActivity;
import britenex.buddha.dynamics.widget.ThemeClickableSpan;
import britenex.buddha.entity.DynamicMessageListModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.UserTypeUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from the list handed to the SuperBaseAdapter constructor, and each row is bound by
 * convert with the layout from getItemViewLayoutId.
 */
public class DynamicMessageAdapter extends SuperBaseAdapter<DynamicMessageListModel> {

    private List<DynamicMessageListModel> models = new ArrayList<>();

    Context context;
    /**
     * Picks the middle section for every row of this adapter; bindContentLayout handles 1, 2 and
     * 3, and any other value hides that section.
     */
    private int listType =3;

    public DynamicMessageAdapter(Context context, List<DynamicMessageListModel> list, int listType) {
        super(context, list);
        this.models = list;
        this.context = context;
        this.listType = listType;
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, final DynamicMessageListModel model, int i) {
        // The avatar image code is appended to a fixed media base address and loaded by
        // ImageLoadingManage into the row's avatar view.
        ImageLoadingManage.loadGlideImage(context, "http://media.example/" + model.getFaceImageCode(),
                viewHolder.getView(R.id.item_dynamic_message_list_image));
        viewHolder.setText(R.id.item_dynamic_message_user_name, model.getName());
        bindUserTags(viewHolder,model);
        bindTime(viewHolder, model);
        bindContentLayout(viewHolder, model);
        bindDynamicContent(viewHolder, model);
        // An isRead of 0 marks the row unread; the else branch hides the marker explicitly so a
        // recycled row does not keep it from an earlier item.
        if (model.getIsRead() ==0){
            viewHolder.setVisible(R.id.dynamic_message_tip,true);
        }else {
            viewHolder.setVisible(R.id.dynamic_message_tip,false);
        }
    }

    /**
     * Any exception while setting the auth icons is reported through ExCatch and not rethrown, so
     * convert still runs the remaining bind steps for the row.
     */
    private void bindUserTags(BaseViewHolder holder,DynamicMessageListModel model){
        try {
            ImageView userTags = holder.getView(R.id.item_dynamic_message_user_tag);
            ImageView userTemples = holder.getView(R.id.item_dynamic_message_temple_tag);
            UserTypeUtil.setAuthIcons(userTemples, userTags, model.getUserTypeValue());
        }catch (Exception ex){
            ExCatch.reportException(ex);
        }
    }

    private void bindTime(BaseViewHolder viewHolder, DynamicMessageListModel model) {
        // With a null createTime the time view is left untouched.
        if (model.getCreateTime() != null) {
            viewHolder.setText(R.id.item_dynamic_message_time, RelativeDateFormat.getRelativeTime(context, model.getCreateTime()));
        }
    }

    /**
     * Used only when listType is 1. It sets the comment text and its quoted parent, and makes both
     * of them open the detail screen focused on this comment.
     */
    private void bindContent(BaseViewHolder viewHolder, final DynamicMessageListModel model) {
        viewHolder.setVisible(R.id.item_dynamic_message_content, true);
        int replayId = model.getParentCommentId();
        String title = "";
        if (replayId ==0 && TextUtils.isEmpty(model.getParentCommentContents())){
            title = context.getString(R.string.dynamic_comment_you );
        }else {
            title = context.getString(R.string.dynamic_reply_you);
        }
        SpannableString spannableString = new SpannableString(model.getContents());
        // replaceExpressions is called on the same SpannableString that is set next, and its
        // return value is not used.
        FaceConversionUtil.getInstance().replaceExpressions(context, "", spannableString);
        viewHolder.setText(R.id.item_dynamic_message_content, spannableString);
        bindParentContent(viewHolder, model);
        // Both the comment text and the quoted parent pass isComment true, so the detail screen
        // receives the comment and reply ids.
        viewHolder.getView(R.id.item_dynamic_message_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(model,true);
            }
        });
        viewHolder.getView(R.id.item_dynamic_message_content_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(model,true);
            }
        });
    }

    /**
     * @param isComment true:同时传入评论或回复的id
     */
    private void openDetail(DynamicMessageListModel model,boolean isComment ){
        // The post id is always sent; the comment ids are added only when isComment is true.
        Bundle bundle = new Bundle();
        bundle.putInt("dynamic_id", model.getDynamicId());
        if(isComment){
            int replayId = model.getParentCommentId();
            // With parentCommentId 0 this row is a top-level comment, so its own id is the comment
            // id. With parentCommentId 57 and id 93, the comment id is 57 and the reply id is 93.
            if(replayId <=0) {
                bundle.putInt("dynamic_detail_comment_id", model.getId());
            }else{
                bundle.putInt("dynamic_detail_comment_id", replayId);
                bundle.putInt("dynamic_detail_reply_id", model.getId());
            }

        }
        ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class, bundle);
    }

    private void bindParentContent(BaseViewHolder baseViewHolder, final DynamicMessageListModel dynamicMessageListModel) {
        // The preview needs both the parent text and the parent author name; if either is empty,
        // the preview view is hidden.
        if (!TextUtils.isEmpty(dynamicMessageListModel.getParentCommentContents()) &&
                !TextUtils.isEmpty(dynamicMessageListModel.getParentCommentUserName())) {
            baseViewHolder.setVisible(R.id.item_dynamic_message_content_parent, true);
            ThemeClickableSpan contentSpan = new ThemeClickableSpan(ContextCompat.getColor(context, R.color.color_ffccad52), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, UserDynamicActivity.class)
                            .putExtra("user_code",dynamicMessageListModel.getParentCommentUserCode())
                            .putExtra("user_name", dynamicMessageListModel.getParentCommentUserName()));
                }
            });
            // The clickable span covers this "name: " prefix; for a name "Li" the prefix is 4
            // characters, so the span runs from 0 to 4.
            String user = dynamicMessageListModel.getParentCommentUserName() + ": ";

            SpannableString contentParent = new SpannableString(user+dynamicMessageListModel.getParentCommentContents());
            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end is also covered by
            // the span, while text at its start is not.
            contentParent.setSpan(contentSpan, 0, user.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            /** 表情识别 **/
            FaceConversionUtil.getInstance().replaceExpressions(context, "", contentParent);
            baseViewHolder.setText(R.id.item_dynamic_message_content_parent, contentParent);
        }else {
            baseViewHolder.setVisible(R.id.item_dynamic_message_content_parent, false);
        }
    }

    /**
     * The label is the like string followed by the post title string for typeId 100, or by the
     * comment string for any other type. A tap opens the detail with comment ids only for typeId
     * 200.
     */
    private void bindPraiseAction(BaseViewHolder viewHolder, final DynamicMessageListModel model) {
        String dz = context.getString(R.string.dynamic_message_dz);
        String dz_type = "";
        if (model.getTypeId() == 100) {
            dz_type = context.getString(R.string.dynamics_push_title);
        } else {
            dz_type = context.getString(R.string.comment);
        }
        dz+=dz_type;
        viewHolder.setImageResource(R.id.item_dynamic_message_content_image, R.drawable.dy_dian_zan_press);
        viewHolder.setText(R.id.item_dynamic_message_content_type, dz);
        viewHolder.getView(R.id.item_dynamic_message_content_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(model.getTypeId() == 200){
                    openDetail(model,true);
                }else{
                    openDetail(model,false);
                }

            }
        });
    }

    /**
     * A share row always opens the post alone, without comment ids.
     */
    private void bindShareAction(BaseViewHolder viewHolder, final DynamicMessageListModel model) {
        viewHolder.setImageResource(R.id.item_dynamic_message_content_image, R.drawable.share_yellow);
        viewHolder.setText(R.id.item_dynamic_message_content_type, context.getString(R.string.dynamic_message_share));
        viewHolder.getView(R.id.item_dynamic_message_content_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(model,false);
            }
        });
    }

    /**
     * The list type decides which of the row's sections are visible. Only type 1 fills the comment
     * text, and only types 2 and 3 fill the action layout.
     */
    private void bindContentLayout(BaseViewHolder viewHolder, DynamicMessageListModel model) {
        if (listType == 1) {
            bindContent(viewHolder, model);
            viewHolder.setVisible(R.id.item_dynamic_message_content_layout, false);
        } else if (listType == 2 || listType == 3) {
            viewHolder.setVisible(R.id.item_dynamic_message_content_layout, true);
            // The one layout holds every section, so the comment text and the parent preview are
            // hidden here for like and share rows.
            viewHolder.setVisible(R.id.item_dynamic_message_content, false);
            viewHolder.setVisible(R.id.item_dynamic_message_content_parent, false);

            if (listType == 2) {
                bindPraiseAction(viewHolder, model);
            } else {
                bindShareAction(viewHolder, model);
            }
        } else {
            viewHolder.setVisible(R.id.item_dynamic_message_content_layout, false);
        }
    }


    /**
     * Runs for every row whatever the listType. It shows the post's text with expressions
     * replaced, its author and avatar, and a type label, and a tap opens the post without comment
     * ids.
     */
    private void bindDynamicContent(BaseViewHolder viewHolder, final DynamicMessageListModel model) {
        SpannableString userSpan = new SpannableString(model.getDynamicContents());
        FaceConversionUtil.getInstance().replaceExpressions(context, "", userSpan);
        viewHolder.setText(R.id.item_dynamic_content, userSpan);
        viewHolder.setText(R.id.item_dynamic_message_dynamic_content, model.getDynamicUserName());
        viewHolder.setText(R.id.item_dynamic_message_type_auther, getTypeTitle(model));
        ImageLoadingManage.loadGlideImage(context, "http://media.example/" + model.getDynamicUserFaceImageCode(),
                viewHolder.getView(R.id.item_dynamic_message_type_icon));
        viewHolder.getView(R.id.item_dynamic_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(model,false);
            }
        });
    }

    /**
     * typeId 3, 10 and 11 map to the news, music and book share labels. Any other id yields an
     * empty string, which blanks the label view.
     */
    private String getTypeTitle(DynamicMessageListModel model) {
        String typeTitle;
        switch (model.getTypeId()) {
            case 3:
                typeTitle = context.getString(R.string.share_news);
                break;
            case 10:
                typeTitle = context.getString(R.string.share_music);
                break;
            case 11:
                typeTitle = context.getString(R.string.share_book);
                break;
            default:
                typeTitle = "";
                break;
        }
        return typeTitle;
    }


    @Override
    protected int getItemViewLayoutId(int viewType, DynamicMessageListModel itemModel) {
        // Every row uses this one layout whatever the viewType.
        return R.layout.item_dynamic_message_list;
    }

}
