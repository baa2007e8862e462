package com.torsatro.qcfx.sdk.I1llII;

import com.google.gson.annotations.SerializedName;

/** The SDK's config, read from assets/qcfx_config.json. */
public class I1II1 {
    public String channel; // the channel's class name
    public String server; // the SDK's server base URL
    /** Exit through the SDK, else finish the activity and end the process. */
    @SerializedName("exit_by_sdk")
    public boolean case_;
    /** Exit through the SDK's dialog, not the channel. */
    @SerializedName("exit_dialog")
    public boolean new_;
}
