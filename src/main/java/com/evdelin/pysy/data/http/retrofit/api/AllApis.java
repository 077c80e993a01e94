/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface, and Retrofit generates
 * the implementation at runtime. Each method is a POST to index.php, and the action is chosen by
 * the r query parameter in the annotation. Nearly all methods send a form-encoded body built from
 * their @Field parameters and any @FieldMap entries; the two upload overloads send multipart
 * bodies and pass ak and sn in the URL query instead. Every method returns an RxJava 2 Observable,
 * which needs an RxJava 2 call adapter on the Retrofit instance and sends its request only when
 * subscribed. Apart from the six code, registration, login and password calls at the top, each
 * request starts with ak and sn, and several routes are reached by more than one method with
 * different parameter sets.
 */
package com.evdelin.pysy.data.http.retrofit.api;

import com.evdelin.pysy.data.bean.AdDialogInfo;
import com.evdelin.pysy.data.bean.Adver;
import com.evdelin.pysy.data.bean.Award;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.BaseListEntity;
import com.evdelin.pysy.data.bean.BindNumBean;
import com.evdelin.pysy.data.bean.BrandIndexBean;
import com.evdelin.pysy.data.bean.BrandInfo;
import com.evdelin.pysy.data.bean.BrandService;
import com.evdelin.pysy.data.bean.BusinessLicenseInfo;
import com.evdelin.pysy.data.bean.Client;
import com.evdelin.pysy.data.bean.ClientDetail;
import com.evdelin.pysy.data.bean.Complain;
import com.evdelin.pysy.data.bean.ComplainDetail;
import com.evdelin.pysy.data.bean.Employee;
import com.evdelin.pysy.data.bean.EmployeeDetail;
import com.evdelin.pysy.data.bean.FlipAd;
import com.evdelin.pysy.data.bean.FreightInfoBean;
import com.evdelin.pysy.data.bean.GoodDetail;
import com.evdelin.pysy.data.bean.GoodDetailInfo;
import com.evdelin.pysy.data.bean.GoodsMoney;
import com.evdelin.pysy.data.bean.HeadInfo;
import com.evdelin.pysy.data.bean.IdCardInfo;
import com.evdelin.pysy.data.bean.IngoodsOrder;
import com.evdelin.pysy.data.bean.IsReg;
import com.evdelin.pysy.data.bean.LibraryGoodsInfoBean;
import com.evdelin.pysy.data.bean.LoginInfo;
import com.evdelin.pysy.data.bean.MoneyAccount;
import com.evdelin.pysy.data.bean.MoneyDetail;
import com.evdelin.pysy.data.bean.MoneyDetailAdvance;
import com.evdelin.pysy.data.bean.MoneyWithDraw;
import com.evdelin.pysy.data.bean.Msg;
import com.evdelin.pysy.data.bean.MsgType;
import com.evdelin.pysy.data.bean.NoticeInfoBean;
import com.evdelin.pysy.data.bean.OpenStatusInfo;
import com.evdelin.pysy.data.bean.Order;
import com.evdelin.pysy.data.bean.OrderDetail;
import com.evdelin.pysy.data.bean.OrderIdInfo;
import com.evdelin.pysy.data.bean.PhotoInfoBean;
import com.evdelin.pysy.data.bean.PhotoTypeInfo;
import com.evdelin.pysy.data.bean.ProductInfoBean;
import com.evdelin.pysy.data.bean.PromotionChartInfo;
import com.evdelin.pysy.data.bean.PromotionDetailInfo;
import com.evdelin.pysy.data.bean.PromotionInfoBean;
import com.evdelin.pysy.data.bean.ProviderInfo;
import com.evdelin.pysy.data.bean.ProviderRelation;
import com.evdelin.pysy.data.bean.RateInfo;
import com.evdelin.pysy.data.bean.RegInfo;
import com.evdelin.pysy.data.bean.ReportInfoBean;
import com.evdelin.pysy.data.bean.ReturnMoney;
import com.evdelin.pysy.data.bean.ServiceDetail;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.data.bean.ServiceProductType;
import com.evdelin.pysy.data.bean.Status;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.bean.SuccessI;
import com.evdelin.pysy.data.bean.SuccessId;
import com.evdelin.pysy.data.bean.SuccessOid;
import com.evdelin.pysy.data.bean.UpInfo;
import com.evdelin.pysy.data.bean.Version;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The Retrofit instance that creates this interface supplies every method body, so each request's
 * shape is fixed entirely by the annotations. The two constants are implicitly public static
 * final, as all interface fields are, so the explicit modifiers change nothing.
 */
public interface AllApis {
    //兑换\转折商品->退货
    static final int BACK = 0;
    //兑换\转折商品->领用转移
    static final int TRANSFER = 1;


    @FormUrlEncoded
    @POST("index.php?r=v1/message/send-single-sms")
    Observable<BaseEntity> getCode(@Field("tel") String tel,
                                   @Field("smsType") int smsType,
                                   @Field("action") int action);

    /**
     * Checks a captcha against userName, using the same "userName" key that reg, checkReg and
     * login send. No ak or sn is sent, so this can run before any session values exist.
     */
    @FormUrlEncoded
    @POST("index.php?r=v1/message/validate-captcha")
    Observable<BaseEntity> vetifyCode(@Field("userName") String userName,
                                      @Field("captcha") String captcha);

    @FormUrlEncoded
    @POST("index.php?r=client/client-register")
    Observable<BaseEntity<RegInfo>> reg(@Field("userName") String userName,
                                        @Field("password") String password,
                                        @Field("captcha") String captcha,
                                        @Field("token") int token,
                                        @Field("openid") String openId,
                                        @Field("code") String code);

    /**
     * Asks whether userName is already registered and maps the answer to IsReg. It takes the same
     * int token that reg and login send.
     */
    @FormUrlEncoded
    @POST("index.php?r=client/check-client-register")
    Observable<BaseEntity<IsReg>> checkReg(@Field("userName") String userName,
                                           @Field("token") int token);

