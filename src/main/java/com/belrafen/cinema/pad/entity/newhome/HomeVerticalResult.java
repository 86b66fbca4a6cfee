/*
 * Holds one HomeVerticalEntity in its public content field, null until assigned.
 */
package com.belrafen.cinema.pad.entity.newhome;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class HomeVerticalResult extends BaseEntity {

    public HomeVerticalEntity content;
}
