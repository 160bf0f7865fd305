package com.belvozo.fenvidex;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.belvozo.fenvidex.testing.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the backend stand-in, launches the manifest's launcher activity
 * under Robolectric and prints what each screen shows, following the guide to the main screen.
 * Not a test (its name keeps it out of the test run).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Prints the launcher screen first, so the guide's page 0 is already on the output.
        Activity screen = AppRun.launch();
        show(screen);
        ViewPager guide = screen.findViewById(R.id.vpContent);
        // When the launched screen has no vpContent pager, it is not the guide, and the loop and
        // the tap are skipped.
        if (guide != null) {
            // Paging starts at 1 because page 0 was printed above. Each page is switched without
            // animation and the run is idled before printing it.
            for (int page = 1; page < guide.getAdapter().getCount(); page++) {
                guide.setCurrentItem(page, false);
                AppRun.idle();
                show(screen);
            }
            AppRun.click(screen, R.id.ivLaunchMain);
        }
        show(AppRun.next(screen));
    }

    private static void show(Activity screen) {
        System.out.println("=== " + screen.getClass().getSimpleName() + " ===");
        System.out.print(AppRun.screenText(screen.getWindow().getDecorView()));
    }
}
