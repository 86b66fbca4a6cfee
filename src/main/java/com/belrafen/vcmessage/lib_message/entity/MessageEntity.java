/*
 * Read-only holder with no constructor arguments or setters, so only reflection-based
 * deserialisation can fill its fields.
 */
package com.belrafen.vcmessage.lib_message.entity;

/**
 * 系统消息页面传来的消息：msgType 为跳转协议，paramsJsonStr 为跳转参数
 */
public class MessageEntity {

    /**
     * Raw protocol that MessageRouterProtocolParser.parseMessageType can turn into a page code.
     */
    private String msgType;
    private ParamsJsonStrBean paramsJsonStr;

    public String getMsgType() {
        return msgType;
    }

    public ParamsJsonStrBean getParamsJsonStr() {
        return paramsJsonStr;
    }

    public static class ParamsJsonStrBean {
        private String movie_id;

        public String getMovie_id() {
            return movie_id;
        }
    }
}
