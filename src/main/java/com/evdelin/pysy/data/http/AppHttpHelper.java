package com.evdelin.pysy.data.http;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.evdelin.pysy.MyApp;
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

public class AppHttpHelper implements HttpHelper {

    /**
     * Employee status values sent as strings: "0", "1", and "-1" to request all of them.
     */
    public static final String EMPLOYEE_LEAVE = "0";
    public static final String EMPLOYEE_NORMAL = "1";
    public static final String EMPLOYEE_ALL = "-1";

    /**
     * One Retrofit service per API group. All four are supplied by injection and never reassigned
     * after construction.
     */
    private AllApis mAllApis;
    private MissionApis mMissionApis;
    private SiteMessageApi mSiteMessageApi;
    private BarrelApis mBarrelApis;

    @Inject
    public AppHttpHelper(AllApis allApis, MissionApis missionApis, SiteMessageApi siteMessageApi, BarrelApis barrelApi) {
        mAllApis = allApis;
        mMissionApis = missionApis;
        mSiteMessageApi = siteMessageApi;
        mBarrelApis = barrelApi;
    }

    @Override
    public Observable<LoginInfo> login(String loginName, String loginPwd, int loginType, int deviceType, String deviceId) {
        return handle(mAllApis.login(loginName, loginPwd, loginType, deviceType, deviceId));
    }

    @Override
    public Observable<IsReg> checkReg(String phone, int type) {
        return handle(mAllApis.checkReg(phone, type));
    }

    /**
     * getCode, verifyCode, reg and the password changes return the raw BaseEntity, so callers must
     * read its status themselves.
     */
    @Override
    public Observable<BaseEntity> getCode(String phone, int type, int codeType) {
        return mAllApis.getCode(phone, type, codeType);
    }

    @Override
    public Observable<BaseEntity> verifyCode(String phone, String code) {
        return mAllApis.vetifyCode(phone, code);
    }

    @Override
    public Observable<BaseEntity<RegInfo>> reg(String phone, String code, String pwd, int type, String promCode, String invitePhone) {
        return mAllApis.reg(phone, code, pwd, type, promCode, invitePhone);
    }

    @Override
    public Observable<BaseEntity<Success>> changePwd(String phone, int type, String old, String pwd, String code) {
        return mAllApis.changePwd(phone, type, old, pwd, code);
    }

    @Override
    public Observable<BaseEntity<Success>> changeNum(String phone, String oldNum, String code, String pwd) {
        return mAllApis.changeNum(phone, oldNum, code, pwd);
    }

