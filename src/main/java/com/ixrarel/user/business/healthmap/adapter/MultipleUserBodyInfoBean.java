/*
 * Holds one row of a user's body-info list for a multi-type adapter: getItemType returns the view
 * type the adapter uses to pick a layout. It is Parcelable so that lists can travel between
 * screens. Text rows set title, content and unit, while yes/no rows carry only isYes.
 */
package com.ixrarel.user.business.healthmap.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleUserBodyInfoBean implements MultiItemEntity,Parcelable {

    private int id;
    private int itemType;
    private String title;
    private String content;
    private String unit;

    /**
     * -1 means unanswered. Text rows built with the first constructor keep it, while the second
     * constructor sets it explicitly.
     */
    private int isYes=-1;

    /**
     * Values that callers may pass as itemType, each standing for one row layout.
     */
    public static final int type_1 = 1;
    public static final int type_2 = 2;
    public static final int type_3 = 3;
    public static final int type_4 = 4;
    public static final int type_5 = 5;
    public static final int type_6 = 6;

    /**
     * Builds a text row; isYes keeps its -1 default.
     */
    public MultipleUserBodyInfoBean(int id, int itemType, String tilte, String content, String unit) {
        this.id = id;
        this.itemType = itemType;
        this.title = tilte;
        this.content = content;
        this.unit = unit;
    }

    /**
     * Builds a yes/no row whose title, content and unit stay null.
     */
    public MultipleUserBodyInfoBean(int id, int itemType, int isYes) {
        this.id = id;
        this.itemType = itemType;
        this.isYes = isYes;
    }


    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String tilte) {
        this.title = tilte;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (itemType, id, the three strings, isYes) must match the read order in
        // the Parcel constructor exactly; otherwise fields come back shifted.
        dest.writeInt(this.itemType);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.unit);
        dest.writeInt(this.isYes);
    }

    /**
     * Restores the fields in the same order writeToParcel wrote them, so itemType is read before
     * id.
     */
    protected MultipleUserBodyInfoBean(Parcel in) {
        this.itemType = in.readInt();
        this.id = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.unit = in.readString();
        this.isYes = in.readInt();
    }

    public static final Creator<MultipleUserBodyInfoBean> CREATOR = new Creator<MultipleUserBodyInfoBean>() {
        @Override
        public MultipleUserBodyInfoBean createFromParcel(Parcel source) {
            return new MultipleUserBodyInfoBean(source);
        }

        @Override
        public MultipleUserBodyInfoBean[] newArray(int size) {
            return new MultipleUserBodyInfoBean[size];
        }
    };
}
