/*
 * Leaves resultData as a raw Gson JsonArray for the caller to walk item by item; null when the key
 * is absent.
 */
package ixnodex.common.retrofit.vo;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped push list answer: the result code and the pushes of the asked page as a JSON array.
 */
public class PushListVO extends ResultVO {
    @SerializedName("resultData")
    private JsonArray resultData;

    public JsonArray getResultData() {
        return resultData;
    }
}
