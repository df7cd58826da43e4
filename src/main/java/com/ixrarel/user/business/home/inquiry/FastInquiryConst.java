/*
 * Mode codes for fromType that choose how FastInquiryActivity finishes.
 */
package com.ixrarel.user.business.home.inquiry;

public class FastInquiryConst {

    public static final int FROM_FAST = 0;
    public static final int FROM_BUY_SERVICE = 1;
    public static final int FROM_BUY_SINGLE = 2;

}
