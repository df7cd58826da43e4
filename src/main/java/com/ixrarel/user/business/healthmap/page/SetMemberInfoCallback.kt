/*
 * A no-argument function object whose invoke does nothing when called.
 */
package com.ixrarel.user.business.healthmap.page

object SetMemberInfoCallback : () -> Unit {
    override fun invoke() {

    }
}
