/*
 * Response listing selectable movies; each entry carries a local selection flag.
 */
package com.belrafen.cinema.pad.entity.user;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class ChoiceMovieResult extends BaseEntity {
    public List<ChoiceMovieEntity> content;


    /**
     * Non-static inner class, so building one directly needs a ChoiceMovieResult instance.
     */
    public class ChoiceMovieEntity implements Serializable{
        public boolean isChoice = false;  //是否被选中
        public String movie_id;
        public String movie_image_url;
        public String movie_labels;
        public String movie_name;
    }
}
