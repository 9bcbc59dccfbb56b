/*
 * Gson TypeToken subclass that captures Integer as its type argument, which Gson reads back at
 * runtime.
 */
package britenex.buddha.activity;

import com.google.gson.reflect.TypeToken;

class OtherUserCenterActivity$SendGiftPost$1 extends TypeToken<Integer> {
    final OtherUserCenterActivity.SendGiftPost post;

    OtherUserCenterActivity$SendGiftPost$1(OtherUserCenterActivity.SendGiftPost post) {
        this.post = post;
    }
}
