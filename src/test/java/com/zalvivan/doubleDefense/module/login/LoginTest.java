/*
 * Drives LoginActivity's form through submit, which fills the mobile and password fields and taps
 * the login button. The result is read from the application's next started activity, the latest
 * toast and the values saved on BaseApplication. openLogin calls initApp before each test opens
 * the screen.
 */
package com.zalvivan.doubleDefense.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.dortevio.mobile.common.utils.MD5Util;
import com.dortevio.mobile.common.utils.SharedPreferencesUtils;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.module.login.ui.LoginActivity;
import com.zalvivan.doubleDefense.module.mainhome.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in with mobile number and password. */
public class LoginTest extends AppTestBase {

    private FragmentActivity screen;

    @Before
    public void openLogin() {
        // initApp runs before the screen is created, so the activity starts against the fresh app
        // state.
        initApp();
        screen = startActivity(LoginActivity.class);
    }

    private void submit(String mobile, String password) {
        ((EditText) screen.findViewById(R.id.tv_login_user)).setText(mobile);
        ((EditText) screen.findViewById(R.id.tv_login_password)).setText(password);
        screen.findViewById(R.id.button_submit_login).performClick();
    }

    private static Intent nextStarted() {
        // peekNextStartedActivity leaves the intent queued, so the tests can read it several
        // times.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    @Test
    public void loginSavesTheUserAndOpensMain() {
        // Remember-me is checked before submitting, which is what makes the number come back on
        // the next login screen.
        screen.findViewById(R.id.checkbox_remember_user).performClick();
        submit(USER, PASSWORD);
        waitUntil("the main screen", () -> nextStarted() != null);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        BaseApplication app = BaseApplication.getInstance();
        assertEquals(USER, app.getLoginUser());
        // The password is kept as its MD5 string, not as typed.
        assertEquals(MD5Util.getMD5Str(PASSWORD), app.getPassword());
        assertEquals("张安全", app.getLoginUserName());
        assertEquals("安全环保部", app.getDepartmentName());
        // The number saved under login_user_name is what fills the field on the second
        // LoginActivity.
        assertEquals(USER, SharedPreferencesUtils.getString(app, "login_user_name"));

        // the remembered number is filled in next time
        FragmentActivity again = startActivity(LoginActivity.class);
        assertEquals(USER, ((EditText) again.findViewById(R.id.tv_login_user)).getText().toString());
        assertEquals(true, ((CheckedTextView) again.findViewById(R.id.checkbox_remember_user)).isChecked());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        submit(USER, "wrong1");
        waitUntil("the answer", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
        // After a failed login the auth token stays the empty string.
        assertEquals("", BaseApplication.getInstance().getAuthToken());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyCall() {
        // A password of a single space counts as empty and is refused with a toast.
        submit(USER, " ");
        assertEquals("账号密码不能为空!", ShadowToast.getTextOfLatestToast());
        // Waiting for calls before checking nextStarted shows that no request went on to open the
        // main screen.
        waitForCalls();
        assertNull(nextStarted());
    }
}
