package britenex.buddha.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.music.fragment.DownLoadFragment;

/**
 * One entry for the music pages, chosen by "music_activity_group": 11 the sheets (with
 * "music_sheet_type"), 12 a sheet's detail (with "music_sheet_model"), 15 the new sounds, 16 the
 * rank and 17 the recently played open their screens with the same extras; 14 shows the downloads
 * here, as two tabs of DownLoadFragment (downloaded, and still downloading).
 */
public class MusicActivityGroupNew extends BaseActivity implements View.OnClickListener {

    private TextView doneTab, loadingTab;
    private DownLoadFragment doneFragment, loadingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> page = null;
        switch (getIntent().getIntExtra("music_activity_group", 0)) {
            case 11:
                page = MusicSheetActivity.class;
                break;
            case 12:
                page = SheetDetailActivity.class;
                break;
            case 15:
                page = NewMusicsActivity.class;
                break;
            case 16:
                page = MuiscRankActivity.class;
                break;
            case 17:
                page = RecentlyPlayActivity.class;
                break;
            default:
                break;
        }
        if (page != null) {
            // Copying the incoming intent passes on every extra, such as music_sheet_type or
            // music_sheet_model. Finishing leaves no empty page behind on back, and the return
            // skips the download layout.
            startActivity(new Intent(getIntent()).setClass(this, page));
            finish();
            return;
        }
        setContentView(R.layout.activity_music_group);
        findViewById(R.id.title_back).setOnClickListener(this);
        doneTab = (TextView) findViewById(R.id.music_group_tab_done);
        loadingTab = (TextView) findViewById(R.id.music_group_tab_loading);
        doneTab.setOnClickListener(this);
        loadingTab.setOnClickListener(this);
        // Both tabs are built once and reused on every switch; 1 is the downloaded list, 0 the one
        // still downloading.
        doneFragment = DownLoadFragment.newInstance(1);
        loadingFragment = DownLoadFragment.newInstance(0);
        // Opens on the downloaded tab.
        onClick(doneTab);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
            return;
        }
        // Any view other than doneTab and title_back selects the downloading tab.
        boolean done = view == doneTab;
        doneTab.setSelected(done);
        loadingTab.setSelected(!done);
        switchFragmentForReplace(R.id.content_layout, done ? doneFragment : loadingFragment);
    }
}
