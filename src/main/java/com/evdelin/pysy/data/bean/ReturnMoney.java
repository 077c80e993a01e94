/*
 * Pairs a Mortgage with a float return_money and makes the pair Parcelable. The parcel form holds
 * return_money alone, as one float written by writeToParcel and read by the Parcel constructor.
 */
package com.evdelin.pysy.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReturnMoney implements Parcelable {

    private Mortgage mortgage;
    /**
     * A float keeps about seven significant digits, so larger sums can drift at the cent level.
     * For example, 123456.78f is stored as 123456.78125.
     */
    private float return_money;

    public Mortgage getMortgage() {
        return mortgage;
    }

    public void setMortgage(Mortgage mortgage) {
        this.mortgage = mortgage;
    }

    public float getReturn_money() {
        return return_money;
    }

    public void setReturn_money(float return_money) {
        this.return_money = return_money;
    }

    public ReturnMoney() {
    }

    protected ReturnMoney(Parcel in) {
        return_money = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(return_money);
    }

    public static final Creator<ReturnMoney> CREATOR = new Creator<ReturnMoney>() {
        @Override
        public ReturnMoney createFromParcel(Parcel in) {
            return new ReturnMoney(in);
        }

        @Override
        public ReturnMoney[] newArray(int size) {
            return new ReturnMoney[size];
        }
    };
}
