/*
 * Gson maps the JSON body returned by getTranslateStatus in DefaultPushtRestrofitService onto this
 * class. The top-level "status" and "payload" objects become StatusVO and PayloadVO, and each
 * element of the payload's "agreeList" array becomes an AgreeVO. There is no logic beyond getters
 * and setters. Any key missing from the response leaves its field null, so callers must null-check
 * each level, for example getPayloadVO() and then getAgreeVOListVO(), before reading it. The
 * setters let code build or change an instance without parsing JSON.
 */
package ixnodex.common.retrofit.vo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 내용 번역 동의
 */
public class SelectContentCopyAgreeVO {

    /**
     * Filled from the top-level "status" object. It stays null when the response has no such key.
     */
    @SerializedName("status")
    private StatusVO statusVO;
    /**
     * Filled from the top-level "payload" object. It is read separately from the status, so a
     * response may carry one without the other.
     */
    @SerializedName("payload")
    private PayloadVO payloadVO;

    public PayloadVO getPayloadVO() {
        return payloadVO;
    }

    public StatusVO getStatusVO() {
        return statusVO;
    }

    public void setPayloadVO(final PayloadVO payloadVO) {
        this.payloadVO = payloadVO;
    }

    public void setStatusVO(final StatusVO statusVO) {
        this.statusVO = statusVO;
    }

    /**
     * One element of the "agreeList" array. Each value is kept exactly as the server sends it, as
     * a String, with no parsing of the flag or the date.
     */
    public class AgreeVO {

        public String getAgreeFlag() {
            return agreeFlag;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getTgtLangCd() {
            return tgtLangCd;
        }

        public String getUserId() {
            return userId;
        }

        public void setAgreeFlag(final String agreeFlag) {
            this.agreeFlag = agreeFlag;
        }

        public void setCreateDate(final String createDate) {
            this.createDate = createDate;
        }

        public void setTgtLangCd(final String tgtLangCd) {
            this.tgtLangCd = tgtLangCd;
        }

        public void setUserId(final String userId) {
            this.userId = userId;
        }

        @SerializedName("agreeFlag")
        private String agreeFlag;
        @SerializedName("createDate")
        private String createDate;
        @SerializedName("tgtLangCd")
        private String tgtLangCd;
        @SerializedName("userId")
        private String userId;
    }

    /**
     * Holds the contents of "payload": an HTML string and the list of agreement entries.
     */
    public class PayloadVO {
        @SerializedName("siteInfoHtml")
        private String siteInfoHtml;
        /**
         * A missing "agreeList" key leaves this null, while an empty JSON array gives an empty
         * list. Callers therefore have to handle both cases.
         */
        @SerializedName("agreeList")
        private ArrayList<AgreeVO> agreeVOListVO;

        public String getSiteInfoHtml() {
            return siteInfoHtml;
        }

        public ArrayList<AgreeVO> getAgreeVOListVO() {
            return agreeVOListVO;
        }

        public void setSiteInfoHtml(final String siteInfoHtml) {
            this.siteInfoHtml = siteInfoHtml;
        }

        public void setAgreeVOListVO(final ArrayList<AgreeVO> agreeVOListVO) {
            this.agreeVOListVO = agreeVOListVO;
        }
    }

    /**
     * Result metadata from the "status" object. status, code, sub and message all stay Strings, so
     * any check against them is a string comparison.
     */
    public class StatusVO {
        @SerializedName("status")
        private String status;
        @SerializedName("code")
        private String code;
        @SerializedName("sub")
        private String sub;
        @SerializedName("message")
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }

        public String getSub() {
            return sub;
        }

        public void setCode(final String code) {
            this.code = code;
        }

        public void setMessage(final String message) {
            this.message = message;
        }

        public void setStatus(final String status) {
            this.status = status;
        }

        public void setSub(final String sub) {
            this.sub = sub;
        }
    }
}
