/*
 * Runs a three-page hoisting job-ticket form. initData reads id and jobType and loads either a
 * blank template (jobType 1) or a saved lifting operation (2 or 3), and a successful load builds
 * the pager. Next asks the current page to submit, and the public setters then fill
 * mHoistingSubmitWorkJobBean step by step and advance the pager. The last setter posts the bean,
 * broadcasts a list refresh and closes the screen. The isFinish flag makes every network callback
 * here return early once onDestroy has run.
 */
package com.zalvivan.doubleDefense.module.JobTicket.hoisting;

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
import com.zalvivan.doubleDefense.module.JobTicket.bean.HoistingSubmitWorkJobBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LiftingOperationDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskAnalysisRecordBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskFactorsRecordBean;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交吊装作业票
 */
public class HoistingSubmitJobTicketFragment extends AnQuanBaseFragment {
    private MediumFontTextView mTitle;
    private TextView mNextBtn;
    private CustomScrollViewPager mViewPager;
    private FragmentsPagerAdapter mFragmentsPagerAdapter;
    private List<Fragment> mFragmentList;

    private LinearLayout mBackLayout;//退回
    private TextView mBackBtn;//上一页
    //销毁页面时用
    private boolean isFinish;

    private JobTicketTemplate mJobTicketTemplate;//作业票模板
    private HoistingSubmitWorkJobBean mHoistingSubmitWorkJobBean;//提交作业票模板
    /**
     * Mirrors the pager's selected page and is written only by onPageSelected. It stays 0 until
     * the first page change, which matches the pager's starting page.
     */
    private int mViewPagerItemPosition;
    /**
     * Filled only for jobType 2 or 3, after the detail request succeeds; for jobType 1 it stays
     * null.
     */
    private LiftingOperationDetailBean mLiftingOperationDetailBean;
    private String mId;
    private String mJobType;


