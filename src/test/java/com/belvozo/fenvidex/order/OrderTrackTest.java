/*
 * Follows one order in transit from the driver's side to the owner's. The driver files a progress
 * note and then a location from the carrying list. After logIn switches accounts on the same main
 * activity, the owner opens tracking for that order. The order is created in state three, which
 * the details test shows as the one offering location and receipt uploads.
 */
package com.belvozo.fenvidex.order;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.goods.ReportGoodsActivity;
import com.belvozo.fenvidex.testing.AppRun;

import org.junit.Test;

public class OrderTrackTest extends OrderAppTest {

    @Test
    public void ownerTracksTheProgressAndLocationTheDriverReports() {
        order("钢材", 3);
        Activity main = AppRun.signIn(DRIVER, "abc123");
        AppRun.clickMine(main, R.id.llGoods);
        Activity carrying = AppRun.next(main);
        AppRun.click(AppRun.rows(carrying.findViewById(R.id.rvList), 1).get(0).findViewById(R.id.tvTracking));
        Activity report = AppRun.next(carrying);
        assertTrue(report instanceof ReportGoodsActivity);
        // An empty progress note is refused with a toast before anything is sent.
        AppRun.click(report, R.id.tvButton);
        toast("请输入进度!");
        AppRun.type(report, R.id.etMessage, "已过韶关");
        AppRun.click(report, R.id.tvButton);
        toast("上报成功!");
        assertTrue(report.isFinishing());

        AppRun.click(AppRun.rows(carrying.findViewById(R.id.rvList), 1).get(0).findViewById(R.id.tvRefused));
        Activity location = AppRun.next(carrying);
        assertTrue(location instanceof ReportAddressActivity);
        AppRun.click(location, R.id.tvButton);
        toast("上报位置成功!");

        logIn(OWNER);
        AppRun.clickMine(main, R.id.llGoods);
        Activity owners = AppRun.next(main);
        AppRun.click(AppRun.rows(owners.findViewById(R.id.rvList), 1).get(0).findViewById(R.id.tvTracking));
        Activity track = AppRun.next(owners);
        assertTrue(track instanceof OrderTrackActivity);
        RecyclerView tracks = track.findViewById(R.id.rlContent);
        AppRun.rows(tracks, 2);
        String shown = AppRun.screenText(tracks);
        // (?s) lets .* cross line breaks, so the location only has to come somewhere before the
        // progress note in the list's text.
        assertTrue(shown, shown.matches("(?s).*车辆位置：广东省广州市.*已过韶关.*"));
    }
}
