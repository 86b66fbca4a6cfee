/*
 * Describes a network and playback diagnosis as one Serializable object: environment details, user
 * id and phone, one PlayInfoBean, a list of CdnInfoBean entries and a DNS string. The outer class
 * and every nested bean except FileDownloadInfoBean declare a fixed serialVersionUID. Most values,
 * including timings, lengths and success flags, are kept as strings, so units such as ms or kb
 * stay inside the text, as the samples show. Only PlayInfoBean starts its fields with values,
 * empty strings.
 */
package com.belrafen.cinema.pad.entity.persioncenter.diagnosisinfo;

import java.io.Serializable;
import java.util.List;

public class UploadDiagnosisResult implements Serializable {

    /**
     * Fixed version id, so Java serialization uses it instead of computing one from the class
     * shape; changing it stops earlier serialized instances from loading.
     */
    private static final long serialVersionUID = -5719094921330942432L;

    private EnvInfoBean envInfo;
    /**
     * userID and userPhone sit directly on this class, whereas UploadDiagnosisPlayResult nests
     * them in a UserInfoBean.
     */
    private String userID;
    private String userPhone;
    private PlayInfoBean playInfo;
    /**
     * A list, so several CdnInfoBean entries, each with its own domain, can be carried; the setter
     * stores the given list itself, so later changes to that list show up here.
     */
    private List<CdnInfoBean> cdnInfo;
    /**
     * One free-form string; any structure inside it is up to the code that sets it.
     */
    private String dnsInfo;

