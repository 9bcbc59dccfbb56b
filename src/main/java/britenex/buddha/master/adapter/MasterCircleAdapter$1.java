/*
 * Click listener bound to one list position. When the adapter has an item click listener, it hands
 * over the TalkData at that position in the adapter's talkList, read at click time rather than
 * when the listener was created.
 */
package britenex.buddha.master.adapter;

import android.view.View;

import britenex.buddha.entity.TalkData;

class MasterCircleAdapter$1 implements View.OnClickListener {
    final MasterCircleAdapter adapter;
    final int position;

    MasterCircleAdapter$1(MasterCircleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemClick((TalkData) this.adapter.talkList.get(this.position));
        }
    }
}
