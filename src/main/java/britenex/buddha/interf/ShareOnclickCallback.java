package britenex.buddha.interf;

/**
 * The two actions of a share dialog besides the platforms: the first (share to the dynamics,
 * save to the album) and the extra one (set as wallpaper).
 */
public interface ShareOnclickCallback {
    /**
     * What this does depends on the dialog that shows it.
     */
    void onDynamicClick();

    void onExtraClick();
}