    public EnvInfoBean getEnvInfo() {
        return envInfo;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public List<CdnInfoBean> getCdnInfo() {
        return cdnInfo;
    }

    public String getDnsInfo() {
        return dnsInfo;
    }

    public void setEnvInfo(EnvInfoBean envInfo) {
        this.envInfo = envInfo;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    public void setCdnInfo(List<CdnInfoBean> cdnInfo) {
        this.cdnInfo = cdnInfo;
    }

    public void setDnsInfo(String dnsInfo) {
        this.dnsInfo = dnsInfo;
    }

    /**
     * Static nested Serializable bean for device, app and local network details; all twelve fields
     * are strings with no defaults.
     */
    public static class EnvInfoBean implements Serializable {

        private static final long serialVersionUID = -1121944094415462485L;
        /**
         * devBrand : 荣耀
         * devModel : HUAWEI PLK-AL10
         * devSystemVersion : android 7.1.1
         * networkType : wifi
         * appVersionString : 3.5.11
         * appName : belrafen
         * appVersionCode : 20181109
         * devManufacturer : belrafen
         * localIP : 192.168.1.1
         */

        private String devBrand;
        private String devModel;
        /**
         * deviceID, localGateway and localDNS are not in the sample comment but are handled like
         * the other fields.
         */
        private String deviceID;
        private String devSystemVersion;
        private String networkType;
        private String appVersionString;
        private String appName;
        /**
         * Kept as text, so comparing versions needs parsing first; compared as strings, "9" sorts
         * after "20181109" because '9' is greater than '2'.
         */
        private String appVersionCode;
        private String devManufacturer;
        private String localIP;
        private String localGateway;
        private String localDNS;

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

        public String getNetworkType() {
            return networkType;
        }

        public String getAppVersionString() {
            return appVersionString;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppVersionCode() {
            return appVersionCode;
        }

        public String getDevManufacturer() {
            return devManufacturer;
        }

        public String getLocalIP() {
            return localIP;
        }

        public String getLocalGateway() {
            return localGateway;
        }

        public String getLocalDNS() {
            return localDNS;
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

        public void setNetworkType(String networkType) {
            this.networkType = networkType;
        }

        public void setAppVersionString(String appVersionString) {
            this.appVersionString = appVersionString;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppVersionCode(String appVersionCode) {
            this.appVersionCode = appVersionCode;
        }

        public void setDevManufacturer(String devManufacturer) {
            this.devManufacturer = devManufacturer;
        }

        public void setLocalIP(String localIP) {
            this.localIP = localIP;
        }

        public void setLocalGateway(String localGateway) {
            this.localGateway = localGateway;
        }

        public void setLocalDNS(String localDNS) {
            this.localDNS = localDNS;
        }
    }

    /**
     * Static nested bean whose four strings start empty, so a report built without its setters
     * carries empty values, not nulls; a setter given null still stores null.
     */
    public static class PlayInfoBean implements Serializable {

        private static final long serialVersionUID = -8687012568427240988L;
        /**
         * decodeType : 硬解
         * definition : 高清
         */

        private String playUrl = "";
        private String decodeType = "";
        private String definition = "";
        /**
         * These fields mirror MoviceInfo, except that decodeType is a String here and an int
         * there.
         */
        private String sourceMovieId = "";


        public String getPlayUrl() {
            return playUrl;
        }

        public String getDecodeType() {
            return decodeType;
        }

        public String getDefinition() {
            return definition;
        }

        public String getSourceMovieId() {
            return sourceMovieId;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public void setDecodeType(String decodeType) {
            this.decodeType = decodeType;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setSourceMovieId(String sourceMovieId) {
            this.sourceMovieId = sourceMovieId;
        }
    }

    /**
     * Static nested bean grouping one domain check: domain, domain2Ip, parse time and result
     * strings, one FileDownloadInfoBean and a list of ping lines.
     */
    public static class CdnInfoBean implements Serializable {

        private static final long serialVersionUID = -2008033449834100172L;
        /**
         * domain : www.58pic.com
         * domainParseTime : 152ms
         * isDomainParseResult : true
         * fileDownloadInfo : {"downloadFileUrl":"www.58pic.com/1926648.jpg","fileLength":"152kb","fileDownloadUseTime":"5s","isDownloadSuccess":"false","causeOfFailure":"id 未注册"}
         */

        private String domain;
        private String domain2Ip;
        /**
         * The unit stays in the text, as in the sample's 152ms, so numeric use needs the suffix
         * removed first.
         */
        private String domainParseTime;
        /**
         * A String, not a boolean, so checks must compare text such as "true"; null means it was
         * never set.
         */
        private String isDomainParseResult;
        private FileDownloadInfoBean fileDownloadInfo;
        /**
         * pingInfo and domain2Ip are not in the sample comment; the setter stores the list exactly
         * as passed.
         */
        private List<String> pingInfo;

        public String getDomain() {
            return domain;
        }

        public String getDomain2Ip() {
            return domain2Ip;
        }

        public String getDomainParseTime() {
            return domainParseTime;
        }

        public String getIsDomainParseResult() {
            return isDomainParseResult;
        }

        public FileDownloadInfoBean getFileDownloadInfo() {
            return fileDownloadInfo;
        }

        public List<String> getPingInfo() {
            return pingInfo;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setDomain2Ip(String domain2Ip) {
            this.domain2Ip = domain2Ip;
        }

        public void setDomainParseTime(String domainParseTime) {
            this.domainParseTime = domainParseTime;
        }

        public void setIsDomainParseResult(String isDomainParseResult) {
            this.isDomainParseResult = isDomainParseResult;
        }

        public void setFileDownloadInfo(FileDownloadInfoBean fileDownloadInfo) {
            this.fileDownloadInfo = fileDownloadInfo;
        }

        public void setPingInfo(List<String> pingInfo) {
            this.pingInfo = pingInfo;
        }

        /**
         * Static nested Serializable bean for one file download; it declares no serialVersionUID,
         * so the JVM derives one from the class shape.
         */
        public static class FileDownloadInfoBean implements Serializable {
            /**
             * downloadFileUrl : www.58pic.com/1926648.jpg
             * fileLength : 152kb
             * fileDownloadUseTime : 5s
             * isDownloadSuccess : false
             * causeOfFailure : id 未注册
             */

            private String downloadFileUrl;
            /**
             * fileLength and fileDownloadUseTime keep their units in the text, such as 152kb and
             * 5s, so arithmetic on them needs parsing.
             */
            private String fileLength;
            private String fileDownloadUseTime;
            /**
             * Text, as the sample's quoted "false" shows; Boolean.parseBoolean would turn null or
             * any text other than "true" into false.
             */
            private String isDownloadSuccess;
            private String causeOfFailure;

            public String getDownloadFileUrl() {
                return downloadFileUrl;
            }

            public String getFileLength() {
                return fileLength;
            }

            public String getFileDownloadUseTime() {
                return fileDownloadUseTime;
            }

            public String getIsDownloadSuccess() {
                return isDownloadSuccess;
            }

            public String getCauseOfFailure() {
                return causeOfFailure;
            }

            public void setDownloadFileUrl(String downloadFileUrl) {
                this.downloadFileUrl = downloadFileUrl;
            }

            public void setFileLength(String fileLength) {
                this.fileLength = fileLength;
            }

            public void setFileDownloadUseTime(String fileDownloadUseTime) {
                this.fileDownloadUseTime = fileDownloadUseTime;
            }

            public void setIsDownloadSuccess(String isDownloadSuccess) {
                this.isDownloadSuccess = isDownloadSuccess;
            }

            public void setCauseOfFailure(String causeOfFailure) {
                this.causeOfFailure = causeOfFailure;
            }
        }
    }
}
