/*
 * Item-click listener for the photo grid. It casts the clicked item to a MediasItem, passes it
 * with the fragment's activity to the presenter's selectPhoto, and then calls finish on the
 * fragment.
 */
package britenex.buddha.album.fragment;

import android.view.View;

import britenex.buddha.dynamics.media.model.MediasItem;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class PhotoFragment$1 implements SuperBaseAdapter.OnItemClickListener {

	PhotoFragment$1(PhotoFragment photo) {
		this$0 = photo;
	}
	
	final PhotoFragment this$0;
	

    @Override
    public void onItemClick(View view, Object obj, int position)
    {
        MediasItem mediasitem = (MediasItem)obj;
        dealItemClick(view, mediasitem, position);
    }

    public void dealItemClick(View view, MediasItem mediasitem, int position)
    {
    	// Selection runs before finish, while getActivity still returns the host.
    	this.this$0.presenter.selectPhoto(this.this$0.getActivity(), mediasitem);
    	this.this$0.finish();
    }
}
