package app.ecg.core;

import com.obrofen.ecg.sdk.EcgDevice;

import java.util.Map;

/**
 * A measurement with an index, a payload, a validity flag and named values.
 */
public class Measurement {
    public final int index;
    public final Object payload;
    public final boolean valid;
    public final Map<String, Number> values;

    public Measurement(int index, Object payload, boolean valid, Map<String, Number> values) {
        this.index = index;
        this.payload = payload;
        this.valid = valid;
        this.values = values;
    }

    /**
     * State of a measurement sequence for one device.
     */
    public static class Session {
        /**
         * The device the data comes from.
         */
        public final EcgDevice device;
        public int count;
        public int offset;
        public int limit;
        public int total;
        public byte kind;
        /**
         * Used to build the state
         */
        public ResizableBuffer state;
        public boolean running = false;
        public int capacity;

        public Session(EcgDevice device) {
            this.device = device;
        }

        /** Cancel or finish a session */
        public void reset() {
            // Dropping state discards any partly built data; the counters keep their values until
            // they are next assigned.
            running = false;
            state = null;
        }
    }
}
