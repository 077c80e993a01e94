/*
 * Wraps a read flag and a nested record of two ints so the pair can be passed between Android
 * components as a Parcelable. The outer object writes the flag as one byte and then hands the
 * nested record to writeParcelable, which calls the record's own writeToParcel. Reading reverses
 * this through the Parcel constructors that the two CREATOR fields call.
 */
package com.evdelin.pysy.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JPushInfo implements Parcelable {
    private boolean read;
    private PageBean page;

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel has no boolean slot here, so true is stored as byte 1 and false as 0.
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name before the data. A null page is written as a null
        // name, so readParcelable returns null for it.
        dest.writeParcelable(this.page, flags);
    }

    public JPushInfo() {
    }

    protected JPushInfo(Parcel in) {
        // Any nonzero byte reads back as true.
        this.read = in.readByte() != 0;
        // The class loader lets the parcel resolve the PageBean name recorded by writeParcelable.
        this.page = in.readParcelable(PageBean.class.getClassLoader());
    }

    public static final Creator<JPushInfo> CREATOR = new Creator<JPushInfo>() {
        @Override
        public JPushInfo createFromParcel(Parcel in) {
            return new JPushInfo(in);
        }

        @Override
        public JPushInfo[] newArray(int size) {
            return new JPushInfo[size];
        }
    };

    /**
     * Holds two ints, written and read in the order name then id. The int constants give names to
     * codes listed in their comments.
     */
    public static class PageBean implements Parcelable {
        public static final int COMPLAIN = 1; //投诉
        public static final int CANCEL_ORDER = 2; //货主取消订单
        public static final int URGE_ORDER = 3; //催货

        public static final int NEW_ORDER = 4; //司机，有新单

        /**
         * Despite its name this is an int, and it is 0 until set or read from a parcel.
         */
        private int name;
        private int id;

        public int getName() {
            return name;
        }

        public void setName(int name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.name);
            dest.writeInt(this.id);
        }

        public PageBean() {
        }

        protected PageBean(Parcel in) {
            this.name = in.readInt();
            this.id = in.readInt();
        }

        public static final Parcelable.Creator<PageBean> CREATOR = new Parcelable.Creator<PageBean>() {
            @Override
            public PageBean createFromParcel(Parcel source) {
                return new PageBean(source);
            }

            @Override
            public PageBean[] newArray(int size) {
                return new PageBean[size];
            }
        };
    }
}
