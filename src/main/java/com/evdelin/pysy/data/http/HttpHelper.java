package com.evdelin.pysy.data.http;

import com.evdelin.pysy.data.bean.AdDialogInfo;
import com.evdelin.pysy.data.bean.Adver;
import com.evdelin.pysy.data.bean.Award;
import com.evdelin.pysy.data.bean.BarrelListBean;
import com.evdelin.pysy.data.bean.BarrelListBeans;
import com.evdelin.pysy.data.bean.BarrelQrBean;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.BaseListEntity;
import com.evdelin.pysy.data.bean.BindNumBean;
import com.evdelin.pysy.data.bean.BrandAndType;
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
import com.evdelin.pysy.data.bean.Mission;
import com.evdelin.pysy.data.bean.MissionDetail;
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
import com.evdelin.pysy.data.bean.RankList;
import com.evdelin.pysy.data.bean.RateInfo;
import com.evdelin.pysy.data.bean.RegInfo;
import com.evdelin.pysy.data.bean.ReportInfoBean;
import com.evdelin.pysy.data.bean.ReturnMoney;
import com.evdelin.pysy.data.bean.ServiceDetail;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.data.bean.ServiceProductType;
import com.evdelin.pysy.data.bean.SiteMessage;
import com.evdelin.pysy.data.bean.Status;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.bean.SuccessI;
import com.evdelin.pysy.data.bean.SuccessId;
import com.evdelin.pysy.data.bean.SuccessOid;
import com.evdelin.pysy.data.bean.UpInfo;
import com.evdelin.pysy.data.bean.ValueInfo;
import com.evdelin.pysy.data.bean.Version;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 网络请求接口
 */
public interface HttpHelper {
    //商品下架
    int GOODS_DOWN = 0;
    //商品上架
    int GOODS_ON = 1;
    //转让
    int TRANSFER = 0;
    //打回
    int BACK = 0;
    //重新复核
    int CHECK_AGAIN = 1;
    //取消派单
    int CHECK_CANCEL = 3;
    //删除消息
    int DELETE = 4;
    /**
     * Some codes in this interface share a numeric value: DETELE, BACK, TRANSFER and GOODS_DOWN
     * are all 0. A value only has meaning together with the method that receives it, so never
     * compare these constants across different actions.
     */
    int DETELE = 0;
    //已读消息
    int READED = 1;
    //站点切换
    int STATION_ID = 100;
    /**
     * Used next to STATION_ID (100) for station switching. Both sit above the small 0..4 action
     * codes, so they can never match one of them.
     */
    int STATION_EMPLOYEE = 101;
    /**
     * These are plain string flags, not numbers. They are compared as exact lower-case text.
     */
    String OPEN = "open";
    String OFF = "off";
    /**
     * These are bare route names without the "index.php?r=" prefix that the annotated methods
     * carry. The prefix has to be added before they are used as a request path.
     */
    String MODIFY = "service/modify-withdraw-account";
    String SAVE = "service/save-withdraw-accoun";

    /**
     * 获取验证码
     *
     * @param tel     手机号字符串
     * @param smsType 1:注册验证码, 2:忘记密码验证码, 3:微信绑定验证码
     * @return
     */
    Observable<BaseEntity> getCode(String tel, int smsType, int action);

    /**
     * 验证码验证接口
     *
     * @param userName
     * @param captcha
     * @return
     */
    Observable<BaseEntity> verifyCode(String userName, String captcha);

    /**
     * 注册接口
     * @param token 1,推广码注册,2,服务商注册,3,商户注册,4,配送员推荐,5,商户推荐
     * @param userName
     * @param code
     * @return
     */
    Observable<BaseEntity<RegInfo>> reg(String userName, String password,String captcha, int token,String openId,String code);
    /**
     * 修改密码
     *
     * @param type        1登录密码  2商户密码
     * @param userName    手机号字符串
     * @param newPwd      新密码字符串
     * @return
     */
    Observable<BaseEntity<Success>> changePwd(String userName, int type,String oldPwd, String newPwd, String captcha);

    /**
     * 获取服务商相关接口
     *
     * @return 返回服务商信息
     */
    @FormUrlEncoded
    @POST("index.php?r=service/get-service-info")
    Observable<BaseEntity<ServiceDetail>> getServiceDetail();

