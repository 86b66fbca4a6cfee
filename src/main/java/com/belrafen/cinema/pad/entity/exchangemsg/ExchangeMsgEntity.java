/*
 * Exchange details for one paid item: the user's seed count beside the seeds needed, a start and
 * end date, text lists for display, and the paid goods choices. Both seed counts are plain ints
 * and nothing here compares them.
 */
package com.belrafen.cinema.pad.entity.exchangemsg;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * .信息
 */
public class ExchangeMsgEntity extends BaseEntity {

    public int user_seed_number;
    public List<String> play_exchange_desc;
    public List<String> renew_exchange_desc;
    public String star_date;
    public int need_seed_number;
    public String end_date;
    public List<GoodsPaidListInfo> goods_paid_list;
    public List<String> exchange_desc;
    public boolean user_exchange_status;
    public String t_paid_movie_id;
}
