/*
 * Builds each DAO on the Robolectric application context and checks its queries by their results.
 * The tests cover counts after insert and delete, newest-first ordering with a size limit, paging
 * by send time, and matching by play list name. Small builders create entities with only the
 * fields a test reads. Where order depends on when a row was written, the test sleeps two
 * milliseconds between writes so consecutive rows get distinct times.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.MusicPlayer;
import britenex.buddha.entity.SearchMusicHistoryBean;
import britenex.buddha.entity.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The app's DAOs on DatabaseHelper's tables in Robolectric's SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only the type is set, since that is the field queryByMsgType filters on.
     */
    private static DtoSysMessage notice(int type) {
        DtoSysMessage message = new DtoSysMessage();
        message.setMsgTypeId(type);
        return message;
    }

    @Test
    public void baseDaoStoresQueriesAndEmptiesATable() {
        DtoSysMessageDao dao = new DtoSysMessageDao(context);
        // Three rows, two of them type 1, so the full query returns 3 and the type query returns
        // 2.
        dao.insertAll(Arrays.asList(notice(1), notice(1), notice(2)));
        assertEquals(3, dao.queryAll().size());
        assertEquals(2, dao.queryByMsgType(1).size());
        dao.deleteAll();
        assertEquals(0, dao.queryAll().size());
    }

    @Test
    public void searchHistoryKeepsTheFiveNewest() throws InterruptedException {
        SearchMusicHistoryDao dao = new SearchMusicHistoryDao(context);
        // Seven searches against a limit of five: word1 and word2 drop out and word7 comes first.
        for (int i = 1; i <= 7; i++) {
            dao.addHistory("word" + i);
            Thread.sleep(2);
        }
        List<SearchMusicHistoryBean> history = dao.getHistory();
        assertEquals(5, history.size());
        assertEquals("word7", history.get(0).getKeyWords());
        dao.clearAll();
        assertEquals(0, dao.getHistory().size());
    }

    private static MusicPlayer player(String url) {
        MusicPlayer player = new MusicPlayer();
        // URL and title both take the given string, so rows are told apart by URL.
        player.setUrl(url);
        player.setTitle(url);
        return player;
    }

    @Test
    public void playHistoryPutsTheLastPlayedFirst() throws InterruptedException {
        MusicPlayerDao dao = new MusicPlayerDao(context);
        dao.upsertPlayer("a", player("a"));
        Thread.sleep(2);
        dao.upsertPlayer("b", player("b"));
        Thread.sleep(2);
        // Playing a again updates its row instead of adding one. Two rows remain, with a newest
        // and b just before it.
        dao.upsertPlayer("a", player("a"));
        List<MusicPlayer> history = dao.queryHistory();
        assertEquals(2, history.size());
        assertEquals("a", history.get(0).getUrl());
        assertEquals("b", dao.getPreviousPlayer("a").getUrl());
    }

    private static ChatMessageBean message(String content, String time) {
        ChatMessageBean message = new ChatMessageBean();
        message.Content = content;
        // Both user codes are set because getPagedSingleChat selects by the pair me and friend.
        message.setMyUserCode("me");
        message.setSendCode("friend");
        message.SendTime = time;
        return message;
    }

    @Test
    public void chatHistoryPagesByTime() {
        ChatMessageDao dao = new ChatMessageDao(context);
        List<ChatMessageBean> messages = new ArrayList<>();
        // Saved out of time order, so the query must sort by SendTime rather than by insertion.
        messages.add(message("third", "2024-05-01 10:03:00"));
        messages.add(message("first", "2024-05-01 10:01:00"));
        messages.add(message("second", "2024-05-01 10:02:00"));
        dao.saveMessages(messages);
        // Offset 0 with count 2 returns first and second. Offset 2 starts at third.
        List<ChatMessageBean> first = dao.getPagedSingleChat(0, 2, "me", "friend");
        assertEquals(2, first.size());
        assertEquals("first", first.get(0).Content);
        assertEquals("third", dao.getPagedSingleChat(2, 2, "me", "friend").get(0).Content);
    }

    @Test
    public void songDetailsForAMusicIdNotStoredChangeNothing() {
        SongDao dao = new SongDao(context);
        Song song = new Song();
        song.setMusic_id(77);
        // Both updates name a music id that has no row, so neither may insert one and the lookup
        // stays null.
        dao.updateSongDetails(song);
        dao.setSongDuration(77, 180);
        assertNull(dao.getSongByMusicId(77));
    }

    @Test
    public void aSongIsOnlyInThePlayListsItWasAddedTo() {
        SongDao dao = new SongDao(context);
        Song song = new Song();
        song.setMusic_id(5);
        dao.insertSong(song);
        // checked has no setter, so it is set by reflection before addToPlayerList, which is given
        // the song ticked.
        ReflectionHelpers.setField(song, "checked", true);
        dao.addToPlayerList("ab", Arrays.asList(song));
        // A song in list ab must not match a lookup for a, so names are compared whole and not as
        // substrings.
        assertEquals(0, dao.getSongsByPlayerList("a").size());
        dao.addToPlayerList("a", Arrays.asList(song));
        assertEquals(1, dao.getSongsByPlayerList("a").size());
        // Adding the song to a second list keeps the first, so it now belongs to both.
        assertEquals(1, dao.getSongsByPlayerList("ab").size());
    }
}
