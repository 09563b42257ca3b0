/*
 * Carries no fields, so its type alone is the message when it is posted.
 */
package com.dorvotor.selfieseditor.event_bus.events;

public class UpdateGalleryEvent {
  public UpdateGalleryEvent() {
  }
}
