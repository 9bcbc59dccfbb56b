package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * 类的作用：测量时展开全部高度，便于嵌套在滚动布局中
 * 文件名称：SQYSuperRecycleView
 */
public class SQYSuperRecycleView extends SuperRecyclerView {
    public SQYSuperRecycleView(Context context) {
        super(context);
    }

    public SQYSuperRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SQYSuperRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The size is shifted right by 2 because the top two bits of a MeasureSpec hold the mode.
        // AT_MOST here makes the view take its whole content height, so the outer layout does the
        // scrolling.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
