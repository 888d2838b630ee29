/*
 * Drives a four-page form for filling in a limited-space job ticket. initData reads the ticket id
 * and type from its arguments. It then loads either a ticket template (type 1) or an existing
 * limit-space detail record (types 2 and 3), and builds the ViewPager of child pages only after a
 * non-null response. The Next button asks the current page to submit. The public setters collect
 * the pages' results into one SpaceSubmitWorkJobBean and advance the pager. Setting the
 * risk-factor list completes the bean and posts it, after which a list-update event is broadcast
 * and the screen closes.
 */
package com.zalvivan.doubleDefense.module.JobTicket.space;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.viewpager.CustomScrollViewPager;
import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LimitSpaceDetailBen;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskAnalysisRecordBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskFactorsRecordBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.SamplingAnalysis;
import com.zalvivan.doubleDefense.module.JobTicket.bean.SpaceSubmitWorkJobBean;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 限空作业票填报
 */
public class SpaceJobTicketFragment extends AnQuanBaseFragment {

    private CustomScrollViewPager mViewPager;
    private FragmentsPagerAdapter mFragmentsPagerAdapter;
    private List<Fragment> mFragmentList;
    private TextView mNextBtn;
    private TextView mBackBtn;
    private LinearLayout mBackLayout;
    /**
     * Index of the selected page, updated only in onPageSelected. It starts at 0, matching the
     * pager's first page, and decides which page isNext asks to submit.
     */
    private int mViewPagerItemPosition;
    private MediumFontTextView mTitle;
    private String mId;
    private String mJobType;
    /**
     * Set true in onDestroy. Every network callback checks it first, so a response arriving after
     * destruction neither shows toasts nor closes the screen.
     */
    private boolean mIsFinish;
    private LimitSpaceDetailBen mLimitSpaceDetailBen;
    private JobTicketTemplate mJobTicketTemplate;
    /**
     * Accumulates the ticket across pages. It is null until setSubmitJobTicketTemplate runs, so
     * the other setters require that call first.
     */
    private SpaceSubmitWorkJobBean mSpaceSubmitWorkJobBean;

