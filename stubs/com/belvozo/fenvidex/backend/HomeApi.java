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

    /** 字典：类型 → 各项名称，id 为序号（从 1 起） */
    static final Map<String, String[]> DICTS = new LinkedHashMap<>();

    static {
        DICTS.put("carType", new String[]{"平板", "高栏", "厢式", "冷藏", "危险品", "集装箱"});
        DICTS.put("shippingWay", new String[]{"整车", "零担"});
        DICTS.put("payWay", new String[]{"现金", "转账"}); // 发布货源表单上的结算方式
        DICTS.put("space", new String[]{"500㎡以下", "500-1000㎡", "1000㎡以上"});
    }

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

        // {type: 字典类型（OtherType 的值）} → [{id, label}]（HouseDialogBean）；选择器默认选第一项
        server.post("api/index/dictList.do", call -> {
            String[] labels = DICTS.get(call.param("type"));
            if (labels == null) throw BackendServer.fail("没有这个字典");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < labels.length; i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(i + 1));
                row.put("label", labels[i]);
                list.add(row);
            }
            return list;
        });
    }

    /** 上架（status 1）的最新若干条；选了城市时只要该城市（记录的 parentId）的 */
    private static List<Map<String, Object>> recommended(List<Map<String, Object>> all, String parentid) {
        boolean everywhere = BackendServer.isEmpty(parentid) || "1".equals(parentid);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && list.size() < RECOMMENDED; i--) {
            Map<String, Object> row = all.get(i);
            boolean up = Integer.valueOf(1).equals(row.get("status"));
            if (up && (everywhere || parentid.equals(String.valueOf(row.get("parentId"))))) list.add(row);
        }
        return list;
    }
}
