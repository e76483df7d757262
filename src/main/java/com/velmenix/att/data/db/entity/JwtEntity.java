/*
 * Holds the JWT string under an id that defaults to 1, stored by insertJwt and read by fetchJwt.
 */
package com.velmenix.att.data.db.entity;

import com.velmenix.att.data.base.JwtBase;

public class JwtEntity implements JwtBase {
    public int id = 1;
    private String jwt;

    public JwtEntity(String jwt) {
        this.jwt = jwt;
    }

    @Override
    public String getJwt() {
        return jwt;
    }
}
