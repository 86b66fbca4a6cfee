/*
 * Robolectric tests of the film detail screen's comment tab and of the standalone comment page,
 * run against the test server that AppDriver.server() starts. Each test logs the user in, opens a
 * film's detail by id, switches to the "评论" tab and acts only through clicks and typed text.
 * commentRow climbs from a drawn comment text to its list row, so its buttons can be found inside
 * it. write fills and sends whichever comment dialog is showing. Likes are also checked by a
 * second detail screen, which reads the count back from the server.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.moviedetailcomment.SplendidListBean;
import com.belrafen.cinema.pad.view.LimitLineTextView;
import com.belrafen.cinema.pad.view.DrawnText;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13: reading and writing comments and replies, liking them, looking at their pictures. */
@RunWith(RobolectricTestRunner.class)
public class MovieCommentTest {

    /**
     * Phone number the test user logs in with; the server shows this user as "Alice", which the
     * first test expects beside a new comment.
     */
    private static final String ALICE = "13800000001";

    @BeforeClass
    public static void startServer() {
        // Called for its effect: the shared server must be up before any test logs in.
        AppDriver.server();
    }

    /** The comment row whose drawn text is this. */
    private static View commentRow(Activity activity, String content) {
        // Comment bodies are LimitLineTextViews, so they are matched by the text they draw
        // (DrawnText.of) and not by a plain TextView text.
        View text = FilmJobs.find(activity.getWindow().getDecorView(),
                v -> v instanceof LimitLineTextView && content.equals(DrawnText.of((LimitLineTextView) v)));
        // The comment text is the failure message, so a missing comment is named in the report.
        assertNotNull(content, text);
        // Climbs until the view's parent is the RecyclerView, so the result is the whole row and
        // callers can look up its like button, count or message area. The text must sit inside a
        // RecyclerView, otherwise the cast fails once the climb leaves the view tree.
        while (!(text.getParent() instanceof RecyclerView)) {
            text = (View) text.getParent();
        }
        return text;
    }

