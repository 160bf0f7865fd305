/*
 * Logs a user in through loginSuccess, then drops the singleton so that the next getInstance
 * builds a new one with only the stored preferences to read from. The session must come back, and
 * after loginOut it must be gone.
 */
package com.fenvidex.basicframework.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvozo.fenvidex.testing.AppTest;
import com.fenvidex.basicframework.model.Response;
import com.fenvidex.basicframework.model.UserInfo;

import org.junit.Test;

/** The session is kept encrypted in the preferences: it outlives the process, loginOut ends it. */
public class UserManagerTest extends AppTest {

    @Test
    public void aLoggedInSessionSurvivesANewInstanceAndLoginOutClearsIt() throws Exception {
        UserInfo user = new UserInfo();
        user.token = "t-1";
        user.mobile = "13800000002";
        UserManager.getInstance().loginSuccess(new Response<>(0, null, user));

        // Clearing mInstance forces a new instance that can only know the session from what was
        // stored.
        drop(UserManager.class, "mInstance");
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("13800000002", UserManager.getInstance().getUserInfo().mobile);

        UserManager.getInstance().loginOut();
        // Dropped again, so the logged-out state is read back from storage rather than from the
        // old instance.
        drop(UserManager.class, "mInstance");
        assertFalse(UserManager.getInstance().isLogin());
    }
}
