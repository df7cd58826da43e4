/*
 * Describes one drug in a chronic-disease package, with identifiers, names, packaging, usage and
 * safety text, prices, a monthly amount, a remaining count and a prescription type. Its 22 fields
 * are copied to and from an Android Parcel in one fixed order by writeToParcel, by the Parcel
 * constructor that CREATOR uses, and by readFromParcel, which refills an existing instance instead
 * of making a new one. Boxed numbers go through writeValue and readValue so nulls survive, and
 * strings go through writeString and readString, which also keep null.
 */
package com.ixrarel.user.business.diseasemanage.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The public no-arg constructor lets Gson or any caller build an empty instance in which every
 * field is null except remain.
 */
public class DrugDtosDTO implements Parcelable {

    private Integer id;
    private Integer chronicDiseasePackageCompanyDrugId;
    private Integer chronicDiseasePackageId;
    private String name;
    private String commonName;
    private String standard;
    private String drugPackage;
    private String unit;
    private Integer type;
    private String factoryName;
    private String placeOfOrigin;
    private String drugForm;
    private String indication;
    private String contraindication;
    private String sideEffect;
    private String dosage;
    /**
     * Both prices are strings, so any arithmetic needs parsing by the caller; this class does no
     * formatting or checks.
     */
    private String price;
    private String discountPrice;
    private Integer monthlyAmount;
    private String feature;
    /**
     * Starts at -1 when built with the no-arg constructor, and a Gson read with no remain key
     * keeps that -1, while an explicit JSON null sets it to null; the Parcel constructor and
     * readFromParcel replace it with whatever was written.
     */
    private Integer remain=-1;
    private Integer prescriptionType;

    public DrugDtosDTO() {
    }

    public Integer getChronicDiseasePackageCompanyDrugId() {
        return chronicDiseasePackageCompanyDrugId;
    }

    public Integer getChronicDiseasePackageId() {
        return chronicDiseasePackageId;
    }

    public String getCommonName() {
        return commonName;
    }

