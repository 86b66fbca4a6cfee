/*
 * Pairs a desc string with an info string, both set by the constructor.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

public class PersonalDataBean {

    public String desc;
    public String info;

    public PersonalDataBean(String desc, String info) {
        this.desc = desc;
        this.info = info;
    }
}
