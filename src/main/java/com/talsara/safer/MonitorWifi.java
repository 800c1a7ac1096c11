package com.talsara.safer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import java.util.ArrayList;

/**
 * Receiver that watches NETWORK_STATE_CHANGED broadcasts and tries to turn Wifi off whenever it
 * connects to an SSID outside the whitelist. It reports each outcome to the handler as message
 * 1001, 1002 or 1003.
 */
final class MonitorWifi extends BroadcastReceiver {
    /**
     * Wifi관련 모니터를 수행하는 부모 context
     */
    private Context context = null;
    /**
     * Wifi 상태가 변경되었음을 SAFER로 알리기 위한 핸들러
     */
    private Handler handler = null;
    /**
     * 안드로이드 Wifi 매니저
     */
    private WifiManager wifiManager = null;
    /**
     * Wifi를 껐는지 여부
     */
    private boolean wifiDisabled = true;
    /**
     * Wifi 상태
     */
    private NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
    /**
     * 모니터링 중인지를 나타내는 플래그
     */
    private boolean monitoring = false;
    /**
     * 안전한 SSID 목록
     */
    private ArrayList<String> ssidWhitelist = null;

    /**
     * 생성자
     *
     * @param ssidWhitelist 안전한 SSID 목록
     */
    MonitorWifi(ArrayList<String> ssidWhitelist) {
        // A null whitelist becomes an empty list, so every non-null SSID is then treated as not
        // allowed.
        this.ssidWhitelist = ssidWhitelist;
        if (this.ssidWhitelist == null) {
            this.ssidWhitelist = new ArrayList<>();
        }
    }

    /**
     * Wifi의 상태 반환
     *
     * @return Wifi의 상태
     */
    private NetworkInfo.State getWifiState() {
        switch (wifiState) {
            case CONNECTED:
                return wifiState;
            case CONNECTING:
                return wifiState;
            case DISCONNECTED:
                return wifiState;
            case DISCONNECTING:
                return wifiState;
            case SUSPENDED:
                return wifiState;
            case UNKNOWN:
                return wifiState;
            default:
                return wifiState;
        }
    }


    /**
     * Wifi를 끄도록 시도하고 결과에 따라 핸들러에 메시지를 전송한다.
     */
    private void performDisablingWifi() {
        // An allowed or absent SSID needs no action. 1003 is sent only when the last attempt did
        // not turn Wifi off; the flag starts true, so the first allowed connection sends nothing.
        if (isCurrentSsidAllowed()) {
            if (!wifiDisabled) {
                BlacklistMonitor.sendStateMessage(handler, 1003, null);
            }
            return;
        }
        try {
            // When canToggleWifi() is false, no disable call is made and the result counts as not
            // disabled, so 1001 is sent.
            if (!DeviceCompat.canToggleWifi()) {
                wifiDisabled = false;
            } else {
                wifiDisabled = wifiManager.setWifiEnabled(false);
            }
        } catch (SecurityException se) {
            wifiDisabled = false;
            BlacklistMonitor.writeErrorLog(context.getPackageName(), "MonitorWifi:performDisablingWifi SecurityException:" + se.getMessage());
        } catch (Exception e) {
            wifiDisabled = false;
            BlacklistMonitor.writeErrorLog(context.getPackageName(), "MonitorWifi:performDisablingWifi EXCEPTION:" + e.getMessage());
        } finally {
            if (wifiDisabled) {
                // Mark the state DISCONNECTED right away, so isUnsafeConnection() stops reporting
                // before the broadcast arrives.
                wifiState = NetworkInfo.State.DISCONNECTED;
                BlacklistMonitor.sendStateMessage(handler, 1002, null);
            } else {
                BlacklistMonitor.sendStateMessage(handler, 1001, null);
            }
        }
    }

    /**
     * 현재 접속한 SSID가 유효한지 반환
     *
     * @return true : 유효함(허용된 SSID여서 접속중이거나 접속하지 않은 상태), false : 유효하지 않음(허용되지 않는 SSID에 접속중인 상태)
     */
    private boolean isCurrentSsidAllowed() {
        // Matching is exact and case-sensitive against the string the platform returns. A null
        // SSID counts as allowed.
        String ssid = wifiManager.getConnectionInfo().getSSID();
        if (ssid != null && !ssidWhitelist.contains(ssid)) {
            return false;
        }
        return true;
    }

    /**
     * WifiState enum 객체에서 ordinal을 가져와 배열에 저장한다.
     */
    private static int[] stateOrdinals;

