/*
 * Shows one screening item of an inspection task on a pager page and lets the user record whether
 * it has hidden dangers. newInstance stores the task serial, page index and a type flag as
 * arguments. initViews reads them and binds the views, and initData picks edit or read-only
 * controls and fetches the task's item list. showItemDetail then fills the page from the entry at
 * index and wires the click handlers. Dangers added on another screen come back through a sticky
 * UpdataViewEvent matched on screeningchildrenTaskSn, and setSubmit posts the result and locks the
 * page. screeningchildrenTaskSn and mAdapter are set only in showItemDetail, so the event handler
 * and submit work only after the item has loaded.
 */
package com.zalvivan.doubleDefense.module.inspectionTask;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.inspectionTask.adapter.InspectionControlListAdapter;
import com.zalvivan.doubleDefense.module.inspectionTask.adapter.InspectionHiddenAdapter;
import com.zalvivan.doubleDefense.module.inspectionTask.bean.InspectionTaskDetailItemBean;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataViewEvent;
import com.zalvivan.doubleDefense.photo.ShowBigPhotoActivity;
import com.zalvivan.doubleDefense.upload.ui.HiddenPhotoFragment;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 巡检任务详情
 */
public class ViewpagerInspectionDetailFragment extends HiddenPhotoFragment {

    //隐患排查状态
    private TextView mTroubleshooterName, mTroubleshootingStatus,
            mControlLevel, mPictureOnline,
            mControlDepartment, mTypeOfAccident, mRiskLocation,
            mRiskStatus, mDepartmentView, mGradeView,
            mPostView, mTeamView, mHiddenDangerStatusResult, mRiskDescription,
            mNumberName, mCheckProject, mRiskDescriptionTv;
    /**
     * Duty-user lists for each control level, filled per level from the item's duty users in
     * showItemDetail.
     */
    private RecyclerView mControlRecycelView, mDepartmentRv, mTeamRv, mPostRv;

    // 隐患部分
    private RadioButton mHiddenDanger, mNoHiddenDanger;
    /**
     * Containers switched between the no-danger photo area, the danger list and the add-danger
     * button as the user toggles options or the item is already screened.
     */
    private LinearLayout mAddHiddenDanger,
            mListOfNoHiddenPictures, mHazardList, mHiddenBt, mNoHinddenBt;
    /**
     * Lists the hidden dangers held by mAdapter, either from the server for a screened item or
     * added through UpdataViewEvent.
     */
    private RecyclerView mListOfHiddenDangers;
    /**
     * Holds the upload adapter while the item is unscreened, and is refilled by PhotoUtils with
     * stored attachments once screened or submitted.
     */
    private GridViewForScrollView mNoHiddenPicture;
    private Button mSubmit;
    /**
     * Shown only while a choice can still be made; hidden and replaced by
     * mHiddenDangerStatusResult once the item is screened or submitted.
     */
    private RadioGroup mHiddenDangerSelectionBox;

    /**
     * Recreated on every showItemDetail call, so dangers appended by events before a reload are
     * dropped along with the old adapter.
     */
    private InspectionHiddenAdapter mAdapter;
    /**
     * Reassigned once per duty level in showItemDetail; after a run it refers to the team-level
     * adapter.
     */
    private InspectionControlListAdapter mInspectionControlListAdapter;
    /**
     * screeningTaskSn selects the task for the list request, while screeningchildrenTaskSn is the
     * loaded item's serial, used both to filter events and as the submit key.
     */
    private String screeningTaskSn,
            screeningchildrenTaskSn, type;//type：隐患排查状态
    private List<InspectionTaskDetailItemBean.HiddenTroubleAttachmentBean> mHiddenTroubleAttachmentBeanX;
    /**
     * Position of this page's item in the list returned by getInspectionItemList; for example, 2
     * shows the third item.
     */
    private int index;

