/*
 * Exercises shared loads (pindan) against the fake server. Loads are seeded through addPindan or
 * released through the app. They are then found on the main screen's third tab, filtered, listed
 * and toggled. Searches are checked through the last parameters the app sent, and lastSearch
 * stands in an empty map before any search. The static form helper turns alternating keys and
 * values into the request form that the seeding calls take; LineTest reuses it.
 */
package com.belvozo.fenvidex.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.car.DriverPositionActivity;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Shared loads (pindan): find, release, my demands. */
public class PindanTest extends AppTest {

    private static final String LINE = "13800000003";

    @Test
    public void aLoadIsFoundOnTheThirdTabAndItsRowShowsThePosterOnTheMap() {
        server.addUser(LINE, "abc123", 3);
        // lng and lag place the load's poster, whom the position screen opened from the row shows
        // at a distance.
        server.addPindan(LINE, form("departureId", "440106", "destinationId", "430104", "carType", "2",
                "carLength", "9.6", "volume", "12", "linkMan", "王师傅", "linkPhone", "13900000000",
                "lng", "113.30", "lag", "23.10", "shippingWay", "1", "shippingTime", "2026-12-20"));
        Activity main = AppRun.openMain();
        AppRun.click(main, R.id.tvFoundLine);
        // Index 2 is the third tab, reached after clicking tvFoundLine.
        RecyclerView list = AppRun.tab(main, 2).findViewById(R.id.rvList);
        View row = AppRun.rows(list, 1).get(0);
        String text = AppRun.screenText(row);
        // Region ids 440106 and 430104 show as city plus district, followed by car length and
        // type, then volume.
        assertTrue(text, text.contains("广州市天河区\n长沙市岳麓区\n9.6米 高栏\n12立方"));

        AppRun.click(row.findViewById(R.id.rlPosition));
        // Android hands the intent to the new screen through a parcel
        Parcel parcel = Parcel.obtain();
        // The started intent is written to a parcel and read back. The new screen therefore gets
        // its extras as parceled copies, and any extra that cannot be parceled fails here.
        shadowOf(main).getNextStartedActivity().writeToParcel(parcel, 0);
        // The read position must be rewound to 0, or createFromParcel would start reading past the
        // written data.
        parcel.setDataPosition(0);
        Activity position = AppRun.start(Intent.CREATOR.createFromParcel(parcel));
        assertTrue(position instanceof DriverPositionActivity);
        // The distance text arrives asynchronously, so the test polls for it before reading the
        // screen.
        AppRun.waitFor(() -> AppRun.screenText(position.getWindow().getDecorView()).contains("公里"));
        text = AppRun.screenText(position.getWindow().getDecorView());
        assertTrue(text, text.contains("王师傅\n9.6米 高栏\n刚刚 离我"));
    }

    @Test
    public void theCityAndTheFilterDialogReachTheSearch() {
        Activity main = AppRun.openMain();
        AppRun.click(main, R.id.tvFoundLine);
        View tab = AppRun.tab(main, 2);
        AppRun.click(tab.findViewById(R.id.rlOrigin));
        AppRun.turn(R.id.wpProvince, 1); // 全国 → 广东：广州市，全城
        AppRun.click(AppRun.dialog().findViewById(R.id.tvSure));
        // The chosen city's id reaches searchPindan as departureId.
        AppRun.waitFor(() -> "440100".equals(lastSearch().get("departureId")));
        assertEquals("广州市", ((TextView) tab.findViewById(R.id.tvOrigin)).getText().toString());

        AppRun.click(tab.findViewById(R.id.rlSearch));
        // Polls until the filter dialog, not an earlier one, is the current dialog with a size
        // field.
        AppRun.waitFor(() -> AppRun.dialog().findViewById(R.id.etSize) != null);
        Dialog filter = AppRun.dialog();
        ((EditText) filter.findViewById(R.id.etSize)).setText("10");
        AppRun.click(filter.findViewById(R.id.llWay));
        AppRun.click(AppRun.choice("重货"));
        AppRun.click(filter.findViewById(R.id.tvStartTime));
        // Accepting the date picker unchanged fills tvStartTime. Its text is read back as the
        // expected shippingTimeBegin.
        AppRun.click(AppRun.dialog().findViewById(R.id.tvSure));
        String today = ((TextView) filter.findViewById(R.id.tvStartTime)).getText().toString();
        AppRun.click(filter.findViewById(R.id.tvSure));
        // Choosing 重货 sends shippingWay 2, and the size field is sent as volume. The city chosen
        // earlier is still sent with the filtered search.
        AppRun.waitFor(() -> "2".equals(lastSearch().get("shippingWay")));
        assertEquals("10", lastSearch().get("volume"));
        assertEquals(today, lastSearch().get("shippingTimeBegin"));
        assertEquals("440100", lastSearch().get("departureId"));
    }

