/*
 * Gson fills token from the server's login reply; role reports send it back.
 */
package com.torsatro.qcfx.common.model;

/** The session that the SDK's server issues at login. */
public class UserInfoBean {
    private String token;

    public String getToken() { return token; }
}
