/*
 * OnlineBean carries a record of nine fields and can be passed between Android components as a
 * Parcelable. Eight fields are Integer wrappers and productName is a String, so any of them may be
 * null. writeToParcel writes the fields in a fixed sequence, the Parcel constructor reads them
 * back in that same sequence, and CREATOR is the entry point the framework calls to rebuild an
 * instance.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OnlineBean implements Parcelable {

    /**
     * Integer wrappers rather than int let a missing value stay null through parceling, because
     * writeValue records null as its own type tag.
     */
    private Integer totalNum;
    private Integer id;
    private Integer targetId;
    private Integer serviceType;
    private Integer productId;
    private String productName;
    private Integer isPart;
    private Integer firstChildType;
    private Integer positionType;

    public Integer getFirstChildType() {
        return firstChildType;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsPart() {
        return isPart;
    }

    public Integer getPositionType() {
        return positionType;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getServiceType() {
        return serviceType;
    }

    public Integer getTargetId() {
        return targetId;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setFirstChildType(Integer firstChildType) {
        this.firstChildType = firstChildType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsPart(Integer isPart) {
        this.isPart = isPart;
    }

    public void setPositionType(Integer positionType) {
        this.positionType = positionType;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }

    public void setTargetId(Integer targetId) {
        this.targetId = targetId;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before each value, so a null Integer round-trips as null.
        // Any field added here must also be read at the same position in the Parcel constructor.
        dest.writeValue(this.totalNum);
        dest.writeValue(this.id);
        dest.writeValue(this.targetId);
        dest.writeValue(this.serviceType);
        dest.writeValue(this.productId);
        // productName is the one String and is written with writeString, which also accepts null.
        dest.writeString(this.productName);
        dest.writeValue(this.isPart);
        dest.writeValue(this.firstChildType);
        dest.writeValue(this.positionType);
    }

    public OnlineBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; swapping two lines would put one
     * field's value into another, or fail the Integer cast when the types differ.
     */
    protected OnlineBean(Parcel in) {
        this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.targetId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.serviceType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productName = in.readString();
        this.isPart = (Integer) in.readValue(Integer.class.getClassLoader());
        this.firstChildType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.positionType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Framework hook used by getParcelable and similar calls; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Parcelable.Creator<OnlineBean> CREATOR = new Parcelable.Creator<OnlineBean>() {
        @Override
        public OnlineBean createFromParcel(Parcel source) {
            return new OnlineBean(source);
        }

        @Override
        public OnlineBean[] newArray(int size) {
            return new OnlineBean[size];
        }
    };
}
