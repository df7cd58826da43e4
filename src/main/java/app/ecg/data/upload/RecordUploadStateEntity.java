/*
 * Plain data record tying a record entity id and a data type code to a fromIndex/toIndex range;
 * toString prints these with the inherited id.
 */
package app.ecg.data.upload;

public class RecordUploadStateEntity extends BaseEntity2 {
    public long recordEntityId;

    public int dataType;

    public int fromIndex;

    public int toIndex;

    @Override
    public String toString() {
        return "RecordUploadStateEntity{" +
                "id=" + id +
                ", recordEntityId=" + recordEntityId +
                ", dataType=" + dataType +
                ", fromIndex=" + fromIndex +
                ", toIndex=" + toIndex +
                '}';
    }
}
