/*
 * Presenter contract with one call that starts a user sign submission.
 */
package britenex.buddha.fragment.interf;

public interface IUserSignP {
    void submit();
}
