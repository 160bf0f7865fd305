/*
 * Wraps each backend call of ApiService in an RxJava Observable for the rest of the app, so
 * callers never touch the service directly. Every method forwards its arguments to the matching
 * ApiService method and applies one of two transformers. After ComposeData the stream carries the
 * bare payload: login's doOnNext sees a Response, yet the method yields UserInfo. After
 * ComposeListData the declared type keeps the Response wrapper. The three login-style calls also
 * hand the raw Response to UserManager before unwrapping, which is how a successful login gets
 * persisted; a few methods fill in fixed arguments the caller never supplies.
 */
package com.fenvidex.basicframework.manager;

import com.fenvidex.basicframework.model.QinNiuToken;
import com.fenvidex.basicframework.model.Response;
import com.fenvidex.basicframework.model.UserInfo;
import com.fenvidex.basicframework.network.ApiService;
import com.fenvidex.basicframework.network.ApiServiceCache;
import com.fenvidex.basicframework.network.compose.ComposeData;
import com.fenvidex.basicframework.network.compose.ComposeListData;
import com.belvozo.fenvidex.bean.AuthDriverBean;
import com.belvozo.fenvidex.bean.AuthStatusBean;
import com.belvozo.fenvidex.bean.BalanceBean;
import com.belvozo.fenvidex.bean.BankBean;
import com.belvozo.fenvidex.bean.ChooseGoodsPriceBean;
import com.belvozo.fenvidex.bean.FoundCarBean;
import com.belvozo.fenvidex.bean.FoundGoodsBean;
import com.belvozo.fenvidex.bean.FoundHouseBean;
import com.belvozo.fenvidex.bean.FoundLineBean;
import com.belvozo.fenvidex.bean.FoundSingleBean;
import com.belvozo.fenvidex.bean.FoundUnloadBean;
import com.belvozo.fenvidex.bean.GoodsDetailsBean;
import com.belvozo.fenvidex.bean.HomeBean;
import com.belvozo.fenvidex.bean.HouseDetailsBean;
import com.belvozo.fenvidex.bean.HouseDialogBean;
import com.belvozo.fenvidex.bean.InitBean;
import com.belvozo.fenvidex.bean.MyBankBean;
import com.belvozo.fenvidex.bean.MyCarBean;
import com.belvozo.fenvidex.bean.MyGoodsBean;
import com.belvozo.fenvidex.bean.MyGoodsPriceBean;
import com.belvozo.fenvidex.bean.MyHouseBean;
import com.belvozo.fenvidex.bean.MyInfoBean;
import com.belvozo.fenvidex.bean.MyMessageBean;
import com.belvozo.fenvidex.bean.MyOrderBean;
import com.belvozo.fenvidex.bean.MyPriceBean;
import com.belvozo.fenvidex.bean.MySingleBean;
import com.belvozo.fenvidex.bean.MySingleDemandBean;
import com.belvozo.fenvidex.bean.OrderDetailsBean;
import com.belvozo.fenvidex.bean.OrderSuccessBean;
import com.belvozo.fenvidex.bean.OrderTrackBean;
import com.belvozo.fenvidex.bean.PayBean;
import com.belvozo.fenvidex.bean.PayMarginBean;
import com.belvozo.fenvidex.bean.SingleDetailsBean;
import com.belvozo.fenvidex.bean.WithdrawalRecordBean;
import com.belvozo.fenvidex.bean.WxPayBean;

import java.util.List;

import rx.Observable;

/**
 * 数据管理层
 */
public class DataManager {

    /**
     * Every request in this class goes through this service; it is set only in the constructor and
     * no method checks it for null.
     */
    private ApiService apiService;
    private ApiServiceCache apiServiceCache;

    /**
     * Both services come from the caller; nothing in this class creates or replaces them.
     */
    public DataManager(ApiService apiService, ApiServiceCache apiServiceCache) {
        this.apiService = apiService;
        this.apiServiceCache = apiServiceCache;
    }
    /**
     * Fetches an upload token for the given session token; ComposeData unwraps the response so
     * subscribers get the QinNiuToken itself.
     */
    public Observable<QinNiuToken> getQinNiuToken(String token) {
        return apiService.getQinNiuToken(token)
                .compose(ComposeData.newCompose());
    }

