/*
 * Holds wallet information as a single ContentBean under content, with plain getters and setters.
 * The bean turns null text into empty strings in its getters. Its numeric fields come back boxed
 * and stay null when unset: a Double for the balance and Integers for income and expense.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 获取钱包信息
 */
public class WalletInfoEntity extends BaseEntity {

    /**
     * user_id:用户id
     * user_id_card:用户身份证
     * user_real_name:用户真实姓名
     * bind_uid:cms 系统使用的 用户uid
     * amount: 金额
     * user_in_amount: 收入
     * user_out_amount: 支出
     * bind_type: 绑定类型
     */
    private ContentBean content;

    /**
     * Returns null until content is assigned, so callers must check it before reading the bean.
     */
    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        private String user_id;
        private String user_id_card;
        private Double amount;
        private String user_real_name;
        private String bind_uid;
        private Integer user_in_amount;
        private Integer user_out_amount;
        private String bind_type;

        /**
         * The Double is boxed and returns null when no amount was set, so unboxing it into a
         * primitive double without a check throws NullPointerException.
         */
        public Double getAmount() {
            return amount;
        }

        /**
         * Like the other String getters in this bean, this maps a null field to an empty string.
         * The setters store null as given, so the guarantee lives in the getter, not in the field.
         */
        public String getBind_type() {
            return bind_type == null ? "" : bind_type;
        }

        public String getBind_uid() {
            return bind_uid == null ? "" : bind_uid;
        }

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }

        public String getUser_id_card() {
            return user_id_card == null ? "" : user_id_card;
        }

        /**
         * Income and expense are Integer, unlike the Double amount, and both return null when
         * unset.
         */
        public Integer getUser_in_amount() {
            return user_in_amount;
        }

        public Integer getUser_out_amount() {
            return user_out_amount;
        }

        public String getUser_real_name() {
            return user_real_name == null ? "" : user_real_name;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public void setBind_type(String bind_type) {
            this.bind_type = bind_type;
        }

        public void setBind_uid(String bind_uid) {
            this.bind_uid = bind_uid;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_id_card(String user_id_card) {
            this.user_id_card = user_id_card;
        }

        public void setUser_in_amount(Integer user_in_amount) {
            this.user_in_amount = user_in_amount;
        }

        public void setUser_out_amount(Integer user_out_amount) {
            this.user_out_amount = user_out_amount;
        }

        public void setUser_real_name(String user_real_name) {
            this.user_real_name = user_real_name;
        }
    }
}
