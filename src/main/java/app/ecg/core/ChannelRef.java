/*
 * Immutable link between a channel index, its name and a JsonPath payload.
 */
package app.ecg.core;

import app.http.JsonPath;

public class ChannelRef {
    public final int index;
    public final String name;
    public final JsonPath payload;

    public ChannelRef(int index, String name, JsonPath payload) {
        this.index = index;
        this.name = name;
        this.payload = payload;
    }
}