    /**
     * Registers and logs in at once: the new account's UserInfo is persisted as a side effect when
     * a subscriber receives the result.
     */
    public Observable<UserInfo> register(String mobile, String password,String type,String code,String seqNo) {
        // the service takes the second and third arguments in swapped order
        return apiService.register(mobile, type, password,code,seqNo)
                .doOnNext(userInfo -> {
                    // doOnNext sits before compose so UserManager gets the full Response with its
                    // success flag; loginSuccess stores the user only when that flag is set and
                    // data is non-null, so a failed registration leaves the stored user unchanged.
                    UserManager.getInstance().loginSuccess(userInfo);
                })
                .compose(ComposeData.newCompose());
    }

    /**
     * Requests an SMS code; type is passed straight through, and the caller must pick the value
     * the backend expects.
     */
    public Observable<String> sendMsgCode(String mobile, String type) {
        return apiService.sendSmsCode(mobile, type)
                .compose(ComposeData.newCompose());
    }

    /**
     * Password login; the third service argument is always the literal "true", so callers cannot
     * change it from here.
     */
    public Observable<UserInfo> login(String mobile, String password) {
        return apiService.login(mobile, password, "true")
                .doOnNext(userInfo -> {
                    // The raw Response goes to UserManager before ComposeData strips it, so a
                    // successful login persists the user and posts a refresh event.
                    UserManager.getInstance().loginSuccess(userInfo);
                })
                .compose(ComposeData.newCompose());
    }
    /**
     * Checks a mobile number with the backend and yields the unwrapped string payload.
     */
    public Observable<String> checkMobile(String mobile) {
        return apiService.checkMobile(mobile)
                .compose(ComposeData.newCompose());
    }

    /**
     * SMS-code login; seqNo and code are forwarded in the same order this method receives them.
     */
    public Observable<UserInfo> loginByCode(String mobile, String seqNo,String code) {
        return apiService.loginByCode(mobile, seqNo,code)
                .doOnNext(userInfo -> {
                    // Runs once per emitted response and only after subscription; if nobody
                    // subscribes, nothing is stored.
                    UserManager.getInstance().loginSuccess(userInfo);
                })
                .compose(ComposeData.newCompose());
    }

    /**
     * Verifies an SMS code together with two password fields and returns the unwrapped UserInfo,
     * but unlike the login calls it does not hand the user to UserManager.
     */
    public Observable<UserInfo> checkByCode(String mobile, String seqNo,String code,String pwd1,String pwd2) {
        return apiService.checkByCode(mobile, seqNo,code,pwd1,pwd2)
                .compose(ComposeData.newCompose());
    }


    /**
     * 首页
     * @param parentid
     */
    public Observable<HomeBean> getIndex(String parentid) {
        // Single-object payload, so ComposeData is used and callers receive HomeBean directly.
        return apiService.getIndex(parentid).compose(ComposeData.newCompose());
    }


    /**
     * 找货源 获取列表
     * @param pageNo
     * @param departureId
     * @param destinationId
     * @param keywords
     * @param shippingWay
     * @param weigh
     * @param volume
     * @param shippingTimeBegin
     * @param shippingTimeEnd
     */

    public Observable<Response<FoundGoodsBean>> searchGoods( String pageNo, String departureId, String destinationId, String keywords, String shippingWay, String weigh, String volume, String shippingTimeBegin, String shippingTimeEnd) {
        // Paged search: pageNo and all filters go through unchanged, and ComposeListData keeps the
        // wrapper, so callers get Response<FoundGoodsBean> rather than the bean.
        return apiService.searchGoods(pageNo,departureId,destinationId,keywords,shippingWay,weigh,volume,shippingTimeBegin,shippingTimeEnd).compose(ComposeListData.newCompose());
    }


    /**
     * Unlike the other searches, this one forwards an explicit token argument last, after the
     * filters.
     */
    public Observable<Response<FoundLineBean>> searchRoute(String pageNo,String departureId,String destinationId,String keywords,String routeTel,String companyName,String token) {
        return apiService.searchRoute(pageNo,departureId,destinationId,keywords,routeTel,companyName,token).compose(ComposeListData.newCompose());
    }
    /**
     * Returns dictionary entries for the given type as a plain list, unwrapped by ComposeData.
     */
    public Observable<List<HouseDialogBean>> dictList(String type) {
        return apiService.dictList(type).compose(ComposeData.newCompose());
    }


    /**
     * Warehouse search by area, keywords and space, paged by pageNo.
     */
    public Observable<Response<FoundHouseBean>> searchHouse(String pageNo,String area,String keywords,String space) {
        return apiService.searchHouse(pageNo,area,keywords,space).compose(ComposeListData.newCompose());
    }