    /**
     * Login. Only the annotation value decides the key on the wire, so renaming a parameter is
     * harmless but changing the annotation is not.
     */
    @FormUrlEncoded
    @POST("index.php?r=client/client-login")
    Observable<BaseEntity<LoginInfo>> login(@Field("userName") String userName,
                                            @Field("password") String password,
                                            @Field("token") int token,
                                            @Field("loginType") int loginType,
                                            @Field("captcha") String captcha);

    /**
     * Changes a password. The keys are lowercase "oldpwd" and "newpwd", so renaming the Java
     * parameters has no effect on the server. A null oldPwd or captcha simply leaves that key out
     * of the body.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/modify-password")
    Observable<BaseEntity<Success>> changePwd(@Field("userName") String userName,
                                              @Field("type") int type,
                                              @Field("oldpwd") String oldPwd,
                                              @Field("newpwd") String newPwd,
                                              @Field("captcha") String captcha);


    /**
     * Loads service details. This is the first method here that sends ak and sn, and from this
     * point on every method sends them, either as form fields or as query parameters.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/get-service-info")
    Observable<BaseEntity<ServiceDetail>> getServiceDetail(@Field("ak") String ak,
                                                           @Field("sn") String sn,
                                                           @Field("fid") String fid,
                                                           @Field("eid") String eid,
                                                           @Field("base") String base);


    @Multipart
    @POST("index.php?r=file/upload-single-file")
    Observable<BaseEntity<UpInfo>> upImage(@Query("ak") String ak,
                                           @Query("sn") String sn,
                                           @Part MultipartBody.Part file);

    /**
     * This overload has the same route and query parameters as the one above, but its last
     * parameter is sent as a named "file" part.
     */
    @Multipart
    @POST("index.php?r=file/upload-single-file")
    Observable<BaseEntity<UpInfo>> upImage(@Query("ak") String ak,
                                           @Query("sn") String sn,
                                           @Part("file") String file);

    /**
     * Saves a head image. The key here is "fId" with a capital I, while most other calls send
     * "fid", and form keys are sent exactly as written.
     */
    @FormUrlEncoded
    @POST("index.php?r=employee/upload-head-img")
    Observable<BaseEntity<HeadInfo>> saveHeadImg(@Field("ak") String ak,
                                                 @Field("sn") String sn,
                                                 @Field("id") String id,
                                                 @Field("fId") String fid,
                                                 @Field("photo") String photo);


    /**
     * Pages through withdrawals. Map entries are written between fid and pageSize in the body. If
     * a map key also appears as a fixed field, both copies are sent, and a null map key or value
     * makes Retrofit throw. pageSize comes before pageNum, and since both are ints, swapping the
     * arguments still compiles.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/get-withdraw-list")
    Observable<BaseListEntity<List<MoneyWithDraw>>> getWithDrawList(@Field("ak") String ak,
                                                                  @Field("sn") String sn,
                                                                    @Field("fid") String fid,
                                                                    @FieldMap Map<String, String> map,
                                                                  @Field("pageSize") int pageSize,
                                                                  @Field("pageNum") int pageNum);

    /**
     * Fetches version information for the given name, which is sent unchanged under "name".
     */
    @FormUrlEncoded
    @POST("index.php?r=file/get-system-version")
    Observable<BaseEntity<Version>> getVersion(@Field("ak") String ak,
                                               @Field("sn") String sn,
                                               @Field("name") String name);

    /**
     * Removes a withdrawal account. Along with the account id, it sends idcard and password, and
     * each is left out if null.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/del-withdraw-account")
    Observable<BaseEntity<Success>> unbindAccount(@Field("ak") String ak,
                                                  @Field("sn") String sn,
                                                  @Field("id") String id,
                                                  @Field("fid") String fid,
                                                  @Field("eid") String eid,
                                                  @Field("idcard") String idcard,
                                                  @Field("password") String password);


    /**
     * Submits a withdrawal. money is a String, so the server receives exactly the text the caller
     * formats, such as "100.00", with no number conversion on this side.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/save-withdraw-apply")
    Observable<BaseEntity<Success>> saveWithdrawApply(@Field("ak") String ak,
                                                      @Field("sn") String sn,
                                                      @Field("fid") String fid,
                                                      @Field("eid") String eid,
                                                      @Field("money") String money,
                                                      @Field("baid") String baId,
                                                      @Field("bawid") String bawId);

    /**
     * Sends the URL of an uploaded image and a type to the ID-card OCR route, and maps the reply
     * to IdCardInfo.
     */
    @FormUrlEncoded
    @POST("index.php?r=thirdparty/ocr-idcard")
    Observable<BaseEntity<IdCardInfo>> checkIdCard(@Field("ak") String ak,
                                                   @Field("sn") String sn,
                                                   @Field("url") String url,
                                                   @Field("type") String type);

    /**
     * Registers a withdrawal account using ten fixed fields. photo1 and photo2 are plain strings,
     * not file parts. The raw BaseEntity declares no payload type.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/save-withdraw-account")
    Observable<BaseEntity> withdrawAccount(@Field("ak") String ak,
                                           @Field("sn") String sn,
                                           @Field("fid") String fid,
                                           @Field("eid") String eid,
                                           @Field("name") String name,
                                           @Field("idcard") String idcard,
                                           @Field("photo1") String photo1,
                                           @Field("photo2") String photo2,
                                           @Field("account") String account,
                                           @Field("type") String type);


    /**
     * The reply is declared as BaseListEntity<Success>, which holds a single Success rather than a
     * list.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/withdraw-cash")
    Observable<BaseListEntity<Success>> changeWithdrawCash(@Field("ak") String ak,
                                                       @Field("sn") String sn,
                                                       @Field("id") String id,
                                                       @Field("type") String type);

    /**
     * Edits a withdrawal account. The fixed fid, eid and id fields are followed by the map
     * entries, and a map key that repeats one of them is sent twice.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/modify-withdraw-account")
    Observable<BaseEntity> changeWithDrawAccount(@Field("ak") String ak,
                                                 @Field("sn") String sn,
                                                 @Field("fid") String fid,
                                                 @Field("eid") String eid,
                                                 @Field("id") String id,
                                                 @FieldMap Map<String, String> map);

    /***
     * 店铺入驻
     */
    @FormUrlEncoded
    @POST("index.php?r=service/entry")
    Observable<BaseEntity<Success>> setupShopInfo(@Field("ak") String ak,
                                                  @Field("sn") String sn,
                                                  @FieldMap Map<String, String> map);

