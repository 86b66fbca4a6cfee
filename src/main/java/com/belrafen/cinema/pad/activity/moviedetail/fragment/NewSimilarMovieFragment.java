/*
 * Lists similar films in a vertical RecyclerView. The list is taken from the host detail activity
 * when the fragment attaches, then given to SimilarMovieAdapter when the view is built. The
 * fragment does no loading of its own.
 */
package com.belrafen.cinema.pad.activity.moviedetail.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.moviedetail.adapter.SimilarMovieAdapter;
import com.belrafen.cinema.pad.entity.favorite.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * 相似影片的页面
 */
public class NewSimilarMovieFragment extends Fragment {

    private RecyclerView similarRecyclerView ;
    private List<Favorite> similarList = new ArrayList<>() ;


    /**
     * The cast fails if the host is not NewMovieDetailActivity. The list is read here, before
     * onCreateView, which passes it to the adapter.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        NewMovieDetailActivity newMovieDetailActivity = (NewMovieDetailActivity) activity;
        // Replaces the empty default with the activity's list.
        similarList = newMovieDetailActivity.getSimilarData() ;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_detail_similar, null);
        similarRecyclerView = view.findViewById(R.id.similar_recyclerview);
        similarRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, a scrolling parent takes the scroll instead of this list.
        similarRecyclerView.setNestedScrollingEnabled(false);
        // The adapter gets the list as it stood at attach time; no later refresh is done here.
        SimilarMovieAdapter similarMovieAdapter = new SimilarMovieAdapter(getActivity(), similarList);
        similarRecyclerView.setAdapter(similarMovieAdapter);
        return view ;
    }
}
