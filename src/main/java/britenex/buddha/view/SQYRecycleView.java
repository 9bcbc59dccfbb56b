package britenex.buddha.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 类的作用：测量时展开全部高度，便于嵌套在滚动布局中
 * 文件名称：SQYRecycleView
 */

public class SQYRecycleView extends RecyclerView {

    public SQYRecycleView(Context context) {
        super(context);
    }

    public SQYRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SQYRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The size is shifted right by 2 to leave room for the MeasureSpec mode bits. AT_MOST with
        // this bound lets the list report its full content height when nested in a scroll parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
