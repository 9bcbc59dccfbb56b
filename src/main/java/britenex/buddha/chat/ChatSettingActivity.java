/*
 * Chat settings screen with two toggles, sound and vibration, kept in preferences through SpUtil.
 * onCreate binds the views, sets the title and hides two title images and the title text. It then
 * shows each toggle's saved value as its selected state. A click on a toggle flips its state and
 * saves the new value, and the back button closes the screen.
 */
package britenex.buddha.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 功能：聊天设置
 */
public class ChatSettingActivity extends BaseActivity
{
    @Bind(R.id.chat_setting_voice_switch)
    ImageView          chatSettingVoiceSwitch;
    @Bind(R.id.chat_setting_shock_switch)
    ImageView          chatSettingShockSwitch;
    @Bind(R.id.title_back)
    ImageView          mTitleBack;
    @Bind(R.id.title_name)
    TextView           mTitleName;
    @Bind(R.id.title_img1)
    ImageView          mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView          mTitleImg2;
    @Bind(R.id.title_text1)
    TextView           mTitleText1;
    @Bind(R.id.title_view)
    View               mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_setting);
        // Must follow setContentView so the bound ids resolve in the inflated layout.
        ButterKnife.bind(this);

        initTitle();
        //声音开关
        chatSettingVoiceSwitch.setSelected(SpUtil.getBoolean(this, "chat_setting_voice_switch", true));
        //通知震动
        chatSettingShockSwitch.setSelected(SpUtil.getBoolean(this, "chat_setting_shock_switch"));
    }

    private void initTitle()
    {
        mTitleName.setText(getString(R.string.chat_message_setting));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    @OnClick({R.id.chat_setting_voice_switch,R.id.chat_setting_shock_switch, R.id.title_back})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.chat_setting_voice_switch:
            {
                // The view's selected state drives the change. It is inverted, and that same value
                // is saved, so view and preference stay matched: selected true becomes false both
                // on screen and in storage.
                boolean isSelected = chatSettingVoiceSwitch.isSelected();
                chatSettingVoiceSwitch.setSelected(!isSelected);
                SpUtil.putBoolean(this, "chat_setting_voice_switch", !isSelected);
                break;
            }
            case R.id.chat_setting_shock_switch:
            {
                boolean isSelected = chatSettingShockSwitch.isSelected();
                chatSettingShockSwitch.setSelected(!isSelected);
                SpUtil.putBoolean(this, "chat_setting_shock_switch", !isSelected);
                break;
            }
            case R.id.title_back:
            {
                finish();
                break;
            }
        }
    }
}
