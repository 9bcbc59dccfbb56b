package britenex.buddha.talk.publish;

import android.os.Bundle;

import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The photo picker of the chat screens: album.activity.AlbumActivity, whose pick (event 31 with
 * the MediasItem) it puts into Bimp.selectedPaths, up to the "photo_tatol_number" extra, and then
 * tells the chat screen with event 67.
 */
public class AlbumActivity extends britenex.buddha.album.activity.AlbumActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity listens for picks for its whole life, and onDestroy unregisters it before
        // the superclass tears down.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        // The limit defaults to 1 and counts paths already in Bimp. A pick past the limit is
        // dropped and event 67 is not posted.
        if (message.getType() == 31 && message.getContent() instanceof MediasItem
                && Bimp.selectedPaths.size() < getIntent().getIntExtra("photo_tatol_number", 1)) {
            Bimp.selectedPaths.add(((MediasItem) message.getContent()).mediaPath);
            EventBus.getDefault().post(new EventBusMessage(67));
        }
    }
}
