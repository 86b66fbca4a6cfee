package com.belrafen.cinema.pad.view;

/** The text a LimitLineTextView draws itself (it is no TextView). */
public final class DrawnText {

    private DrawnText() {
    }

    public static String of(LimitLineTextView view) {
        return view.content;
    }
}
