/*
 * Mutable state for one record: its id and start time, the device address, progress indexes for
 * three kinds of data, a set of upload flags, and a copy of user details with a raw custom-data
 * byte array.
 */
package app.ecg.data.upload;

import java.util.Arrays;

public final class RecordStoreStateEntity extends BaseEntity2 {

    public String recordId;

    public long startTime;

    /**
     * A new instance starts active and not complete; with the upload flags below, it also starts
     * needing upload, not ready, and not uploaded.
     */
    public boolean active = true;

    public boolean complete = false;

    public String deviceAddress;

    /**
     * Starts at -1, while the three indexes below start at 0.
     */
    public int actDateType = -1;

    public int ecgIndex = 0;

    public int annIndex = 0;

    public int actIndex = 0;

    public boolean uploadRequired = true;

    public boolean readyToUpload = false;

    public boolean uploadCompleted = false;

    public String userId;

    public String userName;

    public int userAge;

    public int userGender;

    public int userHeight;

    public int userWeight;

    public byte[] userCustomData;

    @Override
    public String toString() {
        // Arrays.toString prints the byte values, for example [1, 2], or null for a null array,
        // rather than an identity hash.
        return "RecordStoreStateEntity{" +
                "id=" + id +
                ", recordId='" + recordId + '\'' +
                ", startTime=" + startTime +
                ", active=" + active +
                ", complete=" + complete +
                ", deviceAddress='" + deviceAddress + '\'' +
                ", actDateType=" + actDateType +
                ", ecgIndex=" + ecgIndex +
                ", annIndex=" + annIndex +
                ", actIndex=" + actIndex +
                ", uploadRequired=" + uploadRequired +
                ", readyToUpload=" + readyToUpload +
                ", uploadCompleted=" + uploadCompleted +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userAge=" + userAge +
                ", userGender=" + userGender +
                ", userHeight=" + userHeight +
                ", userWeight=" + userWeight +
                ", userCustomData=" + Arrays.toString(userCustomData) +
                '}';
    }
}