    /**
     * Sends goods status changes to goods/goods-put-pull. The int status goes out as text, for
     * example 1 becomes "1". It has the same five fields as reViewGoods but uses a different
     * route.
     */
    @FormUrlEncoded
    @POST("index.php?r=goods/goods-put-pull")
    Observable<BaseEntity<Success>> putPullGoods(@Field("ak") String ak,
                                                 @Field("sn") String sn,
                                                 @Field("fid") String fid,
                                                 @Field("gid") String gid,
                                                 @Field("status") int status);

    /**
     * Has the same field layout as putPullGoods but posts to goods/goods-review.
     */
    @FormUrlEncoded
    @POST("index.php?r=goods/goods-review")
    Observable<BaseEntity<Success>> reViewGoods(@Field("ak") String ak,
                                                @Field("sn") String sn,
                                                @Field("fid") String fid,
                                                @Field("gid") String gid,
                                                @Field("status") int status);

    /**
     * Posts to service/entry with the same parameters as setupShopInfo. The two requests differ
     * only in the map contents the caller builds.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/entry")
    Observable<BaseEntity<Success>> modifyShopInfo(@Field("ak") String ak,
                                                  @Field("sn") String sn,
                                                  @FieldMap Map<String, String> map);

    /**
     * Sends every order-list filter and paging value through the map, so the request has no fixed
     * field apart from ak and sn.
     */
    @FormUrlEncoded
    @POST("index.php?r=order/get-client-order-list")
    Observable<BaseListEntity<List<Order>>> getOrderList(@Field("ak") String ak,
                                                         @Field("sn") String sn,
                                                         @FieldMap Map<String, String> map);

    /**
     * pageNum comes before pageSize here, which is the reverse of getWithDrawList. Callers must
     * follow each method's own order, because swapped ints still compile.
     */
    @FormUrlEncoded
    @POST("index.php?r=order/get-service-order")
    Observable<BaseListEntity<List<IngoodsOrder>>> getIngoodsOrderList(@Field("ak") String ak,
                                                         @Field("sn") String sn,
                                                         @Field("pageNum") int pageNum,
                                                         @Field("pageSize") int pageSize);

    /**
     * Returns a plain BaseEntity list with no paging fields. name, biid and gtid are each left out
     * when null, so a null filter sends no key for it.
     */
    @FormUrlEncoded
    @POST("index.php?r=warehouse/get-service-collect")
    Observable<BaseEntity<List<ServiceProduct>>> getStoreList(@Field("ak") String ak,
                                                      @Field("sn") String sn,
                                                      @Field("fid") String fid,
                                                      @Field("name") String name,
                                                      @Field("biid") String biId,
                                                      @Field("gtid") String gtid);
    /**
     * Uses the keys "fId" and "gId" in camel case, unlike the lowercase "gid" that changeStore and
     * editGoodPrice send.
     */
    @FormUrlEncoded
    @POST("index.php?r=goods/get-product-info")
    Observable<BaseEntity<GoodDetail>> getGoodDetail(@Field("ak") String ak,
                                                     @Field("sn") String sn,
                                                     @Field("fId") String fid,
                                                     @Field("gId") String gid,
                                                     @Field("photo") String photo,
                                                     @Field("base") String base);

    /**
     * Adjusts one item's collect amount as an int and replies with SuccessI. changeManyStore is
     * the batch form of this call.
     */
    @FormUrlEncoded
    @POST("index.php?r=warehouse/modify-service-collect")
    Observable<BaseEntity<SuccessI>> changeStore(@Field("ak") String ak,
                                          @Field("sn") String sn,
                                          @Field("fid") String fid,
                                          @Field("gid") String gid,
                                          @Field("amount") int amount);

    /**
     * The float price is sent as String.valueOf(price). So 12.5f goes out as "12.5", but 10000000f
     * goes out as "1.0E7", because float text switches to exponent form at ten million.
     */
    @FormUrlEncoded
    @POST("index.php?r=goods/edit-good-price")
    Observable<BaseEntity<Success>> editGoodPrice(@Field("ak") String ak,
                                                  @Field("sn") String sn,
                                                  @Field("fid") String fid,
                                                  @Field("gid") String gid,
                                                  @Field("price") float price);
    /**
     * The response carries the order id, which is used to start payment.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/save-surety")
    Observable<BaseEntity<OrderIdInfo>> createSuretyOrder(@Field("ak") String ak,
                                          @Field("sn") String sn,
                                          @Field("id") String id,
                                          @Field("payId") String payId);

    /**
     * Sends only ak and sn, and maps the reply to BindNumBean.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/get-bind-number")
    Observable<BaseEntity<BindNumBean>> getBindNumber(@Field("ak") String ak,
                                                      @Field("sn") String sn);

    /**
     * Fetches one complaint by id.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/get-complain-info")
    Observable<BaseEntity<ComplainDetail>> getComplainDetail(@Field("ak") String ak,
                                                             @Field("sn") String sn,
                                                             @Field("id") String id);

    /**
     * Paginates with "page", not "pageNum", and filters by the int status.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/get-complain-list")
    Observable<BaseEntity<List<Complain>>> getComplainList(@Field("ak") String ak,
                                                          @Field("sn") String sn,
                                                          @Field("status") int status,
                                                          @Field("page") int page,
                                                          @Field("pageSize") int pageSize);

    /**
     * normal, depart and duty are optional in effect: a null value drops that key, so the request
     * carries only the filters that are set.
     */
    @FormUrlEncoded
    @POST("index.php?r=employee/get-list")
    Observable<BaseEntity<List<Employee>>> getEmployeeList(@Field("ak") String ak,
                                                           @Field("sn") String sn,
                                                           @Field("fid") String fid,
                                                           @Field("normal") String normal,
                                                           @Field("depart") String depart,
                                                           @Field("duty") String duty);

