/*
 * Shows the result of one equipment inspection. It fetches the detail items for an asset and
 * polling-record pair, counts the items with status 0, and builds one tab and one child page per
 * item. initData reads the arguments and starts the request. The success callback stores the list,
 * then builds the summary, pages, adapter, custom tab views and first-position event in that
 * order, since every tab helper indexes into that list. Page changes post the selected item, and a
 * sticky item-state event replaces the current page's item.
 */
package com.zalvivan.doubleDefense.module.patrolInspection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.dortevio.mobile.component.viewpager.ViewPagerForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolPolingDetailBean;
import com.zalvivan.doubleDefense.module.patrolInspection.event.BackFillFragmentEvent;
import com.zalvivan.doubleDefense.module.patrolInspection.event.BackFinshFragmentEvent;
import com.zalvivan.doubleDefense.module.patrolInspection.event.UpdataFragmentItemStateEvent;
import com.zalvivan.doubleDefense.module.patrolInspection.event.UpdataFragmentPositionEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 巡检结果
 */
public class PatrolInspectionDetailResultFragment extends AnQuanBaseFragment {

    private ViewPagerForScrollView viewPager = null;
    private TabLayout mTabLayoutView;
    private LinearLayout mTabLinearLayoutView;

    private RegularFontTextView mStateDesView;
    private MediumFontTextView mStateResultView;
    private ImageView mIconView;
    private LinearLayout mBackFillView;
    private LinearLayout mConfirmView;

    private String mEquipmentAssetsSn;//资产编码
    private String mEquipmentPollingSn;//主记录id
    private String mEquipmentName;//设备名称

    /**
     * Items from the detail request in tab order. It is null until getMypollingList succeeds, and
     * the page listener, tab helpers and item-state handler all index into it by page position.
     */
    private List<PatrolPolingDetailBean> mPatrolPolingDetailBean;
    /**
     * Holds one PatrolDetailChildrenResultFragment per item, at the same index as
     * mPatrolPolingDetailBean; the adapter serves its pages straight from this list.
     */
    private List<Fragment> viewContainter = new ArrayList<Fragment>();
    private MyFragmentPagerAdapter viewPagerAdapter = null;

