package britenex.buddha.chat;

import android.graphics.Bitmap;

import britenex.buddha.exception.ExCatch;

import java.io.FileOutputStream;

/**
 * Helpers of the chat transport and of the chat and authentication photos: the two-byte checksum
 * that leads every UDP packet, and writing a picture as JPEG to a given path.
 */
public class ChatUtil {

    /**
     * Checksum of len bytes from offset: their CRC-16 (CCITT: polynomial 0x1021, start 0xFFFF),
     * written high byte first. A packet is this checksum followed by the bytes it covers. Unlike a
     * plain sum, trailing zero bytes change it, so the stale, zero-padded buffer that a receive
     * timeout leaves behind does not pass for a packet.
     */
    public static byte[] computeChecksum(byte[] data, int offset, int len) {
        // The well-known check value: ASCII "123456789" gives 0x29B1, sent as 0x29 then 0xB1.
        int crc = 0xffff;
        for (int i = offset; i < offset + len; i++) {
            // & 0xff drops sign extension; byte -1 would otherwise XOR in 0xFFFFFF00 instead of
            // 0xFF00.
            crc ^= (data[i] & 0xff) << 8;
            for (int bit = 0; bit < 8; bit++) {
                // The mask keeps the register at 16 bits after each shift.
                crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xffff : (crc << 1) & 0xffff;
            }
        }
        // High byte first; the cast keeps only the low 8 bits.
        return new byte[]{(byte) (crc >> 8), (byte) crc};
    }

    /**
     * A received packet is valid when it holds the checksum and at least the command byte, and
     * the checksum matches the bytes after it (only the first len bytes of buf belong to it).
     */
    public static boolean isValidPacket(byte[] buf, int len) {
        // 3 is the 2 checksum bytes plus the command byte; len beyond buf would read past its end.
        if (buf == null || len < 3 || len > buf.length) {
            return false;
        }
        // The checksum covers bytes 2 up to len and is stored in bytes 0 and 1.
        byte[] sign = computeChecksum(buf, 2, len - 2);
        return sign[0] == buf[0] && sign[1] == buf[1];
    }

    /**
     * Writes the bitmap as JPEG (quality 80) to path, replacing what is there.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        writeJpeg(bitmap, path, 80);
    }

    /**
     * Writes the bitmap as a strongly compressed JPEG (quality 30) to path, for sending in chat.
     */
    public static void compressAndSave(Bitmap bitmap, String path) {
        writeJpeg(bitmap, path, 30);
    }

    private static void writeJpeg(Bitmap bitmap, String path, int quality) {
        // A null bitmap writes nothing and leaves any file at path as it was.
        if (bitmap == null) {
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
