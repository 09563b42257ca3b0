/*
 * Empty interface with no methods, serving only as a type marker.
 */
package com.evvabex.rxbus.events;

public interface RxEvent {
}