    /**
     * Packs the task serial, page index and type flag into arguments, so the values survive
     * fragment recreation and initViews can read them back.
     */
    public static ViewpagerInspectionDetailFragment newInstance(String screeningTaskSn, int index, String type) {
        Bundle args = new Bundle();
        args.putString("screeningTaskSn", screeningTaskSn);
        args.putInt("index", index);
        args.putString("type", type);
        ViewpagerInspectionDetailFragment fragment = new ViewpagerInspectionDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_inspection_detail_viewpager;
    }

    @Override
    public void initViews(View rootView) {
        // initData calls equalsIgnoreCase on type, so the fragment needs arguments that include
        // type, as newInstance supplies.
        if (getArguments() != null) {
            screeningTaskSn = getArguments().getString("screeningTaskSn");
            index = getArguments().getInt("index");
            type = getArguments().getString("type");
        }
        mTroubleshooterName = rootView.findViewById(R.id.troubleshooterName);
        mTroubleshootingStatus = rootView.findViewById(R.id.troubleshootingStatus);
        mControlLevel = rootView.findViewById(R.id.controlLevel);
        mControlDepartment = rootView.findViewById(R.id.controlDepartment);
        mTypeOfAccident = rootView.findViewById(R.id.typeOfAccident);
        mRiskLocation = rootView.findViewById(R.id.riskLocation);

        mRiskDescription = rootView.findViewById(R.id.riskDescription);

        mHiddenDanger = rootView.findViewById(R.id.hiddenDanger);
        mNoHiddenDanger = rootView.findViewById(R.id.noHiddenDanger);
        mAddHiddenDanger = rootView.findViewById(R.id.addHiddenDanger);

        mListOfNoHiddenPictures = rootView.findViewById(R.id.listOfNoHiddenPictures);
        mHazardList = rootView.findViewById(R.id.hazardList);

        mNoHiddenPicture = rootView.findViewById(R.id.noHiddenPicture);
        mListOfHiddenDangers = rootView.findViewById(R.id.listOfHiddenDangers);
        mSubmit = rootView.findViewById(R.id.submit);

        mHiddenDangerSelectionBox = rootView.findViewById(R.id.hiddenDangerSelectionBox);
        mHiddenDangerStatusResult = rootView.findViewById(R.id.hiddenDangerStatusResult);
        mPictureOnline = rootView.findViewById(R.id.pictureOnline);

        mRiskStatus = rootView.findViewById(R.id.riskStatus);

        mControlRecycelView = rootView.findViewById(R.id.control_recyclerView);
        mDepartmentRv = rootView.findViewById(R.id.department_rv);
        mPostRv = rootView.findViewById(R.id.post_rv);
        mTeamRv = rootView.findViewById(R.id.team_rv);
        mGradeView = rootView.findViewById(R.id.grade_name);
        mDepartmentView = rootView.findViewById(R.id.department_name);
        mPostView = rootView.findViewById(R.id.post_name);
        mTeamView = rootView.findViewById(R.id.team_name);

        mHiddenBt = rootView.findViewById(R.id.hidden_danger_layout);
        mNoHinddenBt = rootView.findViewById(R.id.noHidden_danger_layout);


        mNumberName = rootView.findViewById(R.id.number_name);
        mCheckProject = rootView.findViewById(R.id.check_project);
        mRiskDescriptionTv = rootView.findViewById(R.id.risk_describe);


        // Only the four duty-level lists get layout managers here; the danger list gets its own
        // each time showItemDetail runs.
        setLinearLayout(mControlRecycelView);
        setLinearLayout(mDepartmentRv);
        setLinearLayout(mPostRv);
        setLinearLayout(mTeamRv);
        // The enterprise-level label has fixed text; showItemDetail only decides whether it is
        // shown.
        mGradeView.setText("企业级");
    }

