/*
 * Binds data items to bullet views and feeds them to a BulletScreenLayout, passing a cached view
 * to reuse when the layout has one. setupBulletScreenLayout must run before addItem, because
 * addItem reads the stored layout.
 */
package com.belrafen.cinema.pad.view.bulletlayout;

import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBulletScreenAdapter<E>  {
    private BulletScreenLayout layout;

    abstract public View getView(E data,View convertView,ViewGroup parent);
    public void addItem(E data) {
        View view = getView(data, layout.hasCacheView() ? layout.getCacheView() : null, layout);
        layout.addBulletView(view);
    }

    public void setupBulletScreenLayout(BulletScreenLayout layout) {
        this.layout = layout;
        this.layout.setAdapter(this);
    }

}
