package com.evdelin.pysy.data;

import com.evdelin.pysy.data.bean.Account;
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
import com.evdelin.pysy.data.bean.ServiceEditInfo;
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
import com.evdelin.pysy.data.db.AppDbHelper;
import com.evdelin.pysy.data.db.DbHelper;
import com.evdelin.pysy.data.http.AppHttpHelper;
import com.evdelin.pysy.data.http.HttpHelper;
import com.evdelin.pysy.data.pref.AppPreferencesHelper;
import com.evdelin.pysy.data.pref.PreferencesHelper;
import com.evdelin.pysy.utils.aes.Aes;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Single facade over three helpers: every HttpHelper call goes to mHttpHelper, every
 * PreferencesHelper call to mPreferencesHelper, and every DbHelper call to mDbHelper. Callers
 * depend on this one type instead of on the three stores, so a method added to any of the three
 * interfaces has to be added here as well, or this class stops compiling.
 */
public class DataManager implements HttpHelper,PreferencesHelper, DbHelper {

    /**
     * The fields name the concrete App* classes rather than the interfaces, so the constructor
     * only takes those implementations. The class holds no state of its own and only forwards, so
     * any caching, threading or error handling comes from the helpers.
     */
    private AppHttpHelper mHttpHelper;
    private AppPreferencesHelper mPreferencesHelper;
    private AppDbHelper mDbHelper;

    /**
     * The three helpers are stored as given, without null checks. A null argument fails later, on
     * the first call routed to that helper, and not here.
     */
    public DataManager(AppHttpHelper httpHelper, AppPreferencesHelper preferencesHelper, AppDbHelper mDbHelper) {
        this.mHttpHelper = httpHelper;
        this.mPreferencesHelper = preferencesHelper;
        this.mDbHelper = mDbHelper;
    }

    /**
     * This and the other HttpHelper overrides pass their arguments through in the same order and
     * return the helper's Observable unchanged. Nothing is encrypted, checked or mapped on the
     * way, so the network layer sees exactly what the caller passed.
     */
    @Override
    public Observable<LoginInfo> login(String account, String psd, int type, int versionCode, String OSVersion) {
        return mHttpHelper.login(account,psd,type,versionCode,OSVersion);
    }

    /**
     * The retrofit annotations on these parameters have no effect in this class, since this is not
     * the interface retrofit reads. They only record which form field each value is sent as. Here
     * the int type is sent under the field named "token", so renaming the parameter does not
     * change the request.
     */
    @Override
    public Observable<IsReg> checkReg(@Field("userName") String username, @Field("token") int type) {
        return mHttpHelper.checkReg(username, type);
    }

    @Override
    public Observable<BaseEntity> getCode(@Field("tel") String tel, @Field("smsType") int smsType, @Field("action") int action) {
        return mHttpHelper.getCode(tel, smsType, action);
    }

    @Override
    public Observable<BaseEntity> verifyCode(@Field("username") String username, @Field("captcha") String verifyCode) {
        return mHttpHelper.verifyCode(username, verifyCode);
    }

    /**
     * The "token" field again carries the int type, as in checkReg. captcha and verifyCode are
     * separate parameters and go out as separate fields.
     */
    @Override
    public Observable<BaseEntity<RegInfo>> reg(@Field("userName") String username, @Field("password") String password, @Field("captcha") String captcha, @Field("token") int type, @Field("openid") String openId, @Field("code") String verifyCode) {
        return mHttpHelper.reg(username, password, captcha, type, openId, verifyCode);
    }

    @Override
    public Observable<BaseEntity<Success>> changePwd(String ak, int token, String userName, String oldPwd, String newPwd) {
        return mHttpHelper.changePwd(ak, token, userName, oldPwd, newPwd);
    }

    /**
     * Parameter names differ from the wire names ("ak", "sn", "old_usr", "new_usr"). Only the
     * position of each argument decides which field it fills.
     */
    @Override
    public Observable<BaseEntity<Success>> changeNum(@Field("ak") String accessKey, @Field("sn") String serialNumber, @Field("old_usr") String oldUsr, @Field("new_usr") String newUsr) {
        return mHttpHelper.changeNum(accessKey, serialNumber, oldUsr, newUsr);
    }

