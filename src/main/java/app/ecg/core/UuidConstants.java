/*
 * Shared constant for the service UUID, parsed once from its string form.
 */
package app.ecg.core;

import java.util.UUID;

public interface UuidConstants {
    UUID serviceUuid = UUID.fromString("8E9222B8-0FFD-4F30-83DF-79D9BD168266");
}
