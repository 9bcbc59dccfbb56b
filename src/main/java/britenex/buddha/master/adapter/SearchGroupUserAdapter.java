/*
 * Shows GroupBean users found by a search in a SuperBaseAdapter list. The base class asks
 * getItemViewLayoutId and convert for each item. Both cast the item to GroupBean and delegate to
 * overridable methods. bindUser fills the name, auth icons from UserTypeValue, the sex icon, the
 * avatar loaded via ImageLoadingManage, and a role badge chosen from GroupClassId. Any exception
 * while binding goes to ExCatch.reportException, so a bad item leaves its row partly filled rather
 * than ending the bind with an error.
 */
package britenex.buddha.master.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.UserTypeUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 搜索圈友adapter
 */
public class SearchGroupUserAdapter extends SuperBaseAdapter {
    private Context context;

    /**
     * Every element of data must be a GroupBean, or the casts in the overrides throw
     * ClassCastException.
     */
    public SearchGroupUserAdapter(Context context, List data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getUserLayoutId(position, (GroupBean) item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindUser(holder, (GroupBean) item, position);
    }

    protected void bindUser(BaseViewHolder holder, GroupBean item, int position) {
        try {
            holder.setText(R.id.item_user_name, item.Name);
            ImageView itemUserTag = (ImageView) holder.getView(R.id.item_user_tag);
            ImageView tempTag = (ImageView) holder.getView(R.id.item_user_temple_tag);
            UserTypeUtil.setAuthIcons(tempTag, itemUserTag, item.getUserTypeValue());
            holder.setBackgroundRes(R.id.item_user_sex, SexUtil.getSexIcon(item.Sex));
            ImageLoadingManage.loadImage(item.FaceImageCode, (ImageView) holder.getView(R.id.img_user_photo));
            // 100 shows the net_chat_group_user label on group_type_gongxiu, 200 shows
            // net_chat_group_admin on group_type_jushi, and any other value hides the badge.
            // Visibility is set in every branch because a reused holder keeps whatever the
            // previous item left.
            if (item.GroupClassId == 100) {
                holder.setText(R.id.item_user_type, context.getString(R.string.net_chat_group_user));
                holder.setBackgroundRes(R.id.item_user_type, R.drawable.group_type_gongxiu);
                holder.setVisible(R.id.item_user_type, true);
            } else if (item.GroupClassId == 200) {
                holder.setText(R.id.item_user_type, context.getString(R.string.net_chat_group_admin));
                holder.setBackgroundRes(R.id.item_user_type, R.drawable.group_type_jushi);
                holder.setVisible(R.id.item_user_type, true);
            } else {
                holder.setVisible(R.id.item_user_type, false);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);

        }
    }

    /**
     * Always the same layout; a subclass may override it per item.
     */
    protected int getUserLayoutId(int position, GroupBean item) {
        return R.layout.item_search_group_people;
    }
}
