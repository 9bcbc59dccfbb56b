package britenex.buddha.interf;

import android.view.View;

/**
 * A click on a list item, with the item's view and position.
 */
public interface OnItemClickLitener {
    /**
     * Implementers tell items apart by position. The view is the clicked item's own view.
     */
    void onItemClick(View view, int position);
}
