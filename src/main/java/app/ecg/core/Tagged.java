/*
 * Marker interface that declares no methods.
 */
package app.ecg.core;

public interface Tagged {

}