    /**
     * Fetches one employee by id.
     */
    @FormUrlEncoded
    @POST("index.php?r=employee/get-info")
    Observable<BaseEntity<EmployeeDetail>> getEmployeeDetail(@Field("ak") String ak,
                                                             @Field("sn") String sn,
                                                             @Field("id") String id);

    /**
     * Every employee attribute travels in the map, and the reply is a SuccessId.
     */
    @FormUrlEncoded
    @POST("index.php?r=employee/edit")
    Observable<BaseEntity<SuccessId>> editEmployee(@Field("ak") String ak,
                                                   @Field("sn") String sn,
                                                   @FieldMap Map<String, String> map);

    /**
     * The jpush, wechat and tel switches are Strings, so the caller decides their exact text, for
     * example "1" or "0".
     */
    @FormUrlEncoded
    @POST("index.php?r=employee/set-message")
    Observable<BaseEntity<Success>> setEmployNotificationState(@Field("ak") String ak,
                                                          @Field("sn") String sn,
                                                          @Field("id") String id,
                                                          @Field("jpush") String jpush,
                                                          @Field("wechat") String wechat,
                                                          @Field("tel") String tel);

    /**
     * The reply is a single MoneyDetail wrapped in BaseListEntity, not a list. The dates go out as
     * the caller formats them.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/get-inout-by-day")
    Observable<BaseListEntity<MoneyDetail>> getAccountInoutList(@Field("ak") String ak,
                                                                @Field("sn") String sn,
                                                                @Field("fid") String fid,
                                                                @Field("baid") String baId,
                                                                @Field("sdate") String sdate,
                                                                @Field("edate") String edate);

    /**
     * Fetches one client, identified under the key "caid".
     */
    @FormUrlEncoded
    @POST("index.php?r=service/get-client-info")
    Observable<BaseEntity<ClientDetail>> getClientInfo(@Field("ak") String ak,
                                                       @Field("sn") String sn,
                                                       @Field("fid") String fid,
                                                       @Field("caid") String caId);

    /**
     * Pages through clients. A null keyword drops the keyword key completely.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/get-client-list")
    Observable<BaseListEntity<List<Client>>> getClientList(@Field("ak") String ak,
                                                           @Field("sn") String sn,
                                                           @Field("fid") String fid,
                                                           @Field("pageNum") int pageNum,
                                                           @Field("pageSize") int pageSize,
                                                           @Field("keyword") String keyword);

    /**
     * Posts to service/get-inout-list with paging, while getAccountInoutList posts to
     * get-inout-by-day without paging. Both send baid, sdate and edate.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/get-inout-list")
    Observable<BaseListEntity<List<MoneyDetailAdvance>>> getAdvanceMoneyDetail(@Field("ak") String ak,
                                                                               @Field("sn") String sn,
                                                                               @Field("fid") String fid,
                                                                               @Field("baid") String baId,
                                                                               @Field("pageNum") int pageNum,
                                                                               @Field("pageSize") int pageSize,
                                                                               @Field("sdate") String sdate,
                                                                               @Field("edate") String edate);

    /**
     * Creates an order. pId and payId are ints, fId, cId and caId are camel-case keys, and order
     * lines or extras come after memo through the map. Null map entries throw, while a null memo
     * is only left out.
     */
    @FormUrlEncoded
    @POST("index.php?r=order/save-client-new-order")
    Observable<BaseEntity<SuccessOid>> saveNewOrder(@Field("ak") String ak,
                                                    @Field("sn") String sn,
                                                    @Field("pId") int pId,
                                                    @Field("fId") String fId,
                                                    @Field("cId") String cId,
                                                    @Field("caId") String caId,
                                                    @Field("payId") int payId,
                                                    @Field("date") String date,
                                                    @Field("memo") String memo,
                                                    @FieldMap Map<String, String> map);

    /**
     * Returns a single IngoodsOrder, the same type as the items that getIngoodsOrderList returns,
     * looked up by "orderId".
     */
    @FormUrlEncoded
    @POST("index.php?r=order/get-service-order-info")
    Observable<BaseEntity<IngoodsOrder>> getServiceOrderInfo(@Field("ak") String ak,
                                                    @Field("sn") String sn,
                                                    @Field("orderId") String orderId);

    /**
     * The reply is parsed into a Gson JsonObject with no wrapper bean, so the caller must read the
     * keys itself. payId is a String here but an int in saveNewOrder.
     */
    @FormUrlEncoded
    @POST("index.php?r=order/order-pay-online")
    Observable<com.google.gson.JsonObject> payOnline(@Field("ak") String ak,
                                                        @Field("sn") String sn,
                                                        @Field("oId") String oId,
                                                        @Field("cId") String cId,
                                                        @Field("appId") String appId,
                                                        @Field("gateway") String gateway,
                                                        @Field("channel") String channel,
                                                        @Field("openid") String openid,
                                                        @Field("payId") String payId);

    /**
     * Reports payments between sdate and edate for fid. It has the same field layout as
     * getOrderRewardList.
     */
    @FormUrlEncoded
    @POST("index.php?r=order/payment-list")
    Observable<BaseEntity<GoodsMoney>> getOrderPaymentList(@Field("ak") String ak,
                                                 @Field("sn") String sn,
                                                 @Field("fid") String fid,
                                                 @Field("sdate") String sdate,
                                                 @Field("edate") String edate);

    /**
     * Has the same fields as getOrderPaymentList but posts to order/reward-list and maps the reply
     * to Award.
     */
    @FormUrlEncoded
    @POST("index.php?r=order/reward-list")
    Observable<BaseEntity<Award>> getOrderRewardList(@Field("ak") String ak,
                                               @Field("sn") String sn,
                                               @Field("fid") String fid,
                                               @Field("sdate") String sdate,
                                               @Field("edate") String edate);
    /**
     * pid and tid are ints. Coordinates are Strings, with lng passed before lat.
     */
    @FormUrlEncoded
    @POST("index.php?r=ad/get-list")
    Observable<BaseEntity<Adver>> getAdverList(@Field("ak") String ak,
                                               @Field("sn") String sn,
                                               @Field("pid") int pId,
                                               @Field("tid") int tid,
                                               @Field("lng") String lng,
                                               @Field("lat") String lat);

