/*
 * Pairs a movie id with an int collect status; CollectStatusResult delivers a list of these in its
 * content field.
 */
package com.belrafen.cinema.pad.entity.newhome;

import java.io.Serializable;

public class CollectStatusEntity implements Serializable {

   private  String movie_id;
    private int collect_status;


    public int getCollect_status() {
        return collect_status;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public void setCollect_status(int collect_status) {
        this.collect_status = collect_status;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }
}