    /**
     * The arguments are read back in initData. Because Bundle.getString with a default returns the
     * default for a null value, a null id or jobType becomes "".
     */
    public static HoistingSubmitJobTicketFragment newInstance(String id, String jobType) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("jobType", jobType);
        HoistingSubmitJobTicketFragment fragment = new HoistingSubmitJobTicketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on creation; onDestroy sets it, so callbacks that arrive later skip toasts,
        // paging and finish.
        isFinish = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so that any response still in flight is ignored instead of
        // touching this destroyed fragment.
        isFinish = true;
    }

    @Override
    public void initViews(View view) {
        mTitle = view.findViewById(R.id.title_name);
        mNextBtn = view.findViewById(R.id.next_btn);
        mBackBtn = view.findViewById(R.id.back_tv);
        mBackLayout = view.findViewById(R.id.back_btn);
        mViewPager = view.findViewById(R.id.view_pager);
        mTitle.setText("吊装作业票填报");
        // Listeners are bound here, but the pager has no adapter until a load in initData
        // succeeds.
        setListener();
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            mId = getArguments().getString("id", "");
            mJobType = getArguments().getString("jobType", "");
        }
        // DataUtils.paseInt decides what to load: 1 fetches the template by id, while 2 and 3 both
        // fetch the saved detail by id. Any other value loads nothing, so initViewPager never runs
        // and the pager stays empty.
        switch (DataUtils.paseInt(mJobType)) {
            case 1:
                getJobTemplate();
                break;
            case 2:
                getLiftingOperationDetail();
                break;
            case 3:
                getLiftingOperationDetail();
                break;
        }
    }

    private void setListener() {
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap reaches isNext only when ClickUtil.isFastClick returns true; otherwise it
                // is dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                isNext();
            }
        });
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 0 this asks for -1, which ViewPager clamps to 0, and the button is
                // hidden there anyway.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }
        });

        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the whole screen. onPageSelected shows this layout only on page 0.
                finish();
            }
        });


    }

    /**
     * Next does not move the pager itself. It casts the current page to its concrete class, whose
     * type follows from the list order in initViewPager, and calls submit. The pager only moves
     * forward through nextPage, reached from the setters below. Position 2 has no case, and
     * onPageSelected hides the next button there.
     */
    private void isNext() {
        switch (mViewPagerItemPosition) {
            case 0:
                ((HoistingSubmitJobTicketOneFragment)
                        mFragmentsPagerAdapter.getFragment(mViewPagerItemPosition))
                        .submit();
                break;
            case 1:
                ((HoistingSubmitJobTicketTwoFragment)
                        mFragmentsPagerAdapter.getFragment(mViewPagerItemPosition))
                        .submit();
                break;

        }
    }

    public void nextPage() {
        // Past the last page, ViewPager clamps the index to the final page.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    public String getJobType() {
        return mJobType;
    }

    /**
     * Only one of this and the detail bean is loaded, chosen by jobType in initData; the other
     * stays null.
     */
    public JobTicketTemplate getJobTicketTemplate() {
        return mJobTicketTemplate;
    }

    public LiftingOperationDetailBean getLiftingOperationDetailBean() {
        return mLiftingOperationDetailBean;
    }


    /**
     * First step of the submit chain. A null argument only creates an empty bean and stays on the
     * current page, while a non-null one becomes the bean the later setters fill and moves to the
     * next page. This must run before the two list setters, because they write into this bean.
     */
    public void setSubmitJobTicketTemplate(HoistingSubmitWorkJobBean hoistingSubmitWorkJobBean) {
        if (hoistingSubmitWorkJobBean == null) {
            mHoistingSubmitWorkJobBean = new HoistingSubmitWorkJobBean();
        } else {
            mHoistingSubmitWorkJobBean = hoistingSubmitWorkJobBean;
            nextPage();
        }


    }

    public void setRiskAnalysisRecordBeanList(List<RiskAnalysisRecordBean> riskAnalysisRecordBeans) {
        // When DataUtils.isEmpty reports the list empty, nothing is stored and the page does not
        // change.
        if (!DataUtils.isEmpty(riskAnalysisRecordBeans)) {
            mHoistingSubmitWorkJobBean.setRiskAnalysisRecord(riskAnalysisRecordBeans);
            nextPage();
        }
    }

    /**
     * Final step: it stores the risk factor records and the submit value, then posts the whole
     * bean. For jobType 1 the bean's id is left as it is; for any other value the id from the
     * arguments is copied in, so the posted bean names the operation loaded in initData.
     */
    public void setRiskFactorsRecordBeanList(List<RiskFactorsRecordBean> riskFactorsRecordBeans, int submit) {
        if (!DataUtils.isEmpty(riskFactorsRecordBeans)) {
            mHoistingSubmitWorkJobBean.setRiskFactorsRecord(riskFactorsRecordBeans);
            mHoistingSubmitWorkJobBean.setSubmit(submit);
            if (DataUtils.paseInt(mJobType) != 1) {
                mHoistingSubmitWorkJobBean.setId(mId);
            }
            postLiftingOperation();
        }
    }

    private void postLiftingOperation() {
        // Serializes the bean with HttpLayer.createRequestBody and posts it with the auth token.
        // The request runs on an io thread and the callbacks run on the main thread.
        HttpLayer.getInstance()
                .getJobTicketApi()
                .postLiftingOperation(BaseApplication.getInstance().getAuthToken(),
                        HttpLayer.createRequestBody(mHoistingSubmitWorkJobBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String bean, String msg) {
                        if (isFinish) {
                            return;
                        }
                        // On success it shows the message, posts UpdataListViewEvent(true, -1) on
                        // the event bus, and closes the screen.
                        showToast(msg);
                        EventBusUtils.post(new UpdataListViewEvent(true, -1));
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isFinish) {
                            return;
                        }
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // Unlike onFailed, this path also calls LoginTask.ExitLogin with the
                        // hosting activity after the toast; the two load requests below do the
                        // same.
                        if (isFinish) return;
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    private void initViewPager() {
        mNextBtn.setVisibility(View.VISIBLE);
        // With three pages and a limit of 3, no page is ever destroyed, so each page keeps its
        // state when the user steps back.
        mViewPager.setOffscreenPageLimit(3);

        // This order fixes the casts in isNext: One at 0, Two at 1, Three at 2.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(HoistingSubmitJobTicketOneFragment.newInstance());
        mFragmentList.add(HoistingSubmitJobTicketTwoFragment.newInstance());
        mFragmentList.add(HoistingSubmitJobTicketThreeFragment.newInstance());

        // The pages are children of this fragment, so they live in its child fragment manager.
        mFragmentsPagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList);

        mViewPager.setAdapter(mFragmentsPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This is the only place that writes mViewPagerItemPosition, and it runs on every
                // page change, whether from the buttons or from nextPage.
                mViewPagerItemPosition = position;
                // Page 0 shows exit and next; page 1 shows previous and next; page 2 shows
                // previous only, since isNext has no case for it.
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

    /**
     * 获取吊装作业模板
     */
    private void getJobTemplate() {
        HttpLayer.getInstance()
                .getJobTicketApi()
                .getJobTicketTemplateByidList(BaseApplication.getInstance().getAuthToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(
                        new RxHttpResult.HttpCallback<JobTicketTemplate>() {
                            @Override
                            public void onSucccess(JobTicketTemplate bean, String msg) {
                                if (isFinish) {
                                    return;
                                }
                                // A null template on success leaves the screen without a pager and
                                // without any message.
                                if (bean == null) {
                                    return;
                                }
                                mJobTicketTemplate = bean;
                                // The pager is built only after the template is stored, so
                                // getJobTicketTemplate already returns it when the pages are
                                // created.
                                initViewPager();
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                if (isFinish) {
                                    return;
                                }
                                showToast(msg);
                            }

                            @Override
                            public void onNextError(int code, String msg) {
                                if (isFinish) return;
                                showToast(msg);
                                LoginTask.ExitLogin(getActivity());
                            }
                        }
                ));
    }

    /**
     * 获取吊装作业详情
     */
    private void getLiftingOperationDetail() {
        HttpLayer.getInstance()
                .getJobTicketApi()
                .getLiftingOperationDetail(BaseApplication.getInstance().getAuthToken(),
                        mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(
                        new RxHttpResult.HttpCallback<LiftingOperationDetailBean>() {
                            @Override
                            public void onSucccess(final LiftingOperationDetailBean bean, String msg) {
                                if (isFinish) {
                                    return;
                                }
                                // As with the template, a null detail builds no pager and shows no
                                // message.
                                if (bean == null) {
                                    return;
                                }
                                mLiftingOperationDetailBean = bean;
                                // The detail is stored before the pager is built, so
                                // getLiftingOperationDetailBean is already set when the pages are
                                // created.
                                initViewPager();
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                if (isFinish) {
                                    return;
                                }
                                showToast(msg);
                            }

                            @Override
                            public void onNextError(int code, String msg) {
                                if (isFinish) return;
                                showToast(msg);
                                LoginTask.ExitLogin(getActivity());
                            }
                        }
                ));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sub_mit_tic_ket;
    }


}
