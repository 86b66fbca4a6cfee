/*
 * Turns a LogFrame into a JSON string using fastjson's default settings.
 */
package cn.belrafen.vclog.entity.logmodel;

import com.alibaba.fastjson.JSON;

/**
 * 生成JSON
 */

public class LogJSON {

    public static String generateJSON(LogFrame logFrame) {
        return JSON.toJSONString(logFrame);
    }

}
