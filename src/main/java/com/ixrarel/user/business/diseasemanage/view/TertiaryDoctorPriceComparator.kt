/*
 * Sorts TertiaryDoctorDtos by servPrice in ascending order, turning each into BigDecimal so prices
 * compare by numeric value; other element types throw ClassCastException.
 */
package com.ixrarel.user.business.diseasemanage.view

import com.ixrarel.user.business.diseasemanage.bean.TertiaryDoctorDtos
import java.math.BigDecimal

class TertiaryDoctorPriceComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val pre = BigDecimal((o1 as TertiaryDoctorDtos).servPrice)
        val cur = BigDecimal((o2 as TertiaryDoctorDtos).servPrice)
        return compareValues(pre, cur)
    }
}
