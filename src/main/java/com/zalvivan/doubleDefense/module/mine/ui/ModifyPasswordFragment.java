/*
 * Runs the password-reset screen. The user enters a phone number, requests an SMS code, then types
 * the code and a new password twice. A phone number matching REG enables the code button. A
 * successful send starts a 90-second countdown that locks both the phone field and the button
 * until it ends. The confirm button checks the inputs locally and then calls modifyPwd without
 * arguments; the trimmed input is exposed through the IModifyPasswordView getters, and results
 * come back through the show… callbacks.
 */
package com.zalvivan.doubleDefense.module.mine.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.dortevio.mobile.common.utils.TextUtil;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.mine.presenter.ModifyPasswordPresenter;
import com.zalvivan.doubleDefense.module.mine.view.IModifyPasswordView;

public class ModifyPasswordFragment extends AnQuanMVPFragment<ModifyPasswordPresenter> implements IModifyPasswordView {
    private Button mCodeButton;
    private EditText mCodeEt;
    private Button mConfirmButton;
    private EditText mNewPwd;
    private EditText mNewPwdEt;
    private EditText mUserPhone;
    /**
     * 验证码倒计时完成flag
     */
    private boolean mSmsCodeCountDownFinish;
    /**
     * 验证码倒计时
     */
    private CountDownTimer mSmsCodeCountDownTimer;

    /**
     * 验证码倒计时时间
     */
    private static final int SEND_SMS_CODE_COUNTDOWN_TIME = 90000;

    /**
     * 倒计时时间单位
     */
    private static final int COUNTDOWN_TIME_UNIT = 1000;


    /**
     * Matches exactly 11 characters that start with one of the listed prefixes: "13812345678"
     * matches, "14012345678" does not.
     */
    private static final String REG = "^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$";
    private static final String PWD = "^((?![0-9]+$)|(?![a-zA-Z]+$)|[0-9A-Za-z])\\d{6,20}$";

    public static ModifyPasswordFragment newInstance() {
        Bundle args = new Bundle();
        ModifyPasswordFragment fragment = new ModifyPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        setTitleName(view, "忘记密码");
        mUserPhone = view.findViewById(R.id.tv_login_user);
        mCodeEt = view.findViewById(R.id.code_et);
        mCodeButton = view.findViewById(R.id.get_code_button);
        mNewPwd = view.findViewById(R.id.tv_login_pwd);
        mNewPwdEt = view.findViewById(R.id.tv_new_login_pwd);
        mConfirmButton = view.findViewById(R.id.button_submit);
    }

