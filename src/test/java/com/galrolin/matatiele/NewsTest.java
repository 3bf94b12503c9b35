/*
 * Drives the news screens end to end. The first test opens News from the home screen's drawer and
 * waits for the rows to arrive. It then likes one row, checks that its counter went up by one and
 * that a message appeared, and taps the row to inspect the intent recorded for the detail screen.
 * The second test opens the detail screen directly with the same two extras that intent carries,
 * checks the header fields, then likes the item and posts a comment. Every check that depends on a
 * server reply is wrapped in waitFor, because the lists and counters fill only after the server
 * answers.
 */
package com.galrolin.matatiele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolin.matatiele.ui.activities.DetailsActivity;
import com.galrolin.matatiele.ui.activities.MainActivity;
import com.galrolin.matatiele.ui.fragments.NewsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 10 and 11: the news list with its likes, and one news item with its likes and comments. */
public class NewsTest extends MainScreenTest {

    @Test
    public void newsListLikesAnItemAndOpensItsDetail() {
        MainActivity main = home("news-list@example.com");
        tapDrawerRow(main, NEWS);
        assertTrue(shown(main) instanceof NewsFragment);
        RecyclerView news = list(main);
        // Rows are found by their text, not by position, so the order the server returns does not
        // matter; waiting for one row first ensures the list is bound before the other rows are
        // asserted.
        waitFor(() -> row(news, "Community clean-up day") != null);
        assertNotNull(row(news, "Water supply interruption"));
        assertNotNull(row(news, "Road resurfacing on Station Road"));

        // The counter is read before the tap so the check is relative: with 3 likes before, the
        // wait ends at 4, whatever the starting value.
        int likes = count(row(news, "Community clean-up day"), R.id.txtNewsLike);
        row(news, "Community clean-up day").findViewById(R.id.imgLike).performClick();
        // The row is looked up again inside the lambda on every try, since the list may rebind or
        // replace the row's view after the change.
        waitFor(() -> count(row(news, "Community clean-up day"), R.id.txtNewsLike) == likes + 1);
        waitForMessage(main, "You liked \"Community clean-up day\".");

        row(news, "Community clean-up day").performClick();
        // Under Robolectric the tap only records the intent, so the detail screen's extras can be
        // read here without starting it.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("news_details", detail.getStringExtra(DetailsActivity.FragmentName));
        // These are the same two extras the second test passes by hand to open a detail screen.
        assertEquals("9", detail.getStringExtra("data"));
    }

    @Test
    public void newsDetailShowsTheItemAndTakesLikesAndComments() {
        loggedIn("news-detail@example.com");
        DetailsActivity screen = start(DetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra(DetailsActivity.FragmentName, "news_details").putExtra("data", "8"));
        assertEquals("News & Event Detail", text(screen, R.id.txtTitle));
        // Waiting for an existing comment ensures the item has loaded before its title and date
        // are read.
        waitFor(() -> row(list(screen), "Thanks for letting us know in advance.") != null);
        assertEquals("Water supply interruption", text(screen, R.id.txtNewsTitle));
        assertEquals("2024-05-06", text(screen, R.id.txtDate));

        // On this screen the counter holds a bare number, so it is parsed whole, unlike the list's
        // counter read through count().
        int likes = Integer.parseInt(text(screen, R.id.txtNewsLike));
        screen.findViewById(R.id.imgLike).performClick();
        waitFor(() -> text(screen, R.id.txtNewsLike).equals(String.valueOf(likes + 1)));
        waitForMessage(screen, "You liked \"Water supply interruption\".");

        EditText comment = screen.findViewById(R.id.etChatText);
        comment.setText("Is the water back on in Riverside?");
        screen.findViewById(R.id.btnChatSend).performClick();
        // The field must be cleared right after the tap, before any server reply, so this check
        // needs no wait.
        assertEquals("", comment.getText().toString());
        waitFor(() -> row(list(screen), "Is the water back on in Riverside?") != null);
        // The earlier comment must still be there, so the list shows the new comment beside the
        // old ones rather than in place of them.
        assertNotNull(row(list(screen), "Thanks for letting us know in advance."));
    }
}