    /** Types into the comment dialog the screen opened and sends it. */
    private static Dialog write(String text) {
        // The dialog opens asynchronously after the click, so this waits up to 5 s for a showing
        // dialog that has the comment field. When a refused comment keeps the dialog open, a
        // second call finds the same dialog again.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.shownDialog() != null
                && AppDriver.shownDialog().findViewById(R.id.edit_comment) != null, 5000));
        Dialog dialog = AppDriver.shownDialog();
        ((EditText) dialog.findViewById(R.id.edit_comment)).setText(text);
        dialog.findViewById(R.id.btn_send_comment).performClick();
        // The dialog is returned so callers can check it: closed after a published comment, still
        // showing after a refusal.
        return dialog;
    }

    @Test
    public void writtenCommentIsPublishedAndListed() {
        FilmJobs.logIn(ALICE);
        NewMovieDetailActivity detail = FilmJobs.openDetail(1008, 1);
        FilmJobs.openTab(detail, "评论");
        // The empty-state text must show first, so film 1008 has to start without comments on the
        // server.
        assertTrue(FilmJobs.shows(detail, detail.getString(R.string.comment_no_content)));
        detail.findViewById(R.id.ll_publish_comment).performClick();
        String comment = "老街的夏天拍得真好，三代人的故事让我想起了自己的外婆家。";
        Dialog dialog = write(comment);
        assertTrue(FilmJobs.toasted("评论成功"));
        // The dialog closes only after the server accepts the comment and the success toast shows.
        assertFalse(dialog.isShowing());
        assertTrue(FilmJobs.shows(detail, comment));
        assertTrue(FilmJobs.shows(detail, "Alice"));
    }

    @Test
    public void tooShortCommentIsRefusedAndKept() {
        FilmJobs.logIn(ALICE);
        NewMovieDetailActivity detail = FilmJobs.openDetail(1009, 1);
        FilmJobs.openTab(detail, "评论");
        detail.findViewById(R.id.ll_publish_comment).performClick();
        // A text of spaces only counts as no content.
        Dialog dialog = write("   ");
        assertTrue(FilmJobs.toasted(detail.getString(R.string.no_comment_content_text_num)));
        assertTrue(dialog.isShowing());
        // Sent again through the still-open dialog. A three-character text is refused with the
        // same toast as an empty one.
        dialog = write("太短了");
        assertTrue(FilmJobs.toasted(detail.getString(R.string.no_comment_content_text_num)));
        // A refused text stays in the field, so the user can go on typing.
        assertEquals("太短了", ((EditText) dialog.findViewById(R.id.edit_comment)).getText().toString());
        dialog.dismiss();
        // Gives any late answer time to arrive; the empty state must still show afterwards,
        // proving nothing was published for film 1009.
        AppDriver.settle(1000);
        assertTrue(FilmJobs.texts(detail.getWindow().getDecorView()).contains(detail.getString(R.string.comment_no_content)));
    }

    @Test
    public void replyIsPublishedUnderTheComment() {
        FilmJobs.logIn(ALICE);
        NewMovieDetailActivity detail = FilmJobs.openDetail(1001, 1);
        FilmJobs.openTab(detail, "评论");
        assertTrue(FilmJobs.shows(detail, "节奏稍慢，但值得一看。"));
        // Tapping a comment's message area opens its reply page inside the same activity, as
        // detail.commentDetailView, and not as a new screen.
        commentRow(detail, "节奏稍慢，但值得一看。").findViewById(R.id.ll_detail_comment_message).performClick();
        assertTrue(FilmJobs.shows(detail.commentDetailView, "节奏稍慢，但值得一看。"));
        // The response button opens the same comment dialog that write fills.
        detail.commentDetailView.findViewById(R.id.layout_comment_response).performClick();
        String reply = "我也觉得前半段慢，后面很精彩";
        write(reply);
        assertTrue(FilmJobs.toasted(detail.getString(R.string.comment_success)));
        assertTrue(FilmJobs.shows(detail.commentDetailView, reply));
        // The reply counter reads "1", so this comment starts the test without replies.
        assertEquals("1", ((TextView) detail.commentDetailView.findViewById(R.id.comment_detail_num)).getText().toString());
        // back closes the comment's page and shows the list again
        detail.onBackPressed();
        assertEquals(View.GONE, detail.commentDetailView.getVisibility());
    }

    @Test
    public void likeOfCommentIsCountedOnServer() {
        FilmJobs.logIn(ALICE);
        NewMovieDetailActivity detail = FilmJobs.openDetail(1001, 1);
        FilmJobs.openTab(detail, "评论");
        assertTrue(FilmJobs.shows(detail, "节奏稍慢，但值得一看。"));
        View row = commentRow(detail, "节奏稍慢，但值得一看。");
        // The count shown before the tap; the server's count is compared with this same base
        // later.
        int before = Integer.parseInt(((TextView) row.findViewById(R.id.text_comment_support_num)).getText().toString());
        row.findViewById(R.id.ll_detail_comment_support).performClick();
        assertEquals(String.valueOf(before + 1), ((TextView) row.findViewById(R.id.text_comment_support_num)).getText().toString());
        // a second tap does not count twice
        row.findViewById(R.id.ll_detail_comment_support).performClick();
        // The second tap only shows the already-liked toast and leaves the count at before + 1.
        assertTrue(FilmJobs.toasted(detail.getString(R.string.already_like_comment)));
        // Lets the like request reach the server before a new detail screen reads the count back
        // from it.
        AppDriver.settle(1000);
        NewMovieDetailActivity again = FilmJobs.openDetail(1001, 1);
        FilmJobs.openTab(again, "评论");
        assertTrue(FilmJobs.shows(again, "节奏稍慢，但值得一看。"));
        assertEquals(String.valueOf(before + 1),
                ((TextView) commentRow(again, "节奏稍慢，但值得一看。").findViewById(R.id.text_comment_support_num)).getText().toString());
    }

    @Test
    public void pictureOfCommentOpensPreview() {
        FilmJobs.logIn(ALICE);
        NewMovieDetailActivity detail = FilmJobs.openDetail(1005, 2);
        FilmJobs.openTab(detail, "评论");
        assertTrue(FilmJobs.shows(detail, "第二季什么时候更新完？"));
        View row = commentRow(detail, "第二季什么时候更新完？");
        // The picture view itself may not hold the click listener, so the climb below looks for
        // the nearest ancestor that does.
        View picture = FilmJobs.find(row, v -> v.getId() == R.id.image_comment_pic);
        while (!picture.hasOnClickListeners()) {
            picture = (View) picture.getParent();
        }
        picture.performClick();
        Intent preview = FilmJobs.started(detail, CommentPicPreviewActivity.class);
        assertNotNull(preview);
        // The preview receives the comment's picture URLs as one serializable list; this comment
        // has two pictures.
        List<?> urls = (List<?>) preview.getSerializableExtra("PIC_IMAGE_URL");
        assertEquals(2, urls.size());
        assertTrue(String.valueOf(urls.get(0)).endsWith("/media/img/comment-1005-1.png"));
        // Robolectric only records the started intent, so the preview screen is launched by hand
        // with that intent.
        CommentPicPreviewActivity screen = AppDriver.launch(CommentPicPreviewActivity.class, preview);
        // The page label counts from one: the first of two pictures reads "1/2".
        assertEquals("1/2", ((TextView) screen.findViewById(R.id.tv_page_num)).getText().toString());
        screen.findViewById(R.id.layout_preview_pic).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void commentPageFromAMessageShowsCommentAndReplies() {
        FilmJobs.logIn(ALICE);
        NewMovieDetailActivity detail = FilmJobs.openDetail(1001, 1);
        String commentId = null;
        // The loop overwrites commentId on each pass, so the last comment of splendid_list is
        // opened. With an empty list the id stays null.
        for (SplendidListBean c : detail.commentResult.content.splendid_list) {
            commentId = c._id;
        }
        // as RouterActivity opens it for a comment link (page 77)
        CommentDetailActivity page = AppDriver.launch(CommentDetailActivity.class, new Intent().putExtra("COMMENT_ID", commentId));
        assertTrue(FilmJobs.shows(page, "画面很美，故事也很动人，结尾的信让人泪目。"));
        assertTrue(FilmJobs.shows(page, "同感，灯塔那段拍得太好了。"));
        assertTrue(FilmJobs.shows(page, "晨光之城"));
    }

    @Test
    public void commentPageOfADeletedCommentSaysSo() {
        FilmJobs.logIn(ALICE);
        // The server treats "c-deleted" as a comment that no longer exists.
        CommentDetailActivity page = AppDriver.launch(CommentDetailActivity.class, new Intent().putExtra("COMMENT_ID", "c-deleted"));
        // Loading is asynchronous, so the test waits up to 10 s for the no-comment view rather
        // than checking at once.
        assertTrue(AppDriver.idleUntil(() -> page.findViewById(R.id.ll_no_comment).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, page.findViewById(R.id.layout_comment_detail).findViewById(R.id.recycler_comment_detail).getVisibility());
    }
}
