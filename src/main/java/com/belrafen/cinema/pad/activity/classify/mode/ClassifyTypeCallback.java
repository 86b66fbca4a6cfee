/*
 * Relays the second-level category request's result, unchanged on success, to an
 * OnMovieClassifyCallBack.
 */
package com.belrafen.cinema.pad.activity.classify.mode;

import com.belrafen.cinema.pad.entity.classify.ClassifyResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class ClassifyTypeCallback extends ObserverCallback<ClassifyResult> {
    final MovieClassifyModelImpl model;
    final OnMovieClassifyCallBack callback;

    ClassifyTypeCallback(MovieClassifyModelImpl model, OnMovieClassifyCallBack callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ClassifyResult classifyResult) {
        callback.onMovieClassifyTypeSuccess(classifyResult);
    }

    @Override
    public void onFailed(String error) {
        // The error text is dropped; request type 1 marks the category request, where the
        // movie-list callbacks report 0.
        callback.onFailure(1);
    }
}
