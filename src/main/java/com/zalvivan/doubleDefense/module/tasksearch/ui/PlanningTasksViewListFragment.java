/*
 * One page of the planning-task details pager, showing a single inspection item. It shows the
 * item's name, method, normal/abnormal status, a remark list and a photo grid. The item arrives
 * serialized in the arguments under "SpotCheckDetails". initData reads it, attaches the radio
 * listener and then calls setValue to fill the views. Picking a radio writes the status back onto
 * this fragment's item: 1 for normal and 0 for abnormal.
 */
package com.zalvivan.doubleDefense.module.tasksearch.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.module.spotcheck.adapter.SpotCheckRemarkAdapter;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;
import com.zalvivan.doubleDefense.module.spotcheck.persenter.SpotCheckListPersenter;
import com.zalvivan.doubleDefense.module.spotcheck.view.SpotCheckListView;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

/**
 * 计划任务详情
 */

public class PlanningTasksViewListFragment extends AnQuanMVPFragment<SpotCheckListPersenter> implements SpotCheckListView{

    private RegularFontTextView mMethodView, mThemeView, mAddRemarkView;
    private LinearLayout mRemarkLayoutView;
    private GridViewForScrollView mGridViewForScrollView;
    private RecyclerView mAddRemarkRecyclerView;
    private RadioGroup mRadioGroupView;
    private RadioButton mNormalView, mAbNormalView;
    private SpotCheckRemarkAdapter mAdapter;
    /**
     * Read from the arguments in initData. Both the radio listener and setValue read from it and
     * write to it.
     */
    private SpotCheckDetails mSpotCheckDetails;


    public static PlanningTasksViewListFragment newInstance(SpotCheckDetails spotCheckDetails) {

        Bundle args = new Bundle();
        // initData reads the item back with this same key.
        args.putSerializable("SpotCheckDetails", spotCheckDetails);
        PlanningTasksViewListFragment fragment = new PlanningTasksViewListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_planning_task_viewpager_list;
    }

    @Override
    public void initViews(View view) {
        mNormalView = view.findViewById(R.id.normal);
        mAbNormalView = view.findViewById(R.id.abNormal);
        mRadioGroupView = view.findViewById(R.id.RadioGroup);
        mRemarkLayoutView = view.findViewById(R.id.remark_layout);
        mAddRemarkView = view.findViewById(R.id.add_remark);
        mThemeView = view.findViewById(R.id.theme);
        mMethodView = view.findViewById(R.id.method);
        mAddRemarkRecyclerView = view.findViewById(R.id.remarkRecyclerView);
        mGridViewForScrollView = view.findViewById(R.id.GridViewForScrollView);
        setLinearLayout();
        initRecycleView();
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            mSpotCheckDetails = (SpotCheckDetails) getArguments().getSerializable("SpotCheckDetails");
        }
        // The listener is attached before setValue checks a radio, so that first setChecked also
        // fires it and writes the status back. A status of 0 stays 0, but any other value, such as
        // 2, is shown as normal and rewritten to 1.
        mRadioGroupView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectId) {
                switch (selectId) {
                    case R.id.normal:
                        mSpotCheckDetails.setPollingStatus(1);
                        break;
                    case R.id.abNormal:
                        mSpotCheckDetails.setPollingStatus(0);
                        break;
                    default:
                        break;
                }
            }
        });
        setValue();
    }

    private void setValue() {
        mThemeView.setText(mSpotCheckDetails.getPollingItemName());
        mMethodView.setText(mSpotCheckDetails.getPollingItemFunction());
        // Only 0 means abnormal; every other status value selects the normal button.
        if (mSpotCheckDetails.getPollingStatus() == 0) {
            mAbNormalView.setChecked(true);
        } else {
            mNormalView.setChecked(true);
        }
        // With remarks, the recycler is shown and filled. Without remarks, only the placeholder
        // text is set and the recycler keeps its layout visibility.
        if (mSpotCheckDetails.getEquipmentPollingItemNote().size() > 0) {
            mAddRemarkRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.setPatrolRemarkAdapter(mSpotCheckDetails.getEquipmentPollingItemNote());
        } else {
            mAddRemarkView.setText("暂无描述");
        }
        // Fills the grid from the item's attachment list; no extra object is passed as the second
        // argument.
        PhotoUtils.initPhotoGridView(getActivity(), null, mGridViewForScrollView, mSpotCheckDetails.getEquipmentPollingItemAttachment());
    }

    @Override
    public void setListener() {

    }

    private void initRecycleView() {
        mAdapter = new SpotCheckRemarkAdapter(getActivity());
        // All three callbacks are empty, so the remark rows here only display and ignore taps,
        // edits and deletes.
        mAdapter.setOnItemChildrenDetailClickListener(new SpotCheckRemarkAdapter.OnItemChildrenDetailClickListener() {
            @Override
            public void onItemClick(int position, SpotCheckDetails.EquipmentPollingItemNote patrolRemark) {
            }

            @Override
            public void onItemEditClick(int position, SpotCheckDetails.EquipmentPollingItemNote patrolRemark) {

            }

            @Override
            public void onItemDeletClick(int position, SpotCheckDetails.EquipmentPollingItemNote patrolRemark) {

            }
        });
        mAddRemarkRecyclerView.setAdapter(mAdapter);
    }

    private void setLinearLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Vertical so the remarks stack one per row inside the page.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAddRemarkRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public SpotCheckListPersenter createPresenter() {
        return new SpotCheckListPersenter(this);
    }

    /**
     * These presenter callbacks are left empty.
     */
    @Override
    public void onSuccess(String result, String msg) {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void onFinishLogin(String msg) {

    }
}
