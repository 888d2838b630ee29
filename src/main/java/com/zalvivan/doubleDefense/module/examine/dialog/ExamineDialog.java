/*
 * Shows a review dialog where the user types or dictates an opinion and then rejects or approves.
 * initViews binds the views, builds a SpeechService for the cloud engine and keeps the recognizer
 * it returns, which onDestroy cancels and destroys. setListener wires four taps. The shaded
 * background dismisses the dialog and reports the dismissal. The microphone asks for RECORD_AUDIO
 * and, once granted, hands the text field to speech input. Reject and agree refuse an empty
 * opinion; otherwise they dismiss the dialog and pass the text to the DialogListener with 0 or 1.
 */
package com.zalvivan.doubleDefense.module.examine.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.cloud.SpeechRecognizer;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.dialog.BaseDialog;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.vocie.util.SpeechService;

import java.util.List;

public class ExamineDialog extends BaseDialog {

    /**
     * Optional receiver of the outcomes; every callback site checks it for null, so leaving it
     * unset means background and button taps only dismiss the dialog.
     */
    private DialogListener mDialogListener;
    private View mDiaLogBg;
    private EditText mExamineEt;
    private LinearLayout mRejectButton,mAgreeButton;
    private ImageView mVoiceImage;
    /**
     * The same engine type goes to the SpeechService constructor and to each doIflytek call, so
     * the two stay in step.
     */
    private String mEngineType = "cloud";
    private SpeechService speechService;
    private SpeechRecognizer sRecognizer;

    public void setDialogListener(DialogListener mDialogListener) {
        this.mDialogListener = mDialogListener;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.layout_dialog_task_examine;
    }

    @Override
    public void initViews(View rootView) {
        mDiaLogBg = rootView.findViewById(R.id.view_background);
        mExamineEt=(EditText)rootView.findViewById(R.id.examine_details_examine_content);
        mRejectButton=(LinearLayout)rootView.findViewById(R.id.examine_details_reject_button);
        mAgreeButton=(LinearLayout)rootView.findViewById(R.id.examine_details_agree_button);
        mVoiceImage=(ImageView)rootView.findViewById(R.id.examine_details_voice_image);
        // The recognizer returned by initIflytek is kept only so onDestroy can cancel and release
        // it; dictation itself runs through speechService.
        speechService=new SpeechService(getActivity(),mEngineType);
        sRecognizer=speechService.initIflytek();
        setDialog();
    }

    private void setDialog() {
        //先设置再清除窗口的不可获取焦点标志
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public boolean enableWindowAnim() {
        return true;
    }

    @Override
    public void initData() {

    }

    /**
     * The null check lets callers close the dialog even when no Dialog exists, in which case
     * nothing happens.
     */
    public void dismissDialog(){
        if(getDialog()!=null){
            getDialog().dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This relies on initViews having run, since sRecognizer is only assigned there. Cancel
        // comes before destroy, so any running session is cancelled before the recognizer is
        // released.
        sRecognizer.cancel();
        sRecognizer.destroy();
    }

    @Override
    public void setListener() {

        //阴影背景，点击dismiss
        mDiaLogBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and getDialog() is still
                // passed, so the listener receives an already dismissed Dialog.
                getDialog().dismiss();
                if (null != mDialogListener)
                    mDialogListener.onDismissButtonClick(getDialog());
            }
        });

        mVoiceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dictation starts only from onGranted. On denial a toast points the user to
                // system settings and the text field is left unchanged.
                PermissionUtils.permission("android.permission.RECORD_AUDIO")
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                speechService.doIflytek(mExamineEt,mEngineType);
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                ToastUtils.showShort("当前功能缺少语音权限,请到设置->应用管理->应用信息->权限管理开启相应权限!");
                            }
                        }).request();
            }
        });

        mRejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty opinion, for example an untouched field, shows a toast and returns
                // early, so the dialog stays open and the listener is not called.
                if (TextUtil.isEmpty(mExamineEt.getText().toString())){
                    com.dortevio.mobile.common.utils.ToastUtils.showToast(getActivity(), "审核意见不能为空！");
                    return;
                }
                getDialog().dismiss();
                // Reject passes 0 as its last argument and agree passes 1, so a single handler can
                // tell the two outcomes apart by that value.
                if (null != mDialogListener)
                    mDialogListener.onRejectButtonClick(getDialog(),mExamineEt.getText().toString(),0);
            }
        });

        mAgreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtil.isEmpty(mExamineEt.getText().toString())){
                    com.dortevio.mobile.common.utils.ToastUtils.showToast(getActivity(), "审核意见不能为空！");
                    return;
                }
                getDialog().dismiss();
                if (null != mDialogListener)
                    mDialogListener.onAgreeButtonClick(getDialog(),mExamineEt.getText().toString(),1);
            }
        });

    }

    /**
     * Callbacks for the three ways this dialog closes; the reject and agree methods receive the
     * typed opinion and the 0 or 1 flag set by the matching button.
     */
    public interface DialogListener {

        /**
         * 点击阴影
         *
         * @param dialog
         */
        void onDismissButtonClick(Dialog dialog);

        /**
         * dialog 点击拒绝
         *
         * @param dialog
         */
        void onRejectButtonClick(Dialog dialog, String content, int isAuditNot);


        /**
         * dialog  点击同意
         *
         * @param dialog
         */
        void onAgreeButtonClick(Dialog dialog,String content,int isAuditNot);
    }
}
