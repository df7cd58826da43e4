/*
 * Immutable state-change report for one device address, carrying the new and previous state codes,
 * an error code and a message.
 */
package app.ecg.core;

public class DfuStateEvent {
    public final String deviceAddress;
    public final int dfuState;
    public final int previousState;
    public final int errorCode;
    public final String message;

    public DfuStateEvent(String deviceAddress, int dfuState, int previousState, int errorCode, String message) {
        this.deviceAddress = deviceAddress;
        this.dfuState = dfuState;
        this.previousState = previousState;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        // Only the address and the new state are printed; the previous state, error code and
        // message are left out.
        return "DfuStateEvent{" +
                "deviceAddress='" + deviceAddress + '\'' +
                ", dfuState=" + dfuState +
                '}';
    }
}
