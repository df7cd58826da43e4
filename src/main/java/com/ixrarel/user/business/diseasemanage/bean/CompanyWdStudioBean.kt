/*
 * Holds one studio record with its department, disease, hospital, doctor and label data, and makes
 * it Parcelable so it can be passed through Android parcels. Serialization is a mirror pair:
 * writeToParcel emits each property in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order to rebuild the object. The doctor list is nested: each Doctor writes itself,
 * and Doctor.CREATOR reads it back in the same place.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is mutable and has a default, so a no-argument instance holds zeros, empty
 * strings and empty lists; data class equality compares all of them.
 */
data class CompanyWdStudioBean (var apply :Int = 0,
                                var departmentId :Int = 0,
                                var departmentName :String = "",
                                var diseaseId :Int = 0,
                                var diseaseName :String = "",
                                var doctorId :Int = 0,
                                var doctorList :List<Doctor> = emptyList(),
                                var doctorName :String = "",
                                var doctorTitle :String = "",
                                var hospitalId :Int = 0,
                                var hospitalName :String = "",
                                var id :Int = 0,
                                var imageUrl :String = "",
                                var introduce :String = "",
                                var isExpert :Int = 0,
                                var preferential :Int = 0,
                                var servpUrl :String = "",
                                var studioId :Int = 0,
                                var studioLables :List<String> = emptyList(),
                                var studioName :String = "",
                                var studioNum :Int = 0,
                                var title :String = "",
                                var totalNum :Int = 0,): Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyWdStudioBean> = object : Parcelable.Creator<CompanyWdStudioBean> {
            // The read order must match writeToParcel exactly, because a parcel has no field names
            // and one misplaced read shifts every value after it. Every string property is
            // non-null, so writeString never writes null here, and the readString results are
            // asserted non-null.
            override fun createFromParcel(parcel: Parcel): CompanyWdStudioBean {
                val apply = parcel.readInt()
                val departmentId = parcel.readInt()
                val departmentName = parcel.readString()!!
                val diseaseId = parcel.readInt()
                val diseaseName = parcel.readString()!!
                val doctorId = parcel.readInt()
                val doctorList = mutableListOf<Doctor>()
                // the doctor count precedes the doctor entries
                for (i in parcel.readInt() downTo 1){
                    doctorList.add(Doctor.CREATOR.createFromParcel(parcel))
                }
                val doctorName = parcel.readString()!!
                val doctorTitle = parcel.readString()!!
                val hospitalId = parcel.readInt()
                val hospitalName = parcel.readString()!!
                val id = parcel.readInt()
                val imageUrl = parcel.readString()!!
                val introduce = parcel.readString()!!
                val isExpert = parcel.readInt()
                val preferential = parcel.readInt()
                val servpUrl = parcel.readString()!!
                val studioId = parcel.readInt()
                // This reads the count-prefixed list that writeStringList produces.
                val studioLables = parcel.createStringArrayList()!!
                val studioName = parcel.readString()!!
                val studioNum = parcel.readInt()
                val title = parcel.readString()!!
                val totalNum = parcel.readInt()
                // The arguments are positional, so they must follow the constructor's parameter
                // order.
                return CompanyWdStudioBean(apply,departmentId,departmentName,diseaseId,diseaseName,doctorId,doctorList,
                        doctorName,doctorTitle,hospitalId, hospitalName,id,imageUrl, introduce,isExpert,preferential,servpUrl,
                        studioId,studioLables,studioName,studioNum,title,totalNum)
            }

            // Gives Android an array of nulls to fill when it reads an array of these objects.
            override fun newArray(size: Int): Array<CompanyWdStudioBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
          return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeInt(apply)
          parcel.writeInt(departmentId)
          parcel.writeString(departmentName)
          parcel.writeInt(diseaseId)
          parcel.writeString(diseaseName)
          parcel.writeInt(doctorId)
          // The size goes first so createFromParcel knows how many Doctor entries to read.
          parcel.writeInt(doctorList.size)
          doctorList.forEach {
               // Each doctor is written with flags 0 rather than the caller's flags.
               it.writeToParcel(parcel,0)
          }
          parcel.writeString(doctorName)
          parcel.writeString(doctorTitle)
          parcel.writeInt(hospitalId)
          parcel.writeString(hospitalName)
          parcel.writeInt(id)
          parcel.writeString(imageUrl)
          parcel.writeString(introduce)
          parcel.writeInt(isExpert)
          parcel.writeInt(preferential)
          parcel.writeString(servpUrl)
          parcel.writeInt(studioId)
          parcel.writeStringList(studioLables)
          parcel.writeString(studioName)
          parcel.writeInt(studioNum)
          parcel.writeString(title)
          parcel.writeInt(totalNum)
    }
}
