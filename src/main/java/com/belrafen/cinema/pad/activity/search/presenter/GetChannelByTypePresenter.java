/*
 * Requests for channels: a paged list by type and sort, joining one, and picking one at random.
 */
package com.belrafen.cinema.pad.activity.search.presenter;

import com.belrafen.cinema.pad.entity.privatelive.JoinChannelBody;

public interface GetChannelByTypePresenter {

    void getChannelByType(String type, String sort, int page, int pageSize);

    void joinChannel(JoinChannelBody body);
    void randomChannel();
}
