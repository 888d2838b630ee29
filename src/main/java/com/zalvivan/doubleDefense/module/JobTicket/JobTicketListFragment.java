/*
 * Shows five job-ticket category lists as swipeable tabs, and for some list types shows a count
 * badge on each tab. The integer type comes in through newInstance and drives everything else.
 * initViews reads the type, picks the title and builds one ViewpagerJobTicketListFragment per
 * category. It then binds those pages to the pager and the SlidingTabLayout. onResume fetches
 * per-category counts on the io scheduler, delivers them on the main thread and writes them to tab
 * badges by index 0–4. initData wires the approval-status toggle, which broadcasts an
 * UpdataListViewEvent over the event bus for the child lists to react to.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketMsgBean;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class JobTicketListFragment extends AnQuanBaseFragment  {

    /**
     * Tab strip bound to mViewPager; its badge slots are addressed by the same index as mTitles
     * and mFragments.
     */
    private SlidingTabLayout mTabHost;
    private ViewPager mViewPager;
    private MyPagerAdapter mAdapter;


    /**
     * Array order fixes each tab's index, so it must line up with mFragments. The badge callbacks
     * send hot-work counts to index 0, height to 1, electricity to 2, finite-space to 3 and
     * hoisting to 4.
     */
    private String[] mTitles = new String[]{"动火作业票", "高处作业票", "临时用电作业票", "有限空间作业票", "吊装作业票"};
    /**
     * Filled once in initViews with one child per title; MyPagerAdapter reads pages and page count
     * straight from this list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Stays 0 when no arguments are present; 0 matches no title branch and no badge fetch.
     */
    private int type;
    private TextView mApprovalStatus;
    /**
     * Starts true, so the first tap on the toggle switches to the not-approved state and posts 0;
     * the next tap posts 1.
     */
    private boolean isApprovalStatus = true;

    /**
     * The type is kept in the arguments Bundle, so a fragment recreated by the framework reads the
     * same value back in initViews.
     */
    public static JobTicketListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        JobTicketListFragment jobTicketListFragment = new JobTicketListFragment();
        jobTicketListFragment.setArguments(bundle);
        return jobTicketListFragment;
    }

    @Override
    public int getLayoutResId() {
        // Layout shared with the inspection-task screen; initViews expects it to contain
        // approvalStatus, list and tabHost views.
        return R.layout.inspection_task_fragment;
    }

    @Override
    public void initViews(View rootView) {

        // Must run before the title chain and the child creation below, because both depend on
        // type.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        mApprovalStatus = (TextView)rootView.findViewById( R.id.approvalStatus );
        // Types 5 and 6 share a title, and 8 has none. Only type 10 makes the approval-status
        // toggle visible here.
        if (type == 1) {
            setTitle(rootView, "待提交作业票");
        } else if (type == 2) {
            setTitle(rootView, "待初审作业票");
        } else if (type == 3) {
            setTitle(rootView, "待复审作业票");
        } else if (type == 5 || type == 6) {
            setTitle(rootView, "被驳回作业票");
        } else if (type == 4) {
            setTitle(rootView, "已通过作业票");
        } else if (type == 7) {
            setTitle(rootView, "待复审提交作业票");
        } else if (type == 9) {
            setTitle(rootView, "我发起的作业票");
        }else if (type == 10){
            setTitle(rootView, "我审批的作业票");
            mApprovalStatus.setVisibility( View.VISIBLE );
        }

        for (int i = 0; i < mTitles.length; i++) {
            // Types 5 and 6 are passed to the children as 8. For example, type 6 yields children
            // (8,0) through (8,4), while type 3 yields (3,0) through (3,4).
            mFragments.add(ViewpagerJobTicketListFragment.newInstant((type == 5 || type == 6) ? 8 : type, i));
        }

        mViewPager = (ViewPager) rootView.findViewById(R.id.list);
        // The child fragment manager keeps the pages nested under this fragment's lifecycle.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);

        mTabHost = (SlidingTabLayout) rootView.findViewById(R.id.tabHost);


        // Keeps up to two pages alive on each side of the current one. From the middle tab of
        // five, every page stays alive, and at most one page is dropped from either end.
        mViewPager.setOffscreenPageLimit(2);
        mTabHost.setViewPager(mViewPager, mTitles, getActivity(), mFragments);
        // Every callback is empty, so page changes trigger no extra work here.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen re-fetches the counts. Types 4, 9
        // and 10 request nothing, and their badges are never set.
        if (type == 1) {
            getToSubmitState();
        } else if (type == 2) {
            getPendingState();
        } else if (type == 3) {
            getReviewState();
        } else if (type == 5 || type == 6) {
            getRejectedState();
        } else if (type == 7) {
            getSubmitReviewState();
        }
    }

    @Override
    public void initData() {
        // Uses mApprovalStatus, so it depends on initViews having already looked it up. Each tap
        // flips the flag, relabels the button with the state just selected and posts an event
        // carrying true and 0 or 1.
        mApprovalStatus.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isApprovalStatus){
                    mApprovalStatus.setText( "审批未通过" );
                    isApprovalStatus = false;
                    //驳回的作业票
                    EventBusUtils.post( new UpdataListViewEvent( true ,0) );
                }else {
                    mApprovalStatus.setText( "审批通过" );
                    isApprovalStatus = true;
                    //通过的作业票
                    EventBusUtils.post( new UpdataListViewEvent( true ,1) );
                }
            }
        } );
    }

    /**
     * 待提交作业票提示
     */
    public void getToSubmitState() {
        // Fetches waiting-to-submit counts with the current auth token. Work runs on the io
        // scheduler and results arrive on the main thread, where the tab views may be touched.
        HttpLayer.getInstance().getJobTicketApi().getJobTicketWaitSubmitMsg(
                BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<JobTicketMsgBean>() {
                    @Override
                    public void onSucccess(JobTicketMsgBean data, String msg) {
                        // Returns before touching any badge when isFinshed() is true.
                        if (isFinshed()) return;
                        // A positive count shows that number on the tab; zero or a negative count
                        // hides the badge. For example, hotWorkCount 3 puts 3 on tab 0, and 0
                        // clears it.
                        if (data.getHotWorkCount() > 0)
                            mTabHost.showMsg(0, data.getHotWorkCount());
                        else mTabHost.hideMsg(0);

                        if (data.getHeightWorkCount() > 0)
                            mTabHost.showMsg(1, data.getHeightWorkCount());
                        else mTabHost.hideMsg(1);

                        if (data.getElectricityWorkCount() > 0)
                            mTabHost.showMsg(2, data.getElectricityWorkCount());
                        else mTabHost.hideMsg(2);

                        if (data.getFiniteSpaceWorkCount() > 0)
                            mTabHost.showMsg(3, data.getFiniteSpaceWorkCount());
                        else mTabHost.hideMsg(3);

                        if (data.getHoistingWorkCount() > 0)
                            mTabHost.showMsg(4, data.getHoistingWorkCount());
                        else mTabHost.hideMsg(4);
                    }

                    // Ignored, so badges keep whatever they showed before the request.
                    @Override
                    public void onFailed(int e, String message) {
                    }


                    // Shows the error text, then hands the activity to LoginTask.ExitLogin. Unlike
                    // onSucccess, this path does not check isFinshed().
                    @Override
                    public void onNextError(int code, String error) {
                        showToast(error);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 待初审作业票提示
     */
    public void getPendingState() {
        // Same flow as getToSubmitState, but uses the waiting-for-first-review count endpoint; the
        // counts fill tabs 0–4 in the same order.
        HttpLayer.getInstance().getJobTicketApi().getJobTicketWaitPreMsg(
                BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<JobTicketMsgBean>() {
                    @Override
                    public void onSucccess(JobTicketMsgBean data, String msg) {
                        if (isFinshed()) return;
                        if (data.getHotWorkCount() > 0)
                            mTabHost.showMsg(0, data.getHotWorkCount());
                        else mTabHost.hideMsg(0);

                        if (data.getHeightWorkCount() > 0)
                            mTabHost.showMsg(1, data.getHeightWorkCount());
                        else mTabHost.hideMsg(1);

                        if (data.getElectricityWorkCount() > 0)
                            mTabHost.showMsg(2, data.getElectricityWorkCount());
                        else mTabHost.hideMsg(2);

                        if (data.getFiniteSpaceWorkCount() > 0)
                            mTabHost.showMsg(3, data.getFiniteSpaceWorkCount());
                        else mTabHost.hideMsg(3);

                        if (data.getHoistingWorkCount() > 0)
                            mTabHost.showMsg(4, data.getHoistingWorkCount());
                        else mTabHost.hideMsg(4);
                    }

                    @Override
                    public void onFailed(int e, String message) {
                    }


                    @Override
                    public void onNextError(int code, String error) {
                        showToast(error);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 待复审作业票提示
     */
    public void getReviewState() {
        // Same flow and badge mapping as getToSubmitState, using the waiting-for-review count
        // endpoint.
        HttpLayer.getInstance().getJobTicketApi().getJobTicketWaitReviewMsg(
                BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<JobTicketMsgBean>() {
                    @Override
                    public void onSucccess(JobTicketMsgBean data, String msg) {
                        if (isFinshed()) return;
                        if (data.getHotWorkCount() > 0)
                            mTabHost.showMsg(0, data.getHotWorkCount());
                        else mTabHost.hideMsg(0);

                        if (data.getHeightWorkCount() > 0)
                            mTabHost.showMsg(1, data.getHeightWorkCount());
                        else mTabHost.hideMsg(1);

                        if (data.getElectricityWorkCount() > 0)
                            mTabHost.showMsg(2, data.getElectricityWorkCount());
                        else mTabHost.hideMsg(2);

                        if (data.getFiniteSpaceWorkCount() > 0)
                            mTabHost.showMsg(3, data.getFiniteSpaceWorkCount());
                        else mTabHost.hideMsg(3);

                        if (data.getHoistingWorkCount() > 0)
                            mTabHost.showMsg(4, data.getHoistingWorkCount());
                        else mTabHost.hideMsg(4);
                    }

                    @Override
                    public void onFailed(int e, String message) {
                    }


                    @Override
                    public void onNextError(int code, String error) {
                        showToast(error);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 被驳回作业票提示
     */
    public void getRejectedState() {
        // Used for types 5 and 6; same flow and badge mapping as getToSubmitState, using the
        // rejected count endpoint.
        HttpLayer.getInstance().getJobTicketApi().getJobTicketRejectMsg(
                BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<JobTicketMsgBean>() {
                    @Override
                    public void onSucccess(JobTicketMsgBean data, String msg) {
                        if (isFinshed()) return;
                        if (data.getHotWorkCount() > 0)
                            mTabHost.showMsg(0, data.getHotWorkCount());
                        else mTabHost.hideMsg(0);

                        if (data.getHeightWorkCount() > 0)
                            mTabHost.showMsg(1, data.getHeightWorkCount());
                        else mTabHost.hideMsg(1);

                        if (data.getElectricityWorkCount() > 0)
                            mTabHost.showMsg(2, data.getElectricityWorkCount());
                        else mTabHost.hideMsg(2);

                        if (data.getFiniteSpaceWorkCount() > 0)
                            mTabHost.showMsg(3, data.getFiniteSpaceWorkCount());
                        else mTabHost.hideMsg(3);

                        if (data.getHoistingWorkCount() > 0)
                            mTabHost.showMsg(4, data.getHoistingWorkCount());
                        else mTabHost.hideMsg(4);
                    }

                    @Override
                    public void onFailed(int e, String message) {
                    }


                    @Override
                    public void onNextError(int code, String error) {
                        showToast(error);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 待复审提交作业票提示
     */
    public void getSubmitReviewState() {
        // Used for type 7; same flow and badge mapping as getToSubmitState, using the
        // submit-review count endpoint.
        HttpLayer.getInstance().getJobTicketApi().getJobTicketSubmitReviewMsg(
                BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<JobTicketMsgBean>() {
                    @Override
                    public void onSucccess(JobTicketMsgBean data, String msg) {
                        if (isFinshed()) return;
                        if (data.getHotWorkCount() > 0)
                            mTabHost.showMsg(0, data.getHotWorkCount());
                        else mTabHost.hideMsg(0);

                        if (data.getHeightWorkCount() > 0)
                            mTabHost.showMsg(1, data.getHeightWorkCount());
                        else mTabHost.hideMsg(1);

                        if (data.getElectricityWorkCount() > 0)
                            mTabHost.showMsg(2, data.getElectricityWorkCount());
                        else mTabHost.hideMsg(2);

                        if (data.getFiniteSpaceWorkCount() > 0)
                            mTabHost.showMsg(3, data.getFiniteSpaceWorkCount());
                        else mTabHost.hideMsg(3);

                        if (data.getHoistingWorkCount() > 0)
                            mTabHost.showMsg(4, data.getHoistingWorkCount());
                        else mTabHost.hideMsg(4);
                    }

                    @Override
                    public void onFailed(int e, String message) {
                    }


                    @Override
                    public void onNextError(int code, String error) {
                        showToast(error);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Returns the prebuilt fragments instead of creating new ones. getCount follows mFragments
     * while titles come from mTitles, so both must keep the same length (five).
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
}
