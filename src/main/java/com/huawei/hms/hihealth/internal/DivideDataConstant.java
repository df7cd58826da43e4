/*
 * Holds integer constants with no behaviour, and the private constructor stops anyone creating an
 * instance. Each REQUIRED and NOT_REQUIRED value is a different power of two from 1 to 32768. Any
 * set of them can therefore be combined with bitwise OR and tested with AND without the bits
 * overlapping.
 */
package com.huawei.hms.hihealth.internal;

public class DivideDataConstant
{
    public static final int ACTIVITY_RECORD_SAMPLE_SET_SHARD_IS_NOT_REQUIRED = 2048;
    public static final int ACTIVITY_RECORD_SAMPLE_SET_SHARD_IS_REQUIRED = 1024;
    public static final int GROUP_SAMPSET_SIZE = 20;
    public static final int GROUP_SHARD_IS_NOT_REQUIRED = 128;
    public static final int GROUP_SHARD_IS_REQUIRED = 64;
    public static final int LIST_ACTIVITY_RECORD_SAMPLE_SET_SHARD_IS_NOT_REQUIRED = 8192;
    public static final int LIST_ACTIVITY_RECORD_SAMPLE_SET_SHARD_IS_REQUIRED = 4096;
    public static final int LIST_ACTIVITY_RECORD_SHARD_IS_NOT_REQUIRED = 32768;
    public static final int LIST_ACTIVITY_RECORD_SHARD_IS_REQUIRED = 16384;
    public static final int LIST_GROUP_SHARD_IS_NOT_REQUIRED = 512;
    public static final int LIST_GROUP_SHARD_IS_REQUIRED = 256;
    public static final int LIST_SAMPLE_SET_SHARD_IS_NOT_REQUIRED = 32;
    public static final int LIST_SAMPLE_SET_SHARD_IS_REQUIRED = 16;
    public static final int ONE_PACKAGE_SIZE = 1;
    public static final int READ_TODAY_SUMMATION = 1;
    public static final int READ_TODAY_SUMMATION_FROM_DEVICE = 2;
    public static final int SAMPLE_SET_SHARD_IS_NOT_REQUIRED = 8;
    public static final int SAMPLE_SET_SHARD_IS_REQUIRED = 4;
    public static final int SHARD_IS_NOT_REQUIRED = 2;
    public static final int SHARD_IS_REQUIRED = 1;
    /**
     * Equals SHARD_IS_REQUIRED | SHARD_IS_NOT_REQUIRED (1 | 2), so a bit test against either of
     * those two flags also matches this value.
     */
    public static final int TRANMISSION_COMPLETE = 3;
    
    private DivideDataConstant() {
    }
}
