/*
 * Keeps the three warehouse filters that the activity sets and sends them with the page number on
 * each list request. It also fetches the size dictionary and hands it to the activity, which opens
 * the filter dialog.
 */
package com.belvozo.fenvidex.house;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.model.Response;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.bean.FoundHouseBean;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * 找仓库
 */
public class FoundHousePresent extends BaseListPresent<FoundHouseBean.FoundHouseBeanRows, FoundHouseActivity> {
    @Inject
    public DataManager dataManager;

    private String area;
    private String keywords;
    private String space;

    @Override
    public Observable<Response<List<FoundHouseBean.FoundHouseBeanRows>>> getListData(int page) {
        // The page is sent as text and unset filters go as null. The map keeps code and message
        // and swaps the paged payload for its rows list, the shape the base list presenter reads.
        return dataManager.searchHouse(page + "", area, keywords, space)
                .map(response -> new Response<>(response.code, response.message, response.data.rows));
    }

    //面积字典
    public void dictList(String type) {
        // deliverFirst hands the first result to the attached activity. Both callbacks close the
        // loading dialog that the activity's size click opened.
        add(dataManager.dictList(type)
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, list) -> {
                    activity.closeLoadingDialog();
                    activity.showHousePop(list);
                }, (activity, throwable) -> {
                    ToastUtil.showToast(throwable.msg);
                    activity.closeLoadingDialog();
                })));
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setSpace(String space) {
        this.space = space;
    }
}
