/*
 * Gives the same ascending servPrice order as TertiaryDoctorPriceComparator. Because BigDecimal
 * compareTo ignores scale, prices 2.0 and 2.00 compare as equal.
 */
package com.ixrarel.user.business.diseasemanage.view

import com.ixrarel.user.business.diseasemanage.bean.TertiaryDoctorDtos
import java.math.BigDecimal

class TertiaryDoctorPriceComparator2<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val pre = BigDecimal((o1 as TertiaryDoctorDtos).servPrice)
        val cur = BigDecimal((o2 as TertiaryDoctorDtos).servPrice)
        return compareValues(pre, cur)
    }
}
