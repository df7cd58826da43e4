/*
 * Enum with a single INSTANCE constant and no members of its own.
 */
package com.ixrarel.user.hwhealth;

public enum getSensorControllerUtils {
    INSTANCE
}
