package com.common.view.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.foundation.FoundationSupport;
import com.belrafen.cinema.pad.view.customdialog.ChoiceDialog;
import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The list and wheel views of the view library as the app's screens use them: a paged list that
 * loads its next page when dragged to the end and is refreshed by pulling it down, and the date
 * wheel of the birthday picker.
 */
@RunWith(RobolectricTestRunner.class)
public class ListAndWheelTest {

    private static final int PAGE_SIZE = 10;
    private static final int PAGES = 3;

    /** A screen with a paged list, wired as the app's paged screens wire theirs (e.g. favourites). */
    static final class PagedScreen {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final LRecyclerView list = new LRecyclerView(activity);
        final List<String> items = new ArrayList<>();
        final Handler handler = new Handler(Looper.getMainLooper());
        int page;
        int loads;
        int refreshes;
        boolean offline;

        final RecyclerView.Adapter<RecyclerView.ViewHolder> inner = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };

        PagedScreen() {
            FrameLayout root = new FrameLayout(activity);
            root.addView(list, new FrameLayout.LayoutParams(480, 400));
            activity.setContentView(root);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(new LRecyclerViewAdapter(inner));
            list.setOnRefreshListener(() -> {
                refreshes++;
                handler.postDelayed(() -> {
                    page = 0;
                    items.clear();
                    inner.notifyDataSetChanged();
                    addPage();
                    list.refreshComplete();
                }, 300);
            });
            list.setOnLoadMoreListener(() -> {
                loads++;
                if (RecyclerViewStateUtils.getFooterViewState(list) == LoadingFooter.State.Loading) {
                    return;
                }
                if (page < PAGES) {
                    loadNextPage();
                } else {
                    RecyclerViewStateUtils.setFooterViewState(activity, list, items.size(), LoadingFooter.State.TheEnd, null);
                }
            });
            addPage();
            FoundationSupport.waitFor(() -> list.getChildCount() > 0, 2000);
        }

        /** Shows the loading footer; the page comes, or the failure with its retry, a moment later. */
        void loadNextPage() {
            RecyclerViewStateUtils.setFooterViewState(activity, list, items.size(), LoadingFooter.State.Loading, null);
            handler.postDelayed(() -> {
                if (offline) {
                    RecyclerViewStateUtils.setFooterViewState(activity, list, items.size(), LoadingFooter.State.NetWorkError,
                            retry -> loadNextPage());
                    return;
                }
                addPage();
                RecyclerViewStateUtils.setFooterViewState(list, LoadingFooter.State.Normal);
            }, 300);
        }

        void addPage() {
            page++;
            int start = items.size();
            for (int i = 0; i < PAGE_SIZE; i++) {
                items.add("film " + (start + i));
            }
            inner.notifyItemRangeInserted(start, PAGE_SIZE);
        }

        LoadingFooter footer() {
            LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) list.getAdapter();
            return (LoadingFooter) adapter.getFooterViews().get(0);
        }
    }

    /** A slow drag of the finger by dy pixels, let go without a fling. */
    private static void drag(View view, float dy) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy < 0 ? view.getHeight() - 10 : 10;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        int steps = 20;
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, MotionEvent.ACTION_MOVE, x, y + dy * i / steps, 0));
        }
        // The finger rests before it lets go, so the list does not fling.
        long rest = down + steps * 50;
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, rest + i * 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, rest + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @Test
    public void draggingToTheEndLoadsEachNextPageThenShowsTheEnd() {
        PagedScreen screen = new PagedScreen();
        for (int page = 2; page <= PAGES; page++) {
            drag(screen.list, -3000);
            assertEquals(LoadingFooter.State.Loading, screen.footer().getState());
            int expected = page * PAGE_SIZE;
            assertTrue(FoundationSupport.waitFor(() -> screen.items.size() == expected
                    && screen.footer().getState() == LoadingFooter.State.Normal, 3000));
        }
        drag(screen.list, -3000);
        assertEquals(LoadingFooter.State.TheEnd, screen.footer().getState());
        assertEquals(screen.activity.getString(R.string.lib_footer_the_end), visibleText(screen.footer()));
        assertEquals(PAGES * PAGE_SIZE, screen.items.size());
    }

    @Test
    public void pageThatFailsShowsARetryFooterWhoseTapLoadsIt() {
        PagedScreen screen = new PagedScreen();
        screen.offline = true;
        drag(screen.list, -3000);
        assertTrue(FoundationSupport.waitFor(() -> screen.footer().getState() == LoadingFooter.State.NetWorkError, 3000));
        assertEquals(screen.activity.getString(R.string.lib_footer_network_error), visibleText(screen.footer()));

        screen.offline = false;
        screen.footer().performClick();
        assertTrue(FoundationSupport.waitFor(() -> screen.items.size() == 2 * PAGE_SIZE
                && screen.footer().getState() == LoadingFooter.State.Normal, 3000));
        assertFalse(screen.footer().isClickable());
    }

    @Test
    public void pullingTheTopDownRefreshesTheList() {
        PagedScreen screen = new PagedScreen();
        drag(screen.list, -3000);
        assertTrue(FoundationSupport.waitFor(() -> screen.items.size() == 2 * PAGE_SIZE, 3000));
        screen.list.scrollToPosition(0);
        assertTrue(FoundationSupport.waitFor(() -> screen.list.getLayoutManager().findViewByPosition(0) != null, 2000));

        drag(screen.list, 300);
        assertEquals(1, screen.refreshes);
        // The refreshed list starts again from its first page, and the header goes back up.
        assertTrue(FoundationSupport.waitFor(() -> screen.items.size() == PAGE_SIZE, 3000));
        View header = screen.list.getLayoutManager().findViewByPosition(0);
        assertTrue(FoundationSupport.waitFor(() -> header.getHeight() == 0, 3000));
    }

    @Test
    public void draggingTheDayWheelPicksTheDayThePickerConfirms() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] picked = new String[1];
        ChoiceDialog.showDateWheel(activity, 1990, 1, 1, value -> picked[0] = value);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View day = dialog.findViewById(R.id.day);
        assertTrue(FoundationSupport.waitFor(() -> day.getHeight() > 0, 2000));

        // Up by a little less than two and a half rows: the wheel comes to rest two days on.
        drag(day, -day.getHeight() / 3f * 2.4f);
        dialog.findViewById(R.id.txt_confirm).performClick();
        assertEquals("1990-01-03", picked[0]);
        assertFalse(dialog.isShowing());
    }

    private static String visibleText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }
}
