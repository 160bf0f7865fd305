package com.belvozo.fenvidex.goods;

import android.app.Activity;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;

import java.util.HashMap;
import java.util.Map;

/** Goods tests: users log in and reach the goods screens from MainActivity; goods are released by an owner. */
public abstract class GoodsAppTest extends AppTest {

    /**
     * The tests use these numbers as user types 2, 1 and 3 respectively.
     */
    static final String OWNER = "13800000002";
    static final String DRIVER = "13800000001";
    static final String LINE = "13800000003";

    /** MainActivity after the user logged in; certified users are approved by the server */
    Activity signedIn(String mobile, int type, boolean certified) {
        // All test users share the password abc123.
        server.addUser(mobile, "abc123", type);
        // Without certification the user has no approved auth. Screens that require it send the
        // user to certify.
        if (certified) server.approveAuth(mobile);
        return AppRun.signIn(mobile, "abc123");
    }

    /** Opens the screen that an item of the Mine tab (its first row, the user's block) leads to */
    static Activity mineItem(Activity main, int id) {
        AppRun.clickMine(main, id);
        return AppRun.next(main);
    }

    /** A saveGoods form: Guangzhou Tianhe → the given area, 10 t of the named goods on a flatbed (carType 1) */
    static Map<String, String> goods(String goodsName, String departureId, String destinationId) {
        Map<String, String> form = new HashMap<>();
        form.put("departureId", departureId);
        form.put("destinationId", destinationId);
        form.put("departureAddress", "天河路1号");
        form.put("destinationAddress", "麓山路2号");
        form.put("shippingWay", "1");
        form.put("payWay", "1");
        form.put("weigh", "10");
        form.put("goodsName", goodsName);
        form.put("freight", "1500");
        form.put("shippingTime", "2030-01-02 上午");
        form.put("timeArea", "上午");
        // carType 1 shows as 平板 in the lists, and freight 1500 shows as ¥1500.00.
        form.put("carType", "1");
        form.put("carLength", "9.6");
        form.put("linkMan", "张三");
        form.put("linkPhone", OWNER);
        form.put("goodsImg", "");
        return form;
    }

    /** In the address wheels (全国, 广东, 湖南, 北京 / their cities / 全城 and areas): picks and confirms */
    static void pickPlace(int province, int city, int area) {
        // The wheels turn in order province, city, area. Indexes count within whatever the current
        // dialog lists. In the origin picker 全国 comes first, so 广东 is 1, while in the
        // certification address picker 广东 is 0.
        AppRun.turn(R.id.wpProvince, province);
        AppRun.turn(R.id.wpCity, city);
        AppRun.turn(R.id.wpArea, area);
        AppRun.click(AppRun.dialog().findViewById(R.id.tvSure));
    }

}
