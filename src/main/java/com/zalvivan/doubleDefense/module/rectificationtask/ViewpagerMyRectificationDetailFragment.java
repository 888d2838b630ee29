/*
 * Shows one list of records for a rectification task on a pager page, chosen by the index
 * argument: 1 loads implementation records and 2 loads supervision opinions, both keyed by
 * hiddenTroubleSn. A third loader, getRectificationRecordList, is public and sends taskSn and
 * hiddenTroubleSn together in a parameter map. Each loader requests on the io scheduler and
 * delivers on the main thread. On success it installs a new adapter on mRecordList and hides
 * mEmptyPage; on failure it shows mEmptyPage instead of the list. The class extends
 * UploadPhotoFragment and reports an upload limit of 9.
 */
package com.zalvivan.doubleDefense.module.rectificationtask;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.rectificationtask.adapter.RectificationImplementAdapter;
import com.zalvivan.doubleDefense.module.rectificationtask.adapter.RectificationRecordAdapter;
import com.zalvivan.doubleDefense.module.rectificationtask.adapter.RectificationSuperviseAdapter;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationImplementListBean;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationRecordBean;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationSuperviseBean;
import com.zalvivan.doubleDefense.upload.ui.UploadPhotoFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ViewpagerMyRectificationDetailFragment extends UploadPhotoFragment {

    private String hiddenTroubleSn;
    /**
     * Selects the list this page shows: 1 and 2 pick a loader in initData, and any other value
     * loads nothing.
     */
    private int index;
    private RecyclerView mRecordList;
    private LinearLayout mEmptyPage;
    /**
     * Only getRectificationRecordList uses this key; the other two loaders send hiddenTroubleSn
     * alone.
     */
    private String taskSn;
    private RectificationImplementAdapter mRectificationImplementAdapter;


    /**
     * The argument names here must match the ones initViews reads back.
     */
    public static ViewpagerMyRectificationDetailFragment newInstance(String taskSn,String hiddenTroubleSn, int index) {
        Bundle args = new Bundle();
        args.putString("taskSn", taskSn);
        args.putInt("index", index);
        args.putString("hiddenTroubleSn", hiddenTroubleSn);
        ViewpagerMyRectificationDetailFragment fragment = new ViewpagerMyRectificationDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_rectification_detail_viewpager;
    }

    /**
     * initData chooses its loader from the index read here; without arguments, index stays 0 and
     * both keys stay null, so nothing is loaded.
     */
    @Override
    public void initViews(View view) {
        if (getArguments() != null) {
            hiddenTroubleSn = getArguments().getString("hiddenTroubleSn");
            index = getArguments().getInt("index");
            taskSn = getArguments().getString("taskSn");
        }
        mRecordList = view.findViewById(R.id.recordList);
        mEmptyPage = view.findViewById(R.id.emptyPage);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecordList.setLayoutManager(mLayoutManager);
        // The list takes no part in nested scrolling with its parent.
        mRecordList.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        if (index == 1) {
            getRectificationTaskImplementList();
        } else if (index == 2) {
            getSupervisionOpinionsList();
        }
    }

    /**
     * Reports an upper bound of 9 to the UploadPhotoFragment base class.
     */
    @Override
    public int getMaxUploadSize() {
        return 9;
    }

    //获取督导意见
    public void getSupervisionOpinionsList() {
        HttpLayer.getInstance()
                .getHiddenExamineApi()
                .getRectificationSuperviseList(BaseApplication.getInstance().getAuthToken(), hiddenTroubleSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationSuperviseBean>>() {
                    @Override
                    public void onSucccess(List<RectificationSuperviseBean> data, String msg) {
                        if (isFinshed()) {
                            return;
                        }
                        RectificationSuperviseAdapter rectificationSuperviseAdapter = new RectificationSuperviseAdapter(getActivity(), data);
                        mRecordList.setAdapter(rectificationSuperviseAdapter);
                        mEmptyPage.setVisibility(View.GONE);
                        mRecordList.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        mEmptyPage.setVisibility(View.VISIBLE);
                        mRecordList.setVisibility(View.GONE);
                    }

                    // Shows the server message as a toast before passing the activity to
                    // LoginTask.ExitLogin; the implementation loader skips the toast.
                    @Override
                    public void onNextError(int errorCode, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }



    //获取整改任务执行记录List数据列表
    private void getRectificationTaskImplementList() {
        HttpLayer.getInstance()
                .getHiddenExamineApi()
                .getRectificationTaskImplementList(BaseApplication.getInstance().getAuthToken(), hiddenTroubleSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationImplementListBean>>() {
                    @Override
                    public void onSucccess(List<RectificationImplementListBean> data, String msg) {
                        if(isFinshed()){
                            return;
                        }
                        mRectificationImplementAdapter = new RectificationImplementAdapter(getActivity(), data);
                        mRecordList.setAdapter(mRectificationImplementAdapter);
                        mRectificationImplementAdapter.notifyDataSetChanged();
                        mRecordList.setVisibility(View.VISIBLE);
                        mEmptyPage.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        if (isFinshed()) {
                            return;
                        }
                        mEmptyPage.setVisibility(View.VISIBLE);
                        mRecordList.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if(isFinshed()){
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }




    //整改记录
    public void getRectificationRecordList() {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("taskSn", taskSn);
        parameter.put("hiddenTroubleSn", hiddenTroubleSn);

        HttpLayer.getInstance()
                .getHiddenExamineApi()
                .getRectificationRecordList(BaseApplication.getInstance().getAuthToken(), parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationRecordBean>>() {
                    @Override
                    public void onSucccess(List<RectificationRecordBean> data, String msg) {
                        if (isFinshed()) {
                            return;
                        }
                        RectificationRecordAdapter rectificationRecordAdapter = new RectificationRecordAdapter(getActivity(), data);
                        mRecordList.setAdapter(rectificationRecordAdapter);
                        mEmptyPage.setVisibility(View.GONE);
                        mRecordList.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        mEmptyPage.setVisibility(View.VISIBLE);
                        mRecordList.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
