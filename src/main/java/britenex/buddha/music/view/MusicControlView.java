/*
 * Runs the compact player bar: a play/pause button, a queue button and a ViewPager with one
 * rotating cover per track, all backed by the MusicPlayerManage singleton. Two lists are read from
 * the player. playList feeds the pager and may be shuffled, while queueSnapshot keeps the player's
 * order, so a swipe is mapped back to a queue index and sent to skipTo. The show and refresh
 * methods are called from outside as playback changes; they swap the button icon, pause or resume
 * the attached covers, and move the pager to the current sound. syncCurrentPage and refreshCurrent
 * detach the page listener while moving the pager, so those moves send no skipTo back to the
 * player.
 */
package britenex.buddha.music.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.dialog.MusicQueueDialog;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.SpUtil;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MusicControlView extends LinearLayout implements View.OnClickListener {
    private ImageView playOrStopView;
    private ImageView musicListView;
    private ViewPager coverPager;
    /**
     * Holds the player's play list in queue order and is used only to turn a sound back into the
     * index skipTo expects.
     */
    private List<DtoSanskritSound> queueSnapshot;
    CoverViewAdapter coverAdapter;
    /**
     * The list the pager pages through, one cover per entry; rebuildQueue shuffles it in play mode
     * 2.
     */
    List<DtoSanskritSound> playList;
    private int touchSlop;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private Context context;
    private MusicQueueDialog queueDialog;
    /**
     * Kept as a field so every shuffle in rebuildQueue draws from the same generator.
     */
    private Random random;
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                // Scales the duration in ms by the seek bar percentage. For example, 10000 ms at
                // progress 50 gives 5000, and the cast truncates.
                int position = (int) (MusicPlayerManage.getInstance(getContext()).getDuration() * seekBar.getProgress() / 100);
                MusicPlayerManage.getInstance(getContext()).seekTo(position);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

        }
    };

    /**
     * Finds the pager page for a sound by comparing ids. A sound not in the list yields 0, the
     * first page, and soundData must not be null.
     */
    private int indexInPlayList(DtoSanskritSound soundData) {
        for (int i = 0; i < playList.size(); i++) {
            if (soundData.getId() == playList.get(i).getId()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same search over queueSnapshot, giving the position skipTo takes; an unmatched sound maps to
     * 0.
     */
    private int indexInSnapshot(DtoSanskritSound soundData) {
        for (int i = 0; i < queueSnapshot.size(); i++) {
            if (soundData.getId() == queueSnapshot.get(i).getId()) {
                return i;
            }
        }
        return 0;
    }

    public MusicControlView(Context context) {
        this(context, null);
    }

    public MusicControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initView must run first, since refreshPlayState and setClickListeners use the views it
        // finds.
        initView();
        refreshPlayState();
        setClickListeners();
    }

    private void refreshPlayState() {
        try {
            // The icon set here is the one the posted showPaused or showPlaying sets for the same
            // state. The button therefore looks right at once, and the posted call only changes
            // the covers.
            if (MusicPlayerManage.getInstance(getContext()).isPlaying()) {
                playOrStopView.setImageResource(R.mipmap.player_play_red_bold);
            } else {
                playOrStopView.setImageResource(R.mipmap.player_pause_red_bold);
            }
            // Posted so the cover work runs later on the UI thread. pauseCovers and resumeCovers
            // reach only the cover pages the pager has added as children by then.
            coverPager.post(new Runnable() {
                @Override
                public void run() {
                    if (MusicPlayerManage.getInstance(getContext()).isPlaying()) {
                        showPaused();
                    } else {
                        showPlaying();
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void setClickListeners() {
        playOrStopView.setOnClickListener(this);
        musicListView.setOnClickListener(this);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_music_play_control, this, true);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playOrStopView = (ImageView) findViewById(R.id.playOrStop);
        musicListView = (ImageView) findViewById(R.id.music_list);
        coverPager = (ViewPager) findViewById(R.id.music_viewpager);
        // Both lists are read unshuffled here; a shuffle for play mode 2 only happens once
        // rebuildQueue runs.
        playList = MusicPlayerManage.getInstance(getContext()).getPlayList();
        random = new Random();
        queueSnapshot = MusicPlayerManage.getInstance(getContext()).getPlayList();
        coverAdapter = new CoverViewAdapter();
        coverPager.setAdapter(coverAdapter);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.getInstance().error("mViewPager", "onPageScrolled: " + position + "---" + positionOffset + "---" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // The first swipe turns the slide hint off for good. Because getItemPosition
                    // returns POSITION_NONE, notifyDataSetChanged then rebuilds every cover, so
                    // the current one shows its singer.
                    if (SpUtil.getBoolean(getContext(), "sp_slide_music_control", true)) {
                        SpUtil.putBoolean(getContext(), "sp_slide_music_control", false);
                        coverAdapter.notifyDataSetChanged();
                    }
                    // The pager shows the (possibly shuffled) play list; map back to the unshuffled queue index
                    MusicPlayerManage.getInstance(getContext()).skipTo(indexInSnapshot(playList.get(position)));
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
                LogUtil.getInstance().error("mViewPager", "onPageSelected: " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.getInstance().error("mViewPager", "onPageScrollStateChanged: " + state);
            }
        };
        coverPager.addOnPageChangeListener(pageChangeListener);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
        coverAdapter.notifyDataSetChanged();
    }

    /**
     * Re-reads both lists. When getPlayMode() returns 2, only playList, which the pager shows, is
     * shuffled.
     */
    private void rebuildQueue() {
        try {
            playList = MusicPlayerManage.getInstance(getContext()).getPlayList();
            queueSnapshot = MusicPlayerManage.getInstance(getContext()).getPlayList();
            switch (MusicPlayerManage.getInstance(getContext()).getPlayMode()) {
                case 2:
                    // Only the pager's list is reordered. For example, a queue A, B, C shuffled to
                    // C, A, B puts C on page 0, and onPageSelected maps it back through
                    // indexInSnapshot to queue index 2.
                    Collections.shuffle(playList, random);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playOrStop:
                // isPlaying() selects pause(); otherwise resume() is called.
                if (MusicPlayerManage.getInstance(getContext()).isPlaying()) {
                    MusicPlayerManage.getInstance(getContext()).pause();
                } else {
                    MusicPlayerManage.getInstance(getContext()).resume();
                }
                break;
            case R.id.music_list:
                // A null or empty play list shows a toast instead of opening the queue dialog.
                if (playList != null && playList.size() > 0) {
                    // The dialog is kept so syncCurrentPage and refreshCurrent can refresh it when
                    // the track changes.
                    queueDialog = new MusicQueueDialog(getContext());
                    queueDialog.show();
                } else {
                    Toast.makeText(getContext(), getContext().getString(R.string.music_play_queue_null), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.music_viewpager:
                DtoSanskritSound currentSound = MusicPlayerManage.getInstance(getContext()).getCurrentSound();
                // This local random holds isPaused(), not the Random field, and is sent as
                // "music_random_listen".
                boolean random = MusicPlayerManage.getInstance(getContext()).isPaused();
                if (currentSound != null) {
                    getContext().startActivity(new Intent(getContext(), MusicPlayerActivity.class).putExtra("sanskrit_sound", currentSound).putExtra("music_random_listen", random));
                }
                break;
            default:
        }
    }

    /**
     * Shows the play icon and resumes cover rotation. refreshPlayState picks this when
     * isPlaying() is true.
     */
    public void showPaused() {
        try {
            if (playOrStopView != null) {
                playOrStopView.setImageResource(R.mipmap.player_play_red_bold);
                resumeCovers();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    public void refreshQueue() {
        // Only the lists are rebuilt here. The pager keeps showing its current pages until
        // notifyDataSetChanged runs, as refreshCurrent(true) does.
        rebuildQueue();
    }

    public void syncCurrentPage() {
        if (playOrStopView != null) {
            // Without removing the listener, setCurrentItem would fire onPageSelected and call
            // skipTo for the sound the player already holds.
            coverPager.removeOnPageChangeListener(pageChangeListener);
            playOrStopView.setImageResource(R.mipmap.player_pause_red_bold);
            DtoSanskritSound cu = MusicPlayerManage.getInstance(getContext()).getCurrentSound();
            // Passing false jumps without a scroll animation; a current sound that is not in the
            // list lands on page 0.
            coverPager.setCurrentItem(indexInPlayList(cu), false);
            coverPager.addOnPageChangeListener(pageChangeListener);
            if (queueDialog != null) {
                queueDialog.refresh();
            }
        }
    }

    public void refreshCurrent(boolean updateList) {
        try {
            if (playOrStopView != null) {
                coverPager.removeOnPageChangeListener(pageChangeListener);
                playOrStopView.setImageResource(R.mipmap.player_pause_red_bold);
                if (updateList) {
                    // The lists are rebuilt and the adapter notified before the index lookup, so
                    // the page is found in the new, possibly reshuffled, order.
                    rebuildQueue();
                    coverAdapter.notifyDataSetChanged();
                }
                DtoSanskritSound cu = MusicPlayerManage.getInstance(getContext()).getCurrentSound();
                coverPager.setCurrentItem(indexInPlayList(cu), false);
                coverPager.addOnPageChangeListener(pageChangeListener);
                if (queueDialog != null) {
                    queueDialog.refresh();
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void updateCurrentCover(DtoSanskritSound soundData) {
        if (soundData != null) {
            try {
                MusicControlCoverLayout coverLayout = (MusicControlCoverLayout) coverPager.getChildAt(coverPager.getCurrentItem());
                // Passing false keeps the slide hint off, so this cover shows the singer.
                coverLayout.setMusicData(soundData, false);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    public void onOrderUpdated(int[] snapShoot) {
    }

    /**
     * Walks every page the pager currently holds as a child, not just the visible one. A child
     * that is not a MusicControlCoverLayout throws, which stops the loop, and the error is only
     * printed.
     */
    private void pauseCovers() {
        try {
            for (int i = 0; i < coverPager.getChildCount(); i++) {
                MusicControlCoverLayout coverLayout = (MusicControlCoverLayout) coverPager.getChildAt(i);
                if (coverLayout != null) {
                    coverLayout.pauseRotation();
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private void resumeCovers() {
        try {
            for (int i = 0; i < coverPager.getChildCount(); i++) {
                MusicControlCoverLayout coverLayout = (MusicControlCoverLayout) coverPager.getChildAt(i);
                if (coverLayout != null) {
                    coverLayout.resumeRotation();
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Sets the pause icon and holds every cover still; refreshPlayState picks this when
     * isPlaying() is false.
     */
    public void showPlaying() {
        try {
            if (playOrStopView != null && coverPager != null) {
                playOrStopView.setImageResource(R.mipmap.player_pause_red_bold);
                pauseCovers();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    public void showStopped() {
        try {
            if (playOrStopView != null && coverPager != null) {
                playOrStopView.setImageResource(R.mipmap.player_play_red_bold);
                DtoSanskritSound cu = MusicPlayerManage.getInstance(getContext()).getCurrentSound();
                // Unlike syncCurrentPage, this method leaves the page listener attached. If the
                // pager moves, onPageSelected runs and sends skipTo for the selected page.
                coverPager.setCurrentItem(indexInPlayList(cu), false);
                resumeCovers();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    public void pauseCurrentCover() {
        try {
            MusicControlCoverLayout coverLayout = (MusicControlCoverLayout) coverPager.getChildAt(coverPager.getCurrentItem());
            if (coverLayout != null) {
                coverLayout.pauseRotation();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Builds pages straight from the outer playList field, so any change to that list must be
     * followed by notifyDataSetChanged.
     */
    public class CoverViewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A null play list gives an empty pager.
            return playList == null ? 0 : playList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == o;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            MusicControlCoverLayout coverLayout = new MusicControlCoverLayout(getContext());
            // Only the page that is current when it is built may show the slide hint, and only
            // while the preference is still true.
            coverLayout.setMusicData(playList.get(position), coverPager == null ? false : coverPager.getCurrentItem() == position);
            container.addView(coverLayout);
            // A tap on any cover opens MusicPlayerActivity for the player's current sound, not the
            // sound on this page. Nothing opens when there is no current sound.
            coverLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DtoSanskritSound currentSound = MusicPlayerManage.getInstance(getContext()).getCurrentSound();
                    boolean random = MusicPlayerManage.getInstance(getContext()).isPaused();
                    if (currentSound != null) {
                        getContext().startActivity(new Intent(getContext(), MusicPlayerActivity.class).putExtra("sanskrit_sound", currentSound).putExtra("music_random_listen", random));
                    }
                }
            });
            // The new cover starts turning from 0° in its constructor, whatever the play state,
            // until showPlaying or showPaused runs again.
            return coverLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all pages. This
            // is how a reshuffled list or a changed hint setting reaches the screen.
            return POSITION_NONE;
        }
    }
}
