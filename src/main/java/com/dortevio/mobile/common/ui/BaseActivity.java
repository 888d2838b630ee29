/*
 * Base for activities. onCreate records the instance as mContext, sets mIsCreate and registers it
 * through EventBusUtils, and onDestroy unregisters it and clears mContext. The toast and jump
 * helpers return early on empty or null input and otherwise hand off to the utility classes.
 * Closing open screens works through ExitAppEvent: exitApp posts one with the flag true, and each
 * instance handles it in onExitAppEvent by finishing. getResources also holds the font scale at 1.
 */
package com.dortevio.mobile.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dortevio.mobile.common.event.ExitAppEvent;
import com.dortevio.mobile.common.permission.EasyPermission;
import com.dortevio.mobile.common.utils.ActivityUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    public Activity mContext;
    public boolean mIsCreate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        mIsCreate = true;
        registerEventBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; mContext is cleared afterwards so the destroyed
        // activity is no longer held through it.
        unregisterEventBus();
        mContext = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermission.onRequestPermissionsResult(BaseActivity.this, requestCode, permissions, grantResults);
    }


    public void registerEventBus(){
        EventBusUtils.registerEventBus(this);
    }

    public void unregisterEventBus(){
        EventBusUtils.unregisterEventBus(this);
    }

    public void showToast(String msg){
        // Null or empty text shows nothing.
        if(TextUtils.isEmpty(msg)){
            return;
        }
        ToastUtils.showToast(this,msg);
    }
    public void showToastLong(String msg){
        if(TextUtils.isEmpty(msg)){
            return;
        }
        ToastUtils.showToastLong(this,msg);
    }


    public void jumpActivity(Class<? extends Activity> classz, Bundle bundle, boolean isFinsh){
        if(classz == null){
            return;
        }
        ActivityUtils.jumpActivity(this,classz,bundle,isFinsh);
    }

    public void jumpActivity(Class<? extends Activity> classz, boolean isFinsh){
        if(classz == null){
            return;
        }
        ActivityUtils.jumpActivity(this,classz,null,isFinsh);
    }

    public void jumpActivityForResult(Class<? extends Activity> classz,int requestCode,boolean isFinish){
        if(classz == null){
            return;
        }
        ActivityUtils.jumpActivityForResult(this,classz,null,requestCode,isFinish);
    }

    public void jumpActivityForResult(Class<? extends Activity> classz,Bundle bundle,int requestCode,boolean isFinish){
        if(classz == null){
            return;
        }
        ActivityUtils.jumpActivityForResult(this,classz,bundle,requestCode,isFinish);
    }

    /**
     * 手动隐藏输入框
     */
    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // view must be non-null; its window token tells the input method service which window's
        // keyboard to hide, and 0 passes no extra flags.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    public boolean isCreate(){
        return mIsCreate;
    }


    /**
     * Main-thread subscriber with sticky = true, so a sticky event of this type already held by
     * the bus is also delivered on registration. The event goes to removeEvent before the flag is
     * checked, and a false flag leaves the activity open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onExitAppEvent(ExitAppEvent event){
        if(event == null){
            return;
        }
        EventBusUtils.removeEvent(event);
        if(!event.isExit()){
            return;
        }
        finish();
    }

    public void exitApp(){
        EventBusUtils.post(new ExitAppEvent(true));
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // If fontScale is anything but 1, for example 1.3 from a large system font setting, it is
        // reset to 1 and written back with updateConfiguration, so text sizes ignore the system
        // setting. Any exception is printed and the resources are returned as they are.
        if(resources != null){
            try{
                if(resources.getConfiguration().fontScale != 1){
                    Configuration configuration = resources.getConfiguration();
                    configuration.fontScale = 1;
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return resources;
    }
}
