/*
 * Runs the settings screen for the meditation reminder and the meditation background choice.
 * onCreate binds the views, then reads the stored switch state, reminder time and duration to fill
 * the screen. The hour and minute fields carry the time between loading, the time picker and
 * saveSettings. onClick dispatches each bound view's click. The switch and background buttons
 * write their preference at once, the time picker and save button go through saveSettings, which
 * stores, schedules and then closes the screen, and the duration picker updates its label and
 * posts an EventBus message. onCreate, onClick and the duration callback pass exceptions to
 * ExCatch.reportException instead of throwing them.
 */
package britenex.buddha.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.utils.AlarmUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

public class MeditationSetActivity extends BaseActivity{
	@Bind(R.id.medition_female_bg)
	TextView mBgFemale;
	@Bind(R.id.medition_male_bg)
	TextView mBgMale;
	@Bind(R.id.remind_set_text)
	TextView remindSetText;
	@Bind(R.id.remind_ll_set)
	RelativeLayout ll_time_set;
	@Bind(R.id.remind_set_switch)
	ImageView remindSetSwitch;
	@Bind(R.id.title_back)
	ImageView mTitleBack;
	@Bind(R.id.title_name)
	TextView mTitleName;
	@Bind(R.id.title_img1)
	ImageView mTitleImg1;
	@Bind(R.id.title_img2)
	ImageView mTitleImg2;
	@Bind(R.id.title_text1)
	TextView mTitleText1;
	@Bind(R.id.title_view)
	View mTitleView;
	@Bind(R.id.remind_duration_text)
	TextView mRemindDurationText;
	@Bind(R.id.remind_duration_layout)
	RelativeLayout mRemindDurationLayout;
	@Bind(R.id.remind_set_save)
	TextView mRemindSetSave;
	/**
	 * Reminder time shared by onCreate, the picker callback and saveSettings; saveSettings
	 * persists exactly these two values.
	 */
	int hour;
	int minute;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remind_set);
		// Must follow setContentView, because the binder looks each id up in the inflated layout
		// and throws if one is missing.
		ButterKnife.bind(this);
		try {
			setupViews();
			// A stored value of 0 means off and hides the time row; any other value counts as on.
			int remindSetSwitch = PreferencesUtils.getRemindSwitch(this);
			minute = PreferencesUtils.getRemindMinute(this);
			hour = PreferencesUtils.getRemindHour(this);
			if(remindSetSwitch == 0){
				ll_time_set.setVisibility(View.GONE);
				this.remindSetSwitch.setSelected(false);
			}else{
				ll_time_set.setVisibility(View.VISIBLE);
				this.remindSetSwitch.setSelected(true);
			}
			String textH,textM;
			// Pads single digits, so 7 and 5 show as 07:05 while 14 and 30 stay 14:30.
			if(hour < 10){
				textH = "0" + hour;
			}else{
				textH = hour +"";
			}
			if(minute < 10){
				textM = "0" + minute;
			}else{
				textM = minute +"";
			}
			remindSetText.setText(textH + ":" + textM);
			mTitleName.setText(getResources().getString(R.string.clock_remind));

			int duration = PreferencesUtils.getMeditationDuration(this);
			mRemindDurationText.setText(String.valueOf(duration) + getString(R.string.minute));
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}

	private void setupViews(){
		mTitleImg1.setVisibility(View.GONE);
		mTitleImg2.setVisibility(View.GONE);
		mTitleText1.setVisibility(View.GONE);
		// When nothing is stored under this key, the female option (true) is chosen.
		boolean isFemale = SpUtil.getBoolean(this , "meditation_background" , true);
		setGenderSelected(isFemale);
	}

	@OnClick({R.id.title_back , R.id.remind_set_text , R.id.remind_ll_set , R.id.remind_set_save,
			R.id.remind_set_switch , R.id.medition_male_bg , R.id.medition_female_bg,
			R.id.remind_duration_layout})
	public void onClick(View v) {
		try {
			// remind_set_text is bound to this handler but has no case below, so its clicks do
			// nothing.
			switch (v.getId()) {
				case R.id.title_back:
					finish();
					break;
				case R.id.remind_ll_set:
					// The picked time arrives in the callback after this onClick has returned, so
					// it runs outside this try block.
					new DialogManage().showHourMinuteDialog(MeditationSetActivity.this, null, new DialogManage.OnTime1ClickListener() {

						@Override
						public void onDateTimeSelected(String dateString,
													   String dayOfWeek, String amOrPm, String hour,
													   String minute) {
							// The picker hands hour and minute over as strings; they are parsed
							// into the fields and then saved by saveSettings, which also closes
							// the screen, so choosing a time saves at once.
							MeditationSetActivity.this.hour = Integer.valueOf(hour);
							MeditationSetActivity.this.minute = Integer.valueOf(minute);
							String textH,textM;
							if(MeditationSetActivity.this.hour < 10){
								textH = "0" + MeditationSetActivity.this.hour;
							}else{
								textH = MeditationSetActivity.this.hour +"";
							}
							if(MeditationSetActivity.this.minute < 10){
								textM = "0" + MeditationSetActivity.this.minute;
							}else{
								textM = MeditationSetActivity.this.minute +"";
							}
							remindSetText.setText(textH + ":" + textM);
							saveSettings();
						}

					}).show();
					break;
				case R.id.remind_set_save:
					saveSettings();
					break;
				case R.id.remind_set_switch:
					// Toggling writes the switch state straight away and hides or shows the time
					// row. Turning it off also cancels the alarm; saveSettings sets it.
					if(remindSetSwitch.isSelected()){
						ll_time_set.setVisibility(View.GONE);
						this.remindSetSwitch.setSelected(false);
						PreferencesUtils.setRemindSwitch(this, 0);
						AlarmUtil.setRemindAlarm(this, hour, minute);
					}else{
						ll_time_set.setVisibility(View.VISIBLE);
						this.remindSetSwitch.setSelected(true);
						PreferencesUtils.setRemindSwitch(this, 1);
					}
					break;
				case R.id.medition_female_bg:
					// Updates both buttons, stores the choice under the key setupViews reads, and
					// posts an EventBusMessage with code 300 and the chosen flag to subscribers.
					setGenderSelected(true);
					SpUtil.putBoolean(this, "meditation_background" , true);
					EventBus.getDefault().post(new EventBusMessage(300 , true));
					break;
				case R.id.medition_male_bg:
					setGenderSelected(false);
					SpUtil.putBoolean(this, "meditation_background" , false);
					EventBus.getDefault().post(new EventBusMessage(300 , false));
					break;
				case R.id.remind_duration_layout:
					showDurationPicker();
					break;
			}

		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}

	private void showDurationPicker(){
		try{
			DialogManger.getInstance().showDurationDialog(this, new DialogManger.BtnClick(){

				@Override
				public void onCancel() {

				}

				@Override
				public void onDurationSelected(int duration) {
					try{
						// The field becomes null only when onDestroy unbinds, so this skips the
						// label update if the dialog reports after the screen is gone.
						if(mRemindDurationText != null) {
							mRemindDurationText.setText(String.valueOf(duration) + getString(R.string.minute));
						}
						EventBus.getDefault().post(new EventBusMessage(320 , duration));
					}catch (Exception e){
						ExCatch.reportException(e);
					}
				}
			});
		}catch (Exception e){
			ExCatch.reportException(e);
		}
	}

	/** 设置冥想没景设置*/
	private void setGenderSelected(boolean isFemale){
		// Gives the chosen option the accent color and accent drawable and resets the other to
		// black text on a transparent background; only the look changes, and the callers store the
		// value.
		if(isFemale){
			mBgFemale.setTextColor(getResources().getColor(R.color.color_ffccad52));
			mBgFemale.setBackgroundResource(R.drawable.shape_ffccad52_4444o);
			mBgMale.setTextColor(getResources().getColor(R.color.black));
			mBgMale.setBackgroundResource(R.color.transparent);

		}else{
			mBgMale.setTextColor(getResources().getColor(R.color.color_ffccad52));
			mBgMale.setBackgroundResource(R.drawable.shape_ffccad52_4444o);

			mBgFemale.setTextColor(getResources().getColor(R.color.black));
			mBgFemale.setBackgroundResource(R.color.transparent);
		}
	}

	/**
	 * Persists the switch state and the time, then sets the alarm when the switch is on (cancels it
	 * when off), shows a toast and finishes the activity. Callers must not expect the screen to stay
	 * open.
	 */
	final void saveSettings(){
		// Writes the switch's selected state as the same 0 or 1 that onCreate reads.
		if(remindSetSwitch.isSelected()){
			PreferencesUtils.setRemindSwitch(this, 1);
		}else{
			PreferencesUtils.setRemindSwitch(this, 0);
		}

		PreferencesUtils.saveRemindTime(this, hour, minute);
		String textH,textM;
		// Same padding as onCreate, so 9 and 0 give 09:00; the label is refreshed even though
		// finish follows.
		if(hour < 10){
			textH = "0" + hour;
		}else{
			textH = hour +"";
		}
		if(minute < 10){
			textM = "0" + minute;
		}else{
			textM = minute +"";
		}
		remindSetText.setText(textH + ":" + textM);

		//添加提醒
		AlarmUtil.setRemindAlarm(this, hour, minute);
		Toast.makeText(this, getString(R.string.common_save_success), Toast.LENGTH_SHORT).show();
		// Closes the screen on every save, including the one the time picker triggers.
		finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound fields after the superclass teardown, so later callbacks such as the
		// duration dialog's see null views.
		ButterKnife.unbind(this);
	}
}
