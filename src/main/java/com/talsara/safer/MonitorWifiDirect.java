/*
 * Watches Wi-Fi Direct broadcasts and alerts the handler when a connected peer is a display or
 * multimedia device or has a blacklisted name. open registers this receiver for four P2P actions
 * and asks the manager for the peer list. Every later broadcast asks again, and each answer
 * arrives in PeerListener.onPeersAvailable, which scans the peers. The receiver and the listener
 * share the flags blacklistConnected and alarmRaised, so message 1021 goes out once when a match
 * appears and 1022 once when it disappears. close unregisters the receiver and resets this state.
 */
package com.talsara.safer;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

@TargetApi(14)
final class MonitorWifiDirect extends BroadcastReceiver {
    /**
     * Wifi Direct관련 모니터를 수행하는 부모 context
     */
    private Context context = null;
    /**
     * Wifi Direct 상태가 변경되었음을 SAFER로 알리기 위한 핸들러
     */
    private Handler handler = null;
    /**
     * Wifi Direct 매니저
     */
    private WifiP2pManager p2pManager = null;
    /**
     * Wifi Direct 채널
     */
    private WifiP2pManager.Channel p2pChannel = null;
    /**
     * Wifi Direct 수신기
     */
    private PeerListener peerListener = null;
    /**
     * Wifi Direct 장치 목록
     */
    private Collection<WifiP2pDevice> peers = null;
    /**
     * 블랙리스트 장치 이름 목록
     */
    private static final ArrayList<String> blacklistNames = new ArrayList<String>(Arrays.asList("push2tv"));
    /**
     * 블랙리스트 장치 연결 여부
     */
    private boolean blacklistConnected = false;
    /**
     * Gates isBlacklistConnected and onPeersAvailable, so peer results that arrive after close are
     * ignored.
     */
    private boolean opened = false;  // 모니터링 여부 : receiver를 등록했는지 여부
    /**
     * Edge flag, so each appearance or disappearance of a match produces exactly one 1021 or 1022
     * message rather than one per scan.
     */
    private boolean alarmRaised = false;