    /**
     * lat comes before lng here, which is the reverse of getAdverList. Both are Strings, so
     * swapped coordinates compile without any warning.
     */
    @FormUrlEncoded
    @POST("index.php?r=ad/get-flip-ad")
    Observable<BaseEntity<List<FlipAd>>> getFlipAd(@Field("ak") String ak,
                                                   @Field("sn") String sn,
                                                   @Field("lat") String lat,
                                                   @Field("lng") String lng);

    /**
     * The order id is sent as "id".
     */
    @FormUrlEncoded
    @POST("index.php?r=order/get-order-info")
    Observable<BaseEntity<OrderDetail>> getOrderDetail(@Field("ak") String ak,
                                                       @Field("sn") String sn,
                                                       @Field("id") int orderId);


    /**
     * Adds a new good. price is a String sent as written, "shortname" and "mainPhoto" are the wire
     * keys, and any further attributes go in the map.
     */
    @FormUrlEncoded
    @POST("index.php?r=goods/service-add-good")
    Observable<BaseEntity<Success>> addNewGood(@Field("ak") String ak,
                                               @Field("sn") String sn,
                                               @Field("fid") String fId,
                                               @Field("gtid") String gtId,
                                               @Field("name") String name,
                                               @Field("shortname") String shortName,
                                               @Field("model") String model,
                                               @Field("unit") String unit,
                                               @Field("price") String price,
                                               @Field("mainPhoto") String mainPhoto,
                                               @FieldMap Map<String, String> map);

    /**
     * Sends only ak and sn, and maps the reply to RateInfo.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/get-rate")
    Observable<BaseEntity<RateInfo>> getRate(@Field("ak") String ak,
                                             @Field("sn") String sn);

    /**
     * Reads the open status for the given id into OpenStatusInfo.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/service-status")
    Observable<BaseEntity<OpenStatusInfo>> openStatus(@Field("ak") String ak,
                                                      @Field("sn") String sn,
                                                      @Field("id") String id);

    /**
     * Switches the service on or off through "action".
     */
    @FormUrlEncoded
    @POST("index.php?r=service/open-off")
    Observable<BaseEntity> openOff(@Field("ak") String ak,
                                   @Field("sn") String sn,
                                   @Field("action") String action);

    /**
     * Every service attribute to change travels in the map.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/modify-service")
    Observable<BaseEntity<Success>> modifyService(@Field("ak") String ak,
                                                  @Field("sn") String sn,
                                                  @FieldMap Map<String, String> map);

    /**
     * Reads the status for fid into Status.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/get-servicer-status")
    Observable<BaseEntity<Status>> getServicerStatus(@Field("ak") String ak,
                                                    @Field("sn") String sn,
                                                    @Field("fid") String fid);

    /**
     * day is a String, so the date format is set entirely by the caller.
     */
    @FormUrlEncoded
    @POST("index.php?r=report/service-order-by-day")
    Observable<BaseEntity<ReportInfoBean>> getTodayReportInfo(@Field("ak") String ak,
                                                              @Field("sn") String sn,
                                                              @Field("id") String id,
                                                              @Field("day") String day);


    /**
     * Shares the goods/get-goods-list route with getPromotionGoodsList, but this call always sends
     * the int status, which that one never does.
     */
    @FormUrlEncoded
    @POST("index.php?r=goods/get-goods-list")
    Observable<BaseListEntity<List<ServiceProduct>>> getGoodsList(@Field("ak") String ak,
                                                              @Field("sn") String sn,
                                                              @Field("fid") String fid,
                                                                  @Field("status") int status,
                                                              @FieldMap Map<String, String> map);

    /**
     * amount and limit are Strings here, unlike the int amount that changeStore sends.
     */
    @FormUrlEncoded
    @POST("index.php?r=goods/save-inventory")
    Observable<BaseEntity<Success>> requestChangeInventory(@Field("ak") String ak,
                                                  @Field("sn") String sn,
                                                  @Field("fid") String fid,
                                                  @Field("gid") String gid,
                                                  @Field("amount") String amount,
                                                  @Field("limit") String limit);

    /**
     * Posts to goods/save-service-good, which is separate from the service-add-good and
     * service-edit-good routes. The raw BaseEntity declares no payload type.
     */
    @FormUrlEncoded
    @POST("index.php?r=goods/save-service-good")
    Observable<BaseEntity> addOrEditGood(@Field("ak") String ak,
                                         @Field("sn") String sn,
                                         @Field("fid") String fid,
                                         @FieldMap Map<String, String> map);

    /**
     * Shares provider/get-provide-list with getProviderRelation, but sends city instead of
     * coordinates and maps the reply to BrandService.
     */
    @FormUrlEncoded
    @POST("index.php?r=provider/get-provide-list")
    Observable<BaseEntity<List<BrandService>>> getBrandServiceList(@Field("ak") String ak,
                                                                   @Field("sn") String sn,
                                                                   @Field("city") String city);

    /**
     * Reads template goods from goods-templet/get-list. The map comes before pageSize and pageNum,
     * in that order.
     */
    @FormUrlEncoded
    @POST("index.php?r=goods-templet/get-list")
    Observable<BaseListEntity<List<LibraryGoodsInfoBean>>> getProductFromStore(@Field("ak") String ak,
                                                                               @Field("sn") String sn,
                                                                               @FieldMap Map<String, String> map,
                                                                               @Field("pageSize") int pageSize,
                                                                               @Field("pageNum") int pageNum);

    /**
     * amount and price are Strings, sent exactly as the caller formats them.
     */
    @FormUrlEncoded
    @POST("index.php?r=goods/add-goods-from-stock")
    Observable<BaseEntity<Success>> addGoodsByStock(@Field("ak") String ak,
                                                    @Field("sn") String sn,
                                                    @Field("fid") String fId,
                                                    @Field("gid") String gid,
                                                    @Field("amount") String amount,
                                                    @Field("price") String price);

