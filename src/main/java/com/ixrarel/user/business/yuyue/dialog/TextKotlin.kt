/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.ixrarel.user.business.yuyue.dialog

class TextKotlin
