/*
 * Drives a three-page form for filling in a height-work job ticket and posting it to the server.
 * initData reads the ticket id and jobType from the arguments and loads either a template (type 1)
 * or an existing record (types 2 and 3); the pager is built only after that load succeeds. The
 * Next button asks the current page to submit. The public setters collect each page's result into
 * mHighSubmitWorkJobBean and advance the pager, and the last setter posts the whole bean. Every
 * network callback returns early once onDestroy has set mIsFinish.
 */
package com.zalvivan.doubleDefense.module.JobTicket.high;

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
import com.zalvivan.doubleDefense.module.JobTicket.bean.HighSubmitWorkJobBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.HighWorkJobBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskAnalysisRecordBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskFactorsRecordBean;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HighSubmitJobTicketFragment extends AnQuanBaseFragment {
    private MediumFontTextView mTitle;
    private TextView mNextBtn;
    private TextView mBackBtn;
    private LinearLayout mBackLayout;
    private CustomScrollViewPager mViewPager;
    private List<Fragment> mFragmentList;
    private FragmentsPagerAdapter mFragmentsPagerAdapter;
    /**
     * Index of the page on screen. Only onPageSelected updates it, so it stays 0 until the user
     * leaves the first page. isNext uses it to choose which page to submit.
     */
    private int mViewPagerItemPosition;

    // 作业票
    private String mId;
    private String mJobType;

    /**
     * Filled only when jobType is 1, and exposed through getJobTicketTemplate. Otherwise it is
     * null.
     */
    private JobTicketTemplate mJobTicketTemplate;

    /**
     * Filled only when jobType is 2 or 3, by getHighWork. It is null for type 1.
     */
    private HighWorkJobBean mHighWorkJobBean;

    /**
     * Accumulates the form across pages. setSubmitJobTicketTemplate creates or replaces it, and
     * must run before the two risk setters, which dereference it.
     */
    private HighSubmitWorkJobBean mHighSubmitWorkJobBean;

    /**
     * Set in onDestroy. Every HTTP callback checks it first, so no toast, navigation or pager
     * setup happens on a destroyed fragment.
     */
    private boolean mIsFinish;

    /**
     * The arguments use the same "id" and "jobType" keys that initData reads back.
     */
    public static HighSubmitJobTicketFragment newInstance(String id, String jobType) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("jobType", jobType);
        HighSubmitJobTicketFragment fragment = new HighSubmitJobTicketFragment();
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
    public void initViews(View view) {
        mTitle = view.findViewById(R.id.title_name);
        mNextBtn = view.findViewById(R.id.next_btn);
        mBackBtn = view.findViewById(R.id.back_tv);
        mBackLayout = view.findViewById(R.id.back_btn);
        mViewPager = view.findViewById(R.id.view_pager);
        mTitle.setText("高处作业票填报");
        setListener();
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            mId = getArguments().getString("id", "");
            mJobType = getArguments().getString("jobType", "");
        }

        // Example: jobType "1" fetches the template, and "2" or "3" fetch the existing record. Any
        // other value loads nothing, so the pager is never built.
        switch (DataUtils.paseInt(mJobType)) {
            case 1:
                getJobTemplate();
                break;
            case 2:
                getHighWork();
                break;
            case 3:
                getHighWork();
                break;
        }
    }

    private void setListener() {

        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on only when ClickUtil.isFastClick returns true.
                if (!ClickUtil.isFastClick()) {
                    // 不能快速
                    return;
                }
                isNext();
            }
        });

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back one page. The button is hidden on page 0, so it can only be used from
                // pages 1 and 2.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }
        });

        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The casts assume the page order set in initViewPager (One, Two, Three). Position 2 has no
     * case here, and Next is hidden on that page.
     */
    private void isNext() {
        switch (mViewPagerItemPosition) {
            case 0:
                ((HighSubmitJobTicketOneFragment) mFragmentsPagerAdapter.getFragment(mViewPagerItemPosition)).submit();
                break;
            case 1:
                ((HighSubmitJobTicketTwoFragment) mFragmentsPagerAdapter.getFragment(mViewPagerItemPosition)).submit();
                break;
        }
    }

    /**
     * Called by the setters below once a page's data has been accepted.
     */
    public void nextPage() {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }


    public String getJobType() {
        return mJobType;
    }

    /**
     * Null unless the jobType 1 load succeeded.
     */
    public JobTicketTemplate getJobTicketTemplate() {
        return mJobTicketTemplate;
    }

    /**
     * Null unless the jobType 2 or 3 load succeeded.
     */
    public HighWorkJobBean getHighWorkJobBean() {
        return mHighWorkJobBean;
    }


    /**
     * A null argument only creates an empty bean and stays on the current page. A non-null bean
     * replaces the stored one and moves to the next page.
     */
    public void setSubmitJobTicketTemplate(HighSubmitWorkJobBean highSubmitWorkJobBean) {
        if (highSubmitWorkJobBean == null) {
            mHighSubmitWorkJobBean = new HighSubmitWorkJobBean();
        } else {
            mHighSubmitWorkJobBean = highSubmitWorkJobBean;
            nextPage();
        }

    }

    public void setRiskAnalysisRecordBeanList(List<RiskAnalysisRecordBean> riskAnalysisRecordBeanList) {
        // A null or empty list is ignored and the page does not advance.
        if (!DataUtils.isEmpty(riskAnalysisRecordBeanList)) {
            mHighSubmitWorkJobBean.setRiskAnalysisRecord(riskAnalysisRecordBeanList);
            nextPage();
        }
    }

    public void setRiskFactorsRecordBeanList(List<RiskFactorsRecordBean> riskFactorsRecordBeanList, int submit) {
        // An empty factors list stores nothing and sends nothing.
        if (!DataUtils.isEmpty(riskFactorsRecordBeanList)) {
            mHighSubmitWorkJobBean.setRiskFactorsRecord(riskFactorsRecordBeanList);
            // submit is stored unchanged.
            mHighSubmitWorkJobBean.setSubmit(submit);
            // For jobType 2 or 3 the stored ticket id is attached; for type 1 the bean keeps
            // whatever id it already had. Example: mJobType "3" parses to 3, so setId(mId) runs
            // before the post.
            if (DataUtils.paseInt(mJobType) != 1) {
                mHighSubmitWorkJobBean.setId(mId);
            }
            postHighWork();
        }
    }

    private void postHighWork() {
        // Sends the accumulated bean as the request body, together with the current auth token.
        // The call runs on the IO scheduler, and results arrive on the main thread.
        HttpLayer.getInstance().getJobTicketApi().postHighWork(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(mHighSubmitWorkJobBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        showToast(message);
                        // Posts UpdataListViewEvent(true, -1) through EventBusUtils before this
                        // screen closes.
                        EventBusUtils.post(new UpdataListViewEvent(true, -1));
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }

                        // On failure the screen stays open with the form as entered.
                        showToast(message);
                    }

                    // This path shows a toast and logs out, unless the fragment is already destroyed.
                    @Override
                    public void onNextError(int code, String message) {
                        if (mIsFinish) return;
                        showToast(message);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Runs only after a load succeeds. With three pages, an offscreen limit of 3 keeps every page
     * attached, so getFragment in isNext finds them and data entered earlier survives paging.
     */
    private void initViewPager() {
        mNextBtn.setVisibility(View.VISIBLE);
        mViewPager.setOffscreenPageLimit(3);

        mFragmentList = new ArrayList<>();
        mFragmentList.add(HighSubmitJobTicketOneFragment.newInstance());
        mFragmentList.add(HighSubmitJobTicketTwoFragment.newInstance());
        mFragmentList.add(HighSubmitJobTicketThreeFragment.newInstance());
        mFragmentsPagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mFragmentsPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored for isNext. Page 0 shows the close layout instead of Back, page 1 shows
                // Back and Next, and page 2, the last page, hides Next.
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
        // Loads the template by mId. Success stores it and builds the pager; a failure only shows
        // a toast and leaves the screen without pages.
        HttpLayer.getInstance().getJobTicketApi().getJobTicketTemplateByidList(BaseApplication.getInstance().getAuthToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<JobTicketTemplate>() {
                    @Override
                    public void onSucccess(JobTicketTemplate data, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        // A null template returns silently and leaves the pager unbuilt.
                        if (data == null) {
                            return;
                        }
                        mJobTicketTemplate = data;
                        initViewPager();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (mIsFinish) return;
                        showToast(message);
                        // Besides the toast, this path also ends the login session through
                        // LoginTask.ExitLogin.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    private void getHighWork() {
        // Loads the existing record by mId for jobType 2 or 3. A null body, like a failure, leaves
        // the pager unbuilt.
        HttpLayer.getInstance().getJobTicketApi().getHighWork(BaseApplication.getInstance().getAuthToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<HighWorkJobBean>() {
                    @Override
                    public void onSucccess(HighWorkJobBean data, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        if (data == null) {
                            return;
                        }
                        mHighWorkJobBean = data;
                        initViewPager();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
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