    /**
     * 设置服务商信息
     *
     * @return
     */
    Observable<BaseEntity<Success>> modifyService(String name, String contacter, String tel, String street,
                                                  String address, String lng, String lat,
                                                  String limit, String shopPic, String passportPic,
                                                  String passport, String sdate, String edate,
                                                  String provider, String closeTimeStart, String closeTimeEnd);

    /**
     * 根据营业执照号调用验证营业执照号是否有效
     *
     * @param url 营业执照图片地址
     * @return
     */
    Observable<BusinessLicenseInfo> checkBusinessLicense(String url);

    /**
     * 根据身份证图片调用验证身份证号是否有效
     *
     * @param type 身份证正反面
     * @param url  身份证图片地址
     * @return
     */
    Observable<IdCardInfo> checkIdCard(String type, String url);


    /**
     * 广告获取
     *
     * @return
     */
    Observable<List<AdDialogInfo>> getAdDialog();

    /**
     * 检查是否已注册
     *
     * @return
     */
    Observable<IsReg> checkReg(final String userName, final int token);


    /*发起登录请求*/
    Observable<LoginInfo> login(String userName, String password, int token, int loginType,String captcha);

    /*获取版本问题*/
    Observable<Version> getVersion();

    /*订单接口*/
    Observable<List<Order>> getOrderList(int fId, String eId, int ooId, int status
            , String sDate, String eDate, int pageNum, int pageSize, int promotion, String cId
            , String lat, String lng);

    /*订单采购*/
    Observable<GoodsMoney> getOrderPaymentList(String sdate, String edate);
    /*订单奖励*/
    Observable<Award> getOrderRewardList(String sdate, String edate);

    /*站点*/
    Observable<BrandIndexBean> getBrandIndexList(String name, String pId, String gtId, String status, String base
            , String zoneCode, String pageNum, String pageSize, String sort, String py);

    /*我的品牌*/
    Observable<List<BrandInfo>> getMyBrandList(String name, String pId, String gtId,
                                               String status, String base, String zoneCode, String pageNum,
                                               String pageSize, String sort, String py);

    /*获取员工接口*/
    Observable<List<Employee>> getEmployeeList(String normal, String depart, String duty);

    /*获取品牌列表*/
    Observable<BrandAndType> getBrandAndType(int wtId);

    /*提交品牌*/
    Observable<BaseEntity> saveBrand(List<BrandInfo> brandList);

    /*入驻申请提交*/
    Observable<BaseEntity> addBrand(String name, String gtId, String tmSn, String logoUrl, String zoneCode);

    /*入驻申请更新*/
    Observable<BaseEntity> updateBrand(String brandId, String name, String gtId, String tmSn, String logoUrl, String zoneCode);

    /*删除品牌*/
    Observable<BaseEntity> delResumeBrand(String id);

    /*上传图片文件*/
    @Multipart
    @POST("index.php?r=file/upload-single-file")
    Observable<UpInfo> upImage(@Query("ak") String ak, @Query("sn") String sn, String file);

    /**
     * Overload of the method above with the same route. Here the file goes out as a multipart
     * part, while ak and sn stay in the query string. Which overload runs is decided by the third
     * argument's type.
     */
    @Multipart
    @POST("index.php?r=file/upload-single-file")
    Observable<UpInfo> upImage(@Query("ak") String ak, @Query("sn") String sn, @Part MultipartBody.Part file);


    /*保存头像 */
    Observable<HeadInfo> saveHeadImg(String photo);

    /**
     * 微信一键绑定
     *
     * @return
     */
    Observable<Success> bindCustomer(String cid);

    /*获得消息列表*/

    Observable<BaseEntity> actionSiteMsg(String action, String id);

    /**
     * The page argument is the page number of the unread message list.
     */
    Observable<SiteMessage> getUnreadMsgList(int page);

    /**
     * The two getClientSiteMsgList overloads differ in both argument and return type. The int-page
     * form returns a SiteMessage, while the (int, String) form below returns a client list wrapped
     * in BaseListEntity.
     */
    Observable<SiteMessage> getClientSiteMsgList(int page);

    /**
     * This overload takes a page number and a search keyword.
     */
    Observable<BaseListEntity<List<Client>>> getClientSiteMsgList(int pageNum, String keyword);

