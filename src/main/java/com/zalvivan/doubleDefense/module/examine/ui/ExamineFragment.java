package com.zalvivan.doubleDefense.module.examine.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.slidtablayout.OnTabSelectListener;
import com.dortevio.mobile.component.slidtablayout.SlidingTabLayout;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.examine.event.ExamineTaskHeaderNumEvent;
import com.zalvivan.doubleDefense.module.examine.event.RefreshEvent;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseTaskHeaderNum;
import com.zalvivan.doubleDefense.vocie.view.TaskVoiceView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the three review-state tabs and keeps the unread-count badges on the first two tabs
 * current.
 */
public class ExamineFragment extends AnQuanBaseFragment implements OnTabSelectListener {

    /**
     * Order matters: tab index drives the state posted in onPageSelected, and ExamineListFragment
     * maps these exact strings to its initial state.
     */
    private String[] mTitles = {"待审核", "已审核", "全部"};
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private TaskVoiceView mTaskVoiceView;
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Set in onDestroy so that late network callbacks do not touch the tab layout after the
     * fragment is gone.
     */
    private boolean mIsFinish;

    public static ExamineFragment newInstance() {
        Bundle bundle = new Bundle();
        ExamineFragment instance = new ExamineFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.examine_task_fragment;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "审核列表");
        mTaskVoiceView = (TaskVoiceView) view.findViewById(R.id.TaskVoiceView);
        mViewPager = (ViewPager) view.findViewById(R.id.CustomScrollViewPager);
        mTabLayout = (SlidingTabLayout) view.findViewById(R.id.tabHost);
        // Must run before the adapter is built, because getCount and getItem read mFragments and
        // setViewPager is handed the same list.
        getData();
        setListener();
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager, mTitles, getActivity(), mFragments);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Tab index to posted state: 0 posts "1", 1 posts "2", 2 posts "0". The value
                // becomes the state parameter of the list request.
                switch (i) {
                    case 0:
                        EventBusUtils.post(new RefreshEvent(String.valueOf(1)));
                        break;
                    case 1:
                        EventBusUtils.post(new RefreshEvent(String.valueOf(2)));
                        break;
                    case 2:
                        EventBusUtils.post(new RefreshEvent(String.valueOf(0)));
                        break;
                }
                // Badge counts are reloaded on every page switch as well as on resume.
                getTaskHeaderNumber();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFinish = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads counts on return, for example after a review is done in the details screen.
        getTaskHeaderNumber();
    }


    private void getData() {
        for (String title : mTitles) {
            mFragments.add(ExamineListFragment.newInstance(title));
        }
    }

    public void setListener() {

    }

    @Override
    public void onTabSelect(int position) {
        showToast("onTabSelect&position--->" + position);
    }

    @Override
    public void onTabReselect(int position) {
        showToast("onTabReselect&position--->" + position);
    }


    /**
     * Serves the instances built in getData rather than creating new ones, so each page keeps its
     * title argument.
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
            // Safe only while mFragments and mTitles have the same length, which holds because
            // getData adds one fragment per title.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


    /**
     * 获取头部数字
     */
    private void getTaskHeaderNumber() {
        HttpLayer
                .getInstance()
                .getExamineApi()
                .getHeaderNum(BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<BaseTaskHeaderNum>() {

                    @Override
                    public void onSucccess(BaseTaskHeaderNum response, String message) {
                        // Responses arriving after onDestroy are dropped.
                        if (mIsFinish) return;
                        // A count of zero hides the badge instead of showing 0. Only tabs 0 and 1
                        // get badges.
                        if (response.getWait() > 0) {
                            mTabLayout.showMsg(0, response.getWait());
                            mTabLayout.setMsgMargin(0, 10, 6);
                            mTabLayout.getMsgView(0).setBackgroundColor(Color.parseColor("#fb7126"));
                        } else {
                            mTabLayout.getMsgView(0).setVisibility(View.GONE);
                        }
                        if (response.getOver() > 0) {
                            mTabLayout.showMsg(1, response.getOver());
                            mTabLayout.setMsgMargin(1, 10, 6);
                            mTabLayout.getMsgView(1).setBackgroundColor(Color.parseColor("#fb7126"));
                        } else {
                            mTabLayout.getMsgView(1).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(int responseCode, String errorMessage) {
                        if (mIsFinish) return;
                    }

                    @Override
                    public void onNextError(int nextResponseCode, String nextMessage) {
                        if (mIsFinish) return;

                    }

                }));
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
     * 头部数字刷新接收事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onExamineTaskHeaderNumEvent(ExamineTaskHeaderNumEvent event) {
        // The sticky event is removed so it is handled once and not redelivered on the next
        // registration.
        if (isCreate()&&!isFinish()){
            if (event != null){
                EventBusUtils.removeEvent(event);
                getTaskHeaderNumber();
            }
        }
    }



}
