/*
 * Popup callback that records the chosen bucket index on the fragment, switches the grid to that
 * bucket, and posts an EventBus message of type 108 that carries the bucket item.
 */
package britenex.buddha.dynamics.fragment;

import britenex.buddha.dynamics.widget.MediaPopouWindow;
import britenex.buddha.entity.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

class DynamicPhotoesFragment$2 implements MediaPopouWindow.MediaPopCallbck {
  final DynamicPhotoesFragment fragment;

  DynamicPhotoesFragment$2(DynamicPhotoesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onBucketSelected(int index) {
    fragment.selectedBucket = index;
    fragment.selectBucket(index);
    EventBus.getDefault().post(new EventBusMessage(108, fragment.buckets.get(index)));
  }
}
