package britenex.buddha.userInterface;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import britenex.buddha.R;

/**
 * The emoji panel of the publish screen: FaceRelativeLayout2's panel with its own views (btn_emoji
 * toggles ll_facechoose) writing into an EditText outside it, given by setWidge.
 */
public class FaceRelativeLayout extends FaceRelativeLayout2 {

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * FaceRelativeLayout2 calls this to fill its fields. If btn_emoji is missing from the
     * children, the listener line throws.
     */
    @Override
    protected void findViews() {
        viewPager = findViewById(R.id.vp_contains);
        imageContainer = findViewById(R.id.iv_image);
        expressionPanel = findViewById(R.id.ll_facechoose);
        expressionButton = findViewById(R.id.btn_emoji);
        expressionButton.setOnClickListener(this);
    }

    /** The EditText the chosen emojis go into. */
    public void setWidge(EditText editText) {
        replyEdit = editText;
    }

    /** The EditText got the focus: the keyboard comes up, so the panel closes. */
    public void onEditFocus() {
        closeFacePanel();
    }

    /** The EditText was tapped: the panel closes. */
    public void closeFacePanel() {
        // Only a visible panel is closed, so a call while it is hidden leaves the button's state
        // alone.
        if (expressionPanel.getVisibility() == VISIBLE) {
            expressionPanel.setVisibility(GONE);
            expressionButton.setSelected(false);
        }
    }
}