    /**
     * Twelve positional parameters of mixed types, passed straight through. Reordering the
     * parameters in the interface without updating every caller would quietly send values under
     * the wrong keys wherever two neighbours share a type.
     */
    @Override
    public Observable<List<Order>> getOrderList(int paging, String ak, int pageSize, int state, String sn, String endTime, int paymentMode, int payStatus, int clientType, String currentPage, String region, String searchContent) {
        return mHttpHelper.getOrderList(paging, ak, pageSize, state, sn, endTime, paymentMode, payStatus, clientType, currentPage, region, searchContent);
    }

    @Override
    public Observable<BaseEntity<OrderDetail>> getOrderDetail(String accessKey, String serialNumber, int orderId) {
        return mHttpHelper.getOrderDetail(accessKey, serialNumber, orderId);
    }

    @Override
    public Observable<BaseEntity<Success>> acceptOrder(@Field("ak") String ak, @Field("sn") String sn, @Field("oid") int oid, @Field("status") int status) {
        return mHttpHelper.acceptOrder(ak, sn, oid, status);
    }

    @Override
    public Observable<BaseEntity<Success>> completeOrder(String ak, String sn, int oid, double longitude, double latitude) {
        return mHttpHelper.completeOrder(ak, sn, oid, longitude, latitude);
    }

    @Override
    public Observable<BaseEntity<Success>> completeBarrelOrder(String ak, String sn, int oid, double longitude, double latitude, String extra, String extra2, String extra3) {
        return mHttpHelper.completeBarrelOrder(ak, sn, oid, longitude, latitude, extra, extra2, extra3);
    }

    @Override
    public Observable<BaseEntity> transOrder(int oid, String ak, String sn, String pid, int token) {
        return mHttpHelper.transOrder(oid, ak, sn, pid, token);
    }

    @Override
    public Observable<BaseEntity<ServiceDetail>> getServiceDetail() {
        return mHttpHelper.getServiceDetail();
    }

    @Override
    public Observable<List<AdDialogInfo>> getAdDialog() {
        return mHttpHelper.getAdDialog();
    }

    @Override
    public Observable<List<ProviderRelation>> getProviderRelation() {
        return mHttpHelper.getProviderRelation();
    }

    @Override
    public Observable<BaseEntity<ProviderInfo>> getProviderInfo(@Field("ak") String ak, @Field("sn") String sn, @Field("pid") int pid) {
        return mHttpHelper.getProviderInfo(ak, sn, pid);
    }

    @Override
    public Observable<BaseEntity> openOff(String ak) {
        return mHttpHelper.openOff(ak);
    }

    @Override
    public Observable<OpenStatusInfo> openStatus(String ak) {
        return mHttpHelper.openStatus(ak);
    }

    /**
     * Two upImage overloads exist. This one sends the image as a multipart part, and the next one
     * takes the image as a String. Java picks between them by the static type of the third
     * argument, so a null literal there is ambiguous unless it is cast.
     */
    @Override
    public Observable<UpInfo> upImage(@Field("ak") String ak, @Field("sn") String sn, @Part MultipartBody.Part image) {
        return mHttpHelper.upImage(ak, sn, image);
    }

    /**
     * Overload that takes the image as a String. Its annotations mark ak and sn as query
     * parameters, not form fields.
     */
    @Override
    public Observable<UpInfo> upImage(@Query("ak") String ak, @Query("sn") String sn, String image) {
        return mHttpHelper.upImage(ak, sn, image);
    }

    @Override
    public Observable<RateInfo> getRate(@Field("ak") String ak, @Field("sn") String sn) {
        return mHttpHelper.getRate(ak, sn);
    }

    @Override
    public Observable<MoneyAccount> getBankInfo() {
        return mHttpHelper.getBankInfo();
    }

    @Override
    public Observable<BaseEntity> withdrawAccount(String ak, String sn, String card_num, String card_name, String bank_name, String amount) {
        return mHttpHelper.withdrawAccount(ak, sn, card_num, card_name, bank_name, amount);
    }

    @Override
    public Observable<List<MsgType>> getMsgType() {
        return mHttpHelper.getMsgType();
    }

    @Override
    public Observable<List<Msg>> getMsgList(int mtid) {
        return mHttpHelper.getMsgList(mtid);
    }

    /**
     * Only ak, sn and id are annotated. mtid and extra are passed along with no field name
     * recorded here.
     */
    @Override
    public Observable<BaseEntity<Success>> deleteMsg(@Field("ak") String ak, @Field("sn") String sn, @Field("id") String id, int mtid, String extra) {
        return mHttpHelper.deleteMsg(ak, sn, id, mtid, extra);
    }

