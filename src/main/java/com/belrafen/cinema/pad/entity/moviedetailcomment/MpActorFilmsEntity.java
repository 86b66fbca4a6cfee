/*
 * Holds a paged response listing an actor's films grouped by year, and merges pages into one
 * year-grouped list. Each page arrives as a Content tree: Content holds DataBean, which holds one
 * ActorDataBean per year, which holds one MovieListBean per film. addList walks the incoming
 * page's year groups on an IO thread. It adds movies to a matching year already in list, or adds
 * the new year group, then hands this receiving entity to a ResultListener on the Android main
 * thread. list is the running total, while content only holds the page it was parsed from.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import androidx.annotation.NonNull;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MpActorFilmsEntity extends BaseEntity {
    /**
     * Running result across addList calls, kept in the order years were first seen. addList
     * appends a group only for a year not yet present, so each year merged through it ends up in
     * one group. The group objects are the ones taken from the incoming pages, not copies.
     */
    public List<Content.DataBean.ActorDataBean> list = new ArrayList<>();

    /**
     * 将新一页的数据按年份合并进 list，同一年份的影片追加到已有分组中
     */
    public void addList(MpActorFilmsEntity entity, ResultListener listener) {
        // The merge runs inside Observable.create so that subscribeOn can move it to an IO thread.
        // The loop reads only the argument's content, so entity must have content, data and
        // actor_data set before the call.
        Observable.create((ObservableEmitter<MpActorFilmsEntity> e) -> {
            for (Content.DataBean.ActorDataBean tmp : entity.getContent().getData().getActor_data()) {
                // With nothing merged yet there is no group to match, so the first incoming year
                // group is stored as is; this gives the same result as the no-match branch below.
                if (list.size() == 0) {
                    list.add(tmp);
                    continue;
                }
                // Linear scan with string equality on film_year and no break, so the last matching
                // index wins; when list was built only by addList there is at most one match.
                // Example: list holds 2020 [A] and 2019 [B]; an incoming 2019 [C] gives exist = 1,
                // while an incoming 2018 [D] gives exist = -1.
                int exist = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getFilm_year().equals(tmp.getFilm_year())) exist = i;
                }
                if (exist > -1) {
                    // Existing year: its movie list grows in place, so in the example list becomes
                    // 2020 [A], 2019 [B, C], and the incoming group object is not kept.
                    list.get(exist).getMovie_list().addAll(tmp.getMovie_list());
                } else {
                    // New year: the incoming group object is appended after all existing groups,
                    // so 2018 [D] lands last whatever its year value.
                    list.add(tmp);
                }
            }
            // Emits this entity, not the argument, so the listener receives the merged list;
            // onComplete follows because the stream carries a single result.
            e.onNext(this);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MpActorFilmsEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MpActorFilmsEntity entity) {
                        listener.onSuccess(entity);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An exception thrown during the merge ends here and is reported without
                        // its cause.
                        listener.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Page as parsed from one response; addList reads it from the argument entity, not from this
     * one.
     */
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content implements Serializable {

        private DataBean data;
        /**
         * Carried with the page, but addList does not read it.
         */
        private int total;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class DataBean implements Serializable {

            private List<ActorDataBean> actor_data;
            private String data_from;

            public List<ActorDataBean> getActor_data() {
                return actor_data;
            }

            public void setActor_data(List<ActorDataBean> actor_data) {
                this.actor_data = actor_data;
            }

            public String getData_from() {
                return data_from;
            }

            public void setData_from(String data_from) {
                this.data_from = data_from;
            }

            /**
             * One year's bucket: film_year is the merge key compared with equals in addList, and
             * movie_list is the list that later pages append into.
             */
            public static class ActorDataBean implements Serializable {

                private String film_year;
                private List<MovieListBean> movie_list;

                public String getFilm_year() {
                    return film_year;
                }

                public void setFilm_year(String film_year) {
                    this.film_year = film_year;
                }

                public List<MovieListBean> getMovie_list() {
                    return movie_list;
                }

                public void setMovie_list(List<MovieListBean> movie_list) {
                    this.movie_list = movie_list;
                }

                public static class MovieListBean implements Serializable {

                    private String actor_id;
                    private String clime;
                    private int collection_status;
                    private String country;
                    private String film_id;
                    private String film_status;
                    private String movie_long;
                    private String movie_name;
                    private String movie_type;
                    private String poster_url;
                    private String produced_date;
                    private String pumpkin_movie_id;
                    private String source_type;
                    private String v_type;
                    private boolean wished_status;

                    public String getActor_id() {
                        return actor_id;
                    }

                    public void setActor_id(String actor_id) {
                        this.actor_id = actor_id;
                    }

                    public String getClime() {
                        return clime;
                    }

                    public void setClime(String clime) {
                        this.clime = clime;
                    }

                    public int getCollection_status() {
                        return collection_status;
                    }

                    public void setCollection_status(int collection_status) {
                        this.collection_status = collection_status;
                    }

                    public String getCountry() {
                        return country;
                    }

                    public void setCountry(String country) {
                        this.country = country;
                    }

                    public String getFilm_id() {
                        return film_id;
                    }

                    public void setFilm_id(String film_id) {
                        this.film_id = film_id;
                    }

                    public String getFilm_status() {
                        return film_status;
                    }

                    public void setFilm_status(String film_status) {
                        this.film_status = film_status;
                    }

                    public String getMovie_long() {
                        return movie_long;
                    }

                    public void setMovie_long(String movie_long) {
                        this.movie_long = movie_long;
                    }

                    public String getMovie_name() {
                        return movie_name;
                    }

                    public void setMovie_name(String movie_name) {
                        this.movie_name = movie_name;
                    }

                    public String getMovie_type() {
                        return movie_type;
                    }

                    public void setMovie_type(String movie_type) {
                        this.movie_type = movie_type;
                    }

                    public String getPoster_url() {
                        return poster_url;
                    }

                    public void setPoster_url(String poster_url) {
                        this.poster_url = poster_url;
                    }

                    public String getProduced_date() {
                        return produced_date;
                    }

                    public void setProduced_date(String produced_date) {
                        this.produced_date = produced_date;
                    }

                    public String getPumpkin_movie_id() {
                        return pumpkin_movie_id;
                    }

                    public void setPumpkin_movie_id(String pumpkin_movie_id) {
                        this.pumpkin_movie_id = pumpkin_movie_id;
                    }

                    public String getSource_type() {
                        return source_type;
                    }

                    public void setSource_type(String source_type) {
                        this.source_type = source_type;
                    }

                    public String getV_type() {
                        return v_type;
                    }

                    public void setV_type(String v_type) {
                        this.v_type = v_type;
                    }

                    public boolean isWished_status() {
                        return wished_status;
                    }

                    public void setWished_status(boolean wished_status) {
                        this.wished_status = wished_status;
                    }
                }
            }
        }
    }

    /**
     * Receives the outcome of addList on the main thread: onSuccess with the merged entity, or
     * onError with no detail.
     */
    public interface ResultListener {
        void onSuccess(MpActorFilmsEntity entity);

        void onError();
    }
}
