package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One index (a measured value such as height or weight) a disease tag needs. The server sends its
 * id, name and unit; content holds what the user types for it. As a MultiItemEntity it is the
 * type 3 row of WriteUserInfoAdapter.
 */
public class IndexesBean implements Parcelable, MultiItemEntity {
    private int id;
    private String name;
    private String unit;
    private String content;
    private String code;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.unit);
        dest.writeString(this.content);
        dest.writeString(this.code);
    }

    public IndexesBean() {
    }

    protected IndexesBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.unit = in.readString();
        this.content = in.readString();
        this.code = in.readString();
    }

    public static final Parcelable.Creator<IndexesBean> CREATOR = new Parcelable.Creator<IndexesBean>() {
        @Override
        public IndexesBean createFromParcel(Parcel source) {
            return new IndexesBean(source);
        }

        @Override
        public IndexesBean[] newArray(int size) {
            return new IndexesBean[size];
        }
    };

    /**
     * Item type 3 picks the index row layout of WriteUserInfoAdapter.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