    /**
     * Takes the same parameters as getProductFromStore but posts to goods/get-library-product and
     * maps the items to ServiceProduct.
     */
    @FormUrlEncoded
    @POST("index.php?r=goods/get-library-product")
    Observable<BaseListEntity<List<ServiceProduct>>> getProductByStore(@Field("ak") String ak,
                                                                           @Field("sn") String sn,
                                                                           @FieldMap Map<String, String> map,
                                                                           @Field("pageSize") int pageSize,
                                                                           @Field("pageNum") int pageNum);

    /**
     * gtid and pid are ints, and pageNum comes before pageSize.
     */
    @FormUrlEncoded
    @POST("index.php?r=goods/get-products")
    Observable<BaseListEntity<List<ServiceProduct>>> getProductList(@Field("ak") String ak,
                                                                           @Field("sn") String sn,
                                                                           @Field("gtid") int gtId,
                                                                           @Field("pid") int pId,
                                                                           @Field("pageNum") int pageNum,
                                                                    @Field("pageSize") int pageSize);

    /**
     * Shares goods/get-goods-type with getGoodCategory, but sends only the int "wtId" and maps the
     * reply to ServiceProductType.
     */
    @FormUrlEncoded
    @POST("index.php?r=goods/get-goods-type")
    Observable<BaseEntity<List<ServiceProductType>>> getProductType(@Field("ak") String ak,
                                                                    @Field("sn") String sn,
                                                                    @Field("wtId") int wtId);

    /**
     * Posts to the same route as getProductType with String "pId" and "base", and maps the reply
     * to ProductInfoBean.
     */
    @FormUrlEncoded
    @POST("index.php?r=goods/get-goods-type")
    Observable<BaseEntity<List<ProductInfoBean>>> getGoodCategory(@Field("ak") String ak,
                                                                  @Field("sn") String sn,
                                                                  @Field("pId") String pId,
                                                                  @Field("base") String base);

    /**
     * Fetches one template good by id, with base passed through unchanged.
     */
    @FormUrlEncoded
    @POST("index.php?r=goods-templet/get-info")
    Observable<BaseEntity<GoodDetailInfo>> getGoodTempletDetail(@Field("ak") String ak,
                                                                @Field("sn") String sn,
                                                                @Field("id") String id,
                                                                @Field("base") String base);


    /**
     * Posts to order/change-order-status with whatever int status the caller passes, so the status
     * value alone decides the change.
     */
    @FormUrlEncoded
    @POST("index.php?r=order/change-order-status")
    Observable<BaseEntity<Success>> acceptOrder(@Field("ak") String ak,
                                                @Field("sn") String sn,
                                                @Field("oid") int oid,
                                                @Field("status") int status);

    /**
     * lat and lng are doubles sent as String.valueOf. So 31.2304 goes out as "31.2304", but 0.0001
     * goes out as "1.0E-4", because double text uses exponent form below one thousandth.
     */
    @FormUrlEncoded
    @POST("index.php?r=order/order-balance")
    Observable<BaseEntity<Success>> completeOrder(@Field("ak") String ak,
                                                  @Field("sn") String sn,
                                                  @Field("oid") int oid,
                                                  @Field("lat") double lat,
                                                  @Field("lng") double lng);

    /**
     * Barrel variant of completing an order. Only one package row is sent, under the fixed keys
     * pkId0 and pkAmount0.
     */
    @FormUrlEncoded
    @POST("index.php?r=order/order-balance")
    Observable<BaseEntity<Success>> completeBarrelOrder(@Field("ak") String ak,
                                                  @Field("sn") String sn,
                                                  @Field("oid") int oid,
                                                  @Field("lat") double lat,
                                                  @Field("lng") double lng,
                                                  @Field("rows") String rows,
                                                  @Field("pkId0") String pkId,
                                                  @Field("pkAmount0") String pkAmount);


    /**
     * oid is a String here, while acceptOrder, completeOrder and recallOrder take an int oid.
     */
    @FormUrlEncoded
    @POST("index.php?r=order/cancel-service-order")
    Observable<BaseEntity<Success>> cancelOrder(@Field("ak") String ak,
                                                @Field("sn") String sn,
                                                @Field("oid") String oid);

    /**
     * The oid argument is sent under "id", not "oid". The target fid and eid go as "nfid" and
     * "neid", and type is an int.
     */
    @FormUrlEncoded
    @POST("index.php?r=order/order-trans")
    Observable<BaseEntity> transOrder(@Field("ak") String ak,
                                      @Field("sn") String sn,
                                      @Field("id") int oid,
                                      @Field("nfid") String nfid,
                                      @Field("neid") String neid,
                                      @Field("reason") String reason,
                                      @Field("type") int type);

    /**
     * Recalls an order by int oid, with a reason, and replies with SuccessI.
     */
    @FormUrlEncoded
    @POST("index.php?r=order/order-recall")
    Observable<BaseEntity<SuccessI>> recallOrder(@Field("ak") String ak,
                                                    @Field("sn") String sn,
                                                    @Field("oid") int oid,
                                                    @Field("reason") String reason);


    /**
     * Reads the return amount for oid, which is a String here, into ReturnMoney.
     */
    @FormUrlEncoded
    @POST("index.php?r=order/get-return-money")
    Observable<BaseEntity<ReturnMoney>> getReturnMoney(@Field("ak") String ak,
                                                    @Field("sn") String sn,
                                                    @Field("oid") String oid);

    /**
     * Returns one promotion by id; "base" is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("index.php?r=promotion/get-promotion-info")
    Observable<BaseEntity<PromotionDetailInfo>> getPromotionDetail(@Field("ak") String ak,
                                                                   @Field("sn") String sn,
                                                                   @Field("id") String id,
                                                                   @Field("base") String base);

    /**
     * pid is a fixed String field, and the other filters come from the map.
     */
    @FormUrlEncoded
    @POST("index.php?r=promotion/get-promotion-list-by-type")
    Observable<BaseEntity<PromotionInfoBean>> getPromotionList(@Field("ak") String ak,
                                                               @Field("sn") String sn,
                                                               @Field("pid") String pId,
                                                               @FieldMap Map<String, String> map);

