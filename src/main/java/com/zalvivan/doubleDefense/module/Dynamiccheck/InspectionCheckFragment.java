/*
 * Collects a list of hazard entries for one inspection task and risk area, then submits them all
 * in one request. New entries are made in AddInspectionCheckActivity, which gets the task number,
 * area name and area number in a Bundle. Entries come back as a sticky
 * UpdataHiddenTroubleViewEvent, which appends to the list, or replaces an edited entry, and
 * enables the submit button. Each row's swipe menu either edits an entry, by posting it as an
 * EditHiddenTroubleViewEvent and reopening the same activity, or deletes it. On submit, the chosen
 * location id and the remark are copied onto the entries before the list is posted to
 * addDynamicCheck.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.Dynamiccheck.adapter.DynamicCheckAdapter;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.DynamicCheckHiddenTroubleBean;
import com.zalvivan.doubleDefense.module.Dynamiccheck.dialog.LocationDialog;
import com.zalvivan.doubleDefense.module.Dynamiccheck.event.EditHiddenTroubleViewEvent;
import com.zalvivan.doubleDefense.module.Dynamiccheck.event.UpdataHiddenTroubleViewEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 巡检任务添加隐患
 */
public class InspectionCheckFragment extends AnQuanBaseFragment {
    /**
     * Swipeable list of the entries; each row gets an edit item and a delete item from
     * swipeMenuCreator.
     */
    private SwipeMenuRecyclerView mDynamicChecklist;
    private Button mSubmit;
    private MediumFontTextView mAdd;
    private LinearLayout mSelectLocation;
    private EditText mRemark;
    private TextView mLocationTv;
    /**
     * Given the whole list again through setDynamicCheckAdapter after every add, replace or
     * delete.
     */
    private DynamicCheckAdapter adapter;
    /**
     * Task number, area name and area number from the arguments; passed unchanged to
     * AddInspectionCheckActivity on both add and edit.
     */
    private String inspectionTaskSn;
    private String riskAreaName;
    private String riskAreaSn;
    /**
     * Backing list shared by the adapter, the swipe-menu handler, the event handler and the submit
     * request; row positions from the swipe menu index straight into it.
     */
    private List<DynamicCheckHiddenTroubleBean> dynamicCheckHiddenTroubleBeanList;

