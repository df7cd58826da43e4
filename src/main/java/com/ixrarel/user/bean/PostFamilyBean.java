/*
 * Holds a person's profile data: identity strings, contact details, body measurements, a
 * completeness figure and one nested object. Every field is public and is also exposed through
 * getters and setters that read and write those same fields. Code can therefore bypass the
 * setters, and a value written either way is seen by both.
 */
package com.ixrarel.user.bean;

import java.io.Serializable;

public class PostFamilyBean implements Serializable {
    /**
     * The fields are public and unchecked, so direct assignment and calling the setter have the
     * same effect.
     */
    public String address;
    /**
     * age, height, hips, waistline and weight are Strings. Nothing parses them, so "170" and
     * "170cm" are both accepted, and any numeric use must parse them first.
     */
    public String age;
    public String area;
    public String headImageUrl;
    public String height;
    public String hips;
    public long id;
    public String idCard;
    /**
     * idCard and idCardClear are separate strings. Neither is derived from the other here, so both
     * must be set explicitly.
     */
    public String idCardClear;
    /**
     * Java serialization writes this object along with the bean. If the object stored here is not
     * Serializable, writing the bean throws NotSerializableException; a null value is written as
     * null.
     */
    public MemberInfoDtoBean memberInfoDto;
    public String name;
    public String nickName;
    /**
     * perfection is a float, stored without any range check.
     */
    public float perfection;
    public String phone;
    /**
     * sex is an int here, whereas OrderQdDetailBean.Member stores sex as a long.
     */
    public int sex;
    public String source;
    public String waistline;
    public String weight;

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getHeight() {
        return height;
    }

    public String getHips() {
        return hips;
    }

    public long getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardClear() {
        return idCardClear;
    }

    public MemberInfoDtoBean getMemberInfoDto() {
        return memberInfoDto;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public float getPerfection() {
        return perfection;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    public String getSource() {
        return source;
    }

    public String getWaistline() {
        return waistline;
    }

    public String getWeight() {
        return weight;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHips(String hips) {
        this.hips = hips;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardClear(String idCardClear) {
        this.idCardClear = idCardClear;
    }

    public void setMemberInfoDto(MemberInfoDtoBean memberInfoDto) {
        this.memberInfoDto = memberInfoDto;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPerfection(float perfection) {
        this.perfection = perfection;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setWaistline(String waistline) {
        this.waistline = waistline;
    }

    /**
     * This is the last setter. Like the others, it does no validation.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

}
