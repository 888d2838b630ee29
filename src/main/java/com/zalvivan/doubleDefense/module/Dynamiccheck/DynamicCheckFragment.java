/*
 * Collects a list of hidden-trouble entries for a dynamic check, shows them in a swipe-menu list
 * and submits them all in one request. New or edited entries come back from
 * AddDynamicCheckActivity as a sticky UpdataHiddenTroubleViewEvent, which either appends the bean
 * or replaces the row at its edit index. The swipe menu's edit item posts an
 * EditHiddenTroubleViewEvent before opening that activity, and its delete item removes the row.
 * The submit button stays disabled while the list is empty. On submit, the chosen location id and
 * the remark are copied into every bean, the list is sent under the key "HiddenTrouble", and the
 * screen finishes on success.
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态排查
 */
public class DynamicCheckFragment extends AnQuanBaseFragment {

    private SwipeMenuRecyclerView mDynamicChecklist;
    private MediumFontTextView mAdd;
    private Button mSubmit;
    private EditText mRemark;
    private LinearLayout mSelectLocation;
    private TextView mLocationTv;
    /**
     * Redrawn by passing it the whole list again after every add, edit or delete.
     */
    private DynamicCheckAdapter adapter;
    /**
     * Builds two right-side items for each row, edit first and delete second; the click listener
     * below tells them apart by this order through menuBridge.getPosition().
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            //编辑
            SwipeMenuItem editItem = new SwipeMenuItem(getActivity())
                    .setBackground(getResources().getDrawable(R.drawable.shape_ffb25c_bg))//设置背景
                    .setText("编辑")//文字
                    .setTextColor(Color.WHITE)//文字颜色
                    .setTextSize(15) //文字大小
                    .setWidth(DataUtils.dp2px(getActivity(), 77f))//宽
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//高（SwipeMenuItem.MATCH_PARENT表示与item的全高）
            rightMenu.addMenuItem(editItem);// 在右侧添加一个菜单。
            //删除
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(getResources().getDrawable(R.drawable.shape_f42c2c_bg))//设置背景
                    .setText("删除")//文字
                    .setTextColor(Color.WHITE)//文字颜色
                    .setTextSize(15) //文字大小
                    .setWidth(DataUtils.dp2px(getActivity(), 77f))//宽
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//高（SwipeMenuItem.MATCH_PARENT表示与item的全高）
            rightMenu.addMenuItem(deleteItem);//在右侧添加一个菜单。
        }
    };
    /**
     * Menu position 0 is the edit item and 1 the delete item, matching the order they are added in
     * swipeMenuCreator, while getAdapterPosition() gives the row in the list.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Proceeds only when ClickUtil.isFastClick() returns true, the same gate every click
            // handler in this fragment uses.
            if (!ClickUtil.isFastClick()) {
                return;
            }
            menuBridge.closeMenu();
            if (menuBridge.getPosition() == 0) {
                EventBusUtils.post(new EditHiddenTroubleViewEvent(dynamicCheckHiddenTroubleBeanList.get(menuBridge.getAdapterPosition())));
                // The index stored on the bean is what onUpdataHiddenTroubleViewEvent later uses
                // to drop the old row before appending the edited bean.
                dynamicCheckHiddenTroubleBeanList.get(menuBridge.getAdapterPosition()).setIndexEdit(menuBridge.getAdapterPosition());
                jumpActivity(AddDynamicCheckActivity.class, false);
            } else if (menuBridge.getPosition() == 1) {
                // After removal the same list is handed back to the adapter; when the last row
                // goes, submit is greyed out and disabled again.
                dynamicCheckHiddenTroubleBeanList.remove(menuBridge.getAdapterPosition());
                adapter.setDynamicCheckAdapter(dynamicCheckHiddenTroubleBeanList);
                if (dynamicCheckHiddenTroubleBeanList.size() <= 0) {
                    mSubmit.setEnabled(false);
                    mSubmit.setBackgroundResource(R.drawable.shape_dfdfdf_bg);
                }
            }
        }
    };
    /**
     * Entries shown in the list and sent on submit; created empty in initData, so it is null
     * before that runs.
     */
    private List<DynamicCheckHiddenTroubleBean> dynamicCheckHiddenTroubleBeanList;

    /**
     * The arguments bundle is empty; the fragment takes no input.
     */
    public static DynamicCheckFragment newInstance() {
        Bundle args = new Bundle();
        DynamicCheckFragment fragment = new DynamicCheckFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_dynamic_check;
    }

    @Override
    public void initViews(View rootView) {
        setTitle(rootView, "动态排查");
        mDynamicChecklist = rootView.findViewById(R.id.dynamicChecklist);
        mSubmit = rootView.findViewById(R.id.submit);
        mAdd = rootView.findViewById(R.id.add);
        mSelectLocation = rootView.findViewById(R.id.selectLocation);
        mRemark = rootView.findViewById(R.id.remark);
        mLocationTv = rootView.findViewById(R.id.selectLocation_tv);
    }

