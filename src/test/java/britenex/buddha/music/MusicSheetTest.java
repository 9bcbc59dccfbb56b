/*
 * Exercises the user's own music pages under Robolectric: the mine fragment listing created and
 * saved sheets, the manager that deletes or unsaves the checked sheets, creating and renaming
 * sheets, downloads and recent plays. setUp gives backend answers for the sheet methods and sets a
 * fresh user. Most tests open the mine fragment in a bare FragmentActivity, click a header entry,
 * follow the started activity and settle before reading the screen. Backend effects are checked as
 * serialized call strings in the rule's recorded calls, so the method name, parameter order and
 * parameter types in those strings must match exactly what the screens send.
 */
package britenex.buddha.music;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.activity.CreateSheetActivity;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.music.activity.RecentlyPlayActivity;
import britenex.buddha.music.activity.SheetDetailActivity;
import britenex.buddha.music.activity.SheetManagerActivity;
import britenex.buddha.music.fragment.MusicMineFJYYFragment;
import britenex.buddha.music.manage.MusicPlayerManage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static britenex.buddha.StandIn.follow;
import static britenex.buddha.StandIn.settle;
import static britenex.buddha.StandIn.sound;
import static britenex.buddha.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's own music: their sheets (created and saved), creating and managing sheets, the
 * downloads and what was played lately, from the "mine" page.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicSheetTest {

    @Rule
    public StandIn support = new StandIn().music();

    @Before
    public void setUp() throws Exception {
        // Two own sheets (ids 5 and 6) and one saved sheet (id 8) feed the list tests; the add,
        // update, delete and uncollect methods answer with success values, after which the tests
        // expect the success toasts or the screen finishing.
        support.start("{\"Sound.MySoundSheet\": {\"Result\": {\"Rows\": [{\"Id\": 5, \"Title\": \"Morning List\", \"TotalSongs\": 2},"
                + " {\"Id\": 6, \"Title\": \"Evening List\", \"TotalSongs\": 1}]}},"
                + "\"Sound.SoundSheetCollectionList\": {\"Result\": {\"Rows\": [{\"Id\": 8, \"Title\": \"Saved List\"}]}},"
                + "\"Sound.AddSoundSheet\": {\"Result\": 9}, \"Sound.UpdateSoundSheet\": {\"Result\": true}, \"Sound.DelSoundSheetList\": {\"Result\": true}, \"Sound.SoundSheetUnCollection\": {\"Result\": true}}");
        // A non-null user info lets the sheet actions go ahead; newSheetNeedsANameAndALogin sets
        // it to null to reach the login path.
        MainApplication.userInfo = new UserInfo();
    }

    /** The mine page in the activity that hosts it. */
    private FragmentActivity openMine() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment before returning, and settle then lets its sheet loading
        // finish before tests read the lists.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MusicMineFJYYFragment.newInstance()).commitNow();
        settle();
        return host;
    }

    @Test
    public void mineListsTheUsersSheetsAndTheSavedOnes() throws Exception {
        FragmentActivity host = openMine();
        View page = host.getWindow().getDecorView();
        // Own sheets show in the order the backend gave; the saved-sheet tab replaces them with
        // the collection list.
        assertEquals("[Morning List, Evening List]", texts(page, R.id.item_sheet_title).toString());
        host.findViewById(R.id.music_minne_collection_sheet).performClick();
        settle();
        assertEquals("[Saved List]", texts(page, R.id.item_sheet_title).toString());
    }

    @Test
    public void managerDeletesTheCheckedSheets() throws Exception {
        FragmentActivity host = openMine();
        host.findViewById(R.id.head_sheet_manager).performClick();
        SheetManagerActivity manager = follow(host, SheetManagerActivity.class);
        settle();
        // Checking the item at index 1 (Evening List, id 6) sets the title to the count of one
        // chosen, and the delete call must carry that id as the string "6".
        StandIn.findAll(manager.getWindow().getDecorView(), R.id.item).get(1).performClick();
        settle();
        assertEquals(manager.getString(R.string.already_choose, 1), ((TextView) manager.findViewById(R.id.title_name)).getText().toString());

        manager.findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming the dialog is what sends the delete call checked below.
        confirm.findViewById(R.id.gcdialog_btn1).performClick();
        settle();
        assertTrue(support.calls().contains("{\"method\":\"Sound.DelSoundSheetList\",\"params\":[\"6\"]}"));
        assertEquals(manager.getString(R.string.music_sheet_delete_success), ShadowToast.getTextOfLatestToast());
        assertTrue(manager.isFinishing());
    }

    @Test
    public void managerRemovesCheckedSavedSheetsFromTheFavourites() throws Exception {
        FragmentActivity host = openMine();
        // Switching to the saved tab first makes the manager act on saved sheets, so the removal
        // calls Sound.SoundSheetUnCollection with id 8 instead of the delete method.
        host.findViewById(R.id.music_minne_collection_sheet).performClick();
        host.findViewById(R.id.head_sheet_manager).performClick();
        SheetManagerActivity manager = follow(host, SheetManagerActivity.class);
        settle();
        StandIn.findAll(manager.getWindow().getDecorView(), R.id.item).get(0).performClick();
        manager.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn1).performClick();
        settle();
        assertTrue(support.calls().contains("{\"method\":\"Sound.SoundSheetUnCollection\",\"params\":[\"8\"]}"));
        assertEquals(manager.getString(R.string.music_sheet_not_collection_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newSheetIsCreatedUnderItsName() throws Exception {
        FragmentActivity host = openMine();
        host.findViewById(R.id.song_sheet_add).performClick();
        CreateSheetActivity create = follow(host, CreateSheetActivity.class);
        settle();
        EditText name = create.findViewById(R.id.create_sheet);
        name.setText("NightChants");
        create.findViewById(R.id.title_text1).performClick();
        settle();
        // The typed name is the first parameter and an empty string the second.
        assertTrue(support.calls().contains("{\"method\":\"Sound.AddSoundSheet\",\"params\":[\"NightChants\",\"\"]}"));
        assertTrue(create.isFinishing());
    }

    @Test
    public void newSheetSuggestsTheNextNumberedName() throws Exception {
        String prefix = RuntimeEnvironment.getApplication().getString(R.string.music_create_sheet);
        // start is called again with a single sheet named prefix plus 3, so the suggested name
        // becomes prefix plus 4, the next number after it.
        support.start("{\"Sound.MySoundSheet\": {\"Result\": {\"Rows\": [{\"Id\": 5, \"Title\": \"" + prefix + "3\"}]}}}");
        CreateSheetActivity create = Robolectric.setupActivity(CreateSheetActivity.class);
        settle();
        assertEquals(prefix + "4", ((EditText) create.findViewById(R.id.create_sheet)).getText().toString());
    }

    @Test
    public void ownerRenamesTheirSheet() throws Exception {
        // Giving the user and the sheet the same code, u1, makes this the owner's sheet, whose
        // title edit icon leads to the rename screen with the current title filled in.
        MainApplication.userInfo.setCode("u1");
        SoundSheetModel sheet = new SoundSheetModel();
        sheet.setId(5);
        sheet.setTitle("Morning List");
        sheet.setCode("u1");
        SheetDetailActivity detail = Robolectric.buildActivity(SheetDetailActivity.class,
                new Intent().putExtra("music_sheet_model", sheet)).setup().get();
        settle();
        detail.findViewById(R.id.sheet_title_edit_icon).performClick();
        CreateSheetActivity rename = follow(detail, CreateSheetActivity.class);
        settle();
        EditText name = rename.findViewById(R.id.create_sheet);
        assertEquals("Morning List", name.getText().toString());
        name.setText("Dawn");
        rename.findViewById(R.id.title_text1).performClick();
        settle();
        // The update call carries the numeric id 5, the new name and an empty string.
        assertTrue(support.calls().contains("{\"method\":\"Sound.UpdateSoundSheet\",\"params\":[5,\"Dawn\",\"\"]}"));
        assertTrue(rename.isFinishing());
    }

    @Test
    public void newSheetNeedsANameAndALogin() throws Exception {
        CreateSheetActivity create = Robolectric.setupActivity(CreateSheetActivity.class);
        settle();
        ((EditText) create.findViewById(R.id.create_sheet)).setText("");
        create.findViewById(R.id.title_text1).performClick();
        assertEquals(create.getString(R.string.music_input_sheet_name), ShadowToast.getTextOfLatestToast());

        // Once user info is cleared, the same click opens LoginActivity and no add call is
        // recorded.
        MainApplication.userInfo = null;
        shadowOf(Looper.getMainLooper()).idle();
        create.findViewById(R.id.title_text1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!support.calls().contains("Sound.AddSoundSheet"));
    }

    @Test
    public void downloadsShowTheDownloadedSounds() throws Exception {
        // One sound is marked complete and the other left unfinished, so the downloaded tab and
        // the loading tab each list exactly one of them.
        DtoSanskritSound done = sound(21, "Downloaded Chant", "Monk D");
        done.setDownloadComplete(true);
        DtoSanskritSound loading = sound(22, "Half Chant", "Monk E");
        DtoSanskritSoundDao dao = new DtoSanskritSoundDao(RuntimeEnvironment.getApplication());
        dao.insertIfAbsent(done.getUrl(), done);
        dao.insertIfAbsent(loading.getUrl(), loading);

        FragmentActivity host = openMine();
        host.findViewById(R.id.head_song_download).performClick();
        MusicActivityGroupNew downloads = follow(host, MusicActivityGroupNew.class);
        settle();
        assertEquals("[Downloaded Chant]", texts(downloads.getWindow().getDecorView(), R.id.item_music_name).toString());
        downloads.findViewById(R.id.music_group_tab_loading).performClick();
        settle();
        assertEquals("[Half Chant]", texts(downloads.getWindow().getDecorView(), R.id.item_music_name).toString());
    }

    @Test
    public void recentlyPlayedListsThePlayHistory() throws Exception {
        // The player is bound so that playSoundNow can play Amitabha and put it in the history the
        // recent page reads.
        StandIn.bindPlayer();
        MusicPlayerManage.getInstance(RuntimeEnvironment.getApplication()).playSoundNow(sound(3, "Amitabha", "Monk C"));
        settle();
        FragmentActivity host = openMine();
        host.findViewById(R.id.head_song_play_recent).performClick();
        MusicActivityGroupNew group = follow(host, MusicActivityGroupNew.class);
        // The recent page is nested: the header starts MusicActivityGroupNew, which in turn starts
        // RecentlyPlayActivity.
        RecentlyPlayActivity recent = follow(group, RecentlyPlayActivity.class);
        settle();
        assertEquals("[Amitabha]", texts(recent.getWindow().getDecorView(), R.id.item_music_name).toString());
    }
}
