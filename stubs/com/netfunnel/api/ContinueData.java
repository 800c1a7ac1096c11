package com.netfunnel.api;

/** Stand-in for the NetFUNNEL wait state (see README): the stand-in queue has no one waiting. */
public class ContinueData {
    public int getCurrentWaitTimeSecond() {
        return 0;
    }

    public float getCurrentWaitPercent() {
        return 100f;
    }

    public int getCurrentWaitCount() {
        return 0;
    }
}
