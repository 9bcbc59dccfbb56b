/*
 * Click listener for a master's follow button. When the item's isFollow is anything other than 1,
 * it asks the adapter's follow listener to follow that item's code.
 */
package britenex.buddha.master.adapter;

import android.view.View;

import britenex.buddha.entity.Master;

//关注
class MasterAdapter$1 implements View.OnClickListener {
    final MasterAdapter adapter;
    final Master item;

    MasterAdapter$1(MasterAdapter adapter, Master item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        if (this.item.getIsFollow() != 1) {
            this.adapter.onFollowClickListener.onFollowClick(true, this.item.getCode());
        }
    }
}
