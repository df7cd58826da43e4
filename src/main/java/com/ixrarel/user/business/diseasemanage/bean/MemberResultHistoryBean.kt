/*
 * Groups a scale id with four lists of member records and flattens the whole structure into one
 * Android Parcel. writeToParcel writes the scale id first. Then, for each list, it writes the
 * list's size followed by each element's own writeToParcel output. The private constructor reads
 * the same sequence in the same order, so reordering the lists on one side means reordering them
 * on the other. Nested beans are written inline rather than through writeParcelable, so no class
 * name comes before them.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class MemberResultHistoryBean(
        var scaleId: Int = 0,
        var memberScales: List<MemberScalesBean> = ArrayList(),
        var memberIndexes: List<MemberIndexesBean> = ArrayList(),
        var memberDeviceReferences: List<MemberDeviceReferencesBean> = ArrayList(),
        var memberReferences: List<MemberReferencesBean> = ArrayList()
) : Parcelable {
    // Each list is read as an element count followed by the elements, without per-element null markers
    private constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt().let { count -> ArrayList<MemberScalesBean>(count).apply { repeat(count) { add(MemberScalesBean.CREATOR.createFromParcel(source)) } } },
            source.readInt().let { count -> ArrayList<MemberIndexesBean>(count).apply { repeat(count) { add(parcelCreator<MemberIndexesBean>().createFromParcel(source)) } } },
            source.readInt().let { count -> ArrayList<MemberDeviceReferencesBean>(count).apply { repeat(count) { add(parcelCreator<MemberDeviceReferencesBean>().createFromParcel(source)) } } },
            source.readInt().let { count -> ArrayList<MemberReferencesBean>(count).apply { repeat(count) { add(MemberReferencesBean.CREATOR.createFromParcel(source)) } } }
    )

    override fun describeContents() = 0

    /**
     * Nested writes get 0 instead of the caller's flags. For example, two scales and otherwise
     * empty lists give: int scaleId, int 2, two MemberScalesBean records, then three zero counts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(scaleId)
        dest.writeInt(memberScales.size)
        for (bean in memberScales) bean.writeToParcel(dest, 0)
        dest.writeInt(memberIndexes.size)
        for (bean in memberIndexes) bean.writeToParcel(dest, 0)
        dest.writeInt(memberDeviceReferences.size)
        for (bean in memberDeviceReferences) bean.writeToParcel(dest, 0)
        dest.writeInt(memberReferences.size)
        for (bean in memberReferences) bean.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberResultHistoryBean> = object : Parcelable.Creator<MemberResultHistoryBean> {
            override fun createFromParcel(source: Parcel): MemberResultHistoryBean = MemberResultHistoryBean(source)
            override fun newArray(size: Int): Array<MemberResultHistoryBean?> = arrayOfNulls(size)
        }
    }
}
