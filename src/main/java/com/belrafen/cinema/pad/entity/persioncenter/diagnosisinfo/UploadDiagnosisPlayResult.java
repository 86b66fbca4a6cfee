/*
 * Collects device, playback and user details in three static nested beans, each attached to the
 * outer object through its own setter and read back through a getter that returns the stored
 * reference. A filled object is built by creating each bean, setting its fields, then calling
 * setDevInfo, setPlayInfo and setUserInfo. Unlike UploadDiagnosisResult, neither the outer class
 * nor its beans implement Serializable, and no field has a default beyond null, 0 or false.
 */
package com.belrafen.cinema.pad.entity.persioncenter.diagnosisinfo;

public class UploadDiagnosisPlayResult {

    private DevInfoBean devInfo;
    private PlayInfoBean playInfo;
    private UserInfoBean userInfo;

    public DevInfoBean getDevInfo() {
        return devInfo;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setDevInfo(DevInfoBean devInfo) {
        this.devInfo = devInfo;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Static nested, so it can be created without an outer instance; deviceResolution is one
     * string, as in the sample's 720*1280, not two numbers.
     */
    public static class DevInfoBean {
        /**
         * devBrand : 荣耀
         * devModel : HUAWEI PLK-AL10
         * devSystemVersion : android 7.1.1
         * deviceResolution : 720*1280
         */

        private String devBrand;
        private String devModel;
        /**
         * deviceID is missing from the sample comment above but is set and read like the other
         * fields.
         */
        private String deviceID;
        private String devSystemVersion;
        private String deviceResolution;

        public String getDevBrand() {
            return devBrand;
        }

        public String getDevModel() {
            return devModel;
        }

        public String getDeviceID() {
            return deviceID;
        }

        public String getDevSystemVersion() {
            return devSystemVersion;
        }

        public String getDeviceResolution() {
            return deviceResolution;
        }

        public void setDevBrand(String devBrand) {
            this.devBrand = devBrand;
        }

        public void setDevModel(String devModel) {
            this.devModel = devModel;
        }

        public void setDeviceID(String deviceID) {
            this.deviceID = deviceID;
        }

        public void setDevSystemVersion(String devSystemVersion) {
            this.devSystemVersion = devSystemVersion;
        }

        public void setDeviceResolution(String deviceResolution) {
            this.deviceResolution = deviceResolution;
        }
    }

    /**
     * Static nested bean for one playback attempt; the longs default to 0, the outcome flag to
     * false and the strings to null.
     */
    public static class PlayInfoBean {
        /**
         * startTime : 1287
         * endTime : 1210
         * prepareTime : 1210
         * isPlayOK : true
         * decodeType : 硬解
         * definition : 高清
         * causeOfFailure : 失败原因
         * duration : 1666
         */

        private long startTime;
        private long endTime;
        private long prepareTime;
        /**
         * Read and written through getIsPlayOK and setIsPlayOK; an unset value reads false and
         * cannot be told apart from an explicit false.
         */
        private boolean isPlayOK;
        /**
         * decodeType is a String here while MoviceInfo keeps it as an int, so copying between the
         * two needs a conversion.
         */
        private String decodeType;
        private String definition;
        private String causeOfFailure;
        /**
         * playUrl is not in the sample comment; like causeOfFailure it stays null unless set.
         */
        private String playUrl;
        private long duration;

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getPrepareTime() {
            return prepareTime;
        }

        public boolean getIsPlayOK() {
            return isPlayOK;
        }

        public String getDecodeType() {
            return decodeType;
        }

        public String getDefinition() {
            return definition;
        }

        public String getCauseOfFailure() {
            return causeOfFailure;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public long getDuration() {
            return duration;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setPrepareTime(long prepareTime) {
            this.prepareTime = prepareTime;
        }

        public void setIsPlayOK(boolean isPlayOK) {
            this.isPlayOK = isPlayOK;
        }

        public void setDecodeType(String decodeType) {
            this.decodeType = decodeType;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setCauseOfFailure(String causeOfFailure) {
            this.causeOfFailure = causeOfFailure;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }
    }

    /**
     * Static nested bean with userID and userPhone strings, both null until set and never checked
     * for format.
     */
    public static class UserInfoBean {

        private String userID;
        private String userPhone;

        public String getUserID() {
            return userID;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }
    }

}
