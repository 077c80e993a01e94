/*
 * Gathers network calls, saved preferences and local database access behind one object, so callers
 * need a single dependency for all three. Each interface method hands its arguments unchanged to
 * one of the three helpers set in the constructor and returns that helper's Observable or value as
 * is. No caching, retry, threading or error mapping is added here. The two exceptions are
 * putAccount and getAccount: they run the password through Aes encryption on the way into
 * preferences and Aes decryption on the way out. Apart from the three helper references, no state
 * is kept.
 */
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
 * Implements all three helper interfaces itself, so a DataManager can be passed wherever an
 * HttpHelper, PreferencesHelper or DbHelper is expected. The fields hold the concrete App* classes
 * rather than those interfaces, so only those classes or their subclasses can be injected.
 */
public class DataManager implements HttpHelper,PreferencesHelper, DbHelper {

    /**
     * Receives every HttpHelper call; set once in the constructor and not reassigned afterwards,
     * though it is not final.
     */
    private AppHttpHelper mHttpHelper;
    /**
     * Backs the account, login info, guide flags and flip ad id. Only the account calls add a step
     * of their own, the Aes encryption and decryption.
     */
    private AppPreferencesHelper mPreferencesHelper;
    /**
     * Backs the six service info methods at the end of the class, all passed straight through.
     */
    private AppDbHelper mDbHelper;

    /**
     * Stores the three helpers without any null check, so a missing helper shows up only as a
     * NullPointerException on the first call routed to it. The third parameter has the same name
     * as its field, so the this. prefix is what makes the assignment reach the field.
     */
    public DataManager(AppHttpHelper httpHelper, AppPreferencesHelper preferencesHelper, AppDbHelper mDbHelper) {
        this.mHttpHelper = httpHelper;
        this.mPreferencesHelper = preferencesHelper;
        this.mDbHelper = mDbHelper;
    }

    /**
     * Credentials, the token and loginType ints and the captcha go out exactly as given. The
     * returned LoginInfo is not stored here; a caller that needs it later must pass it to
     * putLoginInfo itself.
     */
    @Override
    public Observable<LoginInfo> login(String userName, String password, int token, int loginType, String captcha) {
        return mHttpHelper.login(userName,password,token,loginType,captcha);
    }

    /**
     * The retrofit annotations on these parameters have no effect in this class, since this is not
     * the interface retrofit reads. They only record which form field each value is sent as.
     */
    @Override
    public Observable<IsReg> checkReg(@Field("userName") String userName, @Field("token") int token) {
        return mHttpHelper.checkReg(userName, token);
    }

    @Override
    public Observable<BaseEntity> getCode(@Field("tel") String tel, @Field("smsType") int smsType, @Field("action") int action) {
        // smsType and action are plain ints; their accepted values are not checked here, and they
        // are forwarded in the same order, tel first.
        return mHttpHelper.getCode(tel, smsType, action);
    }

    @Override
    public Observable<BaseEntity> verifyCode(@Field("username") String userName, @Field("captcha") String captcha) {
        // The recorded field name is lower-case username, while checkReg and reg record userName,
        // so these calls are not spelled alike.
        return mHttpHelper.verifyCode(userName, captcha);
    }

    /**
     * captcha and code are separate parameters and go out as separate fields.
     */
    @Override
    public Observable<BaseEntity<RegInfo>> reg(@Field("userName") String userName, @Field("password") String password, @Field("captcha") String captcha, @Field("token") int token, @Field("openid") String openId, @Field("code") String code) {
        // All six arguments pass through in the declared order; captcha and code are both Strings,
        // so swapping them would compile but send each value under the other's field.
        return mHttpHelper.reg(userName, password, captcha, token, openId, code);
    }

    @Override
    public Observable<BaseEntity<Success>> changePwd(String userName, int type, String oldPwd, String newPwd, String captcha) {
        // oldPwd, newPwd and captcha are all Strings, so a call with them out of order still
        // compiles; keep the declared order.
        return mHttpHelper.changePwd(userName, type, oldPwd, newPwd, captcha);
    }

    @Override
    public Observable<BaseEntity<Success>> changeNum(@Field("ak") String ak, @Field("sn") String sn, @Field("old_usr") String oldUsr, @Field("new_usr") String newUsr) {
        // ak and sn lead this and many other calls and are forwarded untouched; nothing here fills
        // them from the stored login info, so each caller must supply them.
        return mHttpHelper.changeNum(ak, sn, oldUsr, newUsr);
    }

