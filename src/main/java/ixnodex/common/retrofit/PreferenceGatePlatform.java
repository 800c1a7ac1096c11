/*
 * Keeps each value under a fixed key in one private preferences file. Image paths are stored as
 * plain strings with an empty default, while the three lists are written as Gson JSON and read
 * back through getList with a TypeToken for their element type. Nothing is cached, so every read
 * goes to SharedPreferences again.
 */
package ixnodex.common.retrofit;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ixnodex.common.retrofit.vo.GateServiceVO;
import ixnodex.common.retrofit.vo.GnbInfoHeader;
import ixnodex.common.retrofit.vo.GnbInfoMenu;

/**
 * Gate and GNB data kept between launches: the downloaded gate image paths (current and backup,
 * left and right) and the gate service, GNB menu and GNB header lists as JSON.
 */
public class PreferenceGatePlatform {
    private static final String PREF_NAME = "PREF_GATE_PLATFORM";

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private String get(Context context, String key) {
        // An absent key yields an empty string, so the image path getters return that instead of
        // null.
        return getPreferences(context).getString(key, "");
    }

    private void set(Context context, String key, String value) {
        // apply writes to disk in the background; the next get in this process sees the value at
        // once.
        getPreferences(context).edit().putString(key, value).apply();
    }

    private <T> List<T> getList(Context context, String key, Type type) {
        List<T> list = new Gson().fromJson(get(context, key), type);
        // Gson reads an empty string as null, so an absent key gives a new empty ArrayList that
        // callers may fill; stored text that is not a list of the type makes Gson throw.
        return list == null ? new ArrayList<>() : list;
    }

    public String getGateImageLeft(Context context) {
        return get(context, "GATE_IMAGE_LEFT");
    }

    public void setGateImageLeft(Context context, String path) {
        set(context, "GATE_IMAGE_LEFT", path);
    }

    public String getGateImageRight(Context context) {
        return get(context, "GATE_IMAGE_RIGHT");
    }

    public void setGateImageRight(Context context, String path) {
        set(context, "GATE_IMAGE_RIGHT", path);
    }

    /**
     * The backup paths sit under their own keys, so setting the current left or right path leaves
     * its backup as it was.
     */
    public String getGateImageLeftBackup(Context context) {
        return get(context, "GATE_IMAGE_LEFT_BACKUP");
    }

    public void setGateImageLeftBackup(Context context, String path) {
        set(context, "GATE_IMAGE_LEFT_BACKUP", path);
    }

    public String getGateImageRightBackup(Context context) {
        return get(context, "GATE_IMAGE_RIGHT_BACKUP");
    }

    public void setGateImageRightBackup(Context context, String path) {
        set(context, "GATE_IMAGE_RIGHT_BACKUP", path);
    }

    public List<GateServiceVO> getGateServiceList(Context context) {
        return getList(context, "GATE_SERVICE_LIST", new TypeToken<List<GateServiceVO>>() {}.getType());
    }

    /**
     * A null list is stored as the JSON text null, which getList reads back as an empty list.
     */
    public void setGateServiceList(Context context, List<GateServiceVO> list) {
        set(context, "GATE_SERVICE_LIST", new Gson().toJson(list));
    }

    public List<GnbInfoMenu> getGnbMenuList(Context context) {
        return getList(context, "GNB_MENU_LIST", new TypeToken<List<GnbInfoMenu>>() {}.getType());
    }

    public void setGnbMenuList(Context context, List<GnbInfoMenu> list) {
        set(context, "GNB_MENU_LIST", new Gson().toJson(list));
    }

    public List<GnbInfoHeader> getGnbHeaderList(Context context) {
        return getList(context, "GNB_HEADER_LIST", new TypeToken<List<GnbInfoHeader>>() {}.getType());
    }

    public void setGnbHeaderList(Context context, List<GnbInfoHeader> list) {
        set(context, "GNB_HEADER_LIST", new Gson().toJson(list));
    }
}