    @Override
    public Observable<List<Employee>> getEmployeeList(String ak, String sn, String searchContent) {
        return mHttpHelper.getEmployeeList(ak, sn, searchContent);
    }

    @Override
    public Observable<Adver> getAdverList(int type, int showPos,String ak, String sn) {
        return mHttpHelper.getAdverList(type, showPos,ak, sn);
    }

    @Override
    public Observable<BaseListEntity<MoneyDetail>> getAccountInoutList(String accesKey, String sn, String accountType) {
        return mHttpHelper.getAccountInoutList(accesKey, sn, accountType);
    }

    @Override
    public Observable<List<Complain>> getComplainList(int page, int status) {
        return mHttpHelper.getComplainList(page, status);
    }

    @Override
    public Observable<Success> saveWithdrawApply(String ak, String sn, String account) {
        return mHttpHelper.saveWithdrawApply(ak, sn, account);
    }

    /**
     * This overload takes an access key. The getClientSiteMsgList(int) overload further down
     * returns a different type, SiteMessage, so the two must not be swapped for each other.
     */
    @Override
    public Observable<BaseListEntity<List<Client>>> getClientSiteMsgList(int page, String accesskey) {
        return mHttpHelper.getClientSiteMsgList(page, accesskey);
    }

    @Override
    public Observable<ClientDetail> getClientInfo(String confusion_uid) {
        return mHttpHelper.getClientInfo(confusion_uid);
    }

    @Override
    public Observable<List<IngoodsOrder>> getIngoodsOrderList(int page) {
        return mHttpHelper.getIngoodsOrderList(page);
    }

    @Override
    public Observable<List<ServiceProduct>> getGoodsList(int page, String id, String accesskey, String sn, String searchContent, String status) {
        return mHttpHelper.getGoodsList(page, id, accesskey, sn, searchContent, status);
    }

    @Override
    public Observable<List<ServiceProduct>> getPromotionGoodsList(String page, String id, String searchContent, String accesskey, String sn) {
        return mHttpHelper.getPromotionGoodsList(page, id, searchContent, accesskey, sn);
    }

    @Override
    public Observable<Success> changeWithdrawCash(String ak) {
        return mHttpHelper.changeWithdrawCash(ak);
    }

    @Override
    public Observable<List<ServiceProduct>> getInventoryProductList(int page, String accesskey, String sn, String searchContent, String status, String id, String ubdateTime) {
        return mHttpHelper.getInventoryProductList(page, accesskey, sn, searchContent, status, id, ubdateTime);
    }

    @Override
    public Observable<Success> requestChangeInventory(String accesskey, String sn, String checkVal) {
        return mHttpHelper.requestChangeInventory(accesskey, sn, checkVal);
    }

    @Override
    public Observable<FreightInfoBean> getFreightTemplateList(String ak, String sn) {
        return mHttpHelper.getFreightTemplateList(ak, sn);
    }

    @Override
    public Observable<BaseEntity> requestAddFreightTemplate(String ak, String sn, String transportName, String carrier, String template, String addartmentType) {
        return mHttpHelper.requestAddFreightTemplate(ak, sn, transportName, carrier, template, addartmentType);
    }

    @Override
    public Observable<PromotionInfoBean> getPromotionList(String ak, String sn, String page, String limit, String searchContent, String status, String startTime, String endTime) {
        return mHttpHelper.getPromotionList(ak, sn, page, limit, searchContent, status, startTime, endTime);
    }

    @Override
    public Observable<PromotionDetailInfo> getPromotionDetail(String ak, String id) {
        return mHttpHelper.getPromotionDetail(ak, id);
    }

    /**
     * Many of these positional String arguments sit side by side with no type to tell them apart.
     * A swap between any two of them compiles and only shows up in the request.
     */
    @Override
    public Observable<BaseEntity> addPromotionOne(String accesskey, String sn, String startTime, String endTime, String imgUrl, String title, String discont_type, String rd1, String rd2, String text, String radio_give, String rd3, String quantity, String discount, List<String> strList) {
        return mHttpHelper.addPromotionOne(accesskey, sn, startTime, endTime, imgUrl, title, discont_type, rd1, rd2, text, radio_give, rd3, quantity, discount, strList);
    }

