/*
 * Sorts ServiceMonthBean items by month in ascending order; any other element type throws
 * ClassCastException when compared.
 */
package com.ixrarel.user.business.diseasemanage.view

import com.ixrarel.user.business.diseasemanage.bean.ServiceMonthBean

class ServiceMonthComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val pre = (o1 as ServiceMonthBean).month
        val cur = (o2 as ServiceMonthBean).month
        return compareValues(pre, cur)
    }
}
