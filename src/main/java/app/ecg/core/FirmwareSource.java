/*
 * Immutable description of a firmware image: its name, its version, the Uri to read it from and
 * its size.
 */
package app.ecg.core;

import android.net.Uri;

public class FirmwareSource {
    public final String name;
    public final String version;
    public final Uri uri;
    public final int size;

    public FirmwareSource(String target, String name, String version, Uri uri, int size) {
        this.name = name;
        this.version = version;
        this.uri = uri;
        this.size = size;
    }
}
