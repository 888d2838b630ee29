/*
 * Builds a local list of hidden-trouble reports and sends it to the server in one batch request.
 * Reports come back from HiddenTroubleReportAddActivity as a sticky
 * HiddenTroubleReportEditToListEvent. Each one is appended, or it replaces the row it was edited
 * from when it carries a position. An edit click stamps that position on the report before posting
 * HiddenTroubleReportListToEditEvent. The adapter's list holds the pending reports, and the submit
 * button state, the empty placeholder and the bottom bar are switched together as that list fills
 * and empties.
 */
package com.zalvivan.doubleDefense.module.hiddentroublereport.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.hiddentroublereport.bean.HiddenTroubleReport;
import com.zalvivan.doubleDefense.module.hiddentroublereport.component.SlideRecyclerView;
import com.zalvivan.doubleDefense.module.hiddentroublereport.event.HiddenTroubleReportEditToListEvent;
import com.zalvivan.doubleDefense.module.hiddentroublereport.event.HiddenTroubleReportListToEditEvent;
import com.zalvivan.doubleDefense.module.hiddentroublereport.presenter.HiddenTroubleReportPresenter;
import com.zalvivan.doubleDefense.module.hiddentroublereport.ui.adapter.HiddenTroubleReportAdapter;
import com.zalvivan.doubleDefense.module.hiddentroublereport.view.HiddenTroubleReportView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HiddenTroubleReportListFragment extends AnQuanMVPFragment<HiddenTroubleReportPresenter>
        implements HiddenTroubleReportView {

    /**
     * Holds the pending reports; it stays null until initViews runs setLinearLayout.
     */
    HiddenTroubleReportAdapter hiddenTroubleReportAdapter;

    private RadioButton nButton;

    /**
     * Only sButton is read: when it is checked, every report is sent with setDataSources(1),
     * otherwise with 0.
     */
    private RadioButton sButton;

    // 提交按钮
    private TextView submitBt;

    // 提交按钮状态，0：禁用 1：可用
    private int submitBtState = 0;

    private TextView addButton;

    private SlideRecyclerView recyclerView;

    private LinearLayout bottomLinerLayout;

    private LinearLayout mEmptyLayout;

    /**
     * State 0 is grey and disabled, state 1 is orange and enabled. A request equal to the current
     * state returns early; otherwise the state is toggled, which for 0 and 1 lands on the
     * requested value. For example, current 0 and request 1 gives an enabled button with
     * shape_f59a23_bg.
     */
    public void changeSubmitBtState(int state) {
        if (state == submitBtState) {
            return;
        }
        if (submitBtState == 0) {
            submitBtState = 1;
            submitBt.setBackground(this.getResources().getDrawable(R.drawable.shape_f59a23_bg));
            submitBt.setEnabled(true);
        } else {
            submitBtState = 0;
            submitBt.setBackground(this.getResources().getDrawable(R.drawable.shape_dfdfdf_bg));
            submitBt.setEnabled(false);
        }
    }

    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static HiddenTroubleReportListFragment newInstance() {
        Bundle args = new Bundle();

        HiddenTroubleReportListFragment fragment = new HiddenTroubleReportListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void updateSearchList(List<HiddenTroubleReport> searchList) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hidden_trouble_report_list;
    }


    @Override
    public void initViews(View vMainView) {
        setTitle(vMainView, "隐患举报");

        recyclerView = (SlideRecyclerView) vMainView.findViewById(R.id.rv_hidden_trouble_report);
        submitBt = vMainView.findViewById(R.id.bt_submit);
        addButton = vMainView.findViewById(R.id.add);
        bottomLinerLayout = vMainView.findViewById(R.id.bottom);
        nButton = vMainView.findViewById(R.id.nm);
        sButton = vMainView.findViewById(R.id.sm);
        mEmptyLayout = vMainView.findViewById(R.id.layout_empty_view);
        // Must follow the recyclerView lookup above, since it installs the layout manager and the
        // adapter on that view.
        setLinearLayout();

    }

    private void setLinearLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        hiddenTroubleReportAdapter = new HiddenTroubleReportAdapter(getActivity());
        hiddenTroubleReportAdapter.setOnItemClickListener(new HiddenTroubleReportAdapter.OnItemClickListener() {
            @Override
            public void onItemEditClick(int position, HiddenTroubleReport hiddenTroubleReport) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // The row index travels with the report, so when the edit screen sends it back,
                // receiveEditToListEvent replaces this row instead of appending a new one.
                hiddenTroubleReport.setPosition(position);
                jumpActivity(HiddenTroubleReportAddActivity.class, false);
                EventBusUtils.post(new HiddenTroubleReportListToEditEvent(hiddenTroubleReport));
            }

            @Override
            public void onItemDeleteClick(int position, HiddenTroubleReport hiddenTroubleReport) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                hiddenTroubleReportAdapter.deleteHiddenTrouble(position);

                // Deleting the last row disables submit and swaps the bottom bar for the empty
                // placeholder.
                if (hiddenTroubleReportAdapter.getList().size() == 0) {
                    changeSubmitBtState(0);
                    // 显示缺省提示图
                    hideView();
                }
            }
        });
        recyclerView.setAdapter(hiddenTroubleReportAdapter);
        recyclerView.requestFocus();
        recyclerView.setFocusable(true);
        recyclerView.setFocusableInTouchMode(true);
    }

    @Override
    public void setListener() {

        submitBt.setOnClickListener(v -> {

            if (!ClickUtil.isFastClick()) {
                return;
            }

            // Refuses to send an empty batch and shows a toast instead.
            if (hiddenTroubleReportAdapter.getItemCount() == 0) {
                showToast("举报内容列表不能为空！");
            } else {
                // isAnonymity is written onto every report before sending, which changes the
                // adapter's own objects rather than copies.
                int isAnonymity = 0;
                if (sButton.isChecked()) {
                    isAnonymity = 1;
                }

                List<HiddenTroubleReport> list = hiddenTroubleReportAdapter.getList();
                for (HiddenTroubleReport hiddenTroubleReport : list) {
                    hiddenTroubleReport.setDataSources(isAnonymity);
                }
                // The request body is built from a map whose single key, hiddenTroubleReports,
                // holds the whole list. The call runs on the io scheduler, and its callbacks run
                // on the main thread so they can touch views.
                Map<String, Object> map = new HashMap();
                map.put("hiddenTroubleReports", list);
                HttpLayer.getInstance().getHiddenTroubleReportApi()
                        .batchAdd(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                            @Override
                            public void onSucccess(String data, String msg) {
                                // 清空数据
                                hiddenTroubleReportAdapter.clear();
                                // 显示缺省提示图
                                hideView();
                                // Resets the button to match the list that was just emptied.
                                changeSubmitBtState(0);
                                showToast("提交成功!");
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                showToast(msg);
                            }

                            @Override
                            public void onNextError(int code, String msg) {
                                // Unlike onFailed, this error path also ends the login session.
                                showToast(msg);
                                LoginTask.ExitLogin(getActivity());
                            }

                        }));
            }


        });

        // Opens the add screen with no report attached; the result arrives in
        // receiveEditToListEvent, and a report without a position is appended.
        addButton.setOnClickListener(v -> {
            if (!ClickUtil.isFastClick()) {
                return;
            }
            jumpActivity(HiddenTroubleReportAddActivity.class, false);
        });
    }

    /**
     * The subscription is sticky, so a report posted while this fragment is not registered is
     * still delivered when it registers. The event is ignored until the fragment is created and
     * while it is finishing. Otherwise it is removed first so it is not delivered again, the row
     * is added or replaced, any open swipe menu is closed, and submit is enabled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEditToListEvent(HiddenTroubleReportEditToListEvent event) {
        if (!isCreate()) return;

        if (isFinish()) return;

        if (event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);

        if (event != null) {

            HiddenTroubleReport hiddenTroubleReport = event.getHiddenTroubleReport();
            // 显示数据，隐藏缺省提示图
            openView();
            // A null position means a new report; a value was stamped by onItemEditClick.
            if (hiddenTroubleReport.getPosition() == null) {
                hiddenTroubleReportAdapter.addHiddenTroubleReport(hiddenTroubleReport);
            } else {
                hiddenTroubleReportAdapter.replaceHiddenTroubleReport(hiddenTroubleReport);
            }
            this.recyclerView.closeMenu();
            changeSubmitBtState(1);
        }

    }
    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }

    @Override
    public HiddenTroubleReportPresenter createPresenter() {
        return new HiddenTroubleReportPresenter(this);
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Shows the empty placeholder and hides the bottom bar that holds submit; it is called
     * whenever the list becomes empty.
     */
    final void hideView() {
        this.mEmptyLayout.setVisibility(View.VISIBLE);
        this.bottomLinerLayout.setVisibility(View.GONE);
    }

    /**
     * Reverses hideView only while the placeholder is showing, so repeated adds leave the
     * visibility alone.
     */
    private void openView(){
        if(this.mEmptyLayout.getVisibility()== View.VISIBLE) {
            this.mEmptyLayout.setVisibility(View.GONE);
            this.bottomLinerLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The presenter's failure callback ends the login session and shows no toast.
     */
    @Override
    public void onFailed(String msg) {
        LoginTask.ExitLogin(getActivity());
    }
}