    public static SpaceJobTicketFragment newInstance(String id, String jobType) {

        Bundle args = new Bundle();
        args.putString("id",id);
        args.putString("jobType",jobType);
        SpaceJobTicketFragment fragment = new SpaceJobTicketFragment();
        fragment.setArguments(args);
        return fragment;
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
    public int getLayoutResId() {
        return R.layout.fragment_sub_mit_tic_ket;
    }

    @Override
    public void initViews(View rootView) {
        mTitle = (MediumFontTextView) rootView.findViewById(R.id.title_name);
        mNextBtn = (TextView) rootView.findViewById(R.id.next_btn);
        mBackBtn = (TextView) rootView.findViewById(R.id.back_tv);
        mBackLayout = (LinearLayout) rootView.findViewById(R.id.back_btn);
        mViewPager = (CustomScrollViewPager) rootView.findViewById(R.id.view_pager);
        mTitle.setText("作业票填报");
        setListener();
    }

    @Override
    public void initData() {
        if (getArguments() != null){
            mId = getArguments().getString("id","");
            mJobType = getArguments().getString("jobType","");
        }
        // Only types 1, 2 and 3 start a load. Any other value leaves the pager without an adapter.
        int jobType = DataUtils.paseInt(mJobType);
        switch (jobType){
            case 1:
                getByidJobTemplate();
                break;
            case 2:
            case 3:
                getLimitSpaceDetail();
                break;
        }
    }

    private void setListener() {
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next acts only when ClickUtil.isFastClick() returns true; otherwise the tap is
                // ignored.
                if (!ClickUtil.isFastClick()){
                    return;
                }
                isNext();
            }
        });
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is hidden on page 0 by onPageSelected, so this moves from pages 1 to 3 to
                // the previous one. Entries on that page are kept because every page stays in
                // memory.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }
        });
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first page the close layout takes the place of Back and finishes the
                // screen without submitting anything.
                finish();
            }
        });
    }

    /**
     * Maps the pager position to the page shown there and calls its submit. The order follows the
     * list built in initViewPager: position 1 holds the Four fragment and position 2 the Two
     * fragment. Position 3 has no case because Next is hidden on the last page.
     */
    private void isNext() {
        switch (mViewPagerItemPosition){
            case 0:
                SpaceSubmitJobTicketOneFragment oneFragment = (SpaceSubmitJobTicketOneFragment) mFragmentsPagerAdapter.getFragment(mViewPagerItemPosition);
                oneFragment.submit();
                break;
            case 1:
                SpaceSubmitJobTicketFourFragment fourFragment = (SpaceSubmitJobTicketFourFragment) mFragmentsPagerAdapter.getFragment(mViewPagerItemPosition);
                fourFragment.submit();
                break;
            case 2:
                SpaceSubmitJobTicketTwoFragment twoFragment = (SpaceSubmitJobTicketTwoFragment) mFragmentsPagerAdapter.getFragment(mViewPagerItemPosition);
                twoFragment.submit();
                break;
        }
    }

    public void nextPage(){
        // Advances one page. The setters below call it once a page's data is accepted, so moving
        // forward is driven by submissions rather than by the Next click itself.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    public String getJobType() {
        return mJobType;
    }

    public JobTicketTemplate getJobTicketTemplate() {
        return mJobTicketTemplate;
    }

    public LimitSpaceDetailBen getLimitSpaceDetailBen() {
        return mLimitSpaceDetailBen;
    }

    /**
     * A null argument creates an empty bean and stays on the current page. A non-null one becomes
     * the accumulated bean and moves to the next page.
     */
    public void setSubmitJobTicketTemplate(SpaceSubmitWorkJobBean spaceSubmitWorkJobBean){
        if (spaceSubmitWorkJobBean == null){
            mSpaceSubmitWorkJobBean = new SpaceSubmitWorkJobBean();
        }else {
            mSpaceSubmitWorkJobBean = spaceSubmitWorkJobBean;
            nextPage();
        }
    }

    public void setSamplingAnalysisList(List<SamplingAnalysis> samplingAnalysisList,String samplingAnalysisDate){
        // An empty date keeps whatever sampling date the bean already holds. The sampling list is
        // always replaced, even when empty, before advancing.
        if (!DataUtils.isEmpty(samplingAnalysisDate)){
            mSpaceSubmitWorkJobBean.setSamplingAnalysisDate(samplingAnalysisDate);
        }
        mSpaceSubmitWorkJobBean.setSamplingAnalysis(samplingAnalysisList);
        nextPage();
    }

    public void setRiskAnalysisRecordBeanList(List<RiskAnalysisRecordBean> riskAnalysisList){
        // An empty list stores nothing and does not advance, so the user stays on the current
        // page.
        if (!DataUtils.isEmpty(riskAnalysisList)){
            mSpaceSubmitWorkJobBean.setRiskAnalysisRecord(riskAnalysisList);
            nextPage();
        }
    }

    public void setRiskFactorsRecordBeanList(List<RiskFactorsRecordBean> riskFactorsList,int submit){
        // Only a non-empty list finishes the ticket: it records the list and the submit flag
        // passed in, then posts.
        if (!DataUtils.isEmpty(riskFactorsList)){
            mSpaceSubmitWorkJobBean.setRiskFactorsRecord(riskFactorsList);
            mSpaceSubmitWorkJobBean.setSubmit(submit);
            // For types other than 1, the loaded record's id mId is attached. A ticket started
            // from a template (type 1) is posted with no id set here.
            if (DataUtils.paseInt(mJobType) != 1){
                mSpaceSubmitWorkJobBean.setId(mId);
            }
            postLimitSpace();
        }
    }

    private void postLimitSpace() {
        // Sends the whole accumulated bean as the request body with the current auth token. The
        // call runs on an IO thread, with callbacks on the main thread.
        HttpLayer.getInstance().getJobTicketApi().postLimitSpace(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(mSpaceSubmitWorkJobBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String data,String msg) {
                        if (mIsFinish){
                            return;
                        }
                        showToast(msg);
                        // Posts UpdataListViewEvent(true, -1) on the event bus before closing, so
                        // any subscriber learns of the successful submit.
                        EventBusUtils.post(new UpdataListViewEvent(true, -1));
                        finish();
                    }

                    @Override
                    public void onFailed(int errorCode,String msg) {
                        if (mIsFinish){
                            return;
                        }
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if (mIsFinish) return;
                        showToast(msg);
                        // Unlike onFailed, this path also calls LoginTask.ExitLogin with the host
                        // activity after showing the message.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    private void initViewPager() {
        mNextBtn.setVisibility(View.VISIBLE);
        // With four pages, a limit of 4 keeps every page's fragment alive. That lets isNext fetch
        // the current page from the adapter, and entries survive moving back and forth.
        mViewPager.setOffscreenPageLimit(4);
        mFragmentList = new ArrayList<>();
        // The list order defines page positions: One at 0, Four at 1, Two at 2, Three at 3. Both
        // isNext and onPageSelected depend on it.
        mFragmentList.add(SpaceSubmitJobTicketOneFragment.newInstance());
        mFragmentList.add(SpaceSubmitJobTicketFourFragment.newInstance());
        mFragmentList.add(SpaceSubmitJobTicketTwoFragment.newInstance());
        mFragmentList.add(SpaceSubmitJobTicketThreeFragment.newInstance());
        mFragmentsPagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager(),mFragmentList);
        mViewPager.setAdapter(mFragmentsPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mViewPagerItemPosition = position;
                switch (position){
                    case 0:
                        mBackBtn.setVisibility(View.GONE);
                        mBackLayout.setVisibility(View.VISIBLE);
                        mNextBtn.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mBackBtn.setVisibility(View.VISIBLE);
                        mBackLayout.setVisibility(View.GONE);
                        mNextBtn.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mBackBtn.setVisibility(View.VISIBLE);
                        mBackLayout.setVisibility(View.GONE);
                        mNextBtn.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        mBackBtn.setVisibility(View.VISIBLE);
                        mBackLayout.setVisibility(View.GONE);
                        mNextBtn.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Type 1: fetches the ticket template by mId. A null body leaves the pager unbuilt; otherwise
     * the template is stored for getJobTicketTemplate before the pages are created.
     */
    private void getByidJobTemplate() {
        HttpLayer.getInstance().getJobTicketApi().getJobTicketTemplateByidList(BaseApplication.getInstance().getAuthToken(),
                mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<JobTicketTemplate>() {

                    @Override
                    public void onSucccess(JobTicketTemplate data,String msg) {
                        if (mIsFinish){
                            return;
                        }
                        if (data == null){
                            return;
                        }
                        mJobTicketTemplate = data;
                        initViewPager();
                    }

                    @Override
                    public void onFailed(int errorCode,String msg) {
                        // A failed load shows the server message and leaves the pager unbuilt.
                        if (mIsFinish){
                            return;
                        }
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if (mIsFinish) return;
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Types 2 and 3: fetches the existing record by mId. SpaceSubmitJobTicketFourFragment reads
     * this result through getLimitSpaceDetailBen, so it is stored before the pager is built.
     */
    private void getLimitSpaceDetail() {
        HttpLayer.getInstance().getJobTicketApi().getLimitSpaceDetail(BaseApplication.getInstance().getAuthToken(),
                mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LimitSpaceDetailBen>() {

                    @Override
                    public void onSucccess(LimitSpaceDetailBen data,String msg) {
                        if (mIsFinish){
                            return;
                        }
                        if (data == null){
                            return;
                        }
                        mLimitSpaceDetailBen = data;
                        initViewPager();
                    }

                    @Override
                    public void onFailed(int errorCode,String msg) {
                        if (mIsFinish){
                            return;
                        }
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if (mIsFinish) return;
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

}
