/*
 * Carries a payment or service-card record, including a nested LoginObj, as an Android Parcelable
 * so it can move between components. writeToParcel writes every constructor property in
 * declaration order, and CREATOR.createFromParcel rebuilds the object by reading them back
 * positionally in that same order. Adding, removing or reordering a property means changing both
 * methods together.
 */
package com.ixrarel.user.business.life.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * doctorId is the only nullable property, and loginObj has no default, so both must always be
 * passed to the constructor.
 */
data class AIPayBean(
    var chronicDiseaseType: Int = 0,
    var client: String = "",
    var detectTime: Int = 0,
    var enableStatus: Int = 0,
    var graphicCount: Int = 0,
    var id: Int = 0,
    var doctorId: String?,
    var isBind: Boolean = false,
    var isUsed: Boolean = false,
    var latitude: Double = 0.0,
    var loginId: Int = 0,
    var loginObj: LoginObj,
    var longitude: Double = 0.0,
    var mediaCount: Int = 0,
    var memberId: Int = 0,
    var money: Double = 0.0,
    var phoneCount: Int = 0,
    var serviceCardId: Int = 0,
    var token: String = "",
    var totalNum: Int = 0,
    var userId: Int = 0,
    var videoCount: Int = 0,
    var voiceCount: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(chronicDiseaseType)
        parcel.writeString(client)
        parcel.writeInt(detectTime)
        parcel.writeInt(enableStatus)
        parcel.writeInt(graphicCount)
        parcel.writeInt(id)
        parcel.writeString(doctorId)
        // Booleans go in as ints, for example true becomes 1. They are read back as readInt() !=
        // 0, so any non-zero value becomes true.
        parcel.writeInt(if (isBind) 1 else 0)
        parcel.writeInt(if (isUsed) 1 else 0)
        parcel.writeDouble(latitude)
        parcel.writeInt(loginId)
        // loginObj goes in as a nested Parcelable and is read back at the same position.
        parcel.writeParcelable(loginObj, 0)
        parcel.writeDouble(longitude)
        parcel.writeInt(mediaCount)
        parcel.writeInt(memberId)
        parcel.writeDouble(money)
        parcel.writeInt(phoneCount)
        parcel.writeInt(serviceCardId)
        parcel.writeString(token)
        parcel.writeInt(totalNum)
        parcel.writeInt(userId)
        parcel.writeInt(videoCount)
        parcel.writeInt(voiceCount)
    }

    /**
     * Returns 0, meaning the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AIPayBean> {
        /**
         * Arguments map to constructor parameters by position. Client, token and loginObj are
         * asserted non-null to match their non-null types, while doctorId keeps a written null.
         */
        override fun createFromParcel(parcel: Parcel): AIPayBean {
            return AIPayBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readParcelable<LoginObj>(LoginObj::class.java.classLoader)!!,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Used when a Parcel restores an array of this type; the new slots start as null.
         */
        override fun newArray(size: Int): Array<AIPayBean?> {
            return arrayOfNulls(size)
        }
    }
}
