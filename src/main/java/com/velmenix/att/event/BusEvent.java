/*
 * Groups small payload classes whose values are all set in their constructors. ErrorEvent.Type
 * maps a numeric error code to title, message and icon resource IDs. The other classes carry a
 * picked date, a login step with a provider URL, an empty change marker, and an SSL error alert
 * holding an SslErrorAlertCallback for the receiver's answer. The outer class holds no state of
 * its own.
 */
package com.velmenix.att.event;

import com.velmenix.att.R;

public class BusEvent {

  public static class ErrorEvent {

    /**
     * Each constant holds a numeric code plus three R.string IDs for title, message and icon;
     * typeForError matches on the code, so codes must stay unique or a later constant sharing a
     * code could never be returned.
     */
    public enum Type {
      /**
       * Fallback for unmatched codes; its title, message and icon IDs are all 0, which is not a
       * valid Android resource ID.
       */
      UNKNOWN(-1, 0, 0, 0),
      UNKNOWN_ERROR(0, R.string.error_title_critical,
          R.string.error_message_critical,
          R.string.error_icon_location),
      UNSECURE_DEVICE(1, R.string.error_title_root,
          R.string.error_message_root,
          R.string.error_icon_location),

      // mvpd auth errors
      MVPD_AUTH_N(2, R.string.error_title_auth_n,
          R.string.error_message_auth_n,
          R.string.error_icon_subscription),
      MVPD_AUTH_Z(3, R.string.error_title_auth_z,
          R.string.error_message_auth_z,
          R.string.error_icon_subscription),
      /**
       * Shares title, message and icon with MVPD_AUTH_Z; only its code, 31, differs, so both
       * render identically but come from different codes.
       */
      MVPD_AUTH_Z_PARTIALLY(31, R.string.error_title_auth_z,
          R.string.error_message_auth_z,
          R.string.error_icon_subscription),

      PROGRAM_IS_NOT_AVAILABLE(4, R.string.error_title_event_is_not_available,
          R.string.error_message_event_is_not_available,
          R.string.error_icon_subscription),

      CONCURRENCY(5, R.string.error_title_concurrency,
          R.string.error_message_concurrency, R.string.error_icon_subscription),
      NOT_IN_REGION(6, R.string.error_title_wrong_region, R.string.error_message_wrong_region,
          R.string.error_icon_location),
      BILLING_ZIP_NOT_AUTHORIZED(7, R.string.error_title_billing_zip_not_auth,
          R.string.error_message_billing_zip_not_auth,
          R.string.error_icon_subscription),
      /**
       * Declared out of numeric order, which is harmless because typeForError scans every constant
       * regardless of order.
       */
      TYPE81(81, R.string.error_title_type81, R.string.error_message_type81,
          R.string.error_icon_location),
      DEVICE_ZIP_NOT_ALLOWED(8, R.string.error_title_device_zip_not_auth,
          R.string.error_message_device_zip_not_auth,
          R.string.error_icon_location),
      ALLOWING_LOCATION(9, R.string.error_title_allow_location, R.string.error_message_allow_location,
          R.string.error_icon_location),
      MOBILE_BROWSERS_ARE_NOT_ALLOWED(10, R.string.error_title_mobile_browsers_not_allowed,
          R.string.error_message_mobile_browsers_not_allowed, R.string.error_icon_location),

      // Brightcove DRM errors
      MEDIA_NOT_AUTHORIZED_BY_BRIGHTCOVE(12, R.string.error_title_media_not_allowed,
          R.string.error_message_media_not_allowed, R.string.error_icon_subscription),
      EMPTY_PROGRAM_LIST(13, R.string.error_title_programs_list_empty,
          R.string.error_message_programs_list_empty, R.string.error_icon_subscription),

      DRM_ERROR(14, R.string.error_drm, R.string.error_message_drm, R.string.error_icon_subscription),
      ZIP_DEVICE_INCORRECT(15, R.string.error_zip_device,
          R.string.error_message_zip_device, R.string.error_icon_location),

      // Location errors
      LOCATION_ERROR(16, R.string.error_location, R.string.error_message_location,
          R.string.error_icon_location),

      // ProgramMeta errors
      PROGRAM_META_NO_PROGRAMS(404, R.string.error_program_meta_no_programs,
          R.string.error_message_program_meta_no_programs, R.string.error_icon_subscription),
      PROGRAM_META_SERVICE_ERROR(424, R.string.error_program_meta_service_error,
          R.string.error_message_program_meta_service_error, R.string.error_icon_subscription),

      // permission error
      PERMISSION_REQUEST_DENIED(30, R.string.error_title_no_permission, R.string.error_message_no_permission,
          R.string.error_icon_location),

      NO_INTERNET(34, R.string.error_title_no_internet, R.string.error_message_no_internet,
          R.string.error_icon_subscription),

      FORCE_UPDATE(435, R.string.error_force_update, R.string.error_message_force_update,
          R.string.error_icon_subscription);

      public final int code;
      public final int titleID;
      public final int messageID;
      public final int iconID;

      Type(int code, int titleID, int messageID, int iconID) {
        this.code = code;
        this.titleID = titleID;
        this.messageID = messageID;
        this.iconID = iconID;
      }

      /**
       * Linear scan over values() returning the first constant whose code matches, e.g. 31 yields
       * MVPD_AUTH_Z_PARTIALLY and 11, which no constant uses, yields UNKNOWN; it never returns
       * null.
       */
      public static Type typeForError(int code) {
        for (Type type : values()) {
          if (type.code == code) {
            return type;
          }
        }
        return UNKNOWN;
      }
    }

    public final Type type;
    /**
     * Optional extra payload of any type; it is null when the one-argument constructor is used, so
     * receivers must null-check and cast it.
     */
    public final Object userData;

    public ErrorEvent(Type type) {
      this(type, null);
    }

    public ErrorEvent(Type type, Object userData) {
      this.type = type;
      this.userData = userData;
    }

  }

  /**
   * Holds a date as three plain ints with no validation; whatever values are passed in are kept as
   * given.
   */
  public static class WeekDayPickerSelected {
    public final int year;
    public final int month;
    public final int dayOfMonth;

    public WeekDayPickerSelected(int year, int month, int dayOfMonth) {
      this.year = year;
      this.month = month;
      this.dayOfMonth = dayOfMonth;
    }
  }

  public static class LoginEvent {

    public enum Type {
      SHOW_MVPD_FRAGMENT,
      SHOW_LOGIN_FRAGMENT,
      LOGIN_DONE,
    }

    public final Type type;
    /**
     * Stored unchecked; the constructor accepts any String, including null.
     */
    public final String providerUrl;

    public LoginEvent(Type type, String providerUrl) {
      this.type = type;
      this.providerUrl = providerUrl;
    }
  }

  /**
   * Carries no data; the event's class alone is the signal.
   */
  public static class ProgramWasChangedEvent {

  }

  /**
   * Both fields are set only in the constructor and exposed read-only through getters; message is
   * a plain int, not text.
   */
  public static class SSLErrorEvent {
    private int message;
    private SslErrorAlertCallback callback;

    public SSLErrorEvent(int message, SslErrorAlertCallback callback) {
      this.message = message;
      this.callback = callback;
    }

    public int getMessage() {
      return message;
    }

    public SslErrorAlertCallback getCallback() {
      return callback;
    }
  }
}
