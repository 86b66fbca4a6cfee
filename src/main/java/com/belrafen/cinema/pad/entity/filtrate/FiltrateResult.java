/*
 * Top-level response holding the list of filter categories.
 */
package com.belrafen.cinema.pad.entity.filtrate;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * webview顶层
 */
public class FiltrateResult extends BaseEntity {


    public List<FiltrateEntity> content;
}
