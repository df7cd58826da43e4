/*
 * Represents one prescription list entry and makes it Parcelable. An entry has ids and reference
 * numbers, a status, a series of step timestamps, a price, medical text fields, and six nested
 * summaries for doctor, pharmacist, requester, member, logistics and hospital. All fields are
 * public, so callers set and read them directly without accessors. writeToParcel flattens the
 * object into a Parcel, and the protected constructor rebuilds it by reading the same values in
 * the same order. Each nested class repeats this pattern through its own CREATOR, and the writer
 * and reader sequences must stay aligned field for field.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 处方列表Bean
 */

public class ReceivingPartyBean implements Parcelable {

    /**
     * The same count also appears in every nested summary; this class only copies it through the
     * Parcel and never uses it.
     */
    public long totalNum;
    public long id;//处方的id
    public long createTime;
    public long create_time;
    /**
     * status is an int while readStatus is a long, and the writeInt/readInt and writeLong/readLong
     * pairs must keep matching these types.
     */
    public int status;
    public long openTime;//开方时间
    public long reviewTime;//审核时间
    /**
     * Declared among the timestamps but written and read after the five nested objects; only its
     * position in the parcel matters, not its place in the declarations.
     */
    public long readStatus;
    public long priceTime;//定价时间
    public long payTime;//支付时间
    public long sendTime;//发货时间
    public long receiptTime;//收货时间
    /**
     * Parcelled with writeDouble and readDouble, so the double value is carried unchanged.
     */
    public double price;
    public String prescriptionNumber;//处方编号
    public String orderNumber;//订单编号
    public String diseaseDesc;//病历
    public String diagnosticResult;//确诊
    public String allergies;//过敏史
    public String remark;

    public DoctorDto doctorDto;
    /**
     * These fields reuse the lowercase nested class names. In the declarations and in the .class
     * literals in the constructor the name resolves to the type, and elsewhere the bare name means
     * the field.
     */
    public pharmacistDto pharmacistDto;
    public requestDto requestDto;
    public memberDto memberDto;
    public prescriptionLogisticsDto prescriptionLogisticsDto;
    public hospitalDto hospitalDto;



    /**
     * A hospital summary with a count, a name and an image URL, parcelled in that order.
     */
    public static class hospitalDto implements Parcelable {

        public long totalNum;
        public String name;//医院名称
        public String imageUrl;

        /**
         * Parcel finds this public static CREATOR when unparceling; it delegates to the protected
         * constructor.
         */
        public static final Parcelable.Creator<hospitalDto> CREATOR = new Creator<hospitalDto>() {
            @Override
            public hospitalDto createFromParcel(Parcel source) {
                return new hospitalDto(source);
            }

            @Override
            public hospitalDto[] newArray(int size) {
                return new hospitalDto[size];
            }
        };

        public hospitalDto(){

        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(totalNum);
            dest.writeString(name);
            dest.writeString(imageUrl);
        }

        protected  hospitalDto(Parcel p){
            this.totalNum=p.readLong();
            this.name=p.readString();
            this.imageUrl =p.readString();

        }


    }






    /**
     * Delivery details, with all six values parcelled in declaration order, count first.
     */
    public static class prescriptionLogisticsDto implements Parcelable {


        public long totalNum;
        public String address;
        public String takeAddress;
        public String phone;
        public String consignee;
        public String logisticsNumber;

        public static final Parcelable.Creator<prescriptionLogisticsDto> CREATOR = new Creator<prescriptionLogisticsDto>() {
            @Override
            public prescriptionLogisticsDto createFromParcel(Parcel source) {
                return new prescriptionLogisticsDto(source);
            }

            @Override
            public prescriptionLogisticsDto[] newArray(int size) {
                return new prescriptionLogisticsDto[size];
            }
        };

        public prescriptionLogisticsDto(){

        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(totalNum);
            dest.writeString(address);
            dest.writeString(takeAddress);
            dest.writeString(phone);
            dest.writeString(consignee);
            dest.writeString(logisticsNumber);
        }

        protected  prescriptionLogisticsDto(Parcel p){
            this.totalNum=p.readLong();
            this.address=p.readString();
            this.takeAddress=p.readString();
            this.phone=p.readString();
            this.consignee=p.readString();
            this.logisticsNumber=p.readString();
        }


    }





    /**
     * sex is a long and age is a string, so they use writeLong and writeString respectively;
     * changing either type requires changing the matching read.
     */
    public static class memberDto implements Parcelable {



        public long totalNum;
        public String name;
        public long sex;
        public String age;

        public static final Creator<memberDto> CREATOR = new Creator<memberDto>() {
            @Override
            public memberDto createFromParcel(Parcel source) {
                return new memberDto(source);
            }

            @Override
            public memberDto[] newArray(int size) {
                return new memberDto[size];
            }
        };

        public memberDto(){

        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(totalNum);
            dest.writeString(name);
            dest.writeLong(sex);
            dest.writeString(age);
        }

        protected  memberDto(Parcel p){
            this.totalNum=p.readLong();
            this.name=p.readString();
            this.sex=p.readLong();
            this.age=p.readString();
        }


    }


    /**
     * requestDto, pharmacistDto and DoctorDto share the same three fields and the same parcel
     * order of long, string, long. They are still separate classes, and because writeParcelable
     * records the class name with the data, one is not read back as another.
     */
    public static class requestDto implements Parcelable {





        public long totalNum;
        public String nickName;
        public long preferential;

        public static final Parcelable.Creator<requestDto> CREATOR = new Creator<requestDto>() {
            @Override
            public requestDto createFromParcel(Parcel source) {
                return new requestDto(source);
            }

            @Override
            public requestDto[] newArray(int size) {
                return new requestDto[size];
            }
        };

