/*
 * Runs a three-page flow for filling in and sending a job ticket. initData reads the id and job
 * type from the arguments; type 1 loads a template by id, types 2 and 3 load an existing detail
 * record, and either successful load builds a ViewPager of three child pages. Next asks the
 * current page to submit. The public setters store page results in one shared
 * TemporarySubmitWorkJobBean and move forward, and setRiskFactorsRecordBeanList posts the finished
 * bean. Every network callback first checks mIsFinish, so nothing touches the UI after onDestroy.
 */
package com.zalvivan.doubleDefense.module.JobTicket.temporary;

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
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskAnalysisRecordBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskFactorsRecordBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.TemporaryElectricityDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.TemporarySubmitWorkJobBean;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业票填报界面
 */

public class TemporarySubmitJobTicketFragment extends AnQuanBaseFragment {


    private TextView mBackBtn;
    private TextView mNextBtn;
    private CustomScrollViewPager mViewPager;
    /**
     * 第几页
     */
    private int mViewPagerItemPosition;
    /**
     * viewPager 集合
     */
    private List<Fragment> mFragmentList;

    private FragmentsPagerAdapter mFragmentsPagerAdapter;
    /**
     * 作业票类型
     */
    private String mJobType;
    /**
     * 作业票模板
     */
    private JobTicketTemplate mJobTicketTemplate;
    /**
     * 作业票填报id
     */
    private String mId;
    /**
     * 作业票填报数据
     */
    private TemporarySubmitWorkJobBean mTemporarySubmitWorkJobBean;
    /**
     * 作业票详情数据
     */
    private TemporaryElectricityDetailBean mTemporaryElectricityDetailBean;
    /**
     * 是否销毁
     */
    private boolean mIsFinish;
    private LinearLayout mBackLayout;

    private MediumFontTextView mTitle;


