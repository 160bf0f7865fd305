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
    private String id;


    public void houseDetail() {
        add(dataManager.houseDetail(id)
                .compose(deliverFirst())
                .subscribe(getSubscribe(
                        (f, v) -> {
                            f.getData(v.data);
                            f.closeLoadingDialog();
                        },
                        (f, t) -> {
                            f.closeLoadingDialog();
                            ToastUtil.showToast(t.msg);
                        })));
    }

    public void downHouse() {
        add(dataManager.downHouse(id)
                .compose(deliverFirst())
                .subscribe(getSubscribe(
                        (f, v) -> {
                            ToastUtil.showToast("仓库下架成功!");
                            f.DownHouse();
                            EventBus.getDefault().post(new UpdataHouseEvent());
                            f.closeLoadingDialog();
                        },
                        (f, t) -> {
                            f.closeLoadingDialog();
                            ToastUtil.showToast(t.msg);
                        })));
    }

    public void upHouse() {
        add(dataManager.upHouse(id)
                .compose(deliverFirst())
                .subscribe(getSubscribe(
                        (f, v) -> {
                            ToastUtil.showToast("仓库上架成功!");
                            f.UpHouse();
                            EventBus.getDefault().post(new UpdataHouseEvent());
                            f.closeLoadingDialog();
                        },
                        (f, t) -> {
                            f.closeLoadingDialog();
                            ToastUtil.showToast(t.msg);
                        })));
    }


    public void setId(String id) {
        this.id = id;
    }
}
