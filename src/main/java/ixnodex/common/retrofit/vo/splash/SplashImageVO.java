/*
 * Maps the splash answer in two levels: the outer result code and list, each SplashImage giving a
 * service type, key, date range, log URL and its images. Every getter, lists included, returns the
 * value as read, null when the key is absent.
 */
package ixnodex.common.retrofit.vo.splash;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped splash image answer: the result code ("0000" images, "0004" none) and, per splash
 * service type, its key and images.
 */
public class SplashImageVO {
    @SerializedName("result")
    private String result;

    @SerializedName("splashList")
    private List<SplashImage> splashList;

    public String getResult() {
        return result;
    }

    public List<SplashImage> getSplashList() {
        return splashList;
    }

    /**
     * One splash service type; its dates stay the server's strings, nothing here parses them.
     */
    public static class SplashImage {
        @SerializedName("appSplashServiceType")
        private String appSplashServiceType;

        @SerializedName("pk")
        private String pk;

        /**
         * Same key result as the outer code, but at this level it is an array of images.
         */
        @SerializedName("result")
        private List<SplashImageInfo> result;

        @SerializedName("startDate")
        private String startDate;

        @SerializedName("endDate")
        private String endDate;

        @SerializedName("webLogUrl")
        private String webLogUrl;

        public String getAppSplashServiceType() {
            return appSplashServiceType;
        }

        public String getPk() {
            return pk;
        }

        public List<SplashImageInfo> getResult() {
            return result;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getWebLogUrl() {
            return webLogUrl;
        }
    }

    /**
     * One image and its format string, both as sent.
     */
    public static class SplashImageInfo {
        @SerializedName("image")
        private String image;

        @SerializedName("format")
        private String format;

        public String getImage() {
            return image;
        }

        public String getFormat() {
            return format;
        }
    }
}