    /**
     * Sets the stock amount of one good. The result comes back as SuccessI, not Success.
     */
    Observable<SuccessI> changeStore(String gid, int amount);

    Observable<Success> changeWithdrawCash(String type);

    @FormUrlEncoded
    @POST("index.php?r=service/get-rate")
    Observable<RateInfo> getRate(@Field("ak") String ak, @Field("sn") String sn);

    /**
     * Takes no arguments, so whatever identifies the caller has to be supplied outside this
     * signature.
     */
    Observable<BindNumBean> getBindNumber();

    /**
     * The id and status are both passed as strings. The status is sent as text rather than as an
     * int code.
     */
    Observable<BaseEntity> OnOfflinePromotion(String id, String status);

    /**
     * The price is a float, so it has float precision. For example, 0.1f is stored as about
     * 0.100000001.
     */
    Observable<Success> editGoodPrice(String gid, float price);

    /**
     * 获取商品列表
     */
    Observable<List<ServiceProduct>> getGoodsList(int status, String gtId, String biId, String cancel, String pageSize, String pageNum);

    /**
     * 添加商品
     * @param name 商品名称
     * @param price 售价
     */
    Observable<Success> addNewGood(String gtId, String biId, String name, String shortName, String model, String unit,
            String price, String amount, String sdate, String edate, String mainPhoto, String photo1,
            String photo2, String photo3, String photo4);

    /**上架/下架商品*/
    Observable<BaseEntity<Success>> putPullGoods(String gid, int status);

    /**
     * 请求商品下拉列表列表
     */
    Observable<List<ProductInfoBean>> getGoodCategory(String pId, String base);

    /**
     * 编辑商品
     *
     * @param gid             商品id
     * @param name            商品名称
     * @param price           售价
     */
    Observable<Success> editGood(String gid, String gtId, String biId, String name, String shortName, String model, String unit
            , String price, String amount, String sdate, String edate, String mainPhoto
            , String photo1, String photo2, String photo3, String photo4);

    /**获取开关状态*/
    Observable<OpenStatusInfo> openStatus(String id);
    /**
     * 服务商充值
     * @param oId 订单号
     * @param channel 支付渠道
     * @return 订单信息
     */
    Observable<JsonObject> payOnline(String oId, String channel);

    /**打开/关闭兼职*/
    Observable<BaseEntity> openOff(String action);

    /**图片管理*/
    Observable<PhotoInfoBean> getPhotoList(String typeId, String cId, String gId, String status, String sDate,
                                                  String eDate, String pageSize, String pageNum);

    /**
     * gtId, pId and pageNum are ints here, unlike most list calls in this interface, which take
     * strings.
     */
    Observable<BaseListEntity<List<ServiceProduct>>> getProductList(int gtId, int pId, int pageNum);

    /**
     * 申请取消代理合约
     * @param cId
     * @param fiId
     * @param id
     * @param way
     * */
    Observable<BaseEntity> requestCancelAgreement(String cId, String fiId, String id, String way);

    /**
     * 同意/拒绝取消申请
     * @param cId
     * @param fiId
     * @param id
     * @param way
     */
    Observable<BaseEntity> agreeCancelAgreement(String cId, String fiId, String id, String way);



    /**
     * 获取代理合约详情
     * @param listId 合约id
     * @return 包含合约的具体信息
     */
    Observable<BarrelListBean> getAgreementDetailInfo(String listId);

    /**
     * 新建代理合约
     * @param sId
     * @param fId
     * @param brand
     * @param amount
     * @param price
     * @return
     */
    Observable<BarrelQrBean> createBarrelAgreement(String sId, String fId, String brand, String amount, String price);
    /**
     * 获取代理列表
     * @return 桶列表信息
     */
    Observable<BarrelListBeans> getBarrelList(String fId, String keyword);

    /**
     * 获取图片类型列表
     * @param status
     */
    Observable<List<PhotoTypeInfo>> getPhotosTypes(String status);

    /**更换门店*/
    Observable<SuccessI> changeManyStore(String gid, String amount);

    /**
     * 获取提现列表
    * */
    Observable<List<MoneyWithDraw>> getWithDrawList(String baId, String sdate, String edate, int pageNum);

    /**
     * Editing returns a SuccessId, which carries an id back to the caller.
     */
    Observable<SuccessId> editEmployee(String id, String name, String depart, String duty, String idCard, String phone, String gender, String password, String status, String idcardPhoto, String healthPhoto);

