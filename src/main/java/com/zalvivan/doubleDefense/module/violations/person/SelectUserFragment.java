/*
 * Lists the users of one department and returns the tapped user. The department id arrives as a
 * fragment argument and is read in initData before the first request. getUserList runs the query
 * on an IO thread and handles the result on the main thread, switching between the list and an
 * empty-state view. refreshOrLoadMore repeats the same query. A tap posts a UserSingleEvent with
 * the user's name and id and closes the screen.
 */
package com.zalvivan.doubleDefense.module.violations.person;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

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
import com.zalvivan.doubleDefense.module.violations.adapter.SelectUserSingleAdapter;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectUserFragment extends AnQuanBaseFragment {

    private RecyclerView mPullToRefreshRecyclerView;
    private SelectUserSingleAdapter mAdapter;
    private LinearLayout mEmptyView;
    private String departmentSn;
    private String departmentName;

    /**
     * Stores both values in the arguments bundle under the keys initData reads back.
     */
    public static SelectUserFragment newInstant(String departmentSn, String departmentName){
        Bundle bundle = new Bundle();
        SelectUserFragment fragment = new SelectUserFragment();
        bundle.putString("departmentSn", departmentSn);
        bundle.putString("departmentName", departmentName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_select_user_single_list;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "选择人员");
        mPullToRefreshRecyclerView = view.findViewById(R.id.recyclerView);
        mEmptyView = view.findViewById(R.id.layout_empty_view);

        initRecycleView();
    }

    /**
     * Re-runs the full query for the same department; no paging state is kept, so refresh and
     * load-more fetch the same list.
     */
    @Override
    public void refreshOrLoadMore() {
        getUserList();
    }

    private void initRecycleView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mPullToRefreshRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        // The arguments must be read before getUserList, which sends departmentSn in the request.
        if (getArguments() != null){
            departmentSn = getArguments().getString("departmentSn");
            departmentName = getArguments().getString("departmentName");
        }
        getUserList();
    }

    /**
     * 查询用户信息
     */
    private void getUserList(){
        HttpLayer.getInstance().getMainHomeApi().getDepartmentUserList(
                BaseApplication.getInstance().getAuthToken(),
                departmentSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<UserInfo>>() {

                    @Override
                    public void onSucccess(List<UserInfo> data, String msg) {
                        // Drops the response when isFinshed reports true, so the views are not
                        // touched after the screen has ended.
                        if (isFinshed())return;

                        // An empty result shows the empty view and hides the list, leaving any
                        // earlier adapter in place.
                        if (DataUtils.isEmpty(data)){
                            mEmptyView.setVisibility(View.VISIBLE);
                            mPullToRefreshRecyclerView.setVisibility(View.GONE);
                            return;
                        }

                        mEmptyView.setVisibility(View.GONE);
                        mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
                        setValue(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isFinshed())return;

                        // A failed request is shown the same way as an empty result.
                        mEmptyView.setVisibility(View.VISIBLE);
                        mPullToRefreshRecyclerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // This path only ends the login session, with no message and no view
                        // change.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    private void setValue(List<UserInfo> data){

        // A new adapter is built for each response and replaces the previous one, so the list
        // shows only the latest result.
        mAdapter = new SelectUserSingleAdapter(getActivity(), data);
        mAdapter.setOnItemClickListener(new SelectUserSingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, UserInfo object) {
                EventBusUtils.post(new UserSingleEvent(object.getUserName(), object.getUserSn()));
                finish();
            }
        });

        mPullToRefreshRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

}
