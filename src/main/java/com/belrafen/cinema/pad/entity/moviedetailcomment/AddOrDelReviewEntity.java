/*
 * Reply response holding a code, a message, a total and an AddOrDelReviewInfo payload.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

public class AddOrDelReviewEntity {

    public int code;
    public AddOrDelReviewInfo data;
    public String message;
    public int total;

}
