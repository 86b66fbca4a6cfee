/*
 * Wraps a movie search result in a single outer row that hosts an inner five-column staggered grid
 * of movies. addAll stores the result and sets the row count: 0 for a null result and 1 otherwise.
 * onBindViewHolder builds a new SearchMoviesAdapter for the inner grid and fills it from the held
 * movie list once a result has arrived. Grid clicks are routed through a
 * SearchMovieOutClickListener made from this adapter.
 */
package com.belrafen.cinema.pad.activity.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.entity.search.MovieSearchResult;

import java.util.ArrayList;
import java.util.List;

public class SearchMovieOutAdapter extends RecyclerView.Adapter<SearchMovieOutAdapter.SearchMovieOutViewHolder>{

    private Context context;
    private MovieSearchResult.ContentBean content;
    private String searchTitle;
    private int itemCount = 0;
    /**
     * -1 until the first non-null result arrives, then 1; binding fills the inner grid only when
     * it is 1.
     */
    private int resultState = -1;
    OnItemMoreMovieClickListener moreClickListener;
    private List<Favorite> movieList = new ArrayList<>();
    private boolean isEmptySearch;

    public SearchMovieOutAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null result sets the count to 0 but keeps the earlier movie list and resultState. The
     * caller has to notify the RecyclerView after any call for the change to show.
     */
    public void addAll(MovieSearchResult.ContentBean contentBean) {
        content = contentBean;
        if (contentBean == null){
            itemCount = 0;
            return;
        }
        resultState = 1;
        // Only a type_str equal to "search_null" marks the search as empty; a null, empty or other
        // value clears the flag.
        if(!TextUtils.isEmpty(contentBean.type_str)){
            if (contentBean.type_str.equals("search_null")){
                isEmptySearch = true;
            }else{
                isEmptySearch = false;
            }
        }else{
            isEmptySearch = false;
        }
        itemCount = 1;
        // The held movie list is replaced only by a non-empty list, so a result with no movies
        // leaves the previous movies in place.
        if (contentBean.movie_type_entity != null && contentBean.movie_type_entity.movie_type_list != null && contentBean.movie_type_entity.movie_type_list.size() > 0){
            movieList = contentBean.movie_type_entity.movie_type_list;
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void setOnItemMoreMovieClickListener(OnItemMoreMovieClickListener listener) {
        this.moreClickListener = listener;
    }

    @Override
    public void onBindViewHolder(SearchMovieOutViewHolder holder, final int position) {
        // A new layout manager and inner adapter are created on every bind, so the grid reflects
        // the current movieList rather than the adapter a recycled holder had before.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(5,
                StaggeredGridLayoutManager.VERTICAL);
        holder.movieRecycler.setLayoutManager(staggeredGridLayoutManager);
        SearchMoviesAdapter moviesAdapter = new SearchMoviesAdapter(context);
        holder.movieRecycler.setAdapter(moviesAdapter);

        if(resultState == 1){
            holder.titleText.setVisibility(View.GONE);
            holder.moreLayout.setVisibility(View.GONE);
            // With a result held, the title and the "more" row are hidden, and the whole list is
            // handed to the inner adapter along with the value 2.
            moviesAdapter.addAll(movieList, 2);
            moviesAdapter.notifyDataSetChanged();
        }

        moviesAdapter.setOnItemClickListener(new SearchMovieOutClickListener(this));
    }

    @Override
    public SearchMovieOutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchMovieOutViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_movie_out, null));
    }

    class SearchMovieOutViewHolder extends RecyclerView.ViewHolder {
        RecyclerView movieRecycler;
        TextView titleText;
        LinearLayout moreLayout;
        public SearchMovieOutViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.text_search_movie_out_name);
            movieRecycler = (RecyclerView) view.findViewById(R.id.recycler_search_movie_out);
            moreLayout = (LinearLayout) view.findViewById(R.id.ll_search_movie_more);
        }
    }

    /**
     * RecyclerView的点击事件
     */
    public interface OnItemMoreMovieClickListener{
        /**
         * RecyclerView的项被点击会回调次方法
         */
        public void onItemClick(Favorite movie, int clickPosition, int listPosition);

        public void onClick(String searchTitle);

    }

}