    /**
     * RecycelView角色数据
     *
     * @param recyclerView
     */
    private void setLinearLayout(RecyclerView recyclerView) {
        // Nested scrolling is turned off so the list scrolls with the enclosing page instead of on
        // its own.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        // Type "0" means the task is still open for editing; any other value shows the stored
        // result. showItemDetail later overrides the selection box and result label again, based
        // on the item's own isHiddenTrouble.
        if (type.equalsIgnoreCase("0")) {
            mSubmit.setVisibility(View.VISIBLE);//提交
            mHiddenDangerSelectionBox.setVisibility(View.VISIBLE);//有隐患/无隐患
            mHiddenDangerStatusResult.setVisibility(View.GONE);//排查结果
            mPictureOnline.setVisibility(View.VISIBLE);//上传图片按钮
        } else {
            mSubmit.setVisibility(View.GONE);//提交
            mHiddenDangerSelectionBox.setVisibility(View.GONE);//有隐患/无隐患
            mHiddenDangerStatusResult.setVisibility(View.VISIBLE);//排查结果
            mPictureOnline.setVisibility(View.GONE);//上传图片按钮
        }
        // The request is asynchronous; the page stays blank until onSucccess passes the chosen
        // entry to showItemDetail.
        getInspectionItemList();
    }

