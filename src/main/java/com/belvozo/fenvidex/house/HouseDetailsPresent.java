/*
 * Loads one house's details and sends up and down requests for it, handing each result to
 * HouseDetailsActivity. Each request goes through deliverFirst, is registered with add, and its
 * callbacks receive the activity, so they update its views, close its loading dialog and show a
 * toast with the error message on failure. The id must be set through setId before any request;
 * the activity does this in handleIntent.
 */
package com.belvozo.fenvidex.house;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.event.UpdataHouseEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class HouseDetailsPresent extends BasePresent<HouseDetailsActivity> {
    @Inject
    public DataManager dataManager;
    /**
     * Sent with every request; null until setId runs.
     */
    private String id;


    public void houseDetail() {
        // deliverFirst hands the first result to the activity once it is attached.
        add(dataManager.houseDetail(id)
                .compose(deliverFirst())
                .subscribe(getSubscribe(
                        (activity, response) -> {
                            activity.getData(response.data);
                            activity.closeLoadingDialog();
                        },
                        (activity, throwable) -> {
                            activity.closeLoadingDialog();
                            ToastUtil.showToast(throwable.msg);
                        })));
    }

    public void downHouse() {
        add(dataManager.downHouse(id)
                .compose(deliverFirst())
                .subscribe(getSubscribe(
                        (activity, response) -> {
                            ToastUtil.showToast("仓库下架成功!");
                            activity.DownHouse();
                            // Posted after the view is switched, so subscribers elsewhere can
                            // refresh; upHouse does the same.
                            EventBus.getDefault().post(new UpdataHouseEvent());
                            activity.closeLoadingDialog();
                        },
                        (activity, throwable) -> {
                            activity.closeLoadingDialog();
                            ToastUtil.showToast(throwable.msg);
                        })));
    }

    public void upHouse() {
        add(dataManager.upHouse(id)
                .compose(deliverFirst())
                .subscribe(getSubscribe(
                        (activity, response) -> {
                            ToastUtil.showToast("仓库上架成功!");
                            // Flips the activity to type 2 so the button's next tap sends
                            // downHouse.
                            activity.UpHouse();
                            EventBus.getDefault().post(new UpdataHouseEvent());
                            activity.closeLoadingDialog();
                        },
                        (activity, throwable) -> {
                            activity.closeLoadingDialog();
                            ToastUtil.showToast(throwable.msg);
                        })));
    }


    public void setId(String id) {
        this.id = id;
    }
}