    @Override
    public Observable<List<Order>> getOrderList(int fId, String eId, int ooId, int status, String sDate, String eDate, int pageNum, int pageSize, int promotion, String cId, String lat, String lng) {
        // Twelve arguments in a fixed order, with eId and cId as Strings but fId and ooId as ints.
        // lat comes before lng here, while getAdverList takes lng first, so coordinates must
        // follow each method's own order.
        return mHttpHelper.getOrderList(fId, eId, ooId, status, sDate, eDate, pageNum, pageSize, promotion, cId, lat, lng);
    }

    @Override
    public Observable<BaseEntity<OrderDetail>> getOrderDetail(String ak, String sn, int orderId) {
        // orderId is an int here, while cancelOrder takes its order id as a String.
        return mHttpHelper.getOrderDetail(ak, sn, orderId);
    }

    @Override
    public Observable<BaseEntity<Success>> acceptOrder(@Field("ak") String ak, @Field("sn") String sn, @Field("oid") int oid, @Field("status") int status) {
        return mHttpHelper.acceptOrder(ak, sn, oid, status);
    }

    @Override
    public Observable<BaseEntity<Success>> completeOrder(String ak, String sn, int oid, double lat, double lng) {
        // Coordinates are doubles here, unlike the String lat and lng of getOrderList and
        // getFlipAd; no conversion between the two forms happens in this class.
        return mHttpHelper.completeOrder(ak, sn, oid, lat, lng);
    }

    @Override
    public Observable<BaseEntity<Success>> completeBarrelOrder(String ak, String sn, int oid, double lat, double lng, String rows, String pkId, String pkAmount) {
        // Same as completeOrder plus rows, pkId and pkAmount, all Strings passed as given; if
        // several values must fit into one of these strings, the caller builds it.
        return mHttpHelper.completeBarrelOrder(ak, sn, oid, lat, lng, rows, pkId, pkAmount);
    }

