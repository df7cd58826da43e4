/*
 * Carries systolic pressure, diastolic pressure and heart rate; none has a default, so all three
 * must be passed.
 */
package com.ixrarel.user.business.healthmap.bean

data class DetectMapData(var systolicPressure: Int, var diastolicPressure: Int, var heartRate: Int)
