package britenex.buddha.book.interf;

import android.view.View;

/**
 * View of the recommended books; getRecommendView is the list's view, null once it is gone.
 */
public interface IBookRecommendView {
    /**
     * Null once the list's view is gone, so check before updating it.
     */
    View getRecommendView();

    void refreshRecommendBooks(boolean isNoMoreData);

    void showBookRecomEmpty();
}