    /**
     * 展示排查项详情并绑定有隐患/无隐患、添加隐患、提交等操作
     */
    private void showItemDetail(InspectionTaskDetailItemBean mInspectionTaskDetailItemBean) {
        Log.d("LW-------", mInspectionTaskDetailItemBean.getHiddenTroubleScreeningSn());
        // Kept for the event filter in onUpdataViewEvent and as the key sent by setSubmit.
        screeningchildrenTaskSn = mInspectionTaskDetailItemBean.getScreeningTaskSourceOfDangerSn();
        // Resets every toggleable widget to a neutral state first, so a repeated call does not
        // keep the visibility or checks from a previous item.
        mListOfNoHiddenPictures.setVisibility(View.GONE);
        mHazardList.setVisibility(View.GONE);//新增隐患附框
        mAddHiddenDanger.setVisibility(View.GONE);//添加隐患按钮
        mNoHiddenDanger.setChecked(false);
        mHiddenDanger.setChecked(false);
        mSubmit.setText("提交");
        // Submit starts disabled and grey; only the option listeners and the add-danger event turn
        // it on.
        mSubmit.setEnabled(false);
        mSubmit.setBackgroundResource(R.drawable.shape_dfdfdf_bg);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListOfHiddenDangers.setLayoutManager(mLinearLayoutManager);
        mListOfHiddenDangers.setNestedScrollingEnabled(false);
        mAdapter = new InspectionHiddenAdapter(getActivity());
        mListOfHiddenDangers.setAdapter(mAdapter);
        mTroubleshooterName.setText(mInspectionTaskDetailItemBean.getSourceOfDanger().getSourceOfDangerName());
        //排查状态（空字符为待排查 ，否则已排查）
        mTroubleshootingStatus.setText(mInspectionTaskDetailItemBean.getIsHiddenTrouble().equalsIgnoreCase("") ? "待排查" : "已排查");
        // Classification 0 to 3 maps to enterprise, department, team and post; any other value
        // leaves the previous text in place.
        if (mInspectionTaskDetailItemBean.getSourceOfDanger().getControlClassification() == 0) {
            mControlLevel.setText("企业级");
        } else if (mInspectionTaskDetailItemBean.getSourceOfDanger().getControlClassification() == 1) {
            mControlLevel.setText("部门(项目)");
        } else if (mInspectionTaskDetailItemBean.getSourceOfDanger().getControlClassification() == 2) {
            mControlLevel.setText("班组");
        } else if (mInspectionTaskDetailItemBean.getSourceOfDanger().getControlClassification() == 3) {
            mControlLevel.setText("岗位");
        }
        // Way 1 labels the risk as a post; every other value labels it as a location.
        mRiskStatus.setText(mInspectionTaskDetailItemBean.getSourceOfDanger().getWay() == 1 ? "风险岗位" : "风险地点");
        mTypeOfAccident.setText(mInspectionTaskDetailItemBean.getSourceOfDanger().getAccidentTypeName());
        mRiskLocation.setText(mInspectionTaskDetailItemBean.getSourceOfDanger().getRiskLocationOrPostName());

        // Joins the point number and name with a slash; for example, number "A3" and name "Pump"
        // give "A3/Pump".
        mNumberName.setText(mInspectionTaskDetailItemBean.getSourceOfDanger().getRiskPointNumber() + "/" + mInspectionTaskDetailItemBean.getSourceOfDanger().getRiskPointName());
        mRiskDescriptionTv.setText(mInspectionTaskDetailItemBean.getSourceOfDanger().getRiskDescription());
        mCheckProject.setText(mInspectionTaskDetailItemBean.getSourceOfDanger().getRiskPart());

        List<InspectionTaskDetailItemBean.SourceOfDangerBean.DutyUserBean> mGradeViewList = new ArrayList<>();
        List<InspectionTaskDetailItemBean.SourceOfDangerBean.DutyUserBean> mDepartmentViewList = new ArrayList<>();
        List<InspectionTaskDetailItemBean.SourceOfDangerBean.DutyUserBean> mTeamViewList = new ArrayList<>();
        List<InspectionTaskDetailItemBean.SourceOfDangerBean.DutyUserBean> mPostViewList = new ArrayList<>();

        // Duty users are bucketed by user type 0 to 3, and other types are dropped. When the list
        // is empty, no adapters are set and the level labels keep their current visibility.
        List<InspectionTaskDetailItemBean.SourceOfDangerBean.DutyUserBean> mList = mInspectionTaskDetailItemBean.getSourceOfDanger().getDutyUser();
        if (!DataUtils.isEmpty(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                //企业级
                if (mList.get(i).getUserType() == 0) {
                    mGradeViewList.add(mList.get(i));
                }
                //部门级
                else if (mList.get(i).getUserType() == 1) {
                    mDepartmentViewList.add(mList.get(i));
                }
                //班组级
                else if (mList.get(i).getUserType() == 2) {
                    mTeamViewList.add(mList.get(i));
                }
                //岗位级
                else if (mList.get(i).getUserType() == 3) {
                    mPostViewList.add(mList.get(i));
                }
            }
            // 企业级
            mInspectionControlListAdapter = new InspectionControlListAdapter(getActivity(), mGradeViewList);
            mControlRecycelView.setAdapter(mInspectionControlListAdapter);
            mInspectionControlListAdapter.notifyDataSetChanged();
            //部门级
            mInspectionControlListAdapter = new InspectionControlListAdapter(getActivity(), mDepartmentViewList);
            mDepartmentRv.setAdapter(mInspectionControlListAdapter);
            mInspectionControlListAdapter.notifyDataSetChanged();
            // 岗位级
            mInspectionControlListAdapter = new InspectionControlListAdapter(getActivity(), mPostViewList);
            mPostRv.setAdapter(mInspectionControlListAdapter);
            mInspectionControlListAdapter.notifyDataSetChanged();
            // 班组级
            mInspectionControlListAdapter = new InspectionControlListAdapter(getActivity(), mTeamViewList);
            mTeamRv.setAdapter(mInspectionControlListAdapter);
            mInspectionControlListAdapter.notifyDataSetChanged();

            // A level's heading is shown only if its bucket has at least one user; for example, no
            // type-1 users hides the department heading.
            if (mGradeViewList.size() > 0) {
                mGradeView.setVisibility(View.VISIBLE);
            } else {
                mGradeView.setVisibility(View.GONE);
            }

            if (mDepartmentViewList.size() > 0) {
                mDepartmentView.setVisibility(View.VISIBLE);
            } else {
                mDepartmentView.setVisibility(View.GONE);
            }


            if (mPostViewList.size() > 0) {
                mPostView.setVisibility(View.VISIBLE);
            } else {
                mPostView.setVisibility(View.GONE);
            }

            if (mTeamViewList.size() > 0) {
                mTeamView.setVisibility(View.VISIBLE);
            } else {
                mTeamView.setVisibility(View.GONE);
            }
        }

        //  隐患排查（未排查没有隐患字段）
        if (!mInspectionTaskDetailItemBean.getIsHiddenTrouble().equalsIgnoreCase("")) {
            mNoHiddenDanger.setEnabled(false);
            mHiddenDanger.setEnabled(false);
            mHiddenBt.setEnabled(false);
            mNoHinddenBt.setEnabled(false);
            mSubmit.setText("已提交");
            mSubmit.setEnabled(false);
            mSubmit.setBackgroundResource(R.drawable.shape_dfdfdf_bg);
            mHiddenDangerSelectionBox.setVisibility(View.GONE);
            mHiddenDangerStatusResult.setVisibility(View.VISIBLE);
            //已排查--提交按钮改为--已提交---无隐患有隐患状态只显示中间一个
            //（0无隐患  1有隐患）
            if (mInspectionTaskDetailItemBean.getIsHiddenTrouble().equalsIgnoreCase("0")) {
                mNoHiddenDanger.setChecked(true);
                mListOfNoHiddenPictures.setVisibility(View.VISIBLE);
                mPictureOnline.setVisibility(View.GONE);
                mHiddenDangerStatusResult.setText("无隐患");
                mHiddenDangerStatusResult.setTextColor(getResources().getColor(R.color.color_00BC70));

                // Shows the attachments stored with the item in the no-danger grid.
                PhotoUtils.initPhotoInspectionGridView(getActivity(), null, mNoHiddenPicture, mInspectionTaskDetailItemBean.getHiddenTroubleAttachment());
            } else {
                mHiddenDanger.setChecked(true);
                mHazardList.setVisibility(View.VISIBLE);
                // 给Adapter赋值
                mAdapter.setList(mInspectionTaskDetailItemBean.getHiddenTrouble());
                mHiddenDangerStatusResult.setText("有隐患");
                mHiddenDangerStatusResult.setTextColor(getResources().getColor(R.color.color_FB1E1E));

            }
            mAddHiddenDanger.setVisibility(View.GONE);
        } else {//未排查，可以选择有隐患/无隐患操作
            mHiddenDangerSelectionBox.setVisibility(View.VISIBLE);
            mHiddenDangerStatusResult.setVisibility(View.GONE);

            // Has-danger is pre-checked, but submit stays disabled from the reset above until a
            // danger is added or an option button is tapped.
            mHiddenDanger.setChecked(true);
            mHiddenBt.setEnabled(true);
            mNoHinddenBt.setEnabled(true);


            mHazardList.setVisibility(View.GONE);//新增隐患附框
            mListOfNoHiddenPictures.setVisibility(View.GONE);//无隐患图片列表
            mAddHiddenDanger.setVisibility(View.VISIBLE);//添加隐患按钮
            // Photos picked through this grid are what getList later reads back, via
            // buildUploadSuccessPhotoUrlList, when no-danger is submitted.
            mNoHiddenPicture.setAdapter(createUploadPhotoAdapter()); // 设置GridView上传图片的Adapter
        }


        //无隐患
        mNoHinddenBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing no-danger enables submit at once; the submission carries whatever
                // photos were uploaded, which may be none.
                mNoHiddenDanger.setChecked(true);
                mHiddenDanger.setChecked(false);
                mListOfNoHiddenPictures.setVisibility(View.VISIBLE);
                mHazardList.setVisibility(View.GONE);

                mAddHiddenDanger.setVisibility(View.GONE);//添加隐患按钮
                mSubmit.setText("提交");
                mSubmit.setEnabled(true);
                mSubmit.setBackgroundResource(R.drawable.shape_f59a23_bg);

            }
        });
        //有隐患
        mHiddenBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHiddenDanger.setChecked(true);
                mNoHiddenDanger.setChecked(false);
                mListOfNoHiddenPictures.setVisibility(View.GONE);
                // Submit is enabled only when at least one danger is listed; with a null or empty
                // list it stays grey and disabled.
                if (mAdapter.getList() != null && mAdapter.getList().size() > 0) {
                    mHazardList.setVisibility(View.VISIBLE);
                    mSubmit.setText("提交");
                    mSubmit.setEnabled(true);
                    mSubmit.setBackgroundResource(R.drawable.shape_f59a23_bg);
                } else {
                    mHazardList.setVisibility(View.GONE);
                    mSubmit.setText("提交");
                    mSubmit.setEnabled(false);
                    mSubmit.setBackgroundResource(R.drawable.shape_dfdfdf_bg);
                }
                mAddHiddenDanger.setVisibility(View.VISIBLE);
            }
        });
        // Opens the add-danger form with the item's name and serial; the new danger returns
        // through onUpdataViewEvent, matched on that same serial.
        mAddHiddenDanger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click goes ahead only when ClickUtil.isFastClick returns true; otherwise it
                // is ignored.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                //去新添隐患页面
                Bundle bundle = new Bundle();
                bundle.putString("title", mInspectionTaskDetailItemBean.getSourceOfDanger().getSourceOfDangerName());
                bundle.putString("screeningTaskSourceOfDangerSn", mInspectionTaskDetailItemBean.getScreeningTaskSourceOfDangerSn());

                jumpActivity(AddHiddenDangerActivity.class, bundle, false);
            }
        });
