/*
 * Shows one file type's archive files in a pull-to-refresh list, twenty per page, and opens the
 * details screen for a tapped file. The type sn comes from the arguments. getFileList sends it
 * with the current page number and the last search text, and initData, refreshOrLoadMore and the
 * search event all go through that one method. Results and failures both go to the base class's
 * updatePullToRefreshRecyclerView along with the empty icon and text. A sticky ArchivesSerachEvent
 * replaces the search text and reloads from page 1.
 */
package com.zalvivan.doubleDefense.module.notice.archives;

import android.os.Bundle;
import android.view.View;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.notice.archives.adapter.ArchivesFileAdapter;
import com.zalvivan.doubleDefense.module.notice.archives.event.ArchivesSerachEvent;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArchivesFileListFragment extends AnQuanBaseFragment {
    private PullToRefreshRecyclerView mRecyclerView;
    private ArchivesFileAdapter mAdapter;

    private String mFileTypeSn;
    private String mSearchContent;

    //是否销毁
    private boolean mIsFinish;

    /**
     * Stores the file type sn under "file_sn", the key initData reads.
     */
    public static ArchivesFileListFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("file_sn", id);
        ArchivesFileListFragment fragment = new ArchivesFileListFragment();
        fragment.setArguments(bundle);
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
    public void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.recycle_search);
        initRecycleView();
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            // A missing key gives an empty sn rather than null; without arguments at all the sn
            // stays null.
            mFileTypeSn = getArguments().getString("file_sn", "");
        }
        getFileList();
    }

    @Override
    public void refreshOrLoadMore() {
        // Pull and load-more reuse getFileList, which sends whatever mPageNum the base class holds
        // at that moment.
        getFileList();
    }

    private void initRecycleView() {
        mRecyclerView.setLinearLayout();
        setOnPullLoadMoreListener(mRecyclerView);
        mAdapter = new ArchivesFileAdapter(getActivity());
        mAdapter.setOnItemClickListener(new ArchivesFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, StudyTask studyTask) {
                // Proceeds only when ClickUtil.isFastClick returns true; otherwise the tap is
                // ignored.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The task goes under "studyTask", the key the details activity reads.
                bundle.putSerializable("studyTask", studyTask);
                jumpActivity(ArchivesFileDetailsActivity.class, bundle, false);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    private void getFileList() {
        // Pages hold 20 items. fileName is the last search text, which is null before any
        // search.
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", mPageNum);
        map.put("size", 20);
        map.put("fileTypeSn", mFileTypeSn);
        map.put("fileName", mSearchContent);
        map.put("status", "2");
        map.put("isApp", true);
        HttpLayer.getInstance().getNoticeApi()
                .getArchivesFileList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<StudyTask>>() {
                    @Override
                    public void onSucccess(int count, List<StudyTask> dataList, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        // Passes this page's items with the total count, plus the drawable and
                        // text used for the no-data state.
                        updatePullToRefreshRecyclerView(mRecyclerView,
                                mAdapter, dataList,
                                count, R.drawable.empty, "暂无数据");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        // Failure is passed as a null list with count 0, the same call shape as an
                        // empty result.
                        updatePullToRefreshRecyclerView(mRecyclerView,
                                mAdapter, null,
                                0, R.drawable.empty, "暂无数据");
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }


    @Override
    public void registerEventBus() {
        // Registration makes this fragment a subscriber, so onArchivesSerachEvent can receive
        // search posts.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onArchivesSerachEvent(ArchivesSerachEvent event) {
        // Events arriving before the fragment is created or while it is finishing are ignored, as
        // is a null event.
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        // The handled event is removed through EventBusUtils before the search runs.
        EventBusUtils.removeEvent(event);
        // The text stays and filters this load and every later refresh or load-more.
        mSearchContent = event.getmSerachContent();
        // The page number resets to 1 so the new search starts from the first page.
        mPageNum = 1;
        getFileList();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_file_type_list;
    }
}
