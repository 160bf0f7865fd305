/*
 * Registers new users through RegisterActivity, reached either from the Mine tab or from the login
 * screen's register link, and checks its refusals. fill requests an SMS code for the mobile, types
 * back the code the test server recorded, and enters the password twice; the role radio button and
 * the agreement box are set around it. A goods-owner registration logs in as type 2, and main then
 * shows the masked mobile with the role. A line-company registration gives type 3 and also
 * finishes the login screen it came from.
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

public class RegisterTest extends AppTest {

    private static final String MOBILE = "13800138000";

    @Test
    public void registerAsGoodsOwnerFromTheMineTabLogsIn() {
        Activity main = main();
        AppRun.click(main, R.id.tvMine);
        AppRun.click(main, R.id.ivRegister);
        Activity register = AppRun.next(main);
        assertTrue(register instanceof RegisterActivity);

        // rbGoods gives user type 2 and rbLine gives type 3, as the asserts check.
        AppRun.click(register, R.id.rbGoods);
        fill(register, MOBILE, "secret1");
        AppRun.click(register, R.id.cbAgreement);
        AppRun.click(register, R.id.btRegister);
        AppRun.waitFor(register::isFinishing);

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(2, UserManager.getInstance().getUserInfo().type);
        // The mobile is shown with its middle four digits masked: 13800138000 becomes 138****8000,
        // followed by the role.
        AppRun.waitFor(() -> AppRun.screenText(main.getWindow().getDecorView()).contains("138****8000 - 货主"));
    }

    @Test
    public void registerAsLineCompanyFromTheLoginScreenClosesIt() {
        Activity login = loginScreen();
        AppRun.click(login, R.id.llRegister);
        Activity register = AppRun.next(login);

        AppRun.click(register, R.id.rbLine);
        fill(register, MOBILE, "secret1");
        AppRun.click(register, R.id.cbAgreement);
        AppRun.click(register, R.id.btRegister);
        AppRun.waitFor(register::isFinishing);

        assertEquals(3, UserManager.getInstance().getUserInfo().type);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerRefusesAnUncheckedAgreementATakenMobileAndAWrongCode() {
        server.addUser("13900139000", "secret1", 1);
        Activity login = loginScreen();
        AppRun.click(login, R.id.llRegister);
        Activity register = AppRun.next(login);

        // The agreement box is still unchecked here, so the first tap is refused locally and its
        // toast is already there without waiting.
        fill(register, MOBILE, "secret1");
        AppRun.click(register, R.id.btRegister);
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());

        AppRun.click(register, R.id.cbAgreement);
        // Picks a code sure to differ from the one sent: if the server sent "000000" the test
        // types "111111", otherwise "000000".
        String wrong = "000000".equals(server.lastSmsCode(MOBILE)) ? "111111" : "000000";
        AppRun.type(register, R.id.etCode, wrong);
        AppRun.click(register, R.id.btRegister);
        AppRun.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // This mobile is already held by the server; the refusal comes when the code is requested
        // and leaves the code button enabled.
        AppRun.type(register, R.id.etPhone, "13900139000");
        AppRun.click(register, R.id.btCode);
        AppRun.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(register.findViewById(R.id.btCode).isEnabled());

        assertFalse(register.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    /** Fills the form: mobile, the SMS code the gateway sent, the password twice. */
    private void fill(Activity register, String mobile, String password) {
        AppRun.type(register, R.id.etPhone, mobile);
        AppRun.click(register, R.id.btCode);
        AppRun.waitFor(() -> server.lastSmsCode(mobile) != null);
        AppRun.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.type(register, R.id.etCode, server.lastSmsCode(mobile));
        AppRun.type(register, R.id.etPassword, password);
        AppRun.type(register, R.id.etPassword2, password);
    }

    /**
     * Reaches the login screen through the Mine tab's login icon, the same way ForgetPasswordTest
     * does.
     */
    private static Activity loginScreen() {
        Activity main = main();
        AppRun.click(main, R.id.tvMine);
        AppRun.click(main, R.id.ivLogin);
        return AppRun.next(main);
    }

    private static Activity main() {
        SPUtils.getInstance().putInt("first_login", 2);
        return AppRun.next(AppRun.launch());
    }
}
