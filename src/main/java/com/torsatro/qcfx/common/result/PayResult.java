/*
 * A pay outcome, SUCCESS or FAILED, with a message that the one-argument constructor sets to an
 * empty string rather than null.
 */
package com.torsatro.qcfx.common.result;

public class PayResult {
    public enum Type {
        SUCCESS, FAILED
    }

    private Type type;
    private String msg;

    public PayResult(Type type) {
        this(type, "");
    }

    public PayResult(Type type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public Type getType() { return type; }
    public String getMsg() { return msg; }
}
