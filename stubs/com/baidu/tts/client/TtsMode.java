/*
 * Stand-in for the Baidu speech SDK's com.baidu.tts.client.TtsMode: the engine mode (MIX = online
 * voice with offline fallback).
 */
package com.baidu.tts.client;

public enum TtsMode {
    MIX
}
