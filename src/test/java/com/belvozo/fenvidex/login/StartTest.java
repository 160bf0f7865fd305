/*
 * Covers the launch path. On a first run, LaunchActivity shows a three-page guide whose last page
 * leads to MainActivity and records "first_login" as 2; with that value stored, launch goes
 * straight to main. The other two tests build each activity directly, recreate it as Android does
 * after a configuration change, and check the rebuilt pager's pages.
 */
package com.belvozo.fenvidex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.main.MainActivity;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;
import com.fenvidex.basicframework.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {

    @Test
    public void firstRunShowsTheGuideWhoseLastPageLeadsToMain() {
        Activity launch = AppRun.launch();
        assertTrue(launch instanceof LaunchActivity);
        ViewPager guide = launch.findViewById(R.id.vpContent);
        assertEquals(3, guide.getAdapter().getCount());

        // Moves to the last page (index 2) and lets pending work run before ivLaunchMain is
        // tapped.
        guide.setCurrentItem(2);
        AppRun.idle();
        AppRun.click(launch, R.id.ivLaunchMain);

        Activity main = AppRun.next(launch);
        assertTrue(main instanceof MainActivity);
        assertTrue(launch.isFinishing());
        assertEquals(2, SPUtils.getInstance().getInt("first_login"));
        ViewPager tabs = main.findViewById(R.id.vpContent);
        assertEquals(4, tabs.getAdapter().getCount());
    }

    @Test
    public void onceTheGuideWasSeenItGoesStraightToMain() {
        SPUtils.getInstance().putInt("first_login", 2);
        Activity launch = AppRun.launch();
        // On this path no guide pager is inflated at all.
        assertNull(launch.findViewById(R.id.vpContent));

        assertTrue(AppRun.next(launch) instanceof MainActivity);
    }

    @Test
    public void mainRecreatedByAndroidKeepsItsFourTabs() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.idle();
        main.recreate(); // as after a configuration change; the pager had built only its first two pages
        AppRun.idle();

        Activity rebuilt = main.get();
        ViewPager tabs = rebuilt.findViewById(R.id.vpContent);
        assertEquals(4, tabs.getAdapter().getCount());
        AppRun.click(rebuilt, R.id.tvMine);
        // tvMine selects the fourth tab (index 3); its rlContent must exist in the rebuilt
        // activity as well.
        assertNotNull(AppRun.tab(rebuilt, 3).findViewById(R.id.rlContent));
    }

    @Test
    public void guideRecreatedByAndroidKeepsItsLastPage() {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        AppRun.idle();
        launch.recreate();
        AppRun.idle();
        // After recreate, launch.get() returns the new instance, not the one set up first.
        ViewPager guide = ((Activity) launch.get()).findViewById(R.id.vpContent);
        assertEquals(3, guide.getAdapter().getCount());
    }
}
