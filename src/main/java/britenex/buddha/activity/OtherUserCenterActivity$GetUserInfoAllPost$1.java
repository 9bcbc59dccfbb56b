/*
 * Anonymous Gson TypeToken subclass that captures DtoUserDetail as its type argument, so the
 * generic type can be read at runtime.
 */
package britenex.buddha.activity;

import britenex.buddha.entity.DtoUserDetail;

import com.google.gson.reflect.TypeToken;

class OtherUserCenterActivity$GetUserInfoAllPost$1 extends TypeToken<DtoUserDetail> {
    final OtherUserCenterActivity.GetUserInfoAllPost post;

    OtherUserCenterActivity$GetUserInfoAllPost$1(OtherUserCenterActivity.GetUserInfoAllPost post) {
        this.post = post;
    }
}
