/*
 * Shows the check items of one screening task and lets the user mark items or go on to the
 * inspection detail screen. newInstant packs the task serial, status, cycle index and time window
 * into arguments, and setValue reads them back in initViews. getList sends the page and cycle to
 * the server, fills the adapter and shows the submit button only while some item still has a
 * status other than 2. Marking an item calls modifyStatus, which updates that row and posts an
 * UpdataListViewEvent so the inspection task list reloads. The submit button either asks the
 * server to start a check (status 0) or opens the detail screen directly.
 */
package com.zalvivan.doubleDefense.module.inspectionTask;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.dialog.CustomNoSubTitleDialog;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.inspectionTask.adapter.MyCheckListAdapter;
import com.zalvivan.doubleDefense.module.inspectionTask.bean.CheckListBean;
import com.zalvivan.doubleDefense.module.inspectionTask.bean.GoCheckResultBean;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ViewpagerMyCheckListFragment extends AnQuanBaseFragment{

    private PullToRefreshRecyclerView mListView;
    private MyCheckListAdapter adapter;

    //按钮
    private Button mSubmit;
    /**
     * Serial of the screening task, sent with each modifyStatus call.
     */
    private String screeningTaskSn;
    /**
     * A status of 0 makes the submit button call setTroubleshoot first. When a list load fails,
     * values up to 1 keep the button visible.
     */
    private int status; //状态
    /**
     * Cycle index from the arguments. It is sent as "searchCycle" and as setGoCheck's argument,
     * and it goes into the posted event and the detail bundles.
     */
    private int index;
    private String startTime; //开始时间
    private String endTime; //截止时间

    /**
     * Each value is stored under a key of the same name, and setValue reads them back with those
     * keys, so both places must change together.
     */
    public static ViewpagerMyCheckListFragment newInstant(String screeningTaskSn, int status, String startTime,String endTime,int index) {
        Bundle args = new Bundle();
        ViewpagerMyCheckListFragment fragment = new ViewpagerMyCheckListFragment();
        args.putInt("status", status);
        args.putInt("index", index);
        args.putString("screeningTaskSn", screeningTaskSn);
        args.putString("startTime", startTime);
        args.putString("endTime", endTime);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initViews(View view) {
        mListView = (PullToRefreshRecyclerView) view.findViewById(R.id.ListView);
        mSubmit = (Button) view.findViewById(R.id.submit);
        // Fills the argument fields that getList, modifyStatus and the submit button read.
        setValue();
        adapter = new MyCheckListAdapter(getActivity());
        mListView.setLinearLayout();
        mListView.setAdapter(adapter);
        setOnPullLoadMoreListener(mListView);
        mListView.setFocusable(true);
        mListView.setFocusableInTouchMode(true);
        mListView.requestFocus();


        adapter.setOnItemChildrenClickListener(new MyCheckListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onCheck(int position, CheckListBean item) {
                if(!ClickUtil.isFastClick()){
                    return;
                }
                // The risk-control details are turned into numbered text and shown in a dialog
                // whose button listeners are left empty.
                String detail = SplitRiskControl(item.getRiskControlMeasureTypeDetail());
                showCustomeNoSubDailog("管控措施", detail, new CustomNoSubTitleDialog.DialogListener() {
                    @Override
                    public void onNegativeButtonClick(Dialog dialog) {

                    }

                    @Override
                    public void onPostiveButtonClick(Dialog dialog) {

                    }
                },16);

            }

            @Override
            public void ClickEffectiveTask(int position, CheckListBean item) {
                if(!ClickUtil.isFastClick()){
                    return;
                }
                // The item's hazard source serial goes to modifyStatus together with the row
                // position, which is used to update that row after success.
                modifyStatus(item.getSourceOfDangerSn(),position);
            }
        });

    }

    @Override
    public void initData() {
        // Loads the current mPageNum; getList takes its cycle from the index field.
        getList(mPageNum,index);
        //前往排查
        mSubmit.setOnClickListener(v -> {
            if(!ClickUtil.isFastClick()){
                return;
            }
            // Status 0 asks the server to start the check and then opens the detail screen with
            // the server's time window and serial. Any other status opens it at once with the
            // values from the arguments.
            if(status==0){
                setTroubleshoot();
            }else {
                Bundle bundle=new Bundle();
                bundle.putString("startTime",startTime);
                bundle.putString("endTime",endTime);
                bundle.putInt("index",index);
                bundle.putString("screeningTaskSn",screeningTaskSn);
                // From this fragment the detail screen is always opened with type "0", whatever
                // the status.
                bundle.putString("type",String.valueOf(0));
                jumpActivity(InspectionTaskDetailActivity.class,bundle,false);
            }

        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.my_check_list;
    }



    //设置值
    private void setValue(){
        // With no arguments the fields keep their defaults: status and index are 0 and the strings
        // are null.
        if(getArguments()!=null){
            screeningTaskSn=getArguments().getString("screeningTaskSn");
            status=getArguments().getInt("status");
            index=getArguments().getInt("index");
            startTime=getArguments().getString("startTime");
            endTime=getArguments().getString("endTime");
        }
    }

    //拼接风险数据
    private String SplitRiskControl(List<CheckListBean.RiskControlMeasureTypeDetailBean> riskControlMeasureTypeDetail){
        // For entries (A, a) and (B, b) this builds "1 ).A：", two line breaks, four spaces and
        // "a", two more line breaks, then the same for B numbered 2. An empty list gives an empty
        // string.
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<riskControlMeasureTypeDetail.size();i++){
            sb.append((i+1)+" )."+riskControlMeasureTypeDetail.get(i).getRiskControlMeasureTypeName()+"："+"\n"+"\n"+"    "+riskControlMeasureTypeDetail.get(i).getRiskControlMeasureTypeDetailName()+"\n"+"\n");
        }
        return  sb.toString();
    }

    @Override
    public void refreshOrLoadMore() {
        // Both pull directions reset paging to 1, so this always requests the first page.
        mPageNum=1;
        getList(mPageNum,index);
    }

    //获取列表信息
    public void getList(int  pageNum, int searchIndex){
        HashMap map = new HashMap<>();
        map.put("current", pageNum);
        map.put("size", 20);
        // The cycle is sent as a string taken from the index field.
        map.put("searchCycle", String.valueOf(index));
        HttpLayer.getInstance().getInspectionApi().getCheckList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<CheckListBean>>() {
                    @Override
                    public void onSucccess(int totalPages, List<CheckListBean> data, String message) {
                        if (isFinshed()) {
                            return;
                        }
                        // The rows go to the base class first; the loop below then decides whether
                        // the submit button shows.
                        updatePullToRefreshRecyclerView(mListView, adapter, data, totalPages, R.drawable.empty, getString(R.string.empty_noData));
                        // The button is shown as soon as one item has a status other than 2. For
                        // example, statuses 2, 2, 1 show it at the third item and return early.
                        for(int i=0;i<data.size();i++){
                           if (data.get(i).getStatus()!=2){
                              mSubmit.setVisibility(View.VISIBLE);
                               return;
                           }
                        }
                        // Reached only when every item has status 2 or the page is empty, so the
                        // button is hidden.
                        mSubmit.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isFinshed()) {
                            return;
                        }
                        // Without list data the button follows the status from the arguments: 0 or
                        // 1 show it, and higher values hide it.
                        if(status<=1){
                            mSubmit.setVisibility(View.VISIBLE);
                        }else {
                            mSubmit.setVisibility(View.GONE);
                        }
                        updatePullToRefreshRecyclerView(mListView, adapter, null, 0, R.drawable.empty, getString(R.string.empty_noData));
                    }

                    @Override
                    public void onNextError(int status, String msg) {
                        // Shows the message and calls LoginTask.ExitLogin with the host activity.
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }


    //前往排查
    public void setTroubleshoot(){
        // Sends the cycle index as a string to setGoCheck. The reply carries the time window and
        // task serial that are passed to the detail screen.
        HttpLayer.getInstance().getInspectionApi().setGoCheck(BaseApplication.getInstance().getAuthToken(),String.valueOf(index))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<GoCheckResultBean>() {
                    @Override
                    public void onSucccess(GoCheckResultBean goCheckResult, String message) {
                        if (isFinshed()) {
                            return;
                        }
                        Bundle bundle=new Bundle();
                        bundle.putString("startTime",goCheckResult.getStartTime());
                        bundle.putString("endTime",goCheckResult.getEndTime());
                        bundle.putInt("index",index);
                        bundle.putString("screeningTaskSn",goCheckResult.getScreeningTaskSn());
                        bundle.putString("type",String.valueOf(0));
                        jumpActivity(InspectionTaskDetailActivity.class,bundle,false);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isFinshed()) {
                            return;
                        }
                        // A failed start hides the submit button and shows the list as empty.
                        mSubmit.setVisibility(View.GONE);
                        updatePullToRefreshRecyclerView(mListView, adapter, null, 0, R.drawable.empty, getString(R.string.empty_noData));
                    }

                    @Override
                    public void onNextError(int status, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }


    /**
     * 排查前修改状态
     */
    public void modifyStatus(String sourceOfDangerSn,int position){
        // The item is identified by the fragment's task serial plus the item's hazard source
        // serial.
        HttpLayer.getInstance().getInspectionApi().modifyStatus(BaseApplication.getInstance().getAuthToken(),screeningTaskSn,sourceOfDangerSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        if (isFinshed()) {
                            return;
                        }
                        // The row at the clicked position is updated in the adapter instead of
                        // reloading this list.
                        adapter.ModifyStatus(position);
                        //修改状态提交
                        EventBusUtils.post(new UpdataListViewEvent(true,index));
                        showToast(message);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isFinshed()) {
                            return;
                        }
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int status, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));


    }

}