    /**
     * Takes the same nine filters in the same order as searchGoods, but results arrive as
     * FoundSingleBean.
     */
    public Observable<Response<FoundSingleBean>> searchPindan(String pageNo,String departureId,String destinationId,String keywords,String shippingWay,String weigh, String volume,String shippingTimeBegin,String shippingTimeEnd) {
        return apiService.searchPindan(pageNo,departureId,destinationId,keywords,shippingWay,weigh,volume,shippingTimeBegin,shippingTimeEnd).compose(ComposeListData.newCompose());
    }


    /**
     * Arguments pass through in order; salary is the only filter beyond route and keywords.
     */
    public Observable<Response<FoundUnloadBean>> searchLoader(String pageNo,String departureId,String destinationId,String keywords,String salary) {
        return apiService.searchLoader(pageNo,departureId,destinationId,keywords,salary).compose(ComposeListData.newCompose());
    }
    /**
     * ton and height are the extra filters here; all values are strings, so any number formatting
     * is the caller's job.
     */
    public Observable<Response<FoundCarBean>> searchScraper(String pageNo,String departureId,String destinationId,String keywords,String ton,String height) {
        return apiService.searchScraper(pageNo,departureId,destinationId,keywords,ton,height).compose(ComposeListData.newCompose());
    }

    /**
     * Submits an owner verification; all eight values are forwarded as strings in declaration
     * order and the result is the unwrapped string payload.
     */
    public Observable<String> addAuthByOwner(String realName,String idCardNumber,String linkPhone,String companyName,String creditCode,String areaId,String businessLicense,String type) {
        return apiService.addAuthByOwner(realName,idCardNumber,linkPhone,companyName,creditCode,areaId,businessLicense,type).compose(ComposeData.newCompose());
    }
    public Observable<String> saveGoods(String departureId,String destinationId,String departureAddress,String destinationAddress,
                                            String shippingWay,String payWay, String weigh,String volume,
                                            String goodsName,String freight,String shippingTime, String carType,String carLength,
                                            String remarks,String linkMan,String linkPhone,String goodsImg,String timeArea){
        // Eighteen positional string arguments; the order must match ApiService.saveGoods exactly,
        // since a swapped pair would still compile.
        return apiService.saveGoods(departureId,destinationId,departureAddress,destinationAddress,shippingWay,payWay,weigh,volume,goodsName,freight,shippingTime,carType,carLength,remarks,linkMan,linkPhone,goodsImg,timeArea).compose(ComposeData.newCompose());
    }
    /**
     * status filters the caller's own goods list; the result keeps the Response wrapper around the
     * list.
     */
    public Observable<Response<List<MyGoodsBean>>> myGoods(String pageNo,String status) {
        return apiService.myGoods(pageNo,status).compose(ComposeListData.newCompose());
    }


    /**
     * Detail lookup by id; ComposeListData is used even for a single object, so the caller gets
     * Response<GoodsDetailsBean>.
     */
    public Observable<Response<GoodsDetailsBean>> goodsDetail(String id) {
        return apiService.goodsDetail(id).compose(ComposeListData.newCompose());
    }


    /**
     * The down/up pairs for goods, houses and routes take only an id and yield Object, so
     * subscribers should not rely on the emitted value's type.
     */
    public Observable<Object> downGoods(String id) {
        return apiService.downGoods(id).compose(ComposeListData.newCompose());
    }
    public Observable<Object> upGoods(String id) {
        return apiService.upGoods(id).compose(ComposeListData.newCompose());
    }

    /**
     * lng and lag are passed as strings in that order, which must match the service's parameter
     * order.
     */
    public Observable<Object> saveHouse(String area,String address, String name,String space,String leader,String tel,String img,String lng, String lag) {
        return apiService.saveHouse(area,address,name,space,leader,tel,img,lng,lag).compose(ComposeListData.newCompose());
    }

    public Observable<Response<List<MyHouseBean>>> myHouse(String pageNo) {
        return apiService.myHouse(pageNo).compose(ComposeListData.newCompose());
    }

    /**
     * Same single-object-through-ComposeListData pattern as goodsDetail.
     */
    public Observable<Response<HouseDetailsBean>> houseDetail(String id) {
        return apiService.houseDetail(id).compose(ComposeListData.newCompose());
    }



    public Observable<Object> downHouse(String id) {
        return apiService.downHouse(id).compose(ComposeListData.newCompose());
    }

    public Observable<Object> upHouse(String id) {
        return apiService.upHouse(id).compose(ComposeListData.newCompose());
    }


