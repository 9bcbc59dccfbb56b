package britenex.buddha.entity;

/**
 * An entry of the study grid: its title and icon (a drawable id).
 */
public class StudyItemBean {

    private String title;
    private int icon;

    /**
     * icon must be a drawable resource id; 0 names no drawable.
     */
    public StudyItemBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
