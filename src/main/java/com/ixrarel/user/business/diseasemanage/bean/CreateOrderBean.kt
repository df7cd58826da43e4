/*
 * Holds the fields of an order-creation request and flattens them into an Android Parcel so the
 * whole object can be rebuilt elsewhere. writeToParcel writes each field in a fixed sequence, and
 * the Parcel constructor reads them back in that same sequence. Each list is preceded by its
 * element count. Nested DoctorServiceOrder and VipHealthCheckOrder items are written through their
 * own writeToParcel and read back through their own CREATOR.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class CreateOrderBean (
            var chronicDiseasePackageId : Int = 0,
            var companyId :String = "",
            var doctorServiceOrders : ArrayList<DoctorServiceOrder> = ArrayList(),
            var hospitalId : String = "",
            var memberId : String = "",
            var month : Int = 0,
            var cdpType : Int = 1,
            var pharmacistId : Int = 0,
    var recommendSourceOrderId : Int  = 0,
    var recommenderId : Int = 0,
    var renewalChronicDiseasePackageOrderId : Int = 0,
    var renewalOrderId : Int = 0,
    var serviceDoctorIds : List<Int> = listOf(),
    var time : Long = 0,
    var userId : Long = 0,
    var vipHealthCheckOrders : List<VipHealthCheckOrder> = listOf()
    ) : Parcelable {
  /**
   * Reads must match the order in writeToParcel exactly; moving one read or write without the
   * other shifts every later field. A null string from the parcel becomes an empty string.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readString()?:"",
    arrayListOf<DoctorServiceOrder>().apply {
      // The count written just before the list sets how many items follow, so a count of 0 leaves
      // the list empty and a count of 3 reads indices 0, 1 and 2.
      for (i in 0 until (parcel.readInt())) {
        add(DoctorServiceOrder.CREATOR.createFromParcel(parcel))
      }
    },
    parcel.readString()?:"" ,
    parcel.readString()?:"",
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    mutableListOf<Int>().apply {
      for (i in 0 until (parcel.readInt())) {
        add(parcel.readInt())
      }
    },
    parcel.readLong(),
    parcel.readLong(),
    arrayListOf<VipHealthCheckOrder>().apply {
      for (i in 0 until (parcel.readInt())) {
        add(VipHealthCheckOrder.CREATOR.createFromParcel(parcel))
      }
    }) {

  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(chronicDiseasePackageId)
    parcel.writeString(companyId)
    parcel.writeInt(doctorServiceOrders.size)
    // Each nested order writes its fields inline right here, so the reader must consume them with
    // the matching CREATOR before reading hospitalId.
    doctorServiceOrders.forEach { it.writeToParcel(parcel,0) }
    parcel.writeString(hospitalId)
    parcel.writeString(memberId)
    parcel.writeInt(month)
    parcel.writeInt(cdpType)
    parcel.writeInt(pharmacistId)
    parcel.writeInt(recommendSourceOrderId)
    parcel.writeInt(recommenderId)
    parcel.writeInt(renewalChronicDiseasePackageOrderId)
    parcel.writeInt(renewalOrderId)
    // The size goes first so the reader knows how many ints belong to the list; for example, [4,
    // 9] is written as 2, 4, 9.
    parcel.writeInt(serviceDoctorIds.size)
    serviceDoctorIds.forEach { parcel.writeInt(it) }
    parcel.writeLong(time)
    parcel.writeLong(userId)
    parcel.writeInt(vipHealthCheckOrders.size)
    vipHealthCheckOrders.forEach { it.writeToParcel(parcel,0) }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CreateOrderBean> {
    override fun createFromParcel(parcel: Parcel): CreateOrderBean {
      return CreateOrderBean(parcel)
    }

    override fun newArray(size: Int): Array<CreateOrderBean?> {
      return arrayOfNulls(size)
    }
  }
}
