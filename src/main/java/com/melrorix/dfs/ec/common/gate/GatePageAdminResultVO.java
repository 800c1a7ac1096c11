/*
 * Holds a gate banner answer read by Gson from the JSON keys result and resultdata; the list is
 * null when the key is absent.
 */
package com.melrorix.dfs.ec.common.gate;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped gate banner answer: the result code ("0000" is success) and the banners.
 */
public class GatePageAdminResultVO {
    @SerializedName("result")
    private String result;

    @SerializedName("resultdata")
    private List<GatePageAdminViewVO> resultdata;

    public String getResult() {
        return result;
    }

    public List<GatePageAdminViewVO> getResultdata() {
        return resultdata;
    }

    @Override
    public String toString() {
        // Prints the result and the list, relying on each banner's own toString.
        return "GatePageAdminResultVO{result='" + result + "', resultdata=" + resultdata + "}";
    }
}
