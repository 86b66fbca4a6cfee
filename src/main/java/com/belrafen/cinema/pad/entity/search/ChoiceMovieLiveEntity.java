/*
 * Holds a user id and a channel id, both as strings.
 */
package com.belrafen.cinema.pad.entity.search;

public class ChoiceMovieLiveEntity {

    /**
     * user_id : 1
     * channel_id : 1
     */

    public String user_id;
    public String channel_id;

}
