package britenex.buddha.widget.dialog;

/** Answer of the confirm dialogs: true for the left (cancel) button, false for the right one. */
public interface ConfirmClicklistener {

    void onClick(boolean isCancel);
}
