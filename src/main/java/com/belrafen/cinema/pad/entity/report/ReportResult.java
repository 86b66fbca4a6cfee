package com.belrafen.cinema.pad.entity.report;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 *
 * 举报和反馈底层类
 */

public class ReportResult extends BaseEntity {

    /**
     * status : 200
     * message : success
     * content : {"result":1,"total":1,"message":"","code":0,"msg":"举报提交成功"}
     * error :
     */

    public ReportEntity content;


    /**
     * This nested class shadows the package's top-level ReportEntity. The content field uses this
     * nested type.
     */
    public static class ReportEntity {
        /**
         * result : 1
         * total : 1
         * message :
         * code : 0
         * msg : 举报提交成功
         */

        public   int result;
        public   int total;
        public String message;
        public   int code;
        public String msg;

    }
}
