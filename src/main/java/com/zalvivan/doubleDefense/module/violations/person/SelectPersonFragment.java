/*
 * Shows the department hierarchy as an expandable tree and returns the chosen department.
 * initViews reads the isSelect argument and prepares the list, initData requests the department
 * list on an IO thread, and the main-thread success callback turns each department into a Node for
 * SimpleTreeRecyclerAdapter. Tapping a node posts a SelectDepartmentEvent with the node's name and
 * id over the event bus and closes the screen.
 */
package com.zalvivan.doubleDefense.module.violations.person;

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
import com.zalvivan.doubleDefense.module.violations.event.SelectDepartmentEvent;
import com.zalvivan.doubleDefense.persontools.adapter.SimpleTreeRecyclerAdapter;
import com.zalvivan.doubleDefense.persontools.model.personInfo;
import com.multilevel.treelist.Node;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectPersonFragment extends AnQuanBaseFragment {

    private RecyclerView mTree;
    /**
     * Tree nodes built from the server list; setValue appends to it and hands it to the adapter.
     */
    protected List<Node> mDatas = new ArrayList<>();
    private SimpleTreeRecyclerAdapter mAdapter;
    private boolean mIsSelect = false;

    /**
     * Puts the flag in the arguments bundle under the same "isSelect" key that initViews reads
     * back, so it survives fragment recreation.
     */
    public static SelectPersonFragment newInstant(boolean isSelect){
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelect", isSelect);
        SelectPersonFragment fragment = new SelectPersonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_person;
    }

    @Override
    public void initViews(View view) {
        if (getArguments() != null){
            mIsSelect = getArguments().getBoolean("isSelect");
        }
        setTitle(view, "选择单位");
        mTree = view.findViewById(R.id.recyclerview);
        mTree.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        getDepartment();
    }

    /**
     * 获取部门
     */
    private void getDepartment(){
        HttpLayer.getInstance().getMainHomeApi().getThreeDepartmentList(
                BaseApplication.getInstance().getAuthToken(),
                BaseApplication.getInstance().getUnitSN())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<personInfo>>() {

                    @Override
                    public void onSucccess(List<personInfo> data, String msg) {
                        setValue(data);
                    }

                    // This error path also logs the user out through LoginTask after showing the
                    // message, while onFailed only shows it.
                    @Override
                    public void onNextError(int code, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showToast(msg);
                    }
                }));
    }

    private void setValue(List<personInfo> data){

        // In select mode a synthetic "全部" entry with empty department and parent ids is added, so
        // picking it posts an empty department id.
        if (mIsSelect){
            for (personInfo men : data){
                // Departments with no parent get the fixed parent id below, so after this loop
                // only the synthetic entry still has an empty parent.
                if (TextUtil.isEmpty(men.getParentSn())){
                    men.setParentSn("12345");
                }
            }
            personInfo person = new personInfo();
            person.setParentSn("");
            person.setDepartmentSn("");
            person.setDepartmentName("全部");
            // Index 0 puts the synthetic entry first in the list handed to the tree.
            data.add(0, person);
        }

        for (personInfo men : data){
            // An empty parent is mapped to the parent id "-1" instead of the empty string; e.g.
            // parentSn "" gives Node(id, "-1", name), while parentSn "A1" keeps "A1".
            if (TextUtil.isEmpty(men.getParentSn())){
                mDatas.add(new Node(men.getDepartmentSn(), "-1", men.getDepartmentName()));
            }else {
                mDatas.add(new Node(men.getDepartmentSn(), men.getParentSn(), men.getDepartmentName()));
            }
        }

        mAdapter = new SimpleTreeRecyclerAdapter(mTree,getActivity(),mDatas, 100000,
                R.drawable.tree_ex, R.drawable.tree_ec);
        mTree.setAdapter(mAdapter);
        // A tap on any node posts the selection and finishes the host activity, so listeners of
        // SelectDepartmentEvent receive the node's id as a string.
        mAdapter.setOnItemChildrenClickListener(new SimpleTreeRecyclerAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int pos, Node node) {
                EventBusUtils.post(new SelectDepartmentEvent(node.getName(), node.getId().toString()));
                finish();
            }
        });

    }

}
