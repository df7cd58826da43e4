/*
 * Raw SQL for order rows with status 2; ORDER is quoted because it is an SQL keyword.
 */
package com.ixrarel.user.db;

public class DBUtils {
    public static String PRESCRIPTION = "select * from \"ORDER\" where status=2";
}
