/*
 * Holds a code and a test strip types string, plus an isCheck flag that defaults to false.
 */
package com.ixrarel.user.business.healthmap.bean

data class ChemistryData(var code: String = "", var testStripTypes: String = "", var isCheck: Boolean = false)
