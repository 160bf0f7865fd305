package com.belvozo.fenvidex.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.belvozo.fenvidex.backend.BackendServer;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.utils.ActivityManager;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: each test is a fresh start of the app (Robolectric gives a new application
 * and empty preferences; the process-wide singletons are dropped here) against an emptied backend.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer server;

    @Before
    public void startFresh() throws Exception {
        // The same server across tests; reset() empties its data.
        server = AppRun.server();
        server.reset();
        // Statics outlive a test in Robolectric's shared sandbox. Without this, the last test's
        // user, subscribers and activity stack would carry over. The field names must match the
        // classes.
        drop(UserManager.class, "mInstance");
        drop(EventBus.class, "defaultInstance");
        drop(ActivityManager.class, "instance");
        // the user grants what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The picture selector hands back nothing again */
    @After
    public void noPicture() {
        System.clearProperty("pictureselector.image");
    }

    protected static void drop(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // The null target works because the fields are static. A renamed field throws
        // NoSuchFieldException.
        f.set(null, null);
    }
}
