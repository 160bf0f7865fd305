/*
 * Presenter that loads the car list page by page and deletes one car by id. The id is held in a
 * field set by setId, so setId must be called before deleteCar. A successful delete posts
 * UpdataCarEvent, which the list activity uses to refresh. Both the success and the error path
 * close the activity's loading dialog.
 */
package com.belvozo.fenvidex.car;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.model.Response;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.bean.MyCarBean;
import com.belvozo.fenvidex.event.UpdataCarEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class CarManagementPresent extends BaseListPresent<MyCarBean, CarManagementActivity> {

    private String id;
    @Override
    public Observable<Response<List<MyCarBean>>> getListData(int currentPage) {
        // The page number is sent as its decimal string; for example, page 2 becomes "2".
        return dataManager.myCar(currentPage + "");
    }

    public void deleteCar(){
        add(dataManager.deleteCar(id).compose(deliverFirst()).subscribe(getSubscribe((activity, data) -> {
            ToastUtil.showToast("车辆删除成功!");
            EventBus.getDefault().post(new UpdataCarEvent());
            activity.closeLoadingDialog();
        }, (activity, throwable) -> {
            ToastUtil.showToast(throwable.msg);
            activity.closeLoadingDialog();
        })));
    }

    public void setId(String id){
        this.id=id;
    }
}
