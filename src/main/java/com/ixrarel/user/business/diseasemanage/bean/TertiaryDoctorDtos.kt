/*
 * Carries a doctor's profile record (hospital, department, pricing, messaging credentials and
 * service-month data) across Android component boundaries through a Parcel. writeToParcel writes
 * every constructor property in declaration order. CREATOR.createFromParcel rebuilds the object by
 * reading that same sequence positionally into the primary constructor. The two lists are written
 * as a count followed by their elements, and each nested ServiceMonthBean is handled by that
 * type's own parcel methods. Any added, removed, retyped or reordered property must be changed in
 * both methods together, or every later value lands in the wrong field.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so an empty instance can be built with no arguments. Similar pairs
 * such as createTime and create_time, or isAuth and is_auth, are separate fields and are parceled
 * independently.
 */
data class TertiaryDoctorDtos(
    var account: Double = 0.0,
    var areaName: String = "",
    var createTime: Long = 0,
    var create_time: Long = 0,
    var departPhone: String = "",
    var departmentId: Int = 0,
    var departmentName: String = "",
    var doctorSign: String = "",
    var doctorTitleId: Int = 0,
    var doctorTitleName: String = "",
    var doctor_title_id: Int = 0,
    var goodAt: String = "",
    var headImageUrl: String = "",
    var hospitalId: Int = 0,
    var hospitalName: String = "",
    var id: Int = 0,
    var introduce: String = "",
    var inviteCode: String = "",
    var is5gHealthManager: Int = 0,
    var isAuth: Int = 0,
    var isDelete: Int = 0,
    var isExpert:Int = 0,
    var isOnline:Int = 0,
    var isTip: Int = 0,
    var isUse:Int = 0,
    var is_auth: Int = 0,
    var lastUpdateTime: Long = 0,
    var latitude: Double = 0.0,
    var loginName: String = "",
    var longitude: Double = 0.0,
    var nickName: String = "",
    var postalMoney: String = "",
    var preferential: Int = 0,
    var prescription: Int = 0,
    var qrCodeUrl: String = "",
    var remark: String = "",
    var ryId: String = "",
    var ryToken: String = "",
    var ryUserId: String = "",
    var servPrice: String = "",
    var sex: Int = 0,
    var shareContent: String = "",
    var token: String = "",
    var totalMoney: String = "",
    var totalNum: Int = 0,
    var serviceMonths: ArrayList<Int> = arrayListOf(),
    var totalServiceMonths: ArrayList<ServiceMonthBean> = arrayListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // run makes the parcel the receiver, so each unqualified write goes to it. The order here
        // is the wire format and must match the argument order in createFromParcel one-to-one.
        parcel.run {
            writeDouble(account)
            writeString(areaName)
            writeLong(createTime)
            writeLong(create_time)
            writeString(departPhone)
            writeInt(departmentId)
            writeString(departmentName)
            writeString(doctorSign)
            writeInt(doctorTitleId)
            writeString(doctorTitleName)
            writeInt(doctor_title_id)
            writeString(goodAt)
            writeString(headImageUrl)
            writeInt(hospitalId)
            writeString(hospitalName)
            writeInt(id)
            writeString(introduce)
            writeString(inviteCode)
            writeInt(is5gHealthManager)
            writeInt(isAuth)
            writeInt(isDelete)
            writeInt(isExpert)
            writeInt(isOnline)
            writeInt(isTip)
            writeInt(isUse)
            writeInt(is_auth)
            writeLong(lastUpdateTime)
            writeDouble(latitude)
            writeString(loginName)
            writeDouble(longitude)
            writeString(nickName)
            writeString(postalMoney)
            writeInt(preferential)
            writeInt(prescription)
            writeString(qrCodeUrl)
            writeString(remark)
            writeString(ryId)
            writeString(ryToken)
            writeString(ryUserId)
            writeString(servPrice)
            writeInt(sex)
            writeString(shareContent)
            writeString(token)
            writeString(totalMoney)
            writeInt(totalNum)
            // The count prefix tells the reader how many ints to consume. For serviceMonths of [3,
            // 6] the parcel receives 2, 3, 6.
            writeInt(serviceMonths.size)
            serviceMonths.forEach {
                this.writeInt(it)
            }
            writeInt(totalServiceMonths.size)
            totalServiceMonths.forEach {
                // Each element writes itself inline into the same parcel with flags 0. The reader
                // depends on ServiceMonthBean consuming exactly the values it wrote here.
                it.writeToParcel(this, 0)
            }
        }

    }

    override fun describeContents(): Int = 0

    // Naming the companion CREATOR exposes it as the static CREATOR field that the Android
    // Parcelable mechanism looks up when unmarshalling.
    companion object CREATOR : Parcelable.Creator<TertiaryDoctorDtos> {
        override fun createFromParcel(parcel: Parcel): TertiaryDoctorDtos {
            parcel.run {
                // Arguments are positional and follow the write order exactly. The !! on each
                // readString relies on the writer having stored non-null strings, which the
                // non-null String properties ensure. It throws NullPointerException if the parcel
                // holds a null at that position.
                return TertiaryDoctorDtos(
                    readDouble(),
                    readString()!!,
                    readLong(),
                    readLong(),
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readLong(),
                    readDouble(),
                    readString()!!,
                    readDouble(),
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    arrayListOf<Int>().apply {
                        // Reads the element count first, then that many ints. A count of 0 or any
                        // negative value gives an empty list, because the range is empty.
                        val readInt = readInt()
                        for (i in 0 until readInt) {
                            add(readInt())
                        }
                    },
                    arrayListOf<ServiceMonthBean>().apply {
                        val readInt = readInt()
                        for (i in 0 until readInt) {
                            // Passes the same parcel so each bean reads from the current position,
                            // consuming the values its writeToParcel produced.
                            add(ServiceMonthBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }
        }

        /**
         * Lets the framework allocate a typed array when unparceling arrays of this class; every
         * slot starts as null.
         */
        override fun newArray(size: Int): Array<TertiaryDoctorDtos?> {
            return arrayOfNulls(size)
        }
    }
}
