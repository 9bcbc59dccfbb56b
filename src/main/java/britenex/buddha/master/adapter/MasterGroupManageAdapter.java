/*
 * Recycler adapter for group members shown in item_recycler_master_content rows, with an optional
 * multi-select mode. bindItem shows the name, red when GroupClassId is 100 and dim gray otherwise,
 * and loads the avatar. In select mode, rows that isSelectable allows show a check icon, and
 * tapping the avatar toggles the bean's flag, adjusts selectedCount and posts EventBusMessage 285
 * with the count. selectedCount is kept apart from the beans' flags and is shared with the owner
 * through its getter and setter.
 */
package britenex.buddha.master.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.bean.GroupBean;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MasterGroupManageAdapter extends SuperBaseAdapter {
    private Context context;


    /**
     * A change shows up only after rows are rebound, since bindItem reads it.
     */
    private boolean selectMode = false;//多选模式，

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * Package-visible so click listeners can update it directly. It is never recomputed from the
     * beans, so it must be reset whenever their flags are cleared elsewhere.
     */
    int selectedCount = 0;

    /**
     * The constructor always overwrites this default. isSelectable recognises only 100 and 200.
     */
    private int groupType = 900;

    public MasterGroupManageAdapter(Context context,
                                    List<GroupBean> datas, int groupType) {
        super(context, datas);
        this.context = context;
        this.groupType = groupType;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindItem(holder, (GroupBean) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getItemLayout(position, (GroupBean) item);
    }

    protected void bindItem(final BaseViewHolder holder, final GroupBean bean, int position) {

        if (!TextUtils.isEmpty(bean.Name)) {
            holder.setText(R.id.item_recycler_master_content_text, bean.Name);
            if (bean.GroupClassId == 100) {
                holder.setTextColor(R.id.item_recycler_master_content_text, ContextCompat
                        .getColor(context, R.color.red));
            } else {
                holder.setTextColor(R.id.item_recycler_master_content_text, ContextCompat
                        .getColor(context, R.color.dimgray));
            }

        }
        ImageLoadingManage.loadImage(bean.FaceImageCode,
                (ImageView) holder
                        .getView(R.id.item_recycler_master_content_img));


        // Both branches set the icon's visibility and the avatar's listener, so a recycled row
        // never keeps another bean's check icon or click handling.
        if (selectMode && isSelectable(bean)) {
            holder.setImageResource(R.id.item_recycler_group_state, bean
                    .isSelect() ? R.drawable.gx_add_gou2 : R.drawable.gx_add_gou1);
            holder.setVisible(R.id.item_recycler_group_state, true);
            holder.getView(R.id.item_recycler_master_content_img).setOnClickListener(new
                                                                                       View
                                                                                               .OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count changes before the flag flips because it depends on the old state:
                    // an unselected bean with a count of 0 ends selected, with a count of 1 and
                    // the checked icon.
                    if (bean.isSelect()) {
                        selectedCount--;
                    } else {
                        selectedCount++;
                    }
                    bean.setSelect(!bean.isSelect());
                    holder.setImageResource(R.id.item_recycler_group_state, bean
                            .isSelect() ? R.drawable.gx_add_gou2 : R.drawable.gx_add_gou1);
                    EventBus.getDefault().post(new EventBusMessage(285, selectedCount));
                }
            });
        } else {
            holder.setVisible(R.id.item_recycler_group_state, false);
            holder.getView(R.id.item_recycler_master_content_img).setOnClickListener(null);
            // setOnClickListener makes the view clickable even with a null listener, so
            // setClickable(false) must come after it.
            holder.getView(R.id.item_recycler_master_content_img).setClickable(false);
        }
    }

    /**
     * The current user is excluded first in every case, which needs a non-null bean Code and
     * MainApplication.userInfo. In groupType 100, class 100 is excluded. In groupType 200, classes
     * 100 and 200 are excluded. Any other groupType excludes every bean.
     */
    private boolean isSelectable(GroupBean bean) {

        // 当前用户自己不可选
        if (bean.Code.equals(MainApplication.userInfo.getCode())) {
            return false;
        }
        if (groupType == 100) {
            if (bean.GroupClassId == 100) {
                return false;
            } else {
                return true;
            }

        } else if (groupType == 200) {
            if (bean.GroupClassId == 100 ||
                    bean.GroupClassId == 200) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    protected int getItemLayout(int position, GroupBean bean) {

        return R.layout.item_recycler_master_content;
    }

    private GroupManagerLisenter listener;

    /**
     * Declares a selection-count callback. This adapter itself reports counts through EventBus
     * message 285.
     */
    public interface GroupManagerLisenter {
        void onSelectCountChanged(int count);
    }

}
