package britenex.buddha.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 类的作用：控制消息条数的textview
 * 当条数超过99显示99+
 * 文件名称：RedDotTextView
 */
public class RedDotTextView extends TextView {
    /**
     * Only this constructor runs the init hooks. Views inflated from XML use the other
     * constructors and skip them.
     */
    public RedDotTextView(Context context) {
        super(context);
        initView();
        initData();
        initEvent();
    }

    public RedDotTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RedDotTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RedDotTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
    }

    private void initData() {
    }

    private void initEvent() {
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Any text longer than two characters is shown as "99+", so "100" becomes "99+" while "5"
        // and "99" pass through unchanged. The check is on character count, not numeric value.
        if (text.length()>2){
            super.setText("99+",type);
        }else {
            super.setText(text, type);
        }
    }
}
