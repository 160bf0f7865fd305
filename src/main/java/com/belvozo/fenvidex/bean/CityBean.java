package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * assets 中 province.json / city.json / country.json 的模型：{"data":[{"id":"440100000000","name":"广州市"},...]}
 * 根对象只有 data，列表元素只有 id 和 name（id 为 12 位行政区划代码，即地址选择器的 6 位 id 加 "000000"）
 */

public class CityBean {
    @SerializedName("data") private List<CityBean> data;
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;

    public List<CityBean> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
