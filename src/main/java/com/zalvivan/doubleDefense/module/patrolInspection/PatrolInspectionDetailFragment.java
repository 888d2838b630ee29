/*
 * Shows one equipment asset's header details above a tabbed pager with one child page per detail
 * item from the patrol-detail request. newInstance stores the asset values as arguments, and
 * initData reads them, fills the header and calls getMypollingList. On success that builds the
 * tabs, the child fragments, the adapter and the listeners. mPatrolPolingDetailBean and
 * viewContainter are parallel lists indexed by pager position. Sticky EventBus events replace the
 * current item's data, jump to the first page, advance a page or close the screen. Page changes
 * send the selected item's data to the children as UpdataFragmentOneEvent.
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
import com.zalvivan.doubleDefense.module.patrolInspection.event.UpdataFragmentOneEvent;
import com.zalvivan.doubleDefense.module.spotcheck.event.RefreshViewEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatrolInspectionDetailFragment extends AnQuanBaseFragment {
    private TabLayout mTabLayoutView;
    private LinearLayout mTabLinearLayoutView;
    private String mEquipmentAssetsSn;
    private String mEquipmentPollingSn;
    private ViewPagerForScrollView viewPager = null;
    /**
     * Holds one child fragment per detail item, in the same order as mPatrolPolingDetailBean. The
     * adapter serves pages straight from this list, so its size is the page count.
     */
    private List<Fragment> viewContainter = new ArrayList<>();
    private MyFragmentPagerAdapter viewPagerAdapter = null;
    private RegularFontTextView mAssetNumView;
    private RegularFontTextView mProductView;
    private RegularFontTextView mSpecificationView;
    private RegularFontTextView mCommissioningView;
    private RegularFontTextView mLocalView;
    private MediumFontTextView mNameIconView;
    private MediumFontTextView mNameTvView;
    private String mEquipmentAssetsNo;
    private String mEquipmentName;
    private String mEquipmentBrand;
    private String mSpecifications;
    private String mLocation;
    private String mOpeningDate;

    /**
     * Stays null until the detail request succeeds. The tab, page and event code all index it by
     * pager position, so it must line up with viewContainter.
     */
    private List<PatrolPolingDetailBean> mPatrolPolingDetailBean;

    /**
     * The bundle keys are the ones initData reads back. Every value may be null except
     * equipmentName, because initData takes a substring of it.
     */
    public static PatrolInspectionDetailFragment newInstance(String equipmentAssetsSn, String equipmentPollingSn,
                                                             String equipmentAssetsNo, String equipmentName,
                                                             String equipmentBrand, String specifications,
                                                             String location, String openingDate) {
        Bundle bundle = new Bundle();
        PatrolInspectionDetailFragment fragment = new PatrolInspectionDetailFragment();
        bundle.putString("equipmentAssetsSn", equipmentAssetsSn);
        bundle.putString("equipmentPollingSn", equipmentPollingSn);
        bundle.putString("equipmentAssetsNo", equipmentAssetsNo);
        bundle.putString("equipmentName", equipmentName);
        bundle.putString("equipmentBrand", equipmentBrand);
        bundle.putString("specifications", specifications);
        bundle.putString("location", location);
        bundle.putString("openingDate", openingDate);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initViews(View view) {
        setTitle(view, "在巡详情");
        viewPager = (ViewPagerForScrollView) view.findViewById(R.id.viewpager);
        mTabLayoutView = (TabLayout) view.findViewById(R.id.horizontalListView);
        mTabLinearLayoutView = (LinearLayout) view.findViewById(R.id.tablayout);
        mAssetNumView = (RegularFontTextView) view.findViewById(R.id.assetNum);
        mProductView = (RegularFontTextView) view.findViewById(R.id.product);
        mSpecificationView = (RegularFontTextView) view.findViewById(R.id.specification);
        mCommissioningView = (RegularFontTextView) view.findViewById(R.id.commissioning);
        mLocalView = (RegularFontTextView) view.findViewById(R.id.local);
        mNameIconView = (MediumFontTextView) view.findViewById(R.id.icon);
        mNameTvView = (MediumFontTextView) view.findViewById(R.id.theme);
    }

    @Override
    public void initData() {
        // initViews must already have run, because this method writes into the views it looks up.
        if (getArguments() != null) {
            mEquipmentAssetsSn = getArguments().getString("equipmentAssetsSn");
            mEquipmentPollingSn = getArguments().getString("equipmentPollingSn");
            mEquipmentAssetsNo = getArguments().getString("equipmentAssetsNo");
            mEquipmentName = getArguments().getString("equipmentName");
            mEquipmentBrand = getArguments().getString("equipmentBrand");
            mSpecifications = getArguments().getString("specifications");
            mLocation = getArguments().getString("location");
            mOpeningDate = getArguments().getString("openingDate");
        }
        mAssetNumView.setText(mEquipmentAssetsNo);
        mProductView.setText(mEquipmentBrand);
        mSpecificationView.setText(mSpecifications);
        mCommissioningView.setText(mOpeningDate);
        mLocalView.setText(mLocation);
        mNameTvView.setText(mEquipmentName);
        // The icon shows the first character of mEquipmentName, which must be non-null. An empty
        // name shows an empty icon.
        mNameIconView.setText(mEquipmentName.substring(0, Math.min(1, mEquipmentName.length())));
        // The request starts only after the header is filled. Its callback then builds the pager.
        getMypollingList();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Appends one child per detail item, and every child gets the same three arguments. A child
     * learns its own item only through UpdataFragmentOneEvent. Each call adds more pages, so it
     * must run only once per loaded list.
     */
    public void initViewPagerContainter() {
        for (int i = 0; i < mPatrolPolingDetailBean.size(); i++) {
            viewContainter.add(PatrolDetailChildrenFragment.newInstance(mEquipmentAssetsSn, mEquipmentPollingSn, mEquipmentName));
        }
        ;
    }

    /**
     * Serves pages from viewContainter. getPageTitle returns the same text for every page, but
     * setUpTabBadge replaces those titles with custom tab views.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return viewContainter.get(position);
        }

        @Override
        public int getCount() {
            return viewContainter.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "填报中";
        }

        /**
         * Inflates a fresh tab view each time it is called. Its style comes only from the item's
         * commit value and never shows the highlighted selected state; callers add that
         * afterwards.
         */
        public View getTabItemView(int position) {

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tablayout, null);
            RegularFontTextView resultView = (RegularFontTextView) view.findViewById(R.id.iv_result);
            MediumFontTextView numView = (MediumFontTextView) view.findViewById(R.id.iv_num);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.children);
            ImageView dotView = (ImageView) view.findViewById(R.id.iv_dot);

            // Pads the number to two digits. Position 0 shows "01", position 8 shows "09" and
            // position 9 shows "10".
            if (position > 8) {
                numView.setText("" + (position + 1));
            } else {
                numView.setText("0" + (position + 1));
            }

            // A commit value of 0 gets the orange style with the dot hidden. Any other value gets
            // the green style with the dot shown.
            if (mPatrolPolingDetailBean.get(position).getCommit() == 0) {
                resultView.setText("待查");
                dotView.setVisibility(View.GONE);
                resultView.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                numView.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                layout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_organ_bg));
            } else {
                resultView.setText("已提交");
                resultView.setTextColor(getActivity().getResources().getColor(R.color.color_00bc70));
                numView.setTextColor(getActivity().getResources().getColor(R.color.color_00bc70));
                layout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_1a00bc70_bg));
                dotView.setVisibility(View.VISIBLE);
            }
            return view;
        }
    }


    // Replaces each tab's custom view with a freshly inflated one
    private void setUpTabBadge(MyFragmentPagerAdapter adapter) {
        // Iterates over viewContainter, so the TabLayout must already hold at least that many
        // tabs, or getTabAt returns null. It runs after each tab selection, which resets every tab
        // to its commit-based style.
        for (int i = 0; i < viewContainter.size(); i++) {
            TabLayout.Tab tabAt = mTabLayoutView.getTabAt(i);

            View customView = tabAt.getCustomView();
            if (customView != null) {
                // Detaches the old custom view from its parent before the new view is set on the
                // tab.
                ViewParent parent = customView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(customView);
                }
            }
            tabAt.setCustomView(adapter.getTabItemView(i));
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

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdataFragmentItemStateEvent(UpdataFragmentItemStateEvent event) {
        // Ignores the event when the fragment is not created or is finishing. A sticky event stays
        // pending and is delivered once the fragment registers again.
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        // Removes the sticky event so a later registration does not apply it a second time.
        EventBusUtils.removeEvent(event);

        if (event != null) {
            // Replaces the data at the currently shown page with the event's copy. This keeps the
            // list in step with what that page holds, then recalculates the pager's height for
            // that page.
            mPatrolPolingDetailBean.set(viewPager.getCurrentItem(), event.getmPatrolPolingDetailBean());
            viewPager.resetHeight(viewPager.getCurrentItem());
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBackFillFragmentEvent(BackFillFragmentEvent event) {
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        if (event != null) {
            // Returns the pager to the first page. This fires onPageSelected, which posts page 0's
            // data, unless the pager is already there.
            viewPager.setCurrentItem(0);
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBackFinshFragmentEvent(BackFinshFragmentEvent event) {
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        if (event != null) {
            // Removes the sticky event, passes on a new BackFinshFragmentEvent and then finishes
            // this screen.
            EventBusUtils.post(new BackFinshFragmentEvent());
            finish();
        }
    }


    /**
     * Sends the polling serial and the asset serial with the auth token. The request runs on the
     * IO scheduler and the callbacks run on the main thread.
     */
    private void getMypollingList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("equipmentPollingSn", mEquipmentPollingSn);
        map.put("equipmentAssetsSn", mEquipmentAssetsSn);
        HttpLayer.getInstance().getPatrolApi().getPatrolDetail(BaseApplication.getInstance().getAuthToken(),
                map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<PatrolPolingDetailBean>>() {

                    @Override
                    public void onSucccess(List<PatrolPolingDetailBean> bean, String message) {
                        // The fragment may have been detached while the request was in flight.
                        // Without an activity, the resource and layout lookups below would fail.
                        if (getActivity() == null) {
                            return;
                        }
                        mPatrolPolingDetailBean = bean;
                        // A short list gets a fixed-width tab strip of 60dp per tab in fixed mode.
                        // For example, 3 items make the strip 180dp wide. A list of 6 or more
                        // scrolls instead.
                        if (mPatrolPolingDetailBean.size() < 6) {
                            ViewGroup.LayoutParams layoutParams = mTabLinearLayoutView.getLayoutParams();
                            layoutParams.width = mPatrolPolingDetailBean.size() * DataUtils.dp2px(getActivity(), 60.0F);
                            mTabLinearLayoutView.setLayoutParams(layoutParams);
                            mTabLayoutView.setTabMode(TabLayout.MODE_FIXED);
                        } else {
                            mTabLayoutView.setTabMode(TabLayout.MODE_SCROLLABLE);
                        }
                        for (int i = 0; i < mPatrolPolingDetailBean.size(); i++) {
                            mTabLayoutView.addTab(mTabLayoutView.newTab());
                        }
                        // The child list must be filled before the adapter is set, because
                        // getCount reads viewContainter.
                        initViewPagerContainter();
                        viewPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
                        viewPager.setAdapter(viewPagerAdapter);
                        // Creates one tab per adapter page, titled by getPageTitle. setUpTabBadge
                        // then puts the custom status views in place of those titles.
                        mTabLayoutView.setupWithViewPager(viewPager);
                        // Keep every page alive
                        viewPager.setOffscreenPageLimit(mPatrolPolingDetailBean.size());
                        setUpTabBadge(viewPagerAdapter);

                        // The pager starts on page 0, so tab 0 gets the highlighted blue style.
                        // Every other tab gets the same commit-based style that getTabItemView
                        // applies.
                        for (int i = 0; i < mPatrolPolingDetailBean.size(); i++) {
                            RegularFontTextView resultView = mTabLayoutView.getTabAt(i).getCustomView().findViewById(R.id.iv_result);
                            MediumFontTextView numView = mTabLayoutView.getTabAt(i).getCustomView().findViewById(R.id.iv_num);
                            RelativeLayout layout = mTabLayoutView.getTabAt(i).getCustomView().findViewById(R.id.children);
                            ImageView dotView = (ImageView) mTabLayoutView.getTabAt(i).getCustomView().findViewById(R.id.iv_dot);
                            if (i == 0) {
                                resultView.setText("填报中");
                                dotView.setVisibility(View.GONE);
                                resultView.setTextColor(getActivity().getResources().getColor(R.color.white));
                                numView.setTextColor(getActivity().getResources().getColor(R.color.white));
                                layout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_008bff_bg));
                            } else {
                                if (mPatrolPolingDetailBean.get(i).getCommit() == 0) {
                                    resultView.setText("待查");
                                    dotView.setVisibility(View.GONE);
                                    resultView.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                                    numView.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                                    layout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_organ_bg));
                                } else {
                                    resultView.setText("已提交");
                                    resultView.setTextColor(getActivity().getResources().getColor(R.color.color_00bc70));
                                    numView.setTextColor(getActivity().getResources().getColor(R.color.color_00bc70));
                                    layout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_1a00bc70_bg));
                                    dotView.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // Gives the first page its item data. The size check avoids get(0) on an
                        // empty result.
                        if (mPatrolPolingDetailBean.size() > 0) {
                            EventBusUtils.post(new UpdataFragmentOneEvent(mPatrolPolingDetailBean.get(0)));
                        }
                        // Each selection rebuilds all tab views in their commit-based style and
                        // then highlights only the newly selected tab. This is how the previously
                        // selected tab loses its highlight.
                        mTabLayoutView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                setUpTabBadge(viewPagerAdapter);
                                if (tab != null) {
                                    RegularFontTextView resultView = tab.getCustomView().findViewById(R.id.iv_result);
                                    MediumFontTextView numView = tab.getCustomView().findViewById(R.id.iv_num);
                                    RelativeLayout layout = tab.getCustomView().findViewById(R.id.children);
                                    ImageView dotView = (ImageView) tab.getCustomView().findViewById(R.id.iv_dot);
                                    resultView.setText("填报中");
                                    dotView.setVisibility(View.GONE);
                                    resultView.setTextColor(getActivity().getResources().getColor(R.color.white));
                                    numView.setTextColor(getActivity().getResources().getColor(R.color.white));
                                    layout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_008bff_bg));
                                }
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {
                            }
                        });


                        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                EventBusUtils.post(new UpdataFragmentOneEvent(mPatrolPolingDetailBean.get(position)));
                            }

                            @Override
                            public void onPageScrollStateChanged(int arg0) {

                            }
                        });


                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // Skips the toast once the screen is finishing.
                        if (isFinshed()) return;
                        showToast(message);

                    }

                    @Override
                    public void onNextError(int errCode, String message) {
                        // Shows the message and then calls LoginTask.ExitLogin with the activity.
                        if (isFinshed()) return;
                        showToast(message);
                        LoginTask.ExitLogin(getActivity());
                    }

                }));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshViewEvent(RefreshViewEvent event) {
        // Guards and removes the event the same way as the other sticky handlers, so it is handled
        // once.
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        // Advances one page with animation and resets the height for the page now shown. On the
        // last page, ViewPager clamps the index to the last position, so the pager stays where it
        // is.
        if (event.isRefresh()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            viewPager.resetHeight(viewPager.getCurrentItem());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_patrol_inspection_detail_page;
    }

}
