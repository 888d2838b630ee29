/*
 * Shows a form for recording a new violation report (titled 新增三违), checks that every required
 * field is filled, and posts the result to the server. initViews binds the widgets, wires click
 * listeners and builds one shared dropdown popup, then initData loads the factory-area list used
 * by that popup. Some fields are picked in that popup, while others open other activities whose
 * results come back as sticky EventBus events. Each result handler writes a display name into a
 * view's text and the matching id into its tag. addViolation validates the texts, builds the
 * request map mostly from those tags and hands it to postUnsafe.
 */
package com.zalvivan.doubleDefense.module.violations;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.dortevio.mobile.component.popupwindow.MyPopupWindow;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.hiddenexamine.department.ChooseDepartmentActivity;
import com.zalvivan.doubleDefense.module.hiddenexamine.event.ChooseDeparTmentEvent;
import com.zalvivan.doubleDefense.module.location.event.LocationEvent;
import com.zalvivan.doubleDefense.module.location.model.RiskListModel;
import com.zalvivan.doubleDefense.module.location.ui.LocationListActivity;
import com.zalvivan.doubleDefense.module.location.ui.adapter.RiskAdapter;
import com.zalvivan.doubleDefense.module.violations.bean.ThreeViolationsBean;
import com.zalvivan.doubleDefense.module.violations.event.SelectDepartmentEvent;
import com.zalvivan.doubleDefense.module.violations.person.SelectPersonActivity;
import com.zalvivan.doubleDefense.module.violations.person.SelectUserActivity;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;
import com.zalvivan.doubleDefense.upload.ui.HiddenPhotoFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThreeViolationsAddedFragment extends HiddenPhotoFragment {


    //违章时间
    private TextView mViolationsTime;
    //风险车间 兼容 风险厂区
    private TextView mRiskAddressTv;
    //风险地点
    private TextView mRiskPositionTv;
    //违章班次
    private EditText mViolationsShift;
    //违章单位
    private TextView mViolationsUnit;
    //违章人员
    private TextView mViolationsUser;
    //事实描述
    private EditText mViolationsContent;
    //图片
    private GridViewForScrollView mGridView;


    /**
     * 厂区列表
     */
    private List<RiskListModel> riskListModels;
    /**
     * One popup instance is shared by the factory-area, classification and level pickers;
     * showRiskAddress rebinds its title, list and click handler before each display.
     */
    private MyPopupWindow mOptionsPopupWindow;
    /**
     * 风险区域sn
     */
    private String riskAreaSn;


    //违章分类
    private TextView mViolationsClassification;
    //三违等级
    private TextView mViolationsLevel;
    //查处单位
    private TextView mInvestigateUnit;
    //查处人员
    private TextView mInvestigateUser;
    //教育
    private CheckBox mEducationCk;
    //罚款
    private EditText mMoneyEt;
    //停工
    private CheckBox mStopWorkCk;
    //整改措施
    private EditText mViolationsMeasures;
    //报告按钮
    private Button mReportBtn;
    /**
     * Anchor views under which the shared popup drops down: mViewLine for the factory area,
     * mViewLineOne for classification, mViewLineTwo for level.
     */
    private View mViewLine, mViewLineOne, mViewLineTwo;

    //对应的单位类型 1违章单位 2查处单位
    private int mUnitType = 1;


    /**
     * The arguments Bundle is always empty; the form takes no input from its caller.
     */
    public static ThreeViolationsAddedFragment newInstance() {
        Bundle args = new Bundle();
        ThreeViolationsAddedFragment fragment = new ThreeViolationsAddedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters: initPopWindow must run here, because showRiskAddress returns without showing
     * anything while mOptionsPopupWindow is still null.
     */
    @Override
    public void initViews(View rootView) {
        setTitle(rootView, "新增三违");
        mViolationsTime = rootView.findViewById(R.id.violations_time_tv);
        mRiskAddressTv = rootView.findViewById(R.id.hot_risk_address_tv);
        mRiskPositionTv = rootView.findViewById(R.id.hot_risk_position_tv);
        mViolationsShift = rootView.findViewById(R.id.violations_shift_tv);
        mViolationsUnit = rootView.findViewById(R.id.violations_unit_tv);
        mViolationsUser = rootView.findViewById(R.id.violations_user_tv);
        mViolationsContent = rootView.findViewById(R.id.violations_content_et);
        mGridView = rootView.findViewById(R.id.picture);
        mReportBtn = rootView.findViewById(R.id.report_bt);

        mViewLine = rootView.findViewById(R.id.view_line);
        mViewLineOne = rootView.findViewById(R.id.view_line_one);
        mViewLineTwo = rootView.findViewById(R.id.view_line_two);

        mViolationsClassification = rootView.findViewById(R.id.violations_classification);
        mViolationsLevel = rootView.findViewById(R.id.violations_level);
        mInvestigateUnit = rootView.findViewById(R.id.investigate_unit);
        mInvestigateUser = rootView.findViewById(R.id.investigate_user);

        mViolationsMeasures = rootView.findViewById(R.id.measures_content_et);
        mEducationCk = rootView.findViewById(R.id.education_ck);
        mMoneyEt = rootView.findViewById(R.id.violations_money_et);
        mStopWorkCk = rootView.findViewById(R.id.stop_work_ck);

        // The photo grid uses the upload adapter from HiddenPhotoFragment; getAttachmentList later
        // reads its successfully uploaded photos.
        mGridView.setAdapter(createUploadPhotoAdapter());
        setListener();
        initPopWindow();

    }

    /**
     * 返回违章分类
     *
     * @return 违章分类 0违章指挥 1违章作业 2违反劳动纪律 3其他
     */
    private List<RiskListModel> getViolationsClassificationList() {
        // Codes are stored in RiskListModel's area-sn slot so RiskAdapter can list them; the
        // selected code is kept as the view tag and parsed to an int when submitting, so "违章作业" is
        // sent as 1.
        List<RiskListModel> list = new ArrayList<>();
        RiskListModel riskListModel = new RiskListModel();
        riskListModel.setRiskAreaName("违章指挥");
        riskListModel.setRiskAreaSn("0");
        list.add(riskListModel);

        RiskListModel riskListModel1 = new RiskListModel();
        riskListModel1.setRiskAreaName("违章作业");
        riskListModel1.setRiskAreaSn("1");
        list.add(riskListModel1);


        RiskListModel riskListModel2 = new RiskListModel();
        riskListModel2.setRiskAreaName("违反劳动纪律");
        riskListModel2.setRiskAreaSn("2");
        list.add(riskListModel2);


        RiskListModel riskListModel3 = new RiskListModel();
        riskListModel3.setRiskAreaName("其他");
        riskListModel3.setRiskAreaSn("3");
        list.add(riskListModel3);

        return list;
    }

    /**
     * 获取违章等级 三违级别 0一般三违 1较大三违 2严重三违
     */
    private List<RiskListModel> getViolationsLevel() {
        // The same RiskListModel reuse applies here: the code goes into the sn slot, and picking
        // "严重三违" sends threeViolationsLevel 2.
        List<RiskListModel> list = new ArrayList<>();
        RiskListModel riskListModel = new RiskListModel();
        riskListModel.setRiskAreaName("一般三违");
        riskListModel.setRiskAreaSn("0");
        list.add(riskListModel);
        RiskListModel riskListModel1 = new RiskListModel();
        riskListModel1.setRiskAreaName("较大三违");
        riskListModel1.setRiskAreaSn("1");
        list.add(riskListModel1);


        RiskListModel riskListModel2 = new RiskListModel();
        riskListModel2.setRiskAreaName("严重三违");
        riskListModel2.setRiskAreaSn("2");
        list.add(riskListModel2);

        return list;
    }

    /**
     * Fields in the shared popup use showRiskAddress with a type code; location, units and people
     * open other activities and are filled later by the event handlers.
     */
    private void setListener() {
        mViolationsTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(false, mViolationsTime);
            }
        });

        mRiskAddressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // riskListModels is still null until queryRiskLocations succeeds, and null after a
                // failure; the popup then opens with an empty list.
                showRiskAddress(riskListModels, 0, mViewLine, "选择厂区");
            }
        });

        mViolationsClassification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRiskAddress(getViolationsClassificationList(), 1, mViewLineOne, "选择违章分类");
            }
        });

        mViolationsLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRiskAddress(getViolationsLevel(), 2, mViewLineTwo, "选择三违级别");
            }
        });


        mRiskPositionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler goes on only when ClickUtil.isFastClick returns true.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Locations are listed per factory area, so an area must be chosen first; the sn
                // travels to LocationListActivity under the key "riskAreaSn".
                if (TextUtil.isEmpty(riskAreaSn)) {
                    showToast("请选择厂区");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("riskAreaSn", riskAreaSn);
                jumpActivity(LocationListActivity.class, bundle, false);
            }
        });

        //违章单位
        mViolationsUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mUnitType tells onSelectDepartmentEvent which unit field the next department
                // result should fill: 1 for the violating unit, 2 for the investigating unit.
                mUnitType = 1;
                jumpActivity(SelectPersonActivity.class, false);
            }
        });

        //查处单位
        mInvestigateUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both unit fields open the same SelectPersonActivity; only this flag tells their
                // results apart.
                mUnitType = 2;
                jumpActivity(SelectPersonActivity.class, false);
            }
        });


        //违章人员
        mViolationsUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check reads the text, but the department sn comes from the tag; both are set
                // together in onSelectDepartmentEvent, so non-empty text means the tag holds the
                // unit sn.
                if (DataUtils.isEmpty(mViolationsUnit.getText().toString())) {
                    showToast("请选择违章单位");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("departmentSn", mViolationsUnit.getTag().toString());
                jumpActivity(ChooseDepartmentActivity.class, bundle, false);
            }
        });
        //查处人员
        mInvestigateUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as for the violating unit: the investigating unit's sn, taken from its
                // tag, narrows the user choice in SelectUserActivity.
                if (DataUtils.isEmpty(mInvestigateUnit.getText().toString())) {
                    showToast("请选择查处单位");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("departmentSn", mInvestigateUnit.getTag().toString());
                jumpActivity(SelectUserActivity.class, bundle, false);
            }
        });


        mReportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addViolation();
            }
        });


    }

    @Override
    public void initData() {
        // The factory areas load once, when the data is set up, and are reused on every later
        // opening of the area popup.
        queryRiskLocations();
    }


    /**
     * 查询风险区域
     */
    public void queryRiskLocations() {
        Map<String, Object> map = new HashMap<>(16);
        //默认当前页
        map.put("current", 1);
        //一页显示的数量, -1 查询全部
        map.put("size", -1);
        // 状态
        map.put("status", "2");

        // The request runs on the io scheduler and the callbacks on the main thread, so
        // riskListModels is only written on the UI thread. onFailed clears the list, while
        // onNextError leaves any earlier value in place.
        HttpLayer.getInstance()
                .getLoginApi()
                .getRiskLocation(BaseApplication.getInstance()
                                .getAuthToken(),
                        HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<RiskListModel>>() {
                    @Override
                    public void onSucccess(int total, List<RiskListModel> data, String message) {
                        riskListModels = data;
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        riskListModels = null;
                    }

                    @Override
                    public void onNextError(int code, String message) {

                    }
                }));
    }


    /**
     * type 0 风险车间  ，1违章分类 2 三违级别
     */
    private void showRiskAddress(List<RiskListModel> riskListModels, final int type, View view, String title) {
        // Guards against use before initPopWindow has run.
        if (mOptionsPopupWindow == null) {
            return;
        }
        // A new adapter is made on every call, so the item listener below captures this call's
        // type and cannot act on an earlier picker.
        RiskAdapter riskViewAdapter = new RiskAdapter();
        if (riskListModels != null) {
            riskViewAdapter.setData(riskListModels);
        }

        RecyclerView riskList = ((RecyclerView) mOptionsPopupWindow.getContentView().findViewById(R.id.riskList));
        ((TextView) mOptionsPopupWindow.getContentView().findViewById(R.id.title)).setText(title);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        riskList.setLayoutManager(linearLayoutManager);
        riskList.setAdapter(riskViewAdapter);
        riskViewAdapter.setOnItemClickListen(new RiskAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, RiskListModel riskListModel) {
                if (type == 0) {
                    // Changing to a different area clears the chosen location, because a location
                    // belongs to one area. For example, picking area A again after choosing a
                    // location in A keeps it, while picking B empties the location text and tag.
                    if (!riskListModel.getRiskAreaName().equals(mRiskAddressTv.getText().toString())) {
                        mRiskPositionTv.setTag("");
                        mRiskPositionTv.setText("");
                    }
                    riskAreaSn = riskListModel.getRiskAreaSn();
                    mRiskAddressTv.setText(riskListModel.getRiskAreaName());

                } else if (type == 1) {
                    mViolationsClassification.setText(riskListModel.getRiskAreaName());
                    mViolationsClassification.setTag(riskListModel.getRiskAreaSn());
                } else {
                    mViolationsLevel.setText(riskListModel.getRiskAreaName());
                    mViolationsLevel.setTag(riskListModel.getRiskAreaSn());
                }

                // The popup closes right after any pick; it also closes on outside touch, as set
                // in initPopWindow.
                mOptionsPopupWindow.dismiss();
            }
        });
        //在指定view下显示
        mOptionsPopupWindow.showAsDropDown(view);

    }


    private void initPopWindow() {

        // The popup is inflated once from risk_spiner_window_layout; showRiskAddress later looks
        // up the riskList and title views inside this content.
        mOptionsPopupWindow = new MyPopupWindow(getActivity());
        mOptionsPopupWindow.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.risk_spiner_window_layout, null));
        //设置弹窗宽高
        mOptionsPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mOptionsPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // A background drawable is set so that the outside-touch and focus settings below take
        // effect on older platform versions; transparent keeps the layout's own look.
        mOptionsPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置弹窗动画
        mOptionsPopupWindow.setAnimationStyle(R.style.pop_add);
        //设置弹窗获取焦点
        mOptionsPopupWindow.setFocusable(true);
        //设置弹窗可触摸
        mOptionsPopupWindow.setTouchable(true);
        //设置点击弹窗外部时 取消弹窗
        mOptionsPopupWindow.setOutsideTouchable(true);

        //在dismiss时回调
        mOptionsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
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
     * Sticky subscription: an event posted while this fragment is not registered, such as while
     * LocationListActivity is in front, is still delivered when it registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent eventBean) {
        if (!isCreate()) {
            return;
        }
        if (isFinish()) {
            return;
        }
        if (eventBean == null) {
            return;
        }
        // The sticky event is removed after use, so it is not replayed on the next registration
        // and cannot overwrite a later choice.
        EventBusUtils.removeEvent(eventBean);

        if (eventBean != null) {
            mRiskPositionTv.setTag(eventBean.getLocationSn());
            mRiskPositionTv.setText(eventBean.getLocationName());
        }

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChooseDeparTmentEvent(ChooseDeparTmentEvent eventBean) {
        if (!isCreate()) {
            return;
        }
        if (isFinish()) {
            return;
        }
        if (eventBean == null) {
            return;
        }
        EventBusUtils.removeEvent(eventBean);

        // Names and sns are joined from the same list in the same order, so the n-th name in the
        // text matches the n-th sn in the tag that is submitted as violationUser.
        mViolationsUser.setText(getViolationsUserName(eventBean.getRiskDepartmentList(), ','));
        mViolationsUser.setTag(getViolationsUserSn(eventBean.getRiskDepartmentList(), ','));

    }

    /**
     * 返回以分隔符拼接的人员名称字符串
     */
    public static String getViolationsUserName(List<UserInfo> riskDepartmentList, char splict) {
        // Appends every name followed by the separator, then cuts off the last character. For
        // example, names "A" and "B" with ',' build "A,B," and return "A,B". An empty list returns
        // "" before the cut, which would otherwise index -1.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < riskDepartmentList.size(); i++) {
            sb.append(riskDepartmentList.get(i).getUserName()).append(splict);
        }
        if (riskDepartmentList.isEmpty()) {
            return "";
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }


    /**
     * 返回以分隔符拼接的人员sn字符串
     */
    public static String getViolationsUserSn(List<UserInfo> riskDepartmentList, char splict) {
        // Same join as getViolationsUserName but over user sns, which gives the tag that matches
        // that text position by position.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < riskDepartmentList.size(); i++) {
            sb.append(riskDepartmentList.get(i).getUserSn()).append(splict);
        }
        if (riskDepartmentList.isEmpty()) {
            return "";
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }


    /**
     * One user is taken for the investigating person: name to text, sn to tag, later sent as
     * stopUser.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserSingleEvent(UserSingleEvent eventBean) {
        if (!isCreate()) {
            return;
        }
        if (isFinish()) {
            return;
        }
        if (eventBean == null) {
            return;
        }
        EventBusUtils.removeEvent(eventBean);
        mInvestigateUser.setText(eventBean.getmUserName());
        mInvestigateUser.setTag(eventBean.getmUserSn());
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectDepartmentEvent(SelectDepartmentEvent eventBean) {
        if (!isCreate()) {
            return;
        }
        if (isFinish()) {
            return;
        }
        if (eventBean == null) {
            return;
        }
        EventBusUtils.removeEvent(eventBean);

        // The unit that is filled depends on the last unit field tapped. A new unit also clears
        // its person field, since those people were chosen within the old unit.
        if (mUnitType == 1) {
            mViolationsUnit.setText(eventBean.getUnitName());
            mViolationsUnit.setTag(eventBean.getUnitSn());
            if (!DataUtils.isEmpty(mViolationsUser.getText().toString())) {
                mViolationsUser.setText("");
                mViolationsUser.setTag("");
            }

        } else {
            mInvestigateUnit.setText(eventBean.getUnitName());
            mInvestigateUnit.setTag(eventBean.getUnitSn());

            if (!DataUtils.isEmpty(mInvestigateUser.getText().toString())) {
                mInvestigateUser.setText("");
                mInvestigateUser.setTag("");
            }

        }


    }

    /**
     * Each successfully uploaded photo becomes one attachment, with the url set from getLocalUrl
     * and the name from getCosPath; with no uploads the list is empty and is still sent.
     */
    private List<ThreeViolationsBean.HiddenTroubleAttachmentBean> getAttachmentList() {
        List<ThreeViolationsBean.HiddenTroubleAttachmentBean> attachmentBeans = new ArrayList<>();
        for (int i = 0; i < buildUploadSuccessPhotoUrlList().size(); i++) {
            ThreeViolationsBean.HiddenTroubleAttachmentBean bean = new ThreeViolationsBean.HiddenTroubleAttachmentBean();
            bean.setUrl(buildUploadSuccessPhotoUrlList().get(i).getLocalUrl());
            bean.setName(buildUploadSuccessPhotoUrlList().get(i).getCosPath());
            attachmentBeans.add(bean);
        }

        return attachmentBeans;
    }


    //新增三违
    private void addViolation() {
        // Checks run in form order; the first empty field shows its toast and stops the submit, so
        // only one message appears at a time.
        if (DataUtils.isEmpty(mViolationsTime.getText().toString())) {
            showToast("违章日期不能为空!");
            return;
        }

        // The factory area is checked through riskAreaSn and not through the view text, because
        // the area's id lives only in this field.
        if (DataUtils.isEmpty(riskAreaSn)) {
            showToast("厂区不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mRiskPositionTv.getText().toString())) {
            showToast("违章地点不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mViolationsShift.getText().toString())) {
            showToast("违章班次不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mViolationsUnit.getText().toString())) {
            showToast("违章单位不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mViolationsUser.getText().toString())) {
            showToast("违章人员不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mViolationsContent.getText().toString())) {
            showToast("三违描述不能为空!");
            return;
        }

        if (DataUtils.isEmpty(mViolationsClassification.getText().toString())) {
            showToast("违章分类不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mViolationsLevel.getText().toString())) {
            showToast("三违级别不能为空!");
            return;
        }

        if (DataUtils.isEmpty(mInvestigateUnit.getText().toString())) {
            showToast("查处单位不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mInvestigateUser.getText().toString())) {
            showToast("查处人员不能为空!");
            return;
        }


        if (DataUtils.isEmpty(mViolationsMeasures.getText().toString())) {
            showToast("整改措施不能为空!");
            return;
        }

        // At least one handling method is required: education, stop-work, or a non-empty fine
        // amount.
        if (!mEducationCk.isChecked() && !mStopWorkCk.isChecked() && DataUtils.isEmpty(mMoneyEt.getText().toString())) {
            showToast("处理方式不能为空!");
            return;
        }


        Map<String, Object> map = new HashMap<>(16);
        map.put("violationDate", mViolationsTime.getText().toString());
        map.put("riskAreaSn", riskAreaSn);
        // Most ids come from view tags. Each tag is set together with the text checked above, so a
        // filled text means its tag holds the id.
        map.put("riskLocation", mRiskPositionTv.getTag().toString());
        map.put("violationOfFlight", mViolationsShift.getText().toString());
        map.put("violationUnit", mViolationsUnit.getTag().toString());
        map.put("violationUser", mViolationsUser.getTag().toString());
        map.put("factDescription", mViolationsContent.getText().toString());
        map.put("unsafeBehaviorAttachment", getAttachmentList());

        // The tags hold "0" to "3" and "0" to "2" from the local option lists and are sent as
        // integers.
        map.put("violationClassify", DataUtils.paseInt(mViolationsClassification.getTag().toString()));
        map.put("threeViolationsLevel", DataUtils.paseInt(mViolationsLevel.getTag().toString()));
        map.put("investigateUnit", mInvestigateUnit.getTag().toString());
        map.put("stopUser", mInvestigateUser.getTag().toString());
        //教育
        map.put("includeEducation", mEducationCk.isChecked() ? 1 : 0);
        //罚款
        map.put("penalty", mMoneyEt.getText().toString());
        //是否包含罚款
        map.put("includePenalty", !DataUtils.isEmpty(mMoneyEt.getText().toString()) ? 1 : 0);
        //停工
        map.put("includeStopWork", mStopWorkCk.isChecked() ? 1 : 0);
        map.put("rectificationMeasures", mViolationsMeasures.getText().toString());


        // Nothing is sent unless every check above has passed.
        postUnsafe(map);


    }


    /**
     * Posts the form. Success shows the server message and closes the screen, onFailed only shows
     * the message so the user can retry, and onNextError calls LoginTask.ExitLogin. Each callback
     * first returns if the screen has already finished, so no UI is touched after it closes.
     */
    private void postUnsafe(Map<String, Object> map) {
        HttpLayer.getInstance().getRiskApi().PostUnsafe(BaseApplication.getInstance()
                .getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        if (isFinshed()) {
                            return;
                        }
                        showToast(message);
                        finish();

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isFinshed()) {
                            return;
                        }
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (isFinshed()) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());


                    }
                }));
    }


    @Override
    public int getLayoutResId() {
        // Layout that holds every view id bound in initViews.
        return R.layout.fragment_three_violations_add;
    }
}
