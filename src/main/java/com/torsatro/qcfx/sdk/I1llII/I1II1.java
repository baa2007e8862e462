package com.torsatro.qcfx.sdk.I1llII;

import com.google.gson.annotations.SerializedName;

/** The SDK's config, read from assets/qcfx_config.json. */
public class I1II1 {
    /** The channel's class name. */
    public String channel;
    /** The SDK's server base URL. */
    public String server;
    /** Exit through the SDK; when false, exit finishes the activity and ends the process. */
    @SerializedName("exit_by_sdk")
    public boolean case_;
    /** Exit through the SDK's own dialog rather than the channel. */
    @SerializedName("exit_dialog")
    public boolean new_;
}