    /**
     * Route detail by id, returned as SingleDetailsBean inside a Response.
     */
    public Observable<Response<SingleDetailsBean>> routeDetail(String id) {
        return apiService.routeDetail(id).compose(ComposeListData.newCompose());
    }



    /**
     * Eleven positional strings forwarded unchanged; coordinates come last as lng then lag.
     */
    public Observable<Object> saveRoute(String departureId, String destinationId, String departureAddress, String destinationAddress, String routeTel, String routeDesc, String routePrice, String companyName, String routeImg, String lng, String lag) {
        return apiService.saveRoute(departureId,destinationId,departureAddress,destinationAddress, routeTel,routeDesc,routePrice,companyName,routeImg,lng,lag).compose(ComposeListData.newCompose());
    }


    /**
     * Route-operator verification: the owner verification fields plus cargoPolicy, runRecord and
     * companyImg, with type last.
     */
    public Observable<Object> addAuthByRoute(String realName, String idCardNumber, String linkPhone, String companyName, String creditCode, String areaId, String businessLicense, String cargoPolicy, String runRecord, String companyImg, String type) {
        return apiService.addAuthByRoute(realName,idCardNumber,linkPhone,companyName,creditCode,areaId,businessLicense,cargoPolicy,runRecord,companyImg,type).compose(ComposeListData.newCompose());
    }

    public Observable<Response<List<MySingleBean>>> myRoute(String pageNo) {
        return apiService.myRoute(pageNo).compose(ComposeListData.newCompose());
    }

    public Observable<Object> downRoute(String id) {
        return apiService.downRoute(id).compose(ComposeListData.newCompose());
    }

    public Observable<Object> upRoute(String id) {
        return apiService.upRoute(id).compose(ComposeListData.newCompose());
    }






    /**
     * shippingWay comes first here, unlike searchPindan where departureId leads; this method and
     * the service use the same order.
     */
    public Observable<Object> savePindan(String shippingWay, String departureId, String destinationId, String departureAddress, String destinationAddress, String weigh, String volume, String shippingTime, String tujingCity, String lng, String lag, String carType, String carLength, String linkMan, String linkPhone) {
        return apiService.savePindan(shippingWay,departureId ,destinationId,departureAddress, destinationAddress, weigh,volume,shippingTime,tujingCity,lng,lag,carType,carLength,linkMan,linkPhone).compose(ComposeListData.newCompose());
    }

    public Observable<Response<List<MySingleDemandBean>>> myPindan(String pageNo) {
        return apiService.myPindan(pageNo).compose(ComposeListData.newCompose());
    }



    /**
     * Takes no arguments; the service is called with a fixed empty string.
     */
    public Observable<Response<List<BankBean>>> bankList() {
        return apiService.bankList("").compose(ComposeListData.newCompose());
    }


    /**
     * Adds a card for the given bank id; updateBankCard takes the same fields with the card id
     * first.
     */
    public Observable<Object> addBankCard(String name, String cardNum, String bankId) {
        return apiService.addBankCard(name,cardNum,bankId).compose(ComposeListData.newCompose());
    }


    public Observable<Response<List<MyBankBean>>> myBankCard(String pageNo) {
        return apiService.myBankCard(pageNo).compose(ComposeListData.newCompose());
    }

    public Observable<Object> updateBankCard(String id, String name, String cardNum, String bankId) {
        return apiService.updateBankCard(id,name,cardNum,bankId).compose(ComposeListData.newCompose());
    }

    public Observable<Object> deleteBankCard(String id) {
        return apiService.deleteBankCard(id).compose(ComposeListData.newCompose());
    }

    /**
     * Requests a withdrawal of amount to the card bankId; amount is sent as the caller's string,
     * so formatting and validation must happen before this call.
     */
    public Observable<Object> addWithdraw(String bankId, String amount) {
        return apiService.addWithdraw(bankId,amount).compose(ComposeListData.newCompose());
    }


    public Observable<Response<List<WithdrawalRecordBean>>> myWithdrawRecord(String pageNo) {
        return apiService.myWithdrawRecord(pageNo).compose(ComposeListData.newCompose());
    }

    /**
     * Fetches profile data with a fixed empty-string argument; the unwrapped MyInfoBean is not
     * written to UserManager.
     */
    public Observable<MyInfoBean> getUserInfo() {
        return apiService.getUserInfo("").compose(ComposeData.newCompose());
    }