//提交按钮
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                //（1有隐患）
                if (mHiddenDanger.isChecked()) {
                    if (mAdapter.getList() == null) {
                        showToast("请添加隐患");
                        return;
                    }
                }
                setSubmit();
            }
        });

        // Tapping a danger's image opens the photo viewer for that single attachment; plain item
        // clicks do nothing.
        mAdapter.setOnItemClickListener(new InspectionHiddenAdapter.OnItemClickListener() {
            @Override
            public void toJumpShowImg(int j, InspectionTaskDetailItemBean.HiddenTroubleBean.HiddenTroubleAttachmentBean mHiddenTroubleAttachmentBean) {
                // The viewer receives a one-element list holding only this attachment's URL,
                // together with the index j passed by the adapter.
                List<String> list = new ArrayList<>();
                list.add(mHiddenTroubleAttachmentBean.getUrl());
                Bundle bundle = new Bundle();
                bundle.putInt("photo_index", j);
                bundle.putSerializable("photo_list", (ArrayList<String>) list);
                // The title is left empty when the attachment has a name, and set to "图片" when the
                // name is empty.
                if (!TextUtils.isEmpty(mHiddenTroubleAttachmentBean.getName())) {
                    bundle.putString("title", "");
                } else {
                    bundle.putString("title", "图片");
                }
                if (!TextUtils.isEmpty("")) {
                    bundle.putString("desc1", "");
                }

                if (!TextUtils.isEmpty(mHiddenTroubleAttachmentBean.getName())) {
                    bundle.putString("desc2", "");
                }
                jumpActivity(ShowBigPhotoActivity.class, bundle, false);
            }

            @Override
            public void onItemClick(int j) {
            }
        });
    }


