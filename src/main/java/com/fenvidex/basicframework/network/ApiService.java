package com.fenvidex.basicframework.network;

import com.fenvidex.basicframework.model.QinNiuToken;
import com.fenvidex.basicframework.model.Response;
import com.fenvidex.basicframework.model.UserInfo;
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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {

    /**
     * 初始化APP 数据
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("api/index/init.do")
    Observable<Response<InitBean>> init(@Field("id") String token);

    /**
     * APP 首页信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/index/getIndex.do")
    Observable<Response<HomeBean>> getIndex(@Field("parentid") String parentid);

    /**
     * 获取字典
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/index/dictList.do")
    Observable<Response<List<HouseDialogBean>>> dictList(@Field("type") String parentid);

    /**
     * 获取七牛云上传token
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("api/fileUpload/getToken.do")
    Observable<Response<QinNiuToken>> getQinNiuToken(@Field("token") String token);

    /**
     * 发送短信
     *
     * @param mobile
     * @param type
     */
    @FormUrlEncoded
    @POST("api/gameUser/sendSmsCode.do")
    Observable<Response> sendSmsCode(@Field("mobile") String mobile, @Field("type") String type);

    /**
     * 检查手机是否被注册
     *
     * @param mobile
     */
    @FormUrlEncoded
    @POST("api/gameUser/checkMobile.do")
    Observable<Response> checkMobile(@Field("mobile") String mobile);

    /**
     * 注册新用户
     *
     * @param mobile
     * @param type
     * @param password
     * @param code
     * @param seqNo
     */
    @FormUrlEncoded
    @POST("api/gameUser/register.do")
    Observable<Response<UserInfo>> register(@Field("mobile") String mobile, @Field("type") String type, @Field("password") String password,
                                            @Field("code") String code, @Field("seqNo") String seqNo);

    /**
     * 用户登录
     *
     * @param mobile
     * @param password
     * @param alwaysFlag 是否七天内免登陆 1、免登陆 0、不免登陆
     */
    @FormUrlEncoded
    @POST("api/gameUser/login.do")
    Observable<Response<UserInfo>> login(@Field("mobile") String mobile, @Field("password") String password, @Field("alwaysFlag") String alwaysFlag);

    /**
     * 用户验证码登录
     *
     * @param mobile
     * @param seqNo
     * @param code
     */
    @FormUrlEncoded
    @POST("api/gameUser/loginByCode.do")
    Observable<Response<UserInfo>> loginByCode(@Field("mobile") String mobile, @Field("seqNo") String seqNo,
                                               @Field("code") String code);

    /**
     * 验证码重置密码验证码验证
     *
     * @param mobile
     * @param seqNo
     * @param code
     */
    @FormUrlEncoded
    @POST("api/gameUser/checkByCode.do")
    Observable<Response<UserInfo>> checkByCode(@Field("mobile") String mobile, @Field("seqNo") String seqNo,
                                               @Field("code") String code, @Field("pwd1") String pwd1,
                                               @Field("pwd2") String pwd2);


    /**
     * 用户认证
     *
     * @param realName
     * @param idCardNumber
     * @param linkPhone
     * @param idcardFrontImg
     * @param idcardBackImg
     * @param driverLicense
     * @param vechicleLicense
     * @param type
     */
    @FormUrlEncoded
    @POST("api/auth/addAuth.do")
    Observable<Response<Object>> addAuth(@Field("realName") String realName, @Field("idCardNumber") String idCardNumber,
                                         @Field("linkPhone") String linkPhone, @Field("idcardFrontImg") String idcardFrontImg,
                                         @Field("idcardBackImg") String idcardBackImg, @Field("driverLicense") String driverLicense,
                                         @Field("vehicleLicense") String vechicleLicense, @Field("type") String type);

    /**
     * 车主认证
     *
     * @param realName
     * @param idCardNumber
     * @param linkPhone
     * @param companyName
     * @param creditCode
     * @param areaId
     * @param businessLicense
     * @param type
     */
    @FormUrlEncoded
    @POST("api/auth/addAuthByOwner.do")
    Observable<Response<String>> addAuthByOwner(@Field("realName") String realName, @Field("idCardNumber") String idCardNumber,
                                         @Field("linkPhone") String linkPhone, @Field("companyName") String companyName,
                                         @Field("creditCode") String creditCode, @Field("areaId") String areaId,
                                         @Field("businessLicense") String businessLicense, @Field("type") String type);



    /**
     * 运费险认证
     *
     * @param realName
     * @param idCardNumber
     * @param linkPhone
     * @param companyName
     * @param creditCode
     * @param areaId
     * @param businessLicense
     * @param cargoPolicy 有无货物保险单 1 有 0 无
     * @param runRecord 是否有运输经验 1 有 0 无
     * @param companyImg
     * @param type
     */
    @FormUrlEncoded
    @POST("api/auth/addAuthByRoute.do")
    Observable<Response<Object>> addAuthByRoute(@Field("realName") String realName, @Field("idCardNumber") String idCardNumber,
                                         @Field("linkPhone") String linkPhone, @Field("companyName") String companyName,
                                         @Field("creditCode") String creditCode, @Field("areaId") String areaId,
                                         @Field("businessLicense") String businessLicense, @Field("cargoPolicy") String cargoPolicy,
                                         @Field("runRecord") String runRecord, @Field("companyImg") String companyImg,
                                         @Field("type") String type);

    /**
     * 获取认证信息
     *
     * @param userId
     */
    @FormUrlEncoded
    @POST("api/auth/getAuthDetail.do")
    Observable<Response<AuthDriverBean>> getAuthDetail(@Field("userId") String userId);


    /**
     * 更换用户头像
     *
     * @param headImg
     */
    @FormUrlEncoded
    @POST("api/gameUser/updateHeadImg.do")
    Observable<Response> updateHeadImg(@Field("headImg") String headImg);

    /**
     * 获取认证状态
     *
     * @param id
     */
    @FormUrlEncoded
    @POST("api/auth/authStatus.do")
    Observable<Response<AuthStatusBean>> authStatus(@Field("id") String id);

    /**
     * 用户车辆列表
     *
     * @param pageNo
     */
    @FormUrlEncoded
    @POST("api/car/myCar.do")
    Observable<Response<List<MyCarBean>>> myCar(@Field("pageNo") String pageNo);

    /**
     * 添加车辆
     *
     * @param carNumber
     * @param shippingTon
     * @param volume
     * @param carLength
     * @param carType
     * @param carImg
     * @param linkPhone
     * @param name
     */
    @FormUrlEncoded
    @POST("api/car/addCar.do")
    Observable<Response<Object>> addCar(@Field("carNumber") String carNumber, @Field("shippingTon") String shippingTon, @Field("volume") String volume,
                                        @Field("carLength") String carLength, @Field("carType") String carType, @Field("carImg") String carImg,
                                        @Field("name") String name, @Field("linkPhone") String linkPhone);

    /**
     * 删除车辆
     *
     * @param id
     */
    @FormUrlEncoded
    @POST("api/car/deleteCar.do")
    Observable<Response<Object>> deleteCar(@Field("id") String id);

    /**
     * 修改车辆
     *
     * @param id
     * @param carNumber
     * @param shippingTon
     * @param carLength
     * @param volume
     * @param carType
     * @param carImg
     * @param name
     * @param linkPhone
     */
    @FormUrlEncoded
    @POST("api/car/updateCar.do")
    Observable<Response<Object>> updateCar(@Field("id") String id, @Field("carNumber") String carNumber,
                                           @Field("shippingTon") String shippingTon, @Field("volume") String volume,
                                           @Field("carLength") String carLength, @Field("carType") String carType,
                                           @Field("carImg") String carImg, @Field("name") String name,
                                           @Field("linkPhone") String linkPhone);


    /**
     * 获取用户信息
     *
     * @param pageNo
     */
    @FormUrlEncoded
    @POST("api/gameUser/getUserInfo.do")
    Observable<Response<MyInfoBean>> getUserInfo(@Field("pageNo") String pageNo);

    /**
     * 查找货源
     *
     * @param pageNo 页码
     * @param departureId 出发省市区
     * @param destinationId 到达省市区
     * @param keywords 关键字
     * @param shippingWay 装卸方式 0 自动 1 半自动 2人工
     * @param weigh 货物重量
     * @param volume 货物体积
     * @param shippingTimeBegin 发货时间段起始
     * @param shippingTimeEnd 发货时间段结束
     */
    @FormUrlEncoded
    @POST("api/goods/searchGoods.do")
    Observable<Response<FoundGoodsBean>> searchGoods(@Field("pageNo") String pageNo, @Field("departureId") String departureId,
                                                     @Field("destinationId") String destinationId, @Field("keywords") String keywords,
                                                     @Field("shippingWay") String shippingWay, @Field("weigh") String weigh, @Field("volume") String volume,
                                                     @Field("shippingTimeBegin") String shippingTimeBegin, @Field("shippingTimeEnd") String shippingTimeEnd);

    /**
     * 查看货源详情
     *
     * @param id 货源id
     */
    @FormUrlEncoded
    @POST("api/goods/goodsDetail.do")
    Observable<Response<GoodsDetailsBean>> goodsDetail(@Field("id") String id);

    /**
     * 发布货源
     *
     * @param departureId 出发省市id，用逗号隔开
     * @param destinationId 到达省市id，用逗号隔开
     * @param departureAddress 出发详细地址
     * @param destinationAddress 到达详细地址
     * @param shippingWay 装卸方式 0 自动 1 半自动 2人工
     * @param payWay 结算方式 0 现金  1转账
     * @param weigh 货物重量
     * @param volume 货物体积
     * @param goodsName 货物名称
     * @param freight 运费
     * @param shippingTime 送货时间（可多选 用逗号隔开）
     * @param carType
     * @param carLength
     * @param remarks 备注
     * @param linkMan
     * @param linkPhone
     * @param goodsImg 货物图片（可多选 用逗号隔开）
     * @param timeArea 时效区间
     */
    @FormUrlEncoded
    @POST("api/goods/saveGoods.do")
    Observable<Response<String>> saveGoods(@Field("departureId") String departureId, @Field("destinationId") String destinationId,
                                         @Field("departureAddress") String departureAddress, @Field("destinationAddress") String destinationAddress,
                                         @Field("shippingWay") String shippingWay, @Field("payWay") String payWay,
                                         @Field("weigh") String weigh, @Field("volume") String volume, @Field("goodsName") String goodsName,
                                         @Field("freight") String freight, @Field("shippingTime") String shippingTime,
                                         @Field("carType") String carType, @Field("carLength") String carLength,
                                         @Field("remarks") String remarks, @Field("linkMan") String linkMan,
                                         @Field("linkPhone") String linkPhone, @Field("goodsImg") String goodsImg, @Field("timeArea") String timeArea);

    /**
     * 我的货源列表
     *
     * @param pageNo 页码
     * @param status 订单 0已下架 1已上架
     */
    @FormUrlEncoded
    @POST("api/goods/myGoods.do")
    Observable<Response<List<MyGoodsBean>>> myGoods(@Field("pageNo") String pageNo, @Field("status") String status);

    /**
     * 货源上架
     *
     * @param id
     */
    @FormUrlEncoded
    @POST("api/goods/upGoods.do")
    Observable<Response<Object>> upGoods(@Field("id") String id);

    /**
     * 货源下架
     *
     * @param id
     */
    @FormUrlEncoded
    @POST("api/goods/downGoods.do")
    Observable<Response<Object>> downGoods(@Field("id") String id);


    /**
     * 出价列表
     *
     * @param pageNo
     * @param goodsId 货源id
     */
    @FormUrlEncoded
    @POST("api/price/chosePriceList.do")
    Observable<Response<ChooseGoodsPriceBean>> chosePriceList(@Field("pageNo") String pageNo, @Field("goodsId") String goodsId);


    /**
     * 选择出价
     *
     * @param priceId 出价id
     */
    @FormUrlEncoded
    @POST("api/price/chosePrice.do")
    Observable<Response<OrderSuccessBean>> chosePrice(@Field("priceId") String priceId);

    /**
     * 取消订单
     *
     * @param orderNo 我的货源列表
     */
    @FormUrlEncoded
    @POST("api/order/cancleOrder.do")
    Observable<Response> cancleOrder(@Field("id") String orderNo);

    /**
     * 同意下单
     *
     * @param orderNo 我的订单列表
     */
    @FormUrlEncoded
    @POST("api/order/confirmOrder.do")
    Observable<Response> confirmOrder(@Field("id") String orderNo);

    /**
     * 拒绝下单
     *
     * @param orderNo
     */
    @FormUrlEncoded
    @POST("api/order/rejectOrder.do")
    Observable<Response> rejectOrder(@Field("id") String orderNo);

    /**
     * 货到付款
     *
     * @param orderNo 我的订单列表
     */
    @FormUrlEncoded
    @POST("api/order/cashDelivery.do")
    Observable<Response> cashDelivery(@Field("orderNo") String orderNo);

    /**
     * 出发发货订单
     *
     * @param orderNo 我的订单列表
     */
    @FormUrlEncoded
    @POST("api/order/sendGoods.do")
    Observable<Response> sendGoods(@Field("id") String orderNo);

    /**
     * 开票通知
     *
     * @param orderNo 我的订单列表
     */
    @FormUrlEncoded
    @POST("api/order/noticeSend.do")
    Observable<Response> noticeSend(@Field("id") String orderNo);

    /**
     * 提交车辆位置
     *
     * @param orderNo 我的订单列表
     */
    @FormUrlEncoded
    @POST("api/order/uploadLocation.do")
    Observable<Response> uploadLocation(@Field("id") String orderNo, @Field("lng") String lng, @Field("lag") String lag,
                                        @Field("locationAddress") String locationAddress);

    /**
     * 添加货物轨迹
     *
     * @param orderNo 我的订单id
     * @param remarks 图片路径
     */
    @FormUrlEncoded
    @POST("api/goodsTrack/addGoodsTrack.do")
    Observable<Response> addGoodsTrack(@Field("orderNo") String orderNo, @Field("remarks") String remarks);

    /**
     * 用户订单列表
     *
     * @param pageNo 页码
     * @param status 订单 0待付款、1待开票、2待电录、3待接单、4配送中、5已完成、6待送货
     */
    @FormUrlEncoded
    @POST("api/order/myOrder.do")
    Observable<Response<List<MyOrderBean>>> myOrder(@Field("pageNo") String pageNo, @Field("status") String status);

    /**
     * 订单详情
     *
     * @param orderNo 我的订单id
     */
    @FormUrlEncoded
    @POST("api/order/orderDetail.do")
    Observable<Response<OrderDetailsBean>> orderDetail(@Field("id") String orderNo);

    /**
     * 货源跟踪
     *
     * @param orderNo 订单号
     */
    @FormUrlEncoded
    @POST("api/goodsTrack/goodsTrackList.do")
    Observable<Response<List<OrderTrackBean>>> goodsTrackList(@Field("orderNo") String orderNo);

    /**
     * 添加购买发票
     *
     * @param headName
     * @param taxNumber
     * @param amount 金额
     * @param content 发票内容
     * @param orderNo
     */
    @FormUrlEncoded
    @POST("api/tax/addTax.do")
    Observable<Response> addTax(@Field("headName") String headName, @Field("taxNumber") String taxNumber,
                                        @Field("amount") String amount, @Field("content") String content,
                                        @Field("orderNo") String orderNo);

    /**
     * 装货
     *
     * @param orderNo 订单号
     * @param  img // 装货凭证 "img":"QN66664653.png^QN66664654.png"
     */
    @FormUrlEncoded
    @POST("api/madan/addMadan.do")
    Observable<Response> addMadan(@Field("orderNo") String orderNo, @Field("img") String img);

    /**
     * 支付订单
     *
     * @param payWay 支付方式 0微信 1支付宝
     * @param  id  订单号
     */
    @FormUrlEncoded
    @POST("api/order/pay.do")
    Observable<Response> pay(@Field("id") String id, @Field("payWay") String payWay);

    /**
     * 查询支付结果
     *
     * @param orderNo 订单号
     */
    @FormUrlEncoded
    @POST("api/order/query.do")
    Observable<Response<PayBean>> query(@Field("orderNo") String orderNo);

    /**
     * 微信支付
     *
     * @param type 订单类型 0 货源订单 1 保证金
     * @param  orderNo  订单号
     */
    @FormUrlEncoded
    @POST("api/pay/wxpay.do")
    Observable<Response<WxPayBean>> wxpay(@Field("type") String type, @Field("orderNo") String orderNo);

    /**
     * 支付宝支付信息
     *
     * @param type 订单类型 0 货源订单 1 保证金
     * @param  orderNo  订单号
     */
    @FormUrlEncoded
    @POST("api/pay/alipayApp.do")
    Observable<Response> alipayApp(@Field("type") String type, @Field("orderNo") String orderNo);


    /**
     * 货物保证金获取
     *
     * @param orderId
     * @param amount 金额
     */
    @FormUrlEncoded
    @POST("api/deposit/getDepositAmount.do")
    Observable<Response<PayMarginBean>> getDepositAmount(@Field("orderId") String orderId, @Field("amount") String amount);

    /**
     * 支付保证金
     *
     * @param orderNo 订单号
     * @param  payWay  0 微信 1支付宝
     */
    @FormUrlEncoded
    @POST("api/deposit/pay.do")
    Observable<Response> pay2(@Field("orderNo") String orderNo, @Field("payWay") String payWay);

    /**
     * 查找个人车主
     *
     * @param pageNo
     * @param departureId
     * @param destinationId
     * @param keywords
     * @param ton
     * @param height
     */
    @FormUrlEncoded
    @POST("api/scraper/searchScraper.do")
    Observable<Response<FoundCarBean>> searchScraper(@Field("pageNo") String pageNo, @Field("departureId") String departureId,
                                                     @Field("destinationId") String destinationId,
                                                     @Field("keywords") String keywords, @Field("ton") String ton,
                                                     @Field("height") String height);

    /**
     * 查找单点
     *
     * @param pageNo 页码
     * @param departureId 出发省市区
     * @param destinationId 到达省市区
     * @param keywords 关键字
     * @param shippingWay 装卸方式 0 自动 1 半自动 2人工
     * @param weigh 货物重量
     * @param volume 货物体积
     * @param shippingTimeBegin 发货时间段起始
     * @param shippingTimeEnd 发货时间段结束
     */
    @FormUrlEncoded
    @POST("api/pindan/searchPindan.do")
    Observable<Response<FoundSingleBean>> searchPindan(@Field("pageNo") String pageNo, @Field("departureId") String departureId,
                                                       @Field("destinationId") String destinationId, @Field("keywords") String keywords,
                                                       @Field("shippingWay") String shippingWay, @Field("weigh") String weigh,
                                                       @Field("volume") String volume, @Field("shippingTimeBegin") String shippingTimeBegin,
                                                       @Field("shippingTimeEnd") String shippingTimeEnd);


    /**
     * 我的单点需求
     *
     * @param pageNo
     */
    @FormUrlEncoded
    @POST("api/pindan/myPindan.do")
    Observable<Response<List<MySingleDemandBean>>> myPindan(@Field("pageNo") String pageNo);

    /**
     * 查找路线
     *
     * @param pageNo
     * @param departureId
     * @param destinationId
     * @param keywords
     * @param routeTel
     * @param token
     * @param companyName
     */
    @FormUrlEncoded
    @POST("api/route/searchRoute.do")
    Observable<Response<FoundLineBean>> searchRoute(@Field("pageNo") String pageNo, @Field("departureId") String departureId,
                                                    @Field("destinationId") String destinationId,
                                                    @Field("keywords") String keywords, @Field("routeTel") String routeTel,
                                                    @Field("companyName") String companyName, @Field("token") String token);
    /**
     * 查找装卸工
     *
     * @param pageNo
     * @param departureId
     * @param destinationId
     * @param keywords
     * @param salary
     */
    @FormUrlEncoded
    @POST("api/loader/searchLoader.do")
    Observable<Response<FoundUnloadBean>> searchLoader(@Field("pageNo") String pageNo, @Field("departureId") String departureId,
                                                    @Field("destinationId") String destinationId,
                                                    @Field("keywords") String keywords, @Field("salary") String salary);

    /**
     * 我的路线
     *
     * @param pageNo
     */
    @FormUrlEncoded
    @POST("api/route/myRoute.do")
    Observable<Response<List<MySingleBean>>> myRoute(@Field("pageNo") String pageNo);

    /**
     * 我的服务描述
     *
     * @param userId 用户id
     */
    @FormUrlEncoded
    @POST("api/route/routeDesc.do")
    Observable<Response<SingleDetailsBean>> routeDesc(@Field("userId") String userId);

    /**
     * 路线详情
     *
     * @param id 路线id
     */
    @FormUrlEncoded
    @POST("api/route/routeDetail.do")
    Observable<Response<SingleDetailsBean>> routeDetail(@Field("id") String id);

    /**
     * 发布单点需求
     *
     * @param shippingWay
     * @param departureId
     * @param destinationId
     * @param departureAddress
     * @param destinationAddress
     * @param weigh
     * @param volume
     * @param shippingTime
     * @param tujingCity
     * @param lng
     * @param lag
     * @param carType
     * @param carLength
     * @param linkMan
     * @param linkPhone
     */
    @FormUrlEncoded
    @POST("api/pindan/savePindan.do")
    Observable<Response<Object>> savePindan(@Field("shippingWay") String shippingWay, @Field("departureId") String departureId,
                                            @Field("destinationId") String destinationId, @Field("departureAddress") String departureAddress,
                                            @Field("destinationAddress") String destinationAddress, @Field("weigh") String weigh,
                                            @Field("volume") String volume, @Field("shippingTime") String shippingTime,
                                            @Field("tujingCity") String tujingCity, @Field("lng") String lng, @Field("lag") String lag,
                                            @Field("carType") String carType, @Field("carLength") String carLength,
                                            @Field("linkMan") String linkMan, @Field("linkPhone") String linkPhone);


    /**
     * 发布路线
     *
     * @param departureId
     * @param destinationId
     * @param departureAddress
     * @param destinationAddress
     * @param routeTel
     * @param routeDesc
     * @param routePrice
     * @param companyName
     * @param routeImg
     * @param lng
     * @param lag
     */
    @FormUrlEncoded
    @POST("api/route/saveRoute.do")
    Observable<Response<Object>> saveRoute(@Field("departureId") String departureId, @Field("destinationId") String destinationId,
                                           @Field("departureAddress") String departureAddress, @Field("destinationAddress") String destinationAddress,
                                           @Field("routeTel") String routeTel, @Field("routeDesc") String routeDesc,
                                           @Field("routePrice") String routePrice, @Field("companyName") String companyName,
                                           @Field("routeImg") String routeImg, @Field("lng") String lng,
                                           @Field("lag") String lag);

    /**
     * 下架单点需求
     *
     * @param id
     */
    @FormUrlEncoded
    @POST("api/pindan/downPindan.do")
    Observable<Response> downPindan(@Field("id") String id);

    /**
     * 提单
     * @param id
     */
    @FormUrlEncoded
    @POST("api/pindan/upPindan.do")
    Observable<Response> upPindan(@Field("id") String id);


    /**
     * 下架路线
     *
     * @param id
     */
    @FormUrlEncoded
    @POST("api/route/downRoute.do")
    Observable<Response<Object>> downRoute(@Field("id") String id);

    /**
     * 上架路线
     *
     * @param id
     */
    @FormUrlEncoded
    @POST("api/route/upRoute.do")
    Observable<Response<Object>> upRoute(@Field("id") String id);
    /**
     * 消息列表
     * @param pageNo
     */
    @FormUrlEncoded
    @POST("api/message/getMessageList.do")
    Observable<Response<List<MyMessageBean>>> getMessageList(@Field("pageNo") String pageNo);


    /**
     * 消息已读
     * @param messageId
     */
    @FormUrlEncoded
    @POST("api/message/isRead.do")
    Observable<Response> isRead(@Field("id") String messageId);

    /**
     * 消息删除
     * @param messageId
     */
    @FormUrlEncoded
    @POST("api/message/delete.do")
    Observable<Response> delete(@Field("id") String messageId);

    /**
     * 搜索找房
     *
     * @param pageNo
     * @param area
     * @param keywords
     * @param space
     */
    @FormUrlEncoded
    @POST("api/house/searchHouse.do")
    Observable<Response<FoundHouseBean>> searchHouse(@Field("pageNo") String pageNo, @Field("area") String area,
                                                     @Field("keywords") String keywords, @Field("space") String space);


    /**
     * 我的房源列表
     *
     * @param pageNo
     */
    @FormUrlEncoded
    @POST("api/house/myHouse.do")
    Observable<Response<List<MyHouseBean>>> myHouse(@Field("pageNo") String pageNo);

    /**
     * 房源详情
     *
     * @param id
     */
    @FormUrlEncoded
    @POST("api/house/houseDetail.do")
    Observable<Response<HouseDetailsBean>> houseDetail(@Field("id") String id);

    /**
     * 发布房源
     *
     * @param area
     * @param address
     * @param name
     * @param space
     * @param leader
     * @param tel
     * @param img
     * @param lng
     * @param lag
     */
    @FormUrlEncoded
    @POST("api/house/saveHouse.do")
    Observable<Response<Object>> saveHouse(@Field("area") String area, @Field("address") String address,
                                           @Field("name") String name, @Field("space") String space, @Field("leader") String leader,
                                           @Field("tel") String tel, @Field("img") String img, @Field("lng") String lng, @Field("lag") String lag);

    /**
     * 房源上架
     *
     * @param id
     */
    @FormUrlEncoded
    @POST("api/house/upHouse.do")
    Observable<Response<Object>> upHouse(@Field("id") String id);

    /**
     * 下架
     *
     * @param id
     */
    @FormUrlEncoded
    @POST("api/house/downHouse.do")
    Observable<Response<Object>> downHouse(@Field("id") String id);

    /**
     * 添加银行卡
     * @param name
     * @param cardNum
     * @param bankId
     */
    @FormUrlEncoded
    @POST("api/bank/addBankCard.do")
    Observable<Response<Object>> addBankCard(@Field("name") String name,@Field("cardNum") String cardNum,@Field("bankId") String bankId );

    /**
     * 我的银行卡
     * @param pageNo
     */
    @FormUrlEncoded
    @POST("api/bank/myBankCard.do")
    Observable<Response<List<MyBankBean>>> myBankCard(@Field("pageNo") String pageNo);

    /**
     * 所有银行卡
     * @param id
     */
    @FormUrlEncoded
    @POST("api/bank/bankList.do")
    Observable<Response<List<BankBean>>> bankList(@Field("id") String id);

    /**
     * 删除银行卡
     * @param id
     */
    @FormUrlEncoded
    @POST("api/bank/deleteBankCard.do")
    Observable<Response<Object>> deleteBankCard(@Field("id") String id);


    /**
     * 修改银行卡
     * @param id
     * @param name
     * @param cardNum
     * @param bankId
     */
    @FormUrlEncoded
    @POST("api/bank/updateBankCard.do")
    Observable<Response<Object>> updateBankCard(@Field("id") String id,@Field("name") String name,@Field("cardNum") String cardNum,@Field("bankId") String bankId);

    /**
     * 提交提现申请
     * @param bankId
     * @param amount 提现金额
     */
    @FormUrlEncoded
    @POST("api/withdraw/addWithdraw.do")
    Observable<Response<Object>> addWithdraw(@Field("bankId") String bankId,@Field("amount") String amount);

    /**
     * 查询提现记录
     * @param pageNo
     */
    @FormUrlEncoded
    @POST("api/withdraw/myWithdrawRecord.do")
    Observable<Response<List<WithdrawalRecordBean>>> myWithdrawRecord(@Field("pageNo") String pageNo);

    /**
     * 查询余额
     * @param pageNo
     */
    @FormUrlEncoded
    @POST("api/balance/balanceDetial.do")
    Observable<Response<BalanceBean>> balanceDetial(@Field("pageNo") String pageNo);

    /**
     * 我的出价
     * @param pageNo
     * @param myPriceStatus
     */
    @FormUrlEncoded
    @POST("api/price/myPrice.do")
    Observable<Response<List<MyPriceBean>>> myPrice(@Field("pageNo") String pageNo, @Field("status") String myPriceStatus);

    /**
     * 出价
     * @param goodsId 货源id
     * @param price
     */
    @FormUrlEncoded
    @POST("api/price/addPrice.do")
    Observable<Response<Object>> addPrice(@Field("goodsId") String goodsId, @Field("price") String price);

    /**
     * 我的发布
     * @param pageNo
     */
    @FormUrlEncoded
    @POST("api/goods/myGoodsPrice.do")
    Observable<Response<List<MyGoodsPriceBean>>> myGoodsPrice(@Field("pageNo") String pageNo);
}
