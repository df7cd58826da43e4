/*
 * Carries one VIP health-check offer, with its package, package item, risk type, prices and
 * service hospitals, so it can be passed between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order. CREATOR.createFromParcel reads them back in that same order
 * and passes them positionally to the constructor, so the write order, read order and constructor
 * order must change together. The package and item are written inline with no type marker, the
 * risk type goes through writeParcelable, and each list is written with its size first.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class VipHealthCheckDtoDTO(
    var amount: Int = 0,
    var companyId: Int = 0,
    var createTime: Long = 0,
    var create_time: Long = 0,
    var fixMonth: Int = 0,
    var healthCheckPackage: HealthCheckPackageDTO = HealthCheckPackageDTO(),
    var healthCheckPackageId: Int = 0,
    var healthCheckPackageItem: HealthCheckPackageItemDTO = HealthCheckPackageItemDTO(),
    var healthCheckPackageItemId: Int = 0,
    var healthRiskType: HealthRiskTypeDTO = HealthRiskTypeDTO(),
    var healthRiskTypeId: Int = 0,
    var icsHtmlUrl: String = "",
    var id: Int = 0,
    var indicationClinicalSignificance: String = "",
    var isAllCheckDoctor: Int = 0,
    var isAllRecheckDoctor: Int = 0,
    var isDelete: Int = 0,
    var isFlowSignMonth: Int = 0,
    var lastUpdateTime: Long = 0,
    var priceDtos: List<PriceDtoBean> = listOf(),
    var serviceHospitalDtos: List<ServiceHospitalDtoBean> = listOf(),
    var reward: Double = 0.0,
    var totalNum: Int = 0,
    var vipPrice: String = "",
    var price: String = ""
) : Parcelable {

    /**
     * Any field added here or moved must be matched at the same position in createFromParcel, or
     * every later read is shifted and returns wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeInt(companyId)
        parcel.writeLong(createTime)
        parcel.writeLong(create_time)
        parcel.writeInt(fixMonth)
        // Written inline with no null flag or class name, so the reader must call
        // HealthCheckPackageDTO.CREATOR directly at this exact point.
        healthCheckPackage.writeToParcel(parcel, 0)
        parcel.writeInt(healthCheckPackageId)
        healthCheckPackageItem.writeToParcel(parcel, 0)
        parcel.writeInt(healthCheckPackageItemId)
        // writeParcelable writes the class name before the contents, and readParcelable needs that
        // name to find the type through the class loader.
        parcel.writeParcelable(healthRiskType, flags)
        parcel.writeInt(healthRiskTypeId)
        parcel.writeString(icsHtmlUrl)
        parcel.writeInt(id)
        parcel.writeString(indicationClinicalSignificance)
        parcel.writeInt(isAllCheckDoctor)
        parcel.writeInt(isAllRecheckDoctor)
        parcel.writeInt(isDelete)
        parcel.writeInt(isFlowSignMonth)
        parcel.writeLong(lastUpdateTime)
        // The size goes first so the reader knows how many entries follow; for two prices this
        // writes 2 and then both entries.
        parcel.writeInt(priceDtos.size)
        priceDtos.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(serviceHospitalDtos.size)
        serviceHospitalDtos.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeDouble(reward)
        parcel.writeInt(totalNum)
        parcel.writeString(vipPrice)
        parcel.writeString(price)
    }

    /**
     * Reports no special contents, such as file descriptors, in the written data.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipHealthCheckDtoDTO> {
        override fun createFromParcel(parcel: Parcel): VipHealthCheckDtoDTO {
            // The arguments are positional and follow the constructor parameter order, which
            // matches the write order in writeToParcel.
            return VipHealthCheckDtoDTO(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                HealthCheckPackageDTO.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                HealthCheckPackageItemDTO.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readParcelable<HealthRiskTypeDTO>(VipHealthCheckDtoDTO::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt().let { count ->
                    ArrayList<PriceDtoBean>(count).apply {
                        // Reads exactly count entries; a count of 0 gives an empty list and reads
                        // nothing more from the parcel.
                        repeat(count) {
                            add(PriceDtoBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let { count ->
                    ArrayList<ServiceHospitalDtoBean>(count).apply {
                        repeat(count) {
                            add(ServiceHospitalDtoBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * The framework calls this to size arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<VipHealthCheckDtoDTO?> {
            return arrayOfNulls(size)
        }
    }
}
