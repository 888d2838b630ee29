/*
 * Shows a two-page task list under one title bar, one page per entry of mTitles, each page a
 * MineSetViewpagerListFragment that gets that title as its argument. initViews builds the child
 * pages, hands them to a ViewPager through MyPagerAdapter and binds the pager, titles and pages to
 * the sliding tab layout. initData makes the add icon open TaskAdditionActivity. Every onResume
 * calls getTop, which fetches the badge counts from getMyTaskTop on an IO thread and, back on the
 * main thread, shows or hides the badge on tab 0 and tab 1. getTop therefore relies on mTabLayout
 * having been found in initViews.
 */
package com.zalvivan.doubleDefense.module.mineSetTask;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.component.slidtablayout.OnTabSelectListener;
import com.dortevio.mobile.component.slidtablayout.SlidingTabLayout;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseTaskHeaderNum;
import com.zalvivan.doubleDefense.module.taskaddition.ui.TaskAdditionActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MineSetTaskListFragment extends AnQuanBaseFragment implements OnTabSelectListener {

    private MyPagerAdapter mAdapter;

    private ImageView mAddTaskView;

    private SlidingTabLayout mTabLayout;

    /**
     * The order here fixes both the page order and the badge slots: index 0 gets the wait count
     * and index 1 the over count in getTop. The child pages map these exact strings to a request
     * state, so changing a title changes what that page loads.
     */
    private String[] mTitles = {
            "未完成",
            "已完成"};

    /**
     * This list is filled in initViews before the adapter is set, because MyPagerAdapter reads its
     * size and items straight from it.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    public static MineSetTaskListFragment newInstance(){
        Bundle args = new Bundle();
        MineSetTaskListFragment fragment = new MineSetTaskListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        setTitle(rootView,"我发起的任务");
        for (String title : mTitles) {
            mFragments.add(MineSetViewpagerListFragment.newInstant(title));
        }
        ViewPager vpMyTask = (ViewPager)rootView.findViewById(R.id.taskList);
        mAddTaskView=(ImageView) rootView.findViewById(R.id.add_task);
        mTabLayout = rootView.findViewById(R.id.tabHost);
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vpMyTask.setAdapter(mAdapter);
        SlidingTabLayout mVpTabLayout =  rootView.findViewById(R.id.tabHost);
        // With only two pages, a limit of 2 keeps both pages in memory while the other one is
        // shown.
        vpMyTask.setOffscreenPageLimit(2);
        mVpTabLayout.setViewPager(vpMyTask, mTitles, getActivity(), mFragments);
    }

    @Override
    public void initData() {
        mAddTaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(TaskAdditionActivity.class,false);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mine_set_task_fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The counts are fetched again on every resume, so coming back to this screen, for example
        // from the add-task screen, refreshes the badges.
        getTop();
    }

    /**
     * Serves the fixed pages from mFragments. getPageTitle indexes mTitles, so both lists must
     * keep the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return  mFragments.get(position);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Both tab callbacks only show a toast with the tab index, for example
        // "onTabSelect&position--->1" for the second tab.
        showToast("onTabSelect&position--->" + position);
    }

    @Override
    public void onTabReselect(int position) {
        showToast("onTabReselect&position--->" + position);
    }

    /**
     * 设置新消息显示数量
     *
     */
    private void getTop() {
        // Sends the auth token from BaseApplication. The request runs on an IO thread, and the
        // callback is moved to the main thread because it changes tab views.
        HttpLayer.getInstance().getImplementTaskApi().getMyTaskTop(BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<BaseTaskHeaderNum>() {
                    @Override
                    public void onSucccess(BaseTaskHeaderNum data, String message) {
                        // A badge is only shown when its count is above zero. A count of zero hides
                        // whatever badge was shown before.
                        if (data.getWait()>0) {
                            mTabLayout.showMsg(0, data.getWait());
                            // Example: a wait count of 4 shows 4 on the first tab, placed by the
                            // values 10 and 6 given to setMsgMargin, on a fixed background colour.
                            mTabLayout.setMsgMargin(0, 10, 6);
                            mTabLayout.getMsgView(0).setBackgroundColor(Color.parseColor("#fb7126"));
                        } else {
                            mTabLayout.getMsgView(0).setVisibility(View.GONE);
                        }
                        if (data.getOver()>0) {
                            mTabLayout.showMsg(1, data.getOver());
                            mTabLayout.setMsgMargin(1, 10, 6);
                            mTabLayout.getMsgView(1).setBackgroundColor(Color.parseColor("#fb7126"));

                        } else {
                            mTabLayout.getMsgView(1).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {

                    }

                    @Override
                    public void onNextError(int errorCode, String errorMessage) {
                        // A response error shows its message and then ends the session through
                        // LoginTask.ExitLogin with the hosting activity.
                        showToast(errorMessage);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