    /**
     * status is a String, so the caller supplies its exact text. The raw BaseEntity declares no
     * payload type.
     */
    @FormUrlEncoded
    @POST("index.php?r=promotion/onoff")
    Observable<BaseEntity> OnOfflinePromotion(@Field("ak") String ak,
                                              @Field("sn") String sn,
                                              @Field("id") String id,
                                              @Field("status") String status);

    /**
     * Uses "sId" with a capital I. type and base are fixed, and any extra filters go in the map.
     */
    @FormUrlEncoded
    @POST("index.php?r=goods-freight/get-list")
    Observable<BaseEntity<FreightInfoBean>> getFreightTemplateList(@Field("ak") String ak,
                                                                   @Field("sn") String sn,
                                                                   @Field("sId") String sId,
                                                                   @Field("type") String type,
                                                                   @Field("base") String base,
                                                                   @FieldMap Map<String, String> map);

    /**
     * Has the same route as getGoodsList but sends no status field, so filtering depends only on
     * the map.
     */
    @FormUrlEncoded
    @POST("index.php?r=goods/get-goods-list")
    Observable<BaseListEntity<List<ServiceProduct>>> getPromotionGoodsList(@Field("ak") String ak,
                                                                           @Field("sn") String sn,
                                                                           @Field("fid") String fid,
                                                                           @FieldMap Map<String, String> map);

    /**
     * Deletes a promotion by id.
     */
    @FormUrlEncoded
    @POST("index.php?r=promotion/del-promotion")
    Observable<BaseEntity> deletePromotion(@Field("ak") String ak,
                                           @Field("sn") String sn,
                                           @Field("id") String id);

    /**
     * Posts to save-ticket-promotion with the same parameters as addPromotionTwo. Only the route
     * differs.
     */
    @FormUrlEncoded
    @POST("index.php?r=promotion/save-ticket-promotion")
    Observable<BaseEntity> addPromotionOne(@Field("ak") String ak,
                                           @Field("sn") String sn,
                                           @Field("pid") String pId,
                                           @FieldMap Map<String, String> map);
    /**
     * Posts to save-buy-promotion and otherwise matches addPromotionOne.
     */
    @FormUrlEncoded
    @POST("index.php?r=promotion/save-buy-promotion")
    Observable<BaseEntity> addPromotionTwo(@Field("ak") String ak,
                                           @Field("sn") String sn,
                                           @Field("pid") String pId,
                                           @FieldMap Map<String, String> map);


    /**
     * pid is an int here, while the promotion calls send pid as a String.
     */
    @FormUrlEncoded
    @POST("index.php?r=provider/get-provide-info")
    Observable<BaseEntity<ProviderInfo>> getProviderInfo(@Field("ak") String ak,
                                                         @Field("sn") String sn,
                                                         @Field("pid") int pid);

    /**
     * Shares provider/get-provide-list with getBrandServiceList, but sends lng and lat and maps
     * the reply to ProviderRelation.
     */
    @FormUrlEncoded
    @POST("index.php?r=provider/get-provide-list")
    Observable<BaseEntity<List<ProviderRelation>>> getProviderRelation(@Field("ak") String ak,
                                                                       @Field("sn") String sn,
                                                                       @Field("lng") String lng,
                                                                       @Field("lat") String lat);

    //--------------------------品牌
    @FormUrlEncoded
    @POST("index.php?r=brand/get-brand-list")
    Observable<BaseEntity<BrandIndexBean>> getBrandIndexList(@Field("ak") String ak,
                                                             @Field("sn") String sn,
                                                             @FieldMap Map<String, String> map);
    /**
     * Lists messages of one int type for cId from message/get-type-messages.
     */
    @FormUrlEncoded
    @POST("index.php?r=message/get-type-messages")
    Observable<BaseEntity<List<Msg>>> getMsgList(@Field("ak") String ak,
                                                 @Field("sn") String sn,
                                                 @Field("cId") String cId,
                                                 @Field("type") int type);
    /**
     * Shares brand/get-brand-list with getBrandIndexList, but adds "fId" and maps the reply to a
     * list of BrandInfo.
     */
    @FormUrlEncoded
    @POST("index.php?r=brand/get-brand-list")
    Observable<BaseEntity<List<BrandInfo>>> getMyBrandList(@Field("ak") String ak,
                                                           @Field("sn") String sn,
                                                           @Field("fId") String fId,
                                                           @FieldMap Map<String, String> map);

    /**
     * Every brand field is in the map. The raw BaseEntity declares no payload type.
     */
    @FormUrlEncoded
    @POST("index.php?r=brand/add-brand-info")
    Observable<BaseEntity> addBrand(@Field("ak") String ak,
                                    @Field("sn") String sn,
                                    @FieldMap Map<String, String> map);


    /**
     * Posts to brand/save-client for cId, with the other values taken from the map.
     */
    @FormUrlEncoded
    @POST("index.php?r=brand/save-client")
    Observable<BaseEntity> saveBrand(@Field("ak") String ak,
                                     @Field("sn") String sn,
                                     @Field("cId") String cId,
                                     @FieldMap Map<String, String> map);

    /**
     * Updates the brand with the given id, using the map entries as the changed values.
     */
    @FormUrlEncoded
    @POST("index.php?r=brand/update-brand")
    Observable<BaseEntity> updateBrand(@Field("ak") String ak,
                                       @Field("sn") String sn,
                                       @Field("id") String id,
                                       @FieldMap Map<String, String> map);

    /**
     * Sends only the brand id to brand/del-resume-brand.
     */
    @FormUrlEncoded
    @POST("index.php?r=brand/del-resume-brand")
    Observable<BaseEntity> delResumeBrand(@Field("ak") String ak,
                                          @Field("sn") String sn,
                                          @Field("id") String id);

    //-------------------------------消息
    @FormUrlEncoded
    @POST("index.php?r=message/deal-message")
    Observable<BaseEntity<Success>> deleteMsg(@Field("ak") String ak,
                                              @Field("sn") String sn,
                                              @Field("id") String msgId,
                                              @Field("action") int action,
                                              @Field("type") String type);

