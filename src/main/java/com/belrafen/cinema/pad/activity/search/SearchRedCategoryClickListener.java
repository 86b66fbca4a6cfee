/*
 * Opens the movie classification screen for a category tapped in the red-search category list. It
 * passes that category's id and name as extras.
 */
package com.belrafen.cinema.pad.activity.search;

import android.content.Intent;

import com.belrafen.cinema.pad.activity.classify.MovieClassifyActivity;
import com.belrafen.cinema.pad.activity.search.adapter.RedSearchCategoryAdapter;

class SearchRedCategoryClickListener implements RedSearchCategoryAdapter.OnRedSearchCategoryItemCickListener {

    final SearchFragment searchFragment;

    SearchRedCategoryClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onItemClick(String categoryId, String categoryName) {
        // Id and name are passed exactly as received, with no checks for null or empty.
        Intent intent = new Intent(searchFragment.getActivity(), MovieClassifyActivity.class);
        intent.putExtra("CATEGORY_ID", categoryId);
        intent.putExtra("CATEGORY_NAME", categoryName);
        searchFragment.startActivity(intent);
    }
}