    /**
     * Places a price quote on a goods item; the response body is passed on as Object.
     */
    public Observable<Object> addPrice(String goodsId, String price) {
        return apiService.addPrice(goodsId,price).compose(ComposeListData.newCompose());
    }

    /**
     * Driver verification: the image fields are plain strings, passed through as given with type
     * last.
     */
    public Observable<Object> addAuth(String realName,String idCardNumber,String linkPhone,String idcardFrontImg,String idcardBackImg,String driverLicense,String vehicleLicense,String type) {
        return apiService.addAuth(realName,idCardNumber,linkPhone,idcardFrontImg,idcardBackImg,driverLicense,vehicleLicense,type).compose(ComposeListData.newCompose());
    }

    public Observable<Object> addCar(String carNumber,String shippingTon,String volume,String carLength,String carType,String carImg,String name,String linkPhone) {
        return apiService.addCar(carNumber,shippingTon,volume,carLength,carType,carImg,name,linkPhone).compose(ComposeListData.newCompose());
    }
    public Observable<Response<List<MyCarBean>>> myCar(String pageNo) {
        return apiService.myCar(pageNo).compose(ComposeListData.newCompose());
    }

    /**
     * Same fields as addCar with the car id prepended.
     */
    public Observable<Object> updateCar(String id,String carNumber,String shippingTon,String volume,String carLength,String carType,String carImg,String name,String linkPhone) {
        return apiService.updateCar(id,carNumber,shippingTon,volume,carLength,carType,carImg,name,linkPhone).compose(ComposeListData.newCompose());
    }

    public Observable<Object> deleteCar(String id) {
        return apiService.deleteCar(id).compose(ComposeListData.newCompose());
    }
    /**
     * myPriceStatus filters the caller's quotes; paged by pageNo.
     */
    public Observable<Response<List<MyPriceBean>>> myPrice(String pageNo,String myPriceStatus) {
        return apiService.myPrice(pageNo,myPriceStatus).compose(ComposeListData.newCompose());
    }
    public Observable<Response<List<MyGoodsPriceBean>>> myGoodsPrice(String pageNo) {
        return apiService.myGoodsPrice(pageNo).compose(ComposeListData.newCompose());
    }


    /**
     * Lists the quotes received for one goodsId, page by page.
     */
    public Observable<Response<ChooseGoodsPriceBean>> chosePriceList(String pageNo, String goodsId) {
        return apiService.chosePriceList(pageNo,goodsId).compose(ComposeListData.newCompose());
    }


    /**
     * Looks up verification details for userId and yields the bean unwrapped.
     */
    public Observable<AuthDriverBean> getAuthDetail(String userId) {
        return apiService.getAuthDetail(userId).compose(ComposeData.newCompose());
    }


    /**
     * Forwards userId as the only argument to routeDesc and returns the same
     * Response<SingleDetailsBean> type as routeDetail.
     */
    public Observable<Response<SingleDetailsBean>> routeDesc(String userId) {
        return apiService.routeDesc(userId).compose(ComposeListData.newCompose());
    }
    /**
     * Accepts one quote by priceId; the backend's answer is unwrapped to OrderSuccessBean.
     */
    public Observable<OrderSuccessBean> chosePrice(String priceId) {
        return apiService.chosePrice(priceId).compose(ComposeData.newCompose());
    }
    /**
     * Order list filtered by status and paged by pageNo.
     */
    public Observable<Response<List<MyOrderBean>>> myOrder(String pageNo,String status) {
        return apiService.myOrder(pageNo,status).compose(ComposeListData.newCompose());
    }

    public Observable<String> cancleOrder(String orderNo) {
        return apiService.cancleOrder(orderNo).compose(ComposeData.newCompose());
    }

    /**
     * Always sends "1" as the second service argument; callers only choose the id.
     */
    public Observable<String> pay(String id) {
        return apiService.pay(id,"1").compose(ComposeData.newCompose());
    }

    public Observable<String> noticeSend(String orderNo) {
        return apiService.noticeSend(orderNo).compose(ComposeData.newCompose());
    }
    public Observable<String> sendGoods(String orderNo) {
        return apiService.sendGoods(orderNo).compose(ComposeData.newCompose());
    }
    /**
     * Queries the deposit for orderId and amount; payDeposit then takes the order number and
     * payWay.
     */
    public Observable<PayMarginBean> getDepositAmount(String orderId,String amount) {
        return apiService.getDepositAmount(orderId,amount).compose(ComposeData.newCompose());
    }

