package com.obrofen.ecg.sdk;

/**
 * Holds one LED state for each mix of connected and recording; the states are plain ints passed
 * through unchanged.
 */
public class LedConfig
{
    public int disconnectedState;
    public int connectedState;
    public int recordingDisconnectedState;
    public int recordingConnectedState;


    /**
     * Defaults use state 2 while disconnected, recording or not, and state 0 while connected, so
     * only the connection decides the default.
     */
    public LedConfig()
    {
        disconnectedState = 2;
        connectedState = 0;
        recordingDisconnectedState = 2;
        recordingConnectedState = 0;
    }

    /**
     * @return returns the LED state when the ECG is connected but not recording.
     */

    public int getConnected()
    {
        return connectedState;
    }

    /**
     * @see #getConnected()
     * @return returns the LED state when the ECG is not recording nor connected.
     */
    public int getDisconnected() {
        return disconnectedState;
    }

    /**
     * @see #getConnected()
     * @return returns the LED state when the ECG is recording and connected.
     */
    public int getRecordingConnected()
    {
        return recordingConnectedState;
    }

    /**
     * @see #getConnected()
     * @return returns the LED state when the ECG is recording but not connected.
     */
    public int getRecordingDisconnected() {
        return recordingDisconnectedState;
    }

    /**
     * No range check is made; any int is stored as given.
     */
    public void setConnected(int connectedState)
    {
        this.connectedState = connectedState;
    }

    public void setDisconnected(int disconnectedState)
    {
        this.disconnectedState = disconnectedState;
    }

    public void setRecordingConnected(int recordingConnectedState)
    {
        this.recordingConnectedState = recordingConnectedState;
    }

    public void setRecordingDisconnected(int recordingDisconnectedState)
    {
        this.recordingDisconnectedState = recordingDisconnectedState;
    }
}
