/*
 * Click listener that toggles one GroupBean's selection for its adapter. It first adjusts the
 * adapter's selectedCount, down by one if the bean was selected and up by one otherwise. Then it
 * flips the flag, swaps the row's state icon to match, and posts EventBusMessage 285 carrying the
 * new count. The count must change before setSelect because it reads the old state: a count of 2
 * plus an unselected bean gives 3.
 */
package britenex.buddha.master.adapter;

import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.master.bean.GroupBean;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

class MasterGroupManageAdapter$1 implements View.OnClickListener {
    final MasterGroupManageAdapter adapter;
    final GroupBean bean;
    final BaseViewHolder holder;

    MasterGroupManageAdapter$1(MasterGroupManageAdapter adapter, GroupBean bean, BaseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    public void onClick(View v) {
        if (this.bean.isSelect()) {
            this.adapter.selectedCount--;
        } else {
            this.adapter.selectedCount++;
        }

        this.bean.setSelect(!this.bean.isSelect());
        this.holder.setImageResource(R.id.item_recycler_group_state, this.bean.isSelect() ? R.drawable.gx_add_gou2 : R.drawable.gx_add_gou1);
        EventBus.getDefault().post(new EventBusMessage(285, this.adapter.selectedCount));
    }
}
