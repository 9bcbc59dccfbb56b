/*
 * First step of password recovery: the user enters a phone number and taps next, which opens
 * SetNewPwdActivity with the number in a "phoneNum" extra and closes this screen; the back area
 * just closes it.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.login.activity.SetNewPwdActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 找回密码，第一步
 */
public class RetrievePwd extends BaseActivity {

    @Bind(R.id.top_text_title)
    TextView topTextTitle;
    @Bind(R.id.edit_input_regPhone)
    EditText editInputRegPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve);
        ButterKnife.bind(this);
        topTextTitle.setText(getString(R.string.retrieve_password));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.text_next, R.id.top_ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.text_next:
                // Only length is checked: 9 or more characters, e.g. "123456789", continues, while
                // "12345678" (8 characters) shows the toast. The content itself is not checked.
                if (editInputRegPhone.getText().length() > 8) {
                    Intent intent = new Intent(this, SetNewPwdActivity.class);
                    intent.putExtra("phoneNum", editInputRegPhone.getText().toString());
                    startActivity(intent);
                    // Finishing after startActivity drops this step from the back stack, so going
                    // back from the next screen skips it.
                    finish();
                } else {
                    Toast.makeText(this, getString(R.string.retrieve_correct_password), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
