package com.belrafen.cinema.pad.view;

import java.util.Comparator;

/**
 * Used to sort ViewPager items based on their order property
 */
final class ItemOrderComparator implements Comparator<CustomViewPager.ItemInfo> {
    @Override
    public int compare(CustomViewPager.ItemInfo lhs, CustomViewPager.ItemInfo rhs) {
        // Sorts ascending by order. For example, orders 2 and 5 give -3, so lhs goes first.
        return lhs.order - rhs.order;
    }
}
