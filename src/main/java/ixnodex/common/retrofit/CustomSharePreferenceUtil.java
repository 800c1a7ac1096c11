/*
 * Serializes each value with Gson into one private preferences file and reads it back with a
 * TypeToken carrying the generic type. Every public method is a thin wrapper that names one key;
 * nothing is cached, so each read parses the stored text again.
 */
package ixnodex.common.retrofit;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrorix.dfs.ec.common.gate.GatePageAdminViewVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixnodex.common.retrofit.vo.PUshPayLoadVO;
import ixnodex.common.retrofit.vo.splash.SplashImageVO;

/**
 * Lists and maps kept as JSON in preferences: the push receive confirmations waiting for a retry,
 * the splash images by service type and the gate page banners. The type argument is not used.
 */
public class CustomSharePreferenceUtil<T> {
    private static final String PREF_NAME = "PREF_CUSTOM_SHARE";

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * When the key is absent, Gson returns null, so the list getters below hand null to callers
     * and only getSplashMap replaces it; stored text that does not match type makes Gson throw.
     */
    private <V> V get(Context context, String key, Type type) {
        return new Gson().fromJson(getPreferences(context).getString(key, ""), type);
    }

    private void put(Context context, String key, Object value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later get in the same process already sees the new JSON.
        getPreferences(context).edit().putString(key, new Gson().toJson(value)).apply();
    }

    private void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    public List<PUshPayLoadVO> getPushPayloadVOSharePreference(Context context) {
        // A TypeToken subclass is needed because a class literal cannot carry the element type;
        // with a raw List Gson would build maps instead of PUshPayLoadVO objects.
        return get(context, "PUSH_PAYLOAD", new TypeToken<List<PUshPayLoadVO>>() {}.getType());
    }

    public void savePayload(Context context, List<PUshPayLoadVO> list) {
        put(context, "PUSH_PAYLOAD", list);
    }

    public void removePayLoad(Context context) {
        remove(context, "PUSH_PAYLOAD");
    }

    public Map<String, SplashImageVO.SplashImage> getSplashMap(Context context) {
        Map<String, SplashImageVO.SplashImage> map = get(context, "SPLASH_MAP", new TypeToken<Map<String, SplashImageVO.SplashImage>>() {}.getType());
        // Unlike the list getters, this never returns null: a missing map becomes a new empty
        // HashMap, which callers can fill and save back.
        return map == null ? new HashMap<>() : map;
    }

    public void saveSplashAdminMap(Context context, Map<String, SplashImageVO.SplashImage> map) {
        put(context, "SPLASH_MAP", map);
    }

    public void removeSplashMap(Context context) {
        remove(context, "SPLASH_MAP");
    }

    public List<GatePageAdminViewVO> getGatePageAdminViewVOSharePreference(Context context) {
        return get(context, "GATE_PAGE_ADMIN", new TypeToken<List<GatePageAdminViewVO>>() {}.getType());
    }

    public void saveGatePageAdminViewVO(Context context, List<GatePageAdminViewVO> list) {
        put(context, "GATE_PAGE_ADMIN", list);
    }

    public List<GatePageAdminViewVO> getSmallGatePageAdminViewVOSharePreference(Context context) {
        return get(context, "SMALL_GATE_PAGE_ADMIN", new TypeToken<List<GatePageAdminViewVO>>() {}.getType());
    }
}
