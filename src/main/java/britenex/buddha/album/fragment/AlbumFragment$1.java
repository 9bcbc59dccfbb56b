/*
 * Item-click listener for the album list. It casts the clicked item to a MediaBucketItem and
 * passes it to openAlbum on the owning AlbumFragment's presenter.
 */
package britenex.buddha.album.fragment;

import android.view.View;

import britenex.buddha.dynamics.media.model.MediaBucketItem;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class AlbumFragment$1 implements SuperBaseAdapter.OnItemClickListener {

	AlbumFragment$1(AlbumFragment album) {
		// Keeps the fragment so each click reads its presenter field at click time.
		this$0 = album;
	}
	
	final AlbumFragment this$0;
	

    @Override
    public void onItemClick(View view, Object obj, int position)
    {
        MediaBucketItem mediabucketitem = (MediaBucketItem)obj;
        dealItemClick(view, mediabucketitem, position);
    }

    public void dealItemClick(View view, MediaBucketItem mediabucketitem, int position)
    {
    	this.this$0.presenter.openAlbum(mediabucketitem);
    }
}
