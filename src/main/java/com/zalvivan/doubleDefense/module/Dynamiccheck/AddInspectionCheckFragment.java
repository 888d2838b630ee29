/*
 * Builds the form for adding or editing one hidden-trouble entry of an inspection task, and hands
 * the finished DynamicCheckHiddenTroubleBean back through EventBus. The task and the risk area
 * arrive as arguments from newInstance. An entry to edit arrives as a sticky
 * EditHiddenTroubleViewEvent, and initData restores the form only if that bean is already set when
 * it runs; otherwise it starts a new bean. Location and supervisor are picked in
 * LocationListActivity and ChooseDirectorActivity, and the choices come back as sticky
 * LocationEvent and UserReportEvent. The complete button checks the fields, copies them into the
 * bean, posts UpdataHiddenTroubleViewEvent and closes the screen.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

/**
 * @description: 新增隐患
 */
public class AddInspectionCheckFragment extends HiddenPhotoFragment {
    private EditText mOutOfControlPerformance;
    private EditText mDescriptionOfHiddenDangers;
    private GridViewForScrollView mPicture;
    private Button mComplete;
    private TextView mSupervisor;
    private TextView mSelectLocation;
    private String mUserSn;
    private String mUserName;
    private TextView mRiskSelectLocation;
    private PopupWindow mOptionsPopupWindow;
    /**
     * Starts as an empty string rather than null, so the location and complete checks see no area
     * until initViews, the edit event or a popup pick sets it.
     */
    private String riskAreaSn="";
    private String riskAreaName;
    private View mRiskAreaArrow;
    private String inspectionTaskSn;
    private HiddenPhotoAdapter mUploadPhotoAdapter;
    /**
     * Holds copies of an edited entry's attachments, added once in initData; the local list with
     * the same name there shadows this field, hence the explicit this.
     */
    private List<DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean> attachmentBeanList = new ArrayList<>();
    /**
     * Holds the bean being edited, or a new one created in initData. The complete button writes
     * every form value into this same object before posting it.
     */
    private DynamicCheckHiddenTroubleBean mDynamicCheckHiddenTroubleBean;
    /**
     * These three argument keys must match the keys initViews reads back.
     */
    public static AddInspectionCheckFragment newInstance(String inspectionTaskSn,String riskAreaName,String riskAreaSn) {
        Bundle bundle = new Bundle();
        bundle.putString("inspectionTaskSn",inspectionTaskSn);
        bundle.putString("riskAreaName",riskAreaName);
        bundle.putString("riskAreaSn",riskAreaSn);
        AddInspectionCheckFragment instance = new AddInspectionCheckFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "添加隐患");
        mSelectLocation = view.findViewById(R.id.selectLocation);
        mRiskSelectLocation  = view.findViewById(R.id.riskLocation);
        mRiskAreaArrow = view.findViewById(R.id.risk_area_arrow);
        mOutOfControlPerformance = view.findViewById(R.id.outOfControlPerformance);
        mDescriptionOfHiddenDangers = view.findViewById(R.id.descriptionOfHiddenDangers);
        mPicture = view.findViewById(R.id.picture);
        mComplete = view.findViewById(R.id.complete);
        mSupervisor = view.findViewById(R.id.supervisor);
        // Without arguments the three fields keep their defaults: riskAreaSn stays the empty
        // string and the other two stay null.
        if(getArguments()!=null){
            inspectionTaskSn =getArguments().getString("inspectionTaskSn");
            riskAreaName = getArguments().getString("riskAreaName");
            riskAreaSn = getArguments().getString("riskAreaSn");
        }
        mRiskAreaArrow.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The risk area shown comes from the arguments first, with the area number kept as the
        // view's tag. When an edited bean is present, its own area name and number replace them
        // further down.
        mRiskSelectLocation.setText(riskAreaName);
        mRiskSelectLocation.setTag(riskAreaSn);
        // Both requests run asynchronously and call back on the main thread after initData
        // returns. So a single director returned by getUserList replaces the supervisor restored
        // from an edited bean.
        queryRiskLocations();
        getUserList();
        mSelectLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler goes on only when ClickUtil.isFastClick returns true; otherwise the
                // tap is dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Locations are listed per risk area, so the area number is required and passed on
                // to LocationListActivity; the chosen location comes back through onLocationEvent.
                if(TextUtil.isEmpty(riskAreaSn)){
                    showToast("请选择厂区");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("riskAreaSn",riskAreaSn);
                jumpActivity(LocationListActivity.class,bundle,false);
            }
        });
        mSupervisor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // The chosen director comes back as a UserReportEvent, handled by
                // onUserReportEvent.
                jumpActivity(ChooseDirectorActivity.class, false);
            }
        });
        mUploadPhotoAdapter = createUploadPhotoAdapter();
        mPicture.setAdapter(mUploadPhotoAdapter);
        mComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick())
                    return;

                // Checks run in this order and stop at the first missing value: supervisor name,
                // risk area number, location text, description. The out-of-control text may stay
                // empty.
                if(TextUtil.isEmpty(mUserName)){
                    showToast("请选择主管");
                    return;
                }
                if(TextUtil.isEmpty(riskAreaSn)){
                    showToast("请选择厂区");
                    return;
                }if(TextUtil.isEmpty(mSelectLocation.getText().toString())){
                    showToast("请选择隐患地点");
                    return;
                }
                if(TextUtil.isEmpty(mDescriptionOfHiddenDangers.getText().toString())){
                    showToast("请输入隐患描述");
                    return;
                }
                // Attachments are rebuilt from the grid, which holds an edited entry's restored
                // photos and the new uploads. An empty grid leaves the bean's attachments as they are.
                if(buildUploadSuccessPhotoUrlList().size()>0){
                    mDynamicCheckHiddenTroubleBean.setHiddenTroubleAttachment(getList());
                }
                mDynamicCheckHiddenTroubleBean.setHiddenTroubleDescribe(mDescriptionOfHiddenDangers.getText().toString());
                mDynamicCheckHiddenTroubleBean.setOutOfControlPerformance(mOutOfControlPerformance.getText().toString());
                // The tag is the location number set by onLocationEvent or restored from an edited
                // bean; picking another risk area in the popup resets it to an empty string.
                mDynamicCheckHiddenTroubleBean.setHiddenTroubleLocationSn(mSelectLocation.getTag().toString());
                mDynamicCheckHiddenTroubleBean.setHiddenTroubleLocationName(mSelectLocation.getText().toString());
                mDynamicCheckHiddenTroubleBean.setRiskAreaName(mRiskSelectLocation.getText().toString());
                mDynamicCheckHiddenTroubleBean.setRiskAreaSn(riskAreaSn);
                // The data source is the same fixed value for every entry built here.
                mDynamicCheckHiddenTroubleBean.setDataSources(4);
                mDynamicCheckHiddenTroubleBean.setUserName(mUserName);
                mDynamicCheckHiddenTroubleBean.setChargeUser(mUserSn);
                mDynamicCheckHiddenTroubleBean.setInspectionTaskSn(inspectionTaskSn);
                // The same bean object is posted for both new and edited entries, and the screen
                // closes right after.
                EventBusUtils.post(new UpdataHiddenTroubleViewEvent(mDynamicCheckHiddenTroubleBean));
                finish();
            }
        });

        // Edit mode: the bean was set by onEditHiddenTroubleViewEvent before initData ran, so its
        // text fields, supervisor and photos are copied into the form.
        if(mDynamicCheckHiddenTroubleBean!=null){
            mSelectLocation.setText(mDynamicCheckHiddenTroubleBean.getHiddenTroubleLocationName());
            mSelectLocation.setTag(mDynamicCheckHiddenTroubleBean.getHiddenTroubleLocationSn());
            mRiskSelectLocation.setText(mDynamicCheckHiddenTroubleBean.getRiskAreaName());
            mRiskSelectLocation.setTag(mDynamicCheckHiddenTroubleBean.getRiskAreaSn());
            mOutOfControlPerformance.setText(mDynamicCheckHiddenTroubleBean.getOutOfControlPerformance());
            mDescriptionOfHiddenDangers.setText(mDynamicCheckHiddenTroubleBean.getHiddenTroubleDescribe());
            mSupervisor.setText(mDynamicCheckHiddenTroubleBean.getUserName());
            mUserName = mDynamicCheckHiddenTroubleBean.getUserName();
            mUserSn = mDynamicCheckHiddenTroubleBean.getChargeUser();
            // Each stored attachment becomes an UploadPhoto, with its url as the local path and
            // its name as the storage path. This is the reverse of getList, so an unchanged entry
            // keeps the same attachments when completed.
            List<UploadPhoto> photos = new ArrayList<UploadPhoto>();
            if(mDynamicCheckHiddenTroubleBean.getHiddenTroubleAttachment()!=null){
                List<DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean> attachmentBeanList = mDynamicCheckHiddenTroubleBean.getHiddenTroubleAttachment();
                for (int i = 0;i<attachmentBeanList.size();i++){
                    UploadPhoto photo = new UploadPhoto();
                    photo.setLocalUrl(attachmentBeanList.get(i).getUrl());
                    photo.setCosPath(attachmentBeanList.get(i).getName());
                    photos.add(photo);
                }
                // Restored photos go into the grid, which shows and sends getLocalUrl.
                if (mUploadPhotoAdapter != null) {
                    updatePhotoAdapter(photos);
                }
                this.attachmentBeanList.addAll(attachmentBeanList);
            }
        }else{
            // New entry: an empty bean that the complete button fills.
            mDynamicCheckHiddenTroubleBean = new DynamicCheckHiddenTroubleBean();
        }

    }

    /**
     * Maps each photo from buildUploadSuccessPhotoUrlList to an attachment, using getLocalUrl as
     * url and getCosPath as name. The list is fetched again for the size check and for both
     * getters on each pass, so count and order follow what that method returns. For example, two
     * photos in the grid give two attachments in the same order.
     */
    private List<DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean> getList() {
        List<DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean> attachmentBeanList = new ArrayList<DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean>();
        for (int i = 0;i<buildUploadSuccessPhotoUrlList().size();i++){
            DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean attachmentBean = new DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean();
            attachmentBean.setUrl(buildUploadSuccessPhotoUrlList().get(i).getLocalUrl());
            attachmentBean.setName(buildUploadSuccessPhotoUrlList().get(i).getCosPath());
            attachmentBeanList.add(attachmentBean);
        }
        return  attachmentBeanList;
    }


    /**
     * Asks for the directors of the logged-in user's department, using the stored auth token.
     */
    private void getUserList() {
        HttpLayer.getInstance().getHiddenExamineApi().getDirectorList(BaseApplication.getInstance().getAuthToken(), BaseApplication.getInstance().getDepartmentSN())
                .subscribeOn(Schedulers.io()) //发送请求任务运行在IO线程
                .observeOn(AndroidSchedulers.mainThread()) //结果回调显示在主线程,可以更新UI
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<UserReportBean>>() {
                    @Override
                    public void onSucccess(List<UserReportBean> result, String message) {
                        if (isFinshed()) return;
                        // 对于主管先暂时按照这样的逻辑：如果listSize返回1，数据回显一行；如果返回数据大于1或者小于1则为空
                        if(result.size()==1){
                            mUserName = result.get(0).getUserName();
                            mUserSn = result.get(0).getUserSn();
                            mSupervisor.setText(mUserName);
                            mSupervisor.setEnabled(false);
                        }
                     }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isFinshed()) return;
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // On this error path the host activity is passed to LoginTask.ExitLogin.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Builds the risk-area picker popup from the fetched list; a null list leaves the adapter
     * without data. Choosing an item switches riskAreaSn and the area view, then dismisses the
     * popup.
     */
    private void initPopWindow(List<RiskListModel> modelList) {
        mOptionsPopupWindow = new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.risk_spiner_window_layout, null);
        mOptionsPopupWindow.setContentView(view);
        mOptionsPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mOptionsPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, together with the focusable and outside-touchable settings,
        // lets a tap outside the popup close it.
        mOptionsPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mOptionsPopupWindow.setAnimationStyle(R.style.pop_add);
        mOptionsPopupWindow.setFocusable(true);
        mOptionsPopupWindow.setTouchable(true);
        mOptionsPopupWindow.setOutsideTouchable(true);
        mOptionsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        RiskAdapter adapter = new RiskAdapter();
        if (modelList != null)
            adapter.setData(modelList);
        RecyclerView recyclerView = mOptionsPopupWindow.getContentView().findViewById(R.id.riskList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListen(new RiskAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, RiskListModel model) {
                // The old location belongs to the previous area, so its text and tag are cleared
                // and a location must be picked again before completion passes.
                mSelectLocation.setText("");
                mSelectLocation.setTag("");
                riskAreaSn = model.getRiskAreaSn();
                mRiskSelectLocation.setText(model.getRiskAreaName());
                mRiskSelectLocation.setTag(riskAreaSn);
                mOptionsPopupWindow.dismiss();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_add_hidden_danger;
    }

    @Override
    public void registerEventBus(){
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus(){
        EventBusUtils.unregisterEventBus(this);
    }


    /**
     * Because the subscription is sticky, a location picked while this fragment is not registered
     * is still delivered when it registers. The event is removed once handled, so the same pick is
     * not applied twice.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        if (!isCreate() || isFinish())
            return;
        if(event==null)
            return;

        EventBusUtils.removeEvent(event);
        if(event!=null){
            mSelectLocation.setText(event.getLocationName());
            mSelectLocation.setTag(event.getLocationSn());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEditHiddenTroubleViewEvent(EditHiddenTroubleViewEvent event) {
        if (!isCreate() || isFinish())
            return;
        if(event==null)
            return;
        EventBusUtils.removeEvent(event);
        if(event!=null){
            // The area number is taken from the bean now, so the location check and
            // LocationListActivity already use it before initData restores the rest.
            mDynamicCheckHiddenTroubleBean = event.getmSubmitBean();
            riskAreaSn = mDynamicCheckHiddenTroubleBean.getRiskAreaSn();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserReportEvent(UserReportEvent event) {
        if (!isCreate() || isFinish())
            return;
        if(event==null)
            return;
        EventBusUtils.removeEvent(event);
        // Replaces any supervisor set earlier, including one filled in automatically by
        // getUserList.
        mUserName = event.getmUserName();
        mUserSn = event.getmUserSn();
        mSupervisor.setText(mUserName);
    }

    /**
     * Fetches the risk areas, sending the paging and status values below as the request body built
     * by HttpLayer.createRequestBody. Both success and failure build the popup; after a failure it
     * has no items.
     */
    public void queryRiskLocations() {
        // 16 is only the map's initial capacity.
        Map<String, Object> paramsMap = new HashMap<>(16);
        paramsMap.put("current", 1);
        paramsMap.put( "size", -1);
        paramsMap.put("status", "2");
        HttpLayer.getInstance().getLoginApi().getRiskLocation(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(paramsMap))
                .subscribeOn(Schedulers.io()) //发送请求任务运行在IO线程
                .observeOn(AndroidSchedulers.mainThread()) //结果回调显示在主线程,可以更新UI
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<RiskListModel>>() {
                    @Override
                    public void onSucccess(int pages, List<RiskListModel> result, String message) {
                        if (isFinshed()) return;
                        initPopWindow(result);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isFinshed()) return;
                        initPopWindow(null);
                    }

                    @Override
                    public void onNextError(int code, String msg) {

                    }

                }));
    }
}
