package com.evdelin.pysy.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 站内消息：未读数和消息列表
 */
public class SiteMessage {

    private String unread_amount;
    private List<ListBean> list;

    public String getUnread_amount() {
        return unread_amount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条消息；read_status "0" 未读，jump_type "7" 时打开 jump_value
     */
    public static class ListBean implements Parcelable {

        private String id;
        private String title;
        private String content;
        private String created_time;
        private String read_status;
        private String jump_type;
        private String jump_value;
        private String app_url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getRead_status() {
            return read_status;
        }

        public void setRead_status(String read_status) {
            this.read_status = read_status;
        }

        public String getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }

        public String getApp_url() {
            return app_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.created_time);
            dest.writeString(this.read_status);
            dest.writeString(this.jump_type);
            dest.writeString(this.jump_value);
            dest.writeString(this.app_url);
        }

        protected ListBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            this.created_time = in.readString();
            this.read_status = in.readString();
            this.jump_type = in.readString();
            this.jump_value = in.readString();
            this.app_url = in.readString();
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
