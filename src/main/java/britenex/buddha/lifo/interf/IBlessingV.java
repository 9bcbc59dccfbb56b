/*
 * Callbacks that report each add or delete result with a success flag and a message to show.
 */
package britenex.buddha.lifo.interf;

import britenex.buddha.entity.BookBean;

public interface IBlessingV {
  void addToStoreState(BookBean book,boolean isSuccess,String toastText);

  void deleteState(BookBean book,boolean isSuccess,String toastText);
}
