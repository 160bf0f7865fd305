/*
 * Checks logging in from the bottom bar's centre button, by password and by SMS code, and the
 * login screen's refusals. Each test seeds a user whose third addUser argument comes back as the
 * user type, starts main past the guide, and taps the centre button to reach LoginActivity. After
 * login, what the centre button opens depends on the type. Type 2 opens ReleaseGoodsActivity from
 * tvDelivery. Type 3 gets a restarted main whose ivCenter opens ReleaseLineCenterActivity. The
 * helpers bar and centre find bottom-bar views and read the screen a tap starts.
 */
package com.belvozo.fenvidex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.goods.ReleaseGoodsActivity;
import com.belvozo.fenvidex.home.ReleaseLineCenterActivity;
import com.belvozo.fenvidex.main.MainActivity;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    private static final String MOBILE = "13800138000";

    @Test
    public void passwordLoginFromTheCentreButtonThenTheCentreButtonOpensTheOwnersRelease() {
        server.addUser(MOBILE, "secret1", 2);
        Activity main = main();
        Activity login = loginScreen(main);

        AppRun.type(login, R.id.etAccount, MOBILE);
        AppRun.type(login, R.id.etPassword, "secret1");
        AppRun.click(login, R.id.btnLogin);
        AppRun.waitFor(login::isFinishing);

        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(2, UserManager.getInstance().getUserInfo().type);
        assertEquals(ReleaseGoodsActivity.class.getName(), centre(main, R.id.tvDelivery));
    }

    @Test
    public void codeLoginRestartsMainWhoseCentreButtonOpensTheLinesRelease() {
        server.addUser(MOBILE, "secret1", 3);
        Activity main = main();
        Activity login = loginScreen(main);

        // tvType switches the form from password login to SMS-code login.
        AppRun.click(login, R.id.tvType);
        AppRun.type(login, R.id.etAccount, MOBILE);
        AppRun.click(login, R.id.btCode);
        AppRun.waitFor(() -> server.lastSmsCode(MOBILE) != null);
        AppRun.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.type(login, R.id.etCode, server.lastSmsCode(MOBILE));
        AppRun.click(login, R.id.btnLogin);

        // Code login for type 3 finishes both the login screen and the old main and opens a fresh
        // MainActivity, so later taps must go to newMain.
        Activity newMain = AppRun.next(login);
        assertTrue(newMain instanceof MainActivity);
        assertTrue(login.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals(3, UserManager.getInstance().getUserInfo().type);
        assertEquals(View.VISIBLE, bar(newMain, R.id.ivCenter).getVisibility());
        assertEquals(ReleaseLineCenterActivity.class.getName(), centre(newMain, R.id.ivCenter));
    }

    @Test
    public void loginScreenRefusesEmptyFieldsAWrongPasswordAndAnUnregisteredMobile() {
        server.addUser(MOBILE, "secret1", 1);
        Activity main = main();
        Activity login = loginScreen(main);

        AppRun.click(login, R.id.btnLogin);
        // The empty-field checks give their toast at once, without a server round trip, so no
        // waitFor is needed; the wrong password needs the server's answer and is waited for.
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        AppRun.type(login, R.id.etAccount, MOBILE);
        AppRun.click(login, R.id.btnLogin);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        AppRun.type(login, R.id.etPassword, "wrong");
        AppRun.click(login, R.id.btnLogin);
        AppRun.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());

        AppRun.click(login, R.id.tvType);
        // This mobile was never added to the server; in code mode the refusal appears in tvHint
        // rather than as a toast, and the code button stays enabled.
        AppRun.type(login, R.id.etAccount, "13900139000");
        AppRun.click(login, R.id.btCode);
        TextView hint = login.findViewById(R.id.tvHint);
        AppRun.waitFor(() -> hint.getText().length() > 0);
        assertEquals("该手机号未注册", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertTrue(login.findViewById(R.id.btCode).isEnabled());
    }

    private static Activity main() {
        SPUtils.getInstance().putInt("first_login", 2);
        return AppRun.next(AppRun.launch());
    }

    /** Not logged in, the centre button opens the login screen. */
    private static Activity loginScreen(Activity main) {
        AppRun.click(bar(main, R.id.tvDelivery));
        Activity login = AppRun.next(main);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    /** A view of MainActivity's bottom bar (the home tab has its own tvDelivery). */
    private static View bar(Activity main, int id) {
        // Scoping the search to tvHome's parent makes findViewById meet the bar's view first
        // rather than a tab page's view with the same id.
        return ((View) main.findViewById(R.id.tvHome).getParent()).findViewById(id);
    }

    /** Taps the bottom bar's centre button and returns the class of the screen it opens. */
    private static String centre(Activity main, int button) {
        AppRun.click(bar(main, button));
        // getNextStartedActivity removes the intent it returns, so a later call reads the next
        // one; if the tap started nothing it returns null and the test fails on getComponent.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }
}
