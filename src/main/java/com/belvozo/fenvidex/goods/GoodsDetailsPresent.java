/*
 * Drives the goods detail screen: it loads one goods record, tags it with a display type derived
 * from its status, its price flag and the logged-in user's type, and hands it to
 * GoodsDetailsActivity. The same record id is used to take goods down or put them back up, and
 * each of those reloads the detail on success. A separate goods id and price feed the quote
 * submission in addPrice, whose failure can send the user to a certification screen. Every request
 * is registered with add() and passed through deliverFirst() before its callbacks reach the
 * activity.
 */
package com.belvozo.fenvidex.goods;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.bean.GoodsDetailsItem;
import com.belvozo.fenvidex.car.ApplySuccessfulActivity;
import com.belvozo.fenvidex.car.DriverCertificationActivity;
import com.belvozo.fenvidex.event.UpdataGoodsEvent;
import com.belvozo.fenvidex.single.SingleCertificationActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailsPresent extends BasePresent<GoodsDetailsActivity> {

    @Inject
    public DataManager dataManager;

    /**
     * Record id used by goodsDetail, downGoods and upGoods; setId must be called before any of
     * them because the field is passed to DataManager as it is.
     */
    private String id;

    public void goodsDetail() {
        add(dataManager.goodsDetail(id)
                .map(response -> {
                    // Type 2 users get a type chosen by status: 1 gives GOODS_RELEASE and 2 gives
                    // GOODS_CLOSE. Users of type 1 or 3 get one chosen by the price flag instead.
                    // For example, status 1 with user type 3 and price true fails the first two
                    // branches and ends at DRIVER_RELEASE. Any other combination, such as a type 2
                    // user with status 3, leaves the item's type unchanged.
                    if (response.data.status == 1 && UserManager.getInstance().getUserInfo().type == 2) {
                        response.data.setType(GoodsDetailsItem.GOODS_RELEASE);
                    } else if (response.data.status == 2 && UserManager.getInstance().getUserInfo().type == 2) {
                        response.data.setType(GoodsDetailsItem.GOODS_CLOSE);
                    } else if (!response.data.price && (UserManager.getInstance().getUserInfo().type == 1 || UserManager.getInstance().getUserInfo().type == 3)) {
                        response.data.setType(GoodsDetailsItem.DRIVER_UNRELEASE);
                    } else if (response.data.price && (UserManager.getInstance().getUserInfo().type == 1 || UserManager.getInstance().getUserInfo().type == 3)) {
                        response.data.setType(GoodsDetailsItem.DRIVER_RELEASE);
                    }
                    return response;
                })
                .compose(deliverFirst())
                .subscribe(getSubscribe((goodsDetailsActivity, response) -> {
                    // The loading dialog is closed on both the success and the error path, so it
                    // does not stay up after a response.
                    goodsDetailsActivity.getData(response.data);
                    goodsDetailsActivity.closeLoadingDialog();
                }, (goodsDetailsActivity, throwable) -> {
                    goodsDetailsActivity.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                })));
    }

    /**
     * Used only by addPrice and set separately from id through setGoodsId and setPrice, so both
     * must be set before addPrice runs.
     */
    private String goodsId;
    private String price;

    public void addPrice() {
        add(dataManager.addPrice(goodsId, price)
                .compose(deliverFirst())
                .subscribe(getSubscribe((goodsDetailsActivity, o) -> {
                    // On success the success screen opens and this screen finishes. An
                    // UpdataGoodsEvent is then posted so that EventBus subscribers can refresh
                    // their goods data.
                    PageUtil.launchActivity(goodsDetailsActivity, ApplySuccessfulActivity.class);
                    goodsDetailsActivity.finish();
                    EventBus.getDefault().post(new UpdataGoodsEvent());
                    goodsDetailsActivity.closeLoadingDialog();
                }, (goodsDetailsActivity, throwable) -> {
                    // Error code 5 sends a logged-in user to the certification screen for their
                    // type: 2 goes to GoodsCertificationActivity, 3 to SingleCertificationActivity
                    // and 1 to DriverCertificationActivity. Other types, or a user who is not
                    // logged in, get only the toast.
                    if (throwable.code == 5) {
                        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().type == 2) {
                            PageUtil.launchActivity(goodsDetailsActivity, GoodsCertificationActivity.class);
                        } else if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().type == 3) {
                            PageUtil.launchActivity(goodsDetailsActivity, SingleCertificationActivity.class);
                        } else if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().type == 1) {
                            PageUtil.launchActivity(goodsDetailsActivity, DriverCertificationActivity.class);
                        }
                    }
                    goodsDetailsActivity.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                })));
    }

    public void downGoods() {
        add(dataManager.downGoods(id)
                .compose(deliverFirst())
                .subscribe(getSubscribe((goodsDetailsActivity, o) -> {
                    ToastUtil.showToast("货物下架成功!");
                    // Reloads the detail with the same id, so the derived display type reflects
                    // the changed status.
                    goodsDetail();
                    goodsDetailsActivity.closeLoadingDialog();
                }, (goodsDetailsActivity, throwable) -> {
                    goodsDetailsActivity.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                })));
    }

    public void upGoods() {
        add(dataManager.upGoods(id)
                .compose(deliverFirst())
                .subscribe(getSubscribe((goodsDetailsActivity, o) -> {
                    ToastUtil.showToast("货物上架成功!");
                    // Reloads the detail in the same way as downGoods, so the screen shows the
                    // state after the goods are put back up.
                    goodsDetail();
                    goodsDetailsActivity.closeLoadingDialog();
                }, (goodsDetailsActivity, throwable) -> {
                    goodsDetailsActivity.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                })));
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
