/*
 * Base for fragments with the same helpers as BaseActivity. The toast, navigation, keyboard and
 * finish helpers first check getActivity() and do nothing while the fragment is detached. One
 * LoadingDialog is kept and reused. Several dialog types are shown through the fragment manager
 * under fixed tags. The default onBackPressed finishes the host activity. registerEventBus and
 * unregisterEventBus are called in onCreate and onDestroy but are empty here, so a subclass that
 * needs bus events must override them.
 */
package com.dortevio.mobile.common.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.dortevio.mobile.common.permission.EasyPermission;
import com.dortevio.mobile.common.utils.ActivityUtils;
import com.dortevio.mobile.common.utils.ToastUtils;
import com.dortevio.mobile.component.dialog.CheckItemCustomDialog;
import com.dortevio.mobile.component.dialog.CustomDialog;
import com.dortevio.mobile.component.dialog.CustomEditDialog;
import com.dortevio.mobile.component.dialog.CustomNoSubTitleDialog;
import com.dortevio.mobile.component.dialog.HiddenReportDialog;
import com.dortevio.mobile.component.dialog.LoadingDialog;
import com.dortevio.mobile.component.dialog.SopRepeatedlyDialog;

import java.util.List;

public abstract class BaseFragment extends Fragment {
    /**
     * Shared by the custom, no-subtitle, edit, check-item and SOP dialogs; only the hidden report
     * dialog has its own tag.
     */
    private static final String CUSTOM_DIALOG_TAG = "custom_dialog_tag";
    private static final String LOADING_DIALOG_TAG = "loading_dialog";
    private static final String HIDDEN_REPORT_DIALOG_TAG = "hidden_dialog_tag";
    /**
     * Created on the first showLoadingDailog and reused for later calls; public so subclasses can
     * reach it.
     */
    public LoadingDialog mLoadingDialog;
    private boolean mIsCreate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsCreate = true;
        registerEventBus();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermission.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }


    public void registerEventBus(){
    }

    public void unregisterEventBus(){
    }

    public void showToast(String msg){
        if(TextUtils.isEmpty(msg)){
            return;
        }
        // A detached fragment has no context to toast with, so the message is dropped.
        if(getActivity() == null){
            return;
        }
        ToastUtils.showToast(getActivity(),msg);
    }

    /**
     * Both callbacks are empty, so the outcome of this request is not acted on here.
     */
    public void initEasyPermission(){
        EasyPermission.with(this)
                .singlePermission(false)
                .permissions()
                .callback(new EasyPermission.PermissionsCallback() {
                    @Override
                    public void onGranted(List<String> perms) {
                    }

                    @Override
                    public void onRejected(List<String> perms) {
                    }
                })
                .request();
    }



    public void showToastLong(String msg){
        if(TextUtils.isEmpty(msg)){
            return;
        }
        if(getActivity() == null){
            return;
        }
        ToastUtils.showToastLong(getActivity(),msg);
    }


    /**
     * Every jump overload checks the host before the class; the shorter ones pass null for the
     * bundle and false for finishing the host.
     */
    public void jumpActivity(Class<? extends Activity> classz, Bundle bundle, boolean isFinsh){
        if(getActivity() == null){
            return;
        }
        if(classz == null){
            return;
        }
        ActivityUtils.jumpActivity(getActivity(),classz,bundle,isFinsh);
    }

    public void jumpActivity(Class<? extends Activity> classz){
        if(getActivity() == null){
            return;
        }
        if(classz == null){
            return;
        }
        ActivityUtils.jumpActivity(getActivity(),classz,null,false);
    }

    public void jumpActivity(Class<? extends Activity> classz, boolean isFinsh){
        if(getActivity() == null){
            return;
        }
        if(classz == null){
            return;
        }
        ActivityUtils.jumpActivity(getActivity(),classz,null,isFinsh);
    }

    public void jumpActivityForResult(Class<? extends Activity> classz, int requestCode){
        if(getActivity() == null){
            return;
        }
        if(classz == null){
            return;
        }
        ActivityUtils.jumpActivityForResult(getActivity(),classz,null,requestCode,false);
    }

    public void jumpActivityForResult(Class<? extends Activity> classz, int requestCode, boolean isFinish){
        if(getActivity() == null){
            return;
        }
        if(classz == null){
            return;
        }
        ActivityUtils.jumpActivityForResult(getActivity(),classz,null,requestCode,isFinish);
    }

    public void jumpActivityForResult(Class<? extends Activity> classz,Bundle bundle,int requestCode,boolean isFinish){
        if(getActivity() == null){
            return;
        }
        if(classz == null){
            return;
        }
        ActivityUtils.jumpActivityForResult(getActivity(),classz,bundle,requestCode,isFinish);
    }

    /**
     * 手动隐藏输入框
     */
    public void hideSoftKeyboard(View view) {
        if(getActivity() == null){
            return;
        }
        // view must be non-null; its window token picks the window whose keyboard is hidden.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showLoadingDailog(){
        // Delegates with an empty message.
        showLoadingDailog("");
    }

    /**
     * One instance is reused. If it is still showing it is dismissed first, because the same
     * DialogFragment cannot be added again while it is shown. It is then shown with the new
     * message under LOADING_DIALOG_TAG. getFragmentManager is used without a null check, so the
     * fragment must be attached.
     */
    public void showLoadingDailog(String msg){
        if(mLoadingDialog == null){
            mLoadingDialog = new LoadingDialog();
        }
        if(mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
        mLoadingDialog.setLoadingMessage(msg);
        mLoadingDialog.show(getFragmentManager(),LOADING_DIALOG_TAG);
    }

    /**
     * Does nothing when the dialog was never created or is not showing.
     */
    public void hideLoadingDialog(){
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }


    public boolean isCreate(){
        return mIsCreate;
    }

    /**
     * With no host this returns false, so a detached fragment is not reported as finishing.
     */
    public boolean isFinish(){
        if(getActivity() == null){
            return false;
        }
        return getActivity().isFinishing();
    }



    /**
     * The default closes the whole host activity; SingleFragmentActivity routes back presses here,
     * so override this to handle back inside the fragment.
     */
    public void onBackPressed(){
        finish();
    }
    public void finish(){
        if(getActivity() != null){
            getActivity().finish();
        }
    }


    /**
     * Content gravity defaults to Gravity.CENTER_VERTICAL.
     */
    public void showCustomeDailog(String title, String content, CustomDialog.DialogListener listener){
        showCustomeDailog(title,content,listener, Gravity.CENTER_VERTICAL);
    }

    /**
     * Each call builds a new dialog, fills it from the arguments, hands the listener over
     * unchanged and shows it under CUSTOM_DIALOG_TAG.
     */
    public void showCustomeDailog(String title, String content, CustomDialog.DialogListener listener,int contentGravity){
        CustomDialog dialog = new CustomDialog();
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setContentGravity(contentGravity);
        dialog.setDialogListener(listener);
        dialog.show(getFragmentManager(),CUSTOM_DIALOG_TAG);
    }

    public void showCustomeNoSubDailog(String title, String content, CustomNoSubTitleDialog.DialogListener listener, int contentGravity){
        CustomNoSubTitleDialog dialog = new CustomNoSubTitleDialog();
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setContentGravity(contentGravity);
        // Unlike the other builders, this one turns the buttons on explicitly.
        dialog.setIsShowButton(true);/**是否展示按钮**/
        dialog.setDialogListener(listener);
        dialog.show(getFragmentManager(),CUSTOM_DIALOG_TAG);
    }

    public void showCustomeEditDailog(String title, String content, CustomEditDialog.DialogListener listener){
        showCustomeEditDailog(title,content,listener,Gravity.CENTER_VERTICAL);
    }

    public void showCustomeEditDailog(String title, String content, CustomEditDialog.DialogListener listener,int contentGravity){
        CustomEditDialog dialog = new CustomEditDialog();
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setContentGravity(contentGravity);
        dialog.setDialogListener(listener);
        dialog.show(getFragmentManager(),CUSTOM_DIALOG_TAG);
    }


    public void showCheckItemCustomeDailog(String title, String content, CheckItemCustomDialog.DialogListener listener,int contentGravity){
        CheckItemCustomDialog dialog = new CheckItemCustomDialog();
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setContentGravity(contentGravity);
        dialog.setDialogListener(listener);
        dialog.show(getFragmentManager(),CUSTOM_DIALOG_TAG);
    }

    /**
     * Shown under its own tag, so it can be found apart from the dialogs that share
     * CUSTOM_DIALOG_TAG.
     */
    public void showHiddenReportDailog(String title, String content, HiddenReportDialog.DialogListener listener,int contentGravity){
        HiddenReportDialog dialog = new HiddenReportDialog();
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setContentGravity(contentGravity);
        dialog.setDialogListener(listener);
        dialog.show(getFragmentManager(),HIDDEN_REPORT_DIALOG_TAG);
    }



    /**
     * Takes no content text, only the title, gravity and listener.
     */
    public void showSopRepetadlyDailog(String title, SopRepeatedlyDialog.DialogListener listener,int contentGravity){
        SopRepeatedlyDialog dialog = new SopRepeatedlyDialog();
        dialog.setTitle(title);
        dialog.setContentGravity(contentGravity);
        dialog.setDialogListener(listener);
        dialog.show(getFragmentManager(),CUSTOM_DIALOG_TAG);
    }
}