    /**
     * 任务id、风险区域名称、风险区域编号
     */
    public static InspectionCheckFragment newInstance(String inspectionTaskSn,String riskAreaName,String riskAreaSn) {
        // These keys are the ones initViews reads back; a null argument is stored and later read
        // back as null.
        Bundle bundle = new Bundle();
        bundle.putString("inspectionTaskSn", inspectionTaskSn);
        bundle.putString("riskAreaName", riskAreaName);
        bundle.putString("riskAreaSn", riskAreaSn);
        InspectionCheckFragment fragment = new InspectionCheckFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "添加隐患");
        mDynamicChecklist=(SwipeMenuRecyclerView) view.findViewById(R.id.dynamicChecklist);
        mSubmit=(Button) view.findViewById(R.id.submit);
        mAdd=(MediumFontTextView) view.findViewById(R.id.add);
        mSelectLocation=(LinearLayout) view.findViewById(R.id.selectLocation);
        mRemark=(EditText) view.findViewById(R.id.remark);
        mLocationTv=(TextView) view.findViewById(R.id.selectLocation_tv);
        // Without arguments the three fields stay null and are forwarded as null to the add
        // screen.
        if (getArguments() != null){
            inspectionTaskSn =getArguments().getString("inspectionTaskSn");
            riskAreaName =getArguments().getString("riskAreaName");
            riskAreaSn =getArguments().getString("riskAreaSn");
        }
    }

    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDynamicChecklist.setLayoutManager(layoutManager);
        adapter = new DynamicCheckAdapter(getActivity());
        // The swipe menu creator and click listener are set before the adapter is attached.
        setSideslipMenu();
        mDynamicChecklist.setAdapter(adapter);
        dynamicCheckHiddenTroubleBeanList=new ArrayList<DynamicCheckHiddenTroubleBean>();
        // The list was just created, so this always holds and the submit button starts disabled
        // until the first entry arrives.
        if (dynamicCheckHiddenTroubleBeanList.size() <= 0) {
            mSubmit.setEnabled(false);
            mSubmit.setBackgroundResource(R.drawable.shape_dfdfdf_bg);
        }
        // 添加
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes on only when ClickUtil.isFastClick() returns true; every click handler in
                // this class uses the same guard.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("inspectionTaskSn", inspectionTaskSn);
                bundle.putString("riskAreaName", riskAreaName);
                bundle.putString("riskAreaSn", riskAreaSn);
                // The new entry is not returned here; it arrives later through
                // onUpdataHiddenTroubleViewEvent.
                jumpActivity(AddInspectionCheckActivity.class, bundle, false);
            }
        });
        // 提交
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                addHiddentrouble();
            }
        });
        // 选择点位编号
        mSelectLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                showDialog();
            }
        });
    }

    private void showDialog() {
        // A new dialog is built for each click; its listener stores the picked name as the visible
        // text and the id as the tag of mLocationTv.
        LocationDialog locationDialog = new LocationDialog();
        locationDialog.setDialogListener(new LocationDialog.DialogListener() {
            @Override
            public void onOkButtonClick(Dialog dlg, String picketId,String picketName) {
                mLocationTv.setText(picketName);
                // The id is kept in the tag because submit reads the tag, not the text, whenever
                // the text is non-empty.
                mLocationTv.setTag(picketId);
            }
        });
        locationDialog.show(getFragmentManager(), "dialog");
    }

    private void setSideslipMenu() {
        mDynamicChecklist.setSwipeMenuCreator(swipeMenuCreator);
        mDynamicChecklist.setSwipeMenuItemClickListener(mMenuItemClickListener);
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Added first, so it is menu position 0, which mMenuItemClickListener treats as edit;
            // the width is 77dp converted to pixels.
            SwipeMenuItem editItem = new SwipeMenuItem(getActivity()) // 创建menu
                    .setBackground(getResources().getDrawable(R.drawable.shape_ffb25c_bg))
                    .setText("编辑")
                    .setTextColor(Color.WHITE)
                    .setTextSize(15)
                    .setWidth(DataUtils.dp2px(getActivity(), 77))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(editItem); // 添加menu到右侧。
            // Added second, so it is menu position 1, which is handled as delete.
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()) // 创建menu
                    .setBackground(getResources().getDrawable(R.drawable.shape_f42c2c_bg))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(15)
                    .setWidth(DataUtils.dp2px(getActivity(), 77))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem); // 添加menu到右侧。
        }
    };
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            if (!ClickUtil.isFastClick()) {
                return;
            }
            // getPosition() is the index of the tapped menu item (0 edit, 1 delete), while
            // getAdapterPosition() is the row index into the list.
            menuBridge.closeMenu();
            if (menuBridge.getPosition() == 0) {//编辑
                // The chosen entry is posted for the edit screen, then given its row index so that
                // the entry sent back replaces it instead of being added.
                EventBusUtils.post(new EditHiddenTroubleViewEvent(dynamicCheckHiddenTroubleBeanList.get(menuBridge.getAdapterPosition())));
                dynamicCheckHiddenTroubleBeanList.get(menuBridge.getAdapterPosition()).setIndexEdit(menuBridge.getAdapterPosition());
                Bundle bundle=new Bundle();
                bundle.putString("inspectionTaskSn",inspectionTaskSn);
                bundle.putString("riskAreaName",riskAreaName);
                bundle.putString("riskAreaSn",riskAreaSn);
                jumpActivity( AddInspectionCheckActivity.class, bundle, false);
            } else if (menuBridge.getPosition() == 1) {//删除
                // Removing a row shifts later rows down by one; the adapter gets the whole list
                // again, and the button is disabled once the list is empty.
                dynamicCheckHiddenTroubleBeanList.remove(menuBridge.getAdapterPosition());
                adapter.setDynamicCheckAdapter(dynamicCheckHiddenTroubleBeanList);
                if (dynamicCheckHiddenTroubleBeanList.size()<=0){
                    mSubmit.setEnabled(false);
                    mSubmit.setBackgroundResource(R.drawable.shape_dfdfdf_bg);
                }
            }
        }
    };
    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Sticky, so an event posted before this fragment registers is still delivered when it
     * registers; it runs on the main thread because it changes views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdataHiddenTroubleViewEvent(UpdataHiddenTroubleViewEvent event) {
        // Returns early if the view is not created or the fragment is finishing; the event then
        // stays sticky, because it is removed only below.
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        // Removing the sticky event keeps it from being delivered again at the next registration.
        EventBusUtils.removeEvent(event);

        if (event != null) {
            //1、编辑时先移除原来的项
            if (event.getmSubmitBean().getIndexEdit()!=-1){
                // An index other than -1 marks an edit: the old row is removed and the returned
                // entry is appended, so an edited entry moves to the end. Example: [A, B, C] with
                // B edited at index 1 becomes [A, C], then [A, C, B'].
                dynamicCheckHiddenTroubleBeanList.remove(event.getmSubmitBean().getIndexEdit());
            }
            dynamicCheckHiddenTroubleBeanList.add(event.getmSubmitBean());
            adapter.setDynamicCheckAdapter(dynamicCheckHiddenTroubleBeanList);
            // After an append the list is never empty, so this always enables the button and sets
            // its enabled background.
            if (dynamicCheckHiddenTroubleBeanList.size()>0){
                mSubmit.setEnabled(true);
                mSubmit.setBackgroundResource(R.drawable.shape_f59a23_bg);
            }
        }
    }

    /**
     * Changes the given entries in place and returns the same list. Each entry gets the location
     * id (the tag of mLocationTv) as checkSource when a location name is shown, and the remark as
     * comment when one is typed; otherwise those fields keep their old values.
     */
    private List<DynamicCheckHiddenTroubleBean> getDynamicCheckHiddenTroubleBeanList(List<DynamicCheckHiddenTroubleBean> list) {
        for (int i=0;i<list.size();i++){
            if (!DataUtils.isEmpty(mLocationTv.getText().toString())){
                list.get(i).setCheckSource(mLocationTv.getTag().toString());
            }
            if (!DataUtils.isEmpty(mRemark.getText().toString())){
                list.get(i).setComment(mRemark.getText().toString());
            }
        }
        return list;
    }

    /**
     * 添加动态巡查
     */
    public void addHiddentrouble() {
        // The body has a single key, "HiddenTrouble", holding the whole list after the location
        // and remark are applied.
        Map<String,Object> param = new HashMap<>();
        param.put("HiddenTrouble",getDynamicCheckHiddenTroubleBeanList(dynamicCheckHiddenTroubleBeanList));
        // The request runs on the IO scheduler and its callbacks on the main thread, since they
        // show toasts and finish the screen.
        HttpLayer.getInstance().getHiddenExamineApi()
                .addDynamicCheck(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        // Skips the toast and finish if the fragment is already finishing.
                        if (isFinish()) {
                            return;
                        }
                        showToast(msg);
                        // On success the server message is shown and the screen is finished.
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String errMessage) {
                        showToast(errMessage);
                        // This error path shows the message and then logs the user out through
                        // LoginTask.ExitLogin.
                        LoginTask.ExitLogin(getActivity());//退出登录
                    }
                }));
    }
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_dynamic_check;
    }
}
