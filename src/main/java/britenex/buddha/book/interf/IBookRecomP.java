package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

import java.util.List;

/**
 * Presenter of the recommended books of the book home.
 */
public interface IBookRecomP {
    void cancel();

    /**
     * The list the recommended-books view shows; refresh fills its first page.
     */
    List<BookBean> getList();

    void refresh();

    void loadMore();
}
