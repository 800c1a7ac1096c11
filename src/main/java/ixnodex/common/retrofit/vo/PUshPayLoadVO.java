/*
 * Immutable value: the three strings are fixed in the constructor, stored as passed, null
 * included, and only read back through the getters, so a kept instance never changes.
 */
package ixnodex.common.retrofit.vo;

/**
 * A push receive confirmation kept for a later retry: device key and the push's two sequence
 * numbers.
 */
public class PUshPayLoadVO {
    private final String uuid;
    private final String pushSeq;
    private final String pushMobileSeq;

    public PUshPayLoadVO(String uuid, String pushSeq, String pushMobileSeq) {
        this.uuid = uuid;
        this.pushSeq = pushSeq;
        this.pushMobileSeq = pushMobileSeq;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPushSeq() {
        return pushSeq;
    }

    public String getPushMobileSeq() {
        return pushMobileSeq;
    }
}