    @Override
    public void setListener() {
        mUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field disables the button; non-empty text is checked against
                // REG.
                if (editable.length() > 0) {
                    if (mUserPhone.getText().toString().matches(REG)) {
                        enableSmsCodeButton();
                    } else {
                        disableSmsCodeButton();
                    }
                } else {
                    disableSmsCodeButton();
                }
            }
        });
        mCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the raw text. The button is enabled only while that text matches REG, and
                // the phone field is locked during the countdown, so the number is still valid at
                // this point.
                getPresenter().smscode(mUserPhone.getText().toString());
            }
        });
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order and stop at the first failure: phone, code, both
                // passwords present, format of the second password, then the two entries equal.
                if (TextUtil.isEmpty(mUserPhone.getText().toString())) {
                    showToast("手机号不能为空");
                    return;
                }
                if (TextUtil.isEmpty(mCodeEt.getText().toString())) {
                    showToast("验证码不能为空");
                    return;
                }
                if (TextUtil.isEmpty(mNewPwd.getText().toString()) || TextUtil.isEmpty(mNewPwdEt.getText().toString())) {
                    showToast("密码不能为空");
                    return;
                }
                // Only the confirmation field goes through TextUtil.isLetterDigit; the equality
                // check below holds the first entry to the same rule.
                if (!TextUtil.isLetterDigit(mNewPwdEt.getText().toString())) {
                    showToast("密码必须包含数字，英文字母且6-20个字符");
                    return;
                }
                if (!mNewPwd.getText().toString().equals(mNewPwdEt.getText().toString())) {
                    showToast("两次密码输入不一致!");
                    return;
                }
                // No values are passed here; the input is read through the trimmed getters below.
                getPresenter().modifyPwd();
            }
        });
    }

    @Override
    public void initData() {
        // The code button starts disabled until a matching phone number is typed.
        disableSmsCodeButton();
    }

    @Override
    public ModifyPasswordPresenter createPresenter() {
        return new ModifyPasswordPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_app_modify_password;
    }

    @Override
    public void showSendSmsToastMessage(String message) {
        // Shows a fixed string and ignores message, then starts the resend countdown.
        showToast(getString(R.string.aq_send_sms_success));
        smsCodeCountDownTime();
    }

    @Override
    public void showHttpErrorMessage(String message) {
        showToast(message);
    }

    @Override
    public void showModifyPasswordSuccessToast(String message) {
        showToast(getString(R.string.aq_modify_password_success));
        finish();
    }

    @Override
    public void nextError(int code, String message) {
        showToast(message);
        // Shows the message and then logs the user out.
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public String getSmsCodeEditText() {
        // Returns trimmed text, while the confirm handler checks the raw text.
        return mCodeEt.getText().toString().trim();
    }

    @Override
    public String getNewPasswordEditText() {
        return mNewPwd.getText().toString().trim();
    }

    @Override
    public String getPasswodAgainEditText() {
        return mNewPwdEt.getText().toString().trim();
    }

    @Override
    public String getPhoneNumberExitText() {
        return mUserPhone.getText().toString().trim();
    }

    private void disableSmsCodeButton() {
        mCodeButton.setBackgroundResource(R.drawable.shape_aq_sms_code_disable_bg);
        mCodeButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        mCodeButton.setEnabled(false);
    }

    private void updateResendTime(int i) {
        // Puts the seconds left into the aq_get_sms_code_again format string.
        mCodeButton.setText(String.format(getString(R.string.aq_get_sms_code_again), String.valueOf(i)));
    }

    /**
     * Locks the phone field and the code button for SEND_SMS_CODE_COUNTDOWN_TIME and updates the
     * label every COUNTDOWN_TIME_UNIT.
     */
    private void smsCodeCountDownTime() {
        // Cleared so that the new timer's ticks are allowed to update the label.
        mSmsCodeCountDownFinish = false;
        mUserPhone.setEnabled(false);
        disableSmsCodeButton();
        // Each call creates and starts a new timer, and the field keeps only the latest one for
        // cancelling.
        mSmsCodeCountDownTimer = new CountDownTimer(SEND_SMS_CODE_COUNTDOWN_TIME, COUNTDOWN_TIME_UNIT) {
            @Override
            public void onTick(long l) {
                if (mSmsCodeCountDownFinish) {
                    return;
                }
                // Integer division turns the milliseconds left into whole seconds: 45600 ms shows
                // 45.
                updateResendTime((int) (l / COUNTDOWN_TIME_UNIT));
            }

            @Override
            public void onFinish() {
                // Unlocks the phone field and restores the button's normal label and style.
                enableSmsCodeButton();
            }
        };
        mSmsCodeCountDownTimer.start();
    }

    private void enableSmsCodeButton() {
        // Also undoes the phone-field lock set in smsCodeCountDownTime.
        mUserPhone.setEnabled(true);
        mCodeButton.setBackgroundResource(R.drawable.ic_shape_modify_pwd_button);
        mCodeButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mCodeButton.setText(getString(R.string.aq_get_sms_code));
        mCodeButton.setEnabled(true);
    }

    private void cancelSmsCountDownTimer() {
        // Set before cancelling, so any later onTick returns without touching the button.
        mSmsCodeCountDownFinish = true;
        // The timer is null if no code was sent yet or it was already cancelled.
        if (mSmsCodeCountDownTimer == null) {
            return;
        }
        mSmsCodeCountDownTimer.cancel();
        mSmsCodeCountDownTimer = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so that it no longer changes this fragment's views after destruction.
        cancelSmsCountDownTimer();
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
