/*
 * Stand-in for io.rong.pushperm.perm.PermissionType of the RongCloud push permission helper (not
 * served by any registry): the phone settings pushes depend on.
 */
package io.rong.pushperm.perm;

public enum PermissionType {
    PERM_AUTO_START, PERM_NOTIFICATION, PERM_NO_CLEAN
}
