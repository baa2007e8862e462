/*
 * Empties final_ before sending its role through do__7; in the test this runs 60 seconds later on
 * the main looper and sends level 3.
 */
package com.torsatro.qcfx.sdk.I1II1;

import com.torsatro.qcfx.common.model.RoleInfoBean;

/** Sends the delayed role upgrade: the latest of its window. */
public class lI1I1l implements Runnable {
    private final I1llII logic;

    public lI1I1l(I1llII logic) {
        this.logic = logic;
    }

    @Override
    public void run() {
        RoleInfoBean role = logic.final_;
        logic.final_ = null;
        logic.do__7(role);
    }
}
