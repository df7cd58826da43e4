/*
 * Holds one health-check entry of an order, with its order, package, hospital and company ids,
 * prices kept as strings, timestamps and integer flags, so it can be passed between Android
 * components. writeToParcel flattens the fields in declaration order. The nested Creator rebuilds
 * an instance by reading them back in that same order through the primary constructor. CREATOR
 * makes that Creator visible to the framework.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every constructor parameter has a default, so the class can also be built with no arguments.
 */
data class VipOrderHealthCheckDtos(
    var chronicDiseasePackageOrderId: Int=0,
    var companyId: Int=0,
    var count: Int=0,
    var createTime: Long=0,
    var create_time: Long=0,
    var discountPrice: String="",
    var healthCheckName: String="",
    var healthCheckPackageId: Int=0,
    var healthCheckPackageItemId: Int=0,
    var healthImageUrl: String="",
    var hospitalId: Int=0,
    var id: Int=0,
    var isDelete: Int=0,
    var isVip: Int=0,
    var lastUpdateTime: Long=0,
    var orderId: Int=0,
    var price: String="",
    var reward: Double=0.0,
    var status: Int=0,
    var totalNum: Int=0,
    var vipHealthCheckId: Int=0,
    var vipHealthCheckNumber: Int=0,
    var vipHealthCheckStatus: Int=0
):Parcelable {

   /**
    * This order is the parcel layout. Any field that is added, removed or reordered here must
    * change identically in createFromParcel, or later reads shift onto the wrong fields.
    */
   override fun writeToParcel(parcel: Parcel, flags: Int) {
       parcel.writeInt(chronicDiseasePackageOrderId)
       parcel.writeInt(companyId)
       parcel.writeInt(count)
       parcel.writeLong(createTime)
       parcel.writeLong(create_time)
       // The string properties are non-null, so the matching readString()!! calls get a value back
       // when reading a parcel written here.
       parcel.writeString(discountPrice)
       parcel.writeString(healthCheckName)
       parcel.writeInt(healthCheckPackageId)
       parcel.writeInt(healthCheckPackageItemId)
       parcel.writeString(healthImageUrl)
       parcel.writeInt(hospitalId)
       parcel.writeInt(id)
       parcel.writeInt(isDelete)
       parcel.writeInt(isVip)
       parcel.writeLong(lastUpdateTime)
       parcel.writeInt(orderId)
       parcel.writeString(price)
       // reward is the only Double, and createFromParcel reads it with readDouble at the same
       // position.
       parcel.writeDouble(reward)
       parcel.writeInt(status)
       parcel.writeInt(totalNum)
       parcel.writeInt(vipHealthCheckId)
       parcel.writeInt(vipHealthCheckNumber)
       parcel.writeInt(vipHealthCheckStatus)
      }

   /**
    * Returns 0 because no file descriptors are written.
    */
   override fun describeContents(): Int {
       return 0
   }

   class Creator : Parcelable.Creator<VipOrderHealthCheckDtos> {
       override fun createFromParcel(parcel: Parcel): VipOrderHealthCheckDtos {
           // fields are read in the same order writeToParcel writes them
           return VipOrderHealthCheckDtos(
               parcel.readInt(),
               parcel.readInt(),
               parcel.readInt(),
               parcel.readLong(),
               parcel.readLong(),
               parcel.readString()!!,
               parcel.readString()!!,
               parcel.readInt(),
               parcel.readInt(),
               parcel.readString()!!,
               parcel.readInt(),
               parcel.readInt(),
               parcel.readInt(),
               parcel.readInt(),
               parcel.readLong(),
               parcel.readInt(),
               parcel.readString()!!,
               parcel.readDouble(),
               parcel.readInt(),
               parcel.readInt(),
               parcel.readInt(),
               parcel.readInt(),
               parcel.readInt()
           )
       }

       /**
        * Returns an array of the requested size with every slot null, for the framework to fill.
        */
       override fun newArray(size: Int): Array<VipOrderHealthCheckDtos?> {
           return arrayOfNulls(size)
       }
   }

   companion object {
       @JvmField
       val CREATOR: Parcelable.Creator<VipOrderHealthCheckDtos> = Creator()
   }
}
