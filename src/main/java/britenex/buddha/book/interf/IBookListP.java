package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

import java.util.List;

/**
 * Presenter of a paged book list: refresh loads the first page, loadMore the next, getList is the
 * list the adapters show.
 */
public interface IBookListP {
    void cancel();

    /**
     * The adapters show this list; refresh loads its first page.
     */
    List<BookBean> getList();

    void refresh();

    void loadMore();
}