    @Override
    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDynamicChecklist.setLayoutManager(linearLayoutManager);
        adapter = new DynamicCheckAdapter(getActivity());
        setSideslipMenu();
        mDynamicChecklist.setAdapter(adapter);
        dynamicCheckHiddenTroubleBeanList = new ArrayList<>();
        // The list was just created empty, so this branch always runs here and submit starts
        // disabled until the first event adds an entry.
        if (dynamicCheckHiddenTroubleBeanList.size() <= 0) {
            mSubmit.setEnabled(false);
            mSubmit.setBackgroundResource(R.drawable.shape_dfdfdf_bg);
        }

        //增加隐患
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // The new bean comes back through the sticky UpdataHiddenTroubleViewEvent handled
                // below.
                jumpActivity(AddDynamicCheckActivity.class, false);
            }
        });

        //提交
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                addHiddentrouble();
            }
        });

        //选择地点
        mSelectLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                showDialog();
            }
        });
    }


    /**
     * 打开坐标列表弹窗
     */
    private void showDialog() {
        LocationDialog dialog = new LocationDialog();
        dialog.setDialogListener(new LocationDialog.DialogListener() {
            @Override
            public void onOkButtonClick(Dialog dialog, String id, String name) {
                mLocationTv.setText(name);
                // The text shows the selected name, while the tag keeps the id that is sent on
                // submit.
                mLocationTv.setTag(id);
            }
        });
        dialog.show(getFragmentManager(), "dialog");
    }

    /**
     * 设置侧滑菜单
     */
    private void setSideslipMenu() {
        mDynamicChecklist.setSwipeMenuCreator(swipeMenuCreator);
        mDynamicChecklist.setSwipeMenuItemClickListener(mMenuItemClickListener);
    }

    /**
     * 总线注册
     */
    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    /**
     * 总线反注册
     */
    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Sticky, so an event posted while this subscriber is not registered is still delivered once
     * it registers; it runs on the main thread because it updates views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdataHiddenTroubleViewEvent(UpdataHiddenTroubleViewEvent mEvent) {
        if (!isCreate() || isFinish() || mEvent == null) {
            return;
        }
        // Removing the sticky event keeps it from being delivered again on a later registration,
        // which would add the same bean twice.
        EventBusUtils.removeEvent(mEvent);
        if (mEvent != null) {
            //编辑状态
            if (mEvent.getmSubmitBean().getIndexEdit() != -1) {
                // An edit index other than -1 means the bean replaces an existing row: the old one
                // is removed by index and the new one appended, so the edited entry moves to the
                // end. For example, with rows A, B, C and B edited at index 1, the list becomes A,
                // C, B'.
                dynamicCheckHiddenTroubleBeanList.remove(mEvent.getmSubmitBean().getIndexEdit());
            }
            dynamicCheckHiddenTroubleBeanList.add(mEvent.getmSubmitBean());
            adapter.setDynamicCheckAdapter(dynamicCheckHiddenTroubleBeanList);
            // An add or edit always leaves at least one row, so submit is enabled and turned
            // orange here.
            if (dynamicCheckHiddenTroubleBeanList.size() > 0) {
                mSubmit.setEnabled(true);
                mSubmit.setBackgroundResource(R.drawable.shape_f59a23_bg);
            }
        }
    }

    /**
     * 处理赋值  地点和备注
     */
    private List<DynamicCheckHiddenTroubleBean> getDynamicCheckHiddenTroubleBeanList(List<DynamicCheckHiddenTroubleBean> dynamicCheckHiddenTroubleBeanList) {
        // Writes the check source and comment into each bean in place, and only when the on-screen
        // field is non-empty, so an empty location or remark leaves the values the beans already
        // hold.
        for (int i = 0; i < dynamicCheckHiddenTroubleBeanList.size(); i++) {
            if (!DataUtils.isEmpty(mLocationTv.getText().toString())) {
                // The location is tested on the text but read from the tag, which showDialog sets
                // to the selected id together with the text.
                dynamicCheckHiddenTroubleBeanList.get(i).setCheckSource(mLocationTv.getTag().toString());
            }
            if (!DataUtils.isEmpty(mRemark.getText().toString())) {
                dynamicCheckHiddenTroubleBeanList.get(i).setComment(mRemark.getText().toString());
            }
        }
        return dynamicCheckHiddenTroubleBeanList;
    }

    /**
     * 提交隐患信息
     */
    public void addHiddentrouble() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The beans are filled with location and remark before going into the map, so the request
        // body carries them.
        map.put("HiddenTrouble", getDynamicCheckHiddenTroubleBeanList(dynamicCheckHiddenTroubleBeanList));

        // Sent with the auth token; the call runs on the io scheduler and the callbacks on the
        // main thread so they can show toasts and finish.
        HttpLayer.getInstance().getHiddenExamineApi().addDynamicCheck(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String bean, String msg) {
                        // Skips the toast and finish when the fragment is already finishing.
                        if (isFinish()) {
                            return;
                        }
                        showToast(msg);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showToast(msg);
                    }

                    // Unlike onFailed, which only shows the message, this path also logs the user
                    // out through LoginTask.ExitLogin.
                    @Override
                    public void onNextError(int errcode, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
