/*
 * Base class that gives every upload entity a public long id, starting at -1.
 */
package app.ecg.data.upload;

public abstract class BaseEntity2 {
    public long id = -1;
}
