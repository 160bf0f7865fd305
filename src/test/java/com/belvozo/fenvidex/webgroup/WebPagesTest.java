/*
 * Checks that the mine tab's help entry and the register screen's agreement link each open
 * WebActivity with the expected title and the expected address on the web host. The mine tab is
 * reached through the fragment view behind the ViewPager's adapter.
 */
package com.belvozo.fenvidex.webgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.login.RegisterActivity;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;
import com.fenvidex.basicframework.utils.SPUtils;

import org.junit.Test;

public class WebPagesTest extends AppTest {

    /** The pages live on the app's web host (a fixed address in WebActivity, not the API server). */
    private static final String WEB_HOST = "https://www.app-host.example/";

    @Test
    public void helpAndAgreementPagesLoadTheirAddresses() {
        SPUtils.getInstance().putInt("first_login", 2);
        Activity main = AppRun.next(AppRun.launch());

        AppRun.click(mineTab(main).findViewById(R.id.rlHelp));
        assertPage(AppRun.next(main), "帮助中心", WEB_HOST + "res/help/questions.html");

        AppRun.click(mineTab(main).findViewById(R.id.ivRegister));
        Activity register = AppRun.next(main);
        assertTrue(register instanceof RegisterActivity);
        AppRun.click(register, R.id.tvAgreement);
        assertPage(AppRun.next(register), "蜂运物流服务协议", WEB_HOST + "res/agreement/agreement.htm");
    }

    private static void assertPage(Activity page, String title, String url) {
        assertTrue(page instanceof WebActivity);
        assertTrue(AppRun.screenText(page.getWindow().getDecorView()).contains(title));
        WebView web = page.findViewById(R.id.wvWeb);
        // Robolectric's WebView shadow records the last URL passed to it, so the check needs no
        // page to be fetched.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    private static View mineTab(Activity main) {
        // Clicks the tab only when it is not already selected.
        if (!main.findViewById(R.id.tvMine).isSelected())
            AppRun.click(main, R.id.tvMine);
        ViewPager tabs = main.findViewById(R.id.vpContent);
        // Index 3 of the pager's adapter is the mine page as these tests use it. The fragment's
        // view holds the entries to click.
        return ((FragmentPagerAdapter) tabs.getAdapter()).getItem(3).getView();
    }
}
