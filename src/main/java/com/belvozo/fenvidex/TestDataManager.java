/*
 * Builds canned list responses for screens to consume in place of live data: each static method
 * fills a list with fresh bean objects, wraps it in a Response built with code 0 and a null second
 * argument, and emits it once after a 500 ms delay. The string arrays only set how many items are
 * produced, and the int arguments set the type stamped on each item. No state is shared between
 * calls, so they can run in any order.
 */
package com.belvozo.fenvidex;

import com.fenvidex.basicframework.model.Response;
import com.belvozo.fenvidex.bean.HomeItem;
import com.belvozo.fenvidex.bean.MyGoodsItem;
import com.belvozo.fenvidex.bean.MyOrderAllItem;
import com.belvozo.fenvidex.bean.OrderDetailsItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class TestDataManager {

    /**
     * Emits three strings copied from the array. Because delay without a scheduler runs on
     * RxJava's computation scheduler, subscribers get the value off the calling thread.
     */
    public static Observable<Response<List<String>>> getSearchHot() {
        String[] array = {"培训", "美食", "软件园"};
        List<String> response = new ArrayList<>();
        for (String str : array) {
            response.add(str);
        }
        System.out.println("22222");
        return Observable.just(new Response<List<String>>(0, null, response)).delay(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Makes four items, one per array entry, with types counting up from 1 (1, 2, 3, 4).
     */
    public static Observable<Response<List<MyOrderAllItem>>> getMyOrderItems() {
        String[] array = {"培训", "美食", "软件园", "aa"};
        List<MyOrderAllItem> response = new ArrayList<>();
        int type = 1;
        for (String str : array) {
            MyOrderAllItem orderAllItem = new MyOrderAllItem();
            orderAllItem.setType(type++);
            response.add(orderAllItem);
        }
        return Observable.just(new Response<List<MyOrderAllItem>>(0, null, response)).delay(500, TimeUnit.MILLISECONDS);
    }


    /**
     * The argument is incremented once before the loop, so both items carry type+1; for example,
     * type 0 yields two items of type 1.
     */
    public static Observable<Response<List<MyGoodsItem>>> getMyGoodsItems(int type) {
        String[] array = {"培训", "美食"};
        List<MyGoodsItem> response = new ArrayList<>();
        ++type;
        for (String str : array) {
            MyGoodsItem myGoodsItem = new MyGoodsItem();
            myGoodsItem.setType(type);
            response.add(myGoodsItem);
        }
        System.out.println("22222");
        return Observable.just(new Response<List<MyGoodsItem>>(0, null, response)).delay(500, TimeUnit.MILLISECONDS);
    }


    /**
     * Type 0 picks a separate layout of five items typed 1 through 5; any other type gives two
     * items that both carry that type.
     */
    public static Observable<Response<List<OrderDetailsItem>>> getOrderDetailsItems(int type) {
        String[] array = {"培训", "美食"};
        List<OrderDetailsItem> response = new ArrayList<>();
        if (type == 0) {
            for (int i = 1; i < 6; i++) {
                OrderDetailsItem orderDetailsItem = new OrderDetailsItem();
                orderDetailsItem.setType(i);
                response.add(orderDetailsItem);
            }
        } else {

            for (String str : array) {
                OrderDetailsItem orderDetailsItem = new OrderDetailsItem();
                orderDetailsItem.setType(type);
                response.add(orderDetailsItem);
            }
        }
        return Observable.just(new Response<List<OrderDetailsItem>>(0, null, response)).delay(500, TimeUnit.MILLISECONDS);
    }


    /**
     * Makes three items that all carry the given type.
     */
    public static Observable<Response<List<HomeItem>>> getHomeItems(int type, int t) {
        String[] array = {"培训", "美食", "软件园"};
        List<HomeItem> response = new ArrayList<>();
        for (String str : array) {
            HomeItem homeItem = new HomeItem();
            homeItem.setType(type);
            response.add(homeItem);
        }
        return Observable.just(new Response<List<HomeItem>>(0, null, response)).delay(500, TimeUnit.MILLISECONDS);
    }
}
