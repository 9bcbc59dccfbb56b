/*
 * Connects ChatSettingActivity's view fields to its layout when ButterKnife.bind is called. bind
 * looks up each id with findRequiredView, which fails when the view is absent. It casts each view
 * to its field's type. On the two switches and the back button it sets a listener that forwards to
 * onClick. unbind clears each field bind set, so the activity no longer holds those views.
 */
package britenex.buddha.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class ChatSettingActivity$$ViewBinder<T extends ChatSettingActivity> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string names the field and method in the error raised when this view is missing or
        // has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.chat_setting_voice_switch, "field 'chatSettingVoiceSwitch' and method 'onClick'");
        target.chatSettingVoiceSwitch = (ImageView) finder.castView(view, R.id.chat_setting_voice_switch, "field 'chatSettingVoiceSwitch'");
        view.setOnClickListener(new ChatSettingActivity$$ViewBinder$1(this, target));

        view = (View) finder.findRequiredView(source, R.id.chat_setting_shock_switch, "field 'chatSettingShockSwitch' and method 'onClick'");
        target.chatSettingShockSwitch = (ImageView) finder.castView(view, R.id.chat_setting_shock_switch, "field 'chatSettingShockSwitch'");
        view.setOnClickListener(new ChatSettingActivity$$ViewBinder$2(this, target));

        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        view.setOnClickListener(new ChatSettingActivity$$ViewBinder$3(this, target));

        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        // No cast is needed because the field is a plain View.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");

    }

    @Override
    public void unbind(T target)
    {
        // Nulls the same eight fields that bind assigned; the click listeners stay on their views.
        target.chatSettingVoiceSwitch = null;
        target.chatSettingShockSwitch = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
    }
}
