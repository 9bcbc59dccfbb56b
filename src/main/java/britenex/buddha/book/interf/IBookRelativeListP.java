package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

import java.util.List;

/**
 * Presenter of the books related to a book type.
 */
public interface IBookRelativeListP {
    void cancel();

    List<BookBean> getList();

    /**
     * Loads the first page of books related to the book type.
     */
    void refresh();

    void loadMore();
}
