package com.fenvidex.basicframework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvozo.fenvidex.login.LoginActivity;
import com.belvozo.fenvidex.login.LoginPresent;
import com.belvozo.fenvidex.main.MainActivity;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.model.Response;
import com.fenvidex.basicframework.model.UserInfo;
import com.fenvidex.basicframework.model.event.TokenValidateEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules every request rests on: DataManager, the envelope, BasePresent's callbacks, the session. */
public class RequestRulesTest extends AppTest {

    @Test
    public void successHandsTheDataOnAndAnErrorCodeReachesTheErrorCallbackWithTheServersMessage() {
        server.addUser("13800000001", "secret1", 2);
        LoginActivity login = AppRun.start(new Intent(AppRun.context(), LoginActivity.class));
        LoginPresent present = (LoginPresent) login.getPresenter();

        present.login("13800000001", "wrong");
        AppRun.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogin());

        present.login("13800000001", "secret1");
        AppRun.waitFor(login::isFinishing);
        UserInfo user = UserManager.getInstance().getUserInfo();
        assertEquals("13800000001", user.mobile);
        assertEquals(2, user.type);
    }

    @Test
    public void anAnswerOf401ClearsTheSessionAndPostsTokenValidateEvent() {
        UserInfo stale = new UserInfo();
        stale.token = "unknown-to-the-server";
        stale.type = 1;
        UserManager.getInstance().loginSuccess(new Response<>(0, null, stale));
        Events events = new Events();
        EventBus.getDefault().register(events);

        AppRun.start(new Intent(AppRun.context(), MainActivity.class));
        AppRun.waitFor(() -> !events.received.isEmpty());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void aLoggedInSessionSurvivesANewInstanceAndLoginOutClearsIt() throws Exception {
        UserInfo user = new UserInfo();
        user.token = "t-1";
        user.mobile = "13800000002";
        UserManager.getInstance().loginSuccess(new Response<>(0, null, user));

        drop(UserManager.class, "mInstance");
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("13800000002", UserManager.getInstance().getUserInfo().mobile);

        UserManager.getInstance().loginOut();
        drop(UserManager.class, "mInstance");
        assertFalse(UserManager.getInstance().isLogin());
    }

    public static class Events {
        final List<TokenValidateEvent> received = new ArrayList<>();

        @Subscribe
        public void on(TokenValidateEvent event) {
            received.add(event);
        }
    }
}
