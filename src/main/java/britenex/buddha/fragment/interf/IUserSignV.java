/*
 * View callback that receives a sign result, its success flag and a message.
 */
package britenex.buddha.fragment.interf;

import britenex.buddha.entity.DtoMeritResult;

public interface IUserSignV {
    void onSignResult(DtoMeritResult dto, boolean isSign, String message);
}
