/*
 * Lists the job-ticket templates for one type and opens the matching submission screen for the
 * tapped template. initViews reads the type and name arguments, sets the title and prepares a
 * vertical list. initData then requests the templates for the parsed type on the io scheduler and
 * receives them on the main thread. setValue builds the adapter; a click routes on workType 0–4 to
 * one of five submission activities, passing the template id and jobType "1", then finishes this
 * screen. mIsFinish blocks the success and failure callbacks once the fragment is destroyed.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.JobTicketTemplateAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;
import com.zalvivan.doubleDefense.module.JobTicket.high.HighSubmitJobTicketActivity;
import com.zalvivan.doubleDefense.module.JobTicket.hoisting.HoistingSubmitJobTicketActivity;
import com.zalvivan.doubleDefense.module.JobTicket.space.SpaceJobTicketActivity;
import com.zalvivan.doubleDefense.module.JobTicket.temporary.TemporarySubmitJobTicketActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class JobTicketTemplateFragment extends AnQuanBaseFragment {

    /**
     * Defaults to "" and is only replaced when arguments exist; it is converted with
     * DataUtils.paseInt for the request.
     */
    private String mType = "";
    private String mName;

    private RecyclerView mRecyclerView;
    private JobTicketTemplateAdapter mJobTicketTemplateAdapter;
    /**
     * false from onCreate, true from onDestroy. The onSucccess and onFailed callbacks check it,
     * but onNextError does not.
     */
    private boolean mIsFinish;

    public static JobTicketTemplateFragment newInstance(String type, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("name", name);
        JobTicketTemplateFragment jobTicketTemplateFragment = new JobTicketTemplateFragment();
        jobTicketTemplateFragment.setArguments(bundle);
        return jobTicketTemplateFragment;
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
        return R.layout.fragment_job_ticket_template;
    }

    @Override
    public void initViews(View rootView) {
        if (getArguments() != null) {
            // getString with a default also returns the default when a null was stored. So a null
            // name from the activity gives the title "模板选择" rather than one starting with "null".
            mType = getArguments().getString("type", "");
            mName = getArguments().getString("name", "");
        }
        setTitle(rootView, mName + "模板选择");
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        initRecyclerView();
    }

    @Override
    public void initData() {
        getJobTemplate();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    private void getJobTemplate() {
        // Sends the auth token, the parsed type and the fixed string "1"; the list is only
        // rendered after this asynchronous call succeeds.
        HttpLayer.getInstance().getJobTicketApi().getJobTicketTemplateList(
                BaseApplication.getInstance().getAuthToken(),
                DataUtils.paseInt(mType),
                "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<JobTicketTemplate>>() {
                    @Override
                    public void onSucccess(List<JobTicketTemplate> data, String msg) {
                        // Once the fragment is destroyed the result is dropped, so setValue never
                        // touches a torn-down view.
                        if (mIsFinish) return;
                        setValue(data);
                    }

                    @Override
                    public void onFailed(int e, String message) {
                        if (mIsFinish) return;
                        showToast(message);
                    }


                    @Override
                    public void onNextError(int code, String error) {
                        showToast(error);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Each call builds a fresh adapter over the given list and replaces any earlier one on
     * mRecyclerView.
     */
    private void setValue(List<JobTicketTemplate> JobTicketTemplateBeanList) {
        mJobTicketTemplateAdapter = new JobTicketTemplateAdapter(getActivity(), JobTicketTemplateBeanList);
        mJobTicketTemplateAdapter.setOnItemChildrenClickListener(new JobTicketTemplateAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int position, JobTicketTemplate jobTicketTemplate) {
                // The click is handled only when ClickUtil.isFastClick() returns true; otherwise
                // the tap does nothing at all.
                if (!ClickUtil.isFastClick())
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("id", jobTicketTemplate.getId());
                bundle.putString("jobType", "1");
                // For example, workType 2 opens TemporarySubmitJobTicketActivity. A workType
                // outside 0–4 opens nothing, but the code still reaches finish() below.
                switch (jobTicketTemplate.getWorkType()) {
                    case 0:
                        jumpActivity(SubmitJobTicketActivity.class, bundle, false);
                        break;
                    case 1:
                        jumpActivity(HighSubmitJobTicketActivity.class, bundle, false);
                        break;
                    case 2:
                        jumpActivity(TemporarySubmitJobTicketActivity.class, bundle, false);
                        break;
                    case 3:
                        jumpActivity(SpaceJobTicketActivity.class, bundle, false);
                        break;
                    case 4:
                        jumpActivity(HoistingSubmitJobTicketActivity.class, bundle, false);
                        break;
                }
                // Runs after every click that passes the check above, whether or not an activity
                // was launched.
                finish();

            }
        });
        mRecyclerView.setAdapter(mJobTicketTemplateAdapter);
        mJobTicketTemplateAdapter.notifyDataSetChanged();
    }
}
