package britenex.buddha.entity;

/**
 * A music file on the device: its title and path.
 */
public class Music {

    private String title;
    private String path;

    /**
     * Nothing is checked here, so a null title or path is kept as given.
     */
    public Music(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
