/*
 * Holds the fields of one withdrawal account, such as bank name and card number, and carries them
 * between Android components through Parcel or Java serialization. Plain getters and setters move
 * the fields. getBankShowStr and getLastBankNum build masked or shortened card-number text from
 * bankNum. writeToParcel and the Parcel constructor must handle the same fields in the same order,
 * because Parcel data carries no field names. CREATOR is what the platform calls to rebuild
 * instances from a Parcel.
 */
package com.ixrarel.user.business.wallet.ben;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 账户bean
 */
public class TXAccountBean implements Parcelable, Serializable {

    private int doctorId;// 所属医生
    private int id;// 用户账户表id
    private int isDelete;
    private long createTime;
    private long lastUpdateTime;
    private long create_time;
    private String realName;// 账户名
    private String accountType;//账户类型
    private String bankName;//银行名称
    private String bankNum;//银行卡号
    private String withdrawAccount;//提现账户
    private String wxOpenId;
    private String alipayAccountId;
    private String bankImg;
    private int typeImg;
    /**
     * Kept and parcelled like the other fields, and written as one byte: 1 for true, 0 for false.
     */
    private boolean selected;

    /**
     * No-arg constructor for code that fills the bean through setters; it is separate from the
     * Parcel constructor below.
     */
    public TXAccountBean() {

    }

    public String getAccountType() {
        return accountType;
    }

    public String getAlipayAccountId() {
        return alipayAccountId;
    }

    public String getBankImg() {
        return bankImg;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNum() {
        return bankNum;
    }

    /**
     * Masks the middle of bankNum and keeps the first four and last four characters, so
     * "6222021234567890" has its middle "02123456" replaced to give "6222*****7890". When the
     * number is shorter than 8 characters only the first four are kept, so "1234567" gives
     * "1234*****". bankNum must be non-null and at least four characters long, or substring
     * throws.
     */
    public String getBankShowStr() {

        int length = bankNum.length();

        if(length-4<4) {
            return bankNum.substring(0,4) + "*****";
        } else {
            // String.replace swaps every occurrence of the middle text, not only the one starting
            // at index 4. The masked part is always five stars, whatever the real middle length.
            return bankNum.replace(bankNum.substring(4,bankNum.length()-4), "*****");
        }
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public int getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    /**
     * Returns the last four characters, for example "7890" from "6222021234567890"; bankNum must
     * be non-null with at least four characters.
     */
    public String getLastBankNum() {
        return bankNum.substring(bankNum.length() - 4);
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getRealName() {
        return realName;
    }

    public int getTypeImg() {
        return typeImg;
    }

    public String getWithdrawAccount() {
        return withdrawAccount;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAlipayAccountId(String alipayAccountId) {
        this.alipayAccountId = alipayAccountId;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTypeImg(int typeImg) {
        this.typeImg = typeImg;
    }

    public void setWithdrawAccount(String withdrawAccount) {
        this.withdrawAccount = withdrawAccount;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back. Adding or
        // reordering a field needs the same change in both places, or later values land in the
        // wrong fields.
        dest.writeInt(this.doctorId);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeString(this.realName);
        dest.writeString(this.accountType);
        dest.writeString(this.bankName);
        dest.writeString(this.bankNum);
        dest.writeString(this.withdrawAccount);
        dest.writeString(this.wxOpenId);
        dest.writeString(this.alipayAccountId);
        dest.writeString(this.bankImg);
        dest.writeInt(this.typeImg);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; readString and writeString
     * pair up for the String fields.
     */
    protected TXAccountBean(Parcel in) {
        this.doctorId = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.realName = in.readString();
        this.accountType = in.readString();
        this.bankName = in.readString();
        this.bankNum = in.readString();
        this.withdrawAccount = in.readString();
        this.wxOpenId = in.readString();
        this.alipayAccountId = in.readString();
        this.bankImg = in.readString();
        this.typeImg = in.readInt();
        // Any non-zero byte reads as true.
        this.selected = in.readByte() != 0;
    }

    /**
     * The platform calls this to rebuild single beans, or allocate arrays of them, when
     * unparcelling.
     */
    public static final Creator<TXAccountBean> CREATOR = new Creator<TXAccountBean>() {
        @Override
        public TXAccountBean createFromParcel(Parcel source) {
            return new TXAccountBean(source);
        }

        @Override
        public TXAccountBean[] newArray(int size) {
            return new TXAccountBean[size];
        }
    };
}
