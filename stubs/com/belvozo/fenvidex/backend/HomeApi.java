/*
 * Stand-in for the fenvidex backend server (the API behind ApiService), written for tests and the local start.
 */
package com.belvozo.fenvidex.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页区：App 初始化（版本、客服电话）和首页数据。都不需要登录。
 */
final class HomeApi {

    /** 首页每类推荐最多条数 */
    private static final int RECOMMENDED = 10;

    private final Store store;

    HomeApi(BackendServer server) {
        store = server.store;

        // {id} → InitBean
        server.post("api/index/init.do", call -> {
            Map<String, Object> init = new LinkedHashMap<>();
            init.put("androidDownloadUrl", call.baseUrl() + "files/" + Store.APK_KEY);
            init.put("androidUpdateContent", "新版本V" + store.androidVersion);
            init.put("androidVersion", store.androidVersion);
            init.put("kefuTel", store.kefuTel);
            init.put("updateFlag", false);
            return init;
        });

        // {parentid: 城市 id，"1" 为全国} → HomeBean；列表都不为 null
        server.post("api/index/getIndex.do", call -> {
            String parentid = call.param("parentid");
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("adList", new ArrayList<>(store.banners));
            home.put("appNum", String.valueOf(store.users.size()));
            home.put("deliveryList", recommended(store.deliveries, parentid));
            home.put("goodsList", recommended(store.goods, parentid));
            home.put("kefuTel", store.kefuTel);
            home.put("noticeList", new ArrayList<>(store.notices));
            home.put("routeList", recommended(store.routes, parentid));
            return home;
        });
    }

    /** 最新的若干条；选了城市时只要该城市（记录的 parentId）的 */
    private static List<Map<String, Object>> recommended(List<Map<String, Object>> all, String parentid) {
        boolean everywhere = BackendServer.isEmpty(parentid) || "1".equals(parentid);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && list.size() < RECOMMENDED; i--) {
            Map<String, Object> row = all.get(i);
            if (everywhere || parentid.equals(String.valueOf(row.get("parentId")))) list.add(row);
        }
        return list;
    }
}
