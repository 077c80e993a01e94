/*
 * Implements HttpHelper by turning each app-level request into a call on one of four injected API
 * objects and returning the resulting RxJava Observable. Many methods read the session's ak and
 * sn, and often the login id, eId or caId, from MyApp.getLoginInfo() when they are called, and
 * pass them ahead of the request's own fields. Optional fields are gathered into string maps
 * through putInMap, which drops null and empty values so that absent filters are not sent. Many
 * responses are composed with RxUtils.handleResult or handleListResult to turn them into the
 * payload type or a list of items. Others return the raw BaseEntity, BaseListEntity or JsonObject
 * for the caller to inspect. Two methods join requests: getProviderRelation feeds a service-detail
 * result into a second call, and getBrandAndType merges two lists into one object.
 */
package com.evdelin.pysy.data.http;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.data.Config;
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
import com.evdelin.pysy.data.http.retrofit.api.AllApis;
import com.evdelin.pysy.data.http.retrofit.api.BarrelApis;
import com.evdelin.pysy.data.http.retrofit.api.MissionApis;
import com.evdelin.pysy.data.http.retrofit.api.SiteMessageApi;
import com.evdelin.pysy.utils.ListUtils;
import com.evdelin.pysy.utils.pingxx.GetPayIdMethod;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Holds no state besides the four API references. All session data comes from MyApp.getLoginInfo()
 * at the moment each method runs, so a change of login shows up in the next call without
 * rebuilding this object.
 */
public class AppHttpHelper implements HttpHelper {

    public static final String EMPLOYEE_LEAVE = "0";
    public static final String EMPLOYEE_NORMAL = "1";
    public static final String EMPLOYEE_ALL = "-1";

    /**
     * General API object used by most methods. The other three are used only by the mission,
     * site-message and barrel methods respectively.
     */
    private AllApis mAllApis;
    private MissionApis mMissionApis;
    private SiteMessageApi mSiteMessageApi;
    private BarrelApis mBarrelApis;

    /**
     * Receives the four API objects through javax.inject constructor injection. The fields are
     * assigned only here and are not changed afterwards.
     */
    @Inject
    public AppHttpHelper(AllApis allApis, MissionApis missionApis, SiteMessageApi siteMessageApi, BarrelApis barrelApi) {
        mAllApis = allApis;
        mMissionApis = missionApis;
        mSiteMessageApi = siteMessageApi;
        mBarrelApis = barrelApi;
    }

    /**
     * Unwraps the response through handle, so subscribers get the LoginInfo payload rather than
     * the BaseEntity envelope. ak and sn are not involved because the caller supplies credentials
     * directly.
     */
    @Override
    public Observable<LoginInfo> login(String userName, String password, int token, int loginType, String captcha) {
        return handle(mAllApis.login(userName, password, token, loginType, captcha));
    }

    /**
     * Unwrapped through handle like login. The SMS-code, verification, registration and password
     * methods that follow instead pass the envelope straight through, so callers read its fields
     * themselves.
     */
    @Override
    public Observable<IsReg> checkReg(String userName, int token) {
        return handle(mAllApis.checkReg(userName, token));
    }

    @Override
    public Observable<BaseEntity> getCode(String tel, int smsType, int action) {
        return mAllApis.getCode(tel, smsType, action);
    }

    @Override
    public Observable<BaseEntity> verifyCode(String userName, String captcha) {
        return mAllApis.vetifyCode(userName, captcha);
    }

    @Override
    public Observable<BaseEntity<RegInfo>> reg(String userName, String password, String captcha, int token, String openId, String code) {
        return mAllApis.reg(userName, password, captcha, token, openId, code);
    }

    @Override
    public Observable<BaseEntity<Success>> changePwd(String userName, int type, String oldPwd, String newPwd, String captcha) {
        return mAllApis.changePwd(userName, type, oldPwd, newPwd, captcha);
    }

    /**
     * ak and sn come from the caller here, not from MyApp, and the old and new user names are
     * passed in that order.
     */
    @Override
    public Observable<BaseEntity<Success>> changeNum(String ak, String sn, String oldUsr, String newUsr) {
        return mAllApis.changeNum(ak, sn, oldUsr, newUsr);
    }

