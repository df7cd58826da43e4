/*
 * Carries one family member's profile as public fields: identity, contact, card numbers, body
 * measurements and a nested MemberInfoDtoBean. Helpers derive an age string from idCardClear, map
 * sex to a display character and check whether a string is all digits. Instances are filled
 * through the twelve-argument constructor, through the no-arg constructor plus direct field
 * writes, or through the Parcel constructor reached via CREATOR. writeToParcel and the Parcel
 * constructor share a single positional field order that must change in step.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.uitls.MyUtil;
import com.ixrarel.user.bean.MemberInfoDtoBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FamilyBean implements Parcelable {
    public String name;
    public String phone;
    public String headImageUrl;
    public int sex;
    /**
     * Starts at -1 rather than 0 in every constructed instance; only the Parcel constructor
     * replaces it, with the parceled value.
     */
    public int everLogin = -1;
    /**
     * Not written to the parcel; a copy rebuilt from a Parcel keeps this initializer value of 0.
     */
    public int diabetesHistory = 0;
    public String age;
    public double height;
    public double weight;
    public String idCard;
    public String address;
    public String source;
    public long id;
    public String area;
    public String nickName;
    public String idCardClear;
    public String medicalInsuranceCard;
    public float perfection;
    public String waistline;
    public String hips;
    public String doctorId;
    /**
     * Not parceled, so a copy rebuilt from a Parcel has null here; the same holds for ownerId.
     */
    public List<String> myServiceCardIcon;
    public MemberInfoDtoBean memberInfoDto;
    public Long ownerId;    //成员所属ID

    /**
     * Sets only the twelve listed fields. everLogin stays -1, diabetesHistory stays 0, perfection
     * stays 0, and the remaining references stay null.
     */
    public FamilyBean(String name, String phone, String headImageUrl, int sex, String age, double height, double weight, String idCard, String address, String source, long id, String medicalInsuranceCard) {
        this.name = name;
        this.phone = phone;
        this.headImageUrl = headImageUrl;
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.idCard = idCard;
        this.address = address;
        this.source = source;
        this.id = id;
        this.medicalInsuranceCard = medicalInsuranceCard;
    }

    /**
     * Returns an empty string when idCardClear is null or empty. Otherwise it returns the "age"
     * entry of the map that MyUtil.getBirAgeSex builds from idCardClear, which can be null if the
     * map has no such key.
     */
    public String getAgeFromId() {
        String s = "";
        if(idCardClear == null || idCardClear.equals("")){
            isNumeric(s);
        }else {
            s = MyUtil.getBirAgeSex(idCardClear).get("age");
        }
        return s;
    }
    /**
     * Only 0 gives 女; any other value, including -1 or 2, gives 男.
     */
    public String getSexStr(){
        return sex == 0 ? "女" : "男";
    }

    /**
     * matches() requires the whole string to consist of ASCII digits. Example: "123" gives true
     * and "12a" gives false, and "" gives true because the pattern allows zero digits.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.headImageUrl);
        dest.writeInt(this.sex);
        dest.writeInt(this.everLogin);
        dest.writeString(this.age);
        dest.writeDouble(this.height);
        dest.writeDouble(this.weight);
        dest.writeString(this.idCard);
        dest.writeString(this.address);
        dest.writeString(this.source);
        dest.writeLong(this.id);
        dest.writeString(this.area);
        dest.writeString(this.nickName);
        dest.writeString(this.idCardClear);
        dest.writeString(this.medicalInsuranceCard);
        dest.writeFloat(this.perfection);
        dest.writeString(this.waistline);
        dest.writeString(this.hips);
        dest.writeString(this.doctorId);
        dest.writeParcelable(this.memberInfoDto, flags);
    }

    public FamilyBean() {
    }

    /**
     * Field initializers run before this body, so the fields left out of the parcel keep their
     * defaults while the 21 parceled ones are read in writeToParcel's order.
     */
    protected FamilyBean(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
        this.headImageUrl = in.readString();
        this.sex = in.readInt();
        this.everLogin = in.readInt();
        this.age = in.readString();
        this.height = in.readDouble();
        this.weight = in.readDouble();
        this.idCard = in.readString();
        this.address = in.readString();
        this.source = in.readString();
        this.id = in.readLong();
        this.area = in.readString();
        this.nickName = in.readString();
        this.idCardClear = in.readString();
        this.medicalInsuranceCard = in.readString();
        this.perfection = in.readFloat();
        this.waistline = in.readString();
        this.hips = in.readString();
        this.doctorId = in.readString();
        // The loader lets readParcelable resolve the class name that writeParcelable stored, and
        // it returns null if a null was written.
        this.memberInfoDto = in.readParcelable(MemberInfoDtoBean.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the exact name CREATOR to rebuild FamilyBean
     * instances and arrays from a Parcel.
     */
    public static final Creator<FamilyBean> CREATOR = new Creator<FamilyBean>() {
        @Override
        public FamilyBean createFromParcel(Parcel source) {
            return new FamilyBean(source);
        }

        @Override
        public FamilyBean[] newArray(int size) {
            return new FamilyBean[size];
        }
    };
}
