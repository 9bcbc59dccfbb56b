/*
 * Media picker screen: a three-column grid of media lists obtained from MediaHelper, where the
 * user selects up to maxCount items, switches buckets from a popup, or opens other items in
 * VideoPlayActivity2. onCreateView binds views and registers with EventBus, onViewCreated loads
 * the media, and onDestroyView unbinds and unregisters, so these calls bracket the view's life.
 * Results leave only through EventBus. Confirming posts the selected list, and a type-110 message
 * posts its single item; both then finish the host activity. Back finishes it with RESULT_CANCELED
 * instead.
 */
package britenex.buddha.dynamics.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.dynamics.activity.VideoPlayActivity2;
import britenex.buddha.dynamics.adapter.BucketAdapter;
import britenex.buddha.dynamics.adapter.MediaSelectAdapter;
import britenex.buddha.dynamics.media.MediaHelper;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.dynamics.widget.MediaPopouWindow;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DynamicPhotoesFragment extends BaseFragment {

    @Bind(R.id.photo_camera_title_layout)
    RelativeLayout mTitleLayout;
    @Bind(R.id.title_name)
    TextView mTitleBtn;
    @Bind(R.id.title_back)
    ImageView mtitleBack;
    @Bind(R.id.photo_camera_confirm)
    TextView mConfirmBtn;
    @Bind(R.id.photo_camera_recyclerview1)
    RecyclerView mAllPhotoRecycler;
    @Bind(R.id.photo_camera_recyclerview2)
    RecyclerView mFileRecycler;
    @Bind(R.id.photo_camera_recyclerview3)
    RecyclerView mChildRecycler;
    int maxCount = 9;                        //选择相册容量
    private boolean enabled = true;
    /**
     * The adapter receives this same list instance, so filling it later and notifying the adapter
     * shows the items without passing them again.
     */
    private List<MediasItem> allMedias = new ArrayList<>();
    /**
     * Given to the adapter as its selection list and posted as the result on confirm.
     */
    private List<MediasItem> selectedMedias = new ArrayList<>();
    private MediaHelper mediaHelper;
    MediaSelectAdapter mediaAdapter;
    private static final String argumentKey = "";
    private static final int pageSize = 10;
    /**
     * Index 0 is the synthetic all-media bucket that loadMedia adds first, so popup indexes line
     * up with selectBucket.
     */
    List<MediaBucketItem> buckets = new ArrayList<>();
    private BucketAdapter bucketAdapter;
    private MediaPopouWindow bucketPopup;
    /**
     * Index into buckets of the bucket shown; it starts at 0 and is handed to the popup so the
     * popup can mark the current choice.
     */
    int selectedBucket;

    /**
     * Stores the selection limit in the arguments bundle; loadMedia reads it back and falls back
     * to 9.
     */
    public static DynamicPhotoesFragment newInstance(int max_cout) {
        DynamicPhotoesFragment fragment = new DynamicPhotoesFragment();
        Bundle args = new Bundle();
        args.putInt(argumentKey, max_cout);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with no parent. Registering here pairs with the unregister in onDestroyView,
        // since EventBus rejects a second registration of the same subscriber.
        View view = View.inflate(getContext(), R.layout.fragment_dynamic_photoes, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts dimmed to match an empty selection, the same value updateConfirmAlpha gives for a
        // count of 0.
        mConfirmBtn.setAlpha(0.5f);
        loadMedia();
    }


    /**
     * A count of 0 gives half opacity and any positive count gives full opacity, e.g. 3 gives 1.0.
     */
    final void updateConfirmAlpha(int count) {
        if (count > 0) {
            mConfirmBtn.setAlpha(1.0f);
        } else {
            mConfirmBtn.setAlpha(0.5f);
        }
    }

    private void loadMedia() {
        // Needs the arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        maxCount = getArguments().getInt(argumentKey, 9);
        mediaHelper = MediaHelper.getInstance();
        mediaHelper.init(getContext());
        mediaAdapter = new MediaSelectAdapter(getContext(), selectedMedias, allMedias, maxCount);
        mAllPhotoRecycler.setAdapter(mediaAdapter);
        mAllPhotoRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The items are appended after the adapter is attached, which is why the notify call
        // follows.
        allMedias.addAll(mediaHelper.getAllMedias(true));
        mediaAdapter.notifyDataSetChanged();
        mediaAdapter.setItemClickListener(new MediaSelectAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(android.view.View view, int position, MediasItem item) {
                try {
                    if (item.mediaType == 1) {
                        if (!mediaAdapter.isSelected(item)) {

                            // With maxCount 9 and 4 selected, the tap adds the item and the label
                            // becomes the complete text plus (5/9); at 9 selected the limit toast
                            // shows instead.
                            if (mediaAdapter.getSelectedCount() < maxCount) {
                                mediaAdapter.selectItem(item);
                                mConfirmBtn.setText(getString(R.string.common_complete) + "("
                                        + mediaAdapter.getSelectedCount() + "/" + maxCount + ")");
                                updateConfirmAlpha(mediaAdapter.getSelectedCount());
                                mediaAdapter.notifyItemChanged(position);
                            } else {
                                showToast(String.format(getString(R.string.photo_select_limit),maxCount),
                                        Toast.LENGTH_SHORT);
                            }
                        } else {
                            mConfirmBtn.setText(getString(R.string.common_complete));
                            updateConfirmAlpha(mediaAdapter.getSelectedCount());
                            mediaAdapter.deselectItem(item);
                            mediaAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("video_data", item);
                        bundle.putBoolean("video_choose", true);
                        ActivityUtil.startActivity(getContext(), VideoPlayActivity2.class, bundle);
                    }
                } catch (Exception e) {
                    // A failing tap is reported instead of crashing the click handler.
                    ExCatch.reportException(e);
                }

            }
        });
        // The synthetic bucket goes in ahead of MediaHelper's buckets so that index 0 means all
        // media.
        buckets.add(createAllBucket());
        buckets.addAll(mediaHelper.getBuckets(false));
    }

    private MediaBucketItem createAllBucket() {
        // Only a name and a default image are set here, not a media list, which is why
        // selectBucket uses allMedias for index 0.
        MediaBucketItem allBucket = new MediaBucketItem();
        allBucket.bucketName = getString(R.string.all_photo_video);
        allBucket.defaultBucketRes = R.drawable.user_defalut;
        return allBucket;
    }

    final void selectBucket(int position) {
        // index 0 is the "all photos and videos" bucket
        if (position == 0) {
            mediaAdapter.setItems(allMedias);
        } else {
            // Any other index shows that bucket's own mediasItemsList; an index past the end of
            // buckets throws.
            mediaAdapter.setItems(buckets.get(position).mediasItemsList);
        }
        mediaAdapter.notifyDataSetChanged();
    }

    /**
     * Only messages of type 110 are handled; the content is cast to MediasItem and finished as the
     * single result.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        if (110 == message.getType()) {
            MediasItem item = (MediasItem) message.getContent();
            finishWithResult(item);
        }
    }

    public void showBucketPopup(LinearLayout wrapBucket) {
        // The heights are measured on every call but reach the popup only when it is first built.
        int barHeight = wrapBucket.getHeight();
        int statusBarHeight = Utils.getHiddenDecorHeight(getActivity());
        // The first call builds and shows the popup. Later calls toggle it: an open popup is
        // closed, and a closed one gets its selected index refreshed before it shows again.
        if (bucketPopup == null) {
            bucketPopup = new MediaPopouWindow(getContext(), barHeight, statusBarHeight,
                    selectedBucket, buckets);
            bucketPopup.setCallback(new MediaPopouWindow.MediaPopCallbck() {
                @Override
                public void onBucketSelected(int index) {
                    // The choice is recorded so that reopening the popup marks it.
                    selectedBucket = index;
                    selectBucket(index);
                    EventBus.getDefault().post(new EventBusMessage(108,
                            buckets.get(index)));
                }
            });
            bucketPopup.showAtLocation(wrapBucket, Gravity.NO_GRAVITY, 0, Gravity.TOP);
        } else {
            if (bucketPopup.isShowing()) {
                bucketPopup.dismiss();
            } else {
                bucketPopup.setSelectedIndex(selectedBucket);
                bucketPopup.update();
                bucketPopup.showAtLocation(wrapBucket, Gravity.NO_GRAVITY, 0, Gravity.TOP);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.photo_camera_confirm})
    public void onViewClicked(View view) {
        // Back finishes with RESULT_CANCELED and posts nothing; confirm goes through
        // finishWithResult with no single item.
        switch (view.getId()) {
            case R.id.title_back:
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                break;
            case R.id.photo_camera_confirm:
                finishWithResult(null);
                break;
        }
    }

    /**
     * A non-null item is posted alone as type 107. Null posts the selectedMedias list as type 106,
     * with no check on its size. Either way the host activity then finishes.
     */
    private void finishWithResult(MediasItem item) {
        if (item != null) {
            EventBus.getDefault().post(new EventBusMessage(107, item));
        } else {
            EventBus.getDefault().post(new EventBusMessage(106, selectedMedias));
        }
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the ViewBinder and stops EventBus delivery, so no
        // message reaches this fragment after its views are gone.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

}
