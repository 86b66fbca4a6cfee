/*
 * Asks for one page of the current user's channels.
 */
package com.belrafen.cinema.pad.activity.search.presenter;

public interface GetChannelByUserPresenter {

    void getChannelByUser(int page,int pageSize);
}
