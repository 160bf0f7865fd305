/*
 * Tests the car and loader search screens opened from home, against records added to the test
 * server. Each choice in a city picker or filter dialog sends a new search, and the last request
 * carries every filter chosen so far. The tests check both the rows shown and those request
 * parameters. open enters a screen from a home item, chooseCity turns only the province wheel and
 * confirms, and names reads the name of each of the expected rows.
 */
package com.belvozo.fenvidex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.car.FoundCarActivity;
import com.belvozo.fenvidex.load.LoadOrUnloadActivity;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FindCarAndLoadersTest extends AppTest {

    /** address.txt's provinces after "全国": 1 广东 (first city 广州市 440100), 2 湖南 (first city 长沙市 430100) */
    private static final int HUNAN = 2;

    @Test
    public void findACarByDestinationAndForklift() {
        server.addScraper("李师傅", "13900000001", "3", "4.5", "440106", "430102", "广州市天河区", "113.33", "23.14");
        server.addScraper("王师傅", "13900000002", "5", "6", "440305", "430104", "深圳市南山区", "113.93", "22.53");
        server.addScraper("赵师傅", "13900000003", "5", "6", "440305", "440304", "深圳市南山区", "113.93", "22.53");
        Activity found = open(R.id.llFoundCar);
        assertTrue(found instanceof FoundCarActivity);
        // With no filter, all three records come back in the order they were added.
        assertEquals("[李师傅, 王师傅, 赵师傅]", names(found, 3).toString());

        chooseCity(found, R.id.rlDestination, HUNAN);
        assertEquals("长沙市", ((TextView) found.findViewById(R.id.tvDestination)).getText().toString());
        // 430100 is a whole city, so the two records with a 4301xx destination stay and the one
        // with 440304 drops out.
        assertEquals("[李师傅, 王师傅]", names(found, 2).toString());
        Map<String, String> sent = server.lastParams("api/scraper/searchScraper.do");
        assertEquals("430100", sent.get("destinationId"));
        // Only the field that was chosen is sent, and the departure stays unset.
        assertNull(sent.get("departureId"));

        AppRun.click(found, R.id.rlSearch);
        Dialog forklift = ShadowDialog.getLatestDialog();
        // The forklift dialog uses the line-name and line-phone field ids for tonnage and lift
        // height, as the sent ton and height show.
        type(forklift, R.id.etLineName, "4");
        type(forklift, R.id.etLinePhone, "5.5");
        AppRun.click(forklift.findViewById(R.id.tvSure));
        // Of the two records left, only the one with 5 tons and 6 metres meets 4 and 5.5; the
        // other has 3 and 4.5.
        assertEquals("[王师傅]", names(found, 1).toString());
        sent = server.lastParams("api/scraper/searchScraper.do");
        // The new filter is sent together with the destination chosen before it.
        assertEquals("4 5.5 430100", sent.get("ton") + " " + sent.get("height") + " " + sent.get("destinationId"));
        View row = AppRun.rows(found.findViewById(R.id.rvList), 1).get(0);
        // A row joins tonnage and lift height into one label.
        assertEquals("5吨叉车/升高6米", ((TextView) row.findViewById(R.id.tvType)).getText().toString());
        assertEquals("深圳市南山区", ((TextView) row.findViewById(R.id.tvAddress)).getText().toString());
        // the row's position against the device's (广州, the location stand-in's default)
        assertEquals("95.474 公里", ((TextView) row.findViewById(R.id.tvDistance)).getText().toString());
    }

    @Test
    public void findLoadersByDepartureDestinationAndSalary() {
        server.addLoader("周师傅", "13900000004", "200", "440106", "430102", "广州市天河区", "113.33", "23.14");
        server.addLoader("吴师傅", "13900000005", "350", "440106", "430104", "广州市天河区", "113.33", "23.14");
        server.addLoader("郑师傅", "13900000006", "350", "440305", "430104", "深圳市南山区", "113.93", "22.53");
        Activity found = open(R.id.llLoad);
        assertTrue(found instanceof LoadOrUnloadActivity);
        assertEquals("[周师傅, 吴师傅, 郑师傅]", names(found, 3).toString());

        // Province 1 gives the first city 440100, which keeps the two records departing from
        // 440106 and drops the one departing from 440305.
        chooseCity(found, R.id.rlOrigin, 1);
        assertEquals("[周师傅, 吴师傅]", names(found, 2).toString());
        chooseCity(found, R.id.rlDestination, HUNAN);
        // the same two show up: wait for the search that the choice sends
        AppRun.waitFor(() -> server.lastParams("api/loader/searchLoader.do").get("destinationId") != null);
        Map<String, String> sent = server.lastParams("api/loader/searchLoader.do");
        assertEquals("440100 430100", sent.get("departureId") + " " + sent.get("destinationId"));

        AppRun.click(found, R.id.rlSearch);
        Dialog salary = ShadowDialog.getLatestDialog();
        type(salary, R.id.etSalaryMin, "300");
        type(salary, R.id.etSalaryMax, "400");
        AppRun.click(salary.findViewById(R.id.tvSure));
        // Of the two left, both salaries of 350 fall inside 300 to 400, but only one also departs
        // from 440100, and the one at 200 is out of range.
        assertEquals("[吴师傅]", names(found, 1).toString());
        sent = server.lastParams("api/loader/searchLoader.do");
        // The salary range is sent as min,max, and both places chosen before are kept.
        assertEquals("300,400 440100 430100", sent.get("salary") + " " + sent.get("departureId") + " " + sent.get("destinationId"));
        View row = AppRun.rows(found.findViewById(R.id.rvList), 1).get(0);
        assertEquals("350", ((TextView) row.findViewById(R.id.tvSalary)).getText().toString());
        assertEquals("6.866 公里", ((TextView) row.findViewById(R.id.tvDistance)).getText().toString());
    }

    @Test
    public void aCancelledKeywordNoLongerFiltersTheCars() {
        Activity found = open(R.id.llFoundCar);
        AppRun.click(found, R.id.ivSearch);
        AppRun.type(found, R.id.etSearch, "李");
        ((EditText) found.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The test waits until the keyword has reached the server before cancelling it.
        AppRun.waitFor(() -> "李".equals(server.lastParams("api/scraper/searchScraper.do").get("keywords")));
        AppRun.click(found, R.id.tvCancel);
        chooseCity(found, R.id.rlDestination, HUNAN);
        // The next search comes from the city choice, and waiting for its destination makes sure
        // that request is the one read below.
        AppRun.waitFor(() -> server.lastParams("api/scraper/searchScraper.do").get("destinationId") != null);
        // After cancelling, the keyword is sent as an empty value and no longer holds the old one.
        assertEquals("", server.lastParams("api/scraper/searchScraper.do").get("keywords"));
    }

    /**
     * Opens the main screen, clicks the given home item and returns the screen that click starts.
     */
    private static Activity open(int homeItem) {
        Activity main = AppRun.openMain();
        AppRun.click(main, homeItem);
        return AppRun.next(main);
    }

    /** Turns the picker's province wheel to a province (its first city, whole city) and confirms */
    private static void chooseCity(Activity screen, int field, int province) {
        AppRun.click(screen, field);
        AppRun.turn(R.id.wpProvince, province);
        AppRun.click(AppRun.dialog().findViewById(R.id.tvSure));
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * Returns the tvName text of the expected number of rows, in list order.
     */
    private static List<String> names(Activity screen, int count) {
        List<String> names = new ArrayList<>();
        for (View row : AppRun.rows(screen.findViewById(R.id.rvList), count))
            names.add(((TextView) row.findViewById(R.id.tvName)).getText().toString());
        return names;
    }

}
