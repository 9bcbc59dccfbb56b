/*
 * Shows recommended groups as rows with a name, a face picked by group type, a sex icon and a
 * selection tick. Tapping the tick flips the item's isSelect flag in the shared list, redraws the
 * tick on that row, and notifies the GroupChooseLisenter with the row position. groups is the same
 * list given to the base adapter, so selection state lives in the data items themselves.
 */
package britenex.buddha.chat.adapter;

import android.content.Context;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.utils.SexUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendGroupAdapter extends SuperBaseAdapter<DtoGroupSimpleInfo> {

    /**
     * The constructor assigns the same list it hands to the base adapter, so a toggle through
     * groups changes the displayed data.
     */
    List<DtoGroupSimpleInfo> groups = new ArrayList<>();
    GroupChooseLisenter listener;

    public RecommendGroupAdapter(Context context, List list) {
        super(context, list);
        this.groups=list;
    }

    public void setGroupChooseListener(GroupChooseLisenter listener){
        this.listener=listener;
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGroupSimpleInfo item) {
        return R.layout.item_recommend_group;
    }

    @Override
    protected void convert(BaseViewHolder holder, DtoGroupSimpleInfo group, int position) {
        convertGroup(holder,group,position);
    }

    protected void convertGroup(final BaseViewHolder holder, final DtoGroupSimpleInfo group, final int position) {
        holder.setText(R.id.item_recommend_group_name, group.getGroupName());
        // Type id 1000 selects group_shanzhishi; any other id selects group_gongxiu.
        if (group.getGroupTypeId() == 1000) {
            holder.setImageResource(R.id.item_recommend_group_face, R.drawable.group_shanzhishi);
        } else {
            holder.setImageResource(R.id.item_recommend_group_face, R.drawable.group_gongxiu);
        }
        holder.setImageResource(R.id.item_recommend_group_sex, SexUtil.getSexIcon(group.getSex()));
        // isSelect 1 shows gx_add_gou2; any other value shows gx_add_gou1.
        holder.setImageResource(R.id.item_recommend_group_state,group.getIsSelect()==1?R.drawable.gx_add_gou2:R.drawable.gx_add_gou1);

        holder.getView(R.id.item_recommend_group_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag: 1 becomes 0 and any other value becomes 1 (0→1, 1→0, 2→1). The
                // tick is then redrawn on this holder without a list refresh.
                groups.get(position).setIsSelect(groups.get(position).getIsSelect()==1?0:1);
                holder.setImageResource(R.id.item_recommend_group_state, group.getIsSelect()==1?R.drawable.gx_add_gou2:R.drawable.gx_add_gou1);
                if (listener!=null){
                    // The first argument is true on every toggle, so a listener learns the new
                    // state from the item's isSelect.
                    listener.onGroupChoose(true,position);
                }
            }
        });
    }

    public interface GroupChooseLisenter {
        void onGroupChoose(boolean isChoose, int position);
    }
}