    /**
     * Same as addPromotionOne, plus radio_masterjs, singleprice, a goods list and an int status,
     * in that order.
     */
    @Override
    public Observable<BaseEntity> addPromotionTwo(String accesskey, String sn, String startTime, String endTime, String imgUrl, String title, String discont_type, String rd1, String rd2, String text, String radio_give, String rd3, String quantity, String discount, String radio_masterjs, String singleprice, List<ServiceProduct> goodsList, int status) {
        return mHttpHelper.addPromotionTwo(accesskey, sn, startTime, endTime, imgUrl, title, discont_type, rd1, rd2, text, radio_give, rd3, quantity, discount, radio_masterjs, singleprice, goodsList, status);
    }

    @Override
    public Observable<BaseEntity> OnOfflinePromotion(String accesskey, String status) {
        return mHttpHelper.OnOfflinePromotion(accesskey, status);
    }

    @Override
    public Observable<BaseEntity> deletePromotion(String activity_id) {
        return mHttpHelper.deletePromotion(activity_id);
    }

    @Override
    public Observable<BaseEntity> savePromotionPhoto(String accesskey, String sn) {
        return mHttpHelper.savePromotionPhoto(accesskey, sn);
    }

    @Override
    public Observable<List<PhotoTypeInfo>> getPhotosTypes(String accesskey) {
        return mHttpHelper.getPhotosTypes(accesskey);
    }

    @Override
    public Observable<PhotoInfoBean> getPhotoList(String accesskey, String sn, String page, String limit, String type, String searchContent, String startTime, String endTime) {
        return mHttpHelper.getPhotoList(accesskey, sn, page, limit, type, searchContent, startTime, endTime);
    }

    @Override
    public Observable<SuccessId> editEmployee(String accesskey, String sn, String avatar, String name, String tel, String birthDay, String sign, String signContent, String position, String score, String id) {
        return mHttpHelper.editEmployee(accesskey, sn, avatar, name, tel, birthDay, sign, signContent, position, score, id);
    }

    @Override
    public Observable<HeadInfo> saveHeadImg(String photoPath) {
        return mHttpHelper.saveHeadImg(photoPath);
    }

    @Override
    public Observable<IdCardInfo> checkIdCard(String idcard_number, String name) {
        return mHttpHelper.checkIdCard(idcard_number, name);
    }

    @Override
    public Observable<BusinessLicenseInfo> checkBusinessLicense(String licence_number) {
        return mHttpHelper.checkBusinessLicense(licence_number);
    }

    @Override
    public Observable<EmployeeDetail> getEmployeeDetail(String erp_employeeId) {
        return mHttpHelper.getEmployeeDetail(erp_employeeId);
    }

    @Override
    public Observable<Success> setEmployNotificationState(String accesskey, String sn, String contactsValue) {
        return mHttpHelper.setEmployNotificationState(accesskey, sn, contactsValue);
    }

    @Override
    public Observable<BaseEntity<ComplainDetail>> getComplainDetail(String id_erp) {
        return mHttpHelper.getComplainDetail(id_erp);
    }

    @Override
    public Observable<BaseEntity<List<BrandService>>> getBrandServiceList(String provider_id) {
        return mHttpHelper.getBrandServiceList(provider_id);
    }

    @Override
    public Observable<List<ServiceProductType>> getProductType(int aid) {
        return mHttpHelper.getProductType(aid);
    }

    @Override
    public Observable<List<ProductInfoBean>> getGoodCategory(String storeId, String accessKey) {
        return mHttpHelper.getGoodCategory(storeId, accessKey);
    }

    @Override
    public Observable<BaseListEntity<List<ServiceProduct>>> getProductList(int page, int sid, int limit) {
        return mHttpHelper.getProductList(page, sid, limit);
    }

    @Override
    public Observable<BaseEntity<SuccessOid>> saveNewOrder(int customer_id, int customer_userid, String orderType, String accesskey, Map<String, String> baseInfoMap) {
        return mHttpHelper.saveNewOrder(customer_id, customer_userid, orderType, accesskey, baseInfoMap);
    }

    @Override
    public Observable<JsonObject> payOnline(String accesskey, String deposit_orderid) {
        return mHttpHelper.payOnline(accesskey, deposit_orderid);
    }