    /**
     * @throws UnsupportedClassVersionError ICS 미만의 버전일 경우
     */
    MonitorWifiDirect() throws UnsupportedClassVersionError {
        // Construction fails on releases before API 14, so callers must catch this error before
        // using the monitor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            throw new UnsupportedClassVersionError("Support ICS or later.");
        }
        peerListener = new PeerListener();
    }

    /**
     * 모니터링 종료(Broadcast Receiver 등록 해제)
     */
    final void close() {
        try {
            context.unregisterReceiver(this);
            context = null;
            handler = null;
            p2pChannel = null;
            p2pManager = null;
            opened = false;
            blacklistConnected = false;
            // Both flags are reset so that a later open starts with no alarm pending, and its
            // first match sends 1021 again.
            alarmRaised = false;
        } catch (IllegalArgumentException e) {
            BlacklistMonitor.writeErrorLog(this.context.getPackageName(), "MonitorWifiDirect:close IllegalArgumentException:" + e.getMessage());
        }
    }

    /**
     * 모니터링 시작(Broadcast Receiver 등록)
     *
     * @param context 부모 context
     * @param handler Wifi Direct 상태를 SAFER에 알리기 위한 핸들러
     * @return true:정상적으로 등록됨, false:정상적이지 않음
     */
    final boolean open(Context context, Handler handler) {
        if (context == null || handler == null) {
            return false;
        } else if (this.context == context) {
            return true;
        } else if (!opened) {
            this.context = context;
            this.handler = handler;
            this.p2pManager = (WifiP2pManager) this.context.getSystemService(Context.WIFI_P2P_SERVICE);
            // Channel callbacks run on the context's main looper. Without a manager the channel
            // stays null, and every later requestPeers call is skipped.
            this.p2pChannel = (this.p2pManager != null) ? this.p2pManager.initialize(this.context, this.context.getMainLooper(), null) : null;
            peers = new ArrayList<WifiP2pDevice>();
            IntentFilter intentFilter = new IntentFilter();  // Intent 필터 생성
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
            try {
                // A null return only means no sticky intent matched. The registration still took
                // effect, so it is only logged and monitoring proceeds.
                if (this.context.registerReceiver(this, intentFilter) == null) {
                    BlacklistMonitor.writeErrorLog(this.context.getPackageName(), "Not Sticky Intent");
                }
            } catch (IllegalArgumentException e) {
                BlacklistMonitor.writeErrorLog(this.context.getPackageName(), "MonitorWifiDirect:open IllegalArgumentException:" + e.getMessage());
                return false;
            }
            opened = true;
            if (p2pManager != null) {
                // The first peer request lets an already connected device be detected without
                // waiting for a broadcast.
                p2pManager.requestPeers(p2pChannel, peerListener);
            }
            return true;
        }
        return false;
    }

    final boolean isOpen() {
        return opened;
    }

    /**
     * Returns false before open and after close, whatever the flag holds.
     */
    final boolean isBlacklistConnected() {
        return (opened && blacklistConnected);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Each broadcast of the four actions triggers a new peer scan, and that scan is what sets
        // or clears blacklistConnected. The branches below mostly only log.
        if (p2pManager != null) {
            p2pManager.requestPeers(p2pChannel, peerListener);
        }
        if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {  // Wifi Direct 상태 변경
            Log.i("SAFER", "STATE_CHANGED_ACTION ");
            // Being enabled alone raises nothing: 1021 comes from onPeersAvailable for a connected
            // device. A disabled state, or a missing extra (read as -1), ends a raised alarm with 1022.
            int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
            if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                Log.i("SAFER", "Wifi Direct enabled");
            } else if (alarmRaised) {
                alarmRaised = false;
                blacklistConnected = false;
                BlacklistMonitor.sendStateMessage(handler, 1022, null);
            }
        } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {  // 장치 변경
            Log.i("SAFER", "PEERS_CHANGED_ACTION ");
        } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {  // 장치간 연결 상태 변화
            Log.i("SAFER", "CONNECTION_CHANGED_ACTION ");
            if (p2pManager == null) {
                return;
            }
            // Connection changes are only logged here. Detection relies on the peer request made
            // above.
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
            if (networkInfo.isConnected()) {
                Log.i("SAFER", "networkInfo is Connected");
            } else {
                Log.i("SAFER", "networkInfo is disconnected");
            }
        } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {  // 내 장치 상태 변화
            Log.i("SAFER", "THIS_DEVICE_CHANGED_ACTION ");
        }
    }

    final class PeerListener implements WifiP2pManager.ConnectionInfoListener, WifiP2pManager.PeerListListener {
        private MonitorWifiDirect monitor = MonitorWifiDirect.this;

        @Override
        public final void onConnectionInfoAvailable(WifiP2pInfo info) {
            Log.d("LOGGER", "Connected! Host addr: " + info.groupOwnerAddress.getHostAddress());
        }

        @Override
        public final void onPeersAvailable(WifiP2pDeviceList peerList) {
            if (!opened) {
                return;
            }
            // The list is replaced wholesale with the latest snapshot on each callback.
            peers.clear();
            peers.addAll(peerList.getDeviceList());
            for (WifiP2pDevice device : peers) {
                Log.d("LOGGER", "deviceName: " + device.deviceName + ", deviceAddress: " + device.deviceAddress);
                Log.d("LOGGER", "primary device type: " + device.primaryDeviceType + ", secondary device type: " + device.secondaryDeviceType + ", deviceStatus: " + device.status);
                // The first dash-separated field is the device category. For example,
                // "7-0050F204-1" gives 7 and "8-0050F204-2" gives 8. An unparseable field logs an
                // error and leaves 0, so only the name check can match that device.
                String[] types = device.primaryDeviceType.split("-");
                int majorPdt = 0;  // primaryDeviceType의 첫 번째 값(장치 분류)
                try {
                    majorPdt = Integer.parseInt(types[0]);
                } catch (NumberFormatException exNum) {
                    BlacklistMonitor.writeErrorLog(context.getPackageName(), "WiFiDirect NumberFormatException : " + exNum.getMessage());
                }

                // The scan stops at the first connected match, leaving blacklistConnected true. If
                // the alarm is already raised, nothing is resent.
                if ((majorPdt == 7 || majorPdt == 8) && (device.status == WifiP2pDevice.CONNECTED)) {  // Displays, Multimedia device 0x07, 0x08
                    blacklistConnected = true;
                    if (!alarmRaised) {
                        Log.e("LOGGER", "Connected to Displays/Multimedia devices...");
                        alarmRaised = true;
                        BlacklistMonitor.sendStateMessage(monitor.handler, 1021, null);
                    }
                    return;
                }
                // 블랙리스트의 Wifi Direct 장치 이름이 등록된 장치에 연결되었는지 체크
                for (String name : blacklistNames) {
                    // The name test is a case-insensitive substring check in the English locale,
                    // so "Push2TV-1234" matches "push2tv". The device must also be CONNECTED.
                    if (device.deviceName.toLowerCase(Locale.ENGLISH).contains(name.toLowerCase(Locale.ENGLISH)) && (device.status == WifiP2pDevice.CONNECTED)) {
                        blacklistConnected = true;
                        if (!alarmRaised) {
                            Log.e("LOGGER", "Connected to blacklist device!!!");
                            alarmRaised = true;
                            BlacklistMonitor.sendStateMessage(monitor.handler, 1021, null);
                        }
                        return;
                    }
                }
            }
            // Reached only when no peer matched, including an empty list. It clears the flag and
            // sends 1022 once if the alarm was up.
            blacklistConnected = false;
            if (alarmRaised) {
                Log.e("LOGGER", "Disconnected from blacklist device!!!");
                alarmRaised = false;
                BlacklistMonitor.sendStateMessage(monitor.handler, 1022, null);
            }
        }
    }
}
