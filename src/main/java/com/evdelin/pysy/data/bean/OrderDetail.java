/*
 * Holds a flat view of one order's details. Order, shop, customer, address and employee data sit
 * side by side as fields, while promotion, the product list, balance and account are nested
 * objects. It has only getters and setters and implements no serialization interface, so unlike
 * Order and OrderAddress it cannot be put into a parcel as it is. Nothing converts or checks
 * values; money and times are strings, and the few numeric fields are primitives.
 */
package com.evdelin.pysy.data.bean;

import java.util.List;

public class OrderDetail {

    /**
     * oId : 订单编号
     * fId : 店铺号
     * cId : 用户编号
     * cName : 用户姓名
     * oTime : 下单时间
     * dTime : 预约送货时间
     * sTime : 1-接单，2-制作完成，3-开始配送
     * fTime : 订单完成时间
     * payId : 支付方式编号
     * caId : 送货地址编号
     * totalPrice : 总价
     * discountPrice : 优惠金额
     * collectionPrice : 代青费
     * osId : 订单来源编号
     * ooId : 订单对象编号
     * alId : 用户留言
     * eId : 配送员id
     * memo : 备注
     * oStatus : 1-接单，2-制作完成，3-开始配送,
     * appealTimes : 申诉次数
     * fName : 店铺名称
     * appeal : 申诉状态？
     * aName : 地址名称
     * street : 地址街道
     * address : 地址详细位置
     * contacter : 地址用户姓名
     * tel : 电话
     * lng : 地址经度
     * lat : 地址纬度
     * eName : 员工名称
     * eTel : 员工电话
     * eMt : 员工mt号码
     * promotion : 优惠信息
     * orderList : 订单详情产品列表
     * freightprice : 运费
     * balance : 余额信息
     * account : 账户信息
     */

    private String oId;
    private String fId;
    private String cId;
    private String cName;
    private String oTime;
    private String dTime;
    /**
     * sTime is an int, so a missing value reads as 0, which falls outside the codes listed above.
     */
    private int sTime;
    private String fTime;
    /**
     * pTime and rTime are not in the list above. Like fTime they are strings, and no format is
     * enforced here.
     */
    private String pTime;
    private String rTime;
    private String payId;
    private String caId;
    private String totalPrice;
    private String discountPrice;
    private String collectionPrice;
    private String osId;
    private String ooId;
    private String alId;
    private String eId;
    private String memo;
    /**
     * oStatus is a string, so checks against the listed codes compare text such as "3", not the
     * int 3 that sTime holds.
     */
    private String oStatus;
    private String appealTimes;
    private String fName;
    /**
     * appeal is an int, so an unset value is 0. appealTimes beside it is a string, so a count must
     * be parsed before it can be compared or incremented.
     */
    private int appeal;
    private String aName;
    private String street;
    /**
     * The address is spread over aName, street, address, contacter, tel, lng and lat instead of an
     * OrderAddress object. Moving data to or from OrderAddress means copying field by field, and
     * nothing here does that.
     */
    private String address;
    private String contacter;
    private String tel;
    /**
     * lng and lat default to 0.0 when unset, which is itself a valid coordinate, so absence cannot
     * be detected from the value alone.
     */
    private double lng;
    private double lat;
    /**
     * Employee data is flat here as eName, eTel and eMt, where Order keeps the same kind of data
     * in a nested EmployeeBean.
     */
    private String eName;
    private String eTel;
    private String eMt;
    private OrderPromotion promotion;
    /**
     * The list is stored and returned as given, so changes a caller makes to the returned list
     * show up in this object.
     */
    private List<OrderProduct> orderList;
    /**
     * The freight field is spelled freightprice in lower case, unlike freightPrice in Order. Its
     * accessors are getFreightprice and setFreightprice, so code shared between the two types must
     * use both spellings.
     */
    private String freightprice;
    /**
     * balance and account are nested objects. Either is null until set, and the getters return the
     * stored object itself.
     */
    private BalanceInfo balance;
    private ReturnInfo account;

    public String getOId() {
        return oId;
    }

    public void setOId(String oId) {
        this.oId = oId;
    }

    public String getFId() {
        return fId;
    }

    public void setFId(String fId) {
        this.fId = fId;
    }

    public String getCId() {
        return cId;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public String getOTime() {
        return oTime;
    }

    public void setOTime(String oTime) {
        this.oTime = oTime;
    }

    public String getDTime() {
        return dTime;
    }

    public void setDTime(String dTime) {
        this.dTime = dTime;
    }

    public int getSTime() {
        return sTime;
    }

    public void setSTime(int sTime) {
        this.sTime = sTime;
    }

    public String getFTime() {
        return fTime;
    }

    public void setFTime(String fTime) {
        this.fTime = fTime;
    }

    public String getPTime() {
        return pTime;
    }

    public void setPTime(String pTime) {
        this.pTime = pTime;
    }

    public String getRTime() {
        return rTime;
    }

    public void setRTime(String rTime) {
        this.rTime = rTime;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getCaId() {
        return caId;
    }

    public void setCaId(String caId) {
        this.caId = caId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getCollectionPrice() {
        return collectionPrice;
    }

    public void setCollectionPrice(String collectionPrice) {
        this.collectionPrice = collectionPrice;
    }

    public String getOsId() {
        return osId;
    }

    public void setOsId(String osId) {
        this.osId = osId;
    }

    public String getOoId() {
        return ooId;
    }

    public void setOoId(String ooId) {
        this.ooId = ooId;
    }

    public String getAlId() {
        return alId;
    }

    public void setAlId(String alId) {
        this.alId = alId;
    }

    public String getEId() {
        return eId;
    }

    public void setEId(String eId) {
        this.eId = eId;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getOStatus() {
        return oStatus;
    }

    public void setOStatus(String oStatus) {
        this.oStatus = oStatus;
    }

    public String getAppealTimes() {
        return appealTimes;
    }

    public void setAppealTimes(String appealTimes) {
        this.appealTimes = appealTimes;
    }

    public String getFName() {
        return fName;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public int getAppeal() {
        return appeal;
    }

    public void setAppeal(int appeal) {
        this.appeal = appeal;
    }

    public String getAName() {
        return aName;
    }

    public void setAName(String aName) {
        this.aName = aName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContacter() {
        return contacter;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getEName() {
        return eName;
    }

    public void setEName(String eName) {
        this.eName = eName;
    }

    public String getETel() {
        return eTel;
    }

    public void setETel(String eTel) {
        this.eTel = eTel;
    }

    public String getEMt() {
        return eMt;
    }

    public void setEMt(String eMt) {
        this.eMt = eMt;
    }

    public OrderPromotion getPromotion() {
        return promotion;
    }

    public void setPromotion(OrderPromotion promotion) {
        this.promotion = promotion;
    }

    public List<OrderProduct> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderProduct> orderList) {
        this.orderList = orderList;
    }

    public String getFreightprice() {
        return freightprice;
    }

    public void setFreightprice(String freightprice) {
        this.freightprice = freightprice;
    }

    public BalanceInfo getBalance() {
        return balance;
    }

    public void setBalance(BalanceInfo balance) {
        this.balance = balance;
    }

    public ReturnInfo getAccount() {
        return account;
    }

    public void setAccount(ReturnInfo account) {
        this.account = account;
    }





}
