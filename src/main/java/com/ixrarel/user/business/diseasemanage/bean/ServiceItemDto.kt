/*
 * Holds one service item's prices, coupons, optional gift coupon and ids, and converts it to and
 * from an Android Parcel. writeToParcel writes fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Any change to the
 * fields must be made to both sides together.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class ServiceItemDto(
    var basePrice: String = "",
    var base_price: String = "",
    var couponList: List<CouponDto> = emptyList(),
    var giftDto: CouponDto? = null,
    var departmentId: Int = 0,
    var diseaseId: Int = 0,
    var effectiveDay: Int = 0,
    var effectiveMonth: Int = 0,
    var hospitalId: Int = 0,
    var id: Int = 0,
    var name: String = "",
    var servpUrl: String = "",
    var sortNum: Int = 0,
    var totalNum: Int = 0
):Parcelable{

    /**
     * Each readString is forced non-null, so a parcel holding a null string where a String field
     * is expected throws here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt().let { mutableListOf<CouponDto>().apply (fun MutableList<CouponDto>.() {
                // Reads as many coupon records as the count just read, so a count of 2 takes two
                // nested CouponDto records before the gift flag.
                repeat(it) { add(parcelCreator<CouponDto>().createFromParcel(parcel)) }
            })},
            if (parcel.readInt() != 0) parcelCreator<CouponDto>().createFromParcel(parcel) else null,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt())


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(basePrice)
        parcel.writeString(base_price)
        // The size prefix tells the reader how many nested coupons follow; an empty list writes 0
        // and no records.
        parcel.writeInt(couponList.size)
        for(i in couponList){
            i.writeToParcel(parcel,0)
        }
        // Writes 1 before a gift record or 0 alone, matching the flag the constructor checks.
        if (giftDto!=null) {
            parcel.writeInt(1)
            giftDto!!.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeInt(departmentId)
        parcel.writeInt(diseaseId)
        parcel.writeInt(effectiveDay)
        parcel.writeInt(effectiveMonth)
        parcel.writeInt(hospitalId)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(servpUrl)
        parcel.writeInt(sortNum)
        parcel.writeInt(totalNum)
    }

    override fun describeContents(): Int {
       return 0
    }
    companion object CREATOR : Parcelable.Creator<ServiceItemDto> {
        override fun createFromParcel(parcel: Parcel): ServiceItemDto {
            return ServiceItemDto(parcel)
        }

        override fun newArray(size: Int): Array<ServiceItemDto?> {
            return arrayOfNulls(size)
        }
    }

}