    /**
     * Lists message types for cId from message/get-messages.
     */
    @FormUrlEncoded
    @POST("index.php?r=message/get-messages")
    Observable<BaseEntity<List<MsgType>>> getMsgType(@Field("ak") String ak,
                                                     @Field("sn") String sn,
                                                     @Field("cId") String cId);

    /**
     * Sends only ak and sn, and returns a list of AdDialogInfo.
     */
    @FormUrlEncoded
    @POST("index.php?r=ad/get-alert-info")
    Observable<BaseEntity<List<AdDialogInfo>>> getAdDialog(@Field("ak") String ak,
                                                           @Field("sn") String sn);

    /**
     * page and pageSize are Strings here, while most other paged calls use ints.
     */
    @FormUrlEncoded
    @POST("index.php?r=message/get-message-list")
    Observable<BaseEntity<List<NoticeInfoBean>>> getNoticeList(@Field("ak") String ak,
                                                 @Field("sn") String sn,
                                                 @Field("cId") String cId,
                                                 @Field("type") String type,
                                                 @Field("page") String page,
                                                 @Field("pageSize") String pageSize);

    /**
     * class is a Java keyword, so the parameter is named clazz while its annotation still sends
     * the key "class".
     */
    @FormUrlEncoded
    @POST("index.php?r=message/save-notice")
    Observable<BaseEntity<Success>> addShopNotice(@Field("ak") String ak,
                                                  @Field("sn") String sn,
                                                  @Field("cId") String cId,
                                                  @Field("id") String id,
                                                  @Field("type") String type,
                                                  @Field("class") String clazz,
                                                  @Field("subject") String subject,
                                                  @Field("body") String body);

    /**
     * action is a String here, while deleteMsg sends an int action.
     */
    @FormUrlEncoded
    @POST("index.php?r=message/delete-message")
    Observable<BaseEntity<Success>> deleteShopNotice(@Field("ak") String ak,
                                                  @Field("sn") String sn,
                                                  @Field("id") String id,
                                                  @Field("action") String action);

    /**
     * Reads bank account information for fid into MoneyAccount.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/get-bank-info")
    Observable<BaseEntity<MoneyAccount>> getBankInfo(@Field("ak") String ak,
                                                     @Field("sn") String sn,
                                                     @Field("fid") String fid);

    /**
     * typeId is fixed, and the paging or other filters come from the map.
     */
    @FormUrlEncoded
    @POST("index.php?r=photo/get-list")
    Observable<BaseEntity<PhotoInfoBean>> getPhotoList(@Field("ak") String ak,
                                                       @Field("sn") String sn,
                                                       @Field("typeId") String typeId,
                                                       @FieldMap Map<String, String> map);

    /**
     * status is sent as the caller's String and filters the photo types returned.
     */
    @FormUrlEncoded
    @POST("index.php?r=photo/get-types")
    Observable<BaseEntity<List<PhotoTypeInfo>>> getPhotosTypes(@Field("ak") String ak,
                                                               @Field("sn") String sn,
                                                               @Field("status") String status);


    /**
     * 批量调整
     */
    @FormUrlEncoded
    @POST("index.php?r=warehouse/batch-modify-collect")
    Observable<BaseEntity<SuccessI>> changeManyStore(@Field("ak") String ak,
                                                   @Field("sn") String sn,
                                                   @Field("fid") String fid,
                                                   @FieldMap Map<String, String> map);

    /**
     * Posts cid, lowercase here, to service/bind-address-by-qr.
     */
    @FormUrlEncoded
    @POST("index.php?r=service/bind-address-by-qr")
    Observable<BaseEntity<Success>> bindCustomer(@Field("ak") String ak,
                                                     @Field("sn") String sn,
                                                     @Field("cid") String cid);

    /**
     * Sends an image URL to the business-license OCR route and maps the reply to
     * BusinessLicenseInfo.
     */
    @FormUrlEncoded
    @POST("index.php?r=thirdparty/ocr-business-license")
    Observable<BaseEntity<BusinessLicenseInfo>> checkBusinessLicense(@Field("ak") String ak,
                                                                    @Field("sn") String sn,
                                                                     @Field("url") String url);

    /**
     * Reads chart data for a promotion between sdate and edate, sending both id and "pId".
     */
    @FormUrlEncoded
    @POST("index.php?r=report/service-promotion")
    Observable<BaseEntity<PromotionChartInfo>> promotionCharts(@Field("ak") String ak,
                                                      @Field("sn") String sn,
                                                      @Field("id") String id,
                                                      @Field("pId") String pId,
                                                      @Field("sdate") String sdate,
                                                      @Field("edate") String edate);

    /**
     * Adds a freight template under "sId". All template values are in the map.
     */
    @FormUrlEncoded
    @POST("index.php?r=goods-freight/add-freight")
    Observable<BaseEntity> requestAddFreightTemplate(@Field("ak") String ak,
                                                           @Field("sn") String sn,
                                                           @Field("sId") String sId,
                                                           @FieldMap Map<String, String> map);

    /**
     * The keys use underscores, "old_usr" and "new_usr", unlike the camel-case keys elsewhere.
     */
    @FormUrlEncoded
    @POST("index.php?r=employee/change-account")
    Observable<BaseEntity<Success>> changeNum(@Field("ak") String ak,
                                              @Field("sn") String sn,
                                              @Field("old_usr") String oldUsr,
                                              @Field("new_usr") String newUsr);

    /**
     * Attaches a photo string to the promotion given by "pid".
     */
    @FormUrlEncoded
    @POST("index.php?r=promotion/save-promotion-photo")
    Observable<BaseEntity> savePromotionPhoto(@Field("ak") String ak,
                                              @Field("sn") String sn,
                                              @Field("pid") String pId,
                                              @Field("photo") String photo);

    /**
     * Edits one good, identified by fid and gid, with the changed values taken from the map. A
     * null map value makes Retrofit throw before any request is sent.
     */
    @FormUrlEncoded
    @POST("index.php?r=goods/service-edit-good")
    Observable<BaseEntity<Success>> editGood(@Field("ak") String ak,
                                             @Field("sn") String sn,
                                             @Field("fid") String fId,
                                             @Field("gid") String gId,
                                             @FieldMap Map<String, String> map);
}
