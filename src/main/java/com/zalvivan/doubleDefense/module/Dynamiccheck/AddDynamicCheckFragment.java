/*
 * Fills in one hazard entry for a dynamic check, either new or preloaded for editing, and hands it
 * back through the event bus instead of saving it to a server. initData starts two requests: one
 * loads risk areas into a bottom popup, and one loads supervisors, filling the supervisor in when
 * only one comes back. Location and supervisor pickers report their choices as sticky events,
 * which are consumed once. On completion the form is validated, copied into the bean, posted as
 * UpdataHiddenTroubleViewEvent, and the screen closes.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.DynamicCheckHiddenTroubleBean;
import com.zalvivan.doubleDefense.module.Dynamiccheck.event.EditHiddenTroubleViewEvent;
import com.zalvivan.doubleDefense.module.Dynamiccheck.event.UpdataHiddenTroubleViewEvent;
import com.zalvivan.doubleDefense.module.location.event.LocationEvent;
import com.zalvivan.doubleDefense.module.location.model.RiskListModel;
import com.zalvivan.doubleDefense.module.location.ui.LocationListActivity;
import com.zalvivan.doubleDefense.module.location.ui.adapter.RiskAdapter;
import com.zalvivan.doubleDefense.persontools.event.UserReportEvent;
import com.zalvivan.doubleDefense.persontools.model.UserReportBean;
import com.zalvivan.doubleDefense.upload.adapter.HiddenPhotoAdapter;
import com.zalvivan.doubleDefense.upload.bean.UploadPhoto;
import com.zalvivan.doubleDefense.upload.ui.HiddenPhotoFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//动态检查添加隐患页面
public class AddDynamicCheckFragment extends HiddenPhotoFragment {
    private TextView mSelectLocation;
    private TextView mRiskSelectLocation;
    private EditText mOutOfControlPerformance;
    private EditText mDescriptionOfHiddenDangers;
    private GridViewForScrollView mPicture;
    private Button mComplete;
    /**
     * Stays null until the risk-area query answers, whether it succeeds or fails; until then, taps
     * on the area field do nothing.
     */
    private PopupWindow mOptionsPopupWindow;
    /**
     * An empty value means no area is chosen, which blocks both the location picker and
     * submission. It is set by the popup choice or by the edit event.
     */
    private String riskAreaSn = "";
    private TextView mSupervisor;
    /**
     * The supervisor key and name can come from the edit bean, from a single-result supervisor
     * list, or from a UserReportEvent. Submission only checks the name.
     */
    private String mUserSn;
    private String mUserName;
    /**
     * Null until the edit event supplies one; initData otherwise creates an empty bean.
     */
    private DynamicCheckHiddenTroubleBean mDynamicCheckHiddenTroubleBean; //隐患编辑时候的实体
    private HiddenPhotoAdapter mUploadPhotoAdapter;
    private List<DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean> attachmentBeanList = new ArrayList<>();

    /**
     * Takes no arguments; edit data arrives later as a sticky event, not through the bundle.
     */
    public static AddDynamicCheckFragment newInstance() {

        Bundle args = new Bundle();

        AddDynamicCheckFragment fragment = new AddDynamicCheckFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only looks up the views; listeners and data loading are set up in initData.
     */
    @Override
    public void initViews(View view) {
        setTitle(view, "添加隐患");
        mSelectLocation = view.findViewById(R.id.selectLocation);
        mRiskSelectLocation = view.findViewById(R.id.riskLocation);
        mOutOfControlPerformance = view.findViewById(R.id.outOfControlPerformance);
        mDescriptionOfHiddenDangers = view.findViewById(R.id.descriptionOfHiddenDangers);
        mPicture = view.findViewById(R.id.picture);
        mComplete = view.findViewById(R.id.complete);
        mSupervisor = view.findViewById(R.id.supervisor);
    }

    @Override
    public void initData() {
        // Both requests run asynchronously and report on the main thread after the listeners below
        // are attached.
        queryRiskLocations();// 查询风险区
        getUserList();

        mSelectLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes ahead only when ClickUtil.isFastClick() returns true; otherwise
                // it is dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Locations are listed per risk area, so an area must be chosen first; the chosen
                // location returns through onLocationEvent.
                if (TextUtil.isEmpty(riskAreaSn)) {
                    showToast("请选择厂区");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("riskAreaSn", riskAreaSn);
                jumpActivity(LocationListActivity.class, bundle, false);
            }
        });

        mSupervisor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // The chooser returns its choice through onUserReportEvent.
                jumpActivity(ChooseDirectorActivity.class, false);
            }
        });

        mRiskSelectLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // 风险区列表尚未加载完成
                if (mOptionsPopupWindow == null) {
                    return;
                }
                // The popup is anchored to the location field's window and slides in at the
                // bottom.
                mOptionsPopupWindow.showAtLocation(mSelectLocation, Gravity.BOTTOM, 0, 0);
            }
        });

        // The adapter comes from the HiddenPhotoAdapter base class, which also tracks which photos
        // finished uploading.
        mUploadPhotoAdapter = createUploadPhotoAdapter();
        mPicture.setAdapter(mUploadPhotoAdapter);

        mComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Checks run in this order: supervisor, area, location, description. The first
                // failure shows a toast and stops. The out-of-control performance field is
                // optional.
                if (TextUtil.isEmpty(mUserName)) {
                    showToast("请选择主管");
                    return;
                }
                if (TextUtil.isEmpty(riskAreaSn)) {
                    showToast("请选择厂区");
                    return;
                }
                if (TextUtil.isEmpty(mSelectLocation.getText().toString())) {
                    showToast("请选择隐患地点");
                    return;
                }
                if (TextUtil.isEmpty(mDescriptionOfHiddenDangers.getText().toString())) {
                    showToast("请输入隐患描述");
                    return;
                }
                // Attachments are replaced only when at least one photo finished uploading;
                // otherwise the bean keeps whatever attachment list it already had.
                if (buildUploadSuccessPhotoUrlList().size() > 0) {
                    mDynamicCheckHiddenTroubleBean.setHiddenTroubleAttachment(getList());
                    Log.d("测试图片", "长度==" + getList().size());
                }
                mDynamicCheckHiddenTroubleBean.setHiddenTroubleDescribe(mDescriptionOfHiddenDangers.getText().toString());
                mDynamicCheckHiddenTroubleBean.setOutOfControlPerformance(mOutOfControlPerformance.getText().toString());
                // The location key is read from the tag, which onLocationEvent or the edit prefill
                // sets together with the text checked above.
                mDynamicCheckHiddenTroubleBean.setHiddenTroubleLocationSn(mSelectLocation.getTag().toString());
                mDynamicCheckHiddenTroubleBean.setHiddenTroubleLocationName(mSelectLocation.getText().toString());
                mDynamicCheckHiddenTroubleBean.setRiskAreaName(mRiskSelectLocation.getText().toString());
                mDynamicCheckHiddenTroubleBean.setRiskAreaSn(riskAreaSn);
                mDynamicCheckHiddenTroubleBean.setUserName(mUserName);
                mDynamicCheckHiddenTroubleBean.setChargeUser(mUserSn);
                mDynamicCheckHiddenTroubleBean.setDataSources(3);
                // The result goes back to whoever listens for this event; nothing is sent to the
                // server here.
                EventBusUtils.post(new UpdataHiddenTroubleViewEvent(mDynamicCheckHiddenTroubleBean));
                finish();
            }
        });

        // Prefill happens only if onEditHiddenTroubleViewEvent already stored a bean; otherwise a
        // new empty bean is created for a fresh entry.
        if (mDynamicCheckHiddenTroubleBean != null) {
            mSelectLocation.setText(mDynamicCheckHiddenTroubleBean.getHiddenTroubleLocationName());
            mSelectLocation.setTag(mDynamicCheckHiddenTroubleBean.getHiddenTroubleLocationSn());
            mRiskSelectLocation.setText(mDynamicCheckHiddenTroubleBean.getRiskAreaName());
            mRiskSelectLocation.setTag(mDynamicCheckHiddenTroubleBean.getRiskAreaSn());
            mOutOfControlPerformance.setText(mDynamicCheckHiddenTroubleBean.getOutOfControlPerformance());
            mDescriptionOfHiddenDangers.setText(mDynamicCheckHiddenTroubleBean.getHiddenTroubleDescribe());
            mSupervisor.setText(mDynamicCheckHiddenTroubleBean.getUserName());
            mUserName = mDynamicCheckHiddenTroubleBean.getUserName();
            mUserSn = mDynamicCheckHiddenTroubleBean.getChargeUser();
            // Each attachment's url becomes the photo's local URL and its name becomes the cos
            // path; getList applies the reverse mapping on submit.
            List<UploadPhoto> list = new ArrayList<>();
            if (mDynamicCheckHiddenTroubleBean.getHiddenTroubleAttachment() != null) {
                List<DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean> hiddenTroubleAttachment = mDynamicCheckHiddenTroubleBean.getHiddenTroubleAttachment();
                for (int i = 0; i < hiddenTroubleAttachment.size(); i++) {
                    UploadPhoto bean = new UploadPhoto();
                    bean.setLocalUrl(hiddenTroubleAttachment.get(i).getUrl());
                    bean.setCosPath(hiddenTroubleAttachment.get(i).getName());
                    list.add(bean);
                }
                if (mUploadPhotoAdapter != null) {
                    updatePhotoAdapter(list);
                }
                // attachmentBeanList gets all existing attachments from the edit bean when the
                // form is prefilled.
                attachmentBeanList.addAll(hiddenTroubleAttachment);
            }
        } else {
            mDynamicCheckHiddenTroubleBean = new DynamicCheckHiddenTroubleBean();
        }
    }

    /**
     * Builds one attachment bean per successfully uploaded photo, mapping the local URL to url and
     * the cos path to name. For example, two uploaded photos give a two-item list.
     */
    private List<DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean> getList() { //已上传的图片
        List<DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean> list = new ArrayList<>();
        for (int i = 0; i < buildUploadSuccessPhotoUrlList().size(); i++) {
            DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean bean = new DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean();
            bean.setUrl(buildUploadSuccessPhotoUrlList().get(i).getLocalUrl());
            bean.setName(buildUploadSuccessPhotoUrlList().get(i).getCosPath());
            list.add(bean);
        }
        return list;
    }


    /**
     * Loads the supervisors for the user's department. Only an exact count of one auto-selects
     * that person and disables the field; zero or several results leave the choice to the chooser
     * screen.
     */
    private void getUserList() {
        HttpLayer.getInstance()
                .getHiddenExamineApi()
                .getDirectorList(BaseApplication.getInstance().getAuthToken(), BaseApplication.getInstance().getDepartmentSN())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<UserReportBean>>() {

                    @Override
                    public void onSucccess(List<UserReportBean> data, String message) {
                        // The response can arrive after the screen has closed, so views are not
                        // touched then.
                        if (isFinshed()) {
                            return;
                        }
                        if (data.size() == 1) {
                            mUserName = (data.get(0).getUserName());
                            mUserSn = (data.get(0).getUserSn());
                            mSupervisor.setText(mUserName);
                            mSupervisor.setEnabled(false);
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorMessage) {
                        if (isFinshed()) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int code, String errorMessage) {
                        // This path ends the login session through LoginTask.ExitLogin.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Builds the risk-area popup from the query result. A null list still yields a popup whose
     * adapter gets no data.
     */
    private void initPopWindow(List<RiskListModel> models) {
        mOptionsPopupWindow = new PopupWindow(getActivity());
        View popupWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.risk_spiner_window_layout, null);

        //设置View
        mOptionsPopupWindow.setContentView(popupWindowView);

        //设置宽度
        mOptionsPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置高度
        mOptionsPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置弹出窗体可点击
        mOptionsPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mOptionsPopupWindow.setAnimationStyle(R.style.pop_add);
        // Focusable and outside-touchable together with the background drawable let a tap outside
        // the popup dismiss it.
        mOptionsPopupWindow.setFocusable(true);
        mOptionsPopupWindow.setTouchable(true);
        mOptionsPopupWindow.setOutsideTouchable(true);
        mOptionsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        final RiskAdapter riskAdapter = new RiskAdapter();
        // Null comes from the failure path, so the adapter is left without data.
        if(models!=null){
            riskAdapter.setData(models);
        }
        RecyclerView riskLsit = mOptionsPopupWindow.getContentView().findViewById(R.id.riskList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        riskLsit.setLayoutManager(layoutManager);
        riskLsit.setAdapter(riskAdapter);
        riskAdapter.setOnItemClickListen(new RiskAdapter.OnItemClickListen() {
            // Changing the area clears the chosen location and its key, because locations belong
            // to one area and must be picked again.
            @Override
            public void toDetail(int index, RiskListModel item) {
                //清空安全地点的名字和主键
                mSelectLocation.setText("");
                mSelectLocation.setTag("");
                riskAreaSn = item.getRiskAreaSn();
                mRiskSelectLocation.setText(item.getRiskAreaName());
                mRiskSelectLocation.setTag(riskAreaSn);
                mOptionsPopupWindow.dismiss();
            }
        });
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
     * Sticky delivery means a choice posted while this screen was behind the location list still
     * arrives on return.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        if (!isCreate() || isFinish()) {
            return;
        }
        if (event == null) {
            return;
        }
        // Removing the sticky event keeps it from being replayed on the next registration.
        EventBusUtils.removeEvent(event);
        if (event != null) {
            mSelectLocation.setText(event.getLocationName());
            mSelectLocation.setTag(event.getLocationSn());
        }
    }

    /**
     * Stores the bean and its area key but updates no views; the fields are filled only if
     * initData runs after this.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEditHiddenTroubleViewEvent(EditHiddenTroubleViewEvent event) {
        if (!isCreate() || isFinish()) {
            return;
        }
        if (event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        if (event != null) {
            mDynamicCheckHiddenTroubleBean = event.getmSubmitBean();
            riskAreaSn = mDynamicCheckHiddenTroubleBean.getRiskAreaSn();
        }
    }

    /**
     * Receives the supervisor picked in ChooseDirectorActivity and overrides any auto-selected
     * one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserReportEvent(UserReportEvent event) {
        if (!isCreate() || isFinish()) {
            return;
        }
        if (event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        mUserName = (event.getmUserName());
        mUserSn = (event.getmUserSn());
        mSupervisor.setText(mUserName);
    }

    /**
     * Requests the risk areas as one paged query with the parameters below. Success or failure
     * both build the popup, but onNextError does nothing, so in that case the popup stays null.
     */
    public void queryRiskLocations() {
        Map<String, Object> param = new HashMap<>(16);
        param.put("current", 1);
        param.put("size", -1);
        param.put("status", "2");
        HttpLayer.getInstance()
                .getLoginApi()
                .getRiskLocation(BaseApplication.getInstance().getAuthToken(),
                        HttpLayer.createRequestBody(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(
                        new RxHttpResult.PageHttpCallback<List<RiskListModel>>() {

                            @Override
                            public void onSucccess(int total, List<RiskListModel> data, String message) {
                                if (isFinshed()) {
                                    return;
                                }
                                initPopWindow(data);
                            }

                            @Override
                            public void onFailed(int code, String errorMessage) {
                                if (isFinshed()) {
                                    return;
                                }
                                initPopWindow(null);
                            }

                            @Override
                            public void onNextError(int code, String errorMessage) {

                            }
                        }));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_add_hidden_danger;
    }
}
