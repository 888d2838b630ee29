/*
 * Loads the users of one department from the server, shows them as a checkable list, and posts the
 * ticked users through the event bus before closing. newInstance stores the department sn in the
 * arguments, initViews reads it back, and initData sends it in the request. When the request
 * succeeds, setValue fills mList and builds the adapter. The adapter's selection map is keyed by
 * list position and is copied into mNameList both on every check change and again when confirm is
 * pressed.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.department;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.hiddenexamine.adapter.DepartmentListAdapter;
import com.zalvivan.doubleDefense.module.hiddenexamine.event.ChooseDeparTmentEvent;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择部门
 */
public class ChooseDepartmentFragment extends AnQuanBaseFragment {
    private String mDepartmentSn;
    private TextView mConfirmBt;
    private RecyclerView mRecyclerView;
    private DepartmentListAdapter mAdapter;
    /**
     * Rows shown in the list; the adapter is built on this same list, so map position i refers to
     * mList.get(i).
     */
    private List<UserInfo> mList = new ArrayList<>();
    /**
     * Ticked users, rebuilt from scratch on each check change and on confirm; this is the list
     * handed to ChooseDeparTmentEvent.
     */
    private List<UserInfo> mNameList = new ArrayList<>();
    /**
     * Last non-empty response; empty responses leave it unchanged.
     */
    private List<UserInfo> riskDepartmentList;

    /**
     * The department sn is stored under "departmentSn", the key that initViews reads; a null sn is
     * stored as given.
     */
    public static ChooseDepartmentFragment newInstance(String departmentSn) {
        Bundle args = new Bundle();
        ChooseDepartmentFragment fragment = new ChooseDepartmentFragment();
        args.putString("departmentSn", departmentSn);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置列表样式
     */
    private void setLinearLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //垂直排
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        //应用布局
        mRecyclerView.setLayoutManager(layoutManager);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_choose_departemnt;
    }

    @Override
    public void initViews(View mRootView) {
        setTitle(mRootView, "三违人员");
        //声明控件
        mRecyclerView = mRootView.findViewById(R.id.list_view);
        mConfirmBt = mRootView.findViewById(R.id.confirm_button);
        // The layout manager is set here, before setValue attaches the adapter.
        setLinearLayout();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // mDepartmentSn must be set here before initData sends it, or the request goes out
            // with null.
            mDepartmentSn = bundle.getString("departmentSn");
        }

    }

    @Override
    public void initData() {
        // The request is asynchronous, so confirm can be pressed before any rows exist; the
        // adapter null check below covers that case.
        getRiskDepartment();
        mConfirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first keeps repeated presses from adding the same users twice.
                mNameList.clear();
                // 列表数据未加载时没有适配器
                if (mAdapter != null) {
                    Map<Integer, Boolean> map = mAdapter.getMap();
                    for (int i = 0; i < mList.size(); i++) {
                        // Walks every position of mList and keeps the rows whose map entry is
                        // true.
                        if (map.get(i))
                            mNameList.add(mList.get(i));
                    }
                }
                // With nothing ticked the screen stays open with a toast; with two rows ticked,
                // both are posted and the screen closes.
                if(mNameList.size()<=0){
                    showToast("请选择人员");
                }else{
                    EventBusUtils.post(new ChooseDeparTmentEvent(mNameList));
                    finish();
                }

            }
        });

    }

    private void getRiskDepartment() {
        HttpLayer.getInstance().getMainHomeApi().getDepartmentUserList(BaseApplication.getInstance().getAuthToken(),
                mDepartmentSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult
                        .subscriberResponse(new RxHttpResult.HttpCallback<List<UserInfo>>() {
                            @Override
                            public void onSucccess(List<UserInfo> data, String message) {
                                // Skips all UI work once isFinshed() reports true.
                                if (isFinshed()) {
                                    return;
                                }
                                // An empty result keeps the previous list and adapter, so confirm
                                // would then show the "select" toast.
                                if (DataUtils.isEmpty(data)) {

                                    return;
                                }
                                riskDepartmentList = data;
                                //处理获取的数据
                                setValue(riskDepartmentList);

                            }

                            @Override
                            public void onFailed(int code, String message) {
                                if (isFinshed()) {
                                    return;
                                }
                                showToast(message);
                            }

                            @Override
                            public void onNextError(int code, String message) {
                                // This path ignores the message and hands the activity to
                                // LoginTask.ExitLogin.
                                LoginTask.ExitLogin(getActivity());
                            }
                        }));
    }

    private void setValue(List<UserInfo> roles) {
        // Clearing and then adding keeps mList in response order, which keeps positions aligned
        // with the adapter's map.
        mList.clear();
        mList.addAll(roles);

        // A new adapter is built on each success, so any earlier selection map is dropped.
        mAdapter = new DepartmentListAdapter(getActivity(), mList);
        mAdapter.setOnItemChildrenClickListener(new DepartmentListAdapter.OnItemChildrenClickListener() {
            @Override
            public void OnChecked() {
                // Same rebuild as on confirm, so mNameList tracks the ticks as they change.
                mNameList.clear();
                Map<Integer, Boolean> map = mAdapter.getMap();
                for (int i = 0; i < mList.size(); i++) {
                    if (map.get(i))
                        mNameList.add(mList.get(i));
                }
            }
        });

        //应用适配器
        mRecyclerView.setAdapter(mAdapter);
    }
}
