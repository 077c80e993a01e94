package com.evdelin.pysy.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 任务详情；type "0" 日榜，"3" 周榜，"4" 月榜，url 为分享链接
 */
public class MissionDetail implements Parcelable {

    private String type;
    private String url;
    private String name;
    private String content;
    private String reward;
    private String target;
    private String progress;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getReward() {
        return reward;
    }

    public String getTarget() {
        return target;
    }

    public String getProgress() {
        return progress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeString(this.name);
        dest.writeString(this.content);
        dest.writeString(this.reward);
        dest.writeString(this.target);
        dest.writeString(this.progress);
    }

    protected MissionDetail(Parcel in) {
        this.type = in.readString();
        this.url = in.readString();
        this.name = in.readString();
        this.content = in.readString();
        this.reward = in.readString();
        this.target = in.readString();
        this.progress = in.readString();
    }

    public static final Creator<MissionDetail> CREATOR = new Creator<MissionDetail>() {
        @Override
        public MissionDetail createFromParcel(Parcel in) {
            return new MissionDetail(in);
        }

        @Override
        public MissionDetail[] newArray(int size) {
            return new MissionDetail[size];
        }
    };
}
