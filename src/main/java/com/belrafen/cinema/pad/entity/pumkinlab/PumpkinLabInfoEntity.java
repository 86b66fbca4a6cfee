/*
 * Response holding the list of lab features, each with a goods key, display name, lab type, lock
 * flag and lock description, read through getters.
 */
package com.belrafen.cinema.pad.entity.pumkinlab;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * 南瓜实验室实体类
 */
public class PumpkinLabInfoEntity extends BaseEntity {

    /**
     * status : 200
     * message : success
     * content : [{"goods_key":"B","name":"加速模式","lock_status":true,"lab_type":"HB","lock_status_desc":"10月19日开放"},{"goods_key":"A","name":"拉片模式","lock_status":true,"lab_type":"AN","lock_status_desc":"VIP会员可用"}]
     * error :
     */

    private List<ContentBean> content;

    /**
     * Returns the list as stored, so it is null if never set; callers check before iterating.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * goods_key : B
         * name : 加速模式
         * lock_status : true
         * lab_type : HB
         * lock_status_desc : 10月19日开放
         */

        private String goods_key;
        private String name;
        /**
         * Primitive, so it reads false when no value was set.
         */
        private boolean lock_status;

        private String lab_type;
        private String lock_status_desc;

        public String getGoods_key() {
            return goods_key;
        }

        public void setGoods_key(String goods_key) {
            this.goods_key = goods_key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isLock_status() {
            return lock_status;
        }

        public void setLock_status(boolean lock_status) {
            this.lock_status = lock_status;
        }

        /**
         * Unlike the other getters here, maps a null lab_type to an empty string, so lab_type can
         * be compared with equals without a null check; for example an unset value returns ""
         * rather than null.
         */
        public String getLab_type() {
            return lab_type==null ? "" : lab_type;
        }

        public void setLab_type(String lab_type) {
            this.lab_type = lab_type;
        }

        /**
         * Returns null as is when no description was set.
         */
        public String getLock_status_desc() {
            return lock_status_desc;
        }

        public void setLock_status_desc(String lock_status_desc) {
            this.lock_status_desc = lock_status_desc;
        }
    }
}
