/*
 * A list of balance records: the shared fields come from BaseInfo, and rows holds one entry per
 * record.
 */
package com.belvozo.fenvidex.bean;

import com.fenvidex.basicframework.model.BaseInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BalanceBean extends BaseInfo implements Serializable {
    @SerializedName("rows")public List<BalanceBeanItem> rows;

    public class BalanceBeanItem{
        @SerializedName("title")  public String title;
        @SerializedName("detail")  public String detail;
        /**
         * Money is kept as a string, so any sum or comparison needs parsing first.
         */
        @SerializedName("money")   public String money;
        @SerializedName("createTime")   public String createTime;


    }
}