    /**
     * The store list is filtered by name, biId and gtId.
     */
    Observable<List<ServiceProduct>> getStoreList(String name, String biId, String gtId);

    /**
     * Fields beyond pId, payId, date and memo travel in the options map. A map key that repeats
     * one of those names is just another entry in the map.
     */
    Observable<BaseEntity<SuccessOid>> saveNewOrder(int pId, int payId, String date, String memo, Map<String, String> options);

    /**
     * Takes the order id as a string, while the list call below pages by int.
     */
    Observable<IngoodsOrder> getServiceOrderInfo(String orderId);

    /**
     * Paged by a single int page number, with no size argument.
     */
    Observable<List<IngoodsOrder>> getIngoodsOrderList(int pageNum);

    /**
     * Filtered by status and paged by page; the page size is fixed.
     */
    Observable<List<Complain>> getComplainList(int status, int page);

    /**
     * The complaint id is a string, and the detail is wrapped in BaseEntity.
     */
    Observable<BaseEntity<ComplainDetail>> getComplainDetail(String id);


    /**
     * Declared as a form post to "index.php?" with no route in the query. All six values are plain
     * strings, including photo1 and photo2.
     */
    @FormUrlEncoded
    @POST("index.php?")
    Observable<BaseEntity> withdrawAccount(
            String name,
            String idcard,
            String photo1,
            String photo2,
            String account,
            String type
    );

    /**
     * oid and status are ints, and form encoding sends them as decimal text, so status 2 is sent
     * as "2".
     */
    @FormUrlEncoded
    @POST("index.php?r=order/change-order-status")
    Observable<BaseEntity<Success>> acceptOrder(@Field("ak") String ak, @Field("sn") String sn, @Field("oid") int oid, @Field("status") int status);

    /**
     * Takes the client id as a string.
     */
    Observable<ClientDetail> getClientInfo(String caId);

    /**
     * Paging values pageNum and pageSize are strings, so the caller formats the numbers, e.g. "1"
     * and "20".
     */
    Observable<PromotionInfoBean> getPromotionList(String type, String base, String status, String sDate, String eDate, String city, String pageSize, String pageNum);

    /**
     * Looks up one promotion by id.
     */
    Observable<PromotionDetailInfo> getPromotionDetail(String id, String base);

    /**
     * Deleting takes only the promotion id, and the result is an untyped BaseEntity.
     */
    Observable<BaseEntity> deletePromotion(String id);

    /**
     * Takes the employee id as a string.
     */
    Observable<EmployeeDetail> getEmployeeDetail(String employeeId);

    /**
     * Applies to withdraw money, with baId and bawId passed as strings.
     */
    Observable<Success> saveWithdrawApply(String money, String baId, String bawId);

    /**获取商品详情*/
    Observable<GoodDetail> getGoodDetail(String gid, String photo, String base);

    /**审核商品*/
    Observable<Success> reviewGoods(String gid, int status);

    /**
     * The page number is an int here, while base and groupBrand are strings.
     */
    Observable<BaseListEntity<List<LibraryGoodsInfoBean>>> getProductFromStore(String base, String groupBrand, int pageNum);

    /**
     * The page number is an int in this call, while gtId and biId are strings.
     */
    Observable<BaseListEntity<List<ServiceProduct>>> getProductByStore(String gtId, String biId, int pageNum);

    /**
     * type and base are both strings.
     */
    Observable<FreightInfoBean> getFreightTemplateList(String type, String base);

    /**
     * All scalar fields are strings. The List<ValueInfo> carries the per-attribute key and value
     * data.
     */
    Observable<BaseEntity> addOrEditGood(String id, String gtId, String gtlId, String biId, String name, String shortName
            , String model, String unit, String price, String photo, String freight, String sdate
            , String amount, String barcode, String describe, String label, String detail, String photo1,
                                         String photo2, String photo3, String photo4, List<ValueInfo> valueInfos);

    /**
     * The goods are passed as a list of string ids.
     */
    Observable<BaseEntity> addPromotionOne(String id, String type, String name, String money, String condition,
                                           String sdate, String edate, String ticketNum, String validity, String newCustomer,
                                           String isOpen, String isEveryDay, String text, String photo, List<String> goodsList);

