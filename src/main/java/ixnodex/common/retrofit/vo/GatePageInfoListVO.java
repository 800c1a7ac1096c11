/*
 * Gson fills the three fields; the getters turn an absent date into an empty string and an absent
 * list into an empty one, while getResult returns null as read.
 */
package ixnodex.common.retrofit.vo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-mapped gate information answer: the result code ("0000" is success), the date of the data
 * (the cache key) and the gate services.
 */
public class GatePageInfoListVO {
    @SerializedName("result")
    private String result;

    @SerializedName("resultDataDate")
    private String resultDataDate;

    @SerializedName("resultDataService")
    private List<GateServiceVO> resultDataService;

    public String getResult() {
        return result;
    }

    public String getResultDataDate() {
        return resultDataDate == null ? "" : resultDataDate;
    }

    public List<GateServiceVO> getResultDataService() {
        // Each call without data returns a new empty list, so adding to it never reaches this
        // object.
        return resultDataService == null ? new ArrayList<>() : resultDataService;
    }

    @Override
    public String toString() {
        return "GatePageInfoListVO{result='" + result + "', resultDataDate='" + resultDataDate + "', resultDataService=" + resultDataService + "}";
    }
}
