/*
 * Contract for asking a presenter to add a book to, or delete it from, the store.
 */
package britenex.buddha.lifo.interf;

import britenex.buddha.entity.BookBean;

public interface IBlessingP {
  void deleteBookFromStore(BookBean bookBeanRes);

  void addBookToStore(BookBean bookBeanRes);
}