    @Override
    public Observable<List<Order>> getOrderList(int receiptType, String customerId, int orderId, int orderState,
                                                String startTime, String endTime, int pageNumber, int pageSize,
                                                int highSorts, String degree, String lat, String lon) {
        Map<String, String> params = new ArrayMap<>();
        // Int arguments go through String.valueOf, so they are never empty and always get sent,
        // including 0 and negative values. Only the String arguments are optional here.
        putInMap(params, "fId", String.valueOf(receiptType));
        putInMap(params, "eId", customerId);
        putInMap(params, "ooId", String.valueOf(orderId));
        putInMap(params, "status", String.valueOf(orderState));
        putInMap(params, "sDate", startTime);
        putInMap(params, "eDate", endTime);
        putInMap(params, "pageNum", String.valueOf(pageNumber));
        putInMap(params, "pageSize", String.valueOf(pageSize));
        putInMap(params, "promotion", String.valueOf(highSorts));
        putInMap(params, "cId", degree);
        // Location is only sent as a pair. If either coordinate is empty, both are left out and
        // the list is not filtered by position.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            putInMap(params, "lat", lat);
            putInMap(params, "lng", lon);
        }
        // State 9 alone also asks the server for sort "6". No other state sends a sort key.
        if (orderState == 9) {
            putInMap(params, "sort", "6");
        }
        // Login info is read at call time, so the request uses whatever session is current when
        // this method runs. The session must exist before any of these requests are built.
        return mAllApis.getOrderList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), params)
                .compose(RxUtils.<Order>handleListResult());
    }

    @Override
    public Observable<BaseEntity<OrderDetail>> getOrderDetail(String ak, String sn, int orderId) {
        return mAllApis.getOrderDetail(ak, sn, orderId);
    }

    @Override
    public Observable<BaseEntity<Success>> acceptOrder(@Field("ak") String ak, @Field("sn") String sn, @Field("oid") int oid, @Field("status") int status) {
        return mAllApis.acceptOrder(ak, sn, oid, status);
    }

    @Override
    public Observable<BaseEntity<Success>> completeOrder(String ak, String sn, int item, double latitude, double longitude) {
        return mAllApis.completeOrder(ak, sn, item, latitude, longitude);
    }

    @Override
    public Observable<BaseEntity<Success>> completeBarrelOrder(String ak, String sn, int oid,
                                                               double latitude, double longitude, String barrelId,
                                                               String barrelImg, String barrelDesc) {
        return mAllApis.completeBarrelOrder(ak, sn, oid, latitude, longitude, barrelId, barrelImg, barrelDesc);
    }

    @Override
    public Observable<BaseEntity> transOrder(int orderId, String targetId, String targetName, String targetPhone, int type) {
        return mAllApis.transOrder(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),orderId, targetId,
                targetName, targetPhone, type);
    }

    @Override
    public Observable<BaseEntity<ServiceDetail>> getServiceDetail() {
        // The same fixed "511" argument is also used by getProviderRelation. Both requests must
        // keep it in step.
        return mAllApis.getServiceDetail(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), MyApp.getLoginInfo().getEId(),
                "511");
    }

    @Override
    public Observable<List<AdDialogInfo>> getAdDialog() {
        return mAllApis.getAdDialog(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn())
                .compose(RxUtils.<List<AdDialogInfo>>handleResult());
    }


    /**
     * This is two requests in series. The service detail is fetched first, and its address
     * coordinates then feed the provider lookup. If the first request fails, the second is never
     * sent. The address must be present, or the flatMap throws and the error reaches the
     * subscriber.
     */
    @Override
    public Observable<List<ProviderRelation>> getProviderRelation() {
        return handle(mAllApis.getServiceDetail(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), MyApp.getLoginInfo().getEId(),
                "511"))
                .flatMap(new Function<ServiceDetail, ObservableSource<List<ProviderRelation>>>() {
                    @Override
                    public ObservableSource<List<ProviderRelation>> apply(@NonNull ServiceDetail serviceDetail) throws Exception {
                        // Longitude is passed before latitude, which matches the parameter order
                        // of getProviderRelation.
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

    @Override
    public Observable<BaseEntity> openOff(String state) {
        return mAllApis.openOff(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(), state);
    }

    @Override
    public Observable<OpenStatusInfo> openStatus(String adress) {
        return mAllApis.openStatus(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), adress)
                .compose(RxUtils.<OpenStatusInfo>handleResult());
    }

    @Override
    public Observable<UpInfo> upImage(@Field("ak") String ak, @Field("sn") String sn, @Part MultipartBody.Part file) {
        return mAllApis.upImage(ak, sn, file).compose(RxUtils.<UpInfo>handleResult());
    }

    @Override
    public Observable<UpInfo> upImage(@Query("ak") String ak, @Query("sn") String sn, String file) {
        // The path is wrapped without checking it. A missing file only fails once the request body
        // is written.
        File imageFile = new File(file);
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        // The file name is used as both the form field name and the upload file name, so the
        // server sees a different part name for each file.
        MultipartBody.Part part = MultipartBody.Part
                .createFormData(imageFile.getName(), imageFile.getName(), fileRequestBody);
        return mAllApis.upImage(ak, sn, part).compose(RxUtils.<UpInfo>handleResult());
    }

    @Override
    public Observable<RateInfo> getRate(@Field("ak") String ak, @Field("sn") String sn) {
        return mAllApis.getRate(ak, sn).compose(RxUtils.<RateInfo>handleResult());
    }

    @Override
    public Observable<MoneyAccount> getBankInfo() {
        return mAllApis.getBankInfo(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId())
                .compose(RxUtils.<MoneyAccount>handleResult());
    }

    @Override
    public Observable<BaseEntity> withdrawAccount(String accout, String account, String bank, String bankShortName, String bankBranch, String bankPhone) {
        return mAllApis.withdrawAccount(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                MyApp.getLoginInfo().getEId(), accout, account, bank, bankShortName, bankBranch, bankPhone);
    }

    @Override
    public Observable<List<MsgType>> getMsgType() {
        return mAllApis.getMsgType(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), MyApp.getLoginInfo().getEId())
                .compose(RxUtils.<MsgType>handleListResult());
    }

    @Override
    public Observable<List<Msg>> getMsgList(int msgType) {
        return mAllApis.getMsgList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), MyApp.getLoginInfo().getEId(),
                msgType).compose(RxUtils.<Msg>handleListResult());
    }

    @Override
    public Observable<BaseEntity<Success>> deleteMsg(@Field("ak") String ak, @Field("sn") String sn, @Field("id") String id, int source_type, String remark) {
        return mAllApis.deleteMsg(ak, sn, id, source_type, remark);
    }

    @Override
    public Observable<List<Employee>> getEmployeeList(String depart, String duty, String customerName) {
        return mAllApis.getEmployeeList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                depart, duty, customerName)
                .compose(RxUtils.<Employee>handleListResult());
    }

    @Override
    public Observable<Adver> getAdverList(int advType, int allianceId, String provinceCode, String zoneCode) {
        return mAllApis.getAdverList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                advType, allianceId, provinceCode, zoneCode)
                .compose(RxUtils.<Adver>handleResult());
    }

    @Override
    public Observable<BaseListEntity<MoneyDetail>> getAccountInoutList(String keyword, String sDate, String eDate) {
        return mAllApis.getAccountInoutList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                keyword, sDate, eDate);
    }

    @Override
    public Observable<List<Complain>> getComplainList(int status, int nextPage) {
        // Fixed page size of 10. nextPage selects the page.
        return mAllApis.getComplainList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                status, nextPage, 10)
                .compose(RxUtils.<Complain>handleListResult());
    }

    @Override
    public Observable<Success> saveWithdrawApply(String money, String realMoney, String code) {
        return mAllApis.saveWithdrawApply(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                MyApp.getLoginInfo().getEId(),
                money, realMoney, code).compose(RxUtils.<Success>handleResult());
    }

    @Override
    public Observable<BaseListEntity<List<Client>>> getClientSiteMsgList(int pageNumber, String state) {
        // Fixed page size of 10.
        return mAllApis.getClientList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                pageNumber, 10, state);
    }

    @Override
    public Observable<ClientDetail> getClientInfo(String cId) {
        return mAllApis.getClientInfo(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                cId).compose(RxUtils.<ClientDetail>handleResult());
    }

    @Override
    public Observable<List<IngoodsOrder>> getIngoodsOrderList(int pageNumber) {
        // Fixed page size of 10.
        return mAllApis.getIngoodsOrderList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(), pageNumber, 10)
                .compose(RxUtils.<IngoodsOrder>handleListResult());
    }

    @Override
    public Observable<List<ServiceProduct>> getGoodsList(int sId, String supplier, String goodsName,
                                                         String priceOrder, String pageSize, String pageNum) {
        // sId goes in the path or argument list, and only the non-empty filters are added to the
        // option map.
        HashMap<String, String> params = new HashMap<>();
        putInMap(params, "gtid", supplier);
        putInMap(params, "biid", goodsName);
        putInMap(params, "pageSize", pageSize);
        putInMap(params, "pageNum", pageNum);
        putInMap(params, "cancel", priceOrder);
        return mAllApis.getGoodsList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), sId, params).compose(RxUtils.<ServiceProduct>handleListResult());
    }

    @Override
    public Observable<List<ServiceProduct>> getPromotionGoodsList(String consum, String serviceId, String pageNum, String pageSize, String groupBrand) {
        // gift is checked before putInMap, which performs the same emptiness check.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(consum)){
            putInMap(params, "gift", consum);
        }
        putInMap(params, "base", serviceId);
        putInMap(params, "pageNum", pageNum);
        putInMap(params, "pageSize", pageSize);
        putInMap(params, "group_brand", groupBrand);
        return mAllApis.getPromotionGoodsList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),MyApp.getLoginInfo().getId(),params).compose(RxUtils.<ServiceProduct>handleListResult());

    }

    @Override
    public Observable<Success> changeWithdrawCash(String id) {
        return mAllApis.changeWithdrawCash(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), id)
                .compose(RxUtils.<Success>handleResult());
    }

    /**
     * pageSize is passed in the sId slot of getGoodsList. min and max fill the pageSize and
     * pageNum options.
     */
    @Override
    public Observable<List<ServiceProduct>> getInventoryProductList(int pageSize, String gtId,
                                                                    String biId, String shName,
                                                                    String base, String min,
                                                                    String max) {
        HashMap<String, String> params = new HashMap<>();
        putInMap(params, "gtid", gtId);
        putInMap(params, "biid", biId);
        putInMap(params, "cancel", base);
        putInMap(params, "base", shName);
        putInMap(params, "pageSize", min);
        putInMap(params, "pageNum", max);

        return mAllApis.getGoodsList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), pageSize, params).compose(
                RxUtils.<ServiceProduct>handleListResult());
    }

    @Override
    public Observable<Success> requestChangeInventory(String goodId, String amount, String price) {
        return mAllApis.requestChangeInventory(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                goodId, amount, price)
                .compose(RxUtils.<Success>handleResult());
    }

    @Override
    public Observable<FreightInfoBean> getFreightTemplateList(String gId, String template) {
        // pageSize 10000 starting at page 0 fetches the whole template list in one request,
        // instead of paging through it.
        HashMap<String, String> options = new HashMap<>();
        putInMap(options, "pageSize", "10000");
        putInMap(options, "pageNum", "0");
        return mAllApis.getFreightTemplateList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                gId, template, options).compose(RxUtils.<FreightInfoBean>handleResult());
    }

    @Override
    public Observable<BaseEntity> requestAddFreightTemplate(String storeName, String type, String over, String oneNum, String oneMoney, String addNum) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options, "name", storeName);
        putInMap(options, "type", type);
        putInMap(options, "isDefault", over);
        putInMap(options, "first", oneNum);
        putInMap(options, "continue", oneMoney);
        putInMap(options, "freeNum", addNum);
        return mAllApis.requestAddFreightTemplate(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                options);
    }

    @Override
    public Observable<PromotionInfoBean> getPromotionList(String id, String storeId, String contershowState, String consum, String lt, String keyword, String pageSize, String pageNum) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options, "type", id);
        putInMap(options, "base", storeId);
        putInMap(options, "status", contershowState);
        putInMap(options, "sDate", consum);
        putInMap(options, "eDate", lt);
        putInMap(options, "city", keyword);
        putInMap(options, "pageSize", pageSize);
        putInMap(options, "pageNum", pageNum);
        return mAllApis.getPromotionList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                options).compose(RxUtils.<PromotionInfoBean>handleResult());
    }

    @Override
    public Observable<PromotionDetailInfo> getPromotionDetail(String activeId, String modelId) {
        return mAllApis.getPromotionDetail(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                activeId, modelId).compose(RxUtils.<PromotionDetailInfo>handleResult());
    }

    @Override
    public Observable<BaseEntity> addPromotionOne(String id, String modelId, String contershowName, String fullUpTo, String reduceBy, String consum, String lt, String discountCount, String contershowState, String discountState, String newCustomer, String dayAwardCount, String advantage, String costAmout, List<String> list) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options, "id", id);
        putInMap(options, "type", modelId);
        putInMap(options, "name", contershowName);
        putInMap(options, "money", fullUpTo);
        putInMap(options, "condition", reduceBy);
        putInMap(options, "sdate", consum);
        putInMap(options, "edate", lt);
        putInMap(options, "ticket_num", discountCount);
        putInMap(options, "validity", contershowState);
        putInMap(options, "new", discountState);
        putInMap(options, "is_open", newCustomer);
        putInMap(options, "is_every_day", dayAwardCount);
        putInMap(options, "text", advantage);
        putInMap(options, "photo", costAmout);
        // Goods ids are numbered from 1 (gid1, gid2, ...) and rows is set to the count. For a list
        // of 3 this gives gid1, gid2, gid3 and rows=3. With an empty or null list neither the gidN
        // keys nor rows are sent.
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                int num = i + 1;
                putInMap(options, "gid" + num, list.get(i));
            }
            putInMap(options,"rows",String.valueOf(list.size()));
        }

        return mAllApis.addPromotionOne(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                options);
    }

    @Override
    public Observable<BaseEntity> addPromotionTwo(String id, String type, String name, String gid, String money, String amount, String discount, String condition, String consum, String lt, String newCustomer, String dayAwardCount, String isEveryday, String advantage, String costAmout, String count, List<ServiceProduct> list,int everyAmout) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options, "id", id);
        putInMap(options, "type", type);
        putInMap(options, "name", name);
        putInMap(options, "gid", gid);
        putInMap(options, "money", money);
        putInMap(options, "amount", amount);
        putInMap(options, "discount", discount);
        putInMap(options, "condition", condition);
        putInMap(options, "sdate", consum);
        putInMap(options, "edate", lt);
        putInMap(options, "new", newCustomer);
        putInMap(options, "limit", dayAwardCount);
        putInMap(options, "is_every_day", isEveryday);
        putInMap(options, "text", advantage);
        putInMap(options, "photo", costAmout);
        putInMap(options, "stock", count);
        // Row numbering depends on the promotion type. Type "25" sends every product from index 1.
        // Types "22" and "24" leave out the first list element. Any other type with a non-empty
        // list sends no rows at all. type must be non-null whenever list is non-empty, because
        // equals is called on it.
        if (!ListUtils.isEmpty(list)) {
            // Type 25: every product becomes row i+1, with row type "2" and pid "0". For a list of
            // 3 this gives gid1..gid3, price1..price3, amount1..amount3 and rows=3.
            if (type.equals("25")){
                for (int i = 0; i < list.size(); i++) {
                    ServiceProduct serviceProduct = list.get(i);
                    putInMap(options, "gid" + (i + 1), serviceProduct.getGi_id());
                    putInMap(options, "price" + (i + 1), serviceProduct.getGi_price());
                    // Every row gets the same quantity, everyAmout, rather than a quantity per
                    // product.
                    putInMap(options, "amount" + (i + 1), String.valueOf(everyAmout));
                    putInMap(options, "pid" + (i + 1), "0");
                    putInMap(options, "type" + (i + 1), "2");
                }
                putInMap(options,"rows",String.valueOf(list.size()));
            }else {
                // Types 22 and 24: the loop starts at index 1, so list.get(0) is never sent and
                // keys are numbered by the list index. For a list of 4 this gives gid1..gid3 from
                // elements 1..3 and rows=3. A one-element list gives rows=0.
                if (type.equals("22")||type.equals("24")){
                    for (int i = 1; i < list.size(); i++) {
                        ServiceProduct serviceProduct = list.get(i);
                        putInMap(options, "gid" + (i), serviceProduct.getGi_id());
                        putInMap(options, "price" + (i), serviceProduct.getGi_price());
                        putInMap(options, "amount" + (i), String.valueOf(everyAmout));
                        putInMap(options, "pid" + (i), "0");
                        putInMap(options, "type" + (i), "1");
                    }
                    // rows must match the number of gidN keys written above, which is
                    // list.size()-1 here.
                    putInMap(options,"rows",String.valueOf(list.size()-1));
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

    @Override
    public Observable<BaseEntity> OnOfflinePromotion(String id, String options) {
        return mAllApis.OnOfflinePromotion(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                id, options);
    }

    @Override
    public Observable<BaseEntity> deletePromotion(String id) {
        return mAllApis.deletePromotion(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                id);
    }

    @Override
    public Observable<BaseEntity> savePromotionPhoto(String id, String photo) {
        return mAllApis.savePromotionPhoto(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                id, photo);
    }

    @Override
    public Observable<List<PhotoTypeInfo>> getPhotosTypes(String id) {
        return mAllApis.getPhotosTypes(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),id)
                .compose(RxUtils.<List<PhotoTypeInfo>>handleResult());
    }

    @Override
    public Observable<PhotoInfoBean> getPhotoList(String id, String aId, String bId, String inputEndTime, String isReview, String sort, String pageSize, String pageNum) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options,"cId",aId);
        putInMap(options,"gId",bId);
        putInMap(options,"status",inputEndTime);
        putInMap(options,"sDate",isReview);
        putInMap(options,"eDate",sort);
        putInMap(options,"pageSize",pageSize);
        putInMap(options,"pageNum",pageNum);
        return mAllApis.getPhotoList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                id,options).compose(RxUtils.<PhotoInfoBean>handleResult());
    }

    @Override
    public Observable<SuccessId> editEmployee(String employeeId, String name, String customerName, String degree, String consum, String phone, String lt, String keyword, String contershowState, String date, String costAmout) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options, "id", employeeId);
        putInMap(options, "name", name);
        putInMap(options, "depart", customerName);
        putInMap(options, "duty", degree);
        putInMap(options, "idCard", consum);
        // The phone number is sent twice, as both phone and loginName. The two always carry the
        // same value.
        putInMap(options, "phone", phone);
        putInMap(options, "loginName", phone);
        putInMap(options, "gender", lt);
        putInMap(options, "password", keyword);
        putInMap(options, "status", contershowState);
        putInMap(options, "idcard_photo", date);
        putInMap(options, "health_photo", costAmout);
        return mAllApis.editEmployee(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                options).compose(RxUtils.<SuccessId>handleResult());
    }

    @Override
    public Observable<HeadInfo> saveHeadImg(String headUrl) {
        return mAllApis.saveHeadImg(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getEId(),
                MyApp.getLoginInfo().getId(),
                headUrl).compose(RxUtils.<HeadInfo>handleResult());
    }

    @Override
    public Observable<IdCardInfo> checkIdCard(String name, String consum) {
        return mAllApis.checkIdCard(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                consum,name).compose(RxUtils.<IdCardInfo>handleResult());
    }

    @Override
    public Observable<BusinessLicenseInfo> checkBusinessLicense(String consum) {
        return mAllApis.checkBusinessLicense(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                consum).compose(RxUtils.<BusinessLicenseInfo>handleResult());
    }

    @Override
    public Observable<EmployeeDetail> getEmployeeDetail(String employeeId) {
        return mAllApis.getEmployeeDetail(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                employeeId).compose(RxUtils.<EmployeeDetail>handleResult());
    }

    @Override
    public Observable<Success> setEmployNotificationState(String employeeId, String contershowState, String change) {
        return mAllApis.setEmployNotificationState(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getEId(),
                employeeId, contershowState, change).compose(RxUtils.<Success>handleResult());
    }

    @Override
    public Observable<BaseEntity<ComplainDetail>> getComplainDetail(String id) {
        return mAllApis.getComplainDetail(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                id);
    }

    @Override
    public Observable<BaseEntity<List<BrandService>>> getBrandServiceList(String goodsId) {
        return mAllApis.getBrandServiceList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                goodsId);
    }

    @Override
    public Observable<List<ServiceProductType>> getProductType(int type) {
        return mAllApis.getProductType(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                type).compose(RxUtils.<ServiceProductType>handleListResult());
    }

    @Override
    public Observable<List<ProductInfoBean>> getGoodCategory(String serviceId, String modelId) {
        return mAllApis.getGoodCategory(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(), serviceId, modelId)
                .compose(RxUtils.<List<ProductInfoBean>>handleResult());
    }

    @Override
    public Observable<BaseListEntity<List<ServiceProduct>>> getProductList(int sId, int base, int pageNum) {
        // Fixed page size of 10.
        return mAllApis.getProductList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                sId, base, pageNum, 10);
    }

    @Override
    public Observable<BaseEntity<SuccessOid>> saveNewOrder(int sId, int type,
                                                           String date, String goodId,
                                                           Map<String, String> options) {
        // sId is sent twice, once as an int and once as its string form.
        return mAllApis.saveNewOrder(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                sId, String.valueOf(sId),
                MyApp.getLoginInfo().getId(),
                MyApp.getLoginInfo().getCaId(),
                type, date, goodId, options);
    }

    @Override
    public Observable<JsonObject> payOnline(String giId, String payType) {
        // The pay id and app key are both chosen from payType through GetPayIdMethod, so they
        // always correspond to the same payment channel.
        String payId = GetPayIdMethod.getPayId(payType);
        String apiKey = GetPayIdMethod.getAppId(payType);
        return mAllApis.payOnline(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(), giId,
                MyApp.getLoginInfo().getId(), apiKey,
                "51hs", payType, "payer@shop.example",payId);
    }

    @Override
    public Observable<BaseEntity<OrderIdInfo>> createSuretyOrder(String orderId) {
        return mAllApis.createSuretyOrder(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),orderId);
    }

    @Override
    public Observable<List<ServiceProduct>> getStoreList(String id, String eventId, String supplier) {
        return mAllApis.getStoreList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                id, eventId, supplier)
                .compose(RxUtils.<ServiceProduct>handleListResult());
    }

    @Override
    public Observable<BaseEntity<Success>> putPullGoods(String goodId, int action) {
        return mAllApis.putPullGoods(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), goodId, action);
    }

    @Override
    public Observable<BaseEntity<PromotionChartInfo>> promotionCharts(String systemId, String contershowState, String keyword) {
        return mAllApis.promotionCharts(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), systemId, contershowState, keyword);
    }

    @Override
    public Observable<BaseEntity<ReportInfoBean>> getTodayReportInfo(String date) {
        return mAllApis.getTodayReportInfo(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), date);
    }

    @Override
    public Observable<Success> addNewGood(String id, String evenId, String keyword, String goodId, String oId, String cond, String permissionData, String serviceState, String endDate, String remark, String caId, String degree, String sId, String date, String status) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options,"biid",evenId);
        putInMap(options,"amount",serviceState);
        putInMap(options,"sdate",endDate);
        putInMap(options,"edate",remark);
        putInMap(options,"photo1",degree);
        putInMap(options,"photo2",sId);
        putInMap(options,"photo3",date);
        putInMap(options,"photo4",status);

        return mAllApis.addNewGood(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), id,
                keyword, goodId, oId, cond, permissionData, caId,options)
                .compose(RxUtils.<Success>handleResult());
    }

    @Override
    public Observable<BaseListEntity<List<ServiceProduct>>> getProductByStore(String gtId, String biId, int pageIndex) {
        // Only the two ids are optional. Page size 10 and the page index are always sent.
        HashMap<String, String> option = new HashMap<>();
        putInMap(option, "gtid", gtId);
        putInMap(option, "biid", biId);
        return mAllApis.getProductByStore(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(), option, 10, pageIndex);
    }

    @Override
    public Observable<BaseListEntity<List<LibraryGoodsInfoBean>>> getProductFromStore(String serviceId, String storeId, int pageIndex) {
        HashMap<String, String> option = new HashMap<>();
        // The current account id is sent as the sId option. A page size of 1000 is requested.
        putInMap(option, "sId", MyApp.getLoginInfo().getId());
        putInMap(option, "base", serviceId);
        putInMap(option, "group_brand", storeId);
        return mAllApis.getProductFromStore(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(), option, 1000, pageIndex);
    }

    @Override
    public Observable<Success> addGoodsByStock(String tagId,String goodsForm, String goodsId) {
        return mAllApis.addGoodsByStock(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), tagId, goodsForm, goodsId)
                .compose(RxUtils.<Success>handleResult());
    }



    @Override
    public Observable<SuccessI> changeStore(String id, int num) {
        return mAllApis.changeStore(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), id, num)
                .compose(RxUtils.<SuccessI>handleResult());
    }

    @Override
    public Observable<List<MoneyWithDraw>> getWithDrawList(String serviceProvider, String day, String startDate, int nextPage) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(serviceProvider))
            params.put("baid", serviceProvider);
        if (!TextUtils.isEmpty(day))
            params.put("sdate", day);
        if (!TextUtils.isEmpty(startDate))
            params.put("edate", startDate);
        // status "-1" is always sent, so the list is never narrowed by status from this call. The
        // other three filters are sent only when non-empty.
        params.put("status", "-1");
        return mAllApis.getWithDrawList(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                params, 10, nextPage).compose(RxUtils.<MoneyWithDraw>handleListResult());
    }

    @Override
    public Observable<BaseEntity> changeWithDrawAccount(String id, String accout, String account, String bank, String bankShortName, String bankBranch) {
        // Each field is written only when non-empty, which is the same rule putInMap applies.
        // Blank inputs therefore leave the stored values alone instead of clearing them.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(accout))
            params.put("account", accout);
        if (!TextUtils.isEmpty(account))
            params.put("name", account);
        if (!TextUtils.isEmpty(bank))
            params.put("idcard", bank);
        if (!TextUtils.isEmpty(bankShortName))
            params.put("photo1", bankShortName);
        if (!TextUtils.isEmpty(bankBranch))
            params.put("photo2", bankBranch);
        return mAllApis.changeWithDrawAccount(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),
                MyApp.getLoginInfo().getEId(), id, params);
    }

    @Override
    public Observable<BaseEntity<Success>> unbindAccount(String id, String money, String city) {
        return mAllApis.unbindAccount(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                id, MyApp.getLoginInfo().getId(),
                MyApp.getLoginInfo().getEId(), money, city);
    }

    @Override
    public Observable<BaseEntity<Success>> setupShopInfo(String id, String code, String city, String areaCode, String address, String gId, String eId, String accountId, String startDate, String cId, String storetype, String moneyType, String storeprice, String cardName, String attributes) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options,"id",id);
        putInMap(options,"name",code);
        putInMap(options,"zoneCode",city);
        putInMap(options,"address",areaCode);
        putInMap(options,"lng",address);
        putInMap(options,"lat",gId);
        putInMap(options,"contact",eId);
        putInMap(options,"tel",accountId);
        putInMap(options,"startTime",startDate);
        putInMap(options,"endTime",cId);
        putInMap(options,"passportNo",storetype);
        // These two photo fields are only added when non-empty. putInMap applies the same check.
        if (!TextUtils.isEmpty(moneyType))
            putInMap(options,"passportPhoto",moneyType);
        putInMap(options,"limit",storeprice);
        putInMap(options,"sendTime",cardName);
        if (!TextUtils.isEmpty(attributes))
        putInMap(options,"photo1",attributes);
        return mAllApis.setupShopInfo(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                options);
    }

    @Override
    public Observable<BaseEntity<Success>> modifyService(String address, String city, String kindId, String moneyType, String degreeList, String lat, String lng, String limit, String name, String photo1, String keyword, String status, String contershowState, String avatorPath, String cId, String closeTimeEnd) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options,"name",address);
        putInMap(options,"contacter",city);
        putInMap(options,"tel",kindId);
        putInMap(options,"street",moneyType);
        putInMap(options,"address",degreeList);
        putInMap(options,"lng",lat);
        putInMap(options,"lat",lng);
        putInMap(options,"limit",limit);
        putInMap(options,"shop_pic",name);
        putInMap(options,"passport_pic",photo1);
        putInMap(options,"passport",keyword);
        putInMap(options,"sdate",status);
        putInMap(options,"edate",contershowState);
        putInMap(options,"provider",avatorPath);
        putInMap(options,"closeTimeStart",cId);
        putInMap(options,"closeTimeEnd",closeTimeEnd);

        return mAllApis.modifyService(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                options);
    }

    @Override
    public Observable<BaseEntity<Success>> modifyShopInfo(String eId, String cId, String storetype,
                                                          String moneyType, String storeprice, String cardName,
                                                          String storeArea, String avlie, String lastLogin,
                                                          String beforResult, String deliverPrice, String keyword,
                                                          String serviceTag, List<String> list) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options,"name",eId);
        putInMap(options,"zoneCode",cId);
        putInMap(options,"address",storetype);
        putInMap(options,"lng",moneyType);
        putInMap(options,"lat",storeprice);
        putInMap(options,"contact",cardName);
        putInMap(options,"tel",storeArea);
        putInMap(options,"startTime",avlie);
        putInMap(options,"endTime",lastLogin);
        putInMap(options,"passportNo",beforResult);
        putInMap(options,"passportPhoto",deliverPrice);
        putInMap(options,"limit",keyword);
        putInMap(options,"sendTime",serviceTag);

        // Only the first list entry is sent, as photo1. Any further entries are ignored, and an
        // empty or null list sends no photo.
        if (!ListUtils.isEmpty(list))
        putInMap(options,"photo1",list.get(0));
        return mAllApis.modifyShopInfo(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(),
                options);
    }

    /**
     * combineLatest emits a BrandAndType only once both sources have emitted, and again whenever
     * either emits. If either request fails, the combined stream fails. The brand query asks for
     * status "1", pageNum "0" and pageSize "100", so at most 100 brands are included.
     */
    @Override
    public Observable<BrandAndType> getBrandAndType(final int companyId) {
        // Arguments are positional against getMyBrandList's option keys: name, pId, gtId, status,
        // base, zonecode, pageNum, pageSize, sort, py. The empty ones are dropped by putInMap.
        return Observable.combineLatest(getMyBrandList("", "",
                "", "1","1",
                "","0",
                "100",
                "","")
                ,getProductType(companyId)
                , new BiFunction<List<BrandInfo>, List<ServiceProductType>, BrandAndType>() {
                    @Override
                    public BrandAndType apply(@NonNull List<BrandInfo> brandList,
                                              @NonNull List<ServiceProductType> typeList)
                                             throws Exception {
                        return new BrandAndType(brandList, typeList);
                    }
                });
    }

    @Override
    public Observable<Version> getVersion() {
        // The version lookup always uses the fixed app tag "pysy".
        return mAllApis.getVersion(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),"pysy")
                .compose(RxUtils.<Version>handleResult());
    }

    @Override
    public Observable<SuccessI> changeManyStore(String goodsIdList, String sumList) {
        Map<String, String> map = new HashMap<>();
        putInMap(map, "gid", goodsIdList);
        putInMap(map, "amount", sumList);
        return mAllApis.changeManyStore(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),MyApp.getLoginInfo().getId(),map)
                .compose(RxUtils.<SuccessI>handleResult());
    }

    @Override
    public Observable<Status> getServicerStatus() {
        return mAllApis.getServicerStatus(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId()).compose(RxUtils.<Status>handleResult());
    }

    @Override
    public Observable<Success> reviewGoods(String goodsId, int isStatus) {
        return mAllApis.reViewGoods(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),goodsId,isStatus).compose(RxUtils.<Success>handleResult());
    }

    @Override
    public Observable<Success> editGood(String goodsId, String id, String serviceId, String keyword, String oId, String model, String cond, String price, String permissionData, String avlie, String status, String avatorPath, String cId, String edit, String address, String photo4) {
        HashMap<String, String> options = new HashMap<>();
        putInMap(options,"gtid",id);
        putInMap(options,"biid",serviceId);
        putInMap(options,"name",keyword);
        putInMap(options,"shortname",oId);
        putInMap(options,"model",model);
        putInMap(options,"unit",cond);
        putInMap(options,"price",price);
        putInMap(options,"amount",permissionData);
        putInMap(options,"sdate",avlie);
        putInMap(options,"edate",status);
        putInMap(options,"mainPhoto",avatorPath);
        putInMap(options,"photo1",cId);
        putInMap(options,"photo2",edit);
        putInMap(options,"photo3",address);
        putInMap(options,"photo4",photo4);
        return mAllApis.editGood(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), goodsId, options).compose(RxUtils.<Success>handleResult());
    }

    @Override
    public Observable<Success> editGoodPrice(String goodsId, float price) {
        return mAllApis.editGoodPrice(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),goodsId,price).compose(RxUtils.<Success>handleResult());
    }

    @Override
    public Observable<BaseEntity> addOrEditGood(String id, String id1, String id2, String id3, String keyword, String oId, String model, String cond, String contershowState, String avlie, String status, String avatorPath, String photo, String remark , String evenId, String parentId2, String parentId3, String parentId4, String photo2, String photo3, String photo4, List<ValueInfo> localValueList) {
        // ArrayMap here and HashMap elsewhere both go through the same putInMap filter. Key order
        // is not relied on.
        ArrayMap<String, String> options = new ArrayMap<>();
        putInMap(options,"id",id);
        putInMap(options,"gtid",id1);
        putInMap(options,"gtlid",id2);
        putInMap(options,"biid",id3);
        putInMap(options,"name",keyword);
        putInMap(options,"shortname",oId);
        putInMap(options,"model",model);
        putInMap(options,"unit",cond);
        putInMap(options,"price",contershowState);
        putInMap(options,"photo",avlie);
        putInMap(options,"freight",status);
        putInMap(options,"sdate",avatorPath);
        putInMap(options,"amount",photo);
        putInMap(options,"barcode",remark);
        putInMap(options,"describe",evenId);
        putInMap(options,"label",parentId2);
        putInMap(options,"detail",parentId3);
        putInMap(options,"photo1",parentId4);
        putInMap(options,"photo2",photo2);
        putInMap(options,"photo3",photo3);
        putInMap(options,"photo4",photo4);
        // Each attribute becomes the pair spu_keyN / spu_valueN, numbered from 1. The value sent
        // depends on getInput: "0" sends getK and anything else sends getV. getInput must be
        // non-null or equals throws. If getId or the chosen value is empty, putInMap drops that
        // half of the pair, so key and value counts can differ.
        if (!ListUtils.isEmpty(localValueList)) {
            for (int i = 0; i < localValueList.size(); i++) {
                int num = i + 1;
                ValueInfo valueInfo = localValueList.get(i);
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

    @Override
    public Observable<BaseEntity> addBrand(String id, String name, String job, String subName, String zoneCode) {
        // addBrand and updateBrand send the same option keys. updateBrand also passes brandId
        // separately.
        ArrayMap<String, String> option = new ArrayMap<>();
        putInMap(option, "name", id);
        putInMap(option, "gtId", name);
        putInMap(option, "tmSn", job);
        putInMap(option, "logoUrl", subName);
        putInMap(option, "zonecode", zoneCode);
        return mAllApis.addBrand(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                option);
    }

    @Override
    public Observable<BaseEntity> updateBrand(String brandId, String id, String name, String job, String subName, String zoneCode) {
        ArrayMap<String, String> option = new ArrayMap<>();
        putInMap(option, "name", id);
        putInMap(option, "gtId", name);
        putInMap(option, "tmSn", job);
        putInMap(option, "logoUrl", subName);
        putInMap(option, "zonecode", zoneCode);
        return mAllApis.updateBrand(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                brandId, option);
    }

    @Override
    public Observable<List<NoticeInfoBean>> getNoticeList(String name, String day, String code) {
        return mAllApis.getNoticeList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), name, day, code)
                .compose(RxUtils.<List<NoticeInfoBean>>handleResult());
    }

    @Override
    public Observable<Success> addShopNotice(String id, String id1, String id2, String evenId, String parentId2) {
        return mAllApis.addShopNotice(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), id, id1, id2, evenId, parentId2)
                .compose(RxUtils.<Success>handleResult());
    }

    @Override
    public Observable<Success> deleteShopNotice(String id) {
        // The trailing "0" is always sent with the id.
        return mAllApis.deleteShopNotice(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                id, "0")
                .compose(RxUtils.<Success>handleResult());
    }

    @Override
    public Observable<Success> bindCustomer(String cId) {
        return mAllApis.bindCustomer(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), cId)
                .compose(RxUtils.<Success>handleResult());
    }

    @Override
    public Observable<Success> cancelOrder(String id) {
        return mAllApis.cancelOrder(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), id)
                .compose(RxUtils.<Success>handleResult());
    }

    @Override
    public Observable<SuccessI> recallOrder(int id, String reason) {
        return mAllApis.recallOrder(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), id, reason)
                .compose(RxUtils.<SuccessI>handleResult());
    }

    @Override
    public Observable<BindNumBean> getBindNumber() {
        return mAllApis.getBindNumber(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn())
                .compose(RxUtils.<BindNumBean>handleResult());
    }

    @Override
    public Observable<GoodDetail> getGoodDetail(String orderId, String tempLetId, String tempLetType) {
        return mAllApis.getGoodDetail(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),orderId, tempLetId, tempLetType)
                .compose(RxUtils.<GoodDetail>handleResult());
    }

    @Override
    public Observable<GoodDetailInfo> getGoodTempletDetail(String serviceId, String modelId) {
        return mAllApis.getGoodTempletDetail(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                serviceId, modelId).compose(RxUtils.<GoodDetailInfo>handleResult());
    }

    @Override
    public Observable<List<MoneyDetailAdvance>> getAdvanceMoneyDetail(String contershowState, int pageIndex, String id, String day) {
        // Fixed page size of 10.
        return mAllApis.getAdvanceMoneyDetail(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(), contershowState, pageIndex, 10, id, day)
                .compose(RxUtils.<MoneyDetailAdvance>handleListResult());
    }

    @Override
    public Observable<List<Mission>> getMissionList() {
        return mMissionApis.getClientList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn())
                .compose(RxUtils.<Mission>handleListResult());
    }

    @Override
    public Observable<MissionDetail> getDetail(String tId) {
        return mMissionApis.getDetail(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                tId).compose(RxUtils.<MissionDetail>handleResult());
    }

    @Override
    public Observable<BaseEntity> receiveTask(String tId) {
        return mMissionApis.receiveTask(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), tId);
    }

    @Override
    public Observable<BaseEntity> receiveAward(String mId) {
        return mMissionApis.receiveAward(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), mId);
    }

    /**
     * Every filter is optional and is left out when empty.
     */
    @Override
    public Observable<RankList> taskFinishList(String id, String bId, String id1, String evenId, String id2) {
        ArrayMap<String, String> options = new ArrayMap<>();
        putInMap(options, "type", id);
        putInMap(options, "sort", bId);
        putInMap(options, "day", id1);
        putInMap(options, "city", evenId);
        putInMap(options, "orderCount", id2);
        return mMissionApis.taskFinishList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),options)
                .compose(RxUtils.<RankList>handleResult());
    }

    @Override
    public Observable<List<FlipAd>> getFlipAd(String id, String modelId) {
        return mAllApis.getFlipAd(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                id, modelId).compose(RxUtils.<FlipAd>handleListResult());
    }

    @Override
    public Observable<SiteMessage> getClientSiteMsgList(int pageIndex) {
        // Fixed page size of 10 and fixed trailing argument 3.
        return mSiteMessageApi.getClientList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                pageIndex, 10, 3).compose(RxUtils.<SiteMessage>handleResult());
    }

    @Override
    public Observable<SiteMessage> getUnreadMsgList(int pageIndex) {
        // Same endpoint as getClientSiteMsgList, but with page size 10000 so that all messages
        // arrive in one page. The trailing 3 is shared with that method.
        return mSiteMessageApi.getClientList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                pageIndex, 10000, 3).compose(RxUtils.<SiteMessage>handleResult());
    }

    @Override
    public Observable<BaseEntity> actionSiteMsg(String id, String action) {
        return mSiteMessageApi.action(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), id, action);
    }

    @Override
    public Observable<GoodsMoney> getOrderPaymentList(String keyword, String sDate) {
        return mAllApis.getOrderPaymentList(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),keyword,sDate).compose(RxUtils.<GoodsMoney>handleResult());
    }

    @Override
    public Observable<Award> getOrderRewardList(String keyword, String sDate) {
        return mAllApis.getOrderRewardList(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),keyword,sDate).compose(RxUtils.<Award>handleResult());
    }

    @Override
    public Observable<IngoodsOrder> getServiceOrderInfo(String id) {
        return mAllApis.getServiceOrderInfo(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                id).compose(RxUtils.<IngoodsOrder>handleResult());
    }

    @Override
    public Observable<ReturnMoney> getReturnMoney(String id) {
        return mAllApis.getReturnMoney(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                id).compose(RxUtils.<ReturnMoney>handleResult());
    }

    @Override
    public Observable<List<BrandInfo>> getMyBrandList(String id, String attributes, String fomr,
                                                      String mineType, String keyword, String zoneCode,
                                                      String model, String bId, String orderNum,
                                                      String parentId) {
        // getMyBrandList and getBrandIndexList build identical option maps. Any key change has to
        // be made in both.
        ArrayMap<String,String> option = new ArrayMap<>();
        putInMap(option, "name", id);
        putInMap(option, "pId", attributes);
        putInMap(option, "gtId", fomr);
        putInMap(option, "status", mineType);
        putInMap(option, "base", keyword);
        putInMap(option, "zonecode", zoneCode);
        putInMap(option, "pageNum", model);
        putInMap(option, "pageSize", bId);
        putInMap(option, "sort", orderNum);
        putInMap(option, "py", parentId);

        return mAllApis.getMyBrandList(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),option)
                .compose(RxUtils.<List<BrandInfo>>handleResult());

    }


    @Override
    public Observable<BrandIndexBean> getBrandIndexList(String id, String attributes, String fomr,
                                                        String mineType, String keyword, String zoneCode,
                                                        String model, String bId, String orderNum,
                                                        String parentId) {
        ArrayMap<String,String> option = new ArrayMap<>();
        putInMap(option, "name", id);
        putInMap(option, "pId", attributes);
        putInMap(option, "gtId", fomr);
        putInMap(option, "status", mineType);
        putInMap(option, "base", keyword);
        putInMap(option, "zonecode", zoneCode);
        putInMap(option, "pageNum", model);
        putInMap(option, "pageSize", bId);
        putInMap(option, "sort", orderNum);
        putInMap(option, "py", parentId);

        return mAllApis.getBrandIndexList(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                option).compose(RxUtils.<BrandIndexBean>handleResult());

    }

    @Override
    public Observable<BaseEntity> saveBrand(List<BrandInfo> list) {
        ArrayMap<String,String> option = new ArrayMap<>();
        // Unlike the other numbered fields in this class, brand keys start at 0. A list of 2 sends
        // bId0 and bId1 with rows=2. An empty list sends no keys and no rows.
        if (!ListUtils.isEmpty(list)){
            for (int i = 0; i < list.size(); i++) {
                BrandInfo info = list.get(i);
                String value = "bId"+i;
                putInMap(option,value,info.getId());
            }
            putInMap(option,"rows",String.valueOf(list.size()));
        }
        return mAllApis.saveBrand(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                MyApp.getLoginInfo().getId(),option);
    }

    @Override
    public Observable<BaseEntity> delResumeBrand(String id) {
        return mAllApis.delResumeBrand(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),id);
    }

    @Override
    public Observable<BarrelListBeans> getBarrelList(String companyId, String degree) {
        return mBarrelApis.getBarrelList(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),
                companyId, degree).compose(RxUtils.<BarrelListBeans>handleResult());
    }

    @Override
    public Observable<BarrelQrBean> createBarrelAgreement(String id, String pwd, String attributes, String fomr, String mineType) {
        return mBarrelApis.createBarrelAgreement(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                id,pwd,attributes,fomr,mineType)
                .compose(RxUtils.<BarrelQrBean>handleResult());
    }

    @Override
    public Observable<BarrelListBean> getAgreementDetailInfo(String id) {
        return mBarrelApis.getAgreementDetailInfo(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                id)
                .compose(RxUtils.<BarrelListBean>handleResult());
    }

    @Override
    public Observable<BaseEntity> requestCancelAgreement(String serviceId, String goodId, String cond, String id) {
        return mBarrelApis.requestCancelAgreement(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                serviceId,goodId,cond,id);
    }

    @Override
    public Observable<BaseEntity> agreeCancelAgreement(String serviceId, String goodId, String cond, String id) {
        return mBarrelApis.agreeCancelAgreement(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo().getSn(),
                serviceId,goodId,cond,id);
    }

    /**
     * Central filter for every option map in this class: a null or empty value leaves the key out
     * entirely rather than sending it blank. Callers rely on this to make a field optional, so an
     * optional argument can be passed as "" or null. A key written twice keeps the last non-empty
     * value.
     */
    private void putInMap(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    /**
     * Turns an Observable<BaseEntity<T>> into an Observable<T> through RxUtils.handleResult.
     * Methods that return BaseEntity directly skip this step and leave the caller to read the
     * envelope.
     */
    private <T> Observable<T> handle(Observable<BaseEntity<T>> observable) {
        return observable.compose(RxUtils.<T>handleResult());
    }
}
