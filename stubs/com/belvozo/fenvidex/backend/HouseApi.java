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
 * 仓库区：找仓库、发布、我的仓库、详情、上架下架。面积筛选是字典 space 的 id（见 HomeApi.DICTS）。
 */
final class HouseApi {

    /** 字典 space 各项（id 1、2、3）的面积范围（平方米），左闭右开 */
    private static final double[] SPACE_BOUNDS = {0, 500, 1000, Double.MAX_VALUE};

    private final Store store;

    HouseApi(BackendServer server) {
        store = server.store;

        // {pageNo, area, keywords, space} → {rows}，只列上架的
        server.post("api/house/searchHouse.do", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = store.houses.size() - 1; i >= 0; i--) {
                Map<String, Object> h = store.houses.get(i);
                if (Integer.valueOf(1).equals(h.get("status")) && LineApi.inPlace(call.param("area"), h.get("area"))
                        && LineApi.hasWord(call.param("keywords"), h, "name", "address", "leader")
                        && inSpace(call.param("space"), h.get("space"))) {
                    rows.add(h);
                }
            }
            return LineApi.page(rows, call.param("pageNo"));
        });

        // saveHouse 的表单 → 发布人的新仓库
        server.post("api/house/saveHouse.do", call -> {
            Store.User user = call.user();
            if (isEmpty(call.param("area")) || isEmpty(call.param("name")) || isEmpty(call.param("img")))
                throw fail("所有资料都要填写");
            return store.addHouse(user, call.form).get("id");
        });

        server.post("api/house/myHouse.do", call -> LineApi.mine(store.houses, call));

        // {id} → 详情；flag 为调用者（已登录时）是否发布人
        server.post("api/house/houseDetail.do", call -> {
            Map<String, Object> detail = new LinkedHashMap<>(LineApi.find(store.houses, call.param("id")));
            Store.User user;
            try {
                user = call.user();
            } catch (BackendServer.ApiError notLoggedIn) {
                user = null;
            }
            detail.put("flag", user != null && detail.get("userId").equals(String.valueOf(user.id)));
            return detail;
        });

        server.post("api/house/upHouse.do", call -> LineApi.setStatus(store.houses, call, 1));
        server.post("api/house/downHouse.do", call -> LineApi.setStatus(store.houses, call, 2));
    }

    /** 面积字典 id 为空，或面积落在它的范围里 */
    private static boolean inSpace(String spaceId, Object space) {
        if (isEmpty(spaceId)) return true;
        try {
            int i = Integer.parseInt(spaceId.trim());
            double s = Double.parseDouble(space.toString());
            return s >= SPACE_BOUNDS[i - 1] && s < SPACE_BOUNDS[i];
        } catch (RuntimeException e) {
            return false;
        }
    }
}
