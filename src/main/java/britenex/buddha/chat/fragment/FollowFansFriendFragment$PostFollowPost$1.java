/*
 * A Gson TypeToken whose captured type, Boolean, tells the parser what a reply is read as.
 */
package britenex.buddha.chat.fragment;

import com.google.gson.reflect.TypeToken;

class FollowFansFriendFragment$PostFollowPost$1 extends TypeToken<Boolean>
{
    final FollowFansFriendFragment.PostFollowPost post;

    FollowFansFriendFragment$PostFollowPost$1(FollowFansFriendFragment.PostFollowPost post)
    {
        this.post = post;
    }
}
