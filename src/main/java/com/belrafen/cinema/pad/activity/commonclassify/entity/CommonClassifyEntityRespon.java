/*
 * Holds the list of CommonClassifyEntity items carried by one response.
 */
package com.belrafen.cinema.pad.activity.commonclassify.entity;

import java.util.List;

public class CommonClassifyEntityRespon {

    public List<CommonClassifyEntity> oldFindCategoryList;


}
