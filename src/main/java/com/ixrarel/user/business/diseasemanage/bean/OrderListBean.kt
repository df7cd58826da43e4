/*
 * Holds one order record and moves it across Android Parcels, for example between activities.
 * writeToParcel writes every field in declaration order, and the Parcel constructor reads them
 * back in exactly that order. The reads are positional, so the property list, the constructor's
 * read sequence and writeToParcel must change together. Nested objects travel in two ways:
 * packageDto is written inline, while hospitalDto and the disease list items are written with
 * their class names.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable
import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean
import com.ixrarel.user.business.yuyue.bean.HospitalDtoBean

/**
 * Every property has a default, so OrderListBean() builds an empty record with zero numbers, empty
 * strings, fresh nested DTOs and an empty list. createTime and create_time are separate properties
 * and each is serialized on its own.
 */
data class OrderListBean (
    var orderType: Int = 0,

    var chronicDiseasePackageId: Int = 0,

    var companyId: Int = 0,

    var companyName: String = "",

    var consultDoctorReward: Double = 0.0,

    var countdown: Long = 0,

    var createTime: Long  = 0,

    var create_time: Long  = 0,

    var depositFee: String = "",

    var detectNumber: Int = 0,

    var detectReward: Double = 0.0,

    var detectStatus: Int = 0,

    var deviceTimeStatus: Int = 0,

    var discountPrice: String = "",

    var diseasePackageName: String = "",

    var diseasePackageType: Int = 0,

    var doctorId: Int = 0,

    var expireTime: Long = 0,
    var filingFee: String = "",

    var finishDetectNumber: Int = 0,
    var hospitalId: Int = 0,
    var hospitalUserName: String = "",
    var hospitalPhone: String = "",
    var id: Int = 0,
    var isDelete: Int = 0,
    var lastUpdateTime: Long  = 0,
    var memberId: Int = 0,
    var memberName: String = "",
    var month: Int = 0,
    var orderId: Int = 0,
    var orderNumber: String = "",
    var orderTime: Long = 0,
    var packagePrice: String = "",
    var payTime: Long = 0,
    var payType: Int = 0,
    var prepayPrice: String = "",
    var productCode: String = "",
    var qrString: String = "",
    var rangeDoctorNumber: Int = 0,
    var rangeDoctorStatus: Int = 0,
    var recommenderId: Int = 0,
    var recommenderName: String = "",
    var recommenderPhone: String = "",
    var remainPayPrice: String = "",
    var renewalReward: Double = 0.0,
    var signCode: String = "",
    var signReward: Double = 0.0,
    var signTime: Long = 0,
    var status: Int = 0,
    var totalNum: Int = 0,
    var totalPrice: String = "",
    var type: Int = 0,
    var unit: String = "",
    var userId: Int = 0,
    var userName: String = "",
    var userPhone: String = "",

    var hospitalName: String = "",
    var formatMonthForHealthMap: String = "",
    var healthMapDiseasePackageTxName: String = "",
    var packageDto: PackageDto = PackageDto(),
    var hospitalDto: HospitalDtoBean = HospitalDtoBean(),
    var themeHealthMapDisease: List<MemberDiseaseDtosBean> = ArrayList()

) : Parcelable {

    // Each read feeds the next positional parameter of the primary constructor, so the type
    // sequence here must mirror writeToParcel one to one. Any shift makes later reads misinterpret
    // bytes. readString()!! throws if the Parcel holds a null string at that slot, which also
    // happens when the order is out of step.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        PackageDto.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(OrderListBean::class.java.classLoader)!!,
        mutableListOf<MemberDiseaseDtosBean>().apply {
            // The range is built once, so readInt() runs a single time and yields the count
            // written before the items. For example, a list of two diseases was written as 2
            // followed by two parcelables, so this loop runs for i = 0 and 1. A count of 0 adds
            // nothing and leaves an empty list.
            for (i in 0 until parcel.readInt()) {
                // readParcelable reads the class name stored by writeParcelable and resolves it
                // with this class's loader. The !! throws if a null was stored.
                add(parcel.readParcelable(OrderListBean::class.java.classLoader)!!)
            }
        }
    ) {
    }

    // The write order defines the wire format read back by the Parcel constructor. Reordering,
    // inserting or removing a line here without the same change there corrupts every later field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(orderType)
        parcel.writeInt(chronicDiseasePackageId)
        parcel.writeInt(companyId)
        parcel.writeString(companyName)
        parcel.writeDouble(consultDoctorReward)
        parcel.writeLong(countdown)
        parcel.writeLong(createTime)
        parcel.writeLong(create_time)
        parcel.writeString(depositFee)
        parcel.writeInt(detectNumber)
        parcel.writeDouble(detectReward)
        parcel.writeInt(detectStatus)
        parcel.writeInt(deviceTimeStatus)
        parcel.writeString(discountPrice)
        parcel.writeString(diseasePackageName)
        parcel.writeInt(diseasePackageType)
        parcel.writeInt(doctorId)
        parcel.writeLong(expireTime)
        parcel.writeString(filingFee)
        parcel.writeInt(finishDetectNumber)
        parcel.writeInt(hospitalId)
        parcel.writeString(hospitalUserName)
        parcel.writeString(hospitalPhone)
        parcel.writeInt(id)
        parcel.writeInt(isDelete)
        parcel.writeLong(lastUpdateTime)
        parcel.writeInt(memberId)
        parcel.writeString(memberName)
        parcel.writeInt(month)
        parcel.writeInt(orderId)
        parcel.writeString(orderNumber)
        parcel.writeLong(orderTime)
        parcel.writeString(packagePrice)
        parcel.writeLong(payTime)
        parcel.writeInt(payType)
        parcel.writeString(prepayPrice)
        parcel.writeString(productCode)
        parcel.writeString(qrString)
        parcel.writeInt(rangeDoctorNumber)
        parcel.writeInt(rangeDoctorStatus)
        parcel.writeInt(recommenderId)
        parcel.writeString(recommenderName)
        parcel.writeString(recommenderPhone)
        parcel.writeString(remainPayPrice)
        parcel.writeDouble(renewalReward)
        parcel.writeString(signCode)
        parcel.writeDouble(signReward)
        parcel.writeLong(signTime)
        parcel.writeInt(status)
        parcel.writeInt(totalNum)
        parcel.writeString(totalPrice)
        parcel.writeInt(type)
        parcel.writeString(unit)
        parcel.writeInt(userId)
        parcel.writeString(userName)
        parcel.writeString(userPhone)
        parcel.writeString(hospitalName)
        parcel.writeString(formatMonthForHealthMap)
        parcel.writeString(healthMapDiseasePackageTxName)
        // Only packageDto's own fields are written, with no class name before them. It is
        // therefore read back by calling PackageDto.CREATOR.createFromParcel directly at this same
        // position, not by readParcelable.
        packageDto.writeToParcel(parcel, describeContents())
        // Unlike packageDto, this stores the class name before the content, so the reader must use
        // readParcelable for this slot.
        parcel.writeParcelable(hospitalDto, flags)
        // The size is written before the items so the reader knows how many readParcelable calls
        // to make. The list is written as a size prefix followed by each element.
        with(themeHealthMapDisease) {
            parcel.writeInt(size)
            forEach {
                parcel.writeParcelable(it, flags)
            }
        }
    }

    // Returns 0 because no field carries file descriptors. writeToParcel also passes this value as
    // the flags for packageDto.
    override fun describeContents(): Int = 0

    // The Android framework finds the static field named CREATOR to rebuild instances, and a
    // Kotlin companion with this name provides it.
    companion object CREATOR : Parcelable.Creator<OrderListBean> {
        override fun createFromParcel(parcel: Parcel): OrderListBean {
            return OrderListBean(parcel)
        }

        /**
         * Gives the framework a correctly typed array of nulls to fill when it unparcels arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<OrderListBean?> {
            return arrayOfNulls(size)
        }
    }
}
