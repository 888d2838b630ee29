/*
 * Shows one category of archive files as a paged pull-to-refresh list, with the category taken
 * from the "type" argument. newInstance stores that argument and initViews reads it into mType,
 * sets the title and builds the list and adapter. initData and refreshOrLoadMore both call
 * getFileList, which posts the page number, a page size of 20, the category and a fixed status,
 * then passes the result to updatePullToRefreshRecyclerView. Tapping a row opens
 * ArchivesFileDetailsActivity with the tapped StudyTask in a Bundle.
 */
package com.zalvivan.doubleDefense.module.archives;

import android.os.Bundle;
import android.view.View;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.archives.adapter.ArchivesAllAdapter;
import com.zalvivan.doubleDefense.module.notice.archives.ArchivesFileDetailsActivity;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 安全档案列表
 */
public class ArchivesFragment extends AnQuanBaseFragment {
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private ArchivesAllAdapter mAdapter;
    private String mType;

    /**
     * Create the fragment through this factory: the "type" string stored here is the only source
     * of mType, which initViews reads back and getFileList sends as fileTypeSn.
     */
    public static ArchivesFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        ArchivesFragment fragment = new ArchivesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_all_archives;
    }

    @Override
    public void initViews(View view) {
        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }
        pullToRefreshRecyclerView = view.findViewById(R.id.recyclerView);
        // A parsed value outside 0 to 3 matches no case, so setTitle is not called and the title
        // is left as the layout sets it.
        switch (DataUtils.paseInt(mType)) {
            case 0:
                setTitle(view, "规程措施");
                break;
            case 1:
                setTitle(view, "安全文件");
                break;
            case 2:
                setTitle(view, "安全制度");
                break;
            case 3:
                setTitle(view, "安全须知");
                break;

        }
        // Must run after the findViewById above, because initRecycleView uses
        // pullToRefreshRecyclerView straight away.
        initRecycleView();
    }

    @Override
    public void initData() {
        getFileList();
    }

    @Override
    public void refreshOrLoadMore() {
        getFileList();
    }

    private void getFileList() {
        Map<String, Object> params = new HashMap<>(16);
        // mPageNum is inherited from AnQuanBaseFragment, so the same request serves a first load,
        // a refresh or the next page.
        params.put("current", mPageNum);
        params.put("size", 20);//每页数量
        params.put("fileTypeSn", mType);//档案类型：0规程措施 1安全文件 2安全制度 3安全须知
        params.put("status", "2");
        HttpLayer.getInstance().getNoticeApi().getArchivesFileList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<StudyTask>>() {
                    @Override
                    public void onSucccess(int total, List<StudyTask> data, String message) {
                        // Each callback returns early when isFinshed() is true, so the response
                        // then touches no view.
                        if (isFinshed()) return;
                        updatePullToRefreshRecyclerView(pullToRefreshRecyclerView, mAdapter, data, total, R.drawable.empty, "暂无数据");
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isFinshed()) return;
                        // A failed call is shown as an empty page: null data and a total of 0 go
                        // through the same update path, with the same empty image and text.
                        updatePullToRefreshRecyclerView(pullToRefreshRecyclerView, mAdapter, null, 0, R.drawable.empty, "暂无数据");
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (isFinshed()) return;
                        // Here the user is logged out through LoginTask.ExitLogin, and the list is
                        // not updated.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    private void initRecycleView() {
        pullToRefreshRecyclerView.setLinearLayout();
        setOnPullLoadMoreListener(pullToRefreshRecyclerView);
        mAdapter = new ArchivesAllAdapter(getActivity());
        mAdapter.setOnItemClickListener(new ArchivesAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, StudyTask studyTask) {
                // The click is dropped unless ClickUtil.isFastClick() returns true.
                if (!ClickUtil.isFastClick()) return;
                Bundle bundle = new Bundle();
                // The details screen receives the tapped item under the key "studyTask";
                // putSerializable needs StudyTask to be Serializable.
                bundle.putSerializable("studyTask", studyTask);
                jumpActivity(ArchivesFileDetailsActivity.class, bundle, false);
            }
        });
        pullToRefreshRecyclerView.setAdapter(mAdapter);
        pullToRefreshRecyclerView.setFocusable(true);
        pullToRefreshRecyclerView.setFocusableInTouchMode(true);
        pullToRefreshRecyclerView.requestFocus();
    }
}
