/*
 * Holds one typed message entry as strings and makes it Parcelable so it can be passed between
 * Android components. writeToParcel puts the seven fields into the parcel in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order. The two
 * lists must stay in step, since a parcel carries no field names and a swapped pair would put text
 * in the wrong field without any error.
 */
package com.evdelin.pysy.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgType implements Parcelable{
    /**
     * ml_id : 消息类型编号
     * ml_date : 时间
     * mt_name : 消息类型
     * ml_text : 消息内容
     * ml_type : 消息类型编号
     * n ：附加信息 部分消息类型才具备
     * mt_pic : 消息类型图标
     */

    private String ml_id;
    private String ml_date;
    private String mt_name;
    private String ml_text;
    private String ml_type;
    private String n;
    private String mt_pic;

    public String getMt_pic() {
        return mt_pic;
    }

    public void setMt_pic(String mt_pic) {
        this.mt_pic = mt_pic;
    }

    public String getMl_id() {
        return ml_id;
    }

    public void setMl_id(String ml_id) {
        this.ml_id = ml_id;
    }

    public String getMl_date() {
        return ml_date;
    }

    public void setMl_date(String ml_date) {
        this.ml_date = ml_date;
    }

    public String getMt_name() {
        return mt_name;
    }

    public void setMt_name(String mt_name) {
        this.mt_name = mt_name;
    }

    public String getMl_text() {
        return ml_text;
    }

    public void setMl_text(String ml_text) {
        this.ml_text = ml_text;
    }

    public String getMl_type() {
        return ml_type;
    }

    public void setMl_type(String ml_type) {
        this.ml_type = ml_type;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, so it must stay
     * public, static and final and keep that name.
     */
    public static final Parcelable.Creator<MsgType> CREATOR = new Parcelable.Creator<MsgType>() {
        public MsgType createFromParcel(Parcel in) {
            return new MsgType(in);
        }

        public MsgType[] newArray(int size) {
            return new MsgType[size];
        }
    };

    /**
     * Needed alongside the Parcel constructor, because declaring any constructor removes the
     * implicit no-argument one.
     */
    public MsgType(){

    }
    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ml_id);
        parcel.writeString(ml_date);
        parcel.writeString(mt_name);
        parcel.writeString(ml_text);
        parcel.writeString(ml_type);
        parcel.writeString(n);
        parcel.writeString(mt_pic);
    }

    /**
     * Null fields survive the round trip, since writeString and readString carry null through.
     */
    protected MsgType(Parcel in) {
        ml_id = in.readString();
        ml_date = in.readString();
        mt_name = in.readString();
        ml_text = in.readString();
        ml_type = in.readString();
        n = in.readString();
        mt_pic = in.readString();
    }
}
