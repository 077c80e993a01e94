/*
 * Holds a set of balance entries and a set of bank-type account entries as two lists. Two lookups
 * each pick one entry by a numeric type code, and the whole set can be passed between Android
 * components as a Parcelable. Each lookup walks its list in order, parses each entry's ba_type
 * string as an int, and returns the first match or null. Parceling writes the balance list and
 * then the bank list as typed lists. The Parcel constructor rebuilds them in the same order, using
 * each element class's CREATOR.
 */
package com.evdelin.pysy.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MoneyAccount implements Parcelable {

    private List<AccountBean> account;
    private List<BankBean> bank;

    /**
     * Android finds this public static field by name to rebuild a MoneyAccount from a parcel; it
     * is declared ahead of the fields but is otherwise like the nested CREATORs.
     */
    public static final Parcelable.Creator<MoneyAccount> CREATOR = new Parcelable.Creator<MoneyAccount>() {
        @Override
        public MoneyAccount createFromParcel(Parcel source) {
            return new MoneyAccount(source);
        }

        @Override
        public MoneyAccount[] newArray(int size) {
            return new MoneyAccount[size];
        }
    };

    public List<AccountBean> getAccount() {
        return account;
    }

    public void setAccount(List<AccountBean> account) {
        this.account = account;
    }

    public List<BankBean> getBank() {
        return bank;
    }

    public void setBank(List<BankBean> bank) {
        this.bank = bank;
    }

    /**
     * Returns the first AccountBean whose ba_type, parsed as a decimal int, equals type, or null
     * if none does. With entries whose ba_type values are "13" and "5",
     * getAccountBean(AccountBean.PAY) skips the first (13 is not 5) and returns the second; "05"
     * would also match, since parseInt gives 5. The account list must be set, because looping over
     * null throws NullPointerException. Each entry checked before the match needs a parseable
     * ba_type, or parseInt throws NumberFormatException.
     */
    public AccountBean getAccountBean(int type) {
        for (AccountBean accountBean : getAccount()) {
            if (Integer.parseInt(accountBean.getBa_type()) == type) {
                return accountBean;
            }
        }
        return null;
    }

    /**
     * Same first-match search over the bank list, for example with BankBean.TYPE_ALIPAY or
     * TYPE_WECHAT. It has the same preconditions: a non-null list, and parseable ba_type values up
     * to the match.
     */
    public BankBean getBankBean(int type) {
        for (BankBean bankBean : getBank()) {
            if (Integer.parseInt(bankBean.getBa_type()) == type) {
                return bankBean;
            }
        }
        return null;
    }

    /**
     * One balance entry. ba_type is an int code kept as a string, and the constants are codes a
     * caller can pass to getAccountBean.
     */
    public static class AccountBean implements Parcelable {
        public static final int PAY = 5; //佣金
        public static final int REWARD = 7; //奖励
        public static final int YUE = 13; //余额

        private String bt_name; //收支类型
        private String ba_total; //收支总额
        private String ba_id; //账户id
        private String ba_type; //账户类型

        public String getBt_name() {
            return bt_name;
        }

        public void setBt_name(String bt_name) {
            this.bt_name = bt_name;
        }

        public String getBa_total() {
            return ba_total;
        }

        public void setBa_total(String ba_total) {
            this.ba_total = ba_total;
        }

        public String getBa_id() {
            return ba_id;
        }

        public void setBa_id(String ba_id) {
            this.ba_id = ba_id;
        }

        public String getBa_type() {
            return ba_type;
        }

        public void setBa_type(String ba_type) {
            this.ba_type = ba_type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bt_name);
            dest.writeString(this.ba_total);
            dest.writeString(this.ba_id);
            dest.writeString(this.ba_type);
        }

        public AccountBean() {
        }

        protected AccountBean(Parcel in) {
            this.bt_name = in.readString();
            this.ba_total = in.readString();
            this.ba_id = in.readString();
            this.ba_type = in.readString();
        }

        public static final Parcelable.Creator<AccountBean> CREATOR = new Parcelable.Creator<AccountBean>() {
            @Override
            public AccountBean createFromParcel(Parcel source) {
                return new AccountBean(source);
            }

            @Override
            public AccountBean[] newArray(int size) {
                return new AccountBean[size];
            }
        };
    }

    /**
     * One bank-type account entry. Its ba_type follows the same string-held int convention, and
     * the constants are codes for getBankBean.
     */
    public static class BankBean implements Parcelable {
        public static final int TYPE_ALIPAY = 30;//支付宝
        public static final int TYPE_WECHAT = 31;//微信

        private String baw_id;//银行账户id
        private String ba_type; //类型
        private String bt_name; //收支类型
        private String baw_idcard; //身份证号
        private String baw_idphoto; //身份证照片
        private String baw_account; //账号
        private String baw_name; //户名

        public String getBaw_id() {
            return baw_id;
        }

        public void setBaw_id(String baw_id) {
            this.baw_id = baw_id;
        }

        public String getBa_type() {
            return ba_type;
        }

        public void setBa_type(String ba_type) {
            this.ba_type = ba_type;
        }

        public String getBt_name() {
            return bt_name;
        }

        public void setBt_name(String bt_name) {
            this.bt_name = bt_name;
        }

        public String getBaw_idcard() {
            return baw_idcard;
        }

        public void setBaw_idcard(String baw_idcard) {
            this.baw_idcard = baw_idcard;
        }

        public String getBaw_idphoto() {
            return baw_idphoto;
        }

        public void setBaw_idphoto(String baw_idphoto) {
            this.baw_idphoto = baw_idphoto;
        }

        public String getBaw_account() {
            return baw_account;
        }

        public void setBaw_account(String baw_account) {
            this.baw_account = baw_account;
        }

        public String getBaw_name() {
            return baw_name;
        }

        public void setBaw_name(String baw_name) {
            this.baw_name = baw_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.baw_id);
            dest.writeString(this.ba_type);
            dest.writeString(this.bt_name);
            dest.writeString(this.baw_idcard);
            dest.writeString(this.baw_idphoto);
            dest.writeString(this.baw_account);
            dest.writeString(this.baw_name);
        }

        public BankBean() {
        }

        protected BankBean(Parcel in) {
            this.baw_id = in.readString();
            this.ba_type = in.readString();
            this.bt_name = in.readString();
            this.baw_idcard = in.readString();
            this.baw_idphoto = in.readString();
            this.baw_account = in.readString();
            this.baw_name = in.readString();
        }

        public static final Parcelable.Creator<BankBean> CREATOR = new Parcelable.Creator<BankBean>() {
            @Override
            public BankBean createFromParcel(Parcel source) {
                return new BankBean(source);
            }

            @Override
            public BankBean[] newArray(int size) {
                return new BankBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.account);
        dest.writeTypedList(this.bank);
    }

    public MoneyAccount() {
    }

    protected MoneyAccount(Parcel in) {
        // createTypedArrayList pairs with writeTypedList and uses the given CREATOR for every
        // element. Reading account before bank matches the write order.
        this.account = in.createTypedArrayList(AccountBean.CREATOR);
        this.bank = in.createTypedArrayList(BankBean.CREATOR);
    }

}
