/*
 * Writes a small lyrics file into a temporary folder and parses it with LrcDataBuilder. It checks
 * each row's time in milliseconds, its text and the rows' order. A file that does not exist gives
 * null.
 */
package britenex.buddha.view;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.view.lrcview.LrcDataBuilder;
import britenex.buddha.view.lrcview.LrcRow;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LrcDataBuilderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsTimedRowsInTimeOrder() throws Exception {
        File lrc = folder.newFile("song.lrc");
        // The title tag and the untimed line give no row; the line with two time tags gives one
        // row for each tag.
        Files.write(lrc.toPath(), ("[ti:Title]\n[00:12.50]second\n[00:01.00][01:00.00]first and last\nno time\n")
                .getBytes(StandardCharsets.UTF_8));
        List<LrcRow> rows = new LrcDataBuilder().build(lrc);
        assertEquals(3, rows.size());
        // [00:01.00] is 1000 ms, so that line sorts first, ahead of the 12.5 s row.
        assertEquals(1000, rows.get(0).getTime());
        assertEquals("first and last", rows.get(0).getRowData());
        assertEquals(12500, rows.get(1).getTime());
        assertEquals("second", rows.get(1).getRowData());
        // [01:00.00] is 60000 ms, the last row.
        assertEquals(60000, rows.get(2).getTime());
        assertNull(new LrcDataBuilder().build(new File(folder.getRoot(), "missing.lrc")));
    }
}
