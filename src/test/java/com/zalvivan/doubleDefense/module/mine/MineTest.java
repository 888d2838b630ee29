/*
 * Drives the mine tab of MainActivity and the screens it reaches under Robolectric, against the
 * in-process StandInServer. It checks both what the views show and what the server's Store holds
 * afterwards. Most tests log in first, start an activity and click real views. They then poll for
 * a toast, a field or the end of pending calls before asserting. Small helpers peek at the next
 * started intent, select the third ViewPager page to find MineHomeFragment, and read a TextView's
 * text. Tests that change a seeded user put the changed field back in a finally block, so the seed
 * value returns whatever the outcome.
 */
package com.zalvivan.doubleDefense.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.component.easyphotos.models.album.entity.Photo;
import com.google.gson.JsonObject;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.module.login.ui.LoginActivity;
import com.zalvivan.doubleDefense.module.mainhome.ui.MainActivity;
import com.zalvivan.doubleDefense.module.mine.dialog.SwitchCompanyDepartmentDialog;
import com.zalvivan.doubleDefense.module.mine.ui.AboutActivity;
import com.zalvivan.doubleDefense.module.mine.ui.ChangePasswordActivity;
import com.zalvivan.doubleDefense.module.mine.ui.MessageSettingActivity;
import com.zalvivan.doubleDefense.module.mine.ui.MineHomeFragment;
import com.zalvivan.doubleDefense.module.mine.ui.ModifyPasswordActivity;
import com.zalvivan.doubleDefense.module.mine.ui.PushMessageListActivity;
import com.zalvivan.doubleDefense.module.rectificationtask.MyRectificationTaskActivity;
import com.zalvivan.doubleDefense.module.splash.ui.ProtrolActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import standin.server.StandInServer;
import standin.server.core.Json;
import standin.server.core.Org;
import standin.server.core.Push;
import standin.server.core.Store;
import standin.server.routes.AuthRoutes;

/** The mine tab and its screens (also its header after a switch). */
public class MineTest extends AppTestBase {

