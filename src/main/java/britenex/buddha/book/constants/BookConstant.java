/*
 * Integer codes used across the book screens: whether a book is in the temple, store versus read
 * list types, activity and category type codes, the downloaded flag and download outcomes.
 */
package britenex.buddha.book.constants;

public interface BookConstant {

    //是否在寺院
    int BOOK_NOT_ON_TEMPLE = 0;
    int BOOK_ON_TEMPLE = 1;

    int BOOK_TYPE_STORE = 100;
    int BOOK_TYPE_READ = 200;

    //活动状态类别。 0，推荐 1、数进 2、义学 3、周遇 4、菩萨行
    int BOOK_TYPE_RECOMMEND = 0;
    int BOOK_TYPE_SHUJIN = 1;
    /**
     * Several codes share a value (0 with BOOK_TYPE_RECOMMEND, 2, 3), so a stored number alone
     * cannot tell which name was meant.
     */
    int BOOK_TYPE_NEWS = 0;
    int BOOK_TYPE_YIXUE = 2;
    int BOOK_TYPE_FOJING = 2;
    int BOOK_TYPE_ZHOUYU = 3;
    int BOOK_TYPE_LISHI = 3;
    int BOOK_TYPE_PUSA = 4;
    int BOOK_TYPE_YANJIU = 5;
    int BOOK_TYPE_RUDAO = 6;
    int BOOK_TYPE_YIGUI = 7;

    //图书详情是否已下载
    int BOOK_ISDOWN = 1;

    //1、DOWDLOAD_SCUEESS 下载成功 DOWDLOAD_ERROR 下载失败
    int DOWDLOAD_SCUEESS = 0;

    int DOWDLOAD_ERROR = 1;

}
