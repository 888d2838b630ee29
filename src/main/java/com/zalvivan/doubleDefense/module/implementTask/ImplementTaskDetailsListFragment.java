/*
 * Shows one parent task's header fields and pages through its child tasks, with one
 * ImplementTaskViewListFragment per child, plus a list of fill records for the child in view. The
 * header data comes from a serialized BaseDataTaskList argument, and the child list is loaded
 * through the presenter using the parent's taskSn. Both onChildrenListSuccess and the page-change
 * listener set mTaskSn and mIsAllowIssue to the child in view, and the three buttons act on that
 * child. A successful fill or submit reloads the child list, which rebuilds the pager and resets
 * the current child to the first one.
 */
package com.zalvivan.doubleDefense.module.implementTask;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.dortevio.mobile.component.viewpager.ViewPagerForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.implementTask.dialog.TaskContentDialog;
import com.zalvivan.doubleDefense.module.implementTask.event.ImplementTaskEvent;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseDataTaskList;
import com.zalvivan.doubleDefense.module.implementTask.presenter.ImplementTaskDetailsListPersenter;
import com.zalvivan.doubleDefense.module.implementTask.view.ImplementTaskDetailsListView;
import com.zalvivan.doubleDefense.module.review.adapter.ReViewContentListAdapter;
import com.zalvivan.doubleDefense.module.review.bean.TaskFill;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;
import com.zalvivan.doubleDefense.module.taskaddition.event.UpdateChildrenEvent;
import com.zalvivan.doubleDefense.module.taskaddition.ui.TaskAdditionActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImplementTaskDetailsListFragment extends AnQuanMVPFragment<ImplementTaskDetailsListPersenter> implements ImplementTaskDetailsListView {

    /**
     * Header source, read back from the arguments in initData; it stays null when no arguments
     * were set.
     */
    private BaseDataTaskList mBaseDataTaskList;
    /**
     * The parent task's taskSn, sent as the "taskSn" filter on every child-list request, including
     * the reloads after a fill or submit.
     */
    private String mParentSn;

    private MediumFontTextView mTaskPage;
    private ViewPagerForScrollView mViewPager;
    private Button mTopButton;
    private Button mNextButton;
    private Button mBackButton;

    private FragmentsPagerAdapter mViewPagerAdapter;

    private RecyclerView mRecycleView;
    private List<Fragment> mFragmentList;
    /**
     * taskSn of the child currently shown; the split, fill and submit actions and the fill-list
     * requests all use it.
     */
    private String mTaskSn;
    private RegularFontTextView mTaskModel;
    private MediumFontTextView mTaskStarName;
    private MediumFontTextView mTaskName;
    private RegularFontTextView mTaskNumber;
    private RegularFontTextView mTaskTypeName;
    private RegularFontTextView mTaskTime;
    private RegularFontTextView mTaskContent;

    private ReViewContentListAdapter mAdapter;
    private LinearLayout mButtonLayout;
    private LinearLayout mChildrenButton;
    /**
     * Permission flag of the current child, parsed by DataUtils.paseBoolean; only the split button
     * reads it.
     */
    private boolean mIsAllowIssue;
    /**
     * Written only by the row-click listener in initRecycleView, from that listener's own row map.
     */
    private boolean mIsExpanded;

    /**
     * The key "BaseDataTaskList" must match the one initData reads, or the header stays empty and
     * the child list is requested with a null taskSn.
     */
    public static ImplementTaskDetailsListFragment newInstant(BaseDataTaskList baseTaskList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BaseDataTaskList", baseTaskList);
        ImplementTaskDetailsListFragment fragment = new ImplementTaskDetailsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        setTitleName(view, "执行详情");

        mTaskPage = view.findViewById(R.id.c_task_num);
        mViewPager = view.findViewById(R.id.view_pager);
        mTopButton = view.findViewById(R.id.top_bt);
        mNextButton = view.findViewById(R.id.next_bt);
        mBackButton = view.findViewById(R.id.back_bt);
        mRecycleView = view.findViewById(R.id.recycler_view);
        mTaskStarName = view.findViewById(R.id.icon);
        mTaskName = view.findViewById(R.id.theme);
        mTaskNumber = view.findViewById(R.id.task_number);
        mTaskModel = view.findViewById(R.id.task_model);
        mTaskTypeName = view.findViewById(R.id.task_type_name);
        mTaskTime = view.findViewById(R.id.task_time);
        mTaskContent = view.findViewById(R.id.task_content);
        mButtonLayout = view.findViewById(R.id.button_layout);
        mChildrenButton = view.findViewById(R.id.button_layout_children);
        // Needs mRecycleView, so it must run after the findViewById calls above.
        setLinearLayout();
    }

    @Override
    public void setListener() {
        mTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three handlers goes on only when ClickUtil.isFastClick() returns
                // true.
                if (!ClickUtil.isFastClick()) return;
                if (!mIsAllowIssue) {
                    showToast("当前任务不能下分!");
                } else {
                    // Opens TaskAdditionActivity, then posts an UpdateChildrenEvent that carries
                    // the current child's mTaskSn, the value 2 and three true flags.
                    jumpActivity(TaskAdditionActivity.class, false);
                    EventBusUtils.post(new UpdateChildrenEvent(mTaskSn, 2, true, true, true));
                }

            }
        });

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;
                TaskContentDialog taskContentDialog = new TaskContentDialog();
                taskContentDialog.setTitle("任务填报");
                taskContentDialog.setOnItemClickListener(new TaskContentDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(String msg) {
                        // The reply comes back in onSuncess(String, String), which reloads both
                        // the child list and this child's fills.
                        getPresenter().addFill(mTaskSn, msg);
                    }
                });
                taskContentDialog.show(getFragmentManager(), "dialog_show");

            }
        });

        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;
                TaskContentDialog taskContentDialog = new TaskContentDialog();
                taskContentDialog.setTitle("任务提交");
                taskContentDialog.setOnItemClickListener(new TaskContentDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(String msg) {
                        // Submit goes straight to the API in setImplementTask rather than through
                        // the presenter; the top unit comes from the logged-in user and the unit
                        // from the application.
                        setImplementTask(mTaskSn, msg, BaseApplication.getInstance().getUserInfo().getUser().getTopUnitSn(), BaseApplication.getInstance().getUnitSN());
                    }
                });
                taskContentDialog.show(getFragmentManager(), "dialog_show");
            }
        });
    }

    /**
     * The four values go into a JSON request body sent with the stored auth token. The request
     * runs on the io scheduler and replies on the main thread so the callbacks can show toasts and
     * start the reload. On success the child list of mParentSn is reloaded and an
     * ImplementTaskEvent is posted to any subscriber on the event bus. An onNextError logs the
     * user out.
     */
    private void setImplementTask(String taskSn, String result, String topUnitSn, String unitSn) {
        Map<String, Object> postMaps = new HashMap<>(16);
        postMaps.put("taskSn", taskSn);
        postMaps.put("result", result);
        postMaps.put("topUnitSn", topUnitSn);
        postMaps.put("unitSn", unitSn);
        HttpLayer
                .getInstance()
                .getImplementTaskApi()
                .setImplementTask(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(postMaps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String object, String msg) {
                        showToast(msg);
                        getChildrenList(mParentSn);
                        EventBusUtils.post(new ImplementTaskEvent());
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_implement_task_details_list;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }


    /**
     * Each header view is set only when its field is non-null, so a missing field keeps the
     * layout's text. The avatar view shows just the first character of the title, for example a
     * title starting with "X" gives "X".
     */
    @Override
    public void initData() {
        if (getArguments() != null)
            mBaseDataTaskList = (BaseDataTaskList) getArguments().getSerializable("BaseDataTaskList");
        if (mBaseDataTaskList != null) {
            if (mBaseDataTaskList.getTitle() != null) {
                mTaskStarName.setText(mBaseDataTaskList.getTitle().substring(0, 1));
                mTaskName.setText(mBaseDataTaskList.getTitle());
            }
            if (mBaseDataTaskList.getTaskNo() != null)
                mTaskNumber.setText(mBaseDataTaskList.getTaskNo());
            if (mBaseDataTaskList.getTypeName() != null)
                mTaskModel.setText(mBaseDataTaskList.getTypeName());
            if (mBaseDataTaskList.getTypeDefineName() != null)
                mTaskTypeName.setText(mBaseDataTaskList.getTypeDefineName());
            if (mBaseDataTaskList.getTaskCompleteDate() != null)
                mTaskTime.setText(mBaseDataTaskList.getTaskCompleteDate());
            if (mBaseDataTaskList.getContent() != null)
                mTaskContent.setText(mBaseDataTaskList.getContent());

            mParentSn = mBaseDataTaskList.getTaskSn();
            // An issue value of exactly 1 hides the children button, and any other value shows it.
            if (mBaseDataTaskList.getIsIssue() == 1) {
                mChildrenButton.setVisibility(View.GONE);
            } else {
                mChildrenButton.setVisibility(View.VISIBLE);
            }

        }
        // The dialog shown here is hidden by both onChildrenListSuccess and onChildrenListFailed.
        showLoadingDailog();
        getChildrenList(mParentSn);

    }

    /**
     * Builds one page per child and passes its 1-based index and the total, so three children give
     * pages (1,3), (2,3) and (3,3). Any old adapter is cleared from the pager first, because each
     * reload calls this method again. The offscreen limit equals the child count so every page
     * stays created. Old listeners are cleared so that reloads don't stack them.
     */
    private void initViewPager(List<TaskChildren> taskChildrenList) {
        mFragmentList = new ArrayList<>();
        for (int i = 0; i <= taskChildrenList.size() - 1; i++) {
            mFragmentList.add(ImplementTaskViewListFragment.newInstance(taskChildrenList.get(i), i + 1, taskChildrenList.size()));
        }
        if (mViewPagerAdapter != null)
            mViewPagerAdapter.clear(mViewPager);

        mViewPagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOffscreenPageLimit(taskChildrenList.size());
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Page positions match list indices, so the selected page's child becomes current
                // and its fill list is fetched.
                setPosition(taskChildrenList.get(position));

            }


            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private void setPosition(TaskChildren taskChildren) {
        mIsAllowIssue = DataUtils.paseBoolean(taskChildren.getIsAllowIssue());
        mTaskSn = taskChildren.getTaskSn();
        getMyTaskFillList(mTaskSn);
    }

    /**
     * Requests page "1" with size "-1" as strings, filtered by the parent's taskSn; the result
     * arrives in onChildrenListSuccess or onChildrenListFailed.
     */
    private void getChildrenList(String parentSn) {
        Map<String, Object> params = new HashMap<>(16);
        params.put("current", String.valueOf(1));
        params.put("size", String.valueOf(-1));
        params.put("taskSn", parentSn);
        getPresenter().getImplementChilderList(params);
    }


    @Override
    public ImplementTaskDetailsListPersenter createPresenter() {
        return new ImplementTaskDetailsListPersenter(this);
    }

    @Override
    public void onChildrenListSuccess(int totalPage, List<TaskChildren> taskChildrenList, String msg) {

        hideLoadingDialog();
        mButtonLayout.setVisibility(View.VISIBLE);
        // The header shows the child count, for example "共(4)项" for four children.
        mTaskPage.setText("共(" + String.valueOf(taskChildrenList.size()) + ")项");

        // The rebuilt pager opens on page 0, and its listener fires only on later page changes, so
        // the first child is made current here before the pager is built.
        mTaskSn = taskChildrenList.get(0).getTaskSn();
        mIsAllowIssue = DataUtils.paseBoolean(taskChildrenList.get(0).getIsAllowIssue());
        getMyTaskFillList(taskChildrenList.get(0).getTaskSn());

        initViewPager(taskChildrenList);
    }

    private void getMyTaskFillList(String sn) {
        getPresenter().getMyTaskFillList(sn);
    }

    @Override
    public void onChildrenListFailed(String msg) {
        hideLoadingDialog();
        // Without a child list the action buttons have nothing to act on, so their whole row is
        // hidden.
        mButtonLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFinishLogin(String msg) {
        showToast(msg);
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public void onSuncess(List<TaskFill> datas, String msg) {
        initRecycleView(datas);
    }

    @Override
    public void onFailed(String msg) {
        // A failed fill request replaces the previous child's rows by building the adapter with a
        // null list.
        initRecycleView(null);
    }

    @Override
    public void onSuncess(String data, String msg) {
        showToast(msg);
        getChildrenList(mParentSn);
        getMyTaskFillList(mTaskSn);
    }

    /**
     * A new adapter and a new row map are created on every fill reload, so any open row closes
     * whenever the child changes or data is refreshed.
     */
    private void initRecycleView(List<TaskFill> list) {
        mAdapter = new ReViewContentListAdapter(getActivity(), list);
        final Map<Integer, Boolean> rowStates = new HashMap<>(16);
        mAdapter.setOnItemClickListener(new ReViewContentListAdapter.OnItemClickListener() {
            @Override
            public void onItemDetailsClick(int position, TaskFill taskFill) {
                // The clicked row's flag flips; the adapter shows only that row open, so the flags
                // of the other rows are dropped.
                mIsExpanded = !Boolean.TRUE.equals(rowStates.get(position));
                rowStates.clear();
                rowStates.put(position, mIsExpanded);
                // Example: tapping row 2 opens it (no entry, so true). Tapping row 2 again closes
                // it (entry true, so false). Tapping row 4 after row 2 opens row 4, because row
                // 2's entry was cleared.
                mAdapter.setPosition(position, mIsExpanded);
            }
        });
        mRecycleView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public void setLinearLayout() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(mLinearLayoutManager);
    }
}