    /**
     * Peeks without consuming, so two calls in a row see the same intent; null when nothing was
     * started.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /**
     * Yields null instead of throwing when no activity was started, so assertEquals against a
     * class name fails with a readable message.
     */
    private static String started() {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Looks up the seeded user record by its serial in the running server's store; tests read
     * fields from it and reset them through it.
     */
    private static JsonObject seedUser(String userSn) {
        return Org.user(StandInServer.store(), userSn);
    }

    /**
     * Page index 2 is selected before the scan so the pager has brought up the mine tab; the first
     * MineHomeFragment found is returned, and the test fails if there is none.
     */
    private MineHomeFragment mineTab(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineHomeFragment) {
                return (MineHomeFragment) f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    /**
     * Throws if the id is missing from the tree or the view is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheUserAndTheNewAvatar() throws IOException {
        login();
        MainActivity main = startActivity(MainActivity.class);
        MineHomeFragment mine = mineTab(main);
        View view = mine.getView();
        assertEquals("张安全", text(view, R.id.name));
        // The phone number comes back masked, with four middle digits replaced by asterisks.
        assertEquals("138****0001", text(view, R.id.phone));
        assertEquals("第一矿业公司", text(view, R.id.unitName));
        // The department text carries a leading slash.
        assertEquals("/安全环保部", text(view, R.id.departmentName));

        // A seven-byte file in the cache directory is handed to the fragment as the picked photo;
        // its length fills the Photo's size.
        File picture = new File(main.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo("avatar.jpg", picture.getPath(), 0, 1, 1, picture.length(), 0, "image/jpeg"));
        try {
            // Calls onActivityResult directly with request code 101 and the picker's result key,
            // as if the photo picker had returned this one-item list.
            mine.onActivityResult(101, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
            // The upload is asynchronous, so the test polls for the success toast.
            waitUntil("the upload", () -> "上传图片成功".equals(ShadowToast.getTextOfLatestToast()));
            // The new avatar URL is read back from the server's user record, not from the view.
            String url = Json.str(seedUser("u001"), "headSculpture");
            assertTrue(url, url.contains("/cos/") && url.endsWith(".jpg"));
            // The text after "/cos/" (5 characters, hence +5) is the key under which the server's
            // blob map must hold the uploaded bytes.
            assertNotNull("the stored picture", StandInServer.store().blobs.get(url.substring(url.indexOf("/cos/") + 5)));
        } finally {
            // Clears the avatar field whether or not the upload succeeded.
            seedUser("u001").addProperty("headSculpture", "");
        }
    }

    /** Once the work tab switches to 第二矿业公司 安全部, the mine tab's header shows it as it showed the first. */
    @Test
    public void switchedDepartmentShowsInTheHeader() {
        login(); // 张安全: D001 (第一矿业公司) and D101 (第二矿业公司)
        MainActivity main = startActivity(MainActivity.class);
        // The change control opens the unit dialog under tag unit_dialog; after it exists, idle()
        // lets its RecyclerView lay out holders so position 1 can be clicked.
        main.findViewById(R.id.change).performClick();
        waitUntil("the unit dialog", () -> main.getSupportFragmentManager().findFragmentByTag("unit_dialog") != null);
        idle();
        SwitchCompanyDepartmentDialog dialog = (SwitchCompanyDepartmentDialog) main.getSupportFragmentManager().findFragmentByTag("unit_dialog");
        ((RecyclerView) dialog.getView().findViewById(R.id.unit_recycleView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Confirming applies the unit picked at position 1; the switch counts as done once
        // BaseApplication reports department D101.
        dialog.getView().findViewById(R.id.confirm_button).performClick();
        waitUntil("the new department", () -> "D101".equals(BaseApplication.getInstance().getDepartmentSN()));
        // Lets the requests set off by the switch finish before the mine tab's header is read.
        waitForCalls();

        View view = mineTab(main).getView();
        assertEquals("第二矿业公司", text(view, R.id.unitName));
        assertEquals("/安全部", text(view, R.id.departmentName));
    }

    @Test
    public void defaultDepartmentIsSaved() {
        login("13800000006", PASSWORD); // 周机电: D004 机电车间, D005 机电维修班
        MainActivity main = startActivity(MainActivity.class);
        try {
            mineTab(main).getView().findViewById(R.id.setting_department).performClick();
            waitUntil("the department dialog", () -> main.getSupportFragmentManager().findFragmentByTag("dialog_mine") != null);
            SwitchCompanyDepartmentDialog dialog = (SwitchCompanyDepartmentDialog) main.getSupportFragmentManager().findFragmentByTag("dialog_mine");
            // Idles after the dialog appears so its department list has view holders to click.
            idle();
            RecyclerView departments = dialog.getView().findViewById(R.id.department_recycleView);
            // Exactly two departments for this user, matching the pair in the login comment;
            // position 1 is the second one, D005.
            assertEquals(2, departments.getAdapter().getItemCount());
            departments.findViewHolderForAdapterPosition(1).itemView.performClick();
            dialog.getView().findViewById(R.id.confirm_button).performClick();

            waitUntil("the answer", () -> "设置默认部门成功!".equals(ShadowToast.getTextOfLatestToast()));
            // The new default is checked on the server's record, not only through the toast.
            assertEquals("D005", Json.str(seedUser("u006"), "firstDepartmentSn"));
        } finally {
            seedUser("u006").addProperty("firstDepartmentSn", "D004");
        }
    }

    @Test
    public void changePassword() {
        login("13800000102", PASSWORD); // 陈工
        FragmentActivity screen = startActivity(ChangePasswordActivity.class);
        try {
            // The screen fills in the logged-in mobile number by itself.
            assertEquals("13800000102", text(screen.getWindow().getDecorView(), R.id.number_tv));
            ((EditText) screen.findViewById(R.id.tv_login_pwd)).setText(PASSWORD);
            // digits only: refused before any call
            ((EditText) screen.findViewById(R.id.tv_new_login_pwd)).setText("123456");
            screen.findViewById(R.id.button_submit).performClick();
            // The confirmation field is still empty here, yet the format rule is the one reported.
            assertEquals("密码必须包含数字，英文字母且6-20个字符", ShadowToast.getTextOfLatestToast());
            ((EditText) screen.findViewById(R.id.tv_new_login_pwd)).setText("abc456");
            ((EditText) screen.findViewById(R.id.tv_new_login_pwd_two)).setText("abc456");
            // abc456 mixes letters and digits and has six characters, the lower bound of the 6-20
            // rule, so this submit goes through.
            screen.findViewById(R.id.button_submit).performClick();

            waitUntil("the answer", () -> "密码修改成功!".equals(ShadowToast.getTextOfLatestToast()));
            // Both the server's stored hash and the password the app keeps become the MD5 of the
            // new password.
            assertEquals(AuthRoutes.md5("abc456"), Json.str(seedUser("u102"), "pwdMd5"));
            assertEquals(AuthRoutes.md5("abc456"), BaseApplication.getInstance().getPassword());
        } finally {
            seedUser("u102").addProperty("pwdMd5", AuthRoutes.md5(PASSWORD));
        }
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        // No login: the reset screen is reached as a logged-out user.
        initApp();
        String mobile = "13800000201"; // 冯工
        FragmentActivity screen = startActivity(ModifyPasswordActivity.class);
        try {
            ((EditText) screen.findViewById(R.id.tv_login_user)).setText(mobile);
            screen.findViewById(R.id.get_code_button).performClick();
            waitUntil("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
            // Reads the code the server recorded for this mobile, so no SMS has to be intercepted.
            String code = AuthRoutes.lastSmsCode(StandInServer.store(), mobile);
            ((EditText) screen.findViewById(R.id.tv_login_pwd)).setText("abc789");
            ((EditText) screen.findViewById(R.id.tv_new_login_pwd)).setText("abc789");

            ((EditText) screen.findViewById(R.id.code_et)).setText((code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
            // The code typed for this submit differs from the real one only in its first character
            // (9 becomes 0, any other digit becomes 9), so it is always wrong but keeps the same
            // length.
            screen.findViewById(R.id.button_submit).performClick();
            waitUntil("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));

            ((EditText) screen.findViewById(R.id.code_et)).setText(code);
            screen.findViewById(R.id.button_submit).performClick();
            waitUntil("the answer", () -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
            // A successful reset finishes the screen.
            assertTrue(screen.isFinishing());
            // Logging in with abc789 shows the reset reached the server.
            login(mobile, "abc789");
        } finally {
            seedUser("u201").addProperty("pwdMd5", AuthRoutes.md5(PASSWORD));
        }
    }

    @Test
    public void logoutClearsTheLoginAndOpensLogin() {
        login();
        MainActivity main = startActivity(MainActivity.class);
        mineTab(main).getView().findViewById(R.id.logout).performClick();

        // started() and nextStarted() both peek, so these two asserts look at the same intent.
        assertEquals(LoginActivity.class.getName(), started());
        // The login screen is started with FLAG_ACTIVITY_CLEAR_TASK set.
        assertTrue((nextStarted().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Login user, password and token are all reset to empty strings, not null.
        assertEquals("", BaseApplication.getInstance().getLoginUser());
        assertEquals("", BaseApplication.getInstance().getPassword());
        assertEquals("", BaseApplication.getInstance().getAuthToken());
    }

    @Test
    public void messageCentreListsMessagesAndOpensTheirTask() {
        login();
        Store store = StandInServer.store();
        // The push goes straight into the store under its lock before MainActivity starts, so the
        // first unread fetch already sees it.
        synchronized (store.lock) {
            Push.send(store, null, "u001", 2, "我的整改任务", "请整改：巷道照明不足", "HT-TEST-1");
        }
        MainActivity main = startActivity(MainActivity.class);
        View mine = mineTab(main).getView();
        // The unread badge turns visible only after the count arrives, so its visibility is
        // polled.
        waitUntil("the unread count", () -> mine.findViewById(R.id.numberMessage).getVisibility() == View.VISIBLE);

        mine.findViewById(R.id.messageCenter).performClick();
        assertEquals(PushMessageListActivity.class.getName(), started());
        FragmentActivity centre = (FragmentActivity) openStarted();
        // The list fills asynchronously; the content view exists only once a message row is bound.
        waitUntil("the messages", () -> centre.findViewById(R.id.task_type_content) != null);
        assertEquals("请整改：巷道照明不足", text(centre.getWindow().getDecorView(), R.id.task_type_content));

        ((View) centre.findViewById(R.id.task_type_content).getParent()).performClick();
        // Tapping the row, the parent of the content text, opens the rectification task screen.
        assertEquals(MyRectificationTaskActivity.class.getName(), started());
    }

    @Test
    public void pushSettingsSwitchATypeOffAndOn() {
        login();
        FragmentActivity screen = startActivity(MessageSettingActivity.class);
        // Waits for the initial settings to load so the first click toggles from the server's
        // state.
        waitForCalls();
        View investigation = screen.findViewById(R.id.taskInvestigation);

        investigation.performClick();
        waitForCalls();
        // The tag tracks the switch: "1" while a pushManagement row for user u001 and type 0
        // exists, "0" once it is removed.
        assertEquals("1", investigation.getTag().toString());
        assertNotNull(StandInServer.store().table("pushManagement").query().eq("userSn", "u001").eq("type", 0).first());

        investigation.performClick();
        waitForCalls();
        assertEquals("0", investigation.getTag().toString());
        assertNull(StandInServer.store().table("pushManagement").query().eq("userSn", "u001").eq("type", 0).first());
    }

    @Test
    public void pushSettingTappedTwiceQuicklyShowsWhatTheServerHolds() {
        login();
        FragmentActivity screen = startActivity(MessageSettingActivity.class);
        waitForCalls();
        View investigation = screen.findViewById(R.id.taskInvestigation);

        // Two clicks with no wait between them. Afterwards the server still holds the row and the
        // tag shows "1", matching the server rather than a second toggle.
        investigation.performClick();
        investigation.performClick();
        waitForCalls();
        assertNotNull(StandInServer.store().table("pushManagement").query().eq("userSn", "u001").eq("type", 0).first());
        assertEquals("1", investigation.getTag().toString());
    }

    @Test
    public void aboutOpensThePrivacyPolicy() {
        // No login is needed for the About screen.
        Activity about = startActivity(AboutActivity.class);
        about.findViewById(R.id.privacyPolicy).performClick();
        assertEquals(ProtrolActivity.class.getName(), started());
        // The privacy link starts ProtrolActivity with the type extra set to "2"; the opened
        // page's title confirms which page that is.
        assertEquals("2", nextStarted().getStringExtra("type"));

        Activity page = openStarted();
        assertEquals("隐私政策", text(page.getWindow().getDecorView(), R.id.title_name));
    }
}
