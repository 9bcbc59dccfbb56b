package britenex.buddha.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.fragment.UserGroupListFragment;
import britenex.buddha.entity.UserInfo;

/**
 * The logged-in user's groups (those created, then those joined), opened once groups were
 * followed from the recommendations; a tap on a group opens its chat.
 */
public class GroupListActvity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.group);
        ImageView back = (ImageView) findViewById(R.id.title_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A user who is not logged in gets an empty code.
        String userCode = UserInfo.isLogin() ? MainApplication.userInfo.getCode() : "";
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.group_list_container, UserGroupListFragment.newInstance(userCode)).commit();
        }
    }
}
