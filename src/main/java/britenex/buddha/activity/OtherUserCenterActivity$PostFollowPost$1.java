/*
 * Gson TypeToken subclass whose captured type argument is Boolean, read back at runtime through
 * reflection.
 */
package britenex.buddha.activity;

import com.google.gson.reflect.TypeToken;

class OtherUserCenterActivity$PostFollowPost$1 extends TypeToken<Boolean> {
    final OtherUserCenterActivity.PostFollowPost post;

    OtherUserCenterActivity$PostFollowPost$1(OtherUserCenterActivity.PostFollowPost post) {
        this.post = post;
    }
}
