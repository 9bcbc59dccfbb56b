/*
 * Shows one single-field editing screen whose form is picked by the "title" intent extra. The
 * extra is compared with string resources such as job, belong temple, real name, phone, QQ/WeChat
 * and personal tag. initViews shows a free-text field, a real-name field or a job list, and sets
 * input type, length limit and hint to suit. When the confirm text is tapped, onClick reads the
 * matching field and returns it to the caller as the "param" extra with a result code from 50 to
 * 56, chosen by the same title. The job list reports taps through the adapter's listener into
 * selectedJob.
 */
package britenex.buddha.master.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.login.view.LimitEditText;
import britenex.buddha.master.adapter.MasterJobAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class MasterRegisterTextActivity extends BaseActivity {

    /**
     * Holds the last job string the list adapter reported. It stays null if the user confirms the
     * job screen without tapping an item.
     */
    String selectedJob;
    @Bind(R.id.master_register_text_et)
    EditText mMasterRegisterTextEt;
    @Bind(R.id.master_register_text_job)
    ListView mMasterRegisterTextJob;
    @Bind(R.id.master_register_reallyname_et)
    LimitEditText mMasterRegisterReallynameEt;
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
    private MasterJobAdapter jobAdapter;
    /**
     * Kept from the intent so that onClick can pick the result code with the same comparisons
     * initViews used.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.master_register_text);
        ButterKnife.bind(this);
        initTitleBar();
        initViews();
        // Has to run after initViews, because jobAdapter is only created at the end of initViews;
        // in the other order it would be null here.
        setJobListener();

    }

    /**
     * Reuses the shared title bar: title_text1 becomes the confirm action, and both image slots
     * are hidden.
     */
    private void initTitleBar() {
        mTitleText1.setText(getString(R.string.confirm));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
    }


    /**
     * Every item click overwrites selectedJob, so only the last one picked is returned.
     */
    private void setJobListener() {
        jobAdapter.setItemListener(new MasterJobAdapter.OnItemListener() {
            @Override
            public void onItemClick(String item) {
                selectedJob = item;
            }
        });
    }

    /**
     * Each title check is a separate if with no else, so a title that matches none of the
     * resources, or a null title, keeps the defaults set just below. That default is a visible
     * free-text field with no filter or hint, and the job list stays hidden.
     */
    private void initViews() {
        title = getIntent().getStringExtra("title");
        String phone = getIntent().getStringExtra("phone");
        mTitleName.setText(title);
        // Defaults come first so the title branches below only need to change what differs. Only
        // the real-name branch shows LimitEditText.
        mMasterRegisterReallynameEt.setVisibility(View.GONE);
        mMasterRegisterTextEt.setVisibility(View.VISIBLE);
        if (getString(R.string.job).equals(title)) {
            mMasterRegisterTextEt.setVisibility(View.GONE);
            mMasterRegisterTextJob.setVisibility(View.VISIBLE);
        } else {
            mMasterRegisterTextEt.setVisibility(View.VISIBLE);
            mMasterRegisterTextJob.setVisibility(View.GONE);
        }
        // Belong-temple and fahao both limit plain text to 10 characters and differ only in the
        // hint.
        if (getString(R.string.belong_temple).equals(title)) {
            mMasterRegisterTextEt.setInputType(InputType.TYPE_CLASS_TEXT);
            InputFilter[] filters = {new InputFilter.LengthFilter(10)};
            mMasterRegisterTextEt.setFilters(filters);
            mMasterRegisterTextEt.setHint(getString(R.string.input_belong_temple));
        }
        if (getString(R.string.master_auth_fahao).equals(title)) {
            mMasterRegisterTextEt.setInputType(InputType.TYPE_CLASS_TEXT);
            InputFilter[] filters = {new InputFilter.LengthFilter(10)};
            mMasterRegisterTextEt.setFilters(filters);
            mMasterRegisterTextEt.setHint(getString(R.string.input_fahao));
        }
        // The real-name mode swaps in the LimitEditText capped at 6 characters. onClick reads this
        // field, not the shared text field, for result code 53.
        if (getString(R.string.master_auth_realname).equals(title)) {
            mMasterRegisterReallynameEt.setVisibility(View.VISIBLE);
            mMasterRegisterTextEt.setVisibility(View.GONE);
            mMasterRegisterReallynameEt.setInputType(InputType.TYPE_CLASS_TEXT);
            InputFilter[] filters = {new InputFilter.LengthFilter(6)};
            mMasterRegisterReallynameEt.setFilters(filters);
            mMasterRegisterReallynameEt.setHint(getString(R.string.input_realname));
        }
        // Prefills the phone extra before the 13-character filter is installed. A value longer
        // than 13 characters set here is not cut short, because setFilters does not re-filter text
        // that is already present.
        if (getString(R.string.master_auth_phone).equals(title)) {
            mMasterRegisterTextEt.setText(phone);
            mMasterRegisterTextEt.setInputType(InputType.TYPE_CLASS_PHONE);
            InputFilter[] filters = {new InputFilter.LengthFilter(13)};
            mMasterRegisterTextEt.setFilters(filters);
            mMasterRegisterTextEt.setHint(getString(R.string.master_auth_hint2));
        }
        if (getString(R.string.qq_weixin).equals(title)) {
            mMasterRegisterTextEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filters = {new InputFilter.LengthFilter(13)};
            mMasterRegisterTextEt.setFilters(filters);
            mMasterRegisterTextEt.setHint(getString(R.string.input_qq_weixin));

            // The DigitsKeyListener accepts only ASCII letters and digits, so letters can be typed
            // even though the number class was set above. Its getInputType reports
            // TYPE_TEXT_VARIATION_PASSWORD.
            mMasterRegisterTextEt.setKeyListener(new DigitsKeyListener() {
                @Override
                public int getInputType() {
                    return InputType.TYPE_TEXT_VARIATION_PASSWORD;
                }

                @Override
                protected char[] getAcceptedChars() {
                    String digit = "qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM1234567890";
                    return digit.toCharArray();
                }
            });
        }
        // The personal tag allows multi-line text of up to 100 characters.
        if (getString(R.string.master_auth_person_tag).equals(title)) {
            mMasterRegisterTextEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            InputFilter[] filters = {new InputFilter.LengthFilter(100)};
            mMasterRegisterTextEt.setFilters(filters);
            mMasterRegisterTextEt.setHint(getString(R.string.master_auth_hint5));
        }
        // The adapter is attached last. The list is attached on every screen, even when it is
        // hidden.
        jobAdapter = new MasterJobAdapter(this);
        mMasterRegisterTextJob.setAdapter(jobAdapter);
    }

    /**
     * title_back closes with no result, so the caller gets the default cancelled result.
     * title_text1 confirms.
     */
    @OnClick({R.id.title_back, R.id.title_text1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                // The text is read from the shared field on every confirm. The real-name branch
                // replaces it, and the job branch uses selectedJob instead.
                String text = mMasterRegisterTextEt.getText().toString();
                if (getString(R.string.belong_temple).equals(title)) {
                    // putExtra changes the intent this activity was started with and returns it,
                    // so the caller gets back its own extras plus "param". Example: title equal to
                    // belong_temple and typed "abc" returns code 50 with param "abc".
                    setResult(50, getIntent().putExtra("param", text));
                }
                if (getString(R.string.job).equals(title)) {
                    setResult(51, getIntent().putExtra("param", selectedJob));
                }
                if (getString(R.string.master_auth_fahao).equals(title)) {
                    setResult(52, getIntent().putExtra("param", text));
                }
                if (getString(R.string.master_auth_realname).equals(title)) {
                    text = mMasterRegisterReallynameEt.getText().toString();
                    setResult(53, getIntent().putExtra("param", text));
                }
                if (getString(R.string.master_auth_phone).equals(title)) {
                    setResult(54, getIntent().putExtra("param", text));
                }
                if (getString(R.string.qq_weixin).equals(title)) {
                    setResult(55, getIntent().putExtra("param", text));
                }
                if (getString(R.string.master_auth_person_tag).equals(title)) {
                    setResult(56, getIntent().putExtra("param", text));
                }
                // If no title branch matched, setResult was never called, and finish hands back
                // the default cancelled result.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references ButterKnife bound in onCreate.
        ButterKnife.unbind(this);
    }
}
