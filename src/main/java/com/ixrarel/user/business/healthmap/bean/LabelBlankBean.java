/*
 * Holds one label or disease form's state (name, id, several int flags, index and scale lists and
 * three nested beans) and moves it between Android components through a Parcel. writeToParcel, the
 * Parcel constructor and readFromParcel all use one fixed field order that differs from the
 * declaration order, so all three must be edited together. Getters and setters only store and
 * return references, so the setters keep the caller's lists and beans as given.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LabelBlankBean implements Parcelable {
    /**
     * Written and read first in the parcel stream; like the other int flags it stays 0 until set.
     */
    private int labelResult;

    private int type;
    private int isSmoking;
    private int indexNeedAll;
    private String diseaseName;
    private String diseaseId;
    private BeforeConditionBean beforeCondition;
    private ScaleTestResultBean scaleTestResult;
    private List<IndexesBean> indexes;
    private List<ScalesBean> scales;
    private MemberDiseaseBean memberDisease;
    /**
     * Declared last but parceled second, right after labelResult; moving it in one method without
     * the others shifts every later read.
     */
    private int cancelResult;

    public BeforeConditionBean getBeforeCondition() {
        return beforeCondition;
    }

    public int getCancelResult() {
        return cancelResult;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public int getIndexNeedAll() {
        return indexNeedAll;
    }

    public List<IndexesBean> getIndexes() {
        return indexes;
    }

    public int getIsSmoking() {
        return isSmoking;
    }

    public int getLabelResult() {
        return labelResult;
    }

    public MemberDiseaseBean getMemberDisease() {
        return memberDisease;
    }

    public ScaleTestResultBean getScaleTestResult() {
        return scaleTestResult;
    }

    public List<ScalesBean> getScales() {
        return scales;
    }

    public int getType() {
        return type;
    }


    public void setBeforeCondition(BeforeConditionBean beforeCondition) {
        this.beforeCondition = beforeCondition;
    }

    public void setCancelResult(int cancelResult) {
        this.cancelResult = cancelResult;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setIndexNeedAll(int indexNeedAll) {
        this.indexNeedAll = indexNeedAll;
    }

    public void setIndexes(List<IndexesBean> indexes) {
        this.indexes = indexes;
    }

    public void setIsSmoking(int isSmoking) {
        this.isSmoking = isSmoking;
    }

    public void setLabelResult(int labelResult) {
        this.labelResult = labelResult;
    }

    public void setMemberDisease(MemberDiseaseBean memberDisease) {
        this.memberDisease = memberDisease;
    }

    public void setScaleTestResult(ScaleTestResultBean scaleTestResult) {
        this.scaleTestResult = scaleTestResult;
    }

    public void setScales(List<ScalesBean> scales) {
        this.scales = scales;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ints, then strings, then the two typed lists, then the three nested Parcelables.
     * writeTypedList writes -1 for a null list, so a null indexes comes back as null rather than
     * as an empty list. writeParcelable records each nested bean's class name, so readParcelable
     * can rebuild it, or return null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.labelResult);
        dest.writeInt(this.cancelResult);
        dest.writeInt(this.type);
        dest.writeInt(this.isSmoking);
        dest.writeInt(this.indexNeedAll);
        dest.writeString(this.diseaseName);
        dest.writeString(this.diseaseId);
        dest.writeTypedList(this.indexes);
        dest.writeTypedList(this.scales);
        dest.writeParcelable(this.beforeCondition, flags);
        dest.writeParcelable(this.scaleTestResult, flags);
        dest.writeParcelable(this.memberDisease, flags);
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor, which it mirrors
     * line for line; a change to the field order must be made in writeToParcel, here and in that
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        this.labelResult = source.readInt();
        this.cancelResult = source.readInt();
        this.type = source.readInt();
        this.isSmoking = source.readInt();
        this.indexNeedAll = source.readInt();
        this.diseaseName = source.readString();
        this.diseaseId = source.readString();
        // createTypedArrayList relies on IndexesBean.CREATOR and ScalesBean.CREATOR to rebuild
        // each element as a new object.
        this.indexes = source.createTypedArrayList(IndexesBean.CREATOR);
        this.scales = source.createTypedArrayList(ScalesBean.CREATOR);
        // The nested bean's class loader is passed so the recorded class name can be resolved; the
        // generic readParcelable supplies the cast to the field type.
        this.beforeCondition = source.readParcelable(BeforeConditionBean.class.getClassLoader());
        this.scaleTestResult = source.readParcelable(ScaleTestResultBean.class.getClassLoader());
        this.memberDisease = source.readParcelable(MemberDiseaseBean.class.getClassLoader());
    }

    /**
     * Leaves every int at 0 and every reference null.
     */
    public LabelBlankBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: five ints, two strings, two lists and three
     * parcelables. For example, swapping the cancelResult and type reads here alone would give a
     * bean whose type holds the sent cancelResult.
     */
    protected LabelBlankBean(Parcel in) {
        this.labelResult = in.readInt();
        this.cancelResult = in.readInt();
        this.type = in.readInt();
        this.isSmoking = in.readInt();
        this.indexNeedAll = in.readInt();
        this.diseaseName = in.readString();
        this.diseaseId = in.readString();
        this.indexes = in.createTypedArrayList(IndexesBean.CREATOR);
        this.scales = in.createTypedArrayList(ScalesBean.CREATOR);
        this.beforeCondition = in.readParcelable(BeforeConditionBean.class.getClassLoader());
        this.scaleTestResult = in.readParcelable(ScaleTestResultBean.class.getClassLoader());
        this.memberDisease = in.readParcelable(MemberDiseaseBean.class.getClassLoader());
    }

    /**
     * Used by Parcel to rebuild instances through the protected constructor; newArray only
     * allocates an array filled with null.
     */
    public static final Creator<LabelBlankBean> CREATOR = new Creator<LabelBlankBean>() {
        @Override
        public LabelBlankBean createFromParcel(Parcel source) {
            return new LabelBlankBean(source);
        }

        @Override
        public LabelBlankBean[] newArray(int size) {
            return new LabelBlankBean[size];
        }
    };
}
