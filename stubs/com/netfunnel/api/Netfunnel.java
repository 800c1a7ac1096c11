package com.netfunnel.api;

import android.os.Handler;

/**
 * Stand-in for the NetFUNNEL traffic-queue client, a service that can't be had here (see README).
 * BEGIN lets the caller through at once: it posts NotUsed (no queue in use) to the caller's handler.
 */
public class Netfunnel {
    public enum EvnetCode {
        ContinueInterval(201), Success(200), NotUsed(202), Bypass(300), ErrorBypass(301), ExpressNumber(302),
        Block(501), IpBlock(502), Stop(900);

        private final int code;

        EvnetCode(int code) {
            this.code = code;
        }

        public static EvnetCode toEnum(int code) {
            for (EvnetCode value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            return Stop;
        }

        public boolean isContinue() {
            return this == ContinueInterval;
        }

        public boolean isSuccess() {
            return code >= 200 && code < 400 && !isContinue();
        }

        public boolean isBlocking() {
            return this == Block || this == IpBlock;
        }

        public boolean isStop() {
            return this == Stop;
        }
    }

    private final ContinueData continueData = new ContinueData();

    public static void BEGIN(String serviceId, String actionId, Object dialog, Handler handler) {
        handler.obtainMessage(EvnetCode.NotUsed.code, new Netfunnel()).sendToTarget();
    }

    public static void END() {
    }

    public ContinueData getContinueData() {
        return continueData;
    }

    public Property getProperty() {
        return Property.getDefaultInstance();
    }
}