    /**
     * The "id" and "jobType" keys used here must match the ones initData reads back.
     */
    public static TemporarySubmitJobTicketFragment newInstance(String id, String jobType) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("jobType", jobType);
        TemporarySubmitJobTicketFragment fragment = new TemporarySubmitJobTicketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sub_mit_tic_ket;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each creation, so a destroyed flag never carries into a new instance.
        mIsFinish = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
    }

    @Override
    public void initViews(View view) {
        mTitle = view.findViewById(R.id.title_name);
        mNextBtn = view.findViewById(R.id.next_btn);
        mBackBtn = view.findViewById(R.id.back_tv);
        mBackLayout = view.findViewById(R.id.back_btn);
        mViewPager = view.findViewById(R.id.view_pager);

        mTitle.setText("作业票填报");
        // Listeners go on only after every view above is found, because setListener uses them all.
        setListener();
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            // With arguments present, a missing key becomes "" rather than null; without arguments
            // both fields stay null.
            mId = getArguments().getString("id", "");
            mJobType = getArguments().getString("jobType", "");

        }
        // The parsed type picks the load: "1" fetches a template, "2" or "3" fetch a detail
        // record. Any other value matches no case, so no request is made and the pager is never
        // built.
        switch (DataUtils.paseInt(mJobType)) {
            case 1:
                getJobTemplate();
                break;
            case 2:
            case 3:
                getTemporaryElectricityDetail();
                break;
        }

    }

    private void setListener() {
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which ClickUtil.isFastClick() returns false are dropped before any
                // submit runs.
                if (!ClickUtil.isFastClick()) return;
                isNext();
            }
        });
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one page; ViewPager clamps the index, and onPageSelected hides this
                // button on page 0.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }
        });
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This close control is shown only on page 0, where it ends the screen.
                TemporarySubmitJobTicketFragment.this.finish();
            }
        });
    }

    /**
     * 下一页
     */
    private void isNext() {

        // The casts depend on the page order set in initViewPager, where index 0 is the One page
        // and index 1 the Two page. Page 2 does nothing here; onPageSelected hides Next on that
        // page.
        switch (mViewPagerItemPosition) {
            case 0:
                ((TemporarySubmitJobTicketOneFragment) mFragmentsPagerAdapter.getFragment(mViewPagerItemPosition)).submit();
                break;
            case 1:
                ((TemporarySubmitJobTicketTwoFragment) mFragmentsPagerAdapter.getFragment(mViewPagerItemPosition)).submit();
                break;
            case 2:

                break;
        }
    }

    /**
     * 跳转到下一页
     */
    public void nextPage() {
        // ViewPager clamps past the last page, so a call from page 2 leaves it on page 2.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    public String getJobType() {
        return mJobType;
    }

    public JobTicketTemplate getJobTicketTemplate() {
        return mJobTicketTemplate;
    }

    public TemporaryElectricityDetailBean getTemporaryElectricityDetailBean() {
        return mTemporaryElectricityDetailBean;
    }

    /**
     * A null result still creates an empty bean, so the later setters have something to write
     * into, but it stays on the current page. A non-null result replaces the bean and moves to the
     * next page.
     */
    public void setSubmitJobTicketTemplate(TemporarySubmitWorkJobBean temporarySubmitWorkJobBean) {
        if (temporarySubmitWorkJobBean == null) {
            mTemporarySubmitWorkJobBean = new TemporarySubmitWorkJobBean();
            return;
        }
        mTemporarySubmitWorkJobBean = temporarySubmitWorkJobBean;
        nextPage();
    }

    public void setRiskAnalysisRecordBeanList(List<RiskAnalysisRecordBean> riskAnalysisRecordBeans) {
        // A list that DataUtils.isEmpty reports as empty is ignored, so neither the bean nor the
        // page changes.
        if (DataUtils.isEmpty(riskAnalysisRecordBeans)) return;
        mTemporarySubmitWorkJobBean.setRiskAnalysisRecord(riskAnalysisRecordBeans);
        nextPage();
    }

    public void setRiskFactorsRecordBeanList(List<RiskFactorsRecordBean> riskFactorsRecordBeans, int submit) {
        // Unlike the setter above, this one sends the ticket instead of turning the page.
        if (DataUtils.isEmpty(riskFactorsRecordBeans)) return;
        mTemporarySubmitWorkJobBean.setRiskFactorsRecord(riskFactorsRecordBeans);
        mTemporarySubmitWorkJobBean.setSubmit(submit);
        // For type 1, mId was the template id used by getJobTicketTemplateByidList, so it is not
        // written as the record id. For types 2 and 3 it names the loaded record; for example,
        // type "2" with id "abc" sends a bean whose id is "abc".
        if (DataUtils.paseInt(mJobType) != 1) mTemporarySubmitWorkJobBean.setId(mId);
        postTemporaryElectricity();
    }

    /**
     * 填报作业票
     */
    private void postTemporaryElectricity() {
        // Sends the shared bean as the request body with the auth token. The request runs on the
        // io scheduler, and callbacks come back on the main thread.
        HttpLayer.getInstance().getJobTicketApi().postTemporaryElectricity(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(mTemporarySubmitWorkJobBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        if (mIsFinish) return;
                        showToast(message);
                        // The UpdataListViewEvent goes out on EventBus before the screen closes,
                        // so subscribers elsewhere receive it.
                        EventBusUtils.post(new UpdataListViewEvent(true, -1));
                        finish();//结束
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish) return;
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (mIsFinish) return;
                        showToast(message);
                        // This error path shows the message and then calls LoginTask.ExitLogin
                        // with the host activity; the two load requests below do the same.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));


    }


    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        mNextBtn.setVisibility(View.VISIBLE);
        // A limit of 3 keeps all three pages alive, so their entered state survives page changes
        // and getFragment in isNext finds live instances.
        mViewPager.setOffscreenPageLimit(3);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(TemporarySubmitJobTicketOneFragment.newInstance());
        mFragmentList.add(TemporarySubmitJobTicketTwoFragment.newInstance());
        mFragmentList.add(TemporarySubmitJobTicketThreeFragment.newInstance());
        // Pages use the child fragment manager, so they belong to this fragment and not to the
        // host activity.
        mFragmentsPagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mFragmentsPagerAdapter);
        //注册分页监听事件
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The stored position drives isNext. Page 0 shows the close control and Next, page
                // 1 shows Back and Next, and page 2 shows Back only, so the last page offers no
                // submit here.
                mViewPagerItemPosition = position;
                switch (position) {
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
                        mNextBtn.setVisibility(View.GONE);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void getJobTemplate() {
        HttpLayer.getInstance().getJobTicketApi().getJobTicketTemplateByidList(BaseApplication.getInstance().getAuthToken(),
                mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<JobTicketTemplate>() {
                    @Override
                    public void onSucccess(JobTicketTemplate jobTicketTemplate, String message) {
                        // The template is kept for getJobTicketTemplate; a null template is
                        // ignored, and the pager is then never built.
                        if (mIsFinish) return;
                        //更新UI
                        if (jobTicketTemplate == null) return;
                        mJobTicketTemplate = jobTicketTemplate;
                        initViewPager();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // Failures show the server message.
                        if (mIsFinish) return;
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        // Same handling as in postTemporaryElectricity: show the message, then
                        // ExitLogin.
                        if (mIsFinish) return;
                        showToast(message);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));

    }

    /**
     * Used for job types 2 and 3; it mirrors getJobTemplate but fills
     * mTemporaryElectricityDetailBean, which the pages read through
     * getTemporaryElectricityDetailBean.
     */
    private void getTemporaryElectricityDetail() {
        HttpLayer.getInstance().getJobTicketApi().getTemporaryElectricityDetail(BaseApplication.getInstance().getAuthToken(),
                mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<TemporaryElectricityDetailBean>() {
                    @Override
                    public void onSucccess(TemporaryElectricityDetailBean temporaryElectricityDetailBean, String message) {
                        if (mIsFinish) return;
                        //更新UI
                        if (temporaryElectricityDetailBean == null) return;
                        mTemporaryElectricityDetailBean = temporaryElectricityDetailBean;
                        // The pager is built only after a non-null detail arrives, so the pages
                        // never see it unset.
                        initViewPager();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish) return;
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (mIsFinish) return;
                        showToast(message);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
