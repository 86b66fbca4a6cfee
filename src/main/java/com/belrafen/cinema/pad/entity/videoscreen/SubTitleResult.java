/*
 * Carries a response whose content is a list of subtitle entries, reusing the SubtitleUrlListDTO
 * type nested in MovieUrlResult.
 */
package com.belrafen.cinema.pad.entity.videoscreen;

import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class SubTitleResult extends BaseEntity {

    public List<MovieUrlResult.SubtitleUrlListDTO> content;

}
