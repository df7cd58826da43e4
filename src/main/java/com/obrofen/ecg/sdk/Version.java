/*
 * Immutable version number. toString prints major.minor.revision, an optional -variant suffix and
 * the build number; code is stored but never printed.
 */
package com.obrofen.ecg.sdk;

public class Version {
    public final int major;
    public final int minor;
    public final int revision;
    public final int build;
    public final int code;
    public final String variant;

    public Version(int major, int minor, int revision, int build, int code, String variant) {
        this.major = major;
        this.minor = minor;
        this.revision = revision;
        this.build = build;
        this.code = code;
        this.variant = variant;
    }

    @Override
    public String toString() {
        // Example: 1, 2, 3, build 45 and variant "beta" give 1.2.3-beta(build 45). An empty
        // variant drops the suffix, and variant must not be null because isEmpty is called on it.
        return major + "." + minor + '.' + revision +
                (variant.isEmpty() ? "" : ("-" + variant)) +
                "(build " + build + ')';
    }
}
