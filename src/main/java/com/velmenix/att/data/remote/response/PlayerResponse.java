/*
 * Player entry from the config players list, pairing a name and an MVPD id with a player id.
 */
package com.velmenix.att.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerResponse {

    /**
     * Expose only has an effect when Gson is built to honor it; these fields are public and can be
     * changed after parsing.
     */
    @Expose
    @SerializedName("name")
    public String name = null;

    @Expose
    @SerializedName("mvpdId")
    public String mvpdId = null;


    @Expose
    @SerializedName("playerId")
    public String playerId = null;
}
