/*
 * Response wrapper whose content is an AskForMovieEntity reply.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class AskForMovieResult extends BaseEntity{

    public AskForMovieEntity content;

}
