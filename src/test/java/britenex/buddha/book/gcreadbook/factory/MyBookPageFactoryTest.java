/*
 * Each test writes its book bytes into the temporary folder through factory, which opens a new
 * MyBookPageFactory at the start of the text. The tests then drive paging only through prePage,
 * nextPage and the text, percentage and position getters. The paging test walks forward to the end
 * and then back on the same factory, so its backward count relies on the forward walk having left
 * it on the last page. The archive test needs no file from disk, because rar builds the archive in
 * memory from block and le.
 */
package britenex.buddha.book.gcreadbook.factory;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The reader's paging rules: the pages cover the text with nothing lost or repeated, both ends
 * stop, and books in GBK, UTF-8 or a RAR archive open; a missing book fails to open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyBookPageFactoryTest {
    /**
     * Each test gets its own folder, so the fixed file names that factory is given cannot clash
     * between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * newFile throws if the name already exists in the folder, so a test may use a given name only
     * once.
     */
    private MyBookPageFactory factory(String name, byte[] content) throws IOException {
        File file = folder.newFile(name);
        Files.write(file.toPath(), content);
        // The page size matches the bitmap that the paging test draws into at its end.
        MyBookPageFactory factory = new MyBookPageFactory(RuntimeEnvironment.getApplication(), 480, 800, 40);
        factory.openBook(file.getPath(), new int[]{0, 0});
        return factory;
    }

    @Test
    public void pagesCoverTheTextAndStopAtBothEnds() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 60; i++) {
            text.append("Line ").append(i).append(" of the sutra, read slowly and with care.\n");
            if (i % 7 == 0) {
                text.append("\n");
            }
        }
        MyBookPageFactory factory = factory("a.txt", text.toString().getBytes(StandardCharsets.UTF_8));
        // At the first page, prePage reports the start by returning true. The first page is read
        // before the loop because nextPage moves before its text is taken.
        assertTrue(factory.prePage());
        StringBuilder read = new StringBuilder(factory.getPageText());
        int pages = 1;
        // nextPage returns true once no later page exists, so the loop appends each page after the
        // first exactly once.
        while (!factory.nextPage()) {
            read.append(factory.getPageText());
            pages++;
        }
        // Page text carries no line breaks, so the joined pages must equal the source with every
        // newline removed. A lost or repeated line would fail here.
        assertEquals(text.toString().replace("\n", ""), read.toString());
        assertFalse(factory.hasNextPage());
        assertTrue(pages > 3);
        // On the last page, the percentage reported lies strictly between 50 and 100.
        assertTrue(factory.getPersent() > 50 && factory.getPersent() < 100);

        // back starts at 1 because the prePage call that finally returns true is itself a step
        // onto the first page. With that, the count must equal the forward page count.
        int back = 1;
        while (!factory.prePage()) {
            back++;
        }
        assertEquals(pages, back);
        assertEquals(0, factory.getPosition()[0]);
        assertTrue(factory.getPageText().startsWith("Line 0 of the sutra"));

        // getPercentPos(50) gives a buffer position that setM_mbBufPos makes current, and the
        // percentage read back must truncate to 50. Drawing afterwards only has to finish without
        // an exception.
        factory.setM_mbBufPos(factory.getPercentPos(50));
        assertEquals(50, (int) factory.getPersent());
        factory.onDraw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.RGB_565)));
    }

    @Test
    public void opensGbkAndRarBooks() throws Exception {
        String sutra = "如是我闻。一时佛在舍卫国祇树给孤独园。";
        // The passage is encoded in GBK, not UTF-8, and must still read back unchanged as a single
        // page.
        assertEquals(sutra, factory("gbk.txt", sutra.getBytes(Charset.forName("GBK"))).getPageText());

        // The archive holds the same passage in UTF-8 under a path inside a folder, and opening
        // the .rar file must give that text.
        byte[] rar = rar("book/sutra.txt", sutra.getBytes(StandardCharsets.UTF_8));
        assertEquals(sutra, factory("sutra.rar", rar).getPageText());
    }

    @Test
    public void aMissingBookDoesNotOpen() {
        // openBook on a path that does not exist must throw IOException; fail() runs only if the
        // call returns normally.
        try {
            new MyBookPageFactory(RuntimeEnvironment.getApplication(), 480, 800, 40)
                    .openBook(new File(folder.getRoot(), "none.txt").getPath(), new int[]{0, 0});
            fail();
        } catch (IOException expected) {
        }
    }

    /** A RAR 2.x archive holding one stored (uncompressed) file. */
    private static byte[] rar(String name, byte[] data) {
        // The archive is built as a fixed seven-byte lead-in, a block with a six-byte zero body,
        // one file block, and then the file's bytes unchanged.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x52, 0x61, 0x72, 0x21, 0x1a, 0x07, 0x00}, 0, 7);
        write(out, block(0x73, 0, new byte[6]));
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        CRC32 crc = new CRC32();
        crc.update(data);
        byte[] fileName = name.getBytes(StandardCharsets.US_ASCII);
        // The two four-byte size fields both hold data.length, since the data is written as is.
        le(file, data.length, 4);
        le(file, data.length, 4);
        file.write(2);
        // The data's full four-byte CRC32 is written here, unlike the two-byte check of the block
        // itself.
        le(file, crc.getValue(), 4);
        le(file, 0x21, 4);
        file.write(20);
        file.write(0x30);
        // The name's byte length comes before the later fields and the name itself comes last.
        // Because of this, the body length that block counts includes the name.
        le(file, fileName.length, 2);
        le(file, 0x20, 4);
        write(file, fileName);
        // The data follows the file block header directly, with nothing between them.
        write(out, block(0x74, 0x8000, file.toByteArray()));
        write(out, data);
        return out.toByteArray();
    }

    /**
     * The size field is 7 plus the body length, which counts two check bytes, one type byte, two
     * flag bytes and two size bytes. A six-byte body gives 13.
     */
    private static byte[] block(int type, int flags, byte[] body) {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        head.write(type);
        le(head, flags, 2);
        le(head, 7 + body.length, 2);
        write(head, body);
        CRC32 crc = new CRC32();
        // The check covers type, flags, size and body. Only its low 16 bits are kept, and they are
        // written before the rest.
        crc.update(head.toByteArray());
        ByteArrayOutputStream block = new ByteArrayOutputStream();
        le(block, crc.getValue() & 0xffff, 2);
        write(block, head.toByteArray());
        return block.toByteArray();
    }

    /**
     * Writes value lowest byte first, one byte per step, and drops any higher bytes beyond the
     * count. For example, 0x1234 with bytes 2 gives 0x34 then 0x12.
     */
    private static void le(ByteArrayOutputStream out, long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((int) (value >> (8 * i)) & 0xff);
        }
    }

    /**
     * This ByteArrayOutputStream.write overload declares no IOException, unlike write(byte[]), so
     * the static helpers stay free of checked exceptions.
     */
    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }
}