    @Override
    public Observable<BaseEntity<OrderIdInfo>> createSuretyOrder(String accesskey) {
        return mHttpHelper.createSuretyOrder(accesskey);
    }

    @Override
    public Observable<List<ServiceProduct>> getStoreList(String status, String id, String accesskey) {
        return mHttpHelper.getStoreList(status, id, accesskey);
    }

    @Override
    public Observable<BaseEntity<Success>> putPullGoods(String id, int pullGoods) {
        return mHttpHelper.putPullGoods(id, pullGoods);
    }

    @Override
    public Observable<BaseEntity<PromotionChartInfo>> promotionCharts(String log_erp, String searchContent, String field_erp) {
        return mHttpHelper.promotionCharts(log_erp, searchContent, field_erp);
    }

    @Override
    public Observable<BaseEntity<ReportInfoBean>> getTodayReportInfo(String accesskey) {
        return mHttpHelper.getTodayReportInfo(accesskey);
    }

    /**
     * Fifteen String parameters passed positionally. The order here has to match the helper's
     * signature exactly, because the compiler cannot catch two transposed Strings.
     */
    @Override
    public Observable<Success> addNewGood(String accesskey, String name, String limit, String discription, String title, String status, String field_erp, String singleprice, String openCollect, String discript, String collectNumber, String radio_antique, String form, String imgUrl, String log_erp) {
        return mHttpHelper.addNewGood(accesskey, name, limit, discription, title, status, field_erp, singleprice, openCollect, discript, collectNumber, radio_antique, form, imgUrl, log_erp);
    }

    @Override
    public Observable<BaseListEntity<List<ServiceProduct>>> getProductByStore(String accesskey, String id_erp, int page) {
        return mHttpHelper.getProductByStore(accesskey, id_erp, page);
    }

    @Override
    public Observable<BaseListEntity<List<LibraryGoodsInfoBean>>> getProductFromStore(String field, String sn, int page) {
        return mHttpHelper.getProductFromStore(field, sn, page);
    }

    @Override
    public Observable<Success> addGoodsByStock(String field, String sn, String goodIds) {
        return mHttpHelper.addGoodsByStock(field, sn, goodIds);
    }

    @Override
    public Observable<SuccessI> changeStore(String field, int type) {
        return mHttpHelper.changeStore(field, type);
    }

    @Override
    public Observable<List<MoneyWithDraw>> getWithDrawList(String accesskey, String sn, String searchContent, int page) {
        return mHttpHelper.getWithDrawList(accesskey, sn, searchContent, page);
    }

    @Override
    public Observable<BaseEntity> changeWithDrawAccount(String accesskey, String sn, String log_erp, String field, String bank_erp, String rd2) {
        return mHttpHelper.changeWithDrawAccount(accesskey, sn, log_erp, field, bank_erp, rd2);
    }

    @Override
    public Observable<BaseEntity<Success>> unbindAccount(String field, String sn, String bank_name) {
        return mHttpHelper.unbindAccount(field, sn, bank_name);
    }

    /**
     * Takes tabContent as a String, while modifyShopInfo below takes it as a List<String> and has
     * no shopType. The two calls are not interchangeable.
     */
    @Override
    public Observable<BaseEntity<Success>> setupShopInfo(String accesskey, String sn, String log, String bangz, String companyName, String shopAddress, String shopType, String data, String discription, String token, String switchValue, String name, String phone, String bank_name, String tabContent) {
        return mHttpHelper.setupShopInfo(accesskey, sn, log, bangz, companyName, shopAddress, shopType, data, discription, token, switchValue, name, phone, bank_name, tabContent);
    }

    /**
     * Each service flag is its own String parameter, in a fixed order. A new service type means
     * changing the interface, this class and every caller together.
     */
    @Override
    public Observable<BaseEntity<Success>> modifyService(String accesskey, String sn, String jsonVal, String travelService, String waimaiService, String cleaningService, String xiudingService, String anmoService, String repairService, String laundryService, String movingService, String nannyService, String petService, String deliveryService, String installService, String other) {
        return mHttpHelper.modifyService(accesskey, sn, jsonVal, travelService, waimaiService, cleaningService, xiudingService, anmoService, repairService, laundryService, movingService, nannyService, petService, deliveryService, installService, other);
    }