    @Override
    public Observable<BaseEntity> transOrder(int oid, String nfid, String neid, String reason, int type) {
        // The order id is an int while the target ids nfid and neid are Strings, and type is the
        // trailing int.
        return mHttpHelper.transOrder(oid, nfid, neid, reason, type);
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
    public Observable<BaseEntity> openOff(String action) {
        // action is a String forwarded as is; the matching openStatus call reads the state back by
        // a String id.
        return mHttpHelper.openOff(action);
    }

    @Override
    public Observable<OpenStatusInfo> openStatus(String id) {
        return mHttpHelper.openStatus(id);
    }

    @Override
    public Observable<UpInfo> upImage(@Field("ak") String ak, @Field("sn") String sn, @Part MultipartBody.Part file) {
        // One of two upImage overloads, sending a MultipartBody.Part. Java picks the overload from
        // the static type of the third argument, so a String there reaches the other overload.
        return mHttpHelper.upImage(ak, sn, file);
    }

    @Override
    public Observable<UpInfo> upImage(@Query("ak") String ak, @Query("sn") String sn, String file) {
        // Second overload, taking the file as a String, with ak and sn recorded as query values
        // rather than form fields. A bare null as third argument matches both overloads and will
        // not compile without a cast.
        return mHttpHelper.upImage(ak, sn, file);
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
    public Observable<BaseEntity> withdrawAccount(String name, String idcard, String photo1, String photo2, String account, String type) {
        return mHttpHelper.withdrawAccount(name, idcard, photo1, photo2, account, type);
    }

    @Override
    public Observable<List<MsgType>> getMsgType() {
        return mHttpHelper.getMsgType();
    }

    @Override
    public Observable<List<Msg>> getMsgList(int type) {
        // type is an int here, while deleteMsg takes its type as a String.
        return mHttpHelper.getMsgList(type);
    }

    /**
     * Only ak, sn and id are annotated. action and type are passed along with no field name
     * recorded here.
     */
    @Override
    public Observable<BaseEntity<Success>> deleteMsg(@Field("ak") String ak, @Field("sn") String sn, @Field("id") String id, int action, String type) {
        return mHttpHelper.deleteMsg(ak, sn, id, action, type);
    }

    @Override
    public Observable<List<Employee>> getEmployeeList(String normal, String depart, String duty) {
        return mHttpHelper.getEmployeeList(normal, depart, duty);
    }

    @Override
    public Observable<Adver> getAdverList(int pId, int tid,String lng, String lat) {
        // Takes lng before lat, the reverse of getOrderList and getFlipAd. Both are Strings, so a
        // swapped pair compiles and is passed on without any check.
        return mHttpHelper.getAdverList(pId, tid,lng, lat);
    }

    @Override
    public Observable<BaseListEntity<MoneyDetail>> getAccountInoutList(String baId, String sdate, String edate) {
        // baId and the date range are Strings passed straight through; no date parsing or range
        // check happens here.
        return mHttpHelper.getAccountInoutList(baId, sdate, edate);
    }

    @Override
    public Observable<List<Complain>> getComplainList(int status, int page) {
        return mHttpHelper.getComplainList(status, page);
    }

    @Override
    public Observable<Success> saveWithdrawApply(String money, String baId, String bawId) {
        // money is a String, so formatting the amount is left to the caller.
        return mHttpHelper.saveWithdrawApply(money, baId, bawId);
    }

    /**
     * This overload takes a search keyword. The getClientSiteMsgList(int) overload further down
     * returns a different type, SiteMessage, so the two must not be swapped for each other.
     */
    @Override
    public Observable<BaseListEntity<List<Client>>> getClientSiteMsgList(int pageNum, String keyword) {
        return mHttpHelper.getClientSiteMsgList(pageNum, keyword);
    }

    @Override
    public Observable<ClientDetail> getClientInfo(String caId) {
        return mHttpHelper.getClientInfo(caId);
    }

    @Override
    public Observable<List<IngoodsOrder>> getIngoodsOrderList(int pageNum) {
        return mHttpHelper.getIngoodsOrderList(pageNum);
    }

    @Override
    public Observable<List<ServiceProduct>> getGoodsList(int status, String gtId, String biId, String cancel, String pageSize, String pageNum) {
        // Paging arguments are Strings with pageSize before pageNum. getPromotionGoodsList below
        // takes pageNum first, so the two cannot share an argument order.
        return mHttpHelper.getGoodsList(status, gtId, biId, cancel, pageSize, pageNum);
    }

    @Override
    public Observable<List<ServiceProduct>> getPromotionGoodsList(String gift, String base, String pageNum, String pageSize, String groupBrand) {
        // pageNum comes before pageSize, the opposite of getGoodsList and getInventoryProductList.
        return mHttpHelper.getPromotionGoodsList(gift, base, pageNum, pageSize, groupBrand);
    }

    @Override
    public Observable<Success> changeWithdrawCash(String type) {
        return mHttpHelper.changeWithdrawCash(type);
    }

    @Override
    public Observable<List<ServiceProduct>> getInventoryProductList(int status, String gtId, String biId, String base, String cancel, String pageSize, String pageNum) {
        // Same shape as getGoodsList with one extra String, base, placed between biId and cancel.
        return mHttpHelper.getInventoryProductList(status, gtId, biId, base, cancel, pageSize, pageNum);
    }

    @Override
    public Observable<Success> requestChangeInventory(String gid, String amount, String limit) {
        // amount and limit are Strings here, while changeStore takes an int amount.
        return mHttpHelper.requestChangeInventory(gid, amount, limit);
    }

    @Override
    public Observable<FreightInfoBean> getFreightTemplateList(String type, String base) {
        return mHttpHelper.getFreightTemplateList(type, base);
    }

    @Override
    public Observable<BaseEntity> requestAddFreightTemplate(String name, String type, String isDefault, String first, String continueValue, String freeNum) {
        return mHttpHelper.requestAddFreightTemplate(name, type, isDefault, first, continueValue, freeNum);
    }

    @Override
    public Observable<PromotionInfoBean> getPromotionList(String type, String base, String status, String sDate, String eDate, String city, String pageSize, String pageNum) {
        // Eight Strings; pageSize comes before pageNum, as in getGoodsList and getPhotoList.
        return mHttpHelper.getPromotionList(type, base, status, sDate, eDate, city, pageSize, pageNum);
    }

    @Override
    public Observable<PromotionDetailInfo> getPromotionDetail(String id, String base) {
        return mHttpHelper.getPromotionDetail(id, base);
    }

    @Override
    public Observable<BaseEntity> addPromotionOne(String id, String type, String name, String money, String condition, String sdate, String edate, String ticketNum, String validity, String newCustomer, String isOpen, String isEveryDay, String text, String photo, List<String> goodsList) {
        // goodsList is a List<String> passed by reference; this class neither reads nor copies it.
        return mHttpHelper.addPromotionOne(id, type, name, money, condition, sdate, edate, ticketNum, validity, newCustomer, isOpen, isEveryDay, text, photo, goodsList);
    }

    /**
     * Like addPromotionOne, plus gid, amount, discount, limit and stock, a goods list and an int
     * everyAmount.
     */
    @Override
    public Observable<BaseEntity> addPromotionTwo(String id, String type, String name, String gid, String money, String amount, String discount, String condition, String sdate, String edate, String newCustomer, String limit, String isEveryDay, String text, String photo, String stock, List<ServiceProduct> goodsList, int everyAmount) {
        // goodsList here is a List<ServiceProduct>, not the List<String> of addPromotionOne, and
        // everyAmount is the one int among the arguments.
        return mHttpHelper.addPromotionTwo(id, type, name, gid, money, amount, discount, condition, sdate, edate, newCustomer, limit, isEveryDay, text, photo, stock, goodsList, everyAmount);
    }

    @Override
    public Observable<BaseEntity> OnOfflinePromotion(String id, String status) {
        return mHttpHelper.OnOfflinePromotion(id, status);
    }

    @Override
    public Observable<BaseEntity> deletePromotion(String id) {
        return mHttpHelper.deletePromotion(id);
    }

    @Override
    public Observable<BaseEntity> savePromotionPhoto(String pId, String photo) {
        return mHttpHelper.savePromotionPhoto(pId, photo);
    }

    @Override
    public Observable<List<PhotoTypeInfo>> getPhotosTypes(String status) {
        return mHttpHelper.getPhotosTypes(status);
    }

    @Override
    public Observable<PhotoInfoBean> getPhotoList(String typeId, String cId, String gId, String status, String sDate, String eDate, String pageSize, String pageNum) {
        // Paging order matches getPromotionList: pageSize first, then pageNum.
        return mHttpHelper.getPhotoList(typeId, cId, gId, status, sDate, eDate, pageSize, pageNum);
    }

    @Override
    public Observable<SuccessId> editEmployee(String id, String name, String depart, String duty, String idCard, String phone, String gender, String password, String status, String idcardPhoto, String healthPhoto) {
        // Eleven Strings forwarded in order, password among them. No Aes step is applied here;
        // only putAccount encrypts.
        return mHttpHelper.editEmployee(id, name, depart, duty, idCard, phone, gender, password, status, idcardPhoto, healthPhoto);
    }

    @Override
    public Observable<HeadInfo> saveHeadImg(String photo) {
        return mHttpHelper.saveHeadImg(photo);
    }

    @Override
    public Observable<IdCardInfo> checkIdCard(String type, String url) {
        // type and url are forwarded as given, with no check on either.
        return mHttpHelper.checkIdCard(type, url);
    }

    @Override
    public Observable<BusinessLicenseInfo> checkBusinessLicense(String url) {
        return mHttpHelper.checkBusinessLicense(url);
    }

    @Override
    public Observable<EmployeeDetail> getEmployeeDetail(String employeeId) {
        return mHttpHelper.getEmployeeDetail(employeeId);
    }

    @Override
    public Observable<Success> setEmployNotificationState(String jpush, String wechat, String tel) {
        return mHttpHelper.setEmployNotificationState(jpush, wechat, tel);
    }

    @Override
    public Observable<BaseEntity<ComplainDetail>> getComplainDetail(String id) {
        return mHttpHelper.getComplainDetail(id);
    }

    @Override
    public Observable<BaseEntity<List<BrandService>>> getBrandServiceList(String city) {
        return mHttpHelper.getBrandServiceList(city);
    }

    @Override
    public Observable<List<ServiceProductType>> getProductType(int wtId) {
        return mHttpHelper.getProductType(wtId);
    }

    @Override
    public Observable<List<ProductInfoBean>> getGoodCategory(String pId, String base) {
        return mHttpHelper.getGoodCategory(pId, base);
    }

    @Override
    public Observable<BaseListEntity<List<ServiceProduct>>> getProductList(int gtId, int pId, int pageNum) {
        return mHttpHelper.getProductList(gtId, pId, pageNum);
    }

    @Override
    public Observable<BaseEntity<SuccessOid>> saveNewOrder(int pId, int payId, String date, String memo, Map<String, String> options) {
        // options is a Map<String, String> handed over by reference; this class does not read or
        // change it.
        return mHttpHelper.saveNewOrder(pId, payId, date, memo, options);
    }

    @Override
    public Observable<JsonObject> payOnline(String oId, String channel) {
        // Returns a raw Gson JsonObject rather than a bean, so callers read its members by name
        // themselves.
        return mHttpHelper.payOnline(oId, channel);
    }

    @Override
    public Observable<BaseEntity<OrderIdInfo>> createSuretyOrder(String payId) {
        // payId is a String here, while saveNewOrder takes it as an int.
        return mHttpHelper.createSuretyOrder(payId);
    }

    @Override
    public Observable<List<ServiceProduct>> getStoreList(String name, String biId, String gtId) {
        return mHttpHelper.getStoreList(name, biId, gtId);
    }

    @Override
    public Observable<BaseEntity<Success>> putPullGoods(String gid, int status) {
        return mHttpHelper.putPullGoods(gid, status);
    }

    @Override
    public Observable<BaseEntity<PromotionChartInfo>> promotionCharts(String pId, String sdate, String edate) {
        return mHttpHelper.promotionCharts(pId, sdate, edate);
    }

    @Override
    public Observable<BaseEntity<ReportInfoBean>> getTodayReportInfo(String day) {
        return mHttpHelper.getTodayReportInfo(day);
    }

    @Override
    public Observable<Success> addNewGood(String gtId, String biId, String name, String shortName, String model, String unit, String price, String amount, String sdate, String edate, String mainPhoto, String photo1, String photo2, String photo3, String photo4) {
        // Fifteen Strings, price included, in a fixed order; editGood below takes the same list
        // with gid in front.
        return mHttpHelper.addNewGood(gtId, biId, name, shortName, model, unit, price, amount, sdate, edate, mainPhoto, photo1, photo2, photo3, photo4);
    }

    @Override
    public Observable<BaseListEntity<List<ServiceProduct>>> getProductByStore(String gtId, String biId, int pageNum) {
        return mHttpHelper.getProductByStore(gtId, biId, pageNum);
    }

    @Override
    public Observable<BaseListEntity<List<LibraryGoodsInfoBean>>> getProductFromStore(String base, String groupBrand, int pageNum) {
        return mHttpHelper.getProductFromStore(base, groupBrand, pageNum);
    }

    @Override
    public Observable<Success> addGoodsByStock(String gid, String amount, String price) {
        return mHttpHelper.addGoodsByStock(gid, amount, price);
    }

    @Override
    public Observable<SuccessI> changeStore(String gid, int amount) {
        // amount is an int here but a String in changeManyStore; both return SuccessI.
        return mHttpHelper.changeStore(gid, amount);
    }

    @Override
    public Observable<List<MoneyWithDraw>> getWithDrawList(String baId, String sdate, String edate, int pageNum) {
        // pageNum is the last argument here, while getAdvanceMoneyDetail takes it second, after
        // baId.
        return mHttpHelper.getWithDrawList(baId, sdate, edate, pageNum);
    }

    @Override
    public Observable<BaseEntity> changeWithDrawAccount(String id, String account, String name, String idcard, String photo1, String photo2) {
        // The argument order differs from withdrawAccount: here id and account lead and name and
        // idcard follow, while withdrawAccount takes name and idcard first and account fifth. All
        // are Strings, so a mixed-up order compiles.
        return mHttpHelper.changeWithDrawAccount(id, account, name, idcard, photo1, photo2);
    }

    @Override
    public Observable<BaseEntity<Success>> unbindAccount(String id, String idcard, String password) {
        // idcard and password go out as plain arguments, with no Aes step in this class.
        return mHttpHelper.unbindAccount(id, idcard, password);
    }

    /**
     * Takes photo1 as a String, while modifyShopInfo below takes a List<String> of photos and has
     * no id. The two calls are not interchangeable.
     */
    @Override
    public Observable<BaseEntity<Success>> setupShopInfo(String id, String name, String zoneCode, String address, String lng, String lat, String contact, String tel, String startTime, String endTime, String passportNo, String passportPhoto, String limit, String sendTime, String photo1) {
        return mHttpHelper.setupShopInfo(id, name, zoneCode, address, lng, lat, contact, tel, startTime, endTime, passportNo, passportPhoto, limit, sendTime, photo1);
    }

    /**
     * Each service field is its own String parameter, in a fixed order. A new field means
     * changing the interface, this class and every caller together.
     */
    @Override
    public Observable<BaseEntity<Success>> modifyService(String name, String contacter, String tel, String street, String address, String lng, String lat, String limit, String shopPic, String passportPic, String passport, String sdate, String edate, String provider, String closeTimeStart, String closeTimeEnd) {
        // Sixteen Strings; closeTimeStart and closeTimeEnd come last, after provider.
        return mHttpHelper.modifyService(name, contacter, tel, street, address, lng, lat, limit, shopPic, passportPic, passport, sdate, edate, provider, closeTimeStart, closeTimeEnd);
    }

    @Override
    public Observable<BaseEntity<Success>> modifyShopInfo(String name, String zoneCode, String address, String lng, String lat, String contact, String tel, String startTime, String endTime, String passportNo, String passportPhoto, String limit, String sendTime, List<String> photos) {
        return mHttpHelper.modifyShopInfo(name, zoneCode, address, lng, lat, contact, tel, startTime, endTime, passportNo, passportPhoto, limit, sendTime, photos);
    }

    @Override
    public Observable<BrandAndType> getBrandAndType(int wtId) {
        return mHttpHelper.getBrandAndType(wtId);
    }

    @Override
    public Observable<Version> getVersion() {
        return mHttpHelper.getVersion();
    }

    @Override
    public Observable<SuccessI> changeManyStore(String gid, String amount) {
        return mHttpHelper.changeManyStore(gid, amount);
    }

    @Override
    public Observable<Status> getServicerStatus() {
        return mHttpHelper.getServicerStatus();
    }

    @Override
    public Observable<Success> reviewGoods(String gid, int status) {
        return mHttpHelper.reviewGoods(gid, status);
    }

    @Override
    public Observable<Success> editGood(String gid, String gtId, String biId, String name, String shortName, String model, String unit, String price, String amount, String sdate, String edate, String mainPhoto, String photo1, String photo2, String photo3, String photo4) {
        // Same list as addNewGood with gid in front, identifying the good being edited.
        return mHttpHelper.editGood(gid, gtId, biId, name, shortName, model, unit, price, amount, sdate, edate, mainPhoto, photo1, photo2, photo3, photo4);
    }

    @Override
    public Observable<Success> editGoodPrice(String gid, float price) {
        // price is a float here, while addNewGood and editGood take price as a String.
        return mHttpHelper.editGoodPrice(gid, price);
    }

    @Override
    public Observable<BaseEntity> addOrEditGood(String id, String gtId, String gtlId, String biId, String name, String shortName, String model, String unit, String price, String photo, String freight, String sdate, String amount, String barcode, String describe, String label, String detail, String photo1, String photo2, String photo3, String photo4, List<ValueInfo> valueInfos) {
        // Twenty-one Strings plus a List<ValueInfo>, all in a fixed order; because almost all are
        // Strings, a swapped pair compiles and is not caught in this class.
        return mHttpHelper.addOrEditGood(id, gtId, gtlId, biId, name, shortName, model, unit, price, photo, freight, sdate, amount, barcode, describe, label, detail, photo1, photo2, photo3, photo4, valueInfos);
    }

    @Override
    public Observable<BaseEntity> addBrand(String name, String gtId, String tmSn, String logoUrl, String zoneCode) {
        return mHttpHelper.addBrand(name, gtId, tmSn, logoUrl, zoneCode);
    }

    @Override
    public Observable<BaseEntity> updateBrand(String brandId, String name, String gtId, String tmSn, String logoUrl, String zoneCode) {
        // Same arguments as addBrand with brandId in front.
        return mHttpHelper.updateBrand(brandId, name, gtId, tmSn, logoUrl, zoneCode);
    }

    @Override
    public Observable<List<NoticeInfoBean>> getNoticeList(String type, String page, String pageSize) {
        // page and pageSize are Strings, page first.
        return mHttpHelper.getNoticeList(type, page, pageSize);
    }

    @Override
    public Observable<Success> addShopNotice(String id, String type, String clazz, String subject, String body) {
        return mHttpHelper.addShopNotice(id, type, clazz, subject, body);
    }

    @Override
    public Observable<Success> deleteShopNotice(String id) {
        return mHttpHelper.deleteShopNotice(id);
    }

    @Override
    public Observable<Success> bindCustomer(String cid) {
        return mHttpHelper.bindCustomer(cid);
    }

    @Override
    public Observable<Success> cancelOrder(String oid) {
        // oid is a String here but an int in recallOrder and acceptOrder.
        return mHttpHelper.cancelOrder(oid);
    }

    @Override
    public Observable<SuccessI> recallOrder(int oid, String reason) {
        return mHttpHelper.recallOrder(oid, reason);
    }

    @Override
    public Observable<BindNumBean> getBindNumber() {
        return mHttpHelper.getBindNumber();
    }

    @Override
    public Observable<GoodDetail> getGoodDetail(String gid, String photo, String base) {
        return mHttpHelper.getGoodDetail(gid, photo, base);
    }

    @Override
    public Observable<GoodDetailInfo> getGoodTempletDetail(String id, String base) {
        return mHttpHelper.getGoodTempletDetail(id, base);
    }

    @Override
    public Observable<List<MoneyDetailAdvance>> getAdvanceMoneyDetail(String baId, int pageNum, String sdate, String edate) {
        return mHttpHelper.getAdvanceMoneyDetail(baId, pageNum, sdate, edate);
    }

    @Override
    public Observable<List<Mission>> getMissionList() {
        return mHttpHelper.getMissionList();
    }

    @Override
    public Observable<MissionDetail> getDetail(String id) {
        // Returns MissionDetail for the given mission id, passed through unchanged.
        return mHttpHelper.getDetail(id);
    }

    @Override
    public Observable<BaseEntity> receiveTask(String id) {
        return mHttpHelper.receiveTask(id);
    }

    @Override
    public Observable<BaseEntity> receiveAward(String awardId) {
        return mHttpHelper.receiveAward(awardId);
    }

    /**
     * Five Strings in the order type, sort, day, city, orderCount; none is parsed here.
     */
    @Override
    public Observable<RankList> taskFinishList(String type, String sort, String day, String city, String orderCount) {
        return mHttpHelper.taskFinishList(type, sort, day, city, orderCount);
    }

    @Override
    public Observable<List<FlipAd>> getFlipAd(String lat, String lng) {
        // lat before lng, as in getOrderList and unlike getAdverList.
        return mHttpHelper.getFlipAd(lat, lng);
    }

    /**
     * Overload without a keyword, returning SiteMessage instead of a BaseListEntity of Client
     * lists.
     */
    @Override
    public Observable<SiteMessage> getClientSiteMsgList(int page) {
        return mHttpHelper.getClientSiteMsgList(page);
    }

    @Override
    public Observable<SiteMessage> getUnreadMsgList(int page) {
        // Same int page argument and SiteMessage result as the page-only getClientSiteMsgList.
        return mHttpHelper.getUnreadMsgList(page);
    }

    @Override
    public Observable<BaseEntity> actionSiteMsg(String action, String id) {
        // action comes first and id second, both Strings forwarded as is.
        return mHttpHelper.actionSiteMsg(action, id);
    }

    @Override
    public Observable<GoodsMoney> getOrderPaymentList(String sdate, String edate) {
        return mHttpHelper.getOrderPaymentList(sdate, edate);
    }

    @Override
    public Observable<Award> getOrderRewardList(String sdate, String edate) {
        return mHttpHelper.getOrderRewardList(sdate, edate);
    }

    /**
     * Takes the service order id. Whatever string is given is handed to the helper as is.
     */
    @Override
    public Observable<IngoodsOrder> getServiceOrderInfo(String orderId) {
        return mHttpHelper.getServiceOrderInfo(orderId);
    }

    @Override
    public Observable<ReturnMoney> getReturnMoney(String oid) {
        return mHttpHelper.getReturnMoney(oid);
    }

    @Override
    public Observable<List<BrandInfo>> getMyBrandList(String name, String pId, String gtId, String status, String base, String zoneCode, String pageNum, String pageSize, String sort, String py) {
        // Ten Strings in the same order as getBrandIndexList; only the result differs, a
        // List<BrandInfo> here against a BrandIndexBean there.
        return mHttpHelper.getMyBrandList(name, pId, gtId, status, base, zoneCode, pageNum, pageSize, sort, py);
    }

    @Override
    public Observable<BrandIndexBean> getBrandIndexList(String name, String pId, String gtId, String status, String base, String zoneCode, String pageNum, String pageSize, String sort, String py) {
        return mHttpHelper.getBrandIndexList(name, pId, gtId, status, base, zoneCode, pageNum, pageSize, sort, py);
    }

    @Override
    public Observable<BaseEntity> saveBrand(List<BrandInfo> brandList) {
        // brandList is handed over by reference and is not read here.
        return mHttpHelper.saveBrand(brandList);
    }

    @Override
    public Observable<BaseEntity> delResumeBrand(String id) {
        return mHttpHelper.delResumeBrand(id);
    }

    @Override
    public Observable<BarrelListBeans> getBarrelList(String fId, String keyword) {
        return mHttpHelper.getBarrelList(fId, keyword);
    }

    @Override
    public Observable<BarrelQrBean> createBarrelAgreement(String sId, String fId, String brand, String amount, String price) {
        // Five Strings; amount and price are not parsed or checked in this class.
        return mHttpHelper.createBarrelAgreement(sId, fId, brand, amount, price);
    }

    @Override
    public Observable<BarrelListBean> getAgreementDetailInfo(String listId) {
        return mHttpHelper.getAgreementDetailInfo(listId);
    }

    @Override
    public Observable<BaseEntity> requestCancelAgreement(String cId, String fiId, String id, String way) {
        // Takes the same four Strings in the same order as agreeCancelAgreement; only the helper
        // method called differs.
        return mHttpHelper.requestCancelAgreement(cId, fiId, id, way);
    }

    @Override
    public Observable<BaseEntity> agreeCancelAgreement(String cId, String fiId, String id, String way) {
        return mHttpHelper.agreeCancelAgreement(cId, fiId, id, way);
    }

    @Override
    public Observable<Boolean> putAccount(String account, String pwd) {
        // Encrypts the password before it reaches preferences, so the stored value is Aes output
        // rather than the entered text. getBytes() uses the platform default charset, and a null
        // pwd throws NullPointerException right here, before any Observable is returned.
        String pwdSecret = new Aes().encrypt(pwd.getBytes());
        // account is stored as given; only the password is transformed.
        return mPreferencesHelper.putAccount(account, pwdSecret);
    }

    @Override
    public Observable<Account> getAccount() {
        // Reverses putAccount: the map step decrypts the stored password for each Account emitted.
        // It changes that Account in place with setPwd and returns the same object, so any other
        // holder of the instance sees the decrypted password too. An exception from decrypt
        // reaches the subscriber as onError, not the caller of getAccount.
        return mPreferencesHelper.getAccount().map(new Function<Account, Account>() {
            @Override
            public Account apply(@NonNull Account account) throws Exception {
                // Expects getPwd to hold a value written by putAccount; whatever is stored there
                // is run through decrypt either way.
                String pwd = new Aes().decrypt(account.getPwd());
                account.setPwd(pwd);
                return account;
            }
        });
    }

    @Override
    public Observable<Boolean> putLoginInfo(LoginInfo loginInfo) {
        // LoginInfo is stored as given, with no encryption step, unlike the account password.
        return mPreferencesHelper.putLoginInfo(loginInfo);
    }

    @Override
    public Observable<LoginInfo> getLoginInfo() {
        return mPreferencesHelper.getLoginInfo();
    }

    @Override
    public Observable<Boolean> putGuide(String guideName, boolean guideValue) {
        // Stores one boolean flag under guideName; getGuide reads it back with the same key.
        return mPreferencesHelper.putGuide(guideName, guideValue);
    }

    @Override
    public Observable<Boolean> getGuide(String guideName, boolean defaultValue) {
        // defaultValue is passed to the helper for the case where no flag is stored under
        // guideName.
        return mPreferencesHelper.getGuide(guideName, defaultValue);
    }

    @Override
    public void setFlipAdId(String flipAdIds) {
        // This and getFlipAdId are the only synchronous calls here: no Observable, the value is
        // written and read directly. flipAdIds is a single String, so several ids must travel
        // inside that one string.
        mPreferencesHelper.setFlipAdId(flipAdIds);
    }

    @Override
    public String getFlipAdId() {
        return mPreferencesHelper.getFlipAdId();
    }

    @Override
    public Observable<Success> saveServiceInfoToDb(ServiceEditInfo serviceEditInfo) {
        // Starts the database calls; each of the six returns the DbHelper's Observable unchanged.
        return mDbHelper.saveServiceInfoToDb(serviceEditInfo);
    }

    @Override
    public Observable<Boolean> hasServiceInfo() {
        // Answers with a Boolean Observable, which a caller can check before choosing between
        // saveServiceInfoToDb and updateServiceInfoFromDb.
        return mDbHelper.hasServiceInfo();
    }

    @Override
    public Observable<Success> updateServiceInfoFromDb(int id, ServiceEditInfo serviceEditInfo) {
        // Needs the int id of the stored record as well as the new data.
        return mDbHelper.updateServiceInfoFromDb(id, serviceEditInfo);
    }

    @Override
    public Observable<ServiceEditInfo> getServiceInfoFromDb() {
        // Returns a single ServiceEditInfo, not a list.
        return mDbHelper.getServiceInfoFromDb();
    }

    @Override
    public Observable<Success> deleteServiceInfo(int id) {
        // Removes by id, while deleteServiceInfoDb below takes no id at all.
        return mDbHelper.deleteServiceInfo(id);
    }

    @Override
    public Observable<Success> deleteServiceInfoDb() {
        // Takes no argument, unlike deleteServiceInfo(int), and forwards straight to the database
        // helper.
        return mDbHelper.deleteServiceInfoDb();
    }
}
