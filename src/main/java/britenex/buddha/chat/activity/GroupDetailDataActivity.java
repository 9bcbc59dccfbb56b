/*
 * Shows a chat group's name, description and type, and lets the user change the name or
 * description through an input dialog that sends the change to the server. onCreate binds the
 * views, fills them from the launching Intent and registers with EventBus. A confirmed edit runs
 * GroupUpdateTask off the main thread. On success the task posts event 287 (name) or 288
 * (description) with the group id and new text, then closes the screen. onEventMainThread handles
 * those same two codes, so every registered subscriber, this instance included while it is still
 * open, refreshes its text. groupId and inputText are shared between the dialog, the task and the
 * event payload.
 */
package britenex.buddha.chat.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupDetailDataActivity extends BaseActivity {

	@Bind(R.id.theme_home_manager_bg)
	ImageView mThemeHomeManagerBg;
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
	@Bind(R.id.group_detail_name)
	TextView mGroupDetailName;
	@Bind(R.id.group_detail_time)
	TextView mGroupDetailTime;
	@Bind(R.id.group_type_name)
	TextView mGroupTypeName;
	@Bind(R.id.group_name)
	TextView mGroupNameTv;
	@Bind(R.id.group_name_layout)
	RelativeLayout mGroupNameLayout;
	@Bind(R.id.group_dec_layout)
	LinearLayout mGroupDecLayout;
	@Bind(R.id.group_dec)
	TextView mGroupDecTv;
	/**
	 * Start empty, but loadIntentData replaces them with null when the extras are missing; every
	 * read goes through TextUtils.isEmpty, which treats null and empty alike.
	 */
	private String groupName = "";
	private String groupDes = "";
	/**
	 * Defaults to 900 when the extra is absent, which lands in the else branch of
	 * updateGroupTypeView.
	 */
	private int groupType;
	private int groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_detail_data);
		ButterKnife.bind(this);

		// These steps touch bound views, so they must come after ButterKnife.bind.
		initTitleBar();
		loadIntentData();
		initEvents();
		EventBus.getDefault().register(this);
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		mTitleName.setText(getString(R.string.group_name_edit));
		mTitleImg1.setVisibility(View.GONE);
		mTitleImg2.setVisibility(View.GONE);
		mTitleText1.setVisibility(View.GONE);
	}

	private void loadIntentData() {
		try {
			Intent intent = getIntent();
			// Yields 0 when the launcher passed no id, and that 0 is then sent with any update.
			groupId = getIntent().getIntExtra("group_id", 0);
			groupName = intent.getStringExtra("group_name");//群名称
			groupType = intent.getIntExtra("group_type", 900);//群类型
			groupDes = intent.getStringExtra("group_des");//群介绍

			// An empty or missing description shows a placeholder prompt instead of blank text.
			if (!TextUtils.isEmpty(groupDes)) {
				mGroupDecTv.setText(groupDes);
			} else {
				mGroupDecTv.setText(getString(R.string.group_des_tip));
			}
			if (!TextUtils.isEmpty(groupName)) {
				mGroupNameTv.setText(groupName);
			} else {
				mGroupNameTv.setText("");
			}
			updateGroupTypeView();
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}

	private void updateGroupTypeView() {
		//group_type: 2000 共修，1002 居士，其他为法师
		if (groupType == 2000) {
			mGroupTypeName.setText(getString(R.string.group_type_gongxiu));
			mGroupTypeName.setBackgroundResource(R.drawable.group_type_bg_common);
		} else if (groupType == 1002) {
			mGroupTypeName.setText(getString(R.string.group_type_jushi));
			mGroupTypeName.setBackgroundResource(R.drawable.group_type_bg_common);
		} else {
			mGroupTypeName.setText(getString(R.string.group_type_master));
			mGroupTypeName.setBackgroundResource(R.drawable.group_type_bg_common);
		}
	}

	/**
	 * 监听事件处理
	 */
	@Subscribe
	public void onEventMainThread(EventBusMessage eventbus) {
		try {
			// For both codes the content list holds the group id at index 0 and the new text at
			// index 1, as built in handleResult; only index 1 is read.
			if (287 == eventbus.getType()) {
				List content = (List) eventbus.getContent();
				this.groupName = (String) content.get(1);
				if (!TextUtils.isEmpty(this.groupName)) {
					mGroupNameTv.setText(this.groupName);
				}else{
					mGroupNameTv.setText("");
				}


			}else if(288 == eventbus.getType()){
				List content = (List) eventbus.getContent();
				this.groupDes = (String) content.get(1);
				if (!TextUtils.isEmpty(this.groupDes)) {
					mGroupDecTv.setText(this.groupDes);
				} else {
					mGroupDecTv.setText(getString(R.string.group_des_tip));
				}
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}

	/**
	 * 事件初始化
	 */
	private void initEvents() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding nulls the view fields and unregistering stops later events, so no event can
		// reach cleared views after destruction.
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Only the two layout rows and the back arrow act; the title text and images fall through to
	 * default. Example: the name row opens a dialog capped at 12 characters, and the description
	 * row one capped at 50.
	 */
	@OnClick({R.id.title_back, R.id.title_name, R.id.title_img1, R.id.title_img2, R.id.title_text1, R.id.group_name_layout, R.id.group_dec_layout})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.group_dec_layout:
				showEditDialog(false, getString(R.string.group_des),50);
				break;
			case R.id.group_name_layout:
				showEditDialog(true, getString(R.string.group_name),12);
				break;
			case R.id.title_back:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Set when the dialog is confirmed and read later in handleResult to build the event payload,
	 * so it holds the text of the most recent confirmed edit.
	 */
	String inputText;
	/**
	 * 一个输入框的弹窗
	 */
	private void showEditDialog(final boolean isGroupName, String groupFlag,int num) {
		try {
			final int edit_max_length = num;
			final AlertDialog dialog;
			dialog = new AlertDialog.Builder(this).create();
			View view = View.inflate(this, R.layout.gcdialog_edit_common, null);
			dialog.setView(view);
			dialog.setCanceledOnTouchOutside(true);
			final EditText editText = (EditText) view.findViewById(R.id.gcdialog_edit);
			TextView flagTv = (TextView) view.findViewById(R.id.gcdialog_edit_name);
			TextView cancel = (TextView) view.findViewById(R.id.gcdialog_cancel);
			final TextView sure = (TextView) view.findViewById(R.id.gcdialog_sure);
			// The confirm label is grey until afterTextChanged sees non-blank text.
			sure.setTextColor(ContextCompat.getColor(this,R.color.color_99));

			editText.setHint(getString(R.string.edit) + groupFlag);
			editText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					try {
						// The text is trimmed, so input of only spaces counts as empty and
						// disables confirm.
						String text = editText.getText().toString().trim();
						if (TextUtils.isEmpty(text)) {
							sure.setTextColor(ContextCompat.getColor(GroupDetailDataActivity.this,R.color.color_99));
							sure.setEnabled(false);
						}else{
							// The LengthFilter set below stops input at the cap, so this toast
							// appears whenever the trimmed text is at the cap. Example: 12
							// characters in the name dialog.
							if (text.length() >= edit_max_length) {
								showToast(getString(R.string.group_input_length_limit) + edit_max_length);
							}
							sure.setTextColor(ContextCompat.getColor(GroupDetailDataActivity.this,R.color.color_ffccad52));
							sure.setEnabled(true);
						}
					} catch (Exception e) {
						ExCatch.reportException(e);
					}
				}
			});
			//限制最大输入长度
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(edit_max_length)});
			flagTv.setText(groupFlag);
			inputText = "";
			sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						inputText = editText.getText().toString().trim();//输入的文字
						if (!TextUtils.isEmpty(inputText)) {
							showLoading();
							// params[0] is the trimmed text and params[1] is the update code read
							// by updateGroup. The dialog closes only when the text is non-blank;
							// otherwise it stays open.
							updateTask = new GroupUpdateTask().executeOnExecutor(Executors.newCachedThreadPool(), inputText, isGroupName ? "100" : "200");
							dialog.dismiss();
						}
					} catch (Exception e) {
						ExCatch.reportException(e);
					}
				}
			});
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			dialog.show();
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}

	/**
	 * Sets the title text's colour and enabled state together, so its look always matches whether
	 * it can be tapped.
	 */
	private void setSaveEnabled(boolean isOn) {
		if (isOn) {
			mTitleText1.setTextColor(ContextCompat.getColor(this,R.color.color_ffccad52));
			mTitleText1.setEnabled(true);
		} else {
			mTitleText1.setTextColor(ContextCompat.getColor(this,R.color.color_99));
			mTitleText1.setEnabled(false);
		}
	}

	AsyncTask<String, Void, Boolean> updateTask;
	/**
	 * Expects two string params, the new text and "100" or "200". doInBackground does the network
	 * call, and onPostExecute hands its outcome to handleResult on the main thread.
	 */
	class GroupUpdateTask extends AsyncTask<String, Void, Boolean> {
		String errorMessage = "";
		/**
		 * Written in the background step and read in handleResult, which runs after that step has
		 * finished.
		 */
		private int updateType = 100;
		@Override
		protected Boolean doInBackground(String... params) {
			return updateGroup(params);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			handleResult(result);
		}

		protected Boolean updateGroup(String... params) {
			// null means the call threw, false means the server refused, and true means it
			// succeeded.
			Boolean resultFlag = null;
			try {
				//100 改群名称   200 改群介绍
				updateType = Integer.valueOf(params[1]);
				DataHandle<Boolean> mAppData = new DataHandle<>(false);
				// The same call covers both edits: the new name goes in the second argument and a
				// description in the third, and the unused slot is an empty string.
				if (updateType == 100) {
					mAppData.appCallPost(AppCallPost.updateGroupName(groupId, params[0], "", ""),
							new TypeToken<Boolean>() {
							}.getType());
				} else {
					mAppData.appCallPost(AppCallPost.updateGroupName(groupId, "", params[0], ""),
							new TypeToken<Boolean>() {
							}.getType());
				}
				boolean success = mAppData.getResult();
				// Kept so that handleResult can show the server's own message on failure.
				this.errorMessage = mAppData.getErrorToast();
				resultFlag = success;
			} catch (Exception e) {
				ExCatch.reportException(e);
				resultFlag = null;
			}
			return resultFlag;
		}

		protected void handleResult(Boolean result) {
			super.onPostExecute(result);
			try {
				dismissLoading();
				// The null check comes first because unboxing a null Boolean would throw.
				if (result != null && result) {
					List<String> list = new ArrayList<>();
					// The order here fixes the payload layout that onEventMainThread reads: the id
					// first and the text second.
					list.add(String.valueOf(groupId));
					list.add(inputText);
					if (updateType == 100) {
						EventBus.getDefault().post(new EventBusMessage(287, list));
					}else{
						EventBus.getDefault().post(new EventBusMessage(288, list));
					}
					showToast(getString(R.string.common_update_success));
					// Closing happens after the event is posted, so the subscribers have already
					// updated their text.
					finish();
				} else {
					// A blank server message falls back to a generic error toast; the screen stays
					// open so the user can retry.
					if (TextUtils.isEmpty(errorMessage)) {
						showToast(getString(R.string.common_operation_error));
					} else {
						showToast(errorMessage);
					}
				}
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
		}
	}

}
