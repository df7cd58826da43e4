/*
 * Two base roles, doctor and patient, as plain enum constants with no behaviour.
 */
package com.norravex.constant;

public enum BaseType
{
	DOCTOR, PATIENT
}