    /**
     * Stores the three identifiers under the same keys initData reads back, so a key changed here
     * must also change there.
     */
    public static PatrolInspectionDetailResultFragment newInstance(String assetsSn,String pollingSn,String equipmentName) {
        Bundle args = new Bundle();
        PatrolInspectionDetailResultFragment fragment = new PatrolInspectionDetailResultFragment();
        args.putString("equipmentAssetsSn",assetsSn);
        args.putString("equipmentPollingSn",pollingSn);
        args.putString("equipmentName",equipmentName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_patrol_inspection_detail_page_result;
    }

    @Override
    public void initViews(View view) {
        viewPager = (ViewPagerForScrollView) view.findViewById(R.id.viewpager);
        mTabLayoutView = view.findViewById(R.id.horizontalListView);
        mTabLinearLayoutView = view.findViewById(R.id.tablayout);

        mIconView = view.findViewById(R.id.state_icon);
        mStateResultView = view.findViewById(R.id.result);
        mStateDesView = view.findViewById(R.id.result_des);
        mBackFillView = view.findViewById(R.id.fill);
        mConfirmView = view.findViewById(R.id.confirm);

        // Each page selection posts the item at that position with its index, which only lines up
        // because pages and items share indices.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //更新当前fragment
                EventBusUtils.post(new UpdataFragmentPositionEvent(mPatrolPolingDetailBean.get(position),position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initData() {
        // Without arguments the three ids stay null and go into the request params as null.
        if (getArguments() != null){
            mEquipmentAssetsSn = getArguments().getString("equipmentAssetsSn");
            mEquipmentPollingSn = getArguments().getString("equipmentPollingSn");
            mEquipmentName = getArguments().getString("equipmentName");
        }

        // The request is asynchronous, so tabs, pages and the summary are built later in the
        // success callback, not here.
        getMypollingList();

        mBackFillView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carrying both ids is posted before finish(), so it is already out when
                // the fragment closes.
                EventBusUtils.post(new BackFillFragmentEvent(mEquipmentAssetsSn,mEquipmentPollingSn));
                finish();
            }
        });

        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as fill-back: post the data-less event, then close.
                EventBusUtils.post(new BackFinshFragmentEvent());
                finish();
            }
        });

    }

    /**
     * Appends one child fragment per loaded item without clearing first, so it must run once,
     * after mPatrolPolingDetailBean is set.
     */
    public void initViewPagerContainter() {
        for (int i = 0; i < mPatrolPolingDetailBean.size(); i++) {
            viewContainter.add(new PatrolDetailChildrenResultFragment());
        }
    }

    /**
     * Serves pages from viewContainter and builds the custom tab views that setUpTabBadge
     * installs.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls getItem only when it has no fragment for that position
            // yet, so the pre-built instance is handed over once.
            return viewContainter.get(i);
        }

        @Override
        public int getCount() {
            return viewContainter.size();
        }

        /**
         * Inflates one tab view styled by the item's status. Status 0 gives "异常" in orange with
         * the dot hidden; any other value gives "正常" in green with the dot shown. The number is
         * 1-based and zero-padded below ten, so position 0 shows "01", position 8 shows "09" and
         * position 9 shows "10".
         */
        public View getTabItemView(int position) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tablayout, null);
            RegularFontTextView textView = view.findViewById(R.id.iv_result);
            MediumFontTextView textViewNum = view.findViewById(R.id.iv_num);
            RelativeLayout childrenLayout = view.findViewById(R.id.children);
            ImageView dotView = view.findViewById(R.id.iv_dot);
            if (position > 8){
                textViewNum.setText(""+(position+1));
            }else {
                textViewNum.setText("0"+(position+1));
            }
            if (mPatrolPolingDetailBean.get(position).getPollingStatus() == 0){
                textView.setText("异常");
                dotView.setVisibility(View.GONE);
                textView.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                textViewNum.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                childrenLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_organ_bg));
            }else {
                textView.setText("正常");
                textView.setTextColor(getActivity().getResources().getColor(R.color.color_00bc70));
                textViewNum.setTextColor(getActivity().getResources().getColor(R.color.color_00bc70));
                childrenLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_1a00bc70_bg));
                dotView.setVisibility(View.VISIBLE);
            }
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every tab gets the same title, but setUpTabBadge swaps each tab's content for a
            // custom view, so this text is not what the tabs display.
            return "填报中";
        }
    }

    //重新设置ItemView
    private void setUpTabBadge(MyFragmentPagerAdapter adapter) {
        // Rebuilds every tab's custom view from the adapter, which resets all tabs to their status
        // styling; callers then restyle the selected tab. setupWithViewPager has already made one
        // tab per adapter page, so tab i matches viewContainter index i.
        for (int i = 0; i < viewContainter.size(); i++) {
            TabLayout.Tab tab = mTabLayoutView.getTabAt(i);
            View customView = tab.getCustomView();
            //判断Tab.setCustomView(View)的view是否为空
            if (customView != null) {
                //判断父容器是否为空
                ViewParent parent = customView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(customView);
                }
            }
            tab.setCustomView(adapter.getTabItemView(i));

        }
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * 接收Item的数据
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdataFragmentItemStateEvent(UpdataFragmentItemStateEvent event) {
        // The subscription is sticky, so an event posted before this fragment registered is still
        // delivered; it is ignored while the fragment is not created or is finishing.
        if (!isCreate() || isFinish()) {
            return;
        }
        if (event == null) {
            return;
        } else {
            // Removing the sticky event keeps it from being delivered again on the next
            // registration.
            EventBusUtils.removeEvent(event);
            if (event != null){
                // The new item replaces whichever page is current at delivery time, and the pager
                // then recomputes the height for that page.
                mPatrolPolingDetailBean.set(viewPager.getCurrentItem(),event.getmPatrolPolingDetailBean());
                viewPager.resetHeight(viewPager.getCurrentItem());
            }
        }

    }

    /**
     * 获取巡检详情
     */
    private void getMypollingList() {
        // The two ids are sent with the auth token from BaseApplication. Work runs on the io
        // scheduler and results arrive on the main thread, so the callbacks can touch views.
        HashMap<String, Object> params = new HashMap<>();
        params.put("equipmentPollingSn", mEquipmentPollingSn);
        params.put("equipmentAssetsSn", mEquipmentAssetsSn);
        HttpLayer.getInstance().getPatrolApi()
                .getPatrolDetail(BaseApplication.getInstance().getAuthToken(),params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<PatrolPolingDetailBean>>() {
                    @Override
                    public void onSucccess(List<PatrolPolingDetailBean> data, String msg) {
                        // The result is dropped once the fragment has no activity, because
                        // everything below reads resources through getActivity().
                        if (getActivity() == null) {
                            return;
                        }
                        mPatrolPolingDetailBean = data;
                        // Under six items, the strip is sized at 60dp per item with fixed tabs, so
                        // 4 items give a 240dp strip. Six or more items keep the natural width and
                        // scroll.
                        if (mPatrolPolingDetailBean.size() < 6){
                            ViewGroup.LayoutParams params = mTabLinearLayoutView.getLayoutParams();
                            //重新设定宽度，高度不变
                            params.width = mPatrolPolingDetailBean.size()*DataUtils.dp2px(getActivity(),60.0f);
                            mTabLinearLayoutView.setLayoutParams(params);
                            mTabLayoutView.setTabMode(TabLayout.MODE_FIXED);
                        } else {
                            mTabLayoutView.setTabMode(TabLayout.MODE_SCROLLABLE);
                        }

                        int warnCount = 0;
                        // Counts status-0 items. The tabs added here are replaced later, because
                        // setupWithViewPager rebuilds the tabs from the adapter.
                        for (int i=0;i<mPatrolPolingDetailBean.size();i++){
                            mTabLayoutView.addTab(mTabLayoutView.newTab());
                            if (mPatrolPolingDetailBean.get(i).getPollingStatus() == 0){
                                warnCount = warnCount+1;
                            }
                        }

                        // A single status-0 item marks the whole inspection abnormal; 2 abnormal
                        // items out of 5 read "…巡检完成,有2项异常".
                        if (warnCount > 0){
                            mStateResultView.setText("巡检结果：异常");
                            mStateDesView.setText(mEquipmentName+"巡检完成,有"+warnCount+"项异常");
                            mIconView.setBackground(getActivity().getResources().getDrawable(R.drawable.abnormal_bg));
                        }else {
                            mStateResultView.setText("巡检结果：正常");
                            mStateDesView.setText(mEquipmentName+"巡检完成, 无异常项");
                            mIconView.setBackground(getActivity().getResources().getDrawable(R.drawable.normal_bg));
                        }

                        //初始化viewpager
                        initViewPagerContainter();
                        // The child fragment manager is used because the pages are nested inside
                        // this fragment.
                        viewPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
                        viewPager.setAdapter(viewPagerAdapter);
                        mTabLayoutView.setupWithViewPager(viewPager);

                        // A limit equal to the item count keeps every created page alive, so no
                        // page is destroyed while the user swipes.
                        viewPager.setOffscreenPageLimit(mPatrolPolingDetailBean.size());

                        setUpTabBadge(viewPagerAdapter);

                        // Tab 0 starts selected, so it gets the white-on-green "查看中" styling, and
                        // the rest match getTabItemView. getCustomView is non-null here because
                        // setUpTabBadge has just set every tab.
                        for (int i=0;i<mPatrolPolingDetailBean.size();i++){
                            RegularFontTextView textView = mTabLayoutView.getTabAt(i).getCustomView().findViewById(R.id.iv_result);
                            MediumFontTextView textViewNum = mTabLayoutView.getTabAt(i).getCustomView().findViewById(R.id.iv_num);
                            RelativeLayout childrenLayout = mTabLayoutView.getTabAt(i).getCustomView().findViewById(R.id.children);
                            ImageView dotView = mTabLayoutView.getTabAt(i).getCustomView().findViewById(R.id.iv_dot);

                            if (i == 0){
                                textView.setText("查看中");
                                dotView.setVisibility(View.GONE);
                                textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                                textViewNum.setTextColor(getActivity().getResources().getColor(R.color.white));
                                childrenLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_00ba70_bg));
                            }else {
                                if (mPatrolPolingDetailBean.get(i).getPollingStatus() == 0){
                                    textView.setText("异常");
                                    dotView.setVisibility(View.GONE);
                                    textView.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                                    textViewNum.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                                    childrenLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_organ_bg));
                                }else {
                                    textView.setText("正常");
                                    textView.setTextColor(getActivity().getResources().getColor(R.color.color_00bc70));
                                    textViewNum.setTextColor(getActivity().getResources().getColor(R.color.color_00bc70));
                                    childrenLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_1a00bc70_bg));
                                    dotView.setVisibility(View.VISIBLE);
                                }
                            }

                        }

                        //第一个item默认显示
                        if (!mPatrolPolingDetailBean.isEmpty()) {
                            // ViewPager does not call onPageSelected for the initial page, so the
                            // first item is posted by hand with the current index, which is 0
                            // after setAdapter. An empty list posts nothing.
                            EventBusUtils.post(new UpdataFragmentPositionEvent(mPatrolPolingDetailBean.get(0),viewPager.getCurrentItem()));
                        }

                        // On each selection, all tabs are rebuilt to status styling, then the
                        // selected one is restyled as "查看中", so only one tab shows the viewing
                        // style at a time. The tab object gets its fresh custom view from
                        // setUpTabBadge before it is restyled.
                        mTabLayoutView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                //重新绘制
                                setUpTabBadge(viewPagerAdapter);
                                if (tab != null){
                                    RegularFontTextView textView = tab.getCustomView().findViewById(R.id.iv_result);
                                    MediumFontTextView textViewNum = tab.getCustomView().findViewById(R.id.iv_num);
                                    RelativeLayout childrenLayout = tab.getCustomView().findViewById(R.id.children);
                                    ImageView dotView = tab.getCustomView().findViewById(R.id.iv_dot);

                                    textView.setText("查看中");
                                    dotView.setVisibility(View.GONE);
                                    textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                                    textViewNum.setTextColor(getActivity().getResources().getColor(R.color.white));
                                    childrenLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_00ba70_bg));
                                }
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Only the message is shown; no tabs or pages are built, so the screen
                        // stays empty.
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // After the toast, LoginTask.ExitLogin is called with the current
                        // activity.
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

}
