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

    private ApiService apiService;
    private ApiServiceCache apiServiceCache;

    public DataManager(ApiService apiService, ApiServiceCache apiServiceCache) {
        this.apiService = apiService;
        this.apiServiceCache = apiServiceCache;
    }
    public Observable<QinNiuToken> getQinNiuToken(String params) {
        return apiService.getQinNiuToken(params)
                .compose(ComposeData.newCompose());
    }

    public Observable<UserInfo> register(String mobile, String password,String code,String name,String invite) {
        // the service takes the second and third arguments in swapped order
        return apiService.register(mobile, code, password,name,invite)
                .doOnNext(userInfo -> {
                    UserManager.getInstance().loginSuccess(userInfo);
                })
                .compose(ComposeData.newCompose());
    }

    public Observable<String> sendMsgCode(String phone, String type) {
        return apiService.sendSmsCode(phone, type)
                .compose(ComposeData.newCompose());
    }

    public Observable<UserInfo> login(String mobile, String password) {
        return apiService.login(mobile, password, "true")
                .doOnNext(userInfo -> {
                    UserManager.getInstance().loginSuccess(userInfo);
                })
                .compose(ComposeData.newCompose());
    }
    public Observable<String> checkMobile(String mobile) {
        return apiService.checkMobile(mobile)
                .compose(ComposeData.newCompose());
    }

    public Observable<UserInfo> loginByCode(String phone, String code,String checkType) {
        return apiService.loginByCode(phone, code,checkType)
                .doOnNext(userInfo -> {
                    UserManager.getInstance().loginSuccess(userInfo);
                })
                .compose(ComposeData.newCompose());
    }

    public Observable<UserInfo> checkByCode(String phone, String code,String type,String invitedCode,String nickName) {
        return apiService.checkByCode(phone, code,type,invitedCode,nickName)
                .compose(ComposeData.newCompose());
    }


    /**
     * 首页
     * @param uid
     */
    public Observable<HomeBean> getIndex(String uid) {
        return apiService.getIndex(uid).compose(ComposeData.newCompose());
    }


    /**
     * 找货源 获取列表
     * @param uid
     * @param fromCity
     * @param toCity
     * @param truck_type
     * @param cargo_type
     * @param range
     * @param keyword
     * @param shihua
     * @param weight
     */

    public Observable<Response<FoundGoodsBean>> searchGoods( String uid, String fromCity, String toCity, String truck_type, String cargo_type, String range, String keyword, String shihua, String weight) {
        return apiService.searchGoods(uid,fromCity,toCity,truck_type,cargo_type,range,keyword,shihua,weight).compose(ComposeListData.newCompose());
    }


    public Observable<Response<FoundLineBean>> searchRoute(String uid,String from_city,String to_city,String car_type,String range,String keyword,String pick) {
        return apiService.searchRoute(uid,from_city,to_city,car_type,range,keyword,pick).compose(ComposeListData.newCompose());
    }
    public Observable<List<HouseDialogBean>> dictList(String module) {
        return apiService.dictList(module).compose(ComposeData.newCompose());
    }


    public Observable<Response<FoundHouseBean>> searchHouse(String uid,String from_city,String to_city,String range) {
        return apiService.searchHouse(uid,from_city,to_city,range).compose(ComposeListData.newCompose());
    }


    public Observable<Response<FoundSingleBean>> searchPindan(String uid,String keyword,String spot_city,String spot_address,String number,String take_name, String take_phone,String weight,String volume) {
        return apiService.searchPindan(uid,keyword,spot_city,spot_address,number,take_name,take_phone,weight,volume).compose(ComposeListData.newCompose());
    }


    public Observable<Response<FoundUnloadBean>> searchLoader(String userId,String range,String keyword,String city,String address) {
        return apiService.searchLoader(userId,range,keyword,city,address).compose(ComposeListData.newCompose());
    }
    public Observable<Response<FoundCarBean>> searchScraper(String userId,String range,String keyword,String city,String address,String type) {
        return apiService.searchScraper(userId,range,keyword,city,address,type).compose(ComposeListData.newCompose());
    }

    public Observable<String> addAuthByOwner(String userId,String fromCity,String fromArea,String fromStreet,String toCity,String toArea,String toStreet,String car_id) {
        return apiService.addAuthByOwner(userId,fromCity,fromArea,fromStreet,toCity,toArea,toStreet,car_id).compose(ComposeData.newCompose());
    }
    public Observable<String> saveGoods(String uid,String car_type,String truck_num,String weight,
                                            String cargo_type,String cargo_desc, String take_name,String take_phone,
                                            String spot_city,String spot_area,String spot_street, String spot_address,String spot_time,
                                            String goods_level,String arrival_time,String receipt,String receipt_num,String need_count){
        return apiService.saveGoods(uid,car_type,truck_num,weight,cargo_type,cargo_desc,take_name,take_phone,spot_city,spot_area,spot_street,spot_address,spot_time,goods_level,arrival_time,receipt,receipt_num,need_count).compose(ComposeData.newCompose());
    }
    public Observable<Response<List<MyGoodsBean>>> myGoods(String userId,String page) {
        return apiService.myGoods(userId,page).compose(ComposeListData.newCompose());
    }


    public Observable<Response<GoodsDetailsBean>> goodsDetail(String id) {
        return apiService.goodsDetail(id).compose(ComposeListData.newCompose());
    }


    public Observable<Object> downGoods(String id) {
        return apiService.downGoods(id).compose(ComposeListData.newCompose());
    }
    public Observable<Object> upGoods(String id) {
        return apiService.upGoods(id).compose(ComposeListData.newCompose());
    }

    public Observable<Object> saveHouse(String uid,String image, String from_city,String to_city,String card_id,String plate_number,String truck_length,String volume, String weight) {
        return apiService.saveHouse(uid,image,from_city,to_city,card_id,plate_number,truck_length,volume,weight).compose(ComposeListData.newCompose());
    }

    public Observable<Response<List<MyHouseBean>>> myHouse(String uid) {
        return apiService.myHouse(uid).compose(ComposeListData.newCompose());
    }

    public Observable<Response<HouseDetailsBean>> houseDetail(String uid) {
        return apiService.houseDetail(uid).compose(ComposeListData.newCompose());
    }



    public Observable<Object> downHouse(String id) {
        return apiService.downHouse(id).compose(ComposeListData.newCompose());
    }

    public Observable<Object> upHouse(String id) {
        return apiService.upHouse(id).compose(ComposeListData.newCompose());
    }


    public Observable<Response<SingleDetailsBean>> routeDetail(String uid) {
        return apiService.routeDetail(uid).compose(ComposeListData.newCompose());
    }



    public Observable<Object> saveRoute(String uid, String serial_number, String from_city, String from_area, String from_street, String to_city, String to_area, String to_street, String send_date, String weight, String volume) {
        return apiService.saveRoute(uid,serial_number,from_city,from_area, from_street,to_city,to_area,to_street,send_date,weight,volume).compose(ComposeListData.newCompose());
    }


    public Observable<Object> addAuthByRoute(String userId, String serial_number, String uid, String from_city, String from_area, String from_street, String to_city, String to_area, String to_street, String address, String truck_type) {
        return apiService.addAuthByRoute(userId,serial_number,uid,from_city,from_area,from_street,to_city,to_area,to_street,address,truck_type).compose(ComposeListData.newCompose());
    }

    public Observable<Response<List<MySingleBean>>> myRoute(String uid) {
        return apiService.myRoute(uid).compose(ComposeListData.newCompose());
    }

    public Observable<Object> downRoute(String id) {
        return apiService.downRoute(id).compose(ComposeListData.newCompose());
    }

    public Observable<Object> upRoute(String id) {
        return apiService.upRoute(id).compose(ComposeListData.newCompose());
    }






    public Observable<Object> savePindan(String uid, String category, String spot_city, String spot_area, String spot_street, String category_desc, String is_outer, String is_collocation, String expect_gapfilling_date, String collocation_desc, String number, String volume, String weight, String take_phone, String take_name) {
        return apiService.savePindan(uid,category ,spot_city,spot_area, spot_street, category_desc,is_outer,is_collocation,expect_gapfilling_date,collocation_desc,number,volume,weight,take_phone,take_name).compose(ComposeListData.newCompose());
    }

    public Observable<Response<List<MySingleDemandBean>>> myPindan(String uid) {
        return apiService.myPindan(uid).compose(ComposeListData.newCompose());
    }



    public Observable<Response<List<BankBean>>> bankList() {
        return apiService.bankList("").compose(ComposeListData.newCompose());
    }


    public Observable<Object> addBankCard(String uid, String card_name, String number) {
        return apiService.addBankCard(uid,card_name,number).compose(ComposeListData.newCompose());
    }


    public Observable<Response<List<MyBankBean>>> myBankCard(String uid) {
        return apiService.myBankCard(uid).compose(ComposeListData.newCompose());
    }

    public Observable<Object> updateBankCard(String uid, String bank_card_id, String card_name, String number) {
        return apiService.updateBankCard(uid,bank_card_id,card_name,number).compose(ComposeListData.newCompose());
    }

    public Observable<Object> deleteBankCard(String id) {
        return apiService.deleteBankCard(id).compose(ComposeListData.newCompose());
    }

    public Observable<Object> addWithdraw(String uid, String money) {
        return apiService.addWithdraw(uid,money).compose(ComposeListData.newCompose());
    }


    public Observable<Response<List<WithdrawalRecordBean>>> myWithdrawRecord(String uid) {
        return apiService.myWithdrawRecord(uid).compose(ComposeListData.newCompose());
    }

    public Observable<MyInfoBean> getUserInfo() {
        return apiService.getUserInfo("").compose(ComposeData.newCompose());
    }

    public Observable<Object> addPrice(String uid, String goods_id) {
        return apiService.addPrice(uid,goods_id).compose(ComposeListData.newCompose());
    }

    public Observable<Object> addAuth(String userId,String fromCity,String fromArea,String fromStreet,String toCity,String toArea,String toStreet,String car_id) {
        return apiService.addAuth(userId,fromCity,fromArea,fromStreet,toCity,toArea,toStreet,car_id).compose(ComposeListData.newCompose());
    }

    public Observable<Object> addCar(String uid,String truck_num,String truck_url,String city,String area,String street,String addre_desc,String truck_type) {
        return apiService.addCar(uid,truck_num,truck_url,city,area,street,addre_desc,truck_type).compose(ComposeListData.newCompose());
    }
    public Observable<Response<List<MyCarBean>>> myCar(String uid) {
        return apiService.myCar(uid).compose(ComposeListData.newCompose());
    }

    public Observable<Object> updateCar(String uid,String currentCar_id,String truck_num,String truck_url,String city,String area,String street,String addre_desc,String truck_type) {
        return apiService.updateCar(uid,currentCar_id,truck_num,truck_url,city,area,street,addre_desc,truck_type).compose(ComposeListData.newCompose());
    }

    public Observable<Object> deleteCar(String id) {
        return apiService.deleteCar(id).compose(ComposeListData.newCompose());
    }
    public Observable<Response<List<MyPriceBean>>> myPrice(String uid,String page) {
        return apiService.myPrice(uid,page).compose(ComposeListData.newCompose());
    }
    public Observable<Response<List<MyGoodsPriceBean>>> myGoodsPrice(String uid) {
        return apiService.myGoodsPrice(uid).compose(ComposeListData.newCompose());
    }


    public Observable<Response<ChooseGoodsPriceBean>> chosePriceList(String userId, String goods_id) {
        return apiService.chosePriceList(userId,goods_id).compose(ComposeListData.newCompose());
    }


    public Observable<AuthDriverBean> getAuthDetail(String id) {
        return apiService.getAuthDetail(id).compose(ComposeData.newCompose());
    }


    public Observable<Response<SingleDetailsBean>> routeDesc(String id) {
        return apiService.routeDesc(id).compose(ComposeListData.newCompose());
    }
    public Observable<OrderSuccessBean> chosePrice(String price_id) {
        return apiService.chosePrice(price_id).compose(ComposeData.newCompose());
    }
    public Observable<Response<List<MyOrderBean>>> myOrder(String user_id,String page) {
        return apiService.myOrder(user_id,page).compose(ComposeListData.newCompose());
    }

    public Observable<String> cancleOrder(String order_id) {
        return apiService.cancleOrder(order_id).compose(ComposeData.newCompose());
    }

    public Observable<String> pay(String order_id) {
        return apiService.pay(order_id,"1").compose(ComposeData.newCompose());
    }

    public Observable<String> noticeSend(String order_id) {
        return apiService.noticeSend(order_id).compose(ComposeData.newCompose());
    }
    public Observable<String> sendGoods(String order_id) {
        return apiService.sendGoods(order_id).compose(ComposeData.newCompose());
    }
    public Observable<PayMarginBean> getDepositAmount(String iden,String order_id) {
        return apiService.getDepositAmount(iden,order_id).compose(ComposeData.newCompose());
    }

      public Observable<String> pay2(String id,String pay_discount) {
        return apiService.pay2(id,pay_discount).compose(ComposeData.newCompose());
    }

    public Observable<String> uploadLocation(String order_id,String latitude,String longitude,String track) {
        return apiService.uploadLocation(order_id,latitude,longitude,track).compose(ComposeData.newCompose());
    }

    public Observable<String> addMadan(String order_id, String imgs) {
        return apiService.addMadan(order_id,imgs).compose(ComposeData.newCompose());
    }

    public Observable<String> addGoodsTrack(String order_id, String imgs) {
        return apiService.addGoodsTrack(order_id,imgs).compose(ComposeData.newCompose());
    }

    public Observable<String> addTax(String order_id, String agency_order_sn, String copies, String invoice_subtotal, String address) {
        return apiService.addTax(order_id,agency_order_sn,copies,invoice_subtotal,address).compose(ComposeData.newCompose());
    }


    public Observable<Response<List<MyMessageBean>>> getMessageList(String uid) {
        return apiService.getMessageList(uid).compose(ComposeListData.newCompose());
    }
    public Observable<String> isRead(String id) {
        return apiService.isRead(id).compose(ComposeData.newCompose());
    }

    public Observable<String> delete(String id) {
        return apiService.delete(id).compose(ComposeData.newCompose());
    }
    public Observable<String> rejectOrder(String order_id) {
        return apiService.rejectOrder(order_id).compose(ComposeData.newCompose());
    }


    public Observable<Response<List<OrderTrackBean>>> goodsTrackList(String order_id) {
        return apiService.goodsTrackList(order_id).compose(ComposeListData.newCompose());
    }

    public Observable<String> confirmOrder(String order_id) {
        return apiService.confirmOrder(order_id).compose(ComposeData.newCompose());
    }


    public Observable<OrderDetailsBean> orderDetail(String id) {
        return apiService.orderDetail(id).compose(ComposeData.newCompose());
    }
    public Observable<Object> updateHeadImg(String url) {
        return apiService.updateHeadImg(url).compose(ComposeData.newCompose());
    }

    public Observable<String> alipayApp(String order_id,String pay_type) {
        return apiService.alipayApp(order_id,pay_type).compose(ComposeData.newCompose());
    }

    public Observable<PayBean> query(String id) {
        return apiService.query(id).compose(ComposeData.newCompose());
    }

    public Observable<WxPayBean> wxpay(String order_id,String pay_type) {
        return apiService.wxpay(order_id,pay_type).compose(ComposeData.newCompose());
    }

    public Observable<String> cashDelivery(String id) {
        return apiService.cashDelivery(id).compose(ComposeData.newCompose());
    }

    public Observable<InitBean> init() {
        return apiService.init("").compose(ComposeData.newCompose());
    }

    public Observable<AuthStatusBean> authStatus() {
        return apiService.authStatus("").compose(ComposeData.newCompose());
    }




    public Observable<Response<BalanceBean>> balanceDetial(String uid) {
        return apiService.balanceDetial(uid).compose(ComposeListData.newCompose());
    }
    public Observable<String> upPindan(String id) {
        return apiService.upPindan(id).compose(ComposeData.newCompose());
    }
    public Observable<String> downPindan(String id) {
        return apiService.downPindan(id).compose(ComposeData.newCompose());
    }

}
