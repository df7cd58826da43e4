/*
 * Holds one package record (rights, doctor, reward, price and validity fields) and makes it
 * Parcelable so it can be passed between Android components. writeToParcel writes the fields in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order, passing them
 * by position to the constructor. Adding, removing or reordering a field means changing the
 * constructor, the writer and the reader together, or values land in the wrong slots.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class PackageDto(
    var additionalRights:String="",              //附加权益
    var companyId:Int=0,                         //公司id
    var createTime:Long=0,                       //创建时间
    var create_time:Long=0,                      //创建时间
    var enableOwnDoctorService:Int=0,            //自有医生服务
    var famousDoctorImg:String="",               //名医头像
    var famousDoctorInfo:String="",              //名医说明
    var featuredHighlights:String="",            //特色亮点
    var id:Int=0,                                //套餐id
    var isDelete:Int=0,                          //是否删除
    var lastUpdateTime:Long=0,                   //最后修改时间
    var name:String="",                            //套餐名
    var price:String="",                           //价格
    var productCode:String="",                     //产品代码
    var renewalReward:Int=0,                       //续约激励
    var serviceFee:String="",                      //服务费用
    var signReward:Int=0,                          //签约激励
    var status:Int=0,                              //状态
    var themeId:Int=0,                             //主题id
    var totalNum:Int=0,                            //总次数
    var type:Int=0,                                //类型
    var validityBeginTime:Long=0,                  //有效开始时间
    var validityEndTime:Long=0,                    //有效结束时间


    ) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The type of each write call matches its field, and this sequence is what createFromParcel
     * relies on. For example, createTime and create_time are both Longs, so swapping their writes
     * would still read without error but would exchange their values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(additionalRights)
        parcel.writeInt(companyId)
        parcel.writeLong(createTime)
        parcel.writeLong(create_time)
        parcel.writeInt(enableOwnDoctorService)
        parcel.writeString(famousDoctorImg)
        parcel.writeString(famousDoctorInfo)
        parcel.writeString(featuredHighlights)
        parcel.writeInt(id)
        parcel.writeInt(isDelete)
        parcel.writeLong(lastUpdateTime)
        parcel.writeString(name)
        parcel.writeString(price)
        parcel.writeString(productCode)
        parcel.writeInt(renewalReward)
        parcel.writeString(serviceFee)
        parcel.writeInt(signReward)
        parcel.writeInt(status)
        parcel.writeInt(themeId)
        parcel.writeInt(totalNum)
        parcel.writeInt(type)
        parcel.writeLong(validityBeginTime)
        parcel.writeLong(validityEndTime)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<PackageDto> {
        override fun createFromParcel(parcel: Parcel): PackageDto {
            // The arguments follow the constructor's parameter order. Each !! throws a
            // NullPointerException if a null string is read, which writeToParcel never writes
            // because every String field is non-null.
            return PackageDto(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<PackageDto?> {
            return arrayOfNulls(size)
        }
    }
}
