/*
 * Shows one piece of equipment's shift spot check: the record's fields at the top, then a
 * horizontal title strip kept in step with a ViewPager that holds one SpotCheckListFragment per
 * check item. The record arrives either through a sticky SpotCheckSearchEvent, which only stores
 * it, or through onSuccess after an asset-number search. initData then fills the fields and asks
 * the presenter for the items, and onDetailsSuccess builds the strip and pager from them. Two more
 * events drive the screen: RefreshViewEvent moves to the next page and marks the page left behind
 * as committed, and RefreshSpotCheckEvent either repeats the search or closes the screen. Each
 * subscriber removes its event through EventBusUtils once it has taken it.
 */
package com.zalvivan.doubleDefense.module.spotcheck.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.dortevio.mobile.component.viewpager.ViewPagerForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.spotcheck.adapter.SpotCheckTitleAdapter;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckSearch;
import com.zalvivan.doubleDefense.module.spotcheck.event.RefreshSpotCheckEvent;
import com.zalvivan.doubleDefense.module.spotcheck.event.RefreshViewEvent;
import com.zalvivan.doubleDefense.module.spotcheck.event.SpotCheckSearchEvent;
import com.zalvivan.doubleDefense.module.spotcheck.persenter.SpotCheckShiftPersenter;
import com.zalvivan.doubleDefense.module.spotcheck.view.SpotCheckShiftView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpotCheckShiftFragment extends AnQuanMVPFragment<SpotCheckShiftPersenter> implements SpotCheckShiftView {

    private ImageView mPatrolScanningImage;
    private EditText mPatrolSearchEt;
    private MediumFontTextView mPatrolSearchTv;
    private ViewPagerForScrollView mViewPager;
    /**
     * Replaced each time initViewPager runs. The old adapter is cleared from the pager before its
     * replacement is set.
     */
    private FragmentsPagerAdapter mViewPagerAdapter;
    private List<Fragment> mFragmentList;
    private MediumFontTextView mSpotCheckName;
    private RegularFontTextView mSpotCheckNo;
    private RegularFontTextView mSpotCheckModel;
    private RegularFontTextView mSpotCheckBrand;
    private RegularFontTextView mSpotCheckStarTime;
    private RegularFontTextView mSpotCheckAddress;
    private RecyclerView mRecycleView;
    private List<String> mlist;
    /**
     * Current record. Its asset serial and equipment name are copied into every item before the
     * item's page is built.
     */
    private SpotCheckSearch mSpotCheckSearch;
    private String mEquipmentAssetsNo;
    private String mEquipmentAssetsSn;
    private ScrollView mScrollView;
    /**
     * Title strip adapter. It stays null until the first non-empty item list arrives, which is why
     * onRefreshViewEvent checks it.
     */
    private SpotCheckTitleAdapter mAdapter;

    public SpotCheckShiftFragment() {
    }

    public static SpotCheckShiftFragment newInstance() {
        Bundle args = new Bundle();
        SpotCheckShiftFragment fragment = new SpotCheckShiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View v) {
        setTitleName(v, "交班点检");
        mViewPager = v.findViewById(R.id.scrollView_viewPager);
        mRecycleView = v.findViewById(R.id.spot_check_recycleView);
        mPatrolSearchEt = v.findViewById(R.id.patrol_search_et);
        mPatrolScanningImage = v.findViewById(R.id.patrol_scanning_image);
        mPatrolSearchTv = v.findViewById(R.id.patrol_search_text_view);
        mSpotCheckName = v.findViewById(R.id.spot_check_name);
        mSpotCheckNo = v.findViewById(R.id.spot_check_no);
        mSpotCheckModel = v.findViewById(R.id.spot_check_model);
        mSpotCheckBrand = v.findViewById(R.id.spot_check_brand);
        mSpotCheckStarTime = v.findViewById(R.id.spot_check_star_time);
        mSpotCheckAddress = v.findViewById(R.id.spot_check_address);
        mScrollView = v.findViewById(R.id.scrollView);
        searchAddTextChangedListener();
        // The title strip scrolls horizontally, and each of its positions matches a pager page.
        setLinearLayout();
    }

    private void searchAddTextChangedListener() {
        //对EditText控件的text值做监听
        mPatrolSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    //输入框有内容时，隐藏扫码图标，显示搜索文本
                    mPatrolScanningImage.setVisibility(View.GONE);
                    mPatrolSearchTv.setVisibility(View.VISIBLE);
                } else {
                    //输入框无内容时，显示扫码图标，隐藏搜索文本
                    mPatrolScanningImage.setVisibility(View.VISIBLE);
                    mPatrolSearchTv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setListener() {

        mPatrolSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;
                // Unlike the search screen, this check runs on the untrimmed text, and the
                // untrimmed text is what gets sent as the asset number with a null serial.
                if (TextUtil.isEmpty(mPatrolSearchEt.getText().toString())) {
                    showToast("请输入编号!");
                    return;
                }
                getPresenter().getPollingSpotCheck(null, mPatrolSearchEt.getText().toString());
            }
        });
    }

    @Override
    public void initData() {
        // Does nothing until a record has been stored, either by onSpotCheckSearchEvent or by
        // onSuccess.
        if (mSpotCheckSearch != null) {
            if (mSpotCheckSearch.getEquipmentName() != null) {
                mSpotCheckName.setText(mSpotCheckSearch.getEquipmentName());
            }
            if (mSpotCheckSearch.getEquipmentAssetsNo() != null) {
                mSpotCheckNo.setText(mSpotCheckSearch.getEquipmentAssetsNo());
            }
            if (mSpotCheckSearch.getEquipmentBrand() != null) {
                mSpotCheckBrand.setText(mSpotCheckSearch.getEquipmentBrand());
            }
            if (mSpotCheckSearch.getSpecifications() != null) {
                mSpotCheckModel.setText(mSpotCheckSearch.getSpecifications());
            }
            if (mSpotCheckSearch.getOpeningDate() != null) {
                mSpotCheckStarTime.setText(mSpotCheckSearch.getOpeningDate());
            }
            if (mSpotCheckSearch.getLocation() != null) {
                mSpotCheckAddress.setText(mSpotCheckSearch.getLocation());
            }
            if (mSpotCheckSearch.getPollingListNo() != null) {
                // Setting the text fires the watcher, which swaps the scan icon for the search
                // button when the text is non-empty.
                mPatrolSearchEt.setText(mSpotCheckSearch.getEquipmentAssetsNo());
            }
            // The reply arrives in onDetailsSuccess or onDetailsFailed.
            getPresenter().getSpotCheckDetailss(mSpotCheckSearch.getEquipmentPollingSn(),mSpotCheckSearch.getEquipmentAssetsSn());
        }
    }

    private void setLinearLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(layoutManager);
    }

    /**
     * Rebuilds the pages and the title strip from a fresh item list. It changes the passed items
     * themselves, stamping each one before making its fragment.
     */
    private void initViewPager(List<SpotCheckDetails> mList) {
        mFragmentList = new ArrayList<>();
        // Builds one fragment per item in list order, so page index equals list index. The title
        // adapter and onRefreshViewEvent both rely on that.
        for (int i = 0; i <= mList.size() - 1; i++) {
            SpotCheckDetails mDetails = mList.get(i);
            mDetails.setEquipmentAssetsSn(mSpotCheckSearch.getEquipmentAssetsSn());
            mDetails.setEquipmentName(mSpotCheckSearch.getEquipmentName());
            mFragmentList.add(SpotCheckListFragment.newInstance(mDetails));
        }
        if (mViewPagerAdapter != null) {
            mViewPagerAdapter.clear(mViewPager);
        }
        mViewPagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //页面滑动时调用
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            //当选定一个新页面时，将调用此方法，该位置参数是新页面的位置。
            @Override
            public void onPageSelected(int position) {
                // 3. ViewPager页面改变 → 遍历改变RecyclerView的视觉效果
                mRecycleView.smoothScrollToPosition(position);
                // Highlights the title for the selected page, so a swipe and a title tap leave the
                // strip in the same state.
                mAdapter.setPosition(position);
                mViewPager.resetHeight(position);
            }

            //ViewPager滑动状态改变时调用的方法
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The limit equals the item count, so every page stays alive, for example all 5 pages for
        // 5 items. Input entered on a page is therefore not dropped when moving between pages.
        mViewPager.setOffscreenPageLimit(mList.size());
        // 1. RecyclerView设置数据源
        mAdapter = new SpotCheckTitleAdapter(getActivity(),mList);

        // 2. ViewPager - RecyclerView绑定 → RecyclerView点击，切换ViewPager页面
        mAdapter.setOnItemClickListener(new SpotCheckTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!ClickUtil.isFastClick()) return;
                // Changing the page here triggers onPageSelected, which scrolls and highlights the
                // strip.
                mViewPager.setCurrentItem(position);
            }
        });

        // 4. RecyclerView刷新视图
        mRecycleView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void registerEventBus() {
        // Registration is needed for the three sticky subscribers below.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    public SpotCheckShiftPersenter createPresenter() {
        return new SpotCheckShiftPersenter(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSpotCheckSearchEvent(SpotCheckSearchEvent event) {
        // Events that arrive before the view exists or while the screen is finishing are skipped.
        if (!isCreate() || isFinish()) return;
        if (event != null) {
            EventBusUtils.removeEvent(event);
            // Only stores the record. The fields and pages are filled when initData runs.
            mSpotCheckSearch = event.getSpotCheckSearch();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshViewEvent(RefreshViewEvent event) {
        if (!isCreate() || isFinish()) return;
        if (event != null) {
            EventBusUtils.removeEvent(event);
            if (event.isRefresh()) {
                // Moving forward marks the page just left as committed. Its index is the current
                // item before the move, so going from page 1 to page 2 sets commit 1 on item 1.
                int committed = mViewPager.getCurrentItem();
                // ViewPager clamps an index past the end, so on the last page the pager stays put
                // while that page is still marked committed.
                mViewPager.setCurrentItem((committed + 1), true);
                if (mAdapter != null) {
                    mAdapter.getList().get(committed).setCommit(1);
                    mAdapter.notifyItemChanged(committed);
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshSpotCheckEvent(RefreshSpotCheckEvent event) {
        if (!isCreate() || isFinish()) return;
        if (event != null) {
            EventBusUtils.removeEvent(event);
            if (event.isRefresh()) {
                // Repeats the asset-number search with the text currently in the box. A successful
                // reply rebuilds the screen through onSuccess.
                getPresenter().getPollingSpotCheck(null,mPatrolSearchEt.getText().toString());
            }else{
                // Closes the screen when the event asks not to refresh.
                finish();
            }
        }
    }

    @Override
    public void onSuccess(SpotCheckSearch mSpotCheckSearch, String msg) {
        // A null reply keeps the current record and pages as they are.
        if (mSpotCheckSearch == null) {
            showToast("暂未获取到相关数据！");
            return;
        }
        // This parameter shadows the field, so the field is set explicitly. initData then shows
        // the new record and loads its items, which initViewPager stamps with this record.
        this.mSpotCheckSearch = mSpotCheckSearch;
        initData();
    }

    @Override
    public void onFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onFinishLogin(String msg) {
        showToast(msg);
        // The message is shown before ExitLogin, which is given the host activity.
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public void onDetailsSuccess(List<SpotCheckDetails> mList, String msg) {
        // An empty item list leaves any existing pages and titles untouched.
        if (DataUtils.isEmpty(mList)) {
            showToast("");
            return;
        }
        initViewPager(mList);
    }

    @Override
    public void onDetailsFailed(String msg) {
        showToast(msg);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_spot_check;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
