/*
 * Holds one concurrency-monitoring session, set once through the constructor: its token, its start
 * and expiry times as raw strings, and an int response code. The DAO stores, reads and clears it
 * through saveCMSession, fetchCMSession and removeCMSession.
 */
package com.velmenix.att.data.db.entity;

public class ConcurrencyMonitoringSessionEntity {
    public int id = 1;

    private String sessionToken;
    private String startDate;
    private String expiredTime;
    private int responseCode;

    public ConcurrencyMonitoringSessionEntity(String sessionToken, String startDate, String expiredTime, int responseCode) {
        this.sessionToken = sessionToken;
        this.startDate = startDate;
        this.expiredTime = expiredTime;
        this.responseCode = responseCode;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
