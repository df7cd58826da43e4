/*
 * Holds the IDs and booking amount of a VIP health-check order and writes them to a Parcel as five
 * ints.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class VipHealthCheckOrder(
    var id:Int = 0,
    /**
     * 企业ID
     */
    var companyId:Int = 0,
    /**
     * 体检套餐ID
     */
    var healthCheckPackageId:Int = 0,
    /**
     * 体检项目定价组合ID
     */
    var healthCheckPackageItemId:Int = 0,
    /**
     * 体检预约数量(vip可预约)
     */
    var amount:Int = 0
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order matches the constructor order, and createFromParcel reads the values
        // back by position, so reordering either side would put values in the wrong fields.
        parcel.writeInt(id)
        parcel.writeInt(companyId)
        parcel.writeInt(healthCheckPackageId)
        parcel.writeInt(healthCheckPackageItemId)
        parcel.writeInt(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<VipHealthCheckOrder> {
        override fun createFromParcel(parcel: Parcel): VipHealthCheckOrder {
            return VipHealthCheckOrder(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VipHealthCheckOrder?> {
            return arrayOfNulls(size)
        }
    }

}