    @Test
    public void aLineCompanyReleasesALoadFromItsDepartureToItsDestination() {
        server.addUser(LINE, "abc123", 3);
        Activity main = AppRun.signIn(LINE, "abc123");
        AppRun.click(main, R.id.ivCenter);
        Activity center = AppRun.next(main);
        AppRun.click(center, R.id.iv2);
        Activity release = AppRun.next(center);
        assertTrue(release instanceof ReleaseSingleActivity);
        AppRun.click(release, R.id.tvBottom);
        assertEquals("所有资料都要填写", ShadowToast.getTextOfLatestToast());

        AppRun.click(release, R.id.tvOutAddress);
        AppRun.click(AppRun.dialog().findViewById(R.id.tvSure)); // 广东 广州市 越秀区
        AppRun.click(release, R.id.tvPurposeAddress);
        AppRun.turn(R.id.wpProvince, 1); // 湖南 长沙市 芙蓉区
        AppRun.click(AppRun.dialog().findViewById(R.id.tvSure));
        AppRun.type(release, R.id.tvDepartureAddress, "环市东路 1 号");
        AppRun.type(release, R.id.etDestinationAddress, "五一大道 2 号");
        AppRun.click(release, R.id.etCarType);
        AppRun.waitFor(() -> AppRun.dialog().findViewById(R.id.tv2) != null);
        // Ticking tv2 in the car-type dialog ends in carType "1,2" and the row text "平板,高栏", so
        // the first type stays selected along with it.
        AppRun.click(AppRun.dialog().findViewById(R.id.tv2));
        AppRun.click(AppRun.dialog().findViewById(R.id.tvSure));
        AppRun.type(release, R.id.tvCarLength, "9.6");
        AppRun.click(release, R.id.llTime);
        AppRun.click(AppRun.dialog().findViewById(R.id.tvSure));
        AppRun.type(release, R.id.etLinkMan, "王师傅");
        AppRun.type(release, R.id.etLinkPhone, "13900000000");
        AppRun.click(release, R.id.tvBottom);
        // With every other field filled, leaving both volume and weight empty gives its own toast.
        assertEquals("体积和重量至少要填写一项", ShadowToast.getTextOfLatestToast());

        AppRun.type(release, R.id.etVolume, "12");
        AppRun.click(release, R.id.tvBottom);
        // A successful release opens the user's demand list.
        Activity mine = AppRun.next(release);
        assertEquals("发布拼单成功!", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = server.lastParams("api/pindan/savePindan.do");
        assertEquals("440104", sent.get("departureId"));
        assertEquals("430102", sent.get("destinationId"));
        assertEquals("1,2", sent.get("carType"));
        assertTrue(mine instanceof MySingleDemandActivity);
        String text = AppRun.screenText(AppRun.rows(mine.findViewById(R.id.rvList), 1).get(0));
        assertTrue(text, text.contains("广州市越秀区\n长沙市芙蓉区\n12立方\n9.6米  平板,高栏\n下架"));
    }

    @Test
    public void myDemandIsTakenDownAndPutUpAgain() {
        server.addUser(LINE, "abc123", 3);
        Activity main = AppRun.signIn(LINE, "abc123");
        server.addPindan(LINE, form("departureId", "440106", "destinationId", "430104", "carType", "1",
                "carLength", "6.8", "volume", "5", "lng", "113.30", "lag", "23.10"));
        AppRun.clickMine(main, R.id.rlSingle);
        Activity mine = AppRun.next(main);
        assertTrue(mine instanceof MySingleDemandActivity);
        RecyclerView list = mine.findViewById(R.id.rvList);

        AppRun.click(upOrDown(list, "下架"));
        // The toggle's answer comes back asynchronously, so the test waits on the first row's
        // button label.
        AppRun.waitFor(() -> "上架".equals(((TextView) AppRun.rows(list, 1).get(0).findViewById(R.id.tvUp)).getText().toString()));
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        AppRun.click(upOrDown(list, "上架"));
        AppRun.waitFor(() -> "下架".equals(((TextView) AppRun.rows(list, 1).get(0).findViewById(R.id.tvUp)).getText().toString()));
        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
    }

    /** The first row's up/down button, once it shows the text */
    private static View upOrDown(RecyclerView list, String text) {
        AppRun.waitFor(() -> text.equals(((TextView) AppRun.rows(list, 1).get(0).findViewById(R.id.tvUp)).getText().toString()));
        // The button is looked up again after the wait, so the returned view is the one current
        // when the label matched.
        return AppRun.rows(list, 1).get(0).findViewById(R.id.tvUp);
    }

    private Map<String, String> lastSearch() {
        Map<String, String> params = server.lastParams("api/pindan/searchPindan.do");
        // An absent search becomes an empty map, so the polling lambdas get null from get instead
        // of a NullPointerException.
        return params == null ? new HashMap<>() : params;
    }

    /**
     * Pairs the arguments as key then value: form("a", "1", "b", "2") gives {a=1, b=2}. A repeated
     * key keeps its last value. An odd count throws ArrayIndexOutOfBoundsException at the last
     * key, which has no value.
     */
    public static Map<String, String> form(String... keyValues) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2)
            form.put(keyValues[i], keyValues[i + 1]);
        return form;
    }
}
