package britenex.buddha.appCenter;

import java.security.MessageDigest;

/**
 * 描述 MD5 工具：文件名等由字符串的 MD5 生成
 */
public class UtilsMd5 {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text.
     */
    public static String encodeByMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff keeps bytes above 127 from printing as negative numbers, and %02x pads
                // each byte to two digits, so the 16-byte digest always gives 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // Both checked exceptions end up here. A null text also lands here, as a
            // RuntimeException wrapping the NullPointerException.
            throw new RuntimeException(e);
        }
    }
}
