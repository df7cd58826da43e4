/*
 * Stand-in for io.rong.pushperm.perm.PermissionStatus of the RongCloud push permission helper (not
 * served by any registry): whether a setting is on, off, or can't be read.
 */
package io.rong.pushperm.perm;

public enum PermissionStatus {
    OPENED, CLOSED, UNKNOWN
}
