/*
 * Callback offering two answers, continue or cancel, for SSLErrorEvent alerts.
 */
package com.velmenix.att.event;

public interface SslErrorAlertCallback {

  void onContinue();

  void onCancel();
}