      public Observable<String> payDeposit(String orderNo,String payWay) {
        return apiService.payDeposit(orderNo,payWay).compose(ComposeData.newCompose());
    }

    /**
     * Reports a position for an order; coordinates stay strings, in lng then lag order.
     */
    public Observable<String> uploadLocation(String orderNo,String lng,String lag,String locationAddress) {
        return apiService.uploadLocation(orderNo,lng,lag,locationAddress).compose(ComposeData.newCompose());
    }

    public Observable<String> addMadan(String orderNo, String img) {
        return apiService.addMadan(orderNo,img).compose(ComposeData.newCompose());
    }

    public Observable<String> addGoodsTrack(String orderNo, String remarks) {
        return apiService.addGoodsTrack(orderNo,remarks).compose(ComposeData.newCompose());
    }

    /**
     * Tax request fields are forwarded in order, with orderNo last, although the other order calls
     * take it first.
     */
    public Observable<String> addTax(String headName, String taxNumber, String amount, String content, String orderNo) {
        return apiService.addTax(headName,taxNumber,amount,content,orderNo).compose(ComposeData.newCompose());
    }


    /**
     * Paged message list; isRead and delete below act on a single messageId.
     */
    public Observable<Response<List<MyMessageBean>>> getMessageList(String pageNo) {
        return apiService.getMessageList(pageNo).compose(ComposeListData.newCompose());
    }
    public Observable<String> isRead(String messageId) {
        return apiService.isRead(messageId).compose(ComposeData.newCompose());
    }

    public Observable<String> delete(String messageId) {
        return apiService.delete(messageId).compose(ComposeData.newCompose());
    }
    public Observable<String> rejectOrder(String orderNo) {
        return apiService.rejectOrder(orderNo).compose(ComposeData.newCompose());
    }


    /**
     * Track entries for one order, wrapped in Response.
     */
    public Observable<Response<List<OrderTrackBean>>> goodsTrackList(String orderNo) {
        return apiService.goodsTrackList(orderNo).compose(ComposeListData.newCompose());
    }

    public Observable<String> confirmOrder(String orderNo) {
        return apiService.confirmOrder(orderNo).compose(ComposeData.newCompose());
    }


    /**
     * Order details are unwrapped, unlike the Response-wrapped detail calls for goods, houses and
     * routes.
     */
    public Observable<OrderDetailsBean> orderDetail(String orderNo) {
        return apiService.orderDetail(orderNo).compose(ComposeData.newCompose());
    }
    /**
     * Declared as Object yet using ComposeData, so subscribers get the unwrapped payload of
     * whatever type the service returns.
     */
    public Observable<Object> updateHeadImg(String headImg) {
        return apiService.updateHeadImg(headImg).compose(ComposeData.newCompose());
    }

    /**
     * alipayApp yields a string payload and wxpay a WxPayBean, both keyed by type and orderNo;
     * query then reads a PayBean for an order.
     */
    public Observable<String> alipayApp(String type,String orderNo) {
        return apiService.alipayApp(type,orderNo).compose(ComposeData.newCompose());
    }

    public Observable<PayBean> query(String orderNo) {
        return apiService.query(orderNo).compose(ComposeData.newCompose());
    }

    public Observable<WxPayBean> wxpay(String type,String orderNo) {
        return apiService.wxpay(type,orderNo).compose(ComposeData.newCompose());
    }

    public Observable<String> cashDelivery(String orderNo) {
        return apiService.cashDelivery(orderNo).compose(ComposeData.newCompose());
    }

    /**
     * init and authStatus, like bankList and getUserInfo, call the service with a fixed empty
     * string.
     */
    public Observable<InitBean> init() {
        return apiService.init("").compose(ComposeData.newCompose());
    }

    public Observable<AuthStatusBean> authStatus() {
        return apiService.authStatus("").compose(ComposeData.newCompose());
    }




    /**
     * Balance details use ComposeListData and keep the Response wrapper.
     */
    public Observable<Response<BalanceBean>> balanceDetial(String pageNo) {
        return apiService.balanceDetial(pageNo).compose(ComposeListData.newCompose());
    }
    /**
     * Pindan up/down use ComposeData and yield String, whereas the goods, house and route versions
     * yield Object via ComposeListData.
     */
    public Observable<String> upPindan(String id) {
        return apiService.upPindan(id).compose(ComposeData.newCompose());
    }
    public Observable<String> downPindan(String id) {
        return apiService.downPindan(id).compose(ComposeData.newCompose());
    }

}
