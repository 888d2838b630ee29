/*
 * Login screen that reads an account and password, can remember the account, and runs the login
 * through LoginPresenter. A tap on submit checks that both fields are filled, hides the keyboard
 * and stores or removes the remembered account. It then shows a loading dialog and sends the
 * account with an MD5 hash of the password. The presenter answers through loginSuccess,
 * loginFailed or loginError, and each of these hides the dialog first. On success the credentials
 * are saved, MainActivity is opened and a LoginEvent is posted.
 */
package com.zalvivan.doubleDefense.module.login.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.MD5Util;
import com.dortevio.mobile.common.utils.SharedPreferencesUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.module.login.bean.UserInfo;
import com.zalvivan.doubleDefense.module.login.presenter.LoginPresenter;
import com.zalvivan.doubleDefense.module.login.view.ILoginView;
import com.zalvivan.doubleDefense.module.mainhome.ui.MainActivity;
import com.zalvivan.doubleDefense.module.mine.ui.ModifyPasswordActivity;
import com.zalvivan.doubleDefense.module.worktask.event.LoginEvent;

public class LoginFragment extends AnQuanMVPFragment<LoginPresenter> implements ILoginView {

    private EditText mLoginUserTV;
    private EditText mLoginPasswordTV;
    private Button mSubmitLoginBtn;
    private TextView mForgetPwdTV;
    private CheckedTextView mRememberUser;
    private ImageView mLogoIamge;

    /**
     * Overwritten from the fields in requestLogin and read again in loginSuccess, so it holds what
     * was sent even if the fields are edited while the request runs.
     */
    private String mLoginUser;
    /**
     * Holds the trimmed password as typed; only the request gets its MD5 hash, and saveLoginInfo
     * receives this value as entered.
     */
    private String mLoginPwd;

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        mLoginUserTV = view.findViewById(R.id.tv_login_user);
        mLoginPasswordTV = view.findViewById(R.id.tv_login_password);
        mSubmitLoginBtn = view.findViewById(R.id.button_submit_login);
        mForgetPwdTV = view.findViewById(R.id.tv_forget_password);
        mRememberUser = view.findViewById(R.id.checkbox_remember_user);
        mLogoIamge = view.findViewById(R.id.logo_image_bg);
    }

    @Override
    public void setListener() {
        setLoginButtonClickListener();
        mForgetPwdTV.setOnClickListener(v -> jumpActivity(ModifyPasswordActivity.class, false));

        // CheckedTextView does not change its checked state on click by itself, so this listener
        // toggles it.
        mRememberUser.setOnClickListener(v -> {
            mRememberUser.toggle();
        });

    }

    @Override
    public void initData() {
        mLogoIamge.setImageResource(R.drawable.ic_app_login_center);
        // A stored account name that is not empty fills the account field and checks the remember
        // box; with no stored name the box stays unchecked.
        mLoginUser = SharedPreferencesUtils.getString(getActivity(), "login_user_name");
        if (TextUtil.isEmpty(mLoginUser)) {
            mRememberUser.setChecked(false);
        } else {
            mRememberUser.setChecked(true);
            mLoginUserTV.setText(mLoginUser);
        }

        setDrawLeft(mLoginUserTV, R.drawable.ic_app_login_user);
        setDrawLeft(mLoginPasswordTV, R.drawable.ic_app_login_pwd);

    }

    private void setDrawLeft(EditText view, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // The bounds are in pixels, 42 wide and 49 high, and setCompoundDrawables uses them as
        // given instead of the drawable's intrinsic size.
        drawable.setBounds(0, 0, 42, 49);
        view.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    private void setLoginButtonClickListener() {
        mSubmitLoginBtn.setOnClickListener(v -> {
            // Both fields are checked after trimming, so input made only of spaces counts as
            // empty.
            if (TextUtil.isEmpty(mLoginUserTV.getText().toString().trim())
                    || TextUtil.isEmpty(mLoginPasswordTV.getText().toString().trim())) {
                showToast("账号密码不能为空!");
            } else {
                hideSoftKeyboard(mLoginUserTV);
                // The remember choice is applied before the request, so it is saved or removed
                // even if the login then fails.
                rememberUser();
                requestLogin();
            }
        });
    }

    private void requestLogin() {
        showLoadingDailog("请稍后...");
        mLoginUser = mLoginUserTV.getText().toString().trim();
        mLoginPwd = mLoginPasswordTV.getText().toString().trim();
        getPresenter().login(mLoginUser, MD5Util.getMD5Str(mLoginPwd));

    }

    private void rememberUser() {
        if (mRememberUser.isChecked()) {
            SharedPreferencesUtils.saveUser(getActivity(), "login_user_name", mLoginUserTV.getText().toString());
        } else {
            SharedPreferencesUtils.removeUser(getActivity(), "login_user_name");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_aq_login;
    }

    @Override
    public void loginSuccess(UserInfo userInfo,String token,String msg) {
        hideLoadingDialog();
        // Without a user profile the login stops here: nothing is saved and the screen stays open.
        if (userInfo == null) {
            showToast(getString(R.string.aq_no_userinfo));
            return;
        }
        getPresenter().saveLoginInfo(mLoginUser, mLoginPwd,token, userInfo);
        jumpActivity(MainActivity.class, true);
        EventBusUtils.post(new LoginEvent(false));
    }

    @Override
    public void loginFailed(String msg) {
        hideLoadingDialog();
        showToast(msg);

    }

    @Override
    public void loginError(int code, String msg) {
        hideLoadingDialog();
        showToast(msg);
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }


}
