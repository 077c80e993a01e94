/*
 * Models one order as a Parcelable so it can be passed between Android components together with
 * everything nested in it. Most fields are strings; address, employee, promotion and returnMoney
 * are Parcelable objects, and orderList is a typed list of OrderProduct. writeToParcel writes the
 * thirty fields in one fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in exactly that order, so a new field must be added at the same position in both. The
 * nested EmployeeBean follows the same write-then-read pattern for the employee.
 */
package com.evdelin.pysy.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单信息类
 */

public class Order implements Parcelable{

    /**
     * oId : 订单编号
     * pId : 交款单号
     * fId : 编号
     * cId : 客户名称
     * oTime : 下单时间
     * dTime : 预约送货时间
     * oFinish : 订单完成时间
     * payId : 支付方式编号
     * caId : 送货地址编号
     * totalPrice : 总价
     * discountPrice : 优惠金额
     * freightPrice : 运费
     * collectionPrice : 代青费
     * osId : 订单来源编号
     * ooId : 订单对象编号
     * urge : 催单信息
     * alId : 留言
     * eId : 送货员编号
     * memo : 备注
     * tel : 客户电话
     * oStatus : 订单状态
     * totalAmount : 商品的总数量
     * operation : 操作编号
     * address : 订单地址信息
     * employee : 送货员信息
     * ccName : 优惠券 调料 餐具名称
     * promotion : 优惠活动 包含活动编号,优惠券,满减,礼品等 活动类型
     * orderList : 订单商品信息
     * return_money : 订单退款金额,只有状态为‘订单退款’是才会不为0
     */

    private String oId;
    private String pId;
    private String fId;
    private String cId;
    private String oTime;
    private String dTime;
    private String oFinish;
    private String payId;
    private String caId;
    /**
     * Prices and amounts are text, so nothing here rejects a value that is not a number. Callers
     * must parse these fields before doing arithmetic.
     */
    private String totalPrice;
    private String discountPrice;
    private String freightPrice;
    private String collectionPrice;
    private String osId;
    private String ooId;
    private String urge;
    private String alId;
    private String eId;
    private String memo;
    private String tel;
    /**
     * The status is a string, so checks compare text such as "3" rather than an int.
     */
    private String oStatus;
    private String totalAmount;
    private String operation;
    private OrderAddress address;
    private EmployeeBean employee;
    private String ccName;
    private OrderPromotion promotion;
    private List<OrderProduct> orderList;
    /**
     * returnMoney and return_money are separate fields and neither is filled from the other. The
     * object is parcelled as a nested Parcelable and the string is written last.
     */
    private ReturnMoney returnMoney;
    private String return_money;

    public String getReturn_money() {
        return return_money;
    }

    public void setReturn_money(String return_money) {
        this.return_money = return_money;
    }

    public String getOId() {
        return oId;
    }

    public void setOId(String oId) {
        this.oId = oId;
    }

    public String getPId() {
        return pId;
    }

