/*
 * Shows the devices of one patrol inspection list in a two-column pull-to-refresh grid, fetching
 * them page by page from the patrol API. The list serial and number arrive as fragment arguments
 * through newInstance and are read in initData. The list is fetched from initData, from onResume
 * while mIsFirst is still set, from pull refresh or load more, and from a sticky
 * BackFinshFragmentEvent. Tapping a device opens the device detail screen with that device's
 * fields, and the search icon opens a search screen scoped to the same list serial.
 */
package com.zalvivan.doubleDefense.module.patrolInspection;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dortevio.mobile.common.utils.EventBusUtils;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述:巡检项目详情页面
 */
public class PatrolInspectionDetailListFragment extends AnQuanBaseFragment {
    private String mPollingListSn;//列表的唯一描述
    private String mPollingListNo;//巡检项目编号
    /**
     * Set true in onCreate and cleared by initData after its own fetch, so onResume loads only if
     * it runs before initData has cleared the flag; onDestroy clears it as well.
     */
    private boolean mIsFirst;//第一次进入页面
    private ImageView mPatrolSearchView;
    private RegularFontTextView mPatrolNeedNumberView,mPatrolNoView;//需要巡检台数和编号

    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private PatrolInspectionDetailListAdapter mAdapter;


    /**
     * Stores both identifiers under the keys pollingListSn and pollingListNo, which initData reads
     * back under the same names.
     */
    public static PatrolInspectionDetailListFragment newInstance(String pollingListSn, String pollingListNo) {
        Bundle args = new Bundle();
        PatrolInspectionDetailListFragment fragment = new PatrolInspectionDetailListFragment();
        args.putString("pollingListSn", pollingListSn);
        args.putString("pollingListNo", pollingListNo);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 注册eventBus
     */
    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }
    /**
     * 注销eventBus
     */
    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * 处理刷新完成后的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onBackFinshFragmentEvent(BackFinshFragmentEvent event){
        // Returns early when the fragment does not report itself created, reports itself
        // finishing, or the event is null.
        if(!isCreate() || isFinish() || event == null) {
            return;
        }

        // Because the subscription is sticky, an event posted before this fragment registered is
        // still delivered here; it is passed to EventBusUtils.removeEvent before the list is
        // reloaded with the stored list serial.
        EventBusUtils.removeEvent(event);
        if(event != null) {
            getMypollingList(mPollingListSn);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFirst = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFirst = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mIsFirst) {//首次进入页面
            getMypollingList(mPollingListSn);
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_patrol_inspection_detail;
    }
    @Override
    public void initViews(View rootView) {
        mPullToRefreshRecyclerView = rootView.findViewById(R.id.PullToRefreshRecyclerView);
        mPatrolNeedNumberView = rootView.findViewById(R.id.patrol_need_num);
        mPatrolNoView = rootView.findViewById(R.id.patrol_No);
        mPatrolSearchView = rootView.findViewById(R.id.patrol_search);
        mAdapter = new PatrolInspectionDetailListAdapter(getActivity());
        // Two devices per row; every page of results goes to this one adapter instance through
        // updatePullToRefreshRecyclerView.
        mPullToRefreshRecyclerView.setGridLayout(2);
        mPullToRefreshRecyclerView.setAdapter(mAdapter);
        setOnPullLoadMoreListener(mPullToRefreshRecyclerView);
        mPullToRefreshRecyclerView.setFocusable(true);
        mPullToRefreshRecyclerView.setFocusableInTouchMode(true);
        mPullToRefreshRecyclerView.requestFocus();
    }

    @Override
    public void initData() {
        // Without arguments the two fields stay null, and the first request then sends a null
        // pollingListSn.
        if(getArguments() != null) {
            mPollingListSn = getArguments().getString("pollingListSn");
            mPollingListNo = getArguments().getString("pollingListNo");
        }
        getMypollingList(mPollingListSn);
        // Cleared right after the first fetch so a later onResume does not request the same data a
        // second time.
        mIsFirst = false;

        // Each tapped device's fields are copied into a Bundle under fixed key names, and the
        // detail screen receives them under exactly these names.
        mAdapter.setOnItemChildrenDetailClickListener(new PatrolInspectionDetailListAdapter.OnItemChildrenDetailClickListener() {
            @Override
            public void onItemClick(int position, PatrolInspectionDetailBean patrolInspectionDetailBean) {//item点击事件
                Bundle bundle = new Bundle();
                bundle.putString("equipmentName",patrolInspectionDetailBean.getEquipmentName());
                bundle.putString("equipmentAssetsNo",patrolInspectionDetailBean.getEquipmentAssetsNo());
                bundle.putString("equipmentBrand",patrolInspectionDetailBean.getEquipmentBrand());
                bundle.putString("specifications",patrolInspectionDetailBean.getSpecifications());
                bundle.putString("openingDate",patrolInspectionDetailBean.getOpeningDate());
                bundle.putString("location",patrolInspectionDetailBean.getLocation());
                bundle.putString("equipmentAssetsSn",patrolInspectionDetailBean.getEquipmentAssetsSn());
                bundle.putString("equipmentPollingSn",patrolInspectionDetailBean.getEquipmentPollingSn());//巡检设备的编号
                jumpActivity(PatrolInspectionDetailActivity.class,bundle,false);
            }
        });

        // Passes only the list serial, so the search screen works within this one inspection list.
        mPatrolSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//查询
                Bundle bundle = new Bundle();
                bundle.putString("pollingListSn",mPollingListSn);
                jumpActivity(PatrolInspectionDetailSearchListActivity.class,bundle,false);
            }
        });
    }

    /**
     * Pull down and pull up both run the same fetch; which page is asked for depends on the value
     * of mPageNum when the call is made.
     */
    @Override
    public void refreshOrLoadMore() {
        //下拉刷新，上拉加载更多
        getMypollingList(mPollingListSn);
    }
    /**
     * 功能描述:巡检项目的设备列表
     */
    private void getMypollingList(String mPollingListSn) {
        // Builds the paged request body: the page index from mPageNum, a fixed page size of 20,
        // the list serial passed in, and the logged-in user's serial.
        HashMap<String,Object> map = new HashMap<>();
        map.put("current",mPageNum);
        map.put("size", 20);
        map.put("pollingListSn",mPollingListSn);
        map.put("userSn",BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
        // The request runs on the io scheduler and the callback runs on the main thread, so the
        // callback can update views directly.
        HttpLayer.getInstance().getPatrolApi()
                .getPatrolDetailList(BaseApplication.getInstance().getAuthToken(),HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<PatrolInspectionDetailBean>>() {
                    @Override
                    public void onSucccess(int total, List<PatrolInspectionDetailBean> patrolInspectionDetailBeans, String msg) {
                        // The header shows the server's total, not the size of this page; for
                        // example, total 35 gives "共 35 台设备需要巡检" even though one page holds at
                        // most 20 devices.
                        mPatrolNeedNumberView.setText("共 " + total + " 台设备需要巡检");
                        mPatrolNoView.setText("/ " + mPollingListNo);
                        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView,mAdapter,patrolInspectionDetailBeans,total,R.drawable.empty,getString(R.string.empty));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // On failure the header is reset to zero, the list number is blanked, and
                        // the list helper receives null with total 0 together with the empty
                        // drawable and empty text.
                        mPatrolNeedNumberView.setText("共 " + 0 + " 台设备需要巡检");
                        mPatrolNoView.setText("");
                        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView,mAdapter,null,0,R.drawable.empty,getString(R.string.empty));
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
    /**
     * 功能描述:确认巡检
     */
    private void setSurepatrol(String mPollingListSn) {
        // Sends the list serial and user serial as a plain map to the confirm endpoint, while the
        // paged list fetch wraps its map with HttpLayer.createRequestBody.
        HashMap<String,Object> map = new HashMap<>();
        map.put("pollingListSn",mPollingListSn);
        map.put("userSn",BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
        HttpLayer.getInstance().getPatrolApi()
                .setPatrolConfirm(BaseApplication.getInstance().getAuthToken(),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String s, String msg) {
                        // On success the server message is shown and the device list is requested
                        // again.
                        showToast(msg);
                        getMypollingList("");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
