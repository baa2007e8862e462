/*
 * Failures carry only msg and successes only data and mapEvent, so the SDK logic tests getData()
 * == null to tell a failure from a success.
 */
package com.torsatro.qcfx.common.result;

import java.util.Map;

/** A failure text, or the login data with its event map. */
public class LoginResult {
    private String msg;
    private String data;
    private Map<String, String> mapEvent;

    public LoginResult(String msg) {
        this.msg = msg;
    }

    public LoginResult(String data, Map<String, String> mapEvent) {
        this.data = data;
        this.mapEvent = mapEvent;
    }

    public String getMsg() { return msg; }
    public String getData() { return data; }
    public Map<String, String> getMapEvent() { return mapEvent; }
}
