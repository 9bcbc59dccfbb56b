/*
 * Base for drawn progress indicators: a subclass supplies animators that change its fields and a
 * draw method that reads them. setView must come before initAnimators, because width, height and
 * redraw all go through the stored view. applyStatus then starts, cancels or ends the animators,
 * acting only on those whose running state calls for it.
 */
package britenex.buddha.userInterface.XpullToLoadMoreListView;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

public abstract class ProgressViewController {
    public enum AnimStatus {
        START,
        END,
        CANCEL
    }

    private View view;
    private List<Animator> animators;

    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public int getViewWidth() {
        return view.getWidth();
    }

    public int getViewHeight() {
        return view.getHeight();
    }

    /**
     * postInvalidate may be called off the UI thread, so animator listeners can use it.
     */
    public void invalidateView() {
        view.postInvalidate();
    }

    public void initAnimators() {
        animators = createAnimators();
    }

    /**
     * 根据自身状态改变动画的显示状态
     *
     * @param status
     */
    public void applyStatus(AnimStatus status) {
        // Before initAnimators the list is null, and any status is ignored.
        if (animators == null) {
            return;
        }
        int animatorCount = animators.size();
        for (int i = 0; i < animatorCount; i++) {
            Animator animator = animators.get(i);
            boolean isRunning = animator.isRunning();
            switch (status) {
                case START:
                    // START skips animators that are already running, while CANCEL and END act
                    // only on running ones.
                    if (!isRunning) {
                        animator.start();
                    }
                    break;
                case CANCEL:
                    if (isRunning) {
                        animator.cancel();
                    }
                    break;
                case END:
                    if (isRunning) {
                        animator.end();
                    }
                    break;
            }
        }
    }

    /**
     * 创建动画
     */
    public abstract List<Animator> createAnimators();

    /**
     * 绘制方法
     *
     * @param canvas
     * @param paint
     */
    public abstract void drawProgress(Canvas canvas, Paint paint);
}
