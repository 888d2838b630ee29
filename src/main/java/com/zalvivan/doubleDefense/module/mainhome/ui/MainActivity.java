/*
 * Home screen that hosts the map, work-task and mine pages in a pager tied to a tab bar, and
 * serves as IMainView for MainPresenter. Creation sends an app-update request and initializes Cos
 * with the stored user's region and bucket; initData then records device info, may prompt the user
 * to enable notifications and builds the tabs. Sticky EventBus subscribers remove each event once
 * consumed, then either trigger a presenter login or user-info refresh or open a task-list screen
 * chosen from a push title. Login failures and errors reported by the presenter show the message
 * and call LoginTask.ExitLogin. Back must be pressed twice within two seconds to exit, and every
 * resume clears push notifications and the badge.
 */
package com.zalvivan.doubleDefense.module.mainhome.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dortevio.mobile.common.device.DeviceInfo;
import com.dortevio.mobile.common.device.DeviceService;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.SharedPreferencesUtils;
import com.dortevio.mobile.component.viewpager.CustomScrollViewPager;
import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPActivity;
import com.zalvivan.doubleDefense.base.AppUtils;
import com.zalvivan.doubleDefense.base.NotificationSetUtil;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.NotificationDialog;
import com.zalvivan.doubleDefense.doubledatepicker.ui.DoubleDatePicker;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.url.TaskUrl;
import com.zalvivan.doubleDefense.module.hiddenexamine.HiddenExamineListActivity;
import com.zalvivan.doubleDefense.module.inspectionTask.MyInspectionTaskActivity;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;
import com.zalvivan.doubleDefense.module.login.bean.UserInfo;
import com.zalvivan.doubleDefense.module.mainhome.event.UpdateUserInfoEvent;
import com.zalvivan.doubleDefense.module.mainhome.presenter.MainPresenter;
import com.zalvivan.doubleDefense.module.mainhome.view.IMainView;
import com.zalvivan.doubleDefense.module.map.RiskMapBoxFragment;
import com.zalvivan.doubleDefense.module.mine.bean.FirstDepartment;
import com.zalvivan.doubleDefense.module.mine.event.JumpPushPageEvent;
import com.zalvivan.doubleDefense.module.mine.event.RefreshLoginEvent;
import com.zalvivan.doubleDefense.module.mine.ui.MineHomeFragment;
import com.zalvivan.doubleDefense.module.rectificationtask.MyRectificationTaskActivity;
import com.zalvivan.doubleDefense.module.rectificationtask.RectificationTaskLaueActivity;
import com.zalvivan.doubleDefense.module.reviewtask.MyReViewTaskListActivity;
import com.zalvivan.doubleDefense.module.supervise.MySuperviseTaskListActivity;
import com.zalvivan.doubleDefense.module.worktask.WorkTaskMainFragment;
import com.zalvivan.doubleDefense.module.worktask.bean.taskInfo;
import com.zalvivan.doubleDefense.module.worktask.event.LoginEvent;
import com.zalvivan.doubleDefense.module.worktask.event.WorkTaskEvent;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AnQuanMVPActivity<MainPresenter> implements IMainView {

    private CustomScrollViewPager mViewPager;
    private TabLayout mTabHost;

    /**
     * Tab indices match the fragment positions added in initTabHost: map 0, work task 1, mine 2.
     */
    private static final int TAB_MAP = 0;
    private static final int TAB_TASK = 1;
    private static final int TAB_MINE = 2;
    private static final int TAB_STUDY = 3;
    /**
     * Window in milliseconds between two back presses. mDoubleClickTime starts at 0, so the first
     * press always shows the toast.
     */
    private static final long DOUBLE_CLICK_TIME = 2000;
    private long mDoubleClickTime;

    private FragmentsPagerAdapter mAdapter;
    private String[] tabTitle;
    private boolean mIsLogin;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.newInstance().sendRequest(this, TaskUrl.getInstance().appUpdateUrl,false);
        // Assumes a user is already saved: a null anywhere in the getUserInfo().getUser() chain
        // throws during creation.
        BaseApplication.getInstance().getGlobalInit().initCos(BaseApplication.getInstance().getBaseSaving().getUserInfo().getUser().getRegion(),
                BaseApplication.getInstance().getBaseSaving().getUserInfo().getUser().getBucket());
    }

    @Override
    public void initViews() {
        // initTabHost uses both views, so initViews must run before initData.
        mTabHost = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (CustomScrollViewPager) findViewById(R.id.view_pager);
    }


    @Override
    public void setListener() {

    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    public void initData() {
        // Device info is stored first, then the notification check runs, and the tabs are built
        // last.
        initDeviceInfo();
        isNotificationEnabled();
        initTabHost();
    }

    private void initDeviceInfo() {
        Log.d("LXX----", "initDeviceInfo");
        // The collected device info is handed to the shared BaseSaving so other code can read it.
        DeviceInfo deviceInfo = new DeviceService().initDeviceInfo(this);
        BaseApplication.getInstance().getBaseSaving().setDeviceInfo(deviceInfo);
    }

    private void initTabHost() {
        tabTitle = getResources().getStringArray(R.array.tab_titles);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new RiskMapBoxFragment());
        fragmentList.add(new WorkTaskMainFragment());
        fragmentList.add(new MineHomeFragment());
        mAdapter = new FragmentsPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mAdapter);
        // A limit of 3 keeps all three pages alive, so switching tabs never recreates a fragment.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The task page is selected before setupWithViewPager, which creates one tab per adapter
        // page and selects the pager's current item.
        mViewPager.setCurrentItem(TAB_TASK);
        mTabHost.setupWithViewPager(mViewPager);

        // Declared outside the loop, so a case that sets nothing would reuse the previous tab's
        // icon; indices 0 to 2 each set their own.
        Drawable drawable = null;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabHost.getTabAt(i);
            // Custom views can only be attached here, after setupWithViewPager has created the
            // tabs; with index i below getCount, getTabAt returns a tab.
            tab.setCustomView(R.layout.layout_aq_home_tab);
            ImageView iv_tab_icon = ((ImageView) tab.getCustomView().findViewById(R.id.iv_tab_icon));
            TextView tv_tab_title = ((TextView) tab.getCustomView().findViewById(R.id.iv_tab_title));
            // The listener below is added after the initial selection, so the starting tab's title
            // color is set here by hand; the other tabs keep the layout's default color.
            if (i==TAB_TASK){
                tv_tab_title.setTextColor(ContextCompat.getColor(this, R.color.common_color_black));
            }

            switch (i) {
                case TAB_MAP:
                    drawable = getResources().getDrawable(R.drawable.tab_map);
                    break;
                case TAB_TASK:
                    drawable = getResources().getDrawable(R.drawable.tab_home);
                    break;
                case TAB_MINE:
                    drawable = getResources().getDrawable(R.drawable.tab_mine);
                    break;
                case TAB_STUDY:

                    break;
                default:
                    break;
            }
            iv_tab_icon.setImageDrawable(drawable);
            // Titles come from the tab_titles string array by the same index, so that array needs
            // at least as many entries as there are pages.
            tv_tab_title.setText(tabTitle[i]);
        }

        mTabHost.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.iv_tab_title);
                // Selection and unselection recolor only the title text; the icons are not
                // changed.
                textView.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.aq_color_black));


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.iv_tab_title);
                textView.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.common_color_bbbbbb));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * 是否开启了通知
     */
    private void isNotificationEnabled() {
        // The dialog can appear only while this stored flag is false and the system reports
        // notifications off, and the check is made again on each initData.
        boolean appIsFirst = SharedPreferencesUtils.getBoolean(this, "doubole_defense_app_isFirst_notification");
        //未打开通知
        if (!appIsFirst) {
            boolean isNotificationEnabled = NotificationSetUtil.isNotificationEnabled(this);
            if (!isNotificationEnabled) {
                showNotificationDialog();
            }
        }
    }

    private void showNotificationDialog() {
        DoubleDatePicker.showNotificationDialog(this, new NotificationDialog.DialogListener() {
            @Override
            public void onSelectOkClick() {
                // OK opens the system notification settings through NotificationSetUtil; cancel
                // does nothing.
                NotificationSetUtil.gotoSet(MainActivity.this);
            }

            @Override
            public void onSelectCancelClick() {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at time t shows the toast and stores t; a second press at t+1500
            // gives 1500, which is not above 2000, so the app exits. A press at t+2500 shows the
            // toast again and restarts the window.
            if (System.currentTimeMillis() - mDoubleClickTime > DOUBLE_CLICK_TIME) {
                showToast(getString(R.string.aq_double_click_exit));
                mDoubleClickTime = System.currentTimeMillis();
            } else {
                exitApp();
            }
            // Consuming the back key keeps the default handler from finishing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void updateUserInfo(UserInfo data, String message) {
        showToast(message);
        // Subscribers of UpdateUserInfoEvent are told to reload after the refreshed user was
        // stored by the presenter.
        EventBusUtils.post(new UpdateUserInfoEvent(true));
    }

    @Override
    public void updateUserInfoFailed(String rawMessage) {
        showToast(rawMessage);
    }

    @Override
    public void loginFailed(String rawMessage) {
        // The saved login is cleared again before exiting, so nothing stored can be used for an
        // automatic login.
        getPresenter().clearLoginData();
        showToast(rawMessage);
        LoginTask.ExitLogin(this);
    }

    @Override
    public void loginError(int code, String rawMessage) {
        // Unlike loginFailed, this path does not clear the saved login data before exiting.
        showToast(rawMessage);
        LoginTask.ExitLogin(this);
    }

    @Override
    public void unitSuccess(List<FirstDepartment> data, String message) {
        // Units are saved before the event is posted, so subscribers refreshing on
        // UpdateUserInfoEvent read the new list.
        getPresenter().saveUnit(data);
        EventBusUtils.post(new UpdateUserInfoEvent(true));
    }

    @Override
    public void unitFailed(String rawMessage) {

    }

    @Override
    public void onCountSucess(taskInfo data, String message) {

    }

    @Override
    public void onCountFailed(String rawMessage) {

    }

    /***************************** Subscribe *******************************/
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onWorkTaskEvent(WorkTaskEvent event) {
        // Removing the sticky event stops it from being delivered again when the activity
        // registers anew; a null departmentSn consumes the event without a refresh.
        if (isCreate() && event != null) {
            EventBusUtils.removeEvent(event);
            if (event.getDepartmentSn() != null) {
                getPresenter().updateUserInfo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshLoginEvent(RefreshLoginEvent event) {
        if (isCreate() && event != null) {
            EventBusUtils.removeEvent(event);
            // Only a true refresh flag starts a new login; false just consumes the event.
            if (event.isRefreshLogin()) {
                getPresenter().login();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginEvent(LoginEvent event) {
        if (isCreate() && event != null) {
            EventBusUtils.removeEvent(event);
            // A true flag logs in again with the stored credentials; otherwise the event only
            // tells UpdateUserInfoEvent subscribers to refresh.
            if (event.isLogin()) {
                getPresenter().login();
            } else {
                EventBusUtils.post(new UpdateUserInfoEvent(true));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onJumpPushPageEvent(JumpPushPageEvent event) {
        // Also skipped while finishing, so no new screen starts from an activity being closed.
        if (isCreate() && event != null && !isFinishing()) {
            EventBusUtils.removeEvent(event);
            if (event.isBackPageEvent()) {
                // Keywords are checked in the order shown and the first match wins; a title
                // matching none opens nothing. The inspection and rectification lists also receive
                // an UpdataListViewEvent so they reload.
                if (event.getTitle().contains("排查任务")) {  //跳转我的排查任务
                    jumpActivity(MyInspectionTaskActivity.class, false);
                    EventBusUtils.post(new UpdataListViewEvent(true, 0));
                } else if (event.getTitle().contains("审核任务")) {  //跳转审核任务
                    jumpActivity(HiddenExamineListActivity.class, false);
                } else if (event.getTitle().contains("整改任务")) {  //跳转我的整改任务
                    jumpActivity(MyRectificationTaskActivity.class, false);
                    EventBusUtils.post(new UpdataListViewEvent(true, 0));
                } else if (event.getTitle().contains("整改下发")) {  //跳转整改下发
                    jumpActivity(RectificationTaskLaueActivity.class, false);
                } else if (event.getTitle().contains("督办任务")) {  //跳转督办任务
                    jumpActivity(MySuperviseTaskListActivity.class, false);
                } else if (event.getTitle().contains("复查任务")) {  //跳转复查任务
                    jumpActivity(MyReViewTaskListActivity.class, false);
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.d("删除角标","成功");
        // Each resume removes all shown push notifications and resets the launcher badge count.
        XGPushManager.cancelAllNotifaction(this);
        XGPushConfig.resetBadgeNum(this);
    }
}
