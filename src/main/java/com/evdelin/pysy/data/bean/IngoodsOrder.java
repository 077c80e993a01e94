/*
 * Holds one order and its goods lines, with every value kept as a string, and lets the whole order
 * be passed between Android components as a Parcelable. The outer class and the nested line class
 * each write their fields to a Parcel in a fixed order. Each reads them back in that same order
 * through a protected Parcel constructor, which its CREATOR calls. The lines travel inside the
 * order's parcel as a list, so unparceling an order also rebuilds each line from its own parcel
 * data, using the line class's loader.
 */
package com.evdelin.pysy.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Every scalar field is a String, including the times, prices and status flags, so any arithmetic,
 * date handling or comparison needs parsing by the caller. After the no-argument constructor all
 * fields are null until set.
 */
public class IngoodsOrder implements Parcelable {
    private String oi_id; //单号id
    private String p_id; //地址簿id
    private String fi_id; //发货地id
    private String oi_dreceive; //收货时间
    private String oi_dsend; //发货时间
    private String pay_id; //支付方式
    private String oi_operation; //操作人id
    private String oi_totalprices; //合计金额
    private String oi_discountprice; //优惠金额
    private String oi_freightprice; //运费
    private String oi_collectionprice; //代收货款
    private String os_id; //订单状态
    private String driver_id; //司机id
    private String oi_memo; //备注
    private String oi_status; //是否有效
    private String al_id; //异常记录id
    private String al_status; //是否处理异常
    private String driver_name; //司机名称
    private String driver_tel; //司机联系方式
    private String provider_name;
    private String provider_tel;
    /**
     * Null after the no-argument constructor until set. After unparceling it is always a list,
     * possibly empty.
     */
    private List<OrderListBean> orderList;

    public String getOi_id() {
        return oi_id;
    }

