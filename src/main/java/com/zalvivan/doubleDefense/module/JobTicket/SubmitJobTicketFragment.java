/*
 * Runs a three-page ticket form. initData reads the id and job type, then fetches either the job
 * template (type 1) or the hot-work record (types 2 and 3), and the pager is built only after that
 * data arrives. Tapping next on page 0 or 1 asks that page to submit, and forward moves come from
 * nextPage, which the setters call. setSubmitJobTicketTemplate must run before the two list
 * setters, because they write into the template it stores. setRiskFactorsRecordBeanList then posts
 * it. mIsFinish stops every network callback from acting after onDestroy.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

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
import com.zalvivan.doubleDefense.module.JobTicket.bean.HotWorkByIdBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;
import com.zalvivan.doubleDefense.module.JobTicket.bean.SubmitJobTicketTemplate;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @ProjectName: DoubleDefense
 * @Package: com.zalvivan.doubleDefense.module.JobTicket
 * @Description:  提交作业票页面    --- fragment
 */
public class SubmitJobTicketFragment extends AnQuanBaseFragment {
    private MediumFontTextView mTitle;
    private TextView mNextBtn;

    private TextView mBackBtn;
    private LinearLayout mBackLayout;

    private CustomScrollViewPager mViewPager;
    private FragmentsPagerAdapter mFragmentsPagerAdapter;
    private List<Fragment> mFragmentList;
    /**
     * Tracks the selected page index and is updated by onPageSelected. It starts at 0 before any
     * selection event, which matches the first page, so isNext works on the first tap.
     */
    private int mViewPagerItemPosition;
    /**
     * 不可动火作业用
     */
    private JobTicketTemplate mJobTicketTemplate;
    /**
     * 动火作业用
     */
    private HotWorkByIdBean mHotWorkByIdBean;
    /**
     * Holds the request body as it is assembled across pages. setSubmitJobTicketTemplate creates
     * or replaces it, the two list setters fill it, and postHotWork sends it.
     */
    private SubmitJobTicketTemplate mSubmitJobTicketTemplate;
    private String mId;
    private String mJobType;
    /**
     * initData reads these arguments back with an empty-string default. A null id or jobType
     * therefore arrives there as "".
     */
    public static SubmitJobTicketFragment newInstance(String id,String jobType) {
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putString("jobType",jobType);
        SubmitJobTicketFragment fragment = new SubmitJobTicketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * False from onCreate until onDestroy. Every HTTP callback returns early once it is true, so a
     * late response cannot toast, finish or build the pager on a destroyed fragment.
     */
    private boolean mIsFinish;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sub_mit_tic_ket;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFinish=false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFinish=true;
    }

    @Override
    public void initViews(View view) {
        mTitle=view.findViewById(R.id.title_name);
        mNextBtn=view.findViewById(R.id.next_btn);
        mBackBtn=view.findViewById(R.id.back_tv);
        mBackLayout=view.findViewById(R.id.back_btn);
        mViewPager=view.findViewById(R.id.view_pager);
        // The title text is fixed and does not vary with the job type.
        mTitle.setText("动火作业票填报");
        setListener();
    }

    @Override
    public void initData() {
        if(getArguments()!=null){
            mId=getArguments().getString("id","");
            mJobType=getArguments().getString("jobType","");
        }
        // Types 3 and 2 both load the hot-work record and type 1 loads the job template. Any other
        // parsed value sends no request, so initViewPager never runs and the pager gets no
        // adapter.
        switch (DataUtils.paseInt(mJobType)){
            case 3:
                getHotWork();
                break;
            case 2:
                getHotWork();
                break;
            case 1:
                getByidJobTemplate();
                break;
        }
    }

