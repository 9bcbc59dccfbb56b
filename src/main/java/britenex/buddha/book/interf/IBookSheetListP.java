package britenex.buddha.book.interf;

import britenex.buddha.entity.BookSheetBean;

import java.util.List;

/**
 * Presenter of the book sheets list.
 */
public interface IBookSheetListP {
    void cancel();

    /**
     * The book sheets the view shows; refresh fills its first page.
     */
    List<BookSheetBean> getList();

    void refresh();

    void loadMore();
}