    /**
     * The goods are passed as whole ServiceProduct objects, and everyAmount is an extra int amount
     * sent for every row. This makes it differ from addPromotionOne, even though the leading
     * fields are the same.
     */
    Observable<BaseEntity> addPromotionTwo(String id, String type, String name, String gid, String money,
                                           String amount, String discount, String condition, String sdate, String edate,
                                           String newCustomer, String limit, String isEveryDay, String text, String photo,
                                           String stock, List<ServiceProduct> goodsList, int everyAmount);

        /**
         * 促销图片添加
         * @param pId 促销id
         * @param photo 图片id
         * @return
         */
    Observable<BaseEntity> savePromotionPhoto(String pId, String photo);


    /**
     * Takes no arguments and returns the full mission list.
     */
    Observable<List<Mission>> getMissionList();

    /**
     * A task is claimed by its id, passed as a string.
     */
    Observable<BaseEntity> receiveTask(String id);

    /**
     * The goods template is chosen by id.
     */
    Observable<GoodDetailInfo> getGoodTempletDetail(String id, String base);


    /**
     * Mission detail is looked up by id.
     */
    Observable<MissionDetail> getDetail(String id);

    /**
     * Report for a single day string.
     */
    Observable<BaseEntity<ReportInfoBean>> getTodayReportInfo(String day);

    /**
     * All values, including first and freeNum, are passed as strings.
     */
    Observable<BaseEntity> requestAddFreightTemplate(String name, String type, String isDefault, String first, String continueValue, String freeNum);

    /**
     * gid, amount and price are all passed as strings.
     */
    Observable<Success> addGoodsByStock(String gid, String amount, String price);

    /**
     * status is an int, while the other filters and the paging values are strings.
     */
    Observable<List<ServiceProduct>> getInventoryProductList(int status, String gtId, String biId, String base, String cancel, String pageSize, String pageNum);

    /**
     * The amount and limit values are passed as strings.
     */
    Observable<Success> requestChangeInventory(String gid, String amount, String limit);

    /**
     * The coordinates are strings in the order lng then lat, after address.
     */
    Observable<BaseEntity<Success>> setupShopInfo(String id, String name, String zoneCode, String address, String lng, String lat,
                                              String contact, String tel, String startTime, String endTime, String passportNo, String passportPhoto,
                                              String limit, String sendTime, String photo1);

    /**
     * The jpush, wechat and tel flags are strings.
     */
    Observable<Success> setEmployNotificationState(String jpush, String wechat, String tel);

    @FormUrlEncoded
    @POST("index.php?r=service/get-bank-info")
    Observable<MoneyAccount> getBankInfo();

    /**我的创客*/
    Observable<BaseEntity<List<BrandService>>> getBrandServiceList(String city);

    /**
     * pId, sdate and edate are passed as strings.
     */
    Observable<BaseEntity<PromotionChartInfo>> promotionCharts(String pId, String sdate,String edate);

    /**
     * Takes lat before lng.
     */
    Observable<List<FlipAd>> getFlipAd(String lat, String lng);

    /**
     * pId and tid are ints, and lng comes before lat here, the reverse of getFlipAd.
     */
    Observable<Adver> getAdverList(int pId, int tid,String lng, String lat);

    /**
     * 领取奖励
     */
    Observable<BaseEntity> receiveAward(String awardId);

    /**
     * Cancelling takes only the order id.
     */
    Observable<Success> cancelOrder(String oid);

    /**
     * Daily in/out totals for baId between sdate and edate.
     */
    Observable<BaseListEntity<MoneyDetail>> getAccountInoutList(String baId, String sdate, String edate);
    /**
     * The int pageNum sits between baId and sdate in the parameter order.
     */
    Observable<List<MoneyDetailAdvance>> getAdvanceMoneyDetail(String baId, int pageNum,    String sdate, String edate);

    /**
     * subject and body are passed as plain strings together with the notice.
     */
    Observable<Success> addShopNotice(String id, String type, String clazz,  String subject, String body);

    /**
     * Deleting takes only the notice id.
     */
    Observable<Success> deleteShopNotice(String id);

    /**
     * The int type selects the message list.
     */
    Observable<List<Msg>> getMsgList(int type);

    /**
     * Takes no arguments.
     */
    Observable<Status> getServicerStatus();