    @Override
    public Observable<BaseEntity<Success>> modifyShopInfo(String accesskey, String sn, String log, String bangz, String companyName, String shopAddress, String data, String discription, String token, String switchValue, String name, String phone, String bank_name, List<String> tabContent) {
        return mHttpHelper.modifyShopInfo(accesskey, sn, log, bangz, companyName, shopAddress, data, discription, token, switchValue, name, phone, bank_name, tabContent);
    }

    @Override
    public Observable<BrandAndType> getBrandAndType(int logIs) {
        return mHttpHelper.getBrandAndType(logIs);
    }

    @Override
    public Observable<Version> getVersion() {
        return mHttpHelper.getVersion();
    }

    @Override
    public Observable<SuccessI> changeManyStore(String sn, String field) {
        return mHttpHelper.changeManyStore(sn, field);
    }

    @Override
    public Observable<Status> getServicerStatus() {
        return mHttpHelper.getServicerStatus();
    }

    @Override
    public Observable<Success> reviewGoods(String field, int reviewGoods) {
        return mHttpHelper.reviewGoods(field, reviewGoods);
    }

    @Override
    public Observable<Success> editGood(String accesskey, String name, String sn, String singleprice, String pensonName, String status, String rd3, String select, String log_erp, String txrd_name, String pensonRelation, String tabContent, String propertyArr, String id_erp, String templateId, String otherRateId) {
        return mHttpHelper.editGood(accesskey, name, sn, singleprice, pensonName, status, rd3, select, log_erp, txrd_name, pensonRelation, tabContent, propertyArr, id_erp, templateId, otherRateId);
    }

    /**
     * The price is passed as a float, unlike the String prices elsewhere in this class. Float
     * cannot hold most decimal fractions exactly, so a value like 0.1 is sent as its nearest
     * float.
     */
    @Override
    public Observable<Success> editGoodPrice(String field, float rd3) {
        return mHttpHelper.editGoodPrice(field, rd3);
    }

    /**
     * Twenty-two positional arguments, ending with the option list. Keep this order in step with
     * the helper's signature.
     */
    @Override
    public Observable<BaseEntity> addOrEditGood(String accesskey, String name, String sn, String singleprice, String pensonName, String status, String rd3, String select, String log_erp, String txrd_name, String pensonRelation, String tabContent, String propertyArr, String id_erp, String templateId, String otherRateId, String commission, String z_pricep, String z_lowbunds, String goodsStock, String field, List<ValueInfo> mOptionStrList) {
        return mHttpHelper.addOrEditGood(accesskey, name, sn, singleprice, pensonName, status, rd3, select, log_erp, txrd_name, pensonRelation, tabContent, propertyArr, id_erp, templateId, otherRateId, commission, z_pricep, z_lowbunds, goodsStock, field, mOptionStrList);
    }

    @Override
    public Observable<BaseEntity> addBrand(String accesskey, String sn, String name, String log, String phone) {
        return mHttpHelper.addBrand(accesskey, sn, name, log, phone);
    }

    @Override
    public Observable<BaseEntity> updateBrand(String accesskey, String sn, String pp_erp, String name, String log, String phone) {
        return mHttpHelper.updateBrand(accesskey, sn, pp_erp, name, log, phone);
    }

    @Override
    public Observable<List<NoticeInfoBean>> getNoticeList(String sn, String accesskey, String field) {
        return mHttpHelper.getNoticeList(sn, accesskey, field);
    }

    @Override
    public Observable<Success> addShopNotice(String accesskey, String sn, String title, String discription, String status) {
        return mHttpHelper.addShopNotice(accesskey, sn, title, discription, status);
    }

    @Override
    public Observable<Success> deleteShopNotice(String field) {
        return mHttpHelper.deleteShopNotice(field);
    }

    @Override
    public Observable<Success> bindCustomer(String field) {
        return mHttpHelper.bindCustomer(field);
    }

    @Override
    public Observable<Success> cancelOrder(String field) {
        return mHttpHelper.cancelOrder(field);
    }

    @Override
    public Observable<SuccessI> recallOrder(int status, String field) {
        return mHttpHelper.recallOrder(status, field);
    }

    @Override
    public Observable<BindNumBean> getBindNumber() {
        return mHttpHelper.getBindNumber();
    }

    @Override
    public Observable<GoodDetail> getGoodDetail(String accesskey, String sn, String field) {
        return mHttpHelper.getGoodDetail(accesskey, sn, field);
    }

