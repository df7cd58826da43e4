/*
 * Holds one reservation store record (mostly nullable boxed numbers and strings, plus a list of
 * hospitals) and moves it between Android components as a Parcelable. writeToParcel writes every
 * field in a fixed order, and the protected Parcel constructor reads them back in exactly that
 * order. CREATOR builds new instances through that constructor. Boxed numbers go through
 * writeValue/readValue so a null survives the trip, while userInviolableCount is a primitive
 * written as a raw int.
 */
package com.ixrarel.user.business.yuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SignReservationStoreBean implements Parcelable {
  private Integer totalNum;
  private Integer id;
  private Integer isDelete;
  private Long createTime;
  private Long lastUpdateTime;
  /**
   * Kept as its own field next to createTime; each has its own getter, setter and parcel slot, and
   * neither is derived from the other.
   */
  private Long create_time;
  private Integer themeId;
  private String name;
  private Integer type;
  private Long beginTime;
  private Long finishTime;
  private String recommendSalesScript;
  private String recommendableProjects;
  private String diseaseName;
  private String themeName;
  private Integer companyId;
  private Integer publishType;
  /**
   * Primitive, so it is 0 rather than null when never set, and it is written with writeInt instead
   * of writeValue.
   */
  private int userInviolableCount;
  /**
   * Parcelled with writeTypedList; a null list comes back as null and an empty list comes back as
   * an empty ArrayList.
   */
  private List<HospitalDtoBean> hospitalDtos;

  public Long getBeginTime() {
    return beginTime;
  }

  public Integer getCompanyId() {
    return companyId;
  }

  public Long getCreateTime() {
    return createTime;
  }

  public Long getCreate_time() {
    return create_time;
  }

  public String getDiseaseName() {
    return diseaseName;
  }

  public Long getFinishTime() {
    return finishTime;
  }

  public List<HospitalDtoBean> getHospitalDtos() {
    return hospitalDtos;
  }

  public Integer getId() {
    return id;
  }

  public Integer getIsDelete() {
    return isDelete;
  }

  public Long getLastUpdateTime() {
    return lastUpdateTime;
  }

  public String getName() {
    return name;
  }

  public Integer getPublishType() {
    return publishType;
  }

  public String getRecommendSalesScript() {
    return recommendSalesScript;
  }

  public String getRecommendableProjects() {
    return recommendableProjects;
  }

  public Integer getThemeId() {
    return themeId;
  }

  public String getThemeName() {
    return themeName;
  }

  public Integer getTotalNum() {
    return totalNum;
  }

  public Integer getType() {
    return type;
  }

  public int getUserInviolableCount() {
    return userInviolableCount;
  }

  public void setBeginTime(Long beginTime) {
    this.beginTime = beginTime;
  }

  public void setCompanyId(Integer companyId) {
    this.companyId = companyId;
  }

  public void setCreateTime(Long createTime) {
    this.createTime = createTime;
  }

  public void setCreate_time(Long create_time) {
    this.create_time = create_time;
  }

  public void setDiseaseName(String diseaseName) {
    this.diseaseName = diseaseName;
  }

  public void setFinishTime(Long finishTime) {
    this.finishTime = finishTime;
  }

  public void setHospitalDtos(List<HospitalDtoBean> hospitalDtos) {
    this.hospitalDtos = hospitalDtos;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setIsDelete(Integer isDelete) {
    this.isDelete = isDelete;
  }

  public void setLastUpdateTime(Long lastUpdateTime) {
    this.lastUpdateTime = lastUpdateTime;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPublishType(Integer publishType) {
    this.publishType = publishType;
  }

  public void setRecommendSalesScript(String recommendSalesScript) {
    this.recommendSalesScript = recommendSalesScript;
  }

  public void setRecommendableProjects(String recommendableProjects) {
    this.recommendableProjects = recommendableProjects;
  }

  public void setThemeId(Integer themeId) {
    this.themeId = themeId;
  }

  public void setThemeName(String themeName) {
    this.themeName = themeName;
  }

  public void setTotalNum(Integer totalNum) {
    this.totalNum = totalNum;
  }

  public void setType(Integer type) {
    this.type = type;
  }

  public void setUserInviolableCount(int userInviolableCount) {
    this.userInviolableCount = userInviolableCount;
  }

  @Override
  public int describeContents() {
    // Returns 0 because no field holds a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order of these writes is the parcel format and must match the constructor below field
    // for field. writeValue stores a type tag before each boxed number, so a null Integer or Long
    // reads back as null.
    dest.writeValue(this.totalNum);
    dest.writeValue(this.id);
    dest.writeValue(this.isDelete);
    dest.writeValue(this.createTime);
    dest.writeValue(this.lastUpdateTime);
    dest.writeValue(this.create_time);
    dest.writeValue(this.themeId);
    // writeString accepts null, and readString returns null for it.
    dest.writeString(this.name);
    dest.writeValue(this.type);
    dest.writeValue(this.beginTime);
    dest.writeValue(this.finishTime);
    dest.writeString(this.recommendSalesScript);
    dest.writeString(this.recommendableProjects);
    dest.writeString(this.diseaseName);
    dest.writeString(this.themeName);
    dest.writeValue(this.companyId);
    dest.writeValue(this.publishType);
    // The only raw int in the sequence; its reader must be readInt, not readValue.
    dest.writeInt(this.userInviolableCount);
    // Each element is written through its own writeToParcel, so HospitalDtoBean must stay
    // Parcelable.
    dest.writeTypedList(this.hospitalDtos);
  }

  /**
   * Empty instance meant to be filled through the setters.
   */
  public SignReservationStoreBean() {
  }

  /**
   * Reads fields in the same order writeToParcel wrote them. Moving or skipping one line shifts
   * every later value into the wrong field, and the cast can then fail with ClassCastException.
   */
  protected SignReservationStoreBean(Parcel in) {
    // The class loader is only consulted for custom types; boxed numbers are decoded from their
    // type tag, so the cast always matches what writeValue stored.
    this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
    this.id = (Integer) in.readValue(Integer.class.getClassLoader());
    this.isDelete = (Integer) in.readValue(Integer.class.getClassLoader());
    this.createTime = (Long) in.readValue(Long.class.getClassLoader());
    this.lastUpdateTime = (Long) in.readValue(Long.class.getClassLoader());
    this.create_time = (Long) in.readValue(Long.class.getClassLoader());
    this.themeId = (Integer) in.readValue(Integer.class.getClassLoader());
    this.name = in.readString();
    this.type = (Integer) in.readValue(Integer.class.getClassLoader());
    this.beginTime = (Long) in.readValue(Long.class.getClassLoader());
    this.finishTime = (Long) in.readValue(Long.class.getClassLoader());
    this.recommendSalesScript = in.readString();
    this.recommendableProjects = in.readString();
    this.diseaseName = in.readString();
    this.themeName = in.readString();
    this.companyId = (Integer) in.readValue(Integer.class.getClassLoader());
    this.publishType = (Integer) in.readValue(Integer.class.getClassLoader());
    this.userInviolableCount = in.readInt();
    // Rebuilds the list with HospitalDtoBean.CREATOR; returns null if a null list was written.
    this.hospitalDtos = in.createTypedArrayList(HospitalDtoBean.CREATOR);
  }

  /**
   * Android finds this by its exact name, so it must stay public, static, final and named CREATOR.
   */
  public static final Parcelable.Creator<SignReservationStoreBean> CREATOR = new Parcelable.Creator<SignReservationStoreBean>() {
    @Override
    public SignReservationStoreBean createFromParcel(Parcel source) {
      return new SignReservationStoreBean(source);
    }

    @Override
    public SignReservationStoreBean[] newArray(int size) {
      // Returns an array of nulls of the given size, for Parcel's array readers.
      return new SignReservationStoreBean[size];
    }
  };
}
