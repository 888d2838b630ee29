/*
 * Lets a logged-in user change their login password. initData fills in the phone number from the
 * application's stored login user. The confirm button runs changePwd, which checks the fields in
 * order and stops with a toast at the first problem. Valid input becomes a map holding the number
 * and MD5 strings of the old and new passwords, which is sent through ChangePasswordPresenter. On
 * success the number and the new password as typed are saved to the application's storage; a
 * next-error response shows its message and exits login. The forget-password link opens
 * ModifyPasswordActivity.
 */
package com.zalvivan.doubleDefense.module.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dortevio.mobile.common.utils.MD5Util;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.mine.presenter.ChangePasswordPresenter;
import com.zalvivan.doubleDefense.module.mine.view.ChangePasswordView;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码
 */

public class ChangePasswordFragment extends AnQuanMVPFragment<ChangePasswordPresenter> implements ChangePasswordView {

    /**
     * Filled in initData and sent as mobileNumber, so the request uses whatever number is
     * displayed.
     */
    private RegularFontTextView mNumber;//电话号码
    private EditText mOldPassword; //密码
    private Button mConfirmButton;//确认修改
    private EditText mNewPassword;//第一次输入密码
    private EditText mConfirmPassword;//第二次输入密码
    private static final String PWD = "^(?![0-9]+$)(?![a-zA-Z]+$)[A-Za-z0-9\\W]{6,20}$";//验证密码的正则表达式  （6-20位字符，不能全为数字或全为字母）
    private RegularFontTextView mForgetPwd; //忘记密码


    /**
     * The arguments bundle is empty, since newInstance takes no parameters.
     */
    public static ChangePasswordFragment newInstance() {

        Bundle args = new Bundle();

        ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {

        setTitleName(view, "修改密码");
        mNumber = (RegularFontTextView) view.findViewById(R.id.number_tv);
        mOldPassword = (EditText) view.findViewById(R.id.tv_login_pwd);
        mNewPassword = (EditText) view.findViewById(R.id.tv_new_login_pwd);
        mConfirmPassword = (EditText) view.findViewById(R.id.tv_new_login_pwd_two);
        mConfirmButton = (Button) view.findViewById(R.id.button_submit);
        mForgetPwd = (RegularFontTextView)view.findViewById(R.id.tv_forget_password);

    }

    @Override
    public void setListener() {

        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePwd();
            }
        });

        mForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(ModifyPasswordActivity.class, false);
            }
        });

    }

    /**
     * 校验输入信息并提交修改
     */
    private void changePwd() {

        // The checks run in this order: old password present, new password present, new password
        // format, then both new entries equal. Only the first failing check is reported.
        if(TextUtil.isEmpty(mOldPassword.getText().toString())){
            showToast("密码不能为空!");
            return;
        }

        if (TextUtil.isEmpty(mNewPassword.getText().toString())) {
            showToast("新密码不能为空!");
            return;
        }
        // The format is decided by TextUtil.isLetterDigit. The toast describes the rule as digits
        // plus letters and 6 to 20 characters.
        if (!TextUtil.isLetterDigit(mNewPassword.getText().toString())) {
            showToast("密码必须包含数字，英文字母且6-20个字符");
            return;
        }

        // This is an exact string comparison, so a trailing space in only one field makes the
        // entries differ.
        if (!mNewPassword.getText().toString().equals(mConfirmPassword.getText().toString())) {
            showToast("请确认两次密码输入一致!");
            return;
        }
        Map<String, String> parameters = new HashMap<>(16);
        parameters.put("from", "app");
        parameters.put("mobileNumber", mNumber.getText().toString());
        parameters.put("oldPwd", MD5Util.getMD5Str(mOldPassword.getText().toString()));
        // newPwd is hashed from the confirmation field, which equals the new-password field once
        // the check above has passed.
        parameters.put("newPwd", MD5Util.getMD5Str(mConfirmPassword.getText().toString()));

        getPresenter().changePwd(parameters);
    }

    @Override
    public void initData() {
        // Shows the number stored as the login user. changePwd later sends this same text as
        // mobileNumber.
        mNumber.setText(BaseApplication.getInstance().getLoginUser());

    }

    @Override
    public ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter(this);
    }

    /**
     * 修改密码成功
     */
    @Override
    public void success(String message) {
        // The fields are read again when the response arrives. The stored password is whatever the
        // confirmation field holds at that moment, and the server message is replaced by a fixed
        // toast.
        BaseApplication.getInstance().getBaseSaving().saveLoginUser(mNumber.getText().toString());
        BaseApplication.getInstance().getBaseSaving().saveLoginPassword(mConfirmPassword.getText().toString());
        showToast("密码修改成功!");
    }

    @Override
    public void failed(String message) {
        showToast(message);
    }

    /**
     * 提示后退出登录
     */
    @Override
    public void nextError(int code, String message) {
        showToast(message);
        // Login is exited after the toast for every code value.
        LoginTask.ExitLogin(getActivity());
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_change_password;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

}
