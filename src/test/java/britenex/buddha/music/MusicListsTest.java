/*
 * Starts StandIn answers for the sound and sheet methods the tests expect, binds the player
 * service in setUp, then opens each music screen, settles the looper and reads the titles it
 * lists. Sound lists are served SOUNDS and sheet lists SHEETS, so most screens show the same two
 * titles. The tests also check the exact request sent, which tab is selected, which intents the
 * screens start, and what the shared MusicPlayerManage and the service play.
 * MainApplication.userInfo decides whether the favourites tab loads or asks for a login.
 */
package britenex.buddha.music;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.activity.MuiscRankActivity;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.music.activity.MusicHomeActivity;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.activity.MusicSheetActivity;
import britenex.buddha.music.activity.MusicUserHomeActivity;
import britenex.buddha.music.activity.NewMusicsActivity;
import britenex.buddha.music.activity.SheetDetailActivity;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.service.MusicPlayerService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static britenex.buddha.StandIn.settle;
import static britenex.buddha.StandIn.sound;
import static britenex.buddha.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The music home with its tabs, the music library, new sounds, the rank and a sheet's detail,
 * each showing what the backend stand-in (or the play history) holds.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicListsTest {

    /**
     * Two rows, the first with a Singer and the second without; RowCount 2 matches the two rows.
     */
    private static final String SOUNDS = "{\"Result\": {\"Rows\": ["
            + "{\"Id\": 11, \"Title\": \"Morning Bell\", \"Singer\": \"Abbot\", \"Url\": \"http://media.example/11.mp3\"},"
            + "{\"Id\": 12, \"Title\": \"Evening Drum\", \"Url\": \"http://media.example/12.mp3\"}], \"RowCount\": 2}}";
    /**
     * One sheet with Id 5, the same Id the sheet-detail test puts in its intent and expects as the
     * first SoundListInSheet param.
     */
    private static final String SHEETS = "{\"Result\": {\"Rows\": [{\"Id\": 5, \"Title\": \"Calm List\", \"TotalSongs\": 2}], \"RowCount\": 1}}";

    /**
     * Created empty and started in setUp, so the answer map can be assembled from SOUNDS and
     * SHEETS first.
     */
    @Rule
    public StandIn support = new StandIn().music();
    private MusicPlayerService service;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // TypeSoundSheetList gets its own answer, Mantra List, which lets the category test tell
        // those rows apart from the recommended Calm List.
        support.start("{\"Sound.ListAllByType\": " + SOUNDS
                + ", \"Sound.NewSoundList\": " + SOUNDS + ", \"Sound.TopSoundList\": " + SOUNDS
                + ", \"Sound.IndexSountSheetRecommand\": " + SHEETS + ", \"Sound.SoundListInSheet\": " + SOUNDS
                + ", \"Sound.SoundCollectionList\": " + SOUNDS + ", \"Sound.SoundSheetRecommandList\": " + SHEETS
                + ", \"Sound.TypeSoundSheetList\": {\"Result\": {\"Rows\": [{\"Id\": 7, \"Title\": \"Mantra List\"}]}}}");
        app = RuntimeEnvironment.getApplication();
        service = StandIn.bindPlayer();
        // Each test waits until the bound service has a playlist, so the play assertions start
        // from a ready player.
        StandIn.waitFor(() -> service.getPlaylist() != null);
    }

    @Test
    public void homeRecommendsSoundsAndPlaysTheTappedOne() throws Exception {
        MusicUserHomeActivity home = Robolectric.setupActivity(MusicUserHomeActivity.class);
        settle();
        assertEquals("[Morning Bell, Evening Drum]", texts(home, R.id.item_music_name).toString());
        // The whole request text, params [1,1,15] included, must match exactly as one string.
        assertTrue(support.calls().contains("{\"method\":\"Sound.ListAllByType\",\"params\":[1,1,15]}"));

        // The click goes to the row holding the second title, index 1, which is Evening Drum.
        StandIn.rowOf(StandIn.findAll(home.getWindow().getDecorView(), R.id.item_music_name).get(1)).performClick();
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), player.getComponent().getClassName());
        settle();
        // After settling, the service plays the tapped sound while the manager holds both listed
        // sounds as its play list.
        assertEquals("Evening Drum", service.getCurrentMusic().getTitle());
        assertEquals(2, MusicPlayerManage.getInstance(app).getPlayList().size());
    }

    @Test
    public void historyTabShowsWhatWasPlayed() throws Exception {
        // A sound is played through the shared manager before the home opens, so the history tab
        // has one entry to show.
        MusicPlayerManage.getInstance(app).playSoundNow(sound(3, "Amitabha", "Monk C"));
        settle();
        MusicUserHomeActivity home = Robolectric.setupActivity(MusicUserHomeActivity.class);
        home.findViewById(R.id.play_history_layout).performClick();
        settle();
        assertEquals("[Amitabha]", texts(home, R.id.item_music_name).toString());
        assertTrue(home.findViewById(R.id.play_history_layout).isSelected());
        // the mini player shows the sound playing
        assertEquals(View.VISIBLE, home.findViewById(R.id.music_control_view).getVisibility());
    }

    @Test
    public void favouritesTabNeedsALogin() throws Exception {
        MusicUserHomeActivity home = Robolectric.setupActivity(MusicUserHomeActivity.class);
        home.findViewById(R.id.play_collection_layout).performClick();
        // Before a user is set, tapping favourites starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // the tabs' clicks are debounced until the looper runs
        shadowOf(Looper.getMainLooper()).idle();
        // Setting a user makes the same tab load the collection list, which is served SOUNDS.
        MainApplication.userInfo = new UserInfo();
        home.findViewById(R.id.play_collection_layout).performClick();
        settle();
        assertTrue(home.findViewById(R.id.play_collection_layout).isSelected());
        assertEquals("[Morning Bell, Evening Drum]", texts(home, R.id.item_music_name).toString());
    }

    @Test
    public void libraryShowsNewSoundsAndRecommendedSheets() throws Exception {
        MusicUserHomeActivity home = Robolectric.setupActivity(MusicUserHomeActivity.class);
        home.findViewById(R.id.music_home_more_layout).performClick();
        Intent library = shadowOf(home).getNextStartedActivity();
        // The library screen is built from the intent the home started, as it would be on a real
        // tap.
        MusicHomeActivity activity = Robolectric.buildActivity(MusicHomeActivity.class, library).setup().get();
        settle();
        assertEquals("[Morning Bell, Evening Drum]", texts(activity, R.id.item_music_name).toString());
        assertEquals("[Calm List]", texts(activity, R.id.item_sheet_title).toString());
    }

    @Test
    public void sheetDetailListsTheSheetsSounds() throws Exception {
        SoundSheetModel sheet = new SoundSheetModel();
        sheet.setId(5);
        sheet.setTitle("Calm List");
        // The sheet is passed as the music_sheet_model extra, and its Id 5 must reappear as the
        // first param of SoundListInSheet.
        SheetDetailActivity detail = Robolectric.buildActivity(SheetDetailActivity.class,
                new Intent().putExtra("music_sheet_model", sheet)).setup().get();
        settle();
        assertEquals("[Morning Bell, Evening Drum]", texts(detail, R.id.item_music_name).toString());
        assertTrue(support.calls().contains("{\"method\":\"Sound.SoundListInSheet\",\"params\":[5,1,15]}"));
    }

    @Test
    public void newSoundsAndRankShowTheirLists() throws Exception {
        NewMusicsActivity news = Robolectric.setupActivity(NewMusicsActivity.class);
        settle();
        assertEquals("[Morning Bell, Evening Drum]", texts(news, R.id.item_music_name).toString());

        // Group value 16 opens the rank screen; the test checks only that TopSoundList was called
        // and that Morning Bell is shown.
        MuiscRankActivity rank = Robolectric.buildActivity(MuiscRankActivity.class,
                new Intent(app, MusicActivityGroupNew.class).putExtra("music_activity_group", 16)).setup().get();
        settle();
        assertTrue(texts(rank, R.id.item_music_name).contains("Morning Bell"));
        assertTrue(support.calls().contains("Sound.TopSoundList"));
    }

    @Test
    public void sheetsAreListedByCategory() throws Exception {
        MusicActivityGroupNew group = Robolectric.buildActivity(MusicActivityGroupNew.class,
                new Intent().putExtra("music_sheet_type", 1).putExtra("music_activity_group", 11)).setup().get();
        // The group activity with group 11 and sheet type 1 starts the sheet list, which is built
        // from that started intent.
        MusicSheetActivity sheets = Robolectric.buildActivity(MusicSheetActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("[Calm List]", texts(sheets, R.id.item_sheet_title).toString());
        assertTrue(support.calls().contains("Sound.SoundSheetRecommandList"));

        sheets.findViewById(R.id.sheet_type_zhenyan).performClick();
        settle();
        assertEquals("[Mantra List]", texts(sheets, R.id.item_sheet_title).toString());
        // Tapping the mantra type sends TypeSoundSheetList with params [4,1,15], replaces the list
        // with Mantra List and renames the type header.
        assertTrue(support.calls().contains("{\"method\":\"Sound.TypeSoundSheetList\",\"params\":[4,1,15]}"));
        assertEquals(sheets.getString(R.string.music_sheet_type_zhenyan), ((TextView) sheets.findViewById(R.id.music_type_name)).getText().toString());
    }

    @Test
    public void groupEntryOpensThePageItNames() {
        MusicActivityGroupNew group = Robolectric.buildActivity(MusicActivityGroupNew.class,
                new Intent().putExtra("music_activity_group", 15)).setup().get();
        assertEquals(NewMusicsActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
        // Group 15 opens NewMusicsActivity, and the group activity finishes itself after passing
        // the user on.
        assertTrue(group.isFinishing());
    }

    @Test
    public void newSoundsPlayAllPlaysTheListWhenNothingPlays() throws Exception {
        NewMusicsActivity news = Robolectric.setupActivity(NewMusicsActivity.class);
        settle();
        news.findViewById(R.id.music_play_layout).performClick();
        settle();
        assertEquals("Morning Bell", service.getCurrentMusic().getTitle());
        // With nothing playing, play-all starts the first listed sound and loads both sounds into
        // the service's playlist.
        assertEquals(2, service.getPlaylist().size());
    }

    @Test
    public void favouritesLoadTheNextPageAtTheirEnd() throws Exception {
        MainApplication.userInfo = new UserInfo();
        MusicUserHomeActivity home = Robolectric.setupActivity(MusicUserHomeActivity.class);
        home.findViewById(R.id.play_collection_layout).performClick();
        settle();
        // Several recycler views exist in the window, and only the first one shown, the favourites
        // list, is taken.
        View list = StandIn.findAll(home.getWindow().getDecorView(), R.id.recycler_view).stream().filter(View::isShown).findFirst().get();
        // the list comes to rest with its last row on screen
        ((RecyclerView) list).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        // After the scroll, the SoundCollectionList params must read [2,15], asking for the second
        // page.
        assertEquals("[2,15]", support.paramsOf("Sound.SoundCollectionList").toString());
    }
}
