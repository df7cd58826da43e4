/*
 * Kinds of annotation a wave can carry: none, text or a marker.
 */
package com.obrofen.ecg.sdk;

public enum WaveAnnotationType {
    NONE,
    TEXT,
    MARKER
}
