package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

/**
 * Presenter that adds a book to the user's bookshelf or removes it.
 */
public interface IBookStoreListP {
    void cancel();

    /**
     * Removes the book from the user's bookshelf; IBookStoreListV hears the outcome.
     */
    void deleteBookFromStore(BookBean bookBean);

    void addBookToStore(BookBean bookBean);
}
