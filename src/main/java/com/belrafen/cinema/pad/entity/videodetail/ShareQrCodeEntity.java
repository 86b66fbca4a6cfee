/*
 * Share response: content holds the QR code images, share image, title and description, reached
 * through getContent and the bean getters.
 */
package com.belrafen.cinema.pad.entity.videodetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 用于取出分享二维码的实体
 */
public class ShareQrCodeEntity extends BaseEntity {

    /**
     * Private; it may be null when absent, so check getContent() before reading its fields.
     */
    private ContentBean content;


    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Static nested class, so it can be created without an outer instance.
     */
    public static class ContentBean {
        private String share_qr_code;
        private String tpaid_qr_code;
        private String share_img;
        private String share_title;
        private String share_desc;

        /**
         * Turns null into an empty string, as the image, title and description getters also do.
         */
        public String getShare_qr_code() {
            return share_qr_code  == null ? "" : share_qr_code;
        }

        public void setShare_qr_code(String share_qr_code) {
            this.share_qr_code = share_qr_code;
        }

        /**
         * Unlike the other getters, returns the raw value, so the result can be null.
         */
        public String getTpaid_qr_code() { return tpaid_qr_code;}

        public void setTpaid_qr_code(String tpaid_qr_code) {this.tpaid_qr_code = tpaid_qr_code;}

        public String getShare_img() {
            return share_img == null ? "" : share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getShare_title() {
            return share_title == null ? "" : share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_desc() {
            return share_desc == null ? "" : share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }
    }
}
