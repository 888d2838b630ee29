/*
 * Collects a new hidden-danger record (supervisor, risk area, location, description,
 * out-of-control performance and uploaded photos) and hands it to EventBus subscribers as an
 * UpdataViewEvent instead of sending it anywhere itself. initData fires two requests. The director
 * list auto-fills the supervisor when exactly one director comes back. The risk area list builds
 * the popup picker. Picking a risk area sets riskAreaSn and clears any chosen location, and the
 * location picker refuses to open until riskAreaSn is set. Location and supervisor choices made on
 * other screens come back through sticky EventBus events that are consumed on arrival.
 */
package com.zalvivan.doubleDefense.module.inspectionTask;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.zalvivan.doubleDefense.module.Dynamiccheck.ChooseDirectorActivity;
import com.zalvivan.doubleDefense.module.inspectionTask.bean.InspectionTaskDetailItemBean;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataViewEvent;
import com.zalvivan.doubleDefense.module.location.event.LocationEvent;
import com.zalvivan.doubleDefense.module.location.model.RiskListModel;
import com.zalvivan.doubleDefense.module.location.ui.LocationListActivity;
import com.zalvivan.doubleDefense.module.location.ui.adapter.RiskAdapter;
import com.zalvivan.doubleDefense.persontools.event.UserReportEvent;
import com.zalvivan.doubleDefense.persontools.model.UserReportBean;
import com.zalvivan.doubleDefense.upload.ui.HiddenPhotoFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddHiddenDangerFragment extends HiddenPhotoFragment {
   private TextView mSelectLocation;
   private EditText mOutOfControlPerformance;
   private EditText mDescriptionOfHiddenDangers;
   private GridViewForScrollView mPicture;
   private Button mComplete;
   private String mTitle;
   private String mscreeningTaskSourceOfDangerSn;
   private List<InspectionTaskDetailItemBean.HiddenTroubleBean.HiddenTroubleAttachmentBean> mAttchmentList;
   /**
    * Rebuilt from scratch on every Complete tap that passes validation.
    */
   private InspectionTaskDetailItemBean.HiddenTroubleBean mSubmitBean;
   private TextView mSupervisor;
   /**
    * Filled either by the single-director auto-fill or by a UserReportEvent; while it is empty,
    * Complete refuses to submit.
    */
   private String mUserName;
   private String mUserSn;
   private TextView mRiskSelectLocation;
   /**
    * Null until a risk area is picked in the popup; it gates the location picker and is passed to
    * LocationListActivity.
    */
   private String riskAreaSn;


   @Override
   public int getLayoutResId() {
      return R.layout.fragment_add_hidden_danger;
   }

   /**
    * The bundle keys here must match the ones read back in initViews.
    */
   public static AddHiddenDangerFragment newInstance(String title, String screeningTaskSourceOfDangerSn) {
      Bundle bundle = new Bundle();
      bundle.putString("title", title);
      bundle.putString("screeningTaskSourceOfDangerSn", screeningTaskSourceOfDangerSn);
      AddHiddenDangerFragment fragment = new AddHiddenDangerFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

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

      // With no arguments both fields stay null, so the out-of-control field starts empty.
      if (getArguments() != null) {
         mTitle = getArguments().getString("title");
         mscreeningTaskSourceOfDangerSn = getArguments().getString("screeningTaskSourceOfDangerSn");
      }
      mAttchmentList = new ArrayList<>();
   }

   @Override
   public void initData() {
      mOutOfControlPerformance.setText(mTitle);
      // Both requests run on the io scheduler and report back on the main thread, in whichever
      // order they finish.
      queryRiskLocations();
      getUserList();
      mSelectLocation.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // A location can only be chosen inside a risk area, so the picker is blocked until a
            // popup item has set riskAreaSn.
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
            if (!ClickUtil.isFastClick()) return;
            jumpActivity(ChooseDirectorActivity.class, false);
         }
      });
      mRiskSelectLocation.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The popup only exists once the risk area list has been loaded
            if (mOptionsPopupWindow == null) {
               return;
            }
            // mSelectLocation only lends its window token here; Gravity.BOTTOM with zero offsets
            // places the popup at the bottom of the window.
            mOptionsPopupWindow.showAtLocation(mSelectLocation, Gravity.BOTTOM, 0, 0);
         }
      });
      mPicture.setAdapter(createUploadPhotoAdapter());
      mComplete.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Checks run in order and stop at the first failure, so a form with nothing filled in
            // shows only the supervisor toast.
            if (TextUtil.isEmpty(mUserName)) {
               showToast("请选择主管");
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
            mSubmitBean = new InspectionTaskDetailItemBean.HiddenTroubleBean();
            // The attachment list is set only when at least one photo uploaded successfully;
            // otherwise the bean's attachment stays unset.
            if (buildUploadSuccessPhotoUrlList().size() > 0)
               mSubmitBean.setHiddenTroubleAttachment(getList());
            mSubmitBean.setHiddenTroubleDescribe(mDescriptionOfHiddenDangers.getText().toString());
            mSubmitBean.setOutOfControlPerformance(mOutOfControlPerformance.getText().toString());
            // Within this class the location text and tag are always set together, and a risk-area
            // change blanks both, so the non-empty text check above keeps the tag in step with the
            // text.
            mSubmitBean.setHiddenTroubleLocationSn(mSelectLocation.getTag().toString());
            mSubmitBean.setHiddenTroubleLocationName(mSelectLocation.getText().toString());
            mSubmitBean.setRiskAreaName(mRiskSelectLocation.getText().toString());
            mSubmitBean.setChargeUser(mUserSn);
            // The record goes out over EventBus together with mscreeningTaskSourceOfDangerSn, and
            // the screen closes immediately after.
            EventBusUtils.post(new UpdataViewEvent(mSubmitBean, mscreeningTaskSourceOfDangerSn));
            finish();
         }
      });
   }

   /**
    * Makes one attachment bean per successfully uploaded photo, in list order, with url taken from
    * getLocalUrl and name from getCosPath. For example, two uploaded photos give a two-element
    * list.
    */
   private List<InspectionTaskDetailItemBean.HiddenTroubleBean.HiddenTroubleAttachmentBean> getList() {
      List<InspectionTaskDetailItemBean.HiddenTroubleBean.HiddenTroubleAttachmentBean> list = new ArrayList<>();
      for (int i = 0; i < buildUploadSuccessPhotoUrlList().size(); i++) {
         InspectionTaskDetailItemBean.HiddenTroubleBean.HiddenTroubleAttachmentBean bean = new InspectionTaskDetailItemBean.HiddenTroubleBean.HiddenTroubleAttachmentBean();
         bean.setUrl(buildUploadSuccessPhotoUrlList().get(i).getLocalUrl());
         bean.setName(buildUploadSuccessPhotoUrlList().get(i).getCosPath());
         list.add(bean);
      }
      return list;
   }

   private void getUserList() {
      HttpLayer.getInstance().getHiddenExamineApi()
               .getDirectorList(BaseApplication.getInstance().getAuthToken(),
                        BaseApplication.getInstance().getDepartmentSN()).subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<UserReportBean>>() {
                           @Override
                           public void onSucccess(List<UserReportBean> data, String msg) {
                              // The response may arrive after the screen has closed, so the views
                              // are left untouched in that case.
                              if (isFinshed()) {
                                 return;
                              }
                              // Exactly one director is selected automatically and the field is
                              // disabled so it cannot be changed. Zero or several directors leave
                              // the choice to ChooseDirectorActivity, whose pick returns as a
                              // UserReportEvent.
                              if (data.size() == 1) {
                                 mUserName = data.get(0).getUserName();
                                 mUserSn = data.get(0).getUserSn();
                                 mSupervisor.setText(mUserName);
                                 mSupervisor.setEnabled(false);
                              }
                           }

                           @Override
                           public void onFailed(int errorCode, String msg) {
                              if (isFinshed()) {
                                 return;
                              }
                           }

                           @Override
                           public void onNextError(int nextError, String msg) {
                              // This error path ends the login session through
                              // LoginTask.ExitLogin.
                              LoginTask.ExitLogin(getActivity());
                           }
                        }));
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
    * Being sticky, an event posted while LocationListActivity was in front is kept and delivered
    * once this fragment registers. removeEvent consumes it so a later registration does not apply
    * the same location again.
    */
   @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
   public void onLocationEvent(LocationEvent model) {
      if (!isCreate() || isFinish())
         return;
      if (model == null) {
         return;
      }
      EventBusUtils.removeEvent(model);
      if (model != null) {
         mSelectLocation.setText(model.getLocationName());
         mSelectLocation.setTag(model.getLocationSn());
      }
   }

   /**
    * Same sticky pattern for the supervisor picked in ChooseDirectorActivity. Unlike the
    * auto-fill, this leaves the field enabled so the user can pick again.
    */
   @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
   public void onUserReportEvent(UserReportEvent model) {
      if (!isCreate() || isFinish())
         return;
      if (model == null) {
         return;
      }
      EventBusUtils.removeEvent(model);
      mUserName = model.getmUserName();
      mUserSn = model.getmUserSn();
      mSupervisor.setText(mUserName);
   }


   /**
    * Stays null until the risk area request succeeds, which is why the risk field's click handler
    * checks it.
    */
   private PopupWindow mOptionsPopupWindow;

   private void initPopWindow(List<RiskListModel> list) {
      // A fresh popup is built on each successful load, replacing any earlier one.
      mOptionsPopupWindow = new PopupWindow(getActivity());
      mOptionsPopupWindow.setContentView(
               LayoutInflater.from(getActivity()).inflate(R.layout.risk_spiner_window_layout, null));
      mOptionsPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      mOptionsPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      // A background drawable is set so that outside touches can dismiss the popup on Android
      // versions that require one for setOutsideTouchable to work.
      mOptionsPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      mOptionsPopupWindow.setAnimationStyle(R.style.pop_add);
      // Focusable lets the back key dismiss the popup instead of leaving the screen.
      mOptionsPopupWindow.setFocusable(true);
      mOptionsPopupWindow.setTouchable(true);
      mOptionsPopupWindow.setOutsideTouchable(true);
      mOptionsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
         @Override
         public void onDismiss() {
         }
      });
      RiskAdapter riskAdapter = new RiskAdapter();
      // A null response list leaves the adapter without data, so the popup opens empty.
      if (list != null) {
         riskAdapter.setData(list);
      }
      RecyclerView riskList = mOptionsPopupWindow.getContentView().findViewById(R.id.riskList);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
      linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      riskList.setLayoutManager(linearLayoutManager);
      riskList.setAdapter(riskAdapter);
      riskAdapter.setOnItemClickListen(new RiskAdapter.OnItemClickListen() {
         @Override
         public void toDetail(int position, RiskListModel data) {
            // The old location belongs to the previous risk area, so text and tag are cleared.
            // This forces a new location pick, and Complete fails its location check until that
            // happens.
            mSelectLocation.setText("");
            mSelectLocation.setTag("");
            riskAreaSn = data.getRiskAreaSn();
            mRiskSelectLocation.setText(data.getRiskAreaName());
            mOptionsPopupWindow.dismiss();
         }
      });
   }

   public void queryRiskLocations() {
      // The request body is sent with current 1, size -1 and status "2"; 16 is only the map's
      // initial capacity.
      Map<String, Object> map = new HashMap<>(16);
      map.put("current", 1);
      map.put("size", -1);
      map.put("status", "2");
      HttpLayer.getInstance().getLoginApi()
               .getRiskLocation(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<RiskListModel>>() {
                           @Override
                           public void onSucccess(int totalCount, List<RiskListModel> data, String msg) {
                              if (isFinshed()) {
                                 return;
                              }
                              // Only a successful response builds the popup. Failures and errors
                              // are ignored, leaving mOptionsPopupWindow null so taps on the risk
                              // field do nothing.
                              initPopWindow(data);
                           }

                           @Override
                           public void onFailed(int errorCode, String msg) {
                           }

                           @Override
                           public void onNextError(int nextError, String msg) {
                           }
                        }));
   }

}
