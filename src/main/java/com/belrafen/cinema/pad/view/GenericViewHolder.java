/*
 * Declares no fields or methods; its type parameter is bounded by View.
 */
package com.belrafen.cinema.pad.view;

import android.view.View;

class GenericViewHolder<T extends View> {

}
