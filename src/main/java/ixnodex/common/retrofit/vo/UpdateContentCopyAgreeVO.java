/*
 * Gson maps the JSON response of setTranslateStatus in DefaultPushtRestrofitService onto this
 * class. That call posts a JsonArray. The response holds a "status" object, mapped to StatusVO,
 * and a "payload" array whose elements each become a PayloadVO. The class has only getters and
 * setters. Keys absent from the response leave their fields null.
 */
package ixnodex.common.retrofit.vo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 내용 번역 동의
 */
public class UpdateContentCopyAgreeVO {
    @SerializedName("status")
    private StatusVO statusVO;
    /**
     * Unlike the lookup response, "payload" here is a JSON array, so it maps to a list. The list
     * is null if the key is missing and empty if the array is empty.
     */
    @SerializedName("payload")
    private ArrayList<PayloadVO> payloadVO;

    public StatusVO getStatusVO() {
        return statusVO;
    }

    public ArrayList<PayloadVO> getPayloadVO() {
        return payloadVO;
    }

    public void setStatusVO(final StatusVO statusVO) {
        this.statusVO = statusVO;
    }

    public void setPayloadVO(final ArrayList<PayloadVO> payloadVO) {
        this.payloadVO = payloadVO;
    }

    /**
     * Read from the "status" object. It carries the same four string keys as in the lookup
     * response, and each one stays null if absent.
     */
    public class StatusVO {
        @SerializedName("status")
        private String status;
        @SerializedName("message")
        private String message;
        @SerializedName("code")
        private String code;
        @SerializedName("sub")
        private String sub;

        public void setStatus(final String status) {
            this.status = status;
        }

        public void setMessage(final String message) {
            this.message = message;
        }

        public void setCode(final String code) {
            this.code = code;
        }

        public void setSub(final String sub) {
            this.sub = sub;
        }

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public String getCode() {
            return code;
        }

        public String getSub() {
            return sub;
        }
    }

    /**
     * One entry of the "payload" array. Its fields are read as raw Strings.
     */
    public class PayloadVO {
        @SerializedName("userId")
        private String userId;
        @SerializedName("agreeFlag")
        private String agreeFlag;
        /**
         * Gson fills this field only from a key spelled exactly "tgtLandCd". A response using any
         * other key name leaves it null.
         */
        @SerializedName("tgtLandCd")
        private String tgtLandCd;
        @SerializedName("createDate")
        private String createDate;

        public void setUserId(final String userId) {
            this.userId = userId;
        }

        public void setAgreeFlag(final String agreeFlag) {
            this.agreeFlag = agreeFlag;
        }

        public void setTgtLandCd(final String tgtLandCd) {
            this.tgtLandCd = tgtLandCd;
        }

        public void setCreateDate(final String createDate) {
            this.createDate = createDate;
        }

        public String getUserId() {
            return userId;
        }

        public String getAgreeFlag() {
            return agreeFlag;
        }

        public String getTgtLandCd() {
            return tgtLandCd;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
