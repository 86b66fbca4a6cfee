/*
 * Response wrapper whose content is a ChoiceMovieLiveEntity.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class ChoiceMovieLiveResult extends BaseEntity{

    public ChoiceMovieLiveEntity content;

}
