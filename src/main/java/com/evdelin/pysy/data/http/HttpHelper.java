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
     * @param phone   手机号字符串
     * @param isReg 1:注册验证码, 2:忘记密码验证码, 3:微信绑定验证码
     * @return
     */
    Observable<BaseEntity> getCode(String phone, int isReg, int way);

    /**
     * 验证码验证接口
     *
     * @param phone
     * @param code
     * @return
     */
    Observable<BaseEntity> verifyCode(String phone, String code);

    /**
     * 注册接口
     * @param type 1,推广码注册,2,服务商注册,3,商户注册,4,配送员推荐,5,商户推荐
     * @param phone
     * @param address
     * @return
     */
    Observable<BaseEntity<RegInfo>> reg(String phone, String password,String code, int type,String name,String address);
    /**
     * 修改密码
     *
     * @param type        1登录密码  2商户密码
     * @param phone       手机号字符串
     * @param newPassword 新密码字符串
     * @return
     */
    Observable<BaseEntity<Success>> changePwd(String phone, int type,String newPassword, String code, String phoneNumber);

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
    Observable<BaseEntity<Success>> modifyService(String ak, String sn, String serviceId, String serviceName,
                                                  String classification, String serviceTerritory, String serviceAddress,
                                                  String businessPhone, String businessManager, String latitude,
                                                  String longitude, String licenseNumber, String startDate,
                                                  String endDate, String passportId, String imgIds);

    /**
     * 根据营业执照号调用验证营业执照号是否有效
     *
     * @param licenseNumber 营业执照号
     * @return
     */
    Observable<BusinessLicenseInfo> checkBusinessLicense(String licenseNumber);

    /**
     * 根据身份证号/姓名调用验证身份证号是否有效
     *
     * @param idCard 身份证号
     * @param name   姓名
     * @return
     */
    Observable<IdCardInfo> checkIdCard(String idCard, String name);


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
    Observable<IsReg> checkReg(final String mobile, final int type);


    /*发起登录请求*/
    Observable<LoginInfo> login(String mobile, String password, int type, int source,String randomCode);

    /*获取版本问题*/
    Observable<Version> getVersion();

    /*订单接口*/
    Observable<List<Order>> getOrderList(int status, String ak, int type, int salesman
            , String sn, String name, int ordersn, int orderby, int manager, String starttime
            , String stoptime, String oid);

    /*订单采购*/
    Observable<GoodsMoney> getOrderPaymentList(String ak, String oid);
    /*订单奖励*/
    Observable<Award> getOrderRewardList(String ak, String oid);

    /*站点*/
    Observable<BrandIndexBean> getBrandIndexList(String sn, String mobile, String type, String name, String nation
            , String classify, String sort, String status, String p, String limit);

    /*我的品牌*/
    Observable<List<BrandInfo>> getMyBrandList(String sn, String mobile, String type,
                                               String name, String nation, String classify, String sort,
                                               String status, String p, String limit);

    /*获取员工接口*/
    Observable<List<Employee>> getEmployeeList(String ak, String sn, String oid);

    /*获取品牌列表*/
    Observable<BrandAndType> getBrandAndType(int type);

    /*提交品牌*/
    Observable<BaseEntity> saveBrand(List<BrandInfo> brandList);

    /*入驻申请提交*/
    Observable<BaseEntity> addBrand(String category, String brand, String application, String entrant, String pic_id);

    /*入驻申请更新*/
    Observable<BaseEntity> updateBrand(String category, String brand, String application, String entrant, String pic_id, String id);

    /*删除品牌*/
    Observable<BaseEntity> delResumeBrand(String id);

    /*上传图片文件*/
    @Multipart
    @POST("index.php?r=file/upload-single-file")
    Observable<UpInfo> upImage(@Query("ak") String ak, @Query("sn") String sn, String picList);

    /**
     * Overload of the method above with the same route. Here the file goes out as a multipart
     * part, while ak and sn stay in the query string. Which overload runs is decided by the third
     * argument's type.
     */
    @Multipart
    @POST("index.php?r=file/upload-single-file")
    Observable<UpInfo> upImage(@Query("ak") String ak, @Query("sn") String sn, @Part MultipartBody.Part file);


    /*保存头像 */
    Observable<HeadInfo> saveHeadImg(String headImg);

    /**
     * 微信一键绑定
     *
     * @return
     */
    Observable<Success> bindCustomer(String mobile);

    /*获得消息列表*/

    Observable<BaseEntity> actionSiteMsg(String id, String action);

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
     * This overload takes an id and an action string, not a page number.
     */
    Observable<BaseListEntity<List<Client>>> getClientSiteMsgList(int id, String action);

    /**
     * The int type picks the kind of store change. The result comes back as SuccessI, not Success.
     */
    Observable<SuccessI> changeStore(String store, int type);

    Observable<Success> changeWithdrawCash(String value);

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
    Observable<Success> editGoodPrice(String id, float univalent);

    /**
     * 获取商品列表
     */
    Observable<List<ServiceProduct>> getGoodsList(int page, String oid, String sn, String name, String type, String classify);

    /**
     * 添加商品
     * @param name 商品名称
     * @param barcode 商品条形码
     * @param category 商品类别名称
     * @param supplier 品牌
     * @param price 售价
     * @param stock 库存
     * @param image 图片
     * @param detail 详情
     * @param status 状态
     * @param remark 备注
     */
    Observable<Success> addNewGood(String name, String barcode, String category, String supplier, String price, String original_price,
            String stock, String weight, String volume, String count, String barrel, String image,
            String detail, String status, String remark);

    /**上架/下架商品*/
    Observable<BaseEntity<Success>> putPullGoods(String id, int type);

    /**
     * 请求商品下拉列表列表
     */
    Observable<List<ProductInfoBean>> getGoodCategory(String id, String sn);

    /**
     * 编辑商品
     *
     * @param id              商品id
     * @param name            商品名称
     * @param barcode         商品条形码
     * @param categoryId      商品类别id
     * @param supplier        品牌
     * @param limit           限购数量
     * @param price           售价
     * @param stock           库存
     * @param img_id          商品图片ids
     * @param description     详情描述
     * @param attachSpec      商品规格
     * @param attachParameter 商品参数
     * @param category        商品类别
     * @param status          状态
     */
    Observable<Success> editGood(String oid, String sn, String id, String name, String barcode, String categoryId, String supplier
            , String limit, String price, String stock, String img_id, String description
            , String attachSpec, String attachParameter, String category, String status);

    /**获取开关状态*/
    Observable<OpenStatusInfo> openStatus(String s);
    /**
     * 服务商充值
     * @param ak
     * @param trade_no 商户订单号
     * @return 订单信息
     */
    Observable<JsonObject> payOnline(String ak, String trade_no);

    /**打开/关闭兼职*/
    Observable<BaseEntity> openOff(String off);

    /**图片管理*/
    Observable<PhotoInfoBean> getPhotoList(String ak, String sn, String product, String type, String thisPage,
                                                  String pageSize, String status, String sort);

    /**
     * Page, type and status are ints here, unlike most list calls in this interface, which take
     * strings.
     */
    Observable<BaseListEntity<List<ServiceProduct>>> getProductList(int page, int type, int status);

    /**
     * 申请取消代理合约
     * @param id 合约id
     * @param ak
     * @param sn
     * @param reason 取消原因
     * */
    Observable<BaseEntity> requestCancelAgreement(String id, String ak, String sn, String reason);

    /**
     * 同意/拒绝取消申请
     * @param id 合约Id
     * @param ak
     * @param sn
     * @param reason 拒绝原因
     */
    Observable<BaseEntity> agreeCancelAgreement(String id, String ak, String sn, String reason);



    /**
     * 获取代理合约详情
     * @param id 合约id
     * @return 包含合约的具体信息
     */
    Observable<BarrelListBean> getAgreementDetailInfo(String id);

    /**
     * 新建代理合约
     * @param ak
     * @param sn
     * @param id 包装id
     * @param mobile 用户名
     * @param remark 备注
     * @return
     */
    Observable<BarrelQrBean> createBarrelAgreement(String ak, String sn, String id, String mobile, String remark);
    /**
     * 获取代理列表
     * @return 桶列表信息
     */
    Observable<BarrelListBeans> getBarrelList(String ak, String sn);

    /**
     * 获取图片类型列表
     * @param ak
     */
    Observable<List<PhotoTypeInfo>> getPhotosTypes(String ak);

    /**更换门店*/
    Observable<SuccessI> changeManyStore(String ak, String store);

    /**
     * 获取提现列表
    * */
    Observable<List<MoneyWithDraw>> getWithDrawList(String ak, String sn, String thisPage, int type);

    /**
     * Editing returns a SuccessId, which carries an id back to the caller.
     */
    Observable<SuccessId> editEmployee(String ak, String sn, String id, String name, String tel, String id_number, String address, String nick_name, String description, String status, String ip);

    /**
     * The oid picks whose store list is loaded, next to the usual ak and sn.
     */
    Observable<List<ServiceProduct>> getStoreList(String ak, String sn, String oid);

    /**
     * Fields beyond id, type, ak and sn travel in the params map. A map key that repeats one of
     * those names is just another entry in the map.
     */
    Observable<BaseEntity<SuccessOid>> saveNewOrder(int id, int type, String ak, String sn, Map<String, String> params);

    /**
     * Takes the order id as a string, while the list call below pages by int.
     */
    Observable<IngoodsOrder> getServiceOrderInfo(String id);

    /**
     * Paged by a single int page number, with no size argument.
     */
    Observable<List<IngoodsOrder>> getIngoodsOrderList(int page);

    /**
     * Both page and size are given, so the caller controls how many items come back per page.
     */
    Observable<List<Complain>> getComplainList(int page, int size);

    /**
     * The complaint id is a string, and the detail is wrapped in BaseEntity.
     */
    Observable<BaseEntity<ComplainDetail>> getComplainDetail(String id);


    /**
     * Declared as a form post to "index.php?" with no route in the query. All six values are plain
     * strings, including amount and handlingFee.
     */
    @FormUrlEncoded
    @POST("index.php?")
    Observable<BaseEntity> withdrawAccount(
            String ak,
            String sn,
            String accountId,
            String amount,
            String notes,
            String handlingFee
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
    Observable<ClientDetail> getClientInfo(String id);

    /**
     * Paging values p and limit are strings, so the caller formats the numbers, e.g. "1" and "20".
     */
    Observable<PromotionInfoBean> getPromotionList(String ak, String sn, String type, String classify, String status, String p, String limit, String sort);

    /**
     * Looks up one promotion by id, using ak for the account.
     */
    Observable<PromotionDetailInfo> getPromotionDetail(String ak, String id);

    /**
     * Deleting takes only the promotion id, and the result is an untyped BaseEntity.
     */
    Observable<BaseEntity> deletePromotion(String id);

    /**
     * Takes the employee id as a string.
     */
    Observable<EmployeeDetail> getEmployeeDetail(String id);

    /**
     * The id passed here selects which withdrawal apply to save.
     */
    Observable<Success> saveWithdrawApply(String ak, String sn, String id);

    /**获取商品详情*/
    Observable<GoodDetail> getGoodDetail(String ak, String id, String oid);

    /**审核商品*/
    Observable<Success> reviewGoods(String id, int oid);

    /**
     * The id is an int here, while the neighbouring calls take string ids.
     */
    Observable<BaseListEntity<List<LibraryGoodsInfoBean>>> getProductFromStore(String ak, String sn, int id);

    /**
     * The oid is an int in this call, but a string in editGood and getGoodDetail.
     */
    Observable<BaseListEntity<List<ServiceProduct>>> getProductByStore(String ak, String sn, int oid);

    /**
     * The id is a string, together with ak.
     */
    Observable<FreightInfoBean> getFreightTemplateList(String ak, String id);

    /**
     * All scalar fields are strings. The List<ValueInfo> carries the per-value data alongside the
     * flat values string.
     */
    Observable<BaseEntity> addOrEditGood(String oid, String id, String barcode, String name, String logo, String category
            , String limit, String amount, String stock, String count, String rank, String description
            , String custom, String extra, String status, String frid, String values, String imgId,
                                         String attachSpec, String attachParameter, String abandon, List<ValueInfo> valueInfos);

    /**
     * The goods are passed as a list of string ids.
     */
    Observable<BaseEntity> addPromotionOne(String name, String planStartTime, String planOverTime, String type, String rule,
                                           String amount, String rank, String isPlatform, String custom, String codes,
                                           String extra, String status, String preRuleState, String npRule, List<String> goodsList);

    /**
     * The goods are passed as whole ServiceProduct objects, and index is an extra int position.
     * This makes it differ from addPromotionOne, even though the leading fields are the same.
     */
    Observable<BaseEntity> addPromotionTwo(String name, String planStartTime, String planOverTime, String type, String rule,
                                           String amount, String rank, String isPlatform, String custom, String codes,
                                           String extra, String status, String defaultGoods, String gift, String giftNum,
                                           String giftLimit, List<ServiceProduct> goodsList, int index);

        /**
         * 促销图片添加
         * @param id 促销id
         * @param imgId 图片id
         * @return
         */
    Observable<BaseEntity> savePromotionPhoto(String id, String imgId);


    /**
     * Takes no arguments and returns the full mission list.
     */
    Observable<List<Mission>> getMissionList();

    /**
     * A task is claimed by a code string, not by a numeric id.
     */
    Observable<BaseEntity> receiveTask(String code);

    /**
     * The freight template is chosen by frid.
     */
    Observable<GoodDetailInfo> getGoodTempletDetail(String ak, String frid);


    /**
     * Mission detail is looked up by voucher code.
     */
    Observable<MissionDetail> getDetail(String voucherCode);

    /**
     * Only ak is sent; no sn is passed.
     */
    Observable<BaseEntity<ReportInfoBean>> getTodayReportInfo(String ak);

    /**
     * All values, including count and value, are passed as strings.
     */
    Observable<BaseEntity> requestAddFreightTemplate(String ak, String sn, String name, String expressage, String count, String value);

    /**
     * goodsList is one string, not a list, so the caller serialises the goods before calling.
     */
    Observable<Success> addGoodsByStock(String oid, String outboundTime, String goodsList);

    /**
     * p is an int page, while the filters isshipping and isfeatured are strings.
     */
    Observable<List<ServiceProduct>> getInventoryProductList(int p, String oid, String tel, String category, String name, String isshipping, String isfeatured);

    /**
     * The type and num values are passed as strings.
     */
    Observable<Success> requestChangeInventory(String id, String type, String num);

    /**
     * The coordinates are strings in the order lng then lat, after img_id.
     */
    Observable<BaseEntity<Success>> setupShopInfo(String ak, String sn, String mobile, String id, String service_id, String store_id,
                                              String province, String town, String street, String category, String phone, String address,
                                              String img_id, String lng, String lat);

    /**
     * The type and status are strings, sent together with oid.
     */
    Observable<Success> setEmployNotificationState(String oid, String type, String status);

    @FormUrlEncoded
    @POST("index.php?r=service/get-bank-info")
    Observable<MoneyAccount> getBankInfo();

    /**我的创客*/
    Observable<BaseEntity<List<BrandService>>> getBrandServiceList(String ak);

    /**
     * homeCount is passed as a string.
     */
    Observable<BaseEntity<PromotionChartInfo>> promotionCharts(String oid, String sn,String homeCount);

    /**
     * Takes both ak and sn.
     */
    Observable<List<FlipAd>> getFlipAd(String ak, String sn);

    /**
     * page and position are ints, and sn comes before ak here, the reverse of most calls in this
     * interface.
     */
    Observable<Adver> getAdverList(int page, int position,String sn, String ak);

    /**
     * 领取奖励
     */
    Observable<BaseEntity> receiveAward(String id);

    /**
     * Cancelling takes only the order id.
     */
    Observable<Success> cancelOrder(String id);

    /**
     * The type string filters the income and outgoing list.
     */
    Observable<BaseListEntity<MoneyDetail>> getAccountInoutList(String ak, String sn, String type);
    /**
     * The int type sits between id and ak in the parameter order.
     */
    Observable<List<MoneyDetailAdvance>> getAdvanceMoneyDetail(String id, int type,    String ak, String remark);

    /**
     * ip and company are passed as plain strings together with the notice.
     */
    Observable<Success> addShopNotice(String description, String content, String status,  String ip, String company);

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
     * The account comes first, ahead of ak and sn.
     */
    Observable<BaseEntity<Success>> unbindAccount( String account,  String ak, String sn);

    /**
     * Image ids are a List<String> here, and tel and name come after the coordinates.
     */
    Observable<BaseEntity<Success>> modifyShopInfo(String mobile, String id, String service_id, String store_id,
                                   String province, String town, String street, String category,
                                   String address, String lng, String lat, String tel, String name, List<String> ids);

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
     * Bank details are plain strings, passed in the order bank, account, realName, bankAddress.
     */
    Observable<BaseEntity> changeWithDrawAccount(String ak,
                                                 String sn,
                                                 String bank,
                                                 String account,
                                                 String realName,
                                                 String bankAddress);

    /**
     * Shares the "order/order-balance" route with completeBarrelOrder. The money and weight are
     * doubles.
     */
    @FormUrlEncoded
    @POST("index.php?r=order/order-balance")
    Observable<BaseEntity<Success>> completeOrder( String ak, String sn,int orderId,double money,double weight);

    /**
     * Same route as completeOrder, with the barrel code, code and reason added.
     */
    @FormUrlEncoded
    @POST("index.php?r=order/order-balance")
    Observable<BaseEntity<Success>> completeBarrelOrder( String ak, String sn,
                                                        int orderId,double money,
           double weight,String barrelCode,String code, String reason);

    /**
     * id and type are ints, while nfid and neid are strings.
     */
    @FormUrlEncoded
    @POST("index.php?r=order/order-trans")
    Observable<BaseEntity> transOrder( @Field("id") int id,@Field("nfid") String nfid,@Field("neid") String neid,@Field("reason") String reason,@Field("type") int type);

    /**
     * The Java parameter oid is sent under the form field name "id".
     */
    @FormUrlEncoded
    @POST("index.php?r=order/get-order-info")
    Observable<BaseEntity<OrderDetail>> getOrderDetail( @Field("ak") String ak,@Field("sn") String sn, @Field("id") int oid);

    /**
     * The Java parameter id is sent under the form field name "pid".
     */
    @FormUrlEncoded
    @POST("index.php?r=provider/get-provide-info")
    Observable<BaseEntity<ProviderInfo>>getProviderInfo( @Field("ak") String ak, @Field("sn") String sn, @Field("pid") int id);

    /**
     * Declared as a form post with no fields.
     */
    @FormUrlEncoded
    @POST("index.php?r=message/get-message-list")
    Observable<List<MsgType>>getMsgType();

    /**
     * phone and code are sent together with ak and sn.
     */
    Observable<BaseEntity<Success>> changeNum(String ak, String sn, String phone, String code);

    /**
     * The amount is a string, and the result wraps an OrderIdInfo.
     */
    Observable<BaseEntity<OrderIdInfo>> createSuretyOrder(String amount);

    /**
     * page is a string.
     */
    Observable<List<NoticeInfoBean>> getNoticeList(String ak, String sn, String page);

    /**
     * The int type selects the product type list.
     */
    Observable<List<ServiceProductType>> getProductType(int type);

    /**
     * page and limit are strings.
     */
    Observable<List<ServiceProduct>> getPromotionGoodsList(String ak, String sn, String id, String page, String limit);

    /**
     * Looks up the return money by id.
     */
    Observable<ReturnMoney> getReturnMoney(String id);

    /**
     * The order id is an int, passed together with a reason.
     */
    Observable<SuccessI> recallOrder(int id, String reason);

    /**
     * type, page and limit are all strings.
     */
    Observable<RankList> taskFinishList(String ak, String sn, String type, String page, String limit);


}
