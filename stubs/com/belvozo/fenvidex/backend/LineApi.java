/*
 * Stand-in for the fenvidex backend server (the API behind ApiService), written for tests and the local start.
 */
package com.belvozo.fenvidex.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.belvozo.fenvidex.backend.BackendServer.fail;
import static com.belvozo.fenvidex.backend.BackendServer.isEmpty;

/**
 * 专线区：拼单（api/pindan）、线路（api/route）和专线认证（addAuthByRoute）。
 * 发布、上架、下架要登录，只能改自己的；查找只列上架的。地区筛选 "1" 或空为全国，城市 id 包括其下的区县。
 */
final class LineApi {

    private static final int PAGE_SIZE = 10;

    private final Store store;

    LineApi(BackendServer server) {
        store = server.store;

        // {pageNo, departureId, destinationId, keywords, shippingWay, weigh, volume, shippingTimeBegin, shippingTimeEnd}
        // → {rows}；体积、重量为最少要有的，发货日期（yyyy-MM-dd）在起止之间
        server.post("api/pindan/searchPindan.do", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = store.pindans.size() - 1; i >= 0; i--) {
                Map<String, Object> p = store.pindans.get(i);
                if (isUp(p) && inPlace(call.param("departureId"), p.get("departureId"))
                        && inPlace(call.param("destinationId"), p.get("destinationId"))
                        && hasWord(call.param("keywords"), p, "fromDistrictName", "toDistrictName", "fromAddress",
                        "toAddress", "linkMan", "carType")
                        && (isEmpty(call.param("shippingWay")) || call.param("shippingWay").equals(p.get("shippingWay")))
                        && atLeast(p.get("weigh"), call.param("weigh")) && atLeast(p.get("volume"), call.param("volume"))
                        && (isEmpty(call.param("shippingTimeBegin"))
                        || p.get("shippingTime").toString().compareTo(call.param("shippingTimeBegin")) >= 0)
                        && (isEmpty(call.param("shippingTimeEnd"))
                        || p.get("shippingTime").toString().compareTo(call.param("shippingTimeEnd")) <= 0)) {
                    rows.add(p);
                }
            }
            return page(rows, call.param("pageNo"));
        });

        // savePindan 的表单 → 发布人的新拼单
        server.post("api/pindan/savePindan.do", call -> {
            checkPlaces(call);
            return store.addPindan(call.user(), call.form).get("id");
        });

        // {pageNo} → 自己的拼单（上架、下架的都有），新的在前
        server.post("api/pindan/myPindan.do", call -> mine(store.pindans, call));
        server.post("api/pindan/upPindan.do", call -> setStatus(store.pindans, call, 1));
        server.post("api/pindan/downPindan.do", call -> setStatus(store.pindans, call, 2));

        // {pageNo, departureId, destinationId, keywords, routeTel, companyName, token} → {rows}；电话、公司名为包含
        server.post("api/route/searchRoute.do", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = store.routes.size() - 1; i >= 0; i--) {
                Map<String, Object> r = store.routes.get(i);
                if (isUp(r) && inPlace(call.param("departureId"), r.get("departureId"))
                        && inPlace(call.param("destinationId"), r.get("destinationId"))
                        && hasWord(call.param("keywords"), r, "departure", "destination", "companyName",
                        "departureAddress", "destinationAddress", "routeDesc")
                        && hasWord(call.param("routeTel"), r, "routeTel")
                        && hasWord(call.param("companyName"), r, "companyName")) {
                    rows.add(r);
                }
            }
            return page(rows, call.param("pageNo"));
        });

        // saveRoute 的表单 → 发布人的新线路（也进首页推荐）
        server.post("api/route/saveRoute.do", call -> {
            checkPlaces(call);
            return store.addRoute(call.user(), call.form).get("id");
        });

        server.post("api/route/myRoute.do", call -> mine(store.routes, call));
        server.post("api/route/upRoute.do", call -> setStatus(store.routes, call, 1));
        server.post("api/route/downRoute.do", call -> setStatus(store.routes, call, 2));

        // {id} → 线路详情（SingleDetailsBean），人气加一
        server.post("api/route/routeDetail.do", call -> {
            Map<String, Object> route = find(store.routes, call.param("id"));
            route.put("hotNum", (Integer) route.get("hotNum") + 1);
            return route;
        });

        // {userId} → 该专线最新一条线路（服务介绍），带专线的头像
        server.post("api/route/routeDesc.do", call -> {
            for (int i = store.routes.size() - 1; i >= 0; i--) {
                Map<String, Object> route = store.routes.get(i);
                if (route.get("userId").equals(call.param("userId"))) {
                    Map<String, Object> desc = new LinkedHashMap<>(route);
                    desc.put("headImg", store.users.get(Integer.valueOf(call.param("userId"))).headImg);
                    return desc;
                }
            }
            throw fail("该专线还没有发布线路");
        });

        // 专线认证资料 → 认证状态 1 待审核，资料即 authStatus 的 data
        server.post("api/auth/addAuthByRoute.do", call -> {
            Store.User user = call.user();
            Map<String, Object> info = new LinkedHashMap<>();
            for (String key : new String[]{"realName", "idCardNumber", "linkPhone", "companyName", "creditCode",
                    "areaId", "businessLicense", "cargoPolicy", "runRecord", "companyImg"}) {
                if (isEmpty(call.param(key))) throw fail("所有资料都要填写");
                info.put(key, call.param(key).trim());
            }
            user.authInfo = info;
            user.authCode = "1";
            return null;
        });
    }

    private static boolean isUp(Map<String, Object> row) {
        return Integer.valueOf(1).equals(row.get("status"));
    }

    /** 地区筛选 filter（"1" 或空为全国；城市 id 包括其下区县）是否包括记录的地区 id */
    static boolean inPlace(String filter, Object placeId) {
        return isEmpty(filter) || "1".equals(filter) || filter.equals(placeId)
                || filter.equals(Store.cityId(String.valueOf(placeId)));
    }

    /** 关键字为空，或出现在记录的某个字段里 */
    static boolean hasWord(String word, Map<String, Object> row, String... keys) {
        if (isEmpty(word)) return true;
        for (String key : keys) {
            if (String.valueOf(row.get(key)).contains(word.trim())) return true;
        }
        return false;
    }

    /** 没有下限，或数值 value 不小于下限 min */
    private static boolean atLeast(Object value, String min) {
        if (isEmpty(min)) return true;
        try {
            return Double.parseDouble(value.toString()) >= Double.parseDouble(min.trim());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static void checkPlaces(BackendServer.Call call) throws BackendServer.ApiError {
        if (Store.placeName(call.param("departureId")) == null || Store.placeName(call.param("destinationId")) == null)
            throw fail("请选择出发地和目的地");
    }

    /** 列表页 {rows} */
    static Map<String, Object> page(List<Map<String, Object>> rows, String pageNo) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("rows", new ArrayList<>(BackendServer.page(rows, pageNo, PAGE_SIZE)));
        return page;
    }

    /** 登录用户自己的记录，新的在前，分页 */
    static List<Map<String, Object>> mine(List<Map<String, Object>> all, BackendServer.Call call)
            throws BackendServer.ApiError {
        String userId = String.valueOf(call.user().id);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).get("userId").equals(userId)) rows.add(all.get(i));
        }
        return new ArrayList<>(BackendServer.page(rows, call.param("pageNo"), PAGE_SIZE));
    }

    static Map<String, Object> find(List<Map<String, Object>> all, String id) throws BackendServer.ApiError {
        for (Map<String, Object> row : all) {
            if (row.get("id").equals(id)) return row;
        }
        throw fail("信息不存在");
    }

    /** {id} → 把自己的这条记录上架（1）或下架（2） */
    static Object setStatus(List<Map<String, Object>> all, BackendServer.Call call, int status)
            throws BackendServer.ApiError {
        Map<String, Object> row = find(all, call.param("id"));
        if (!row.get("userId").equals(String.valueOf(call.user().id))) throw fail("只能操作自己发布的信息");
        row.put("status", status);
        return null;
    }
}