    /**
     * Builds the query map in call order. The int arguments become decimal strings and so are
     * always sent, even when zero or negative. Null or empty strings (eId, sDate, eDate, cId) are
     * left out by putInMap. For example, status 0 with eId "" sends status=0 but no eId key.
     */
    @Override
    public Observable<List<Order>> getOrderList(int fId, String eId, int ooId, int status,
                                                String sDate, String eDate, int pageNum, int pageSize,
                                                int promotion, String cId, String lat, String lng) {
        Map<String, String> params = new ArrayMap<>();
        putInMap(params, "fId", String.valueOf(fId));
        putInMap(params, "eId", eId);
        putInMap(params, "ooId", String.valueOf(ooId));
        putInMap(params, "status", String.valueOf(status));
        putInMap(params, "sDate", sDate);
        putInMap(params, "eDate", eDate);
        putInMap(params, "pageNum", String.valueOf(pageNum));
        putInMap(params, "pageSize", String.valueOf(pageSize));
        putInMap(params, "promotion", String.valueOf(promotion));
        putInMap(params, "cId", cId);
        // Coordinates are sent only as a pair. If either lat or lng is null or empty, neither key
        // is added, so one half of a position is never sent alone.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            putInMap(params, "lat", lat);
            putInMap(params, "lng", lng);
        }
        // A status of 9 also adds sort=6. Every other status sends no sort key at all.
        if (status == 9) {
            putInMap(params, "sort", "6");
        }
        // ak and sn are read when this method runs, not when the Observable is subscribed.
        // handleListResult turns the response into a plain List<Order>.
        return mAllApis.getOrderList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), params)
                .compose(RxUtils.<Order>handleListResult());
    }

    /**
     * Takes ak and sn from the caller instead of from MyApp, as do acceptOrder, completeOrder and
     * completeBarrelOrder. The envelope is returned unchanged.
     */
    @Override
    public Observable<BaseEntity<OrderDetail>> getOrderDetail(String ak, String sn, int orderId) {
        return mAllApis.getOrderDetail(ak, sn, orderId);
    }

    @Override
    public Observable<BaseEntity<Success>> acceptOrder(@Field("ak") String ak, @Field("sn") String sn, @Field("oid") int oid, @Field("status") int status) {
        return mAllApis.acceptOrder(ak, sn, oid, status);
    }

    @Override
    public Observable<BaseEntity<Success>> completeOrder(String ak, String sn, int oid, double lat, double lng) {
        return mAllApis.completeOrder(ak, sn, oid, lat, lng);
    }

    /**
     * rows, pkId and pkAmount are passed through exactly as given, with no emptiness filtering,
     * after the order id and the two coordinates.
     */
    @Override
    public Observable<BaseEntity<Success>> completeBarrelOrder(String ak, String sn, int oid,
                                                               double lat, double lng, String rows,
                                                               String pkId, String pkAmount) {
        return mAllApis.completeBarrelOrder(ak, sn, oid, lat, lng, rows, pkId, pkAmount);
    }

    /**
     * The session ak and sn are read here and placed before oid. nfid, neid, reason and type then
     * follow in the declared order.
     */
    @Override
    public Observable<BaseEntity> transOrder(int oid, String nfid, String neid, String reason, int type) {
        return mAllApis.transOrder(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),oid, nfid,
                neid, reason, type);
    }

    /**
     * Sends the login id, the eId and a fixed "511" argument. getProviderRelation repeats this
     * same request as its first step.
     */
    @Override
    public Observable<BaseEntity<ServiceDetail>> getServiceDetail() {
        return mAllApis.getServiceDetail(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), MyApp.getLoginInfo().getEId(),
                "511");
    }

    /**
     * handleResult is typed with the whole List<AdDialogInfo>, so the payload itself is the list.
     * Elsewhere handleListResult is typed with the element class and still yields a List.
     */
    @Override
    public Observable<List<AdDialogInfo>> getAdDialog() {
        return mAllApis.getAdDialog(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn())
                .compose(RxUtils.<List<AdDialogInfo>>handleResult());
    }


    /**
     * Runs two requests in sequence. The service detail is fetched and unwrapped first, and only
     * when it arrives is the provider-relation request built from its address. If the first
     * request fails, flatMap never runs and the second request is never made.
     */
    @Override
    public Observable<List<ProviderRelation>> getProviderRelation() {
        return handle(mAllApis.getServiceDetail(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), MyApp.getLoginInfo().getEId(),
                "511"))
                .flatMap(new Function<ServiceDetail, ObservableSource<List<ProviderRelation>>>() {
                    @Override
                    public ObservableSource<List<ProviderRelation>> apply(@NonNull ServiceDetail serviceDetail) throws Exception {
                        // ak and sn are read again here, when the detail arrives rather than when
                        // getProviderRelation was called. Longitude is passed before latitude. An
                        // exception thrown inside apply, such as a null address, reaches
                        // subscribers through onError.
                        return mAllApis.getProviderRelation(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                                String.valueOf(serviceDetail.getAddress().getCa_lng()),
                                String.valueOf(serviceDetail.getAddress().getCa_lat()))
                                .compose(RxUtils.<List<ProviderRelation>>handleResult());
                    }
                });
    }

    @Override
    public Observable<BaseEntity<ProviderInfo>> getProviderInfo(@Field("ak") String ak, @Field("sn") String sn,
                                                                @Field("pid") int pid) {
        return mAllApis.getProviderInfo(ak, sn, pid);
    }

    /**
     * action is sent as given and the raw envelope is returned, while openStatus below unwraps its
     * result into OpenStatusInfo.
     */
    @Override
    public Observable<BaseEntity> openOff(String action) {
        return mAllApis.openOff(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(), action);
    }

    @Override
    public Observable<OpenStatusInfo> openStatus(String id) {
        return mAllApis.openStatus(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), id)
                .compose(RxUtils.<OpenStatusInfo>handleResult());
    }

    /**
     * Overload for a part the caller has already built. The String overload below builds a part
     * from a path and ends in the same API call.
     */
    @Override
    public Observable<UpInfo> upImage(@Field("ak") String ak, @Field("sn") String sn, @Part MultipartBody.Part file) {
        return mAllApis.upImage(ak, sn, file).compose(RxUtils.<UpInfo>handleResult());
    }

    @Override
    public Observable<UpInfo> upImage(@Query("ak") String ak, @Query("sn") String sn, String file) {
        // new File(path) does not touch the disk. OkHttp reads the file's bytes when the request
        // body is written, so a missing or unreadable file shows up when the request runs, not
        // here.
        File imageFile = new File(file);
        // The body is labelled multipart/form-data, not with the file's own content type.
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        // The file name is used both as the form field name and as the file name. A file at
        // /a/b/pic.jpg is therefore sent under the field pic.jpg.
        MultipartBody.Part part = MultipartBody.Part
                .createFormData(imageFile.getName(), imageFile.getName(), fileRequestBody);
        return mAllApis.upImage(ak, sn, part).compose(RxUtils.<UpInfo>handleResult());
    }

    /**
     * ak and sn come from the caller. The response is unwrapped into RateInfo.
     */
    @Override
    public Observable<RateInfo> getRate(@Field("ak") String ak, @Field("sn") String sn) {
        return mAllApis.getRate(ak, sn).compose(RxUtils.<RateInfo>handleResult());
    }

    /**
     * Scoped by the login id only. The payload is unwrapped into MoneyAccount.
     */
    @Override
    public Observable<MoneyAccount> getBankInfo() {
        return mAllApis.getBankInfo(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId())
                .compose(RxUtils.<MoneyAccount>handleResult());
    }

    /**
     * The six account fields are passed positionally and unfiltered, after the login id and eId.
     * Unlike changeWithDrawAccount, empty values are not dropped here.
     */
    @Override
    public Observable<BaseEntity> withdrawAccount(String name, String idcard, String photo1, String photo2, String account, String type) {
        return mAllApis.withdrawAccount(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                MyApp.getLoginInfo().getEId(), name, idcard, photo1, photo2, account, type);
    }

    /**
     * Scoped by the eId rather than the login id. getMsgList adds the int type, which is always
     * sent.
     */
    @Override
    public Observable<List<MsgType>> getMsgType() {
        return mAllApis.getMsgType(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), MyApp.getLoginInfo().getEId())
                .compose(RxUtils.<MsgType>handleListResult());
    }

    @Override
    public Observable<List<Msg>> getMsgList(int type) {
        return mAllApis.getMsgList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), MyApp.getLoginInfo().getEId(),
                type).compose(RxUtils.<Msg>handleListResult());
    }

    /**
     * id, action and type are passed as given, with ak and sn from the caller.
     */
    @Override
    public Observable<BaseEntity<Success>> deleteMsg(@Field("ak") String ak, @Field("sn") String sn, @Field("id") String id, int action, String type) {
        return mAllApis.deleteMsg(ak, sn, id, action, type);
    }

    /**
     * The three filters are passed straight through without putInMap, so an empty string is not
     * turned into a missing key here.
     */
    @Override
    public Observable<List<Employee>> getEmployeeList(String normal, String depart, String duty) {
        return mAllApis.getEmployeeList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                normal, depart, duty)
                .compose(RxUtils.<Employee>handleListResult());
    }

    /**
     * lng precedes lat in this call, the reverse of getFlipAd. pId and tid are ints and so are
     * always sent.
     */
    @Override
    public Observable<Adver> getAdverList(int pId, int tid, String lng, String lat) {
        return mAllApis.getAdverList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                pId, tid, lng, lat)
                .compose(RxUtils.<Adver>handleResult());
    }

    /**
     * Returns the BaseListEntity envelope raw, so the caller reads paging and items from it
     * directly.
     */
    @Override
    public Observable<BaseListEntity<MoneyDetail>> getAccountInoutList(String baId, String sdate, String edate) {
        return mAllApis.getAccountInoutList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                baId, sdate, edate);
    }

    /**
     * status is an int and always sent. The list is unwrapped by handleListResult, while
     * getComplainDetail returns its envelope raw.
     */
    @Override
    public Observable<List<Complain>> getComplainList(int status, int page) {
        // Fixed page size of 10. page selects the page.
        return mAllApis.getComplainList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                status, page, Config.PAGE_SIZE)
                .compose(RxUtils.<Complain>handleListResult());
    }

    /**
     * Sends both the login id and the eId, then money, baId and bawId, and unwraps a Success.
     */
    @Override
    public Observable<Success> saveWithdrawApply(String money, String baId, String bawId) {
        return mAllApis.saveWithdrawApply(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                MyApp.getLoginInfo().getEId(),
                money, baId, bawId).compose(RxUtils.<Success>handleResult());
    }

    /**
     * This overload calls mAllApis.getClientList, while the one-argument overload further down
     * uses the site-message API. keyword is passed unfiltered, and the paged envelope is returned
     * raw.
     */
    @Override
    public Observable<BaseListEntity<List<Client>>> getClientSiteMsgList(int pageNum, String keyword) {
        return mAllApis.getClientList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                pageNum, Config.PAGE_SIZE, keyword);
    }

    /**
     * caId selects the client and comes from the caller, unlike saveNewOrder, which takes caId
     * from the login info.
     */
    @Override
    public Observable<ClientDetail> getClientInfo(String caId) {
        return mAllApis.getClientInfo(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                caId).compose(RxUtils.<ClientDetail>handleResult());
    }

    /**
     * Pages with Config.PAGE_SIZE. pageNum is an int and is always sent.
     */
    @Override
    public Observable<List<IngoodsOrder>> getIngoodsOrderList(int pageNum) {
        return mAllApis.getIngoodsOrderList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(), pageNum, Config.PAGE_SIZE)
                .compose(RxUtils.<IngoodsOrder>handleListResult());
    }

    @Override
    public Observable<List<ServiceProduct>> getGoodsList(int status, String gtId, String biId,
                                                         String cancel, String pageSize, String pageNum) {
        // status goes in the argument list, and only the non-empty filters are added to the
        // option map.
        HashMap<String, String> params = new HashMap<>();
        // Keys are lower-case gtid and biid, unlike the gtId used by the brand methods. pageSize
        // and pageNum arrive as strings, so an empty one is omitted rather than sent.
        putInMap(params, "gtid", gtId);
        putInMap(params, "biid", biId);
        putInMap(params, "pageSize", pageSize);
        putInMap(params, "pageNum", pageNum);
        putInMap(params, "cancel", cancel);
        return mAllApis.getGoodsList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), status, params).compose(RxUtils.<ServiceProduct>handleListResult());
    }

    /**
     * groupBrand is sent under the key group_brand. gift is left out when empty, just as putInMap
     * does for every other field.
     */
    @Override
    public Observable<List<ServiceProduct>> getPromotionGoodsList(String gift, String base, String pageNum, String pageSize, String groupBrand) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(gift)){
            putInMap(params, "gift", gift);
        }
        putInMap(params, "base", base);
        putInMap(params, "pageNum", pageNum);
        putInMap(params, "pageSize", pageSize);
        putInMap(params, "group_brand", groupBrand);
        return mAllApis.getPromotionGoodsList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),MyApp.getLoginInfo().getId(),params).compose(RxUtils.<ServiceProduct>handleListResult());

    }

    /**
     * type is the only field beyond the login id. The payload is unwrapped into Success.
     */
    @Override
    public Observable<Success> changeWithdrawCash(String type) {
        return mAllApis.changeWithdrawCash(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), type)
                .compose(RxUtils.<Success>handleResult());
    }

    /**
     * Same route as getGoodsList; status fills its status slot and the rest go in the option map.
     */
    @Override
    public Observable<List<ServiceProduct>> getInventoryProductList(int status, String gtId,
                                                                    String biId, String base,
                                                                    String cancel, String pageSize,
                                                                    String pageNum) {
        // Adds base, which getGoodsList never sends. Every other key matches that method, so the
        // two share one request shape.
        HashMap<String, String> params = new HashMap<>();
        putInMap(params, "gtid", gtId);
        putInMap(params, "biid", biId);
        putInMap(params, "cancel", cancel);
        putInMap(params, "base", base);
        putInMap(params, "pageSize", pageSize);
        putInMap(params, "pageNum", pageNum);

        return mAllApis.getGoodsList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), status, params).compose(
                RxUtils.<ServiceProduct>handleListResult());
    }

    /**
     * gid, amount and limit are passed positionally and unfiltered.
     */
    @Override
    public Observable<Success> requestChangeInventory(String gid, String amount, String limit) {
        return mAllApis.requestChangeInventory(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                gid, amount, limit)
                .compose(RxUtils.<Success>handleResult());
    }

    /**
     * The paging values are fixed, pageSize "10000" and pageNum "0", so callers cannot page this
     * list. type and base are passed positionally.
     */
    @Override
    public Observable<FreightInfoBean> getFreightTemplateList(String type, String base) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options, "pageSize", "10000");
        putInMap(options, "pageNum", "0");
        return mAllApis.getFreightTemplateList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                type, base, options).compose(RxUtils.<FreightInfoBean>handleResult());
    }

    /**
     * continueValue is sent under the key continue. Empty fields are dropped, so a blank field
     * sends no key at all rather than an empty value.
     */
    @Override
    public Observable<BaseEntity> requestAddFreightTemplate(String name, String type, String isDefault, String first, String continueValue, String freeNum) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options, "name", name);
        putInMap(options, "type", type);
        putInMap(options, "isDefault", isDefault);
        putInMap(options, "first", first);
        putInMap(options, "continue", continueValue);
        putInMap(options, "freeNum", freeNum);
        return mAllApis.requestAddFreightTemplate(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                options);
    }

    /**
     * All eight filters are optional map entries. A caller passing "" for status or city sends no
     * such key.
     */
    @Override
    public Observable<PromotionInfoBean> getPromotionList(String type, String base, String status, String sDate, String eDate, String city, String pageSize, String pageNum) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options, "type", type);
        putInMap(options, "base", base);
        putInMap(options, "status", status);
        putInMap(options, "sDate", sDate);
        putInMap(options, "eDate", eDate);
        putInMap(options, "city", city);
        putInMap(options, "pageSize", pageSize);
        putInMap(options, "pageNum", pageNum);
        return mAllApis.getPromotionList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                options).compose(RxUtils.<PromotionInfoBean>handleResult());
    }

    /**
     * id and base are positional. No login id is sent.
     */
    @Override
    public Observable<PromotionDetailInfo> getPromotionDetail(String id, String base) {
        return mAllApis.getPromotionDetail(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                id, base).compose(RxUtils.<PromotionDetailInfo>handleResult());
    }

    /**
     * newCustomer is sent under the key new, ticketNum under ticket_num, isOpen under is_open and
     * isEveryDay under is_every_day.
     */
    @Override
    public Observable<BaseEntity> addPromotionOne(String id, String type, String name, String money, String condition, String sdate, String edate, String ticketNum, String validity, String newCustomer, String isOpen, String isEveryDay, String text, String photo, List<String> goodsList) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options, "id", id);
        putInMap(options, "type", type);
        putInMap(options, "name", name);
        putInMap(options, "money", money);
        putInMap(options, "condition", condition);
        putInMap(options, "sdate", sdate);
        putInMap(options, "edate", edate);
        putInMap(options, "ticket_num", ticketNum);
        putInMap(options, "validity", validity);
        putInMap(options, "new", newCustomer);
        putInMap(options, "is_open", isOpen);
        putInMap(options, "is_every_day", isEveryDay);
        putInMap(options, "text", text);
        putInMap(options, "photo", photo);
        // Products are numbered from 1: a list [7, 9, 12] becomes gid1=7, gid2=9, gid3=12 with
        // rows=3. A null or empty list sends neither gidN keys nor rows. rows counts list entries,
        // so an empty id is skipped by putInMap yet still counted.
        if (!ListUtils.isEmpty(goodsList)) {
            for (int i = 0; i < goodsList.size(); i++) {
                int num = i + 1;
                putInMap(options, "gid" + num, goodsList.get(i));
            }
            putInMap(options,"rows",String.valueOf(goodsList.size()));
        }

        return mAllApis.addPromotionOne(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                options);
    }

    /**
     * Fills the shared fields first, then adds numbered product rows whose layout depends on type.
     * gid here is a single top-level key, separate from the numbered gidN rows.
     */
    @Override
    public Observable<BaseEntity> addPromotionTwo(String id, String type, String name, String gid, String money, String amount, String discount, String condition, String sdate, String edate, String newCustomer, String limit, String isEveryDay, String text, String photo, String stock, List<ServiceProduct> goodsList,int everyAmount) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options, "id", id);
        putInMap(options, "type", type);
        putInMap(options, "name", name);
        putInMap(options, "gid", gid);
        putInMap(options, "money", money);
        putInMap(options, "amount", amount);
        putInMap(options, "discount", discount);
        putInMap(options, "condition", condition);
        putInMap(options, "sdate", sdate);
        putInMap(options, "edate", edate);
        putInMap(options, "new", newCustomer);
        putInMap(options, "limit", limit);
        putInMap(options, "is_every_day", isEveryDay);
        putInMap(options, "text", text);
        putInMap(options, "photo", photo);
        putInMap(options, "stock", stock);
        // A null or empty goodsList always sends rows=1 and no numbered rows. A non-empty list
        // makes type.equals run, so type must not be null in that case.
        if (!ListUtils.isEmpty(goodsList)) {
            // For type "25" every product becomes a row numbered from 1, with pid 0 and row type
            // 2, and rows equals the list size. Three products give gid1..gid3, price1..price3,
            // amount1..amount3 and rows=3.
            if (type.equals("25")){
                for (int i = 0; i < goodsList.size(); i++) {
                    ServiceProduct serviceProduct = goodsList.get(i);
                    putInMap(options, "gid" + (i + 1), serviceProduct.getGi_id());
                    putInMap(options, "price" + (i + 1), serviceProduct.getGi_price());
                    // Every row gets the same quantity, everyAmount, rather than a quantity per
                    // product.
                    putInMap(options, "amount" + (i + 1), String.valueOf(everyAmount));
                    putInMap(options, "pid" + (i + 1), "0");
                    putInMap(options, "type" + (i + 1), "2");
                }
                putInMap(options,"rows",String.valueOf(goodsList.size()));
            }else {
                // For types "22" and "24" the first product is skipped. With three products, those
                // at index 1 and 2 become rows 1 and 2 with row type 1, and rows is 2. Any other
                // type with a non-empty list sends no numbered rows and no rows key.
                if (type.equals("22")||type.equals("24")){
                    for (int i = 1; i < goodsList.size(); i++) {
                        ServiceProduct serviceProduct = goodsList.get(i);
                        putInMap(options, "gid" + (i), serviceProduct.getGi_id());
                        putInMap(options, "price" + (i), serviceProduct.getGi_price());
                        putInMap(options, "amount" + (i), String.valueOf(everyAmount));
                        putInMap(options, "pid" + (i), "0");
                        putInMap(options, "type" + (i), "1");
                    }
                    putInMap(options,"rows",String.valueOf(goodsList.size()-1));
                }
            }
        }else {
            putInMap(options,"rows", "1");
        }

        return mAllApis.addPromotionTwo(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                options);
    }

    /**
     * id and status are positional and the raw envelope is returned. deletePromotion and
     * savePromotionPhoto below follow the same pattern.
     */
    @Override
    public Observable<BaseEntity> OnOfflinePromotion(String id, String status) {
        return mAllApis.OnOfflinePromotion(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                id, status);
    }

    @Override
    public Observable<BaseEntity> deletePromotion(String id) {
        return mAllApis.deletePromotion(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                id);
    }

    @Override
    public Observable<BaseEntity> savePromotionPhoto(String pId, String photo) {
        return mAllApis.savePromotionPhoto(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                pId, photo);
    }

    /**
     * handleResult is typed with the whole list, so the payload itself is the List<PhotoTypeInfo>.
     */
    @Override
    public Observable<List<PhotoTypeInfo>> getPhotosTypes(String status) {
        return mAllApis.getPhotosTypes(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),status)
                .compose(RxUtils.<List<PhotoTypeInfo>>handleResult());
    }

    /**
     * typeId is a separate positional argument. The other seven filters go in the map and are
     * omitted when empty.
     */
    @Override
    public Observable<PhotoInfoBean> getPhotoList(String typeId, String cId, String gId, String status, String sDate, String eDate, String pageSize, String pageNum) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options,"cId",cId);
        putInMap(options,"gId",gId);
        putInMap(options,"status",status);
        putInMap(options,"sDate",sDate);
        putInMap(options,"eDate",eDate);
        putInMap(options,"pageSize",pageSize);
        putInMap(options,"pageNum",pageNum);
        return mAllApis.getPhotoList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                typeId,options).compose(RxUtils.<PhotoInfoBean>handleResult());
    }

    /**
     * Every field is optional, so an edit sends only the fields given. id goes in the map like the
     * others.
     */
    @Override
    public Observable<SuccessId> editEmployee(String id, String name, String depart, String duty, String idCard, String phone, String gender, String password, String status, String idcardPhoto, String healthPhoto) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options, "id", id);
        putInMap(options, "name", name);
        putInMap(options, "depart", depart);
        putInMap(options, "duty", duty);
        putInMap(options, "idCard", idCard);
        putInMap(options, "phone", phone);
        // The phone number doubles as the login name, so both keys carry the same value, or both
        // are omitted when phone is empty.
        putInMap(options, "loginName", phone);
        putInMap(options, "gender", gender);
        // An empty password is not sent, so an edit that leaves it blank sends no password key.
        putInMap(options, "password", password);
        putInMap(options, "status", status);
        putInMap(options, "idcard_photo", idcardPhoto);
        putInMap(options, "health_photo", healthPhoto);
        return mAllApis.editEmployee(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                options).compose(RxUtils.<SuccessId>handleResult());
    }

    /**
     * eId is passed before the login id here, the opposite order from most other calls that send
     * both.
     */
    @Override
    public Observable<HeadInfo> saveHeadImg(String photo) {
        return mAllApis.saveHeadImg(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getEId(),
                MyApp.getLoginInfo().getId(),
                photo).compose(RxUtils.<HeadInfo>handleResult());
    }

    /**
     * url is passed before type, which reverses this method's own parameter order.
     */
    @Override
    public Observable<IdCardInfo> checkIdCard(String type, String url) {
        return mAllApis.checkIdCard(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                url,type).compose(RxUtils.<IdCardInfo>handleResult());
    }

    @Override
    public Observable<BusinessLicenseInfo> checkBusinessLicense(String url) {
        return mAllApis.checkBusinessLicense(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                url).compose(RxUtils.<BusinessLicenseInfo>handleResult());
    }

    /**
     * employeeId is positional. No login id is sent.
     */
    @Override
    public Observable<EmployeeDetail> getEmployeeDetail(String employeeId) {
        return mAllApis.getEmployeeDetail(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                employeeId).compose(RxUtils.<EmployeeDetail>handleResult());
    }

    /**
     * Keyed by the eId. The three channel flags are passed positionally as given.
     */
    @Override
    public Observable<Success> setEmployNotificationState(String jpush, String wechat, String tel) {
        return mAllApis.setEmployNotificationState(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getEId(),
                jpush, wechat, tel).compose(RxUtils.<Success>handleResult());
    }

    @Override
    public Observable<BaseEntity<ComplainDetail>> getComplainDetail(String id) {
        return mAllApis.getComplainDetail(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                id);
    }

    /**
     * city is the only filter. The envelope, holding a List<BrandService>, is returned raw.
     */
    @Override
    public Observable<BaseEntity<List<BrandService>>> getBrandServiceList(String city) {
        return mAllApis.getBrandServiceList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                city);
    }

    /**
     * Also used by getBrandAndType as its second source. handleListResult is typed with the
     * element class ServiceProductType.
     */
    @Override
    public Observable<List<ServiceProductType>> getProductType(int wtId) {
        return mAllApis.getProductType(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                wtId).compose(RxUtils.<ServiceProductType>handleListResult());
    }

    /**
     * handleResult is typed with the whole List<ProductInfoBean>, so the payload itself is the
     * list.
     */
    @Override
    public Observable<List<ProductInfoBean>> getGoodCategory(String pId, String base) {
        return mAllApis.getGoodCategory(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(), pId, base)
                .compose(RxUtils.<List<ProductInfoBean>>handleResult());
    }

    /**
     * gtId, pId and pageNum are ints and always sent. The paged envelope is returned raw.
     */
    @Override
    public Observable<BaseListEntity<List<ServiceProduct>>> getProductList(int gtId, int pId, int pageNum) {
        return mAllApis.getProductList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                gtId, pId, pageNum, Config.PAGE_SIZE);
    }

    /**
     * Sends the login id and caId after the pId pair. The options map reaches the API as the
     * caller built it, with no putInMap filtering.
     */
    @Override
    public Observable<BaseEntity<SuccessOid>> saveNewOrder(int pId, int payId,
                                                           String date, String memo,
                                                           Map<String, String> options) {
        // pId is sent twice, once as an int and once as its string form.
        return mAllApis.saveNewOrder(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                pId, String.valueOf(pId),
                MyApp.getLoginInfo().getId(),
                MyApp.getLoginInfo().getCaId(),
                payId, date, memo, options);
    }

    @Override
    public Observable<JsonObject> payOnline(String oId, String channel) {
        // The pay id and app key are both chosen from channel through GetPayIdMethod, so they
        // always correspond to the same payment channel.
        String payId = GetPayIdMethod.getPayId(channel);
        String apiKey = GetPayIdMethod.getAppId(channel);
        // The response is returned as a raw JsonObject, with no handleResult step, so the caller
        // parses the payment data itself.
        return mAllApis.payOnline(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(), oId,
                MyApp.getLoginInfo().getId(), apiKey,
                "51hs", channel, "payer@shop.example",payId);
    }

    /**
     * payId is passed after the login id. The OrderIdInfo envelope is returned raw.
     */
    @Override
    public Observable<BaseEntity<OrderIdInfo>> createSuretyOrder(String payId) {
        return mAllApis.createSuretyOrder(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),payId);
    }

    /**
     * name, biId and gtId are passed positionally without filtering.
     */
    @Override
    public Observable<List<ServiceProduct>> getStoreList(String name, String biId, String gtId) {
        return mAllApis.getStoreList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                name, biId, gtId)
                .compose(RxUtils.<ServiceProduct>handleListResult());
    }

    /**
     * status is an int and always sent. The envelope is returned raw.
     */
    @Override
    public Observable<BaseEntity<Success>> putPullGoods(String gid, int status) {
        return mAllApis.putPullGoods(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), gid, status);
    }

    /**
     * pId and the date range are passed positionally after the login id.
     */
    @Override
    public Observable<BaseEntity<PromotionChartInfo>> promotionCharts(String pId, String sdate, String edate) {
        return mAllApis.promotionCharts(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), pId, sdate, edate);
    }

    /**
     * day is the only argument beyond the session and login id.
     */
    @Override
    public Observable<BaseEntity<ReportInfoBean>> getTodayReportInfo(String day) {
        return mAllApis.getTodayReportInfo(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), day);
    }

    /**
     * Required fields go positionally. Only biid, amount, the two dates and the four extra photos
     * are optional map entries. gtId is positional here, while editGood puts it in the map.
     */
    @Override
    public Observable<Success> addNewGood(String gtId, String biId, String name, String shortName, String model, String unit, String price, String amount, String sdate, String edate, String mainPhoto, String photo1, String photo2, String photo3, String photo4) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options,"biid",biId);
        putInMap(options,"amount",amount);
        putInMap(options,"sdate",sdate);
        putInMap(options,"edate",edate);
        putInMap(options,"photo1",photo1);
        putInMap(options,"photo2",photo2);
        putInMap(options,"photo3",photo3);
        putInMap(options,"photo4",photo4);

        return mAllApis.addNewGood(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), gtId,
                name, shortName, model, unit, price, mainPhoto,options)
                .compose(RxUtils.<Success>handleResult());
    }

    /**
     * Only the two filters go in the map. Config.PAGE_SIZE is passed before pageNum in this call.
     */
    @Override
    public Observable<BaseListEntity<List<ServiceProduct>>> getProductByStore(String gtId, String biId, int pageNum) {
        HashMap<String, String> option = new HashMap<>();
        putInMap(option, "gtid", gtId);
        putInMap(option, "biid", biId);
        return mAllApis.getProductByStore(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(), option, Config.PAGE_SIZE, pageNum);
    }

    /**
     * The store id is the login id, put into the map as sId. The page size is fixed at 1000.
     */
    @Override
    public Observable<BaseListEntity<List<LibraryGoodsInfoBean>>> getProductFromStore(String base, String groupBrand, int pageNum) {
        HashMap<String, String> option = new HashMap<>();
        putInMap(option, "sId", MyApp.getLoginInfo().getId());
        putInMap(option, "base", base);
        putInMap(option, "group_brand", groupBrand);
        return mAllApis.getProductFromStore(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(), option, 1000, pageNum);
    }

    /**
     * gid, amount and price are passed positionally. The payload is unwrapped into Success.
     */
    @Override
    public Observable<Success> addGoodsByStock(String gid,String amount, String price) {
        return mAllApis.addGoodsByStock(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), gid, amount, price)
                .compose(RxUtils.<Success>handleResult());
    }



    /**
     * amount is an int and always sent. The payload is unwrapped into SuccessI.
     */
    @Override
    public Observable<SuccessI> changeStore(String gid, int amount) {
        return mAllApis.changeStore(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), gid, amount)
                .compose(RxUtils.<SuccessI>handleResult());
    }

    /**
     * Applies the same emptiness checks as putInMap, then always adds status=-1 whatever the
     * filters are.
     */
    @Override
    public Observable<List<MoneyWithDraw>> getWithDrawList(String baId, String sdate, String edate, int pageNum) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(baId))
            params.put("baid", baId);
        if (!TextUtils.isEmpty(sdate))
            params.put("sdate", sdate);
        if (!TextUtils.isEmpty(edate))
            params.put("edate", edate);
        params.put("status", "-1");
        return mAllApis.getWithDrawList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                params, Config.PAGE_SIZE, pageNum).compose(RxUtils.<MoneyWithDraw>handleListResult());
    }

    /**
     * Only the fields the caller fills in are put in the map, so a partial edit sends just those
     * keys. id is positional and always passed.
     */
    @Override
    public Observable<BaseEntity> changeWithDrawAccount(String id, String account, String name, String idcard, String photo1, String photo2) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(account))
            params.put("account", account);
        if (!TextUtils.isEmpty(name))
            params.put("name", name);
        if (!TextUtils.isEmpty(idcard))
            params.put("idcard", idcard);
        if (!TextUtils.isEmpty(photo1))
            params.put("photo1", photo1);
        if (!TextUtils.isEmpty(photo2))
            params.put("photo2", photo2);
        return mAllApis.changeWithDrawAccount(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                MyApp.getLoginInfo().getEId(), id, params);
    }

    /**
     * The account id comes before the login id and eId. idcard and password are passed unfiltered.
     */
    @Override
    public Observable<BaseEntity<Success>> unbindAccount(String id, String idcard, String password) {
        return mAllApis.unbindAccount(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                id, MyApp.getLoginInfo().getId(),
                MyApp.getLoginInfo().getEId(), idcard, password);
    }

    /**
     * Each field goes under its own camel-case key and empty ones are omitted, so passportPhoto
     * and photo1 are sent only when given.
     */
    @Override
    public Observable<BaseEntity<Success>> setupShopInfo(String id, String name, String zoneCode, String address, String lng, String lat, String contact, String tel, String startTime, String endTime, String passportNo, String passportPhoto, String limit, String sendTime, String photo1) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options,"id",id);
        putInMap(options,"name",name);
        putInMap(options,"zoneCode",zoneCode);
        putInMap(options,"address",address);
        putInMap(options,"lng",lng);
        putInMap(options,"lat",lat);
        putInMap(options,"contact",contact);
        putInMap(options,"tel",tel);
        putInMap(options,"startTime",startTime);
        putInMap(options,"endTime",endTime);
        putInMap(options,"passportNo",passportNo);
        if (!TextUtils.isEmpty(passportPhoto))
            putInMap(options,"passportPhoto",passportPhoto);
        putInMap(options,"limit",limit);
        putInMap(options,"sendTime",sendTime);
        if (!TextUtils.isEmpty(photo1))
        putInMap(options,"photo1",photo1);
        return mAllApis.setupShopInfo(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                options);
    }

    /**
     * Uses snake-case keys shop_pic and passport_pic and the key contacter. closeTimeStart and
     * closeTimeEnd are optional like the rest.
     */
    @Override
    public Observable<BaseEntity<Success>> modifyService(String name, String contacter, String tel, String street, String address, String lng, String lat, String limit, String shopPic, String passportPic, String passport, String sdate, String edate, String provider, String closeTimeStart, String closeTimeEnd) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options,"name",name);
        putInMap(options,"contacter",contacter);
        putInMap(options,"tel",tel);
        putInMap(options,"street",street);
        putInMap(options,"address",address);
        putInMap(options,"lng",lng);
        putInMap(options,"lat",lat);
        putInMap(options,"limit",limit);
        putInMap(options,"shop_pic",shopPic);
        putInMap(options,"passport_pic",passportPic);
        putInMap(options,"passport",passport);
        putInMap(options,"sdate",sdate);
        putInMap(options,"edate",edate);
        putInMap(options,"provider",provider);
        putInMap(options,"closeTimeStart",closeTimeStart);
        putInMap(options,"closeTimeEnd",closeTimeEnd);

        return mAllApis.modifyService(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                options);
    }

    /**
     * Uses the same keys as setupShopInfo except id, which is not sent.
     */
    @Override
    public Observable<BaseEntity<Success>> modifyShopInfo(String name, String zoneCode, String address,
                                                          String lng, String lat, String contact,
                                                          String tel, String startTime, String endTime,
                                                          String passportNo, String passportPhoto, String limit,
                                                          String sendTime, List<String> photos) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options,"name",name);
        putInMap(options,"zoneCode",zoneCode);
        putInMap(options,"address",address);
        putInMap(options,"lng",lng);
        putInMap(options,"lat",lat);
        putInMap(options,"contact",contact);
        putInMap(options,"tel",tel);
        putInMap(options,"startTime",startTime);
        putInMap(options,"endTime",endTime);
        putInMap(options,"passportNo",passportNo);
        putInMap(options,"passportPhoto",passportPhoto);
        putInMap(options,"limit",limit);
        putInMap(options,"sendTime",sendTime);

        // Only the first photo in the list is sent, as photo1. Further entries are ignored. A null
        // or empty list sends no photo key.
        if (!ListUtils.isEmpty(photos))
        putInMap(options,"photo1",photos.get(0));
        return mAllApis.modifyShopInfo(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                options);
    }

    /**
     * combineLatest emits only after both requests have produced a value, and pairs their latest
     * values into one BrandAndType. An error from either request ends the result with that error.
     */
    @Override
    public Observable<BrandAndType> getBrandAndType(final int wtId) {
        // The brand query passes status "1", base "1", pageNum "0" and pageSize "100". The empty
        // name, pId, gtId, zoneCode, sort and py are dropped by putInMap.
        return Observable.combineLatest(getMyBrandList("", "",
                "", "1","1",
                "","0",
                "100",
                "","")
                ,getProductType(wtId)
                , new BiFunction<List<BrandInfo>, List<ServiceProductType>, BrandAndType>() {
                    @Override
                    public BrandAndType apply(@NonNull List<BrandInfo> brandList,
                                              @NonNull List<ServiceProductType> typeList)
                                             throws Exception {
                        return new BrandAndType(brandList, typeList);
                    }
                });
    }

    /**
     * The fixed "pysy" argument is sent with the session. The payload is unwrapped into Version.
     */
    @Override
    public Observable<Version> getVersion() {
        return mAllApis.getVersion(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),"pysy")
                .compose(RxUtils.<Version>handleResult());
    }

    /**
     * gid and amount go in a map through putInMap, unlike changeStore, which passes them
     * positionally.
     */
    @Override
    public Observable<SuccessI> changeManyStore(String gid, String amount) {
        Map<String, String> map = new HashMap<>();
        putInMap(map, "gid", gid);
        putInMap(map, "amount", amount);
        return mAllApis.changeManyStore(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),MyApp.getLoginInfo().getId(),map)
                .compose(RxUtils.<SuccessI>handleResult());
    }

    @Override
    public Observable<Status> getServicerStatus() {
        return mAllApis.getServicerStatus(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId()).compose(RxUtils.<Status>handleResult());
    }

    /**
     * Calls the API method named reViewGoods. status is an int and always sent.
     */
    @Override
    public Observable<Success> reviewGoods(String gid, int status) {
        return mAllApis.reViewGoods(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),gid,status).compose(RxUtils.<Success>handleResult());
    }

    /**
     * gid is positional. Every other field is an optional map entry, so only non-empty fields are
     * sent.
     */
    @Override
    public Observable<Success> editGood(String gid, String gtId, String biId, String name, String shortName, String model, String unit, String price, String amount, String sdate, String edate, String mainPhoto, String photo1, String photo2, String photo3, String photo4) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options,"gtid",gtId);
        putInMap(options,"biid",biId);
        putInMap(options,"name",name);
        putInMap(options,"shortname",shortName);
        putInMap(options,"model",model);
        putInMap(options,"unit",unit);
        putInMap(options,"price",price);
        putInMap(options,"amount",amount);
        putInMap(options,"sdate",sdate);
        putInMap(options,"edate",edate);
        putInMap(options,"mainPhoto",mainPhoto);
        putInMap(options,"photo1",photo1);
        putInMap(options,"photo2",photo2);
        putInMap(options,"photo3",photo3);
        putInMap(options,"photo4",photo4);
        return mAllApis.editGood(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), gid, options).compose(RxUtils.<Success>handleResult());
    }

    /**
     * price is sent as a float, unlike the string prices used elsewhere.
     */
    @Override
    public Observable<Success> editGoodPrice(String gid, float price) {
        return mAllApis.editGoodPrice(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),gid,price).compose(RxUtils.<Success>handleResult());
    }

    @Override
    public Observable<BaseEntity> addOrEditGood(String id, String gtId, String gtlId, String biId, String name, String shortName, String model, String unit, String price, String photo, String freight, String sdate, String amount, String barcode , String describe, String label, String detail, String photo1, String photo2, String photo3, String photo4, List<ValueInfo> valueInfos) {
        // id, when present, goes in the map like the other fields. An empty id sends no id key.
        ArrayMap<String, String> options = new ArrayMap<>();
        putInMap(options,"id",id);
        putInMap(options,"gtid",gtId);
        putInMap(options,"gtlid",gtlId);
        putInMap(options,"biid",biId);
        putInMap(options,"name",name);
        putInMap(options,"shortname",shortName);
        putInMap(options,"model",model);
        putInMap(options,"unit",unit);
        putInMap(options,"price",price);
        putInMap(options,"photo",photo);
        putInMap(options,"freight",freight);
        putInMap(options,"sdate",sdate);
        putInMap(options,"amount",amount);
        putInMap(options,"barcode",barcode);
        putInMap(options,"describe",describe);
        putInMap(options,"label",label);
        putInMap(options,"detail",detail);
        putInMap(options,"photo1",photo1);
        putInMap(options,"photo2",photo2);
        putInMap(options,"photo3",photo3);
        putInMap(options,"photo4",photo4);
        // Each attribute becomes a numbered pair from 1. spu_keyN holds the attribute id, and
        // spu_valueN holds getK() when getInput() is "0", otherwise getV(). Two attributes with
        // ids 5 and 8 give spu_key1=5 and spu_key2=8 with their values. getInput() must not be
        // null, since equals is called on it.
        if (!ListUtils.isEmpty(valueInfos)) {
            for (int i = 0; i < valueInfos.size(); i++) {
                int num = i + 1;
                ValueInfo valueInfo = valueInfos.get(i);
                String keys = "spu_key" + num;
                String values = "spu_value" + num;
                putInMap(options, keys, valueInfo.getId());
                if (valueInfo.getInput().equals("0"))
                    putInMap(options, values, valueInfo.getK());
                else
                    putInMap(options, values, valueInfo.getV());

            }
        }
        return mAllApis.addOrEditGood(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),options);
    }

    /**
     * The brand's group id goes under gtId and the zone code under zonecode.
     */
    @Override
    public Observable<BaseEntity> addBrand(String name, String gtId, String tmSn, String logoUrl, String zoneCode) {
        ArrayMap<String, String> option = new ArrayMap<>();
        putInMap(option, "name", name);
        putInMap(option, "gtId", gtId);
        putInMap(option, "tmSn", tmSn);
        putInMap(option, "logoUrl", logoUrl);
        putInMap(option, "zonecode", zoneCode);
        return mAllApis.addBrand(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                option);
    }

    /**
     * Same keys as addBrand. brandId is positional and is not put in the map.
     */
    @Override
    public Observable<BaseEntity> updateBrand(String brandId, String name, String gtId, String tmSn, String logoUrl, String zoneCode) {
        ArrayMap<String, String> option = new ArrayMap<>();
        putInMap(option, "name", name);
        putInMap(option, "gtId", gtId);
        putInMap(option, "tmSn", tmSn);
        putInMap(option, "logoUrl", logoUrl);
        putInMap(option, "zonecode", zoneCode);
        return mAllApis.updateBrand(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                brandId, option);
    }

    /**
     * type, page and pageSize are passed as strings, unfiltered. The payload is the whole
     * List<NoticeInfoBean>.
     */
    @Override
    public Observable<List<NoticeInfoBean>> getNoticeList(String type, String page, String pageSize) {
        return mAllApis.getNoticeList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), type, page, pageSize)
                .compose(RxUtils.<List<NoticeInfoBean>>handleResult());
    }

    @Override
    public Observable<Success> addShopNotice(String id, String type, String clazz, String subject, String body) {
        return mAllApis.addShopNotice(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), id, type, clazz, subject, body)
                .compose(RxUtils.<Success>handleResult());
    }

    /**
     * Sends a fixed "0" after the notice id.
     */
    @Override
    public Observable<Success> deleteShopNotice(String id) {
        return mAllApis.deleteShopNotice(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                id, "0")
                .compose(RxUtils.<Success>handleResult());
    }

    /**
     * cid is the only argument. No login id is sent.
     */
    @Override
    public Observable<Success> bindCustomer(String cid) {
        return mAllApis.bindCustomer(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), cid)
                .compose(RxUtils.<Success>handleResult());
    }

    @Override
    public Observable<Success> cancelOrder(String oid) {
        return mAllApis.cancelOrder(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), oid)
                .compose(RxUtils.<Success>handleResult());
    }

    /**
     * oid is an int here while cancelOrder takes a string. The reason is passed unfiltered.
     */
    @Override
    public Observable<SuccessI> recallOrder(int oid, String reason) {
        return mAllApis.recallOrder(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), oid, reason)
                .compose(RxUtils.<SuccessI>handleResult());
    }

    @Override
    public Observable<BindNumBean> getBindNumber() {
        return mAllApis.getBindNumber(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn())
                .compose(RxUtils.<BindNumBean>handleResult());
    }

    /**
     * photo and base are passed positionally after gid.
     */
    @Override
    public Observable<GoodDetail> getGoodDetail(String gid, String photo, String base) {
        return mAllApis.getGoodDetail(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),gid, photo, base)
                .compose(RxUtils.<GoodDetail>handleResult());
    }

    @Override
    public Observable<GoodDetailInfo> getGoodTempletDetail(String id, String base) {
        return mAllApis.getGoodTempletDetail(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                id, base).compose(RxUtils.<GoodDetailInfo>handleResult());
    }

    /**
     * Pages with Config.PAGE_SIZE. pageNum is placed before the page size and the dates.
     */
    @Override
    public Observable<List<MoneyDetailAdvance>> getAdvanceMoneyDetail(String baId, int pageNum, String sdate, String edate) {
        return mAllApis.getAdvanceMoneyDetail(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), baId, pageNum, Config.PAGE_SIZE, sdate, edate)
                .compose(RxUtils.<MoneyDetailAdvance>handleListResult());
    }

    /**
     * Calls the mission API's getClientList. The result is unwrapped into a List<Mission>.
     */
    @Override
    public Observable<List<Mission>> getMissionList() {
        return mMissionApis.getClientList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn())
                .compose(RxUtils.<Mission>handleListResult());
    }

    @Override
    public Observable<MissionDetail> getDetail(String id) {
        return mMissionApis.getDetail(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                id).compose(RxUtils.<MissionDetail>handleResult());
    }

    /**
     * receiveTask and receiveAward return the raw envelope, while getDetail unwraps MissionDetail.
     */
    @Override
    public Observable<BaseEntity> receiveTask(String id) {
        return mMissionApis.receiveTask(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), id);
    }

    @Override
    public Observable<BaseEntity> receiveAward(String awardId) {
        return mMissionApis.receiveAward(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), awardId);
    }

    /**
     * All five filters are optional map entries.
     */
    @Override
    public Observable<RankList> taskFinishList(String type, String sort, String day, String city, String orderCount) {
        ArrayMap<String, String> options = new ArrayMap<>();
        putInMap(options, "type", type);
        putInMap(options, "sort", sort);
        putInMap(options, "day", day);
        putInMap(options, "city", city);
        putInMap(options, "orderCount", orderCount);
        return mMissionApis.taskFinishList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),options)
                .compose(RxUtils.<RankList>handleResult());
    }

    /**
     * lat is passed before lng here, the reverse of getAdverList.
     */
    @Override
    public Observable<List<FlipAd>> getFlipAd(String lat, String lng) {
        return mAllApis.getFlipAd(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                lat, lng).compose(RxUtils.<FlipAd>handleListResult());
    }

    /**
     * Uses the site-message API with Config.PAGE_SIZE and a fixed 3 after it.
     */
    @Override
    public Observable<SiteMessage> getClientSiteMsgList(int page) {
        return mSiteMessageApi.getClientList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                page, Config.PAGE_SIZE, 3).compose(RxUtils.<SiteMessage>handleResult());
    }

    /**
     * Same request as the one-argument getClientSiteMsgList, but with page size 10000 instead of
     * Config.PAGE_SIZE.
     */
    @Override
    public Observable<SiteMessage> getUnreadMsgList(int page) {
        return mSiteMessageApi.getClientList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                page, 10000, 3).compose(RxUtils.<SiteMessage>handleResult());
    }

    /**
     * action and id are passed as given and the raw envelope is returned.
     */
    @Override
    public Observable<BaseEntity> actionSiteMsg(String action, String id) {
        return mSiteMessageApi.action(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), action, id);
    }

    /**
     * Both this and getOrderRewardList send the login id and a date range, and differ only in
     * endpoint and payload type.
     */
    @Override
    public Observable<GoodsMoney> getOrderPaymentList(String sdate, String edate) {
        return mAllApis.getOrderPaymentList(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),sdate,edate).compose(RxUtils.<GoodsMoney>handleResult());
    }

    @Override
    public Observable<Award> getOrderRewardList(String sdate, String edate) {
        return mAllApis.getOrderRewardList(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),sdate,edate).compose(RxUtils.<Award>handleResult());
    }

    /**
     * orderId is positional. The payload is unwrapped into IngoodsOrder.
     */
    @Override
    public Observable<IngoodsOrder> getServiceOrderInfo(String orderId) {
        return mAllApis.getServiceOrderInfo(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                orderId).compose(RxUtils.<IngoodsOrder>handleResult());
    }

    @Override
    public Observable<ReturnMoney> getReturnMoney(String oid) {
        return mAllApis.getReturnMoney(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                oid).compose(RxUtils.<ReturnMoney>handleResult());
    }

    /**
     * All ten filters are strings passed through putInMap, so callers pass "" to omit one, as
     * getBrandAndType does. The payload is the whole List<BrandInfo>.
     */
    @Override
    public Observable<List<BrandInfo>> getMyBrandList(String name, String pId, String gtId,
                                                      String status, String base, String zoneCode,
                                                      String pageNum, String pageSize, String sort,
                                                      String py) {
        ArrayMap<String,String> option = new ArrayMap<>();
        putInMap(option, "name", name);
        putInMap(option, "pId", pId);
        putInMap(option, "gtId", gtId);
        putInMap(option, "status", status);
        putInMap(option, "base", base);
        putInMap(option, "zonecode", zoneCode);
        putInMap(option, "pageNum", pageNum);
        putInMap(option, "pageSize", pageSize);
        putInMap(option, "sort", sort);
        putInMap(option, "py", py);

        return mAllApis.getMyBrandList(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),option)
                .compose(RxUtils.<List<BrandInfo>>handleResult());

    }


    /**
     * Uses the same map as getMyBrandList, but the login id is not sent and the result is a
     * BrandIndexBean.
     */
    @Override
    public Observable<BrandIndexBean> getBrandIndexList(String name, String pId, String gtId,
                                                        String status, String base, String zoneCode,
                                                        String pageNum, String pageSize, String sort,
                                                        String py) {
        ArrayMap<String,String> option = new ArrayMap<>();
        putInMap(option, "name", name);
        putInMap(option, "pId", pId);
        putInMap(option, "gtId", gtId);
        putInMap(option, "status", status);
        putInMap(option, "base", base);
        putInMap(option, "zonecode", zoneCode);
        putInMap(option, "pageNum", pageNum);
        putInMap(option, "pageSize", pageSize);
        putInMap(option, "sort", sort);
        putInMap(option, "py", py);

        return mAllApis.getBrandIndexList(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                option).compose(RxUtils.<BrandIndexBean>handleResult());

    }

    @Override
    public Observable<BaseEntity> saveBrand(List<BrandInfo> brandList) {
        ArrayMap<String,String> option = new ArrayMap<>();
        if (!ListUtils.isEmpty(brandList)){
            for (int i = 0; i < brandList.size(); i++) {
                BrandInfo info = brandList.get(i);
                // Keys count from 0 here: two brands give bId0 and bId1 with rows=2, unlike the
                // gid1-based numbering in the promotion methods. A null or empty list sends an
                // empty map.
                String value = "bId"+i;
                putInMap(option,value,info.getId());
            }
            putInMap(option,"rows",String.valueOf(brandList.size()));
        }
        return mAllApis.saveBrand(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),option);
    }

    @Override
    public Observable<BaseEntity> delResumeBrand(String id) {
        return mAllApis.delResumeBrand(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),id);
    }

    /**
     * fId and keyword are passed positionally. The payload is unwrapped into BarrelListBeans.
     */
    @Override
    public Observable<BarrelListBeans> getBarrelList(String fId, String keyword) {
        return mBarrelApis.getBarrelList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                fId, keyword).compose(RxUtils.<BarrelListBeans>handleResult());
    }

    /**
     * All five agreement fields are positional strings. The result is a BarrelQrBean.
     */
    @Override
    public Observable<BarrelQrBean> createBarrelAgreement(String sId, String fId, String brand, String amount, String price) {
        return mBarrelApis.createBarrelAgreement(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                sId,fId,brand,amount,price)
                .compose(RxUtils.<BarrelQrBean>handleResult());
    }

    @Override
    public Observable<BarrelListBean> getAgreementDetailInfo(String listId) {
        return mBarrelApis.getAgreementDetailInfo(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                listId)
                .compose(RxUtils.<BarrelListBean>handleResult());
    }

    /**
     * requestCancelAgreement and agreeCancelAgreement send the same four arguments to different
     * endpoints.
     */
    @Override
    public Observable<BaseEntity> requestCancelAgreement(String cId, String fiId, String id, String way) {
        return mBarrelApis.requestCancelAgreement(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                cId,fiId,id,way);
    }

    @Override
    public Observable<BaseEntity> agreeCancelAgreement(String cId, String fiId, String id, String way) {
        return mBarrelApis.agreeCancelAgreement(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                cId,fiId,id,way);
    }

    /**
     * Adds value only when TextUtils.isEmpty reports it is neither null nor empty, so a blank
     * field is omitted rather than sent as an empty string. An existing key with the same name is
     * overwritten.
     */
    private void putInMap(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    /**
     * Composes RxUtils.handleResult typed by the payload, turning an Observable of BaseEntity<T>
     * into one of T. It is used by login, checkReg and the first step of getProviderRelation.
     */
    private <T> Observable<T> handle(Observable<BaseEntity<T>> observable) {
        return observable.compose(RxUtils.<T>handleResult());
    }
}