    @Override
    public Observable<GoodDetailInfo> getGoodTempletDetail(String accesskey, String field) {
        return mHttpHelper.getGoodTempletDetail(accesskey, field);
    }

    @Override
    public Observable<List<MoneyDetailAdvance>> getAdvanceMoneyDetail(String ak, int isOut, String status, String page) {
        return mHttpHelper.getAdvanceMoneyDetail(ak, isOut, status, page);
    }

    @Override
    public Observable<List<Mission>> getMissionList() {
        return mHttpHelper.getMissionList();
    }

    @Override
    public Observable<MissionDetail> getDetail(String field) {
        return mHttpHelper.getDetail(field);
    }

    @Override
    public Observable<BaseEntity> receiveTask(String field) {
        return mHttpHelper.receiveTask(field);
    }

    @Override
    public Observable<BaseEntity> receiveAward(String field) {
        return mHttpHelper.receiveAward(field);
    }

    @Override
    public Observable<RankList> taskFinishList(String accesskey, String sn, String type, String page, String module) {
        return mHttpHelper.taskFinishList(accesskey, sn, type, page, module);
    }

    @Override
    public Observable<List<FlipAd>> getFlipAd(String sn, String accesskey) {
        return mHttpHelper.getFlipAd(sn, accesskey);
    }

    /**
     * Overload without an access key, returning SiteMessage instead of a BaseListEntity of Client
     * lists.
     */
    @Override
    public Observable<SiteMessage> getClientSiteMsgList(int page) {
        return mHttpHelper.getClientSiteMsgList(page);
    }

    @Override
    public Observable<SiteMessage> getUnreadMsgList(int page) {
        return mHttpHelper.getUnreadMsgList(page);
    }

    @Override
    public Observable<BaseEntity> actionSiteMsg(String accesskey, String msg_id) {
        return mHttpHelper.actionSiteMsg(accesskey, msg_id);
    }

    @Override
    public Observable<GoodsMoney> getOrderPaymentList(String accesskey, String order_id) {
        return mHttpHelper.getOrderPaymentList(accesskey, order_id);
    }

    @Override
    public Observable<Award> getOrderRewardList(String accesskey, String order_id) {
        return mHttpHelper.getOrderRewardList(accesskey, order_id);
    }

    /**
     * Takes a link URL, not an id. Whatever string is given is handed to the helper as is.
     */
    @Override
    public Observable<IngoodsOrder> getServiceOrderInfo(String linkUrl) {
        return mHttpHelper.getServiceOrderInfo(linkUrl);
    }

    @Override
    public Observable<ReturnMoney> getReturnMoney(String linkUrl) {
        return mHttpHelper.getReturnMoney(linkUrl);
    }

    @Override
    public Observable<List<BrandInfo>> getMyBrandList(String sn, String accesskey, String page, String pageSize, String searchContent, String status, String type, String addTime, String template, String state) {
        return mHttpHelper.getMyBrandList(sn, accesskey, page, pageSize, searchContent, status, type, addTime, template, state);
    }

    @Override
    public Observable<BrandIndexBean> getBrandIndexList(String sn, String accesskey, String page, String pageSize, String searchContent, String status, String type, String addTime, String template, String state) {
        return mHttpHelper.getBrandIndexList(sn, accesskey, page, pageSize, searchContent, status, type, addTime, template, state);
    }

    @Override
    public Observable<BaseEntity> saveBrand(List<BrandInfo> brandInfos) {
        return mHttpHelper.saveBrand(brandInfos);
    }

    @Override
    public Observable<BaseEntity> delResumeBrand(String storeId) {
        return mHttpHelper.delResumeBrand(storeId);
    }

    @Override
    public Observable<BarrelListBeans> getBarrelList(String accesskey, String sn) {
        return mHttpHelper.getBarrelList(accesskey, sn);
    }

    @Override
    public Observable<BarrelQrBean> createBarrelAgreement(String accesskey, String sn, String cname, String phone, String title) {
        return mHttpHelper.createBarrelAgreement(accesskey, sn, cname, phone, title);
    }

    @Override
    public Observable<BarrelListBean> getAgreementDetailInfo(String field) {
        return mHttpHelper.getAgreementDetailInfo(field);
    }

    @Override
    public Observable<BaseEntity> requestCancelAgreement(String accesskey, String sn, String field, String checkVal) {
        return mHttpHelper.requestCancelAgreement(accesskey, sn, field, checkVal);
    }