    public String getContraindication() {
        return contraindication;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getDosage() {
        return dosage;
    }

    public String getDrugForm() {
        return drugForm;
    }

    public String getDrugPackage() {
        return drugPackage;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getFeature() {
        return feature;
    }

    public Integer getId() {
        return id;
    }

    public String getIndication() {
        return indication;
    }

    public Integer getMonthlyAmount() {
        return monthlyAmount;
    }

    public String getName() {
        return name;
    }

    public String getPlaceOfOrigin() {
        return placeOfOrigin;
    }

    public Integer getPrescriptionType() {
        return prescriptionType;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns -1, null or the set value; code that unboxes it must handle null from
     * setRemain(null) or a parceled null.
     */
    public Integer getRemain() {
        return remain;
    }

    public String getSideEffect() {
        return sideEffect;
    }

    public String getStandard() {
        return standard;
    }

    public Integer getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Mirrors the Parcel constructor field for field and in the same order, but fills this
     * existing object; it must stay in step with writeToParcel, because the Parcel holds no field
     * names and one skipped or extra read shifts every later value into the wrong field.
     */
    public void readFromParcel(Parcel source) {
        // readValue returns a boxed Integer or null, and the cast throws ClassCastException if
        // another type sits at this position, as happens when the read order drifts from the write
        // order.
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.chronicDiseasePackageCompanyDrugId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.chronicDiseasePackageId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.name = source.readString();
        this.commonName = source.readString();
        this.standard = source.readString();
        this.drugPackage = source.readString();
        this.unit = source.readString();
        this.type = (Integer) source.readValue(Integer.class.getClassLoader());
        this.factoryName = source.readString();
        this.placeOfOrigin = source.readString();
        this.drugForm = source.readString();
        this.indication = source.readString();
        this.contraindication = source.readString();
        this.sideEffect = source.readString();
        this.dosage = source.readString();
        this.price = source.readString();
        this.discountPrice = source.readString();
        this.monthlyAmount = (Integer) source.readValue(Integer.class.getClassLoader());
        this.feature = source.readString();
        this.remain = (Integer) source.readValue(Integer.class.getClassLoader());
        this.prescriptionType = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    public void setChronicDiseasePackageCompanyDrugId(Integer chronicDiseasePackageCompanyDrugId) {
        this.chronicDiseasePackageCompanyDrugId = chronicDiseasePackageCompanyDrugId;
    }

    public void setChronicDiseasePackageId(Integer chronicDiseasePackageId) {
        this.chronicDiseasePackageId = chronicDiseasePackageId;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public void setContraindication(String contraindication) {
        this.contraindication = contraindication;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public void setDrugForm(String drugForm) {
        this.drugForm = drugForm;
    }

    public void setDrugPackage(String drugPackage) {
        this.drugPackage = drugPackage;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIndication(String indication) {
        this.indication = indication;
    }

    public void setMonthlyAmount(Integer monthlyAmount) {
        this.monthlyAmount = monthlyAmount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceOfOrigin(String placeOfOrigin) {
        this.placeOfOrigin = placeOfOrigin;
    }

    public void setPrescriptionType(Integer prescriptionType) {
        this.prescriptionType = prescriptionType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemain(Integer remain) {
        this.remain = remain;
    }

    public void setSideEffect(String sideEffect) {
        this.sideEffect = sideEffect;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Integers use writeValue, which stores a type tag before the value, so a null id or count
        // is written and read back as null; writeInt would throw on unboxing null.
        dest.writeValue(this.id);
        dest.writeValue(this.chronicDiseasePackageCompanyDrugId);
        dest.writeValue(this.chronicDiseasePackageId);
        // writeString accepts null, so any text field may be absent and still round-trip as null.
        dest.writeString(this.name);
        dest.writeString(this.commonName);
        dest.writeString(this.standard);
        dest.writeString(this.drugPackage);
        dest.writeString(this.unit);
        dest.writeValue(this.type);
        dest.writeString(this.factoryName);
        dest.writeString(this.placeOfOrigin);
        dest.writeString(this.drugForm);
        dest.writeString(this.indication);
        dest.writeString(this.contraindication);
        dest.writeString(this.sideEffect);
        dest.writeString(this.dosage);
        dest.writeString(this.price);
        dest.writeString(this.discountPrice);
        dest.writeValue(this.monthlyAmount);
        dest.writeString(this.feature);
        // remain is written as it stands, so the -1 default crosses the Parcel unchanged.
        dest.writeValue(this.remain);
        dest.writeValue(this.prescriptionType);
    }

    /**
     * Builds a new instance from a Parcel in the same order as readFromParcel, so the remain
     * initializer is replaced by the parceled value, which may be null.
     */
    protected DrugDtosDTO(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.chronicDiseasePackageCompanyDrugId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.chronicDiseasePackageId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.commonName = in.readString();
        this.standard = in.readString();
        this.drugPackage = in.readString();
        this.unit = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.factoryName = in.readString();
        this.placeOfOrigin = in.readString();
        this.drugForm = in.readString();
        this.indication = in.readString();
        this.contraindication = in.readString();
        this.sideEffect = in.readString();
        this.dosage = in.readString();
        this.price = in.readString();
        this.discountPrice = in.readString();
        this.monthlyAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.feature = in.readString();
        this.remain = (Integer) in.readValue(Integer.class.getClassLoader());
        this.prescriptionType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android's Parcel readers use this static CREATOR to rebuild instances; newArray only
     * allocates an array of the requested size with null slots.
     */
    public static final Creator<DrugDtosDTO> CREATOR = new Creator<DrugDtosDTO>() {
        @Override
        public DrugDtosDTO createFromParcel(Parcel source) {
            return new DrugDtosDTO(source);
        }

        @Override
        public DrugDtosDTO[] newArray(int size) {
            return new DrugDtosDTO[size];
        }
    };
}