    public void setPId(String pId) {
        this.pId = pId;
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

    /**
     * These two accessors are spelled getoFinish and setoFinish, unlike the getOId style used by
     * the other fields, so callers must use these exact spellings.
     */
    public String getoFinish() {
        return oFinish;
    }

    public void setoFinish(String oFinish) {
        this.oFinish = oFinish;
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

    public String getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(String freightPrice) {
        this.freightPrice = freightPrice;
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

    public String getUrge() {
        return urge;
    }

    public void setUrge(String urge) {
        this.urge = urge;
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getOStatus() {
        return oStatus;
    }

    public void setOStatus(String oStatus) {
        this.oStatus = oStatus;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public OrderAddress getAddress() {
        return address;
    }

    public void setAddress(OrderAddress address) {
        this.address = address;
    }

    public EmployeeBean getEmployee() {
        return employee;
    }

    public void setEmployee(EmployeeBean employee) {
        this.employee = employee;
    }

    public String getCcName() {
        return ccName;
    }

    public void setCcName(String ccName) {
        this.ccName = ccName;
    }

    public OrderPromotion getPromotion() {
        return promotion;
    }

    public void setPromotion(OrderPromotion promotion) {
        this.promotion = promotion;
    }

    /**
     * The list is stored and returned as given, so changes a caller makes to the returned list
     * show up in this order and in what it later parcels.
     */
    public List<OrderProduct> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderProduct> orderList) {
        this.orderList = orderList;
    }

    public ReturnMoney getReturnMoney() {
        return returnMoney;
    }

    public void setReturnMoney(ReturnMoney returnMoney) {
        this.returnMoney = returnMoney;
    }





    /**
     * Android finds this CREATOR by name when unparcelling an Order, including an Order nested
     * inside another parcel.
     */
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    /**
     * Kept because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public Order(){

    }

    /**
     * Reads fields in the order writeToParcel writes them. Inserting, removing or reordering one
     * read shifts every value after it into the wrong field.
     */
    Order(Parcel in){
        oId = in.readString();
        pId = in.readString();
        fId = in.readString();
        cId = in.readString();
        oTime = in.readString();
        dTime = in.readString();
        oFinish = in.readString();
        payId = in.readString();
        caId = in.readString();
        totalPrice = in.readString();
        discountPrice = in.readString();
        freightPrice = in.readString();
        collectionPrice = in.readString();
        osId = in.readString();
        ooId = in.readString();
        urge = in.readString();
        alId = in.readString();
        eId = in.readString();
        memo = in.readString();
        tel = in.readString();
        oStatus = in.readString();
        totalAmount = in.readString();
        operation = in.readString();
        // Each nested object is read with its own class's loader, because readParcelable first
        // reads the class name that writeParcelable stored and must be able to load that class. A
        // null written there comes back as null.
        address = in.readParcelable(OrderAddress.class.getClassLoader());
        employee = in.readParcelable(EmployeeBean.class.getClassLoader());
        ccName = in.readString();
        promotion = in.readParcelable(OrderPromotion.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList and rebuilds each element with
        // OrderProduct.CREATOR. For two products the parcel holds the count 2 followed by each
        // product's fields. A null list is written as -1 and reads back as null rather than empty,
        // so callers should check for null before iterating.
        orderList = in.createTypedArrayList(OrderProduct.CREATOR);
        returnMoney = in.readParcelable(ReturnMoney.class.getClassLoader());
        return_money = in.readString();
    }

    /**
     * The flags in i are passed on to each nested writeParcelable so the children are written with
     * the same flags. writeTypedList stores only the size and element contents without class
     * names, which is why the reader needs OrderProduct.CREATOR instead of a class loader.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(oId);
        parcel.writeString(pId);
        parcel.writeString(fId);
        parcel.writeString(cId);
        parcel.writeString(oTime);
        parcel.writeString(dTime);
        parcel.writeString(oFinish);
        parcel.writeString(payId);
        parcel.writeString(caId);
        parcel.writeString(totalPrice);
        parcel.writeString(discountPrice);
        parcel.writeString(freightPrice);
        parcel.writeString(collectionPrice);
        parcel.writeString(osId);
        parcel.writeString(ooId);
        parcel.writeString(urge);
        parcel.writeString(alId);
        parcel.writeString(eId);
        parcel.writeString(memo);
        parcel.writeString(tel);
        parcel.writeString(oStatus);
        parcel.writeString(totalAmount);
        parcel.writeString(operation);
        parcel.writeParcelable(address,i);
        parcel.writeParcelable(employee, i);
        parcel.writeString(ccName);
        parcel.writeParcelable(promotion, i);
        parcel.writeTypedList(orderList);
        parcel.writeParcelable(returnMoney, i);
        parcel.writeString(return_money);
    }

    @Override
    public int describeContents() {
        // Zero says this object reports no file descriptors.
        return 0;
    }

    /**
     * Holds an employee record attached to an order. Order writes it into its own parcel through
     * writeParcelable, so it needs its own CREATOR and field order.
     */
    public static class EmployeeBean implements Parcelable{
        /**
         * eId : 员工编号
         * eName : 员工姓名
         * tel : 员工电话
         * mt : 员工mt号码
         */

        private String eId;
        private String eName;
        private String tel;
        private String mt;

        public String getEId() {
            return eId;
        }

        public void setEId(String eId) {
            this.eId = eId;
        }

        public String getEName() {
            return eName;
        }

        public void setEName(String eName) {
            this.eName = eName;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getMt() {
            return mt;
        }

        public void setMt(String mt) {
            this.mt = mt;
        }




        /**
         * Used when readParcelable in the Order constructor rebuilds the employee.
         */
        public static final Parcelable.Creator<EmployeeBean> CREATOR = new Parcelable.Creator<EmployeeBean>() {
            public EmployeeBean createFromParcel(Parcel in) {
                return new EmployeeBean(in);
            }

            public EmployeeBean[] newArray(int size) {
                return new EmployeeBean[size];
            }
        };

        public EmployeeBean(){

        }

        /**
         * Reads the four strings in the order writeToParcel writes them, so the two methods must
         * change together.
         */
        protected EmployeeBean(Parcel in){
            eId = in.readString();
            eName = in.readString();
            tel = in.readString();
            mt = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(eId);
            parcel.writeString(eName);
            parcel.writeString(tel);
            parcel.writeString(mt);
        }
    }

}
