/*
 * Click listener that the view binder puts on the vibration switch. Through
 * DebouncingOnClickListener, which drops rapid repeat clicks, doClick forwards to the activity's
 * onClick, which branches on the view id.
 */
package britenex.buddha.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatSettingActivity$$ViewBinder$2 extends DebouncingOnClickListener
{
    final ChatSettingActivity$$ViewBinder binder;
    final ChatSettingActivity target;

    ChatSettingActivity$$ViewBinder$2(ChatSettingActivity$$ViewBinder chatSettingActivity$$viewbinder, ChatSettingActivity chatsettingactivity)
    {
        super();
        binder = chatSettingActivity$$viewbinder;
        target = chatsettingactivity;
    }

    @Override
    public void doClick(View view)
    {
        target.onClick(view);
    }
}
