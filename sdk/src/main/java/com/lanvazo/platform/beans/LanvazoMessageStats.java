/*
 * Groups three message counters: received, accepted and displayed.
 */
package com.lanvazo.platform.beans;

public class LanvazoMessageStats {

    /**
     * Primitive longs, so a count is never null; values are stored as given, with no check that
     * accepted or displayed stay within received.
     */
    private long numReceived;
    private long numAccepted;
    private long numDisplayed;

    public long getNumDisplayed() {
        return numDisplayed;
    }

    public void setNumDisplayed(long numDisplayed) {
        this.numDisplayed = numDisplayed;
    }

    public long getNumReceived() {
        return numReceived;
    }

    public void setNumReceived(long numReceived) {
        this.numReceived = numReceived;
    }

    public long getNumAccepted() {
        return numAccepted;
    }

    public void setNumAccepted(long numAccepted) {
        this.numAccepted = numAccepted;
    }

    /**
     * Argument order is received, accepted, displayed.
     */
    public LanvazoMessageStats(long numReceived, long numAccepted, long numDisplayed) {
        this.numReceived = numReceived;
        this.numAccepted = numAccepted;
        this.numDisplayed = numDisplayed;
    }
}
