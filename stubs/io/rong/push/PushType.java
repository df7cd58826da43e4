/*
 * Stand-in for io.rong.push.PushType of the RongCloud push SDK (not served by any registry): the
 * channel a push notification came through; the stand-in has only its own.
 */
package io.rong.push;

public enum PushType {
    RONG
}
