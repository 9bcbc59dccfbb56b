package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 类的作用：测量时展开全部高度，便于嵌套在滚动布局中
 * 文件名称：SQYGridView
 */

public class SQYGridView extends GridView {
    
    public SQYGridView(Context context) {
        super(context);
    }

    public SQYGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SQYGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
    }

    @Override

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The size is shifted right by 2 because MeasureSpec keeps the mode in the top two bits.
        // AT_MOST with this huge size lets the grid report its full content height instead of
        // scrolling inside a scroll parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
