/*
 * Event type with no fields; an instance carries no data beyond its class.
 */
package com.norravex.event;

public class SwipeRefreshEvent {
}
