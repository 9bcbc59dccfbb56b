/*
 * Drives ReadActivity with native graphics so its page factory measures real text. The open helper
 * writes the book file under PathUtil.getBookPath() and starts the reader with a BookBean whose
 * Url ends in that name. tap sends a down and an up at a given x on mPageWidget: near the right
 * edge the page turns forward, near the left edge back. A touch in the middle opens or closes the
 * menu. The tests check four things: pagefactory positions, ReadManager's stored place, font size
 * and background, the reading-time report to MyScriptureBook.ReadGetMeritValue, and speech that
 * ends.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.book.gcreadbook.manager.ReadManager;
import britenex.buddha.entity.BookBean;
import britenex.buddha.utils.PathUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader: a book file already on the device is opened at its saved place, paged with taps,
 * set in another font size and background from the menu, and read aloud.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadActivityTest {
    @Rule
    public StandIn backend = new StandIn();

    /**
     * 120 paragraphs ending in CRLF, enough text for many pages and for the percent checks.
     */
    static String text() {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 120; i++) {
            sb.append("Paragraph ").append(i).append(": thus have I heard, at one time the Buddha dwelt at Sravasti.\r\n");
        }
        return sb.toString();
    }

    private ReadActivity open(String name, byte[] content) throws Exception {
        Files.write(new File(PathUtil.getBookPath() + name).toPath(), content);
        BookBean book = new BookBean();
        book.setScriptureBookId(7);
        book.setTitle("Diamond Sutra");
        book.setUrl("http://media.example/book/" + name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class).putExtra("book_bean", book);
        return Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
    }

    /**
     * The touch sits low on the screen, away from the center used for the menu.
     */
    private static void tap(ReadActivity reader, float x) {
        long now = SystemClock.uptimeMillis();
        float y = reader.screenHeight * 0.8f;
        reader.mPageWidget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.mPageWidget.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void pagesThroughTheBookWithTapsAndKeepsThePlace() throws Exception {
        // This file is GBK-encoded; the other tests write UTF-8.
        ReadActivity reader = open("sutra.txt", text().getBytes(Charset.forName("GBK")));
        assertTrue(reader.pagefactory.getPageText().startsWith("Paragraph 1: thus have I heard"));
        // getPosition()[1] is the end of the shown page and [0] its start. The next page starts
        // where this one ends.
        int firstEnd = reader.pagefactory.getPosition()[1];

        tap(reader, reader.screenWidth * 0.9f);
        assertEquals(firstEnd, reader.pagefactory.getPosition()[0]);
        assertFalse(reader.pagefactory.getPageText().startsWith("Paragraph 1:"));

        tap(reader, reader.screenWidth * 0.1f);
        assertEquals(0, reader.pagefactory.getPosition()[0]);

        tap(reader, reader.screenWidth * 0.9f);
        // onPause stores the current page's start, which ReadManager then returns.
        reader.onPause();
        assertEquals(firstEnd, ReadManager.getInstance(reader).getBeginPosition(reader, 7));
        // the next opening starts on the page left
        ReadActivity again = open("sutra.txt", text().getBytes(Charset.forName("GBK")));
        // Reopening the same file starts at the stored place, firstEnd.
        assertEquals(firstEnd, again.pagefactory.getPosition()[0]);
    }

    @Test
    public void fontSizeAndBackgroundFromTheMenu() throws Exception {
        ReadActivity reader = open("sutra2.txt", text().getBytes("UTF-8"));
        tap(reader, reader.screenWidth * 0.9f);
        int begin = reader.pagefactory.getPosition()[0];
        // The second page's length in characters, kept to compare after the font change.
        int pageLength = reader.pagefactory.getPosition()[1] - begin;

        SeekBar font = (SeekBar) reader.mPopBottomWindow.getContentView().findViewById(R.id.pop_seekBar_size);
        // Moving the size bar up by 30 re-pages from the same start with fewer characters and
        // stores a font size of 90.
        font.setProgress(font.getProgress() + 30);
        // a bigger font: the same place, fewer characters on the page
        assertEquals(begin, reader.pagefactory.getPosition()[0]);
        assertTrue(reader.pagefactory.getPosition()[1] - begin < pageLength);
        assertEquals(90, ReadManager.getInstance(reader).getFontSize(reader, 60));

        reader.mPopBottomWindow.getContentView().findViewById(R.id.book_background1).performClick();
        // book_background1 sets tag 1 both on the activity and in ReadManager.
        assertEquals(1, reader.mBackgroundTag);
        assertEquals(1, ReadManager.getInstance(reader).getBackgroundTag(reader, 3));
    }

    @Test
    public void theMenuLeavesThePlaceAndTheJumpBarMovesIt() throws Exception {
        ReadActivity reader = open("sutra4.txt", text().getBytes("UTF-8"));
        // getPersent is checked after each forward tap, so the loop stops on the first page at or
        // past one percent.
        while (reader.pagefactory.getPersent() < 1) { // past the first whole percent, mid-text
            tap(reader, reader.screenWidth * 0.9f);
        }
        int begin = reader.pagefactory.getPosition()[0];

        long now = SystemClock.uptimeMillis();
        // Two downs at the center: the first shows the menu, the second hides it, and neither
        // turns the page.
        for (int i = 0; i < 2; i++) { // the middle of the page opens the menu, then closes it
            reader.mPageWidget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, reader.screenWidth / 2f, reader.screenHeight / 2f, 0));
        }
        reader.onPause();
        assertEquals(begin, reader.pagefactory.getPosition()[0]);
        assertEquals(begin, ReadManager.getInstance(reader).getBeginPosition(reader, 7));

        SeekBar jump = (SeekBar) reader.mPopBottomWindow.getContentView().findViewById(R.id.pop_jump_seekBar);
        // The listener is called directly with fromUser true, as a drag to 50 would be.
        shadowOf(jump).getOnSeekBarChangeListener().onProgressChanged(jump, 50, true);
        // The page now starts at the factory's position for 50 percent.
        assertEquals(reader.pagefactory.getPercentPos(50), reader.pagefactory.getPosition()[0]);
    }

    @Test
    public void backAfterAMinuteReportsTheReadingTimeBeforeClosing() throws Exception {
        backend.start("{\"MyScriptureBook.ReadGetMeritValue\": {\"Result\": {\"Status\": true, \"MeritValue\": 5}}}");
        ReadActivity reader = open("sutra5.txt", text().getBytes("UTF-8"));
        // A read time of 150 is reported as 2: 150 / 60 truncates to 2 minutes.
        reader.bookReadTime = 150;
        reader.onBackPressed();
        // the reader stays open until the two minutes read are reported
        assertFalse(reader.isFinishing());
        // awaitCall returns the recorded request as JSON, and params[0] carries the minutes.
        assertEquals(2, backend.awaitCall("MyScriptureBook.ReadGetMeritValue").getJSONArray("params").getInt(0));
        // The reader finishes only after the report's answer has come back.
        StandIn.waitFor(reader::isFinishing);
    }

    @Test
    public void readsThePageAloudUntilItEnds() throws Exception {
        ReadActivity reader = open("sutra3.txt", text().getBytes("UTF-8"));
        // pop_book_speak starts reading the page aloud through mTts.
        reader.mPopBottomWindow.getContentView().findViewById(R.id.pop_book_speak).performClick();
        assertTrue(reader.mTts.isSpeaking());

        // Running the main looper ten minutes ahead lets the speech reach its end.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(10, TimeUnit.MINUTES);
        assertFalse(reader.mTts.isSpeaking());
    }
}
