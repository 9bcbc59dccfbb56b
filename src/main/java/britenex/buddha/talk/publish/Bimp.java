package britenex.buddha.talk.publish;

import java.util.ArrayList;
import java.util.List;

/** The paths of the photos picked in AlbumActivity, read by the chat screens that opened it. */
public class Bimp {

    /**
     * This list is static, so picks stay across screens until clear is called.
     */
    public static List<String> selectedPaths = new ArrayList<>();

    public static void clear() {
        selectedPaths.clear();
    }
}
