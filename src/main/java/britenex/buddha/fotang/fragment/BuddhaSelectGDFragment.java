/*
 * Builds a four-column grid of stored buddhas the user has not already placed, and opens a details
 * screen when one is tapped. newInstance packs a position, a bean and the selected id list into
 * the arguments. onViewCreated then creates the adapter, reads those arguments, fills buddhaList
 * from the DAO's stored beans filtered by position and selection, and attaches the click listener,
 * in that order. The click handler reads buddhaList by the clicked position, so the list order
 * must match the grid.
 */
package britenex.buddha.fotang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.BuddhaDetailsGDActivity;
import britenex.buddha.fotang.adapter.BuddhaSelectGDAdapter;
import britenex.buddha.fotang.constants.FoTangConstants;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BuddhaSelectGDFragment extends BaseFragment  {

    /**
     * Chooses which indices filterBuddhas skips; values outside 0 to 4 match no case and leave the
     * grid empty.
     */
    private int position;

    private BuddhaSelectGDAdapter adapter;
    GDBuddhaBean buddhaBean;
    List<GDBuddhaBean> buddhaList = new ArrayList<>();
    private GDBuddhaDao buddhaDao;
    /**
     * All beans read from GDBuddhaDao; filterBuddhas reads entry i - 1 for loop index i, so this
     * list must hold at least as many entries as the loop visits.
     */
    private List<GDBuddhaBean> savedBuddhas = new ArrayList<>();
    /**
     * Buddha ids already chosen; any stored bean whose id appears here is left out of the grid.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();

    /**
     * The three argument keys written here must match the ones loadArguments reads back, and
     * loadArguments casts the id list back to ArrayList<Integer>.
     */
    public static BuddhaSelectGDFragment newInstance(int position, GDBuddhaBean buddhaBean, ArrayList<Integer> selectedIds) {
        Bundle args = new Bundle();
        BuddhaSelectGDFragment fragment = new BuddhaSelectGDFragment();
        args.putSerializable("fo_tang_buddha_bean", buddhaBean);
        args.putInt("common_position", position);
        args.putSerializable("fo_tang_buddha_list", selectedIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.buddhaselect_superrecyclerbiew)
    SuperRecyclerView mBuddhaselectSuperrecyclerbiew;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent and binds the annotated view field; onDestroyView releases that
        // binding.
        View view = View.inflate(getContext(), R.layout.fragment_buddhaselect, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initRecyclerView must come first: it creates the adapter over buddhaList, which
        // loadArguments then fills, and setListeners needs that adapter to exist.
        initRecyclerView();
        loadArguments();
        setListeners();
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mBuddhaselectSuperrecyclerbiew.setLayoutManager(gridLayoutManager);
        adapter = new BuddhaSelectGDAdapter(getContext(), buddhaList);
        mBuddhaselectSuperrecyclerbiew.setRefreshEnabled(false);
        mBuddhaselectSuperrecyclerbiew.setLoadMoreEnabled(false);
        mBuddhaselectSuperrecyclerbiew.setAdapter(adapter);
    }

    /**
     * Any failure here, such as a null argument bundle or a database error, is reported through
     * ExCatch and leaves buddhaList empty or only partly filled.
     */
    private void loadArguments() {
        try {
            position = getArguments().getInt("common_position", 0);
            buddhaBean = (GDBuddhaBean) getArguments().getSerializable("fo_tang_buddha_bean");
            selectedIds = (ArrayList<Integer>) getArguments().getSerializable("fo_tang_buddha_list");
            buddhaDao = new GDBuddhaDao(getContext());
            savedBuddhas = buddhaDao.queryAll();
            filterBuddhas();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void setListeners() {
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int pos) {
                // Passes the tapped stored bean and the bean from the arguments, tagged with the
                // lifo_gongqing string under typeKey.
                startActivity(new Intent(getContext(), BuddhaDetailsGDActivity.class)
                        .putExtra(FoTangConstants.typeKey, getString(R.string.lifo_gongqing))
                        .putExtra("buddha_details", (Serializable) buddhaList.get(pos))
                        .putExtra("fo_tang_buddha_bean", buddhaBean));
            }
        });
    }

    /**
     * Linear scan of selectedIds that stops at the first id equal to the bean's id; an empty list
     * yields false.
     */
    private boolean isSelected(GDBuddhaBean buddhaBean) {
        boolean isSelected = false;
        for (int i = 0; i < selectedIds.size(); i++) {
            if (selectedIds.get(i) == buddhaBean.getBuddhaId()) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    /**
     * Walks figure indices 1 up to buddhaImageIds.length - 1, skips those excluded for the current
     * position, and adds savedBuddhas entry i - 1 unless its id is already selected. With four
     * rows in buddhaImageIds, i runs 1 to 3 and reads saved entries 0 to 2.
     */
    private void filterBuddhas() {
        try {
            String[] buddhaId = getResources().getStringArray(R.array.xiuxing_fo_name);
            String[] buddhaName = getResources().getStringArray(R.array.xiuxing_fo_name);
            String[] buddhaIntroduce = getResources().getStringArray(R.array.xiuxing_fo_name);
            GDBuddhaBean gdBuddhaBean = null;
            switch (position) {
                case 0:
                    for (int i = 1; i < FoTangConstants.buddhaImageIds.length; i++) {
                        gdBuddhaBean = new GDBuddhaBean(buddhaId[i], buddhaName[i], buddhaIntroduce[i], i, "", 0, "", 0, "", 0, "");
                        // The list receives the stored bean from savedBuddhas, not the bean built
                        // on the line above.
                        if (!isSelected(savedBuddhas.get(i - 1))) {
                            buddhaList.add(savedBuddhas.get(i - 1));
                        }
                    }
                    break;
                case 1:
                    for (int i = 1; i < FoTangConstants.buddhaImageIds.length; i++) {
                        if (i == 10 || i == 11 || i == 12 || i == 14 || i == 15) {
                            continue;
                        }
                        gdBuddhaBean = new GDBuddhaBean(buddhaId[i], buddhaName[i], buddhaIntroduce[i], i, "", 0, "", 0, "", 0, "");
                        if (!isSelected(savedBuddhas.get(i - 1))) {
                            buddhaList.add(savedBuddhas.get(i - 1));
                        }
                    }
                    break;
                case 2:
                    for (int i = 1; i < FoTangConstants.buddhaImageIds.length; i++) {
                        if (i == 15) {
                            continue;
                        }
                        gdBuddhaBean = new GDBuddhaBean(buddhaId[i], buddhaName[i], buddhaIntroduce[i], i, "", 0, "", 0, "", 0, "");
                        if (!isSelected(savedBuddhas.get(i - 1))) {
                            buddhaList.add(savedBuddhas.get(i - 1));
                        }
                    }
                    break;
                case 3:
                    for (int i = 1; i < FoTangConstants.buddhaImageIds.length; i++) {
                        // Position 3 skips 2 to 4, 9, 11, 12 and 15; with i running 1 to 3, only
                        // index 1 remains, so at most one bean is shown.
                        if ((i >= 2 && i <= 4) || i == 9 || i == 11 || i == 12 || i == 15) {
                            continue;
                        }
                        gdBuddhaBean = new GDBuddhaBean(buddhaId[i], buddhaName[i], buddhaIntroduce[i], i, "", 0, "", 0, "", 0, "");
                        if (!isSelected(savedBuddhas.get(i - 1))) {
                            buddhaList.add(savedBuddhas.get(i - 1));
                        }
                    }
                    break;
                case 4:
                    for (int i = 1; i < FoTangConstants.buddhaImageIds.length; i++) {
                        if (i == 14 || i == 15) {
                            continue;
                        }
                        gdBuddhaBean = new GDBuddhaBean(buddhaId[i], buddhaName[i], buddhaIntroduce[i], i, "", 0, "", 0, "", 0, "");
                        if (!isSelected(savedBuddhas.get(i - 1))) {
                            buddhaList.add(savedBuddhas.get(i - 1));
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView, so the view field no longer
        // points at the destroyed view.
        ButterKnife.unbind(this);
    }

}
