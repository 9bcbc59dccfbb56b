package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

/**
 * View told how adding a book to the bookshelf or removing it went; msg is the error to show.
 */
public interface IBookStoreListV {
    /**
     * book is the one acted on; msg is the error shown on failure.
     */
    void deleteState(BookBean book, boolean success, String msg);

    void addToStoreState(BookBean book, boolean success, String msg);
}
