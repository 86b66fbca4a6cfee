/*
 * Response whose content is a plain list of strings.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class EntrySearchEntity extends BaseEntity {

    public List<String> content;

}