    public void setOi_id(String oi_id) {
        this.oi_id = oi_id;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getFi_id() {
        return fi_id;
    }

    public void setFi_id(String fi_id) {
        this.fi_id = fi_id;
    }

    public String getOi_dreceive() {
        return oi_dreceive;
    }

    public void setOi_dreceive(String oi_dreceive) {
        this.oi_dreceive = oi_dreceive;
    }

    public String getOi_dsend() {
        return oi_dsend;
    }

    public void setOi_dsend(String oi_dsend) {
        this.oi_dsend = oi_dsend;
    }

    public String getPay_id() {
        return pay_id;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public String getOi_operation() {
        return oi_operation;
    }

    public void setOi_operation(String oi_operation) {
        this.oi_operation = oi_operation;
    }

    public String getOi_totalprices() {
        return oi_totalprices;
    }

    public void setOi_totalprices(String oi_totalprices) {
        this.oi_totalprices = oi_totalprices;
    }

    public String getOi_discountprice() {
        return oi_discountprice;
    }

    public void setOi_discountprice(String oi_discountprice) {
        this.oi_discountprice = oi_discountprice;
    }

    public String getOi_freightprice() {
        return oi_freightprice;
    }

    public void setOi_freightprice(String oi_freightprice) {
        this.oi_freightprice = oi_freightprice;
    }

    public String getOi_collectionprice() {
        return oi_collectionprice;
    }

    public void setOi_collectionprice(String oi_collectionprice) {
        this.oi_collectionprice = oi_collectionprice;
    }

    public String getOs_id() {
        return os_id;
    }

    public void setOs_id(String os_id) {
        this.os_id = os_id;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getOi_memo() {
        return oi_memo;
    }

    public void setOi_memo(String oi_memo) {
        this.oi_memo = oi_memo;
    }

    public String getOi_status() {
        return oi_status;
    }

    public void setOi_status(String oi_status) {
        this.oi_status = oi_status;
    }

    public String getAl_id() {
        return al_id;
    }

    public void setAl_id(String al_id) {
        this.al_id = al_id;
    }

    public String getAl_status() {
        return al_status;
    }

    public void setAl_status(String al_status) {
        this.al_status = al_status;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getDriver_tel() {
        return driver_tel;
    }

    public void setDriver_tel(String driver_tel) {
        this.driver_tel = driver_tel;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getProvider_tel() {
        return provider_tel;
    }

    public void setProvider_tel(String provider_tel) {
        this.provider_tel = provider_tel;
    }

    /**
     * Returns the stored list itself, so changes made through it change this order and what the
     * next writeToParcel writes.
     */
    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes by the caller show up here too.
     */
    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so unset fields survive
        // the round trip.
        dest.writeString(this.oi_id);
        dest.writeString(this.p_id);
        dest.writeString(this.fi_id);
        dest.writeString(this.oi_dreceive);
        dest.writeString(this.oi_dsend);
        dest.writeString(this.pay_id);
        dest.writeString(this.oi_operation);
        dest.writeString(this.oi_totalprices);
        dest.writeString(this.oi_discountprice);
        dest.writeString(this.oi_freightprice);
        dest.writeString(this.oi_collectionprice);
        dest.writeString(this.os_id);
        dest.writeString(this.driver_id);
        dest.writeString(this.oi_memo);
        dest.writeString(this.oi_status);
        dest.writeString(this.al_id);
        dest.writeString(this.al_status);
        dest.writeString(this.driver_name);
        dest.writeString(this.driver_tel);
        dest.writeString(this.provider_name);
        dest.writeString(this.provider_tel);
        // writeList writes the element count and then each element tagged with its type. This is
        // why the reading side must supply a class loader that can find OrderListBean.
        dest.writeList(this.orderList);
    }

    /**
     * Lets code build an empty order and fill it through the setters, alongside the Parcel
     * constructor used by CREATOR.
     */
    public IngoodsOrder() {
    }

    /**
     * Reached through CREATOR; the reads below mirror writeToParcel field for field.
     */
    protected IngoodsOrder(Parcel in) {
        this.oi_id = in.readString();
        this.p_id = in.readString();
        this.fi_id = in.readString();
        this.oi_dreceive = in.readString();
        this.oi_dsend = in.readString();
        this.pay_id = in.readString();
        this.oi_operation = in.readString();
        this.oi_totalprices = in.readString();
        this.oi_discountprice = in.readString();
        this.oi_freightprice = in.readString();
        this.oi_collectionprice = in.readString();
        this.os_id = in.readString();
        this.driver_id = in.readString();
        this.oi_memo = in.readString();
        this.oi_status = in.readString();
        this.al_id = in.readString();
        this.al_status = in.readString();
        this.driver_name = in.readString();
        this.driver_tel = in.readString();
        this.provider_name = in.readString();
        this.provider_tel = in.readString();
        // The list is created first because readList appends into an existing list rather than
        // returning one. As a result orderList is non-null after unparceling, even when the
        // sender's list was null, since a null list is written as a negative count and nothing is
        // appended.
        this.orderList = new ArrayList<OrderListBean>();
        // Passing OrderListBean's class loader lets the parcel resolve the type tag written for
        // each line and find that class's CREATOR.
        in.readList(this.orderList, OrderListBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to rebuild an order from a parcel, for
     * example when reading it back from an Intent extra or Bundle, so its name and modifiers must
     * stay as they are.
     */
    public static final Parcelable.Creator<IngoodsOrder> CREATOR = new Parcelable.Creator<IngoodsOrder>() {
        @Override
        public IngoodsOrder createFromParcel(Parcel source) {
            return new IngoodsOrder(source);
        }

        @Override
        public IngoodsOrder[] newArray(int size) {
            return new IngoodsOrder[size];
        }
    };

    /**
     * One goods line of the order. It is static, so it can be created and parceled without an
     * outer instance. Its eight string fields follow the same rule of matching write and read
     * order as the outer class.
     */
    public static class OrderListBean implements Parcelable {
        private String oi_id; //订单id
        private String gi_id; //商品id
        private String ol_price; //商品售价
        private String ol_amount; //商品数量
        private String gi_shortname; //商品简称，商品处理时用
        private String gi_name; //商品名称
        private String gi_model; //规格型号
        private String gi_unit; //商品单位

        public String getOi_id() {
            return oi_id;
        }

        public void setOi_id(String oi_id) {
            this.oi_id = oi_id;
        }

        public String getGi_id() {
            return gi_id;
        }

        public void setGi_id(String gi_id) {
            this.gi_id = gi_id;
        }

        public String getOl_price() {
            return ol_price;
        }

        public void setOl_price(String ol_price) {
            this.ol_price = ol_price;
        }

        public String getOl_amount() {
            return ol_amount;
        }

        public void setOl_amount(String ol_amount) {
            this.ol_amount = ol_amount;
        }

        public String getGi_shortname() {
            return gi_shortname;
        }

        public void setGi_shortname(String gi_shortname) {
            this.gi_shortname = gi_shortname;
        }

        public String getGi_name() {
            return gi_name;
        }

        public void setGi_name(String gi_name) {
            this.gi_name = gi_name;
        }

        public String getGi_model() {
            return gi_model;
        }

        public void setGi_model(String gi_model) {
            this.gi_model = gi_model;
        }

        public String getGi_unit() {
            return gi_unit;
        }

        public void setGi_unit(String gi_unit) {
            this.gi_unit = gi_unit;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.oi_id);
            dest.writeString(this.gi_id);
            dest.writeString(this.ol_price);
            dest.writeString(this.ol_amount);
            dest.writeString(this.gi_shortname);
            dest.writeString(this.gi_name);
            dest.writeString(this.gi_model);
            dest.writeString(this.gi_unit);
        }

        public OrderListBean() {
        }

        /**
         * Called by CREATOR, including when the outer order's readList rebuilds each line.
         */
        protected OrderListBean(Parcel in) {
            this.oi_id = in.readString();
            this.gi_id = in.readString();
            this.ol_price = in.readString();
            this.ol_amount = in.readString();
            this.gi_shortname = in.readString();
            this.gi_name = in.readString();
            this.gi_model = in.readString();
            this.gi_unit = in.readString();
        }

        /**
         * Found by name when lines are read back from the outer order's list, so it must stay
         * public, static and named CREATOR.
         */
        public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
            @Override
            public OrderListBean createFromParcel(Parcel source) {
                return new OrderListBean(source);
            }

            @Override
            public OrderListBean[] newArray(int size) {
                return new OrderListBean[size];
            }
        };
    }
}