        public requestDto(){

        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(totalNum);
            dest.writeString(nickName);
            dest.writeLong(preferential);
        }

        /**
         * Reads a long, a string and a long, in the order writeToParcel wrote them.
         */
        protected  requestDto(Parcel p){
                this.totalNum=p.readLong();
                this.nickName=p.readString();
                this.preferential=p.readLong();
        }


    }

    /**
     * The pharmacist summary, with the same layout and parcel order as requestDto.
     */
    public static class pharmacistDto implements Parcelable {










        public long totalNum;
        public String nickName;
        public long preferential;

        public static final Creator<pharmacistDto> CREATOR = new Creator<pharmacistDto>() {
            @Override
            public pharmacistDto createFromParcel(Parcel source) {
                return new pharmacistDto(source);
            }

            @Override
            public pharmacistDto[] newArray(int size) {
                return new pharmacistDto[size];
            }
        };

        public pharmacistDto(){

        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(totalNum);
            dest.writeString(nickName);
            dest.writeLong(preferential);
        }

        protected  pharmacistDto(Parcel p){
            this.totalNum=p.readLong();
            this.nickName=p.readString();
            this.preferential=p.readLong();
        }


    }

    /**
     * The doctor summary for prescriptions, holding a count, a nickname and a long preferential
     * value.
     */
    public static class DoctorDto implements Parcelable {


        public long totalNum;
        public String nickName;
        public long preferential;

        public static final Parcelable.Creator<DoctorDto> CREATOR = new Creator<DoctorDto>() {
            @Override
            public DoctorDto createFromParcel(Parcel source) {
                return new DoctorDto(source);
            }

            @Override
            public DoctorDto[] newArray(int size) {
                return new DoctorDto[size];
            }
        };

        public DoctorDto(){

        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(totalNum);
            dest.writeString(nickName);
            dest.writeLong(preferential);
        }

        protected  DoctorDto(Parcel p){
            this.totalNum=p.readLong();
            this.nickName=p.readString();
            this.preferential=p.readLong();
        }


    }



    /**
     * An empty constructor for building an entry field by field, for example when filling the
     * public fields from parsed data.
     */
    public ReceivingPartyBean() {
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is four longs (count, id, two creation times), the status, six step timestamps,
     * the price, two numbers, five nested objects, readStatus, four text fields and finally
     * hospitalDto. The constructor must follow this order exactly, and adding a field at the end
     * of both methods leaves every earlier position unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.totalNum);
        dest.writeLong(this.id);
        dest.writeLong(this.createTime);
        dest.writeLong(this.create_time);
        dest.writeInt(this.status);
        dest.writeLong(this.openTime);
        dest.writeLong(this.reviewTime);
        dest.writeLong(this.priceTime);
        dest.writeLong(this.payTime);
        dest.writeLong(this.sendTime);
        dest.writeLong(this.receiptTime);
        dest.writeDouble(this.price);
        dest.writeString(this.prescriptionNumber);
        dest.writeString(this.orderNumber);
        // Each nested summary may be null; writeParcelable then stores a null marker and the
        // matching readParcelable returns null.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeParcelable(this.pharmacistDto, flags);
        dest.writeParcelable(this.requestDto, flags);
        dest.writeParcelable(this.memberDto, flags);
        dest.writeParcelable(this.prescriptionLogisticsDto, flags);
        dest.writeLong(this.readStatus);
        dest.writeString(this.diseaseDesc);
        dest.writeString(this.diagnosticResult);
        dest.writeString(this.allergies);
        dest.writeString(this.remark);
        // hospitalDto is written last, after the remark and apart from the other nested objects,
        // and the constructor reads it last as well.
        dest.writeParcelable(this.hospitalDto, flags);
    }

    /**
     * Reads back exactly as written: four longs, an int, six longs, a double, two strings, five
     * parcelables, a long, four strings and a final parcelable.
     */
    protected ReceivingPartyBean(Parcel in) {
        this.totalNum = in.readLong();
        this.id = in.readLong();
        this.createTime = in.readLong();
        this.create_time = in.readLong();
        this.status = in.readInt();
        this.openTime = in.readLong();
        this.reviewTime = in.readLong();
        this.priceTime = in.readLong();
        this.payTime = in.readLong();
        this.sendTime = in.readLong();
        this.receiptTime = in.readLong();
        this.price = in.readDouble();
        this.prescriptionNumber = in.readString();
        this.orderNumber = in.readString();
        // The class loaders come from the nested classes so that the class names recorded by
        // writeParcelable can be resolved.
        this.doctorDto = in.readParcelable(DoctorDto.class.getClassLoader());
        this.pharmacistDto = in.readParcelable(pharmacistDto.class.getClassLoader());
        this.requestDto = in.readParcelable(requestDto.class.getClassLoader());
        this.memberDto = in.readParcelable(memberDto.class.getClassLoader());
        this.prescriptionLogisticsDto = in.readParcelable(prescriptionLogisticsDto.class.getClassLoader());
        this.readStatus = in.readLong();
        this.diseaseDesc = in.readString();
        this.diagnosticResult = in.readString();
        this.allergies = in.readString();
        this.remark = in.readString();
        this.hospitalDto = in.readParcelable(hospitalDto.class.getClassLoader());
    }

    /**
     * Parcel uses this for Intent extras and typed arrays: createFromParcel delegates to the
     * protected constructor, and newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<ReceivingPartyBean> CREATOR = new Parcelable.Creator<ReceivingPartyBean>() {
        @Override
        public ReceivingPartyBean createFromParcel(Parcel source) {
            return new ReceivingPartyBean(source);
        }

        @Override
        public ReceivingPartyBean[] newArray(int size) {
            return new ReceivingPartyBean[size];
        }
    };
}
