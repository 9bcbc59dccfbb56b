package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;

import britenex.buddha.view.xlistview.XListView;

/**
 * 类的作用：测量时展开全部高度，便于嵌套在滚动布局中
 * 文件名称：SQYListView
 */

public class SQYListView extends XListView {

    public SQYListView(Context context) {
        super(context);
    }

    public SQYListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SQYListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
    }

    @Override

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The size is shifted right by 2 so it fits beside the two MeasureSpec mode bits. AT_MOST
        // makes the list measure every row, giving its full height inside a scrolling parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
