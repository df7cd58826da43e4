/*
 * Carries one drug line of a chronic disease package order across Android components as a Parcel.
 * writeToParcel flattens the fields in a fixed order. The nested Creator rebuilds an instance by
 * reading them back in that same order. CREATOR exposes the Creator to the framework.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class DiseasePackageOrderDrugDtos(
    var chronicDiseasePackageCompanyDrugId: Int = 0,
    var chronicDiseasePackageId: Int = 0,
    var chronicDiseasePackageOrderId: Int = 0,
    var companyDrugDto: DrugDtosDTO = DrugDtosDTO(),
    var price: String = "",
    var remain: Int = 0,
    var amount: Int = 0,
    var id: Int = 0,
    var unit: String = ""
) : Parcelable {

    /**
     * The order of these writes is the format. Reordering or adding a field without changing
     * createFromParcel to match shifts every later read onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(chronicDiseasePackageCompanyDrugId)
        parcel.writeInt(chronicDiseasePackageId)
        parcel.writeInt(chronicDiseasePackageOrderId)
        parcel.writeParcelable(companyDrugDto, flags)
        parcel.writeString(price)
        parcel.writeInt(remain)
        parcel.writeInt(amount)
        parcel.writeInt(id)
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DiseasePackageOrderDrugDtos> {
        // Reads the fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): DiseasePackageOrderDrugDtos {
            return DiseasePackageOrderDrugDtos(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable<DrugDtosDTO>(DiseasePackageOrderDrugDtos::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DiseasePackageOrderDrugDtos?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiseasePackageOrderDrugDtos> = Creator()
    }
}