    /**
     * The account id comes first, ahead of idcard and password.
     */
    Observable<BaseEntity<Success>> unbindAccount( String id,  String idcard, String password);

    /**
     * Photos are a List<String> here, and contact and tel come after the coordinates.
     */
    Observable<BaseEntity<Success>> modifyShopInfo(String name, String zoneCode, String address, String lng,
                                   String lat, String contact, String tel, String startTime,
                                   String endTime, String passportNo, String passportPhoto, String limit, String sendTime, List<String> photos);

    /**
     * Declared as a form post with no fields.
     */
    @FormUrlEncoded
    @POST("index.php?r=provider/get-provide-list")
    Observable<List<ProviderRelation>> getProviderRelation();

    /**
     * action is an int sent as the "action" form field. This matches the int codes above, such as
     * DELETE = 4 and READED = 1.
     */
    @FormUrlEncoded
    @POST("index.php?r=message/deal-message")
    Observable<BaseEntity<Success>> deleteMsg( @Field("ak") String ak, @Field("sn") String sn, @Field("id") String id, @Field("action") int action, @Field("type") String type);

    /**
     * Account details are plain strings, passed in the order account, name, idcard, photo1,
     * photo2.
     */
    Observable<BaseEntity> changeWithDrawAccount(String id,
                                                 String account,
                                                 String name,
                                                 String idcard,
                                                 String photo1,
                                                 String photo2);

    /**
     * Shares the "order/order-balance" route with completeBarrelOrder. The lat and lng are
     * doubles.
     */
    @FormUrlEncoded
    @POST("index.php?r=order/order-balance")
    Observable<BaseEntity<Success>> completeOrder( String ak, String sn,int oid,double lat,double lng);

    /**
     * Same route as completeOrder, with rows, pkId and pkAmount added.
     */
    @FormUrlEncoded
    @POST("index.php?r=order/order-balance")
    Observable<BaseEntity<Success>> completeBarrelOrder( String ak, String sn,
                                                        int oid,double lat,
           double lng,String rows,String pkId, String pkAmount);

    /**
     * oid and type are ints, while nfid and neid are strings.
     */
    @FormUrlEncoded
    @POST("index.php?r=order/order-trans")
    Observable<BaseEntity> transOrder( @Field("id") int oid,@Field("nfid") String nfid,@Field("neid") String neid,@Field("reason") String reason,@Field("type") int type);

    /**
     * The order id is sent under the form field name "id".
     */
    @FormUrlEncoded
    @POST("index.php?r=order/get-order-info")
    Observable<BaseEntity<OrderDetail>> getOrderDetail( @Field("ak") String ak,@Field("sn") String sn, @Field("id") int orderId);

    @FormUrlEncoded
    @POST("index.php?r=provider/get-provide-info")
    Observable<BaseEntity<ProviderInfo>>getProviderInfo( @Field("ak") String ak, @Field("sn") String sn, @Field("pid") int pid);

    /**
     * Declared as a form post with no fields.
     */
    @FormUrlEncoded
    @POST("index.php?r=message/get-message-list")
    Observable<List<MsgType>>getMsgType();

    /**
     * oldUsr and newUsr are sent together with ak and sn.
     */
    Observable<BaseEntity<Success>> changeNum(String ak, String sn, String oldUsr, String newUsr);

    /**
     * The payId is a string, and the result wraps an OrderIdInfo.
     */
    Observable<BaseEntity<OrderIdInfo>> createSuretyOrder(String payId);

    /**
     * type, page and pageSize are strings.
     */
    Observable<List<NoticeInfoBean>> getNoticeList(String type, String page, String pageSize);

    /**
     * The int wtId selects the product type list.
     */
    Observable<List<ServiceProductType>> getProductType(int wtId);

    /**
     * pageNum and pageSize are strings.
     */
    Observable<List<ServiceProduct>> getPromotionGoodsList(String gift, String base, String pageNum, String pageSize, String groupBrand);

    /**
     * Looks up the return money by oid.
     */
    Observable<ReturnMoney> getReturnMoney(String oid);

    /**
     * The order id is an int, passed together with a reason.
     */
    Observable<SuccessI> recallOrder(int oid, String reason);

    /**
     * type, sort, day, city and orderCount are all strings.
     */
    Observable<RankList> taskFinishList(String type, String sort, String day, String city, String orderCount);


}
