/*
 * Feeds a paged goods search into the list base class and also runs two single requests: a
 * dictionary lookup and a price offer. Callers set the filter values through the setters, and
 * getListData reads them each time a page is requested, so a changed filter only applies to the
 * next load. Results reach the fragment through callbacks that take the view as their first
 * argument, and every callback closes the loading dialog.
 */
package com.belvozo.fenvidex.home;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.model.Response;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.bean.FoundGoodsBean;
import com.belvozo.fenvidex.car.ApplySuccessfulActivity;
import com.belvozo.fenvidex.car.DriverCertificationActivity;
import com.belvozo.fenvidex.event.UpdataGoodsEvent;
import com.belvozo.fenvidex.goods.GoodsCertificationActivity;
import com.belvozo.fenvidex.single.SingleCertificationActivity;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * List items are the rows of FoundGoodsBean, and the fragment type is the view that every success
 * and error callback receives.
 */
public class FoundGoodsPresent extends BaseListPresent<FoundGoodsBean.FoundGoodsBeanRows, FoundGoodsFragment> {
    @Inject
    public DataManager dataManager;
    /**
     * Search filters start as null, and clearString sets them to empty strings rather than back to
     * null.
     */
    private String departureId;
    private String destinationId;
    private String keywords;
    private String shippingWay;
    private String weigh;
    private String volume;
    private String shippingTimeBegin;
    private String shippingTimeEnd;
    /**
     * Only addPrice reads goodsId and price, and clearString leaves both untouched.
     */
    private String goodsId;
    private String price;

    @Override
    public Observable<Response<List<FoundGoodsBean.FoundGoodsBeanRows>>> getListData(int pageNumber) {
        // The page number is sent as a string, so 3 becomes "3". The paged wrapper is unwrapped so
        // the base class sees only the code, the message and the rows of this page.
        return dataManager.searchGoods(pageNumber + "", departureId, destinationId, keywords, shippingWay, weigh, volume,
                shippingTimeBegin, shippingTimeEnd).map(foundGoodsBeanResponse -> new Response<>(foundGoodsBeanResponse.code,
                foundGoodsBeanResponse.message, foundGoodsBeanResponse.data.rows));
    }


    /**
     * Fetches the dictionary entries for the given code and shows them in the view's goods popup.
     */
    public void dictList(String code) {
        add(dataManager.dictList(code).compose(this.deliverFirst())
                .subscribe(this.getSubscribe((view, data) -> {
                    view.showGoodsPop(data);
                    view.closeLoadingDialog();
                }, (view, throwable) -> {
                    // On failure the error message is toasted, and the dialog is closed on this
                    // path as well.
                    ToastUtil.showToast(throwable.msg);
                    view.closeLoadingDialog();
                })));
    }

    /**
     * Submits the price for the goods chosen earlier. setGoodsId and setPrice must be called
     * first, because the fields are read exactly as they stand.
     */
    public void addPrice() {
        add(dataManager.addPrice(goodsId,price).compose(this.deliverFirst())
                .subscribe(this.getSubscribe((view, data) -> {
                    // On success the confirmation screen opens first, and then an UpdataGoodsEvent
                    // is posted to notify EventBus subscribers.
                    PageUtil.launchActivity(view.getActivity(),ApplySuccessfulActivity.class);
                    EventBus.getDefault().post(new UpdataGoodsEvent());
                    view.closeLoadingDialog();
                }, (view, throwable) -> {
                    // With error code 5, a logged-in user is sent to the certification screen that
                    // matches the user type: 2 goes to goods, 3 to single and 1 to driver. A
                    // logged-out user, or any other type, gets only the toast.
                    if (throwable.code==5) {
                        if(UserManager.getInstance().isLogin()&&UserManager.getInstance().getUserInfo().type==2){
                            PageUtil.launchActivity(view.getActivity(), GoodsCertificationActivity.class);
                        }else  if(UserManager.getInstance().isLogin()&&UserManager.getInstance().getUserInfo().type==3){
                            PageUtil.launchActivity(view.getActivity(), SingleCertificationActivity.class);
                        }else  if(UserManager.getInstance().isLogin()&&UserManager.getInstance().getUserInfo().type==1){
                            PageUtil.launchActivity(view.getActivity(), DriverCertificationActivity.class);
                        }

                    }
                    // Every failure, whether code 5 or not, closes the dialog and toasts the
                    // message.
                    view.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                })));
    }

    public void setDepartureId(String departureId) {
        this.departureId = departureId;
    }
    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
    public void setShippingWay(String shippingWay) {
        this.shippingWay = shippingWay;
    }
    public void setWeigh(String weigh) {
        this.weigh = weigh;
    }
    public void setVolume(String volume) {
        this.volume = volume;
    }
    public void setShippingTimeBegin(String shippingTimeBegin) {
        this.shippingTimeBegin = shippingTimeBegin;
    }
    public void setShippingTimeEnd(String shippingTimeEnd) {
        this.shippingTimeEnd = shippingTimeEnd;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Resets only the eight search filters, while goodsId and price keep their values.
     */
    public void clearString() {
        this.departureId = "";
        this.destinationId = "";
        this.keywords = "";
        this.shippingWay = "";
        this.weigh = "";
        this.volume = "";
        this.shippingTimeBegin = "";
        this.shippingTimeEnd = "";
    }
}
