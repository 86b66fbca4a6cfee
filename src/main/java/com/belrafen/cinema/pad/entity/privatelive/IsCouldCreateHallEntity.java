package com.belrafen.cinema.pad.entity.privatelive;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 能否创建放映厅：请求成功即可创建，不能创建时由错误码说明原因
 */
public class IsCouldCreateHallEntity extends BaseEntity {

    /**
     * Defaults to false when absent, which reads the same as a refusal.
     */
    public boolean content;
}
