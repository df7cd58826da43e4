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
    public static class BlockParser {
        /**
         * The device the data comes from.
         */
        public final EcgDevice device;
        public int recordIndex;
        public int blockOffset;
        public int blockLength;
        public int blockVersion;
        public byte blockType;
        /**
         * Used to build the state
         */
        public ResizableBuffer buffer;
        public boolean inBlock = false;
        public int blockFlags;

        public BlockParser(EcgDevice device) {
            this.device = device;
        }

        /** Cancel or finish a session */
        public void reset() {
            // Dropping state discards any partly built data; the counters keep their values until
            // they are next assigned.
            inBlock = false;
            buffer = null;
        }
    }
}
