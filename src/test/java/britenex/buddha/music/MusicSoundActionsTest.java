/*
 * Exercises sound actions against scripted replies. Writing lyrics for a sound must upload a file
 * before the lyric update is sent with the uploaded path. Other tests multi-select new sounds to
 * add them to a sheet or queue them for download, add one sound to the favourites from its menu,
 * and rate the app, which unlocks and resumes playback. Before each test, setUp binds the player
 * service, waits for its playlist and sets a user, so every test starts with a live player and a
 * user present.
 */
package britenex.buddha.music;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.music.activity.MultipleActivity;
import britenex.buddha.music.activity.MusicEditActivity;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.activity.NewMusicsActivity;
import britenex.buddha.music.appraise.MusicAppraiseActivity;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.service.MusicPlayerService;
import britenex.buddha.utils.PathUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import static britenex.buddha.StandIn.follow;
import static britenex.buddha.StandIn.settle;
import static britenex.buddha.StandIn.sound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the user does with sounds: writing a sound's lyrics (uploaded, then saved), picking
 * several sounds to add to a sheet or to the favourites, and rating the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicSoundActionsTest {

    /**
     * Two sounds with ids 11 and 12 are reused as the new-sound list. Their order decides which
     * row index each test picks.
     */
    private static final String SOUNDS = "{\"Result\": {\"Rows\": ["
            + "{\"Id\": 11, \"Title\": \"Morning Bell\", \"Url\": \"http://media.example/11.mp3\"},"
            + "{\"Id\": 12, \"Title\": \"Evening Drum\", \"Url\": \"http://media.example/12.mp3\"}]}}";

    @Rule
    public StandIn support = new StandIn().music();
    private MusicPlayerService service;

    @Before
    public void setUp() throws Exception {
        // Every backend method the tests reach has a reply. The user's sheet list holds one sheet,
        // id 5, which the add-to-sheet test expects in its call.
        support.start("{\"Sound.NewSoundList\": " + SOUNDS
                + ", \"Sound.MySoundSheet\": {\"Result\": {\"Rows\": [{\"Id\": 5, \"Title\": \"Morning List\"}]}},"
                + "\"Sound.AddSoundListToSheet\": {\"Result\": true}, \"Sound.SoundCollection\": {\"Result\": true},"
                + "\"Sound.UpdateSoundLyric\": {\"Result\": 1}, \"ModuleUnlock.Post\": {\"Result\": true}, \"Sound.PostForDown\": {\"Result\": 1}}");
        // Uploads are enabled so that the lyric file upload is recorded in calls() next to the
        // method calls.
        support.uploads();
        service = StandIn.bindPlayer();
        // Tests that play or rate need the service's playlist to be ready, so setup waits until it
        // exists.
        StandIn.waitFor(() -> service.getPlaylist() != null);
        MainApplication.userInfo = new UserInfo();
    }

    @Test
    public void lyricsWrittenForASoundAreUploadedAndSaved() throws Exception {
        DtoSanskritSound sound = sound(4, "Heart Sutra", "Monk A");
        // The sound is made the playlist entry at index 0 so the player screen shows it.
        MusicPlayerManage.getInstance(RuntimeEnvironment.getApplication()).setPlayListAt(Collections.singletonList(sound), 0);
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class,
                new Intent().putExtra("sanskrit_sound", sound)).setup().get();
        player.findViewById(R.id.player_disc_layout).performClick();
        // without lyrics the panel offers to add them
        assertTrue(player.findViewById(R.id.no_lrc_tip).isShown());
        player.findViewById(R.id.no_lrc_tip).performClick();
        // follow() returns the activity started by the tap, here the editor for the same sound.
        MusicEditActivity edit = follow(player, MusicEditActivity.class);

        ((EditText) edit.findViewById(R.id.eidt_lrc)).setText("[00:01.00]Form is emptiness");
        // The title bar's text button saves, and settle lets both the upload and the update run.
        edit.findViewById(R.id.title_text1).performClick();
        settle();
        String calls = support.calls();
        // The upload is recorded under a path starting with 3/. The update must carry the sound's
        // id, title and author in that order, followed by a path of that form ending in .lrc.
        assertTrue(calls, calls.contains("\"upload\":\"3/"));
        assertTrue(calls, calls.matches("(?s).*\"method\":\"Sound.UpdateSoundLyric\",\"params\":\\[4,\"Heart Sutra\",\"Monk A\",\"3/[^\"]+\\.lrc\"\\].*"));
        assertEquals(edit.getString(R.string.music_input_music_success), ShadowToast.getTextOfLatestToast());
        // After a successful save the editor finishes itself.
        assertTrue(edit.isFinishing());
    }

    @Test
    public void emptyLyricsAreNotSent() throws Exception {
        MusicEditActivity edit = Robolectric.buildActivity(MusicEditActivity.class,
                new Intent().putExtra("sanskrit_sound", sound(4, "Heart Sutra", "Monk A"))).setup().get();
        // Saving with nothing typed is refused with a prompt toast, and no update call is made.
        edit.findViewById(R.id.title_text1).performClick();
        assertEquals(edit.getString(R.string.music_input_music_content), ShadowToast.getTextOfLatestToast());
        assertFalse(support.calls().contains("Sound.UpdateSoundLyric"));
    }

    @Test
    public void selectedSoundsGoIntoAChosenSheet() throws Exception {
        NewMusicsActivity news = Robolectric.setupActivity(NewMusicsActivity.class);
        settle();
        // The sheet manager button opens the multi-select screen over the same new-sound list.
        news.findViewById(R.id.sheet_manager).performClick();
        MultipleActivity multiple = follow(news, MultipleActivity.class);
        settle();
        // Only this title button is pressed before joining, and the sheet call then carries both
        // ids 11 and 12, so it selects every row. Idling afterwards runs queued main-thread work
        // before the join button is pressed.
        multiple.findViewById(R.id.title_text1).performClick();
        settle();
        shadowOf(Looper.getMainLooper()).idle();
        multiple.findViewById(R.id.join_music_list).performClick();
        settle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The chooser lists the user's sheets. Clicking the row that holds the first name, sheet
        // 5, sends the selected ids joined by a comma as one string.
        View sheet = StandIn.findAll(chooser.getWindow().getDecorView(), R.id.item_sheet_name).get(0);
        StandIn.rowOf(sheet).performClick();
        settle();
        assertTrue(support.calls(), support.calls().contains("{\"method\":\"Sound.AddSoundListToSheet\",\"params\":[5,\"11,12\"]}"));
        assertEquals(multiple.getString(R.string.music_add_sheet_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectedSoundsAreQueuedForDownload() throws Exception {
        // The download manager is initialised before the screen opens, since the download action
        // in this test goes through it.
        MusicDownLoadManage.getInstance(RuntimeEnvironment.getApplication()).init();
        NewMusicsActivity news = Robolectric.setupActivity(NewMusicsActivity.class);
        settle();
        news.findViewById(R.id.sheet_manager).performClick();
        MultipleActivity multiple = follow(news, MultipleActivity.class);
        settle();
        // Only the second row is selected, Evening Drum with id 12, so exactly one sound should
        // end up queued.
        StandIn.findAll(multiple.getWindow().getDecorView(), R.id.item).get(1).performClick();
        multiple.findViewById(R.id.download).performClick();
        // off Wi-Fi the user is asked first; "sure" downloads
        ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2).performClick();
        settle();
        assertEquals(multiple.getString(R.string.downloading), ShadowToast.getTextOfLatestToast());
        // The local database is read directly. Rows not yet fully downloaded form the queue, so
        // its single entry must be the selected sound.
        List<DtoSanskritSound> queued = new DtoSanskritSoundDao(multiple).queryByDownloadComplete(false);
        assertEquals(1, queued.size());
        assertEquals("Evening Drum", queued.get(0).getTitle());
        // Only the prefix with 0 and the id 12 is matched, and later params are not checked.
        assertTrue(support.calls().contains("{\"method\":\"Sound.PostForDown\",\"params\":[0,12,"));
    }

    @Test
    public void soundIsAddedToTheFavouritesFromItsMenu() throws Exception {
        NewMusicsActivity news = Robolectric.setupActivity(NewMusicsActivity.class);
        settle();
        // Each row has its own menu button. Index 1 is Evening Drum, so the favourite call carries
        // id 12 as a string followed by 1.
        StandIn.findAll(news.getWindow().getDecorView(), R.id.item_music_menu).get(1).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.music_menu_clollete).performClick();
        settle();
        assertTrue(support.calls().contains("{\"method\":\"Sound.SoundCollection\",\"params\":[\"12\",1]}"));
        assertEquals(news.getString(R.string.music_songs_collected_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingTheAppUnlocksAndPlaysOn() throws Exception {
        // A sound is set at index 0 before the rating screen opens, giving the player something to
        // hold and then resume.
        MusicPlayerManage.getInstance(RuntimeEnvironment.getApplication()).setPlayListAt(
                Collections.singletonList(sound(4, "Heart Sutra", "Monk A")), 0);
        settle();
        MusicAppraiseActivity appraise = Robolectric.setupActivity(MusicAppraiseActivity.class);
        // the rating screen holds the sound
        assertFalse(service.isPlaying());
        appraise.findViewById(R.id.appraise).performClick();
        settle();
        // The unlock is posted, and playback is running again afterwards.
        assertTrue(support.calls().contains("ModuleUnlock.Post"));
        assertTrue(service.isPlaying());
    }

    @Test
    public void storedLyricsAreNotSentAgainWhenUnchanged() throws Exception {
        DtoSanskritSound sound = sound(4, "Heart Sutra", "Monk A");
        // A stored lyric URL, plus a local file named after the sound id in the audio path, make
        // the editor load the existing lyrics. It shows them without their time tags.
        sound.setSongWordsUrl("http://media.example/4.lrc");
        Files.write(new File(PathUtil.getAudioPath() + "4.lrc").toPath(), "[00:01.00]Form is emptiness".getBytes(StandardCharsets.UTF_8));
        MusicEditActivity edit = Robolectric.buildActivity(MusicEditActivity.class,
                new Intent().putExtra("sanskrit_sound", sound)).setup().get();
        assertEquals("Form is emptiness", ((EditText) edit.findViewById(R.id.eidt_lrc)).getText().toString());
        // Saving the unchanged text must send nothing, neither an upload nor an update.
        edit.findViewById(R.id.title_text1).performClick();
        settle();
        // sent again as plain text, the stored lyrics would lose their times
        assertFalse(support.calls(), support.calls().contains("\"upload\""));
        assertFalse(support.calls().contains("Sound.UpdateSoundLyric"));
    }
}