    @Override
    public Observable<BaseEntity> agreeCancelAgreement(String accesskey, String sn, String field, String checkVal) {
        return mHttpHelper.agreeCancelAgreement(accesskey, sn, field, checkVal);
    }

    /**
     * The only write path that changes its data: the password is encrypted here before it reaches
     * preferences, and the account name is stored as given. getAccount decrypts it again, so the
     * two methods must keep using the same Aes scheme. Otherwise passwords stored earlier can no
     * longer be read back.
     */
    @Override
    public Observable<Boolean> putAccount(String account, String pwd) {
        // pwd.getBytes() uses the platform default charset, so decryption has to give back text in
        // that same charset for the round trip to hold. A null pwd throws NullPointerException
        // here, before anything is stored.
        String pwdSecret = new Aes().encrypt(pwd.getBytes());
        return mPreferencesHelper.putAccount(account, pwdSecret);
    }

    /**
     * Reverses putAccount: each Account that preferences emits has its pwd decrypted in place, and
     * the same object is returned. Callers therefore always see the plain password, never the
     * stored ciphertext.
     */
    @Override
    public Observable<Account> getAccount() {
        // map runs once per emitted Account. An exception thrown by decrypt is delivered to the
        // subscriber as onError, not thrown to the caller of getAccount.
        return mPreferencesHelper.getAccount().map(new Function<Account, Account>() {
            @Override
            public Account apply(@NonNull Account account) throws Exception {
                // Assumes the stored pwd was written by putAccount. A value written any other way
                // goes to decrypt unchanged, and what comes out depends on Aes.
                String pwd = new Aes().decrypt(account.getPwd());
                // Mutates the Account that preferences emitted instead of making a copy, so
                // anything else holding that same instance also sees the decrypted password.
                account.setPwd(pwd);
                return account;
            }
        });
    }

    /**
     * Login info is stored and read as is. Unlike the password, nothing here encrypts it.
     */
    @Override
    public Observable<Boolean> putLoginInfo(LoginInfo loginInfo) {
        return mPreferencesHelper.putLoginInfo(loginInfo);
    }

    @Override
    public Observable<LoginInfo> getLoginInfo() {
        return mPreferencesHelper.getLoginInfo();
    }

    @Override
    public Observable<Boolean> putGuide(String guideName, boolean guideValue) {
        return mPreferencesHelper.putGuide(guideName, guideValue);
    }

    @Override
    public Observable<Boolean> getGuide(String guideName, boolean defaultValue) {
        return mPreferencesHelper.getGuide(guideName, defaultValue);
    }

    /**
     * One of only two synchronous members in the class. The value is written straight to
     * preferences and nothing is returned.
     */
    @Override
    public void setFlipAdId(String flipAdIds) {
        mPreferencesHelper.setFlipAdId(flipAdIds);
    }

    /**
     * Synchronous read, so it runs on the caller's thread, unlike the Observable-returning
     * methods.
     */
    @Override
    public String getFlipAdId() {
        return mPreferencesHelper.getFlipAdId();
    }

    /**
     * The DbHelper methods from here on forward to mDbHelper unchanged. The record id and the
     * contents come from the caller.
     */
    @Override
    public Observable<Success> saveServiceInfoToDb(ServiceEditInfo serviceEditInfo) {
        return mDbHelper.saveServiceInfoToDb(serviceEditInfo);
    }

    @Override
    public Observable<Boolean> hasServiceInfo() {
        return mDbHelper.hasServiceInfo();
    }

    @Override
    public Observable<Success> updateServiceInfoFromDb(int id, ServiceEditInfo serviceEditInfo) {
        return mDbHelper.updateServiceInfoFromDb(id, serviceEditInfo);
    }

    @Override
    public Observable<ServiceEditInfo> getServiceInfoFromDb() {
        return mDbHelper.getServiceInfoFromDb();
    }

    @Override
    public Observable<Success> deleteServiceInfo(int id) {
        return mDbHelper.deleteServiceInfo(id);
    }

    /**
     * Distinct from deleteServiceInfo(int), which takes the id of one record. This one takes no id
     * at all.
     */
    @Override
    public Observable<Success> deleteServiceInfoDb() {
        return mDbHelper.deleteServiceInfoDb();
    }
}
