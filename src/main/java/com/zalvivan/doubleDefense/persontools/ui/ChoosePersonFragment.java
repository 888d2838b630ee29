/*
 * Shows the unit's departments as an expandable tree and, when one is tapped, opens
 * ChooseUserActivity for it. The "isExecutor" argument picks the title and is forwarded to the
 * next screen, along with the department serial, its name and whether the top row was tapped. The
 * department list is fetched in initData, turned into Node entries and handed to a new
 * SimpleTreeRecyclerAdapter. A sticky UserListEvent that arrives while this fragment is alive is
 * passed on as a new event, and the screen then closes.
 */
package com.zalvivan.doubleDefense.persontools.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.persontools.ChooseUserActivity;
import com.zalvivan.doubleDefense.persontools.adapter.SimpleTreeRecyclerAdapter;
import com.zalvivan.doubleDefense.persontools.event.UserListEvent;
import com.zalvivan.doubleDefense.persontools.model.personInfo;
import com.multilevel.treelist.Node;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc    :  组织结构
 * </pre>
 */

public class ChoosePersonFragment extends AnQuanBaseFragment {

    /**
     * These values are compared case-insensitively in initViews; any other value leaves the title
     * unset.
     */
    private static final String EXECUTOR_USER = "executor_user";//执行人
    private static final String APPROVAL_USER = "approval_user";//审核人
    private static final String REVIEW_USER = "review_user";//评审人

    protected List<Node> mDatas = new ArrayList<Node>();
    private SimpleTreeRecyclerAdapter mAdapter;
    private RecyclerView mTree;
    /**
     * Read from the arguments in initViews and must be non-null there, because equalsIgnoreCase is
     * called on it directly.
     */
    private String isExecutor;

    public static ChoosePersonFragment newInstant(String isExecutor) {
        Bundle bundle = new Bundle();
        ChoosePersonFragment fragment = new ChoosePersonFragment();
        bundle.putString("isExecutor", isExecutor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_person;
    }

    @Override
    public void initViews(View rootView) {
        if (getArguments() != null) {
            isExecutor = getArguments().getString("isExecutor");//执行人、审核人或评审人
        }
        if (isExecutor.equalsIgnoreCase(EXECUTOR_USER)) {
            setTitle(rootView, "选择执行部门");
        } else if (isExecutor.equalsIgnoreCase(APPROVAL_USER)) {
            setTitle(rootView, "选择审核部门");
        } else if (isExecutor.equalsIgnoreCase(REVIEW_USER)) {
            setTitle(rootView, "选择评审部门");
        }
        mTree = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        mTree.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        getDepartment();//获取部门
    }

    /**
     * As a sticky subscriber on the main thread, this also receives an event posted before
     * registration. The handled event is removed through EventBusUtils, and a fresh UserListEvent
     * with the same list is posted for other subscribers. The fragment then closes, but only while
     * it is created and not yet finished.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserListEvent(UserListEvent event) {
        if (isCreate() && !isFinish() && event != null) {
            EventBusUtils.removeEvent(event);
            EventBusUtils.post(new UserListEvent(event.getmList()));
            finish();
        }
    }

    @Override
    public void registerEventBus() {
        // Registering here is what lets onUserListEvent receive events.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }


    /**
     * 获取部门
     */
    private void getDepartment() {
        // The request takes the auth token and unit serial from BaseApplication, and its callbacks
        // run on the main thread.
        HttpLayer.getInstance()
                .getMainHomeApi()
                .getDepartmentList(BaseApplication.getInstance().getAuthToken(), BaseApplication.getInstance().getUnitSN())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<List<personInfo>>subscriberResponse(new RxHttpResult.HttpCallback<List<personInfo>>() {
                    @Override
                    public void onSucccess(List<personInfo> personInfos, String message) {
                        // Does nothing once isFinshed() reports the fragment is gone.
                        if (isFinshed()) return;
                        for (personInfo info : personInfos) {
                            // Departments with an empty parentSn become roots under the parent id
                            // "-1". For example, a department with parentSn "" becomes Node(sn,
                            // "-1", name), while one whose parentSn is another department's sn
                            // nests under that department.
                            if (TextUtil.isEmpty(info.getParentSn())) {
                                mDatas.add(new Node(info.getDepartmentSn(), "-1", info.getDepartmentName()));//parentSn为空时设顶层结构为-1
                            } else {
                                mDatas.add(new Node(info.getDepartmentSn(), info.getParentSn(), info.getDepartmentName()));
                            }
                        }
                        // The adapter is created only after every department has been added, so
                        // the tree is built from the complete mDatas.
                        mAdapter =
                                new SimpleTreeRecyclerAdapter(mTree, getActivity(), mDatas, 100000, R.drawable.tree_ex, R.drawable.tree_ec);
                        mTree.setAdapter(mAdapter);
                        mAdapter.setOnItemChildrenClickListener(new SimpleTreeRecyclerAdapter.OnItemChildrenClickListener() {
                            @Override
                            public void onItemClick(int pos, Node node) {//pos为0，为顶部选项
                                Bundle bundle = new Bundle();
                                bundle.putString("departmentSn", node.getId().toString());
                                bundle.putString("departmentName", node.getName());
                                bundle.putString("isExecutor", isExecutor);
                                // isTop travels as the string "true" or "false", not as a boolean,
                                // and position 0 marks the top row.
                                if (pos == 0) {
                                    bundle.putString("isTop", "true");//是否是顶部
                                } else {
                                    bundle.putString("isTop", "false");//是否是顶部
                                }
                                jumpActivity(ChooseUserActivity.class, bundle, false);
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isFinshed()) return;
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        // Shows the message, then hands the activity to LoginTask.ExitLogin.
                        if (isFinshed()) return;
                        showToast(message);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));


    }
}
