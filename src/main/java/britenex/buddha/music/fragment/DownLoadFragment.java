/*
 * Lists downloaded sounds with a header whose action depends on listType: 0 queues every item with
 * MusicDownLoadManage, and any other value plays them all through MusicPlayerManage.
 * DownLoadPresenter owns the list the adapter shows and calls onDownloadsLoaded when it has
 * loaded; the fragment then only notifies the adapter and updates the header.
 * MusicSheetMinePresenter loads the user's sheets for the adapter, and showMySheets closes the
 * adapter's sheet chooser. EventBus messages start reloads. onDestroyView cancels both presenters
 * and nulls them, and most handlers check for null before using them.
 */
package britenex.buddha.music.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.MultipleActivity;
import britenex.buddha.music.adapter.DownLoadAdapter;
import britenex.buddha.music.interf.IDownLoadF;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.DownLoadPresenter;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.utils.ActivityUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DownLoadFragment extends BaseFragment implements IDownLoadF,IMusicMySheetV {

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.type_image)
    ImageView mTypeImage;
    @Bind(R.id.type_text)
    TextView mTypeText;
    @Bind(R.id.type_more)
    ImageView mTypeMore;
    @Bind(R.id.type_text1)
    TextView mTypeText1;
    @Bind(R.id.download_play_layout)
    RelativeLayout mPlayAllLayout;

    private int listType;   // 0：全部下载     其他：全部播放
    private RecyclerViewManage recyclerViewManage;

    private DownLoadPresenter downLoadPresenter;
    private DownLoadAdapter adapter;
    private MusicSheetMinePresenter mineSheetPresenter;
    private List<SoundSheetModel> sheetModels;

    /**
     * listType is also put in arguments, so a fragment recreated by the system keeps it.
     */
    public static DownLoadFragment newInstance(int listType){
        DownLoadFragment fragment = new DownLoadFragment();
        fragment.listType = listType;
        Bundle args = new Bundle();
        args.putInt("list_type", listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_download,null);
        ButterKnife.bind(this, view);
        // Arguments take precedence, and the field's value is only the fallback. A
        // system-recreated fragment has listType 0 in the field, but arguments holding 1 restore
        // it to 1.
        if (getArguments() != null){
            listType = getArguments().getInt("list_type", listType);
        }
        // Registration here is paired with the unregister in onDestroyView. EventBus rejects a
        // second register of the same subscriber, so the two must stay balanced.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the bound views that initData uses already exist.
        initView();
        initData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancelling and then nulling makes the null checks in onEventMainThread skip reloads
        // after the view is gone.
        if (downLoadPresenter != null){
            downLoadPresenter.cancel();
            downLoadPresenter = null;
        }
        if (mineSheetPresenter != null){
            mineSheetPresenter.cancel();
            mineSheetPresenter = null;
        }
    }

    private void initView() {

    }

    private void initData() {

        // Built before the adapter, because the adapter takes this presenter's list at
        // construction.
        downLoadPresenter = new DownLoadPresenter(getContext(), this, listType);

        mineSheetPresenter = new MusicSheetMinePresenter(getContext(), this);

        recyclerViewManage = new RecyclerViewManage(getContext());
        // The adapter shares the presenter's list, so onDownloadsLoaded only needs to notify it
        // rather than pass new data.
        adapter = new DownLoadAdapter(getActivity(), downLoadPresenter.getDownloadList(), listType, mRecyclerview, mineSheetPresenter.getMySheets());
        mRecyclerview.setLayoutManager(recyclerViewManage.createLinearLayoutManager(1));
        mRecyclerview.setAdapter(adapter);
        // The list is requested only after the adapter is attached, so the onDownloadsLoaded
        // notify reaches it.
        downLoadPresenter.loadDownloads();

        mineSheetPresenter.refreshMySheets(21);
    }

    private void initListener() {

    }

    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            // Types 41, 50 and 84 reload downloads, and 210 and 221 refresh the sheets; other
            // types are ignored. Exceptions are reported instead of thrown back into EventBus.
            switch (event.getType()) {
                case 41:
                    if (downLoadPresenter != null)
                    downLoadPresenter.loadDownloads();
                    break;
                case 50:
                    if (downLoadPresenter != null)
                    downLoadPresenter.loadDownloads();
                    break;
                case 84:
                    downLoadPresenter.loadDownloads();
                    break;
                case 210:
                case 221:
                    if (mineSheetPresenter != null)
                        mineSheetPresenter.refreshMySheets(21);
                    break;
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onDownloadsLoaded(List<DtoSanskritSound> sanskritSoundList) {
        try {
            adapter.notifyDataSetChanged();
            if (listType == 0){
                mTypeImage.setImageResource(R.drawable.music_download);
                mTypeText.setText(getString(R.string.start_all));
            }else {
                mTypeImage.setImageResource(R.drawable.music_play_all);
                mTypeText.setText(getString(R.string.music_sheet_play_all));
            }
            mTypeText1.setText(String.format(getString(R.string.total_music),sanskritSoundList.size()));
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @OnClick({R.id.type_more, R.id.download_play_layout})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {

                case R.id.type_more:
                    // Opens MultipleActivity only when the download list has items; otherwise a
                    // toast says there is no list. The list goes into the bundle as a
                    // Serializable, so the presenter's list type must implement Serializable.
                    if (downLoadPresenter != null && downLoadPresenter.getDownloadList().size() != 0){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("music_list_type",0);
                        bundle.putSerializable("music_list", (Serializable) downLoadPresenter.getDownloadList());
                        ActivityUtil.startActivity(getContext(), MultipleActivity.class,bundle);
                    }else {
                        showToast(getString(R.string.music_play_all_no_list));
                    }
                    break;
                case R.id.download_play_layout:
                    // In download mode the whole list is handed to the download manager in a
                    // single addSounds call.
                    if (listType ==0){
                        if (downLoadPresenter != null && downLoadPresenter.getDownloadList().size()>0){
                            MusicDownLoadManage.getInstance(getContext()).addSounds(downLoadPresenter.getDownloadList());
                        }else {
                            showToast(getString(R.string.music_play_all_no_list));
                        }
                    }else{
                        if (downLoadPresenter != null && downLoadPresenter.getDownloadList() != null &&
                                downLoadPresenter.getDownloadList().size()>0){

                            MusicPlayerManage.getInstance(getContext()).getPlayListIndex();
                            // A progress of -2 appears to mark this list as already loaded, so the
                            // player moves on with playNextByMode instead of the list being replaced.
                            if (MusicPlayerManage.getInstance(getContext()).getProgress() == -2){
                                MusicPlayerManage.getInstance(getContext()).playNextByMode();
                            }else {
                                // Starts the list at index 0 and passes -2, the value the check
                                // above compares getProgress with on the next tap.
                                MusicPlayerManage.getInstance(getContext()).setPlayListWithSource(downLoadPresenter.getDownloadList(),0,-2, "");
                            }
                        }else {
                            showToast(getString(R.string.music_play_all_no_list));
                        }
                    }
                    break;
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showMySheets(List<SoundSheetModel> sheets, boolean isRefresh) {
        if (adapter != null){
            adapter.dismissSheetChooser();
        }
    }

    @Override
    public void showSheetsEmpty() {

    }

    @Override
    public void hideMySheetsLoading() {

    }
}
