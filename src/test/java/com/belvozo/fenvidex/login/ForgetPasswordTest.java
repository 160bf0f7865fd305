/*
 * Drives the forgot-password flow end to end for a user the test server holds. The path runs from
 * the Mine tab to the login screen and then to the reset screen. There, the SMS code read back
 * from the server and a new password typed twice change the password. The same login screen, still
 * open underneath, then shows that the old password is refused and the new one logs in.
 */
package com.belvozo.fenvidex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ForgetPasswordTest extends AppTest {

    private static final String MOBILE = "13800138000";

    @Test
    public void theResetPasswordLogsInAndTheOldOneNoLonger() {
        server.addUser(MOBILE, "oldpass1", 1);
        // This is the value the guide leaves once it has been seen, so launch goes straight to
        // main, as StartTest checks.
        SPUtils.getInstance().putInt("first_login", 2);
        Activity main = AppRun.next(AppRun.launch());
        AppRun.click(main, R.id.tvMine);
        AppRun.click(main, R.id.ivLogin);
        Activity login = AppRun.next(main);
        AppRun.click(login, R.id.tvForgetPassword);
        Activity forget = AppRun.next(login);
        assertTrue(forget instanceof ForgetPasswordActivity);

        AppRun.type(forget, R.id.etPhone, MOBILE);
        AppRun.click(forget, R.id.tvCode);
        // The code must exist on the server before it can be typed; waiting for the "code sent"
        // toast as well lets the app finish handling the reply first.
        AppRun.waitFor(() -> server.lastSmsCode(MOBILE) != null);
        AppRun.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.type(forget, R.id.etCode, server.lastSmsCode(MOBILE));
        AppRun.type(forget, R.id.etPassword, "newpass1");
        AppRun.type(forget, R.id.etPassword2, "newpass1");
        AppRun.click(forget, R.id.btChange);
        AppRun.waitFor(forget::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Changing the password does not log the user in; the login screen underneath is reused
        // below.
        assertFalse(UserManager.getInstance().isLogin());

        AppRun.type(login, R.id.etAccount, MOBILE);
        AppRun.type(login, R.id.etPassword, "oldpass1");
        AppRun.click(login, R.id.btnLogin);
        AppRun.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        AppRun.type(login, R.id.etPassword, "newpass1");
        AppRun.click(login, R.id.btnLogin);
        AppRun.waitFor(login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
    }
}
