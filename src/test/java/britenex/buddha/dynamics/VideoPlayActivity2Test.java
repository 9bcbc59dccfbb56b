/*
 * Starts VideoPlayActivity2 with a remote video in video_data and video_choose false. The storage
 * permission is granted first. The test checks that the JzvdStd player holds the video's own path
 * and that the choose button is hidden.
 */
package britenex.buddha.dynamics;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.dynamics.activity.VideoPlayActivity2;
import britenex.buddha.dynamics.media.model.MediasItem;

import cn.jzvd.JzvdStd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playing a dynamic's video as a feed row starts it (video_data, video_choose false): the player
 * gets the video's address and no choose button shows.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivity2Test {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void playsTheDynamicsVideo() {
        MediasItem video = new MediasItem();
        video.mediaPath = "http://media.example/15/rain.mp4";
        video.thumbnailPath = "http://media.example/15/rain.jpg";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity2.class)
                .putExtra("video_data", video).putExtra("video_choose", false);
        // The storage permission is granted before the activity is built, so it is already held
        // during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        VideoPlayActivity2 activity = Robolectric.buildActivity(VideoPlayActivity2.class, intent).setup().get();

        JzvdStd player = activity.findViewById(R.id.videoplayer);
        // The player's current URL is the mediaPath, not the thumbnailPath.
        assertEquals("http://media.example/15/rain.mp4", player.jzDataSource.getCurrentUrl().toString());
        // With video_choose false, title_text1, the choose button, is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.title_text1).getVisibility());
    }
}
