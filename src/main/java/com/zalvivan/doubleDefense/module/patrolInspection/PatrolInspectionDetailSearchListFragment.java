/*
 * Lets the user search the devices of one patrol list by asset number and shows the matches in a
 * paged list. The asset number is typed in or filled from CaptureActivity's result. newInstance
 * stores the patrol list serial in the arguments and initData reads it back. getMypollingList then
 * sends that serial with the search text, the page number and the logged-in user's serial. Tapping
 * a row opens PatrolInspectionDetailActivity with that row's fields, and a sticky
 * BackFinshFragmentEvent reloads the list with the field's current text.
 */
package com.zalvivan.doubleDefense.module.patrolInspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dortevio.mobile.common.permission.EasyPermission;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.edittext.RegularFontEditText;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.patrolInspection.adapter.PatrolInspectionDetailListAdapter;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolInspectionDetailBean;
import com.zalvivan.doubleDefense.module.patrolInspection.event.BackFinshFragmentEvent;
import com.zalvivan.doubleDefense.module.qrcord.CaptureActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatrolInspectionDetailSearchListFragment extends AnQuanBaseFragment {
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private PatrolInspectionDetailListAdapter mAdapter;
    private ImageView mPatrolScanView;
    private RegularFontEditText mSearchView;
    private RegularFontTextView mSearchConfirmView;
    /**
     * Serial of the patrol list being searched. It is set in initData and sent with every request,
     * and it stays null if the fragment has no arguments.
     */
    private String mPollingListSn;



    @Override
    public int getLayoutResId() {
        return R.layout.fragment_patrol_inspection_detail_search;
    }

    /**
     * The serial goes under the "pollingListSn" key, which is the key initData reads back, so the
     * two must change together.
     */
    public static PatrolInspectionDetailSearchListFragment newInstance(String pollingListSn) {
        Bundle args = new Bundle();
        PatrolInspectionDetailSearchListFragment fragment = new PatrolInspectionDetailSearchListFragment();
        args.putString("pollingListSn", pollingListSn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.PullToRefreshRecyclerView);
        mPatrolScanView = (ImageView) rootView.findViewById(R.id.scan);
        mSearchView = (RegularFontEditText) rootView.findViewById(R.id.search);
        mSearchConfirmView = (RegularFontTextView) rootView.findViewById(R.id.search_config);
        // The adapter is created here so that initData can attach the row click listener to it
        // later.
        mAdapter = new PatrolInspectionDetailListAdapter(getActivity());
        mPullToRefreshRecyclerView.setGridLayout(2);
        // Pull-down refresh is switched off, so the list changes only through searches and the
        // back event.
        mPullToRefreshRecyclerView.setPullRefreshEnable(false);
        //第一步：给控件设置Adapter
        mPullToRefreshRecyclerView.setAdapter(mAdapter);
        //第二步：给控件设置监听回调
        setOnPullLoadMoreListener(mPullToRefreshRecyclerView);
        // Focus moves to the list so that the search field is not the focused view when the screen
        // opens.
        mPullToRefreshRecyclerView.setFocusable(true);
        mPullToRefreshRecyclerView.setFocusableInTouchMode(true);
        mPullToRefreshRecyclerView.requestFocus();

    }

    @Override
    public void initData() {
        // Without arguments mPollingListSn stays null and is sent as null in the request body.
        if (getArguments() != null) {
            mPollingListSn = getArguments().getString("pollingListSn");
        }
        mPatrolScanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner screen opens only from the permission callback, so a tap first goes
                // through the permission request.
                checkPermissions();
            }
        });
        mAdapter.setOnItemChildrenDetailClickListener(new PatrolInspectionDetailListAdapter.OnItemChildrenDetailClickListener() {
            @Override
            public void onItemClick(int position, PatrolInspectionDetailBean patrolInspectionDetailBean) {
                // Eight fields of the tapped row are passed as string extras. No request is made
                // before PatrolInspectionDetailActivity starts.
                Bundle bundle = new Bundle();
                bundle.putString("equipmentName", patrolInspectionDetailBean.getEquipmentName());
                bundle.putString("equipmentAssetsNo", patrolInspectionDetailBean.getEquipmentAssetsNo());
                bundle.putString("equipmentBrand", patrolInspectionDetailBean.getEquipmentBrand());
                bundle.putString("specifications", patrolInspectionDetailBean.getSpecifications());
                bundle.putString("openingDate", patrolInspectionDetailBean.getOpeningDate());
                bundle.putString("location", patrolInspectionDetailBean.getLocation());
                bundle.putString("equipmentAssetsSn", patrolInspectionDetailBean.getEquipmentAssetsSn());
                bundle.putString("equipmentPollingSn", patrolInspectionDetailBean.getEquipmentPollingSn());
                jumpActivity(PatrolInspectionDetailActivity.class, bundle, false);
            }
        });
        mSearchConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field does nothing: no request is sent and the keyboard stays open. A
                // non-empty search resets mPageNum to 1, so after paging to page 3, a new search
                // sends current=1.
                if (!TextUtil.isEmpty(mSearchView.getText().toString())) {
                    mPageNum = 1;
                    getMypollingList(mPollingListSn, mSearchView.getText().toString());
                    hideInput(getActivity(),mSearchView);
                }
            }
        });
    }

    /**
     * 注册EventBus
     */
    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    /**
     * 取消注册EventBus
     */
    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Sticky subscription: a BackFinshFragmentEvent posted before this fragment registered is
     * still delivered when it registers, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBackFinshFragmentEvent(BackFinshFragmentEvent event) {
        // When the fragment is not created or is finishing, the handler returns before the event
        // reaches removeEvent or triggers a request.
        if (!isCreate()) {
            return;
        }
        if (isFinish()) {
            return;
        }
        // The event goes to EventBusUtils.removeEvent before the reload is requested.
        if (event != null) {
            EventBusUtils.removeEvent(event);
        }
        if (event != null) {
            // The reload uses whatever the search field holds, even an empty string, and keeps the
            // current mPageNum instead of resetting it to 1.
            getMypollingList(mPollingListSn, mSearchView.getText().toString());
        }
    }

    /**
     * Sends the page number as "current", a page size of 20, the patrol list serial, the search
     * text as "equipmentAssetsNo" and the user serial, with the auth token. The call runs on the
     * io scheduler and its callbacks run on the main thread. For a fresh search of "A01" the body
     * holds current=1, size=20, equipmentAssetsNo=A01.
     */
    private void getMypollingList(String pollingListSn, String search) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("current", mPageNum);
        data.put("size", 20);
        data.put("pollingListSn", pollingListSn);
        data.put("equipmentAssetsNo", search);
        data.put("userSn", BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
        HttpLayer.getInstance().getPatrolApi().getPatrolDetailList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<PatrolInspectionDetailBean>>() {
                    @Override
                    public void onSucccess(int total, List<PatrolInspectionDetailBean> response, String msg) {
                        // The page and the total go to the shared helper, together with the image
                        // and text it uses for an empty result.
                        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView, mAdapter, response, total, R.drawable.empty, getString(R.string.empty));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A failure is drawn the same way as an empty result, with a null list and
                        // a total of 0.
                        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView, mAdapter, null, 0, R.drawable.empty, getString(R.string.empty));
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // On this path the server message is shown as a toast and
                        // LoginTask.ExitLogin is called with the host activity.
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }


    /**
     * 权限验证申请
     */

    private void checkPermissions() {
        // Asks for permissions through EasyPermission. Only the granted callback opens
        // CaptureActivity.
        EasyPermission.with(this)
                .singlePermission(false)
                .permissions()
                .callback(new EasyPermission.PermissionsCallback() {
                    @Override
                    public void onGranted(List<String> permission) {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        // The activity is started from the fragment with request code 100, so its
                        // result returns to this fragment's onActivityResult.
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onRejected(List<String> permission) {

                    }
                })
                .request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data is used. The scanned text comes from the
        // "extra_string" extra and only fills the field; no search is sent until the confirm view
        // is tapped.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("extra_string");
            mSearchView.setText(scanResult);
        }

    }
}
