/*
 * Links an mvpd id to a player name and player id. Since there is no id field, the DAO inserts
 * these as a list, clears them all with deletePlayers and reads one by mvpdId.
 */
package com.velmenix.att.data.db.entity;

public class PlayerEntity {

    private String mvpdId;

    private String name;
    private String playerId;

    public PlayerEntity(String mvpdId, String name, String playerId) {
        this.mvpdId = mvpdId;
        this.name = name;
        this.playerId = playerId;
    }

    public String getMvpdId() {
        return mvpdId;
    }

    public String getName() {
        return name;
    }

    public String getPlayerId() {
        return playerId;
    }
}