/**********************************************************************************************************************
 * EventBus
 **********************************************************************************************************************/


    @Override
    public void registerEventBus() {
        // Registration lets sticky UpdataViewEvent posts reach this page, including ones posted
        // while another screen was in front.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }


    // EventBus----新添隐患之后的信息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdataViewEvent(UpdataViewEvent event) {
        // Drops events that arrive before the view is created or after the page has finished, as
        // reported by the base class.
        if (!isCreate() || isFinish()) {
            return;
        }
        if (event == null) {
            return;
        }

        // The sticky event is removed before the serial check, so it is not delivered again on the
        // next registration.
        EventBusUtils.removeEvent(event);
        if (event == null) {
            return;
        }
        // Each pager page holds a different item, so only the page whose loaded serial matches the
        // event updates; before loading, the serial is null and every event is ignored.
        if (screeningchildrenTaskSn == null || !screeningchildrenTaskSn.equalsIgnoreCase(event.getScreeningTaskSourceOfDangerSn())) {
            return;
        }
        //刷新数据
        mListOfNoHiddenPictures.setVisibility(View.GONE);
        mHazardList.setVisibility(View.VISIBLE);
        mAddHiddenDanger.setVisibility(View.VISIBLE);
        // Appends the new danger, shows the list and enables submit, matching the has-danger
        // listener's state when the list is non-empty.
        mAdapter.addData(event.getmSubmitBean());
        mSubmit.setText("提交");
        mSubmit.setEnabled(true);
        mSubmit.setBackgroundResource(R.drawable.shape_f59a23_bg);
    }

    /**********************************************************************************************************************
     * 接口请求部分
     **********************************************************************************************************************/
    private String SplicingNames(List<InspectionTaskDetailItemBean.SourceOfDangerBean.DutyUserBean> mUserBeans) {
        String mUserBeanss = "";
        String mGroupedBy = "";
        for (int i = 0; i < mUserBeans.size(); i++) {
            if (!mGroupedBy.contains(mUserBeans.get(i).getDutySuperviseDepartmentName())) {
                mGroupedBy += "," + mUserBeans.get(i).getDutySuperviseDepartmentName();
                String nameStr = "";
                for (int j = 0; j < mUserBeans.size(); j++) {
                    if (mUserBeans.get(i).getDutySuperviseDepartmentName().equalsIgnoreCase(mUserBeans.get(j).getDutySuperviseDepartmentName())) {
                        if (nameStr.length() <= 0) {
                            nameStr = mUserBeans.get(j).getDutySuperviseUserName();
                        } else {
                            nameStr += "," + mUserBeans.get(j).getDutySuperviseUserName();
                        }
                    }
                }
                if (mUserBeanss.length() <= 0) {
                    mUserBeanss += mUserBeans.get(i).getDutySuperviseDepartmentName() + "：" + nameStr;
                } else {
                    mUserBeanss = mUserBeanss + "\n" + mUserBeans.get(i).getDutySuperviseDepartmentName() + "：" + nameStr;
                }
            }
        }
        return mUserBeanss;
    }

    /**
     * Fetches every item of the task even though this page shows only the one at index.
     */
    public void getInspectionItemList() {
        HttpLayer.getInstance().getInspectionApi()
                .getInspectionItemList(BaseApplication.getInstance().getAuthToken(), screeningTaskSn)
                .subscribeOn(Schedulers.io())//I/O线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//成功回调切换至主线程
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<InspectionTaskDetailItemBean>>() {
                    //请求成功
                    @Override
                    public void onSucccess(List<InspectionTaskDetailItemBean> mListBeans, String message) {
                        // Results that arrive after the page is finished are dropped, so views are
                        // not touched.
                        if (isFinshed()) {
                            return;
                        }
                        // index must lie within the returned list; for example, a list of three
                        // items supports indexes 0 to 2.
                        showItemDetail(mListBeans.get(index));
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        // Unlike onFailed, this path also calls LoginTask.ExitLogin with the host
                        // activity after showing the message.
                        showToast(message);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 获取上传img列表
     *
     * @return
     */
    private List<InspectionTaskDetailItemBean.HiddenTroubleAttachmentBean> getList() {
        // Each uploaded photo becomes one attachment, with its URL taken from the local URL and
        // its name from the cos path; for example, two uploaded photos give two attachments.
        List<InspectionTaskDetailItemBean.HiddenTroubleAttachmentBean> mHiddenTroubleAttachmentBean = new ArrayList<>();
        for (int i = 0; i < buildUploadSuccessPhotoUrlList().size(); i++) {
            InspectionTaskDetailItemBean.HiddenTroubleAttachmentBean bean = new InspectionTaskDetailItemBean.HiddenTroubleAttachmentBean();
            bean.setUrl(buildUploadSuccessPhotoUrlList().get(i).getLocalUrl());
            bean.setName(buildUploadSuccessPhotoUrlList().get(i).getCosPath());
            mHiddenTroubleAttachmentBean.add(bean);
        }
        return mHiddenTroubleAttachmentBean;
    }

    //提交隐患排查--无隐患、有隐患都走这个接口
    public void setSubmit() {
        // The request bean carries only the item serial and the chosen branch; if neither option
        // is checked, it is sent with just the serial.
        final InspectionTaskDetailItemBean mInspectionTaskDetailItemBean = new InspectionTaskDetailItemBean();
        mInspectionTaskDetailItemBean.setScreeningTaskSourceOfDangerSn(screeningchildrenTaskSn);
        if (mNoHiddenDanger.isChecked()) {
            mInspectionTaskDetailItemBean.setIsHiddenTrouble("0");
            // No-danger sends the uploaded photos as attachments and no danger list.
            mInspectionTaskDetailItemBean.setHiddenTroubleAttachment(getList());
        } else if (mHiddenDanger.isChecked()) {
            mInspectionTaskDetailItemBean.setIsHiddenTrouble("1");
            // Has-danger sends the adapter's current list, which includes dangers added through
            // events.
            mInspectionTaskDetailItemBean.setHiddenTrouble(mAdapter.getList());
        }
        // The bean is serialized into the request body together with the current auth token.
        HttpLayer.getInstance().getInspectionApi()
                .fillInTheInvestigationTask(BaseApplication.getInstance().getAuthToken(),
                        HttpLayer.createRequestBody(mInspectionTaskDetailItemBean))
                .subscribeOn(Schedulers.io())//I/O线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//成功回调切换至主线程
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    //请求成功
                    @Override
                    public void onSucccess(String data, String message) {
                        // A response that arrives after the page has finished is ignored.
                        if (isFinshed()) {
                            return;
                        }

                        // Puts the page into the same locked state that showItemDetail uses for an
                        // already-screened item, so it matches what a reload would show.
                        mNoHiddenDanger.setEnabled(false);
                        mHiddenDanger.setEnabled(false);
                        mNoHinddenBt.setEnabled(false);
                        mHiddenBt.setEnabled(false);
                        mHiddenDangerSelectionBox.setVisibility(View.GONE);
                        mHiddenDangerStatusResult.setVisibility(View.VISIBLE);

                        // The radio states are read again here; they cannot change in between
                        // because the controls above are now disabled.
                        if (mNoHiddenDanger.isChecked()) {
                            mHiddenDangerStatusResult.setText("无隐患");
                            mHiddenDangerStatusResult.setTextColor(getResources().getColor(R.color.color_00BC70));
                        }
                        if (mHiddenDanger.isChecked()) {
                            mHiddenDangerStatusResult.setText("有隐患");
                            mHiddenDangerStatusResult.setTextColor(getResources().getColor(R.color.color_FB1E1E));
                        }
                        mSubmit.setText("已提交");
                        mSubmit.setEnabled(false);
                        mSubmit.setBackgroundResource(R.drawable.shape_dfdfdf_bg);
                        mAddHiddenDanger.setVisibility(View.GONE);//添加隐患按钮
                        mTroubleshootingStatus.setText("已排查");//排查状态

                        mPictureOnline.setVisibility(View.GONE);
                        if (mNoHiddenDanger.isChecked()) {
                            // The local bean still holds the attachments it sent, so the grid
                            // switches from uploading to showing those same photos.
                            PhotoUtils.initPhotoInspectionGridView(getActivity(), null, mNoHiddenPicture, mInspectionTaskDetailItemBean.getHiddenTroubleAttachment());
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        showToast(message);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }


}