    private void setListener(){
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on to isNext only when ClickUtil.isFastClick returns true;
                // otherwise it is dropped.
                if(!ClickUtil.isFastClick()){
                    return;
                }
                isNext();
            }
        });
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps one page back. onPageSelected hides this button on page 0, so from here it
                // is used only on pages 1 and 2.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem()-1);
            }
        });
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer back control, visible only on page 0, closes the screen without
                // submitting anything.
                finish();
            }
        });
    }

    /**
     * 下一页
     */
    private void isNext(){
        // Page 2 has no case. The next button is hidden on that page, so taps do not reach this
        // switch from there.
        switch (mViewPagerItemPosition){
            case 0:
                // These casts rely on the order set in initViewPager: the One fragment at 0 and
                // the Two fragment at 1.
                // The page does not change here; it advances only through the setters below.
                ((SubmitJobTicketOneFragment) mFragmentsPagerAdapter.getFragment(mViewPagerItemPosition)).submit();
                break;
            case 1:
                ((SubmitJobTicketTwoFragment) mFragmentsPagerAdapter.getFragment(mViewPagerItemPosition)).submit();
                break;
        }
    }
    /**
     * Public so callers can move forward; within this class only the setters below call it, after
     * they accept a page's data.
     */
    public void nextPage(){
        mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1);
    }

    public String getJobType() {
        return mJobType;
    }

    /**
     * Only one of the two beans is loaded, chosen by job type: the template for type 1 and the
     * hot-work bean for types 2 and 3. The other getter returns null.
     */
    public JobTicketTemplate getJobTicketTemplate(){
        return mJobTicketTemplate;
    }
    public HotWorkByIdBean getHotWorkByIdBean(){
        return mHotWorkByIdBean;
    }
    /**
     * The parameter shadows the field. A null argument replaces the field with a new empty
     * template and leaves the page where it is. A non-null argument is stored and moves to the
     * next page. Either way the field is non-null afterwards, which the list setters below rely
     * on.
     */
    public void setSubmitJobTicketTemplate(SubmitJobTicketTemplate mSubmitJobTicketTemplate) {
        if (mSubmitJobTicketTemplate==null){
            this.mSubmitJobTicketTemplate = new SubmitJobTicketTemplate();
        }else{
            this.mSubmitJobTicketTemplate = mSubmitJobTicketTemplate;
            nextPage();
        }
    }
    /**
     * This writes into the stored template, so setSubmitJobTicketTemplate must have run first. A
     * list that DataUtils.isEmpty reports as empty is ignored and the page does not move.
     */
    public void setRiskAnalysisRecordBeanList(List<SubmitJobTicketTemplate.RiskAnalysisRecordBean> riskAnalysisRecordBeans){
        if(!DataUtils.isEmpty(riskAnalysisRecordBeans)){
            mSubmitJobTicketTemplate.setRiskAnalysisRecord(riskAnalysisRecordBeans);
            nextPage();
        }
    }
    /**
     * Final step. It stores the factors and the submit flag, then posts. The id is set only when
     * the job type does not parse to 1; for example, jobType "2" with id "7" sets id "7", while
     * for type 1 this method sets no id. An empty list posts nothing.
     */
    public void setRiskFactorsRecordBeanList(List<SubmitJobTicketTemplate.RiskFactorsRecordBean> riskFactorsRecordBeans,int submit){
        if(!DataUtils.isEmpty(riskFactorsRecordBeans)){
            mSubmitJobTicketTemplate.setRiskFactorsRecord(riskFactorsRecordBeans);
            mSubmitJobTicketTemplate.setSubmit(submit);
            if(DataUtils.paseInt(mJobType)!=1){
                mSubmitJobTicketTemplate.setId(mId);
            }
            postHotWork();
        }
    }
    private void postHotWork(){
        // Every job type goes to the same postHotwork endpoint, with the template serialized by
        // HttpLayer.createRequestBody. The request runs on an IO thread and the reply is handled
        // on the main thread.
        HttpLayer.getInstance().getJobTicketApi()
                .postHotwork(BaseApplication.getInstance().getAuthToken(),HttpLayer.createRequestBody(mSubmitJobTicketTemplate))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data,String msg) {
                        // On success it shows the server message, posts an UpdataListViewEvent
                        // with true and -1 on the event bus, and closes the screen.
                        if (mIsFinish) return;
                        showToast(msg);
                        EventBusUtils.post(new UpdataListViewEvent(true,-1));
                        finish();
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
                        // After the toast, LoginTask.ExitLogin is called with the host activity.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
    private void initViewPager(){
        // The next button is made visible here, once the loaded data exists.
        mNextBtn.setVisibility(View.VISIBLE);
        // With only three pages, a limit of 3 keeps all three page fragments alive while the user
        // moves between them.
        mViewPager.setOffscreenPageLimit(3);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(SubmitJobTicketOneFragment.newInstance());
        mFragmentList.add(SubmitJobTicketTwoFragment.newInstance());
        mFragmentList.add(SubmitJobTicketThreeFragment.newInstance());
        // The order of the list fixes page indexes 0, 1 and 2, which isNext and onPageSelected
        // switch on.
        mFragmentsPagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager(),mFragmentList);
        mViewPager.setAdapter(mFragmentsPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mViewPagerItemPosition=position;
                // Page 0 shows the exit control and next. Page 1 swaps exit for the in-pager back
                // button and keeps next. Page 2 shows only the back button.
                switch (mViewPagerItemPosition){
                    case 2:
                        mBackBtn.setVisibility(View.VISIBLE);
                        mBackLayout.setVisibility(View.GONE);
                        mNextBtn.setVisibility(View.GONE);
                        break;
                    case 1:
                        mBackBtn.setVisibility(View.VISIBLE);
                        mBackLayout.setVisibility(View.GONE);
                        mNextBtn.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                        mBackBtn.setVisibility(View.GONE);
                        mBackLayout.setVisibility(View.VISIBLE);
                        mNextBtn.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    /**
     * 获取 作业基准表 数据
     */
    private void getByidJobTemplate(){
        // Loads the type-1 template by mId. A null body is ignored without any message, leaving
        // the pager unbuilt just as a failure would.
        HttpLayer.getInstance().getJobTicketApi()
                .getJobTicketTemplateByidList(BaseApplication.getInstance().getAuthToken(),mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<JobTicketTemplate>() {
                    @Override
                    public void onSucccess(JobTicketTemplate jobTicketTemplate,String msg) {
                        if (mIsFinish) return;
                        if(jobTicketTemplate==null){
                            return;
                        }
                        mJobTicketTemplate=jobTicketTemplate;
                        initViewPager();
                    }
                    @Override
                    public void onFailed(int code, String message) {
                        // Failure shows the server message, and the pager stays unbuilt.
                        if (mIsFinish) return;
                        showToast(message);
                    }
                    @Override
                    public void onNextError(int code, String message) {
                        if (mIsFinish) return;
                        showToast(message);
                        // As in postHotWork, this path toasts and then calls LoginTask.ExitLogin
                        // with the host activity.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
    /**
     * 动火作业
     */
    private void getHotWork(){
        // Follows the same flow as getByidJobTemplate but for types 2 and 3, storing the result in
        // mHotWorkByIdBean. Only a non-null response builds the pager.
        HttpLayer.getInstance().getJobTicketApi()
                .getHotwork(BaseApplication.getInstance().getAuthToken(),mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<HotWorkByIdBean>() {
                    @Override
                    public void onSucccess(HotWorkByIdBean hotWorkByIdBean,String msg) {
                        if (mIsFinish) return;
                        if(hotWorkByIdBean==null){
                            return;
                        }
                        mHotWorkByIdBean=hotWorkByIdBean;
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
                        // Same handling as the other requests: toast, then LoginTask.ExitLogin
                        // with the host activity.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