    /**
     * Maps each State ordinal to a fixed case number (CONNECTED=1 … UNKNOWN=6), so the switch in
     * onReceive does not depend on enum order. If a constant is missing at runtime, its slot stays
     * 0 and matches no case.
     */
    private static int[] getStateOrdinals() {
        if (stateOrdinals != null) {
            return stateOrdinals;
        }
        int[] stateOrdinals = new int[NetworkInfo.State.values().length];
        try {
            stateOrdinals[NetworkInfo.State.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateOrdinals[NetworkInfo.State.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateOrdinals[NetworkInfo.State.DISCONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateOrdinals[NetworkInfo.State.DISCONNECTING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateOrdinals[NetworkInfo.State.SUSPENDED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateOrdinals[NetworkInfo.State.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        MonitorWifi.stateOrdinals = stateOrdinals;
        return MonitorWifi.stateOrdinals;
    }

    /**
     * 모니터링 종료(Broadcast Receiver 등록 해제)
     */
    final void close() {
        try {
            // If unregistering throws, the fields below are left as they are and monitoring stays
            // true.
            context.unregisterReceiver(this);
            this.context = null;
            this.handler = null;
            this.monitoring = false;
        } catch (IllegalArgumentException e) {
            BlacklistMonitor.writeErrorLog(context.getPackageName(), "MonitorWifi:close IllegalArgumentException:" + e.getMessage());
        }
    }

    /**
     * 모니터링 시작(Broadcast Receiver 등록)
     *
     * @param context 부모 context
     * @param handler Wifi 상태를 SAFER에 알리기 위한 핸들러
     * @return true:정상적으로 등록됨, false:정상적이지 않음
     */
    final boolean open(Context context, Handler handler) {
        // Opening again with the same context is a no-op that succeeds. A different context while
        // monitoring returns false.
        if (context == null || handler == null) return false;
        else if (this.context == context) return true;
        else if (!monitoring) {
            this.context = context;
            this.handler = handler;
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            // The initial state is only a guess from the adapter state: ENABLED counts as
            // CONNECTED even before an access point is associated.
            switch (wifiManager.getWifiState()) {  // Wifi 상태에 따라 초기값을 설정
                case WifiManager.WIFI_STATE_DISABLING:
                    wifiState = NetworkInfo.State.DISCONNECTING;
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    wifiState = NetworkInfo.State.CONNECTING;
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    wifiState = NetworkInfo.State.DISCONNECTED;
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    wifiState = NetworkInfo.State.CONNECTED;
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:
                    wifiState = NetworkInfo.State.UNKNOWN;
                    break;
            }
            // A non-null sticky intent is also delivered to onReceive, which does the check there.
            // Only when none comes back is the current connection checked here.
            if (this.context.registerReceiver(this, intentFilter) == null) {  // Broadcast Receiver 등록과 sticky Intent 처리
                if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                    performDisablingWifi();
                }
            }
            monitoring = true;
            return true;
        }
        return false;
    }

    final boolean isMonitoring() {
        return monitoring;
    }

    /**
     * Wifi 비정상 접속인지를 반환
     *
     * @return true:네트워크 정보를 가져올 수 없는 상태이거나 비인가된 SSID에 연결된 상태, false:공유기 외의 이유로 연결되지 않았거나 공유기(SSID)에 정상적으로 접속한 상태
     */
    final boolean isUnsafeConnection() {
        if (!monitoring) {  // 비활성화 상태면 정상~
            return false;
        }
        // An unknown state counts as unsafe, because the SSID cannot be judged.
        if (wifiState == NetworkInfo.State.UNKNOWN) {
            return true;
        } else if (wifiState == NetworkInfo.State.CONNECTED && !isCurrentSsidAllowed()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Assumes the broadcast always carries EXTRA_NETWORK_INFO.
        if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                NetworkInfo.State state = networkInfo.getState();
                // The state is stored for every value, even the ones with no action below.
                wifiState = state;
                switch (getStateOrdinals()[state.ordinal()]) {  // 상태가 변경될 때 비인가된 Wifi에 접속시 종료시킨다.
                    case 1:  // CONNECTED
                        performDisablingWifi();
                        break;
                    case 2:  // CONNECTING
                        break;
                    case 3:  // DISCONNECTED
                        // A disconnect after a failed or skipped disable attempt is reported as
                        // 1003.
                        if (!wifiDisabled) {
                            BlacklistMonitor.sendStateMessage(handler, 1003, null);
                        }
                        break;
                    case 4:  // DISCONNECTING
                        break;
                    case 5:  // SUSPENDED
                        break;
                    case 6:  // UNKNOWN
                        break;
                }
            }
        }
    }
}
