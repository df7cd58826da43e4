/*
 * Enum with three states, LOCATING, FAILED and SUCCESS, for a locate attempt.
 */
package com.norravex.business.city.model;

public enum LocateState {
    LOCATING, FAILED, SUCCESS;
}
