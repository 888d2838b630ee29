/*
 * Hosts the "my rectification tasks" screen: three pages of ViewpagerMyRectificationListFragment,
 * one per entry in mTitles, shown in a ViewPager tied to a SlidingTabLayout. getBadgeCounts
 * fetches the waiting and rejected counts and shows them as badges on the first two tabs. It runs
 * on every resume, on a BackPageEvent that does not ask for the back jump, and on a bageEvent
 * whose update flag is set. Both handlers are sticky EventBus subscribers registered through
 * registerEventBus, and each removes the event it handled. A BackPageEvent that asks for it sets a
 * flag so the back key later also opens SplashActivity.
 */
package com.zalvivan.doubleDefense.module.rectificationtask;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.slidtablayout.SlidingTabLayout;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;
import com.zalvivan.doubleDefense.module.mine.event.BackPageEvent;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationBage;
import com.zalvivan.doubleDefense.module.rectificationtask.event.bageEvent;
import com.zalvivan.doubleDefense.module.splash.ui.SplashActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 整改任务**/
public class MyRectificationTaskFragment extends AnQuanBaseFragment {

    /**
     * Tab titles. Each is also passed to newInstant for its page, so this order decides that index
     * 0 and index 1 are the tabs whose badges getBadgeCounts fills.
     */
    private String mTitles[] = {"待整改", "被驳回", "已整改"};

    private ViewPager mViewPager;
    private MyPagerAdapter mAdapter;
    private SlidingTabLayout mTabHost;
    /**
     * Page fragments in tab order, built once in initViews and shared by MyPagerAdapter and the
     * tab layout; getCount uses its size while getPageTitle indexes mTitles, so the two must stay
     * the same length.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public static MyRectificationTaskFragment newInstance() {
        Bundle args = new Bundle();
        MyRectificationTaskFragment fragment = new MyRectificationTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initViews(View view) {
        setTitle(view, "我的整改任务");
        // One page per title, so page i lists the tasks for mTitles[i].
        for (String tab:mTitles) {
            mFragments.add(ViewpagerMyRectificationListFragment.newInstant(tab));
        }

        mViewPager = (ViewPager) view.findViewById(R.id.list);
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabHost = (SlidingTabLayout) view.findViewById(R.id.tabHost);
        // A limit of 2 with three pages keeps every page alive, so switching tabs never rebuilds a
        // list.
        mViewPager.setOffscreenPageLimit(2);
        // The tab layout gets the same titles and fragment list, so the indexes 0 and 1 used by
        // showMsg/hideMsg in getBadgeCounts follow this order.
        mTabHost.setViewPager(mViewPager, mTitles, getActivity(), mFragments);



        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        
    }

    /**
     * Serves pages and titles straight from mFragments and mTitles; getItem returns the prebuilt
     * instances rather than creating new ones.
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
            return mFragments.get(position);
        }

    }

    // 为 true 时返回键跳转到启动页
    private boolean BackPageEvent = false;

    /**
     * Sticky, so an event posted before this fragment registered still arrives when it does; it is
     * removed after handling so it is not delivered again. A back-page event sets the splash flag,
     * while any other refreshes the badges and posts UpdataListViewEvent(true, 0) for that event's
     * subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBackPageEvent(BackPageEvent event) {
        if (!isCreate()) {
            return;
        }
        if (event != null) {
            EventBusUtils.removeEvent(event);
            if (event.isBackPageEvent()) {
                Log.d("LXX-----","BackPageEvent");
                BackPageEvent = true;
                setPushBack(BackPageEvent);
            }else {
                getBadgeCounts();
                EventBusUtils.post(new UpdataListViewEvent(true,0));
            }
        }
    }

    /**
     * Runs the normal back handling first, then opens SplashActivity only if a BackPageEvent set
     * the flag.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (BackPageEvent) {
            jumpActivity(SplashActivity.class, true);  // 页面跳转
        }
    }


    @Override
    public void initData() {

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
     * Returns early unless isCreate() is true and isFinish() is false; otherwise it removes the
     * sticky event and refreshes badges only when isUpdate() is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onbageEvent(bageEvent bage){

        if (isCreate()) {
            if (isFinish()) {
                return;
            }
        } else {
            return;
        }
        if (bage != null) {
            EventBusUtils.removeEvent(bage);
            if (bage != null) {
                if (bage.isUpdate())
                    getBadgeCounts();

            }
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.my_retification_task_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the badges reflect current counts after returning from any
        // other screen.
        getBadgeCounts();
    }


    /**
     * Requests the counts on an io thread and handles the reply on the main thread, because the
     * reply touches mTabHost. For example, wait 3 and reject 0 shows 3 on tab 0 and hides the
     * badge on tab 1; the third tab never gets a badge here.
     */
    public void getBadgeCounts() {
        HttpLayer.getInstance().getHiddenExamineApi().getBage(BaseApplication.getInstance().getAuthToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<RectificationBage>() {
                    @Override
                    public void onSucccess(RectificationBage data, String message) {
                        // The reply is asynchronous; when isFinshed() is true the tabs are left
                        // untouched.
                        if (isFinshed()) {
                            return;
                        }
                        if (data.getWait() > 0){
                            mTabHost.showMsg(0, data.getWait());
                        }else {
                            mTabHost.hideMsg(0);
                        }

                        if (data.getReject() > 0){
                            mTabHost.showMsg(1, data.getReject());
                        }else {
                            mTabHost.hideMsg(1);
                        }
                        
                    }

                    @Override
                    public void onFailed(int code, String message) {
                    }

                    // Shows the server message, then hands off to LoginTask.ExitLogin with the
                    // current activity.
                    @Override
                    public void onNextError(int error, String message) {
                        showToast(message);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }


}
