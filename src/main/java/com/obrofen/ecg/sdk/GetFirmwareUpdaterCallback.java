/*
 * Functional callback interface that hands a FirmwareUpdater to its one method.
 */
package com.obrofen.ecg.sdk;

@FunctionalInterface
public interface GetFirmwareUpdaterCallback
{
    void onFirmwareUpdater(FirmwareUpdater firmwareUpdater);
}
