/*
 * Custom RecyclerView layout manager whose only scroll state is one pixel offset per axis. Every
 * layout or scroll pass derives child positions from it and attaches just the cells of the page
 * strip that meet the visible area. Pages sit side by side or stacked by orientation, and each
 * cell is the page area divided by columns and rows. The package-private page queries expose this
 * geometry for snapping to page starts, and a PageListener hears about page count, selected page
 * and offset changes.
 */
package com.belrafen.cinema.pad.view.pager;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out page by page: each page is a grid of rows x columns cells filling the list, and
 * the pages follow each other sideways (HORIZONTAL) or downwards (VERTICAL). Use it with
 * PagerGridSnapHelper so scrolling stops on page borders.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Any orientation other than HORIZONTAL stacks pages vertically in getItemFrame, but only
     * VERTICAL enables vertical scrolling.
     */
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private final int onePageSize;
    private final int orientation;

    /**
     * Pixels from the first page's start. Offsets stay within 0..maxScroll of their axis, and fill
     * derives all child positions from them.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Set only in a real layout pass, so they are 0 before it. Until then maxScroll is 0, page
     * indexes are 0 and fill attaches nothing.
     */
    private int pageWidth;
    private int pageHeight;
    private int itemWidth;
    private int itemHeight;
    /**
     * Last values reported to pageListener. -1 means nothing was reported yet, so the first
     * completed layout notifies.
     */
    private int pageCount = -1;
    private int pageIndex = -1;
    private PageListener pageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // Rows and columns under 1 become 1, so onePageSize is at least 1 and never divides by
        // zero. Example: 2 rows by 4 columns give 8 items per page.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.onePageSize = this.rows * this.columns;
        this.orientation = orientation;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        // A listener set after layout hears the current count and page at once; before the first
        // layout pageCount is -1 and nothing is sent.
        if (pageListener != null && pageCount >= 0) {
            pageListener.onPageSizeChanged(pageCount);
            pageListener.onPageSelect(pageIndex);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Empty adapter: all views are recycled, offsets reset to 0, and the listener hears 0
        // pages and page 0.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            offsetY = 0;
            updatePageCount(0);
            updatePageIndex(0);
            return;
        }
        // Pre-layout passes place nothing here; the real pass that follows does the work.
        if (state.isPreLayout()) {
            return;
        }
        // Example: a 1000x600 area with 2 rows and 4 columns gives 250x300 cells. Integer division
        // can leave up to columns-1 pixels unused at the right.
        pageWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        pageHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        itemWidth = pageWidth / columns;
        itemHeight = pageHeight / rows;
        // After items are removed or the size shrinks, the old offset can pass the new last page,
        // so it is clamped before filling.
        offsetX = Math.min(offsetX, maxScrollX());
        offsetY = Math.min(offsetY, maxScrollY());
        fill(recycler);
        updatePageCount(getTotalPageCount());
        updatePageIndex(getCurrentPageIndex());
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The offset is clamped to 0..maxScrollX and only the distance actually moved is returned.
        // Example: offset 1900, max 2000 and dx 300 move 100, telling RecyclerView the edge was
        // reached.
        int newOffset = Math.max(0, Math.min(maxScrollX(), offsetX + dx));
        int consumed = newOffset - offsetX;
        if (consumed == 0) {
            return 0;
        }
        offsetX = newOffset;
        onScrolled(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int newOffset = Math.max(0, Math.min(maxScrollY(), offsetY + dy));
        int consumed = newOffset - offsetY;
        if (consumed == 0) {
            return 0;
        }
        offsetY = newOffset;
        onScrolled(recycler);
        return consumed;
    }

    /**
     * After each scroll step the children are rebuilt and the raw offset goes to the listener. The
     * selected page is reported only when the nearest page changes.
     */
    private void onScrolled(RecyclerView.Recycler recycler) {
        fill(recycler);
        if (pageListener != null) {
            pageListener.onOffsetChange(offsetX, offsetY);
        }
        updatePageIndex(getCurrentPageIndex());
    }

    /**
     * Attaches the items whose cells are inside the visible page area and recycles the others.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Every child is scrapped first, so each pass starts empty. Visible cells come back from
        // the scrap through getViewForPosition, and the leftovers are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        if (pageWidth <= 0 || pageHeight <= 0) {
            return;
        }
        Rect visible = new Rect(offsetX, offsetY, offsetX + pageWidth, offsetY + pageHeight);
        // Only the page at the offset and the next one can meet the visible area. Example: 8 per
        // page and offsetX at 1.5 pages give firstPage 1 and positions 8..23.
        int firstPage = orientation == HORIZONTAL ? offsetX / pageWidth : offsetY / pageHeight;
        int start = firstPage * onePageSize;
        int end = Math.min(getItemCount(), (firstPage + 2) * onePageSize);
        Rect decor = new Rect();
        for (int position = start; position < end; position++) {
            Rect frame = getItemFrame(position);
            if (!Rect.intersects(visible, frame)) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            calculateItemDecorationsForChild(view, decor);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Margins shrink the child inside its cell. Decoration insets are taken off the
            // measured size, while the box passed to layoutDecorated still includes them, and
            // layoutDecorated removes them again.
            int width = itemWidth - lp.leftMargin - lp.rightMargin;
            int height = itemHeight - lp.topMargin - lp.bottomMargin;
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width - decor.left - decor.right), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, height - decor.top - decor.bottom), View.MeasureSpec.EXACTLY));
            // Strip coordinates become screen coordinates by subtracting the offset and adding the
            // padding.
            int left = frame.left - offsetX + getPaddingLeft() + lp.leftMargin;
            int top = frame.top - offsetY + getPaddingTop() + lp.topMargin;
            layoutDecorated(view, left, top, left + width, top + height);
        }
        // The scrap list is copied before recycling because recycling a scrapped view removes it
        // from that list.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    /**
     * The cell of a position, in coordinates of the whole strip of pages.
     */
    private Rect getItemFrame(int position) {
        // Example with 2x4 pages and 250x300 cells, placed horizontally: position 13 is page 1,
        // index 5, row 1, column 1, so left = 250 + 1000 = 1250 and top = 300.
        int page = position / onePageSize;
        int index = position % onePageSize;
        int row = index / columns;
        int column = index % columns;
        int left = column * itemWidth;
        int top = row * itemHeight;
        if (orientation == HORIZONTAL) {
            left += page * pageWidth;
        } else {
            top += page * pageHeight;
        }
        return new Rect(left, top, left + itemWidth, top + itemHeight);
    }

    private int maxScrollX() {
        // The last page's start is the farthest offset even when that page is only partly filled.
        // Example: 19 items at 8 per page make 3 pages, so the limit is 2 page widths.
        return orientation == HORIZONTAL ? Math.max(0, getTotalPageCount() - 1) * pageWidth : 0;
    }

    private int maxScrollY() {
        return orientation == VERTICAL ? Math.max(0, getTotalPageCount() - 1) * pageHeight : 0;
    }

    int getTotalPageCount() {
        // Ceiling division: 16 items give 2 pages, 17 give 3, and 0 items give 0.
        return (getItemCount() + onePageSize - 1) / onePageSize;
    }

    /**
     * The page whose start is nearest to the current offset.
     */
    int getCurrentPageIndex() {
        if (orientation == HORIZONTAL) {
            // Adding half a page rounds to the nearest page: with 1000-pixel pages, offset 1499
            // gives page 1 and 1500 gives page 2.
            return pageWidth <= 0 ? 0 : (offsetX + pageWidth / 2) / pageWidth;
        }
        return pageHeight <= 0 ? 0 : (offsetY + pageHeight / 2) / pageHeight;
    }

    /**
     * The page the current offset is in, i.e. the page left or above when between two.
     */
    int getFloorPageIndex() {
        if (orientation == HORIZONTAL) {
            return pageWidth <= 0 ? 0 : offsetX / pageWidth;
        }
        return pageHeight <= 0 ? 0 : offsetY / pageHeight;
    }

    int getOnePageSize() {
        return onePageSize;
    }

    boolean isHorizontal() {
        return orientation == HORIZONTAL;
    }

    /**
     * Distance from the current offset to the start of the page holding position.
     */
    int[] getSnapOffset(int position) {
        // A positive value means the page start lies ahead of the offset. Example: offsetX 1300
        // and position 13 at 8 per page give 1000 - 1300 = -300.
        int page = position / onePageSize;
        if (orientation == HORIZONTAL) {
            return new int[]{page * pageWidth - offsetX, 0};
        }
        return new int[]{0, page * pageHeight - offsetY};
    }

    /**
     * The first item view of the nearest page, or any attached view when it is not attached.
     */
    @Nullable
    View findSnapView() {
        // The result is null only when no children are attached.
        View view = findViewByPosition(getCurrentPageIndex() * onePageSize);
        if (view == null && getChildCount() > 0) {
            view = getChildAt(0);
        }
        return view;
    }

    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] offset = getSnapOffset(targetPosition);
        // Only the sign per axis is returned, which LinearSmoothScroller uses as the direction in
        // which to look for the target.
        return new PointF(Integer.signum(offset[0]), Integer.signum(offset[1]));
    }

    @Override
    public void scrollToPosition(int position) {
        // The target is clamped to an existing page and the offset is set to that page's start.
        // With no items, max keeps the page at 0, and before the first layout the offset stays 0.
        int page = Math.max(0, Math.min(getTotalPageCount() - 1, position / onePageSize));
        if (orientation == HORIZONTAL) {
            offsetX = page * pageWidth;
        } else {
            offsetY = page * pageHeight;
        }
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        // The target is rounded down to the first position of its page, so the scroll aims at that
        // page's start.
        scroller.setTargetPosition(position / onePageSize * onePageSize);
        startSmoothScroll(scroller);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        // Extent is one page and range is the farthest offset plus one page, so a scrollbar thumb
        // covers 1/pageCount of the track.
        return orientation == HORIZONTAL ? pageWidth : 0;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return orientation == HORIZONTAL ? maxScrollX() + pageWidth : 0;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return offsetY;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return orientation == VERTICAL ? pageHeight : 0;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return orientation == VERTICAL ? maxScrollY() + pageHeight : 0;
    }

    private void updatePageCount(int count) {
        // Only changes are reported, so repeated layout passes do not repeat callbacks.
        if (count != pageCount) {
            pageCount = count;
            if (pageListener != null) {
                pageListener.onPageSizeChanged(count);
            }
        }
    }

    private void updatePageIndex(int index) {
        if (index != pageIndex) {
            pageIndex = index;
            if (pageListener != null) {
                pageListener.onPageSelect(index);
            }
        }
    }

    public interface PageListener {
        /** The number of pages changed. */
        void onPageSizeChanged(int pageSize);

        /** The page nearest to the scroll position changed. */
        void onPageSelect(int pageIndex);

        /** The list scrolled; the offsets are in pixels from the first page. */
        void onOffsetChange(int xOffset, int yOffset);
    }
}
