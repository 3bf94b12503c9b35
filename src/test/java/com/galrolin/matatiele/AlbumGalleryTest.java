/*
 * Robolectric tests of the album list and of one album's gallery screen, built on MainScreenTest's
 * helpers for reaching the main screen and reading its lists. The first test opens the album list
 * from the drawer, likes an album and checks the count and message, then taps the album and checks
 * the intent it asks for. The second starts DetailsActivity itself with those same extras and
 * checks the grid's two-column layout, an image like and the slider's paging. Rows come from
 * server answers on other threads, so each check on them waits through waitFor first.
 */
package com.galrolin.matatiele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galrolin.matatiele.ui.activities.DetailsActivity;
import com.galrolin.matatiele.ui.activities.MainActivity;
import com.galrolin.matatiele.ui.fragments.AlbumFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 12 and 13: the album list with its likes, and one album's gallery grid and slider. */
public class AlbumGalleryTest extends MainScreenTest {

    @Test
    public void albumListLikesAnAlbumAndOpensItsGallery() {
        MainActivity main = home("albums@example.com");
        tapDrawerRow(main, ALBUM);
        assertTrue(shown(main) instanceof AlbumFragment);
        RecyclerView albums = list(main);
        // The first row is waited for before any other row is looked up, so the Heritage Day check
        // runs on a list that has loaded.
        waitFor(() -> row(albums, "New water reservoir") != null);
        assertNotNull(row(albums, "Heritage Day"));

        // The count is read before the click so that the wait compares against it plus one; a
        // count that never rises fails after waitFor's 500 rounds.
        int likes = count(row(albums, "New water reservoir"), R.id.txtAlbumLikes);
        row(albums, "New water reservoir").findViewById(R.id.txtGiveLike).performClick();
        waitFor(() -> count(row(albums, "New water reservoir"), R.id.txtAlbumLikes) == likes + 1);
        waitForMessage(main, "You liked \"New water reservoir\".");

        row(albums, "New water reservoir").performClick();
        // Robolectric records the started intent instead of opening the screen, so only its target
        // and extras are checked.
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("gallery", gallery.getStringExtra(DetailsActivity.FragmentName));
        assertEquals(5, gallery.getIntExtra("AlbumId", 0));
        assertEquals("New water reservoir", gallery.getStringExtra("AlbumTitle"));
    }

    @Test
    public void galleryShowsTwoColumnsTakesLikesAndSlidesThroughTheImages() {
        loggedIn("gallery@example.com");
        DetailsActivity screen = start(DetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra(DetailsActivity.FragmentName, "gallery").putExtra("AlbumId", 1).putExtra("AlbumTitle", "Heritage Day"));
        assertEquals("Heritage Day", text(screen, R.id.txtTitle));
        RecyclerView grid = list(screen);
        waitFor(() -> row(grid, "Choir on the main stage") != null);
        // Equal tops, with the second further right and the third lower, show two items on the
        // first row and the third on the next: two columns.
        View first = row(grid, "Dancers at the town hall"), second = row(grid, "The craft market");
        View third = row(grid, "Choir on the main stage");
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() > first.getLeft());
        assertTrue(third.getTop() > first.getTop());

        int likes = count(second, R.id.txtImageLikes);
        second.findViewById(R.id.txtGiveImageLike).performClick();
        waitFor(() -> count(row(grid, "The craft market"), R.id.txtImageLikes) == likes + 1);
        waitForMessage(screen, "You liked \"The craft market\".");

        View slider = shown(screen).getView().findViewById(R.id.frameLayoutSlider);
        ViewPager pager = slider.findViewById(R.id.viewPager);
        View back = slider.findViewById(R.id.ibtnBack), next = slider.findViewById(R.id.ibtnNext);
        // The slider stays hidden until an image is tapped; tapping the second image opens it at
        // index 1 of 3.
        assertEquals(View.GONE, slider.getVisibility());
        row(grid, "The craft market").performClick();
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());

        // Next moves from 1 to 2, and a second Next at the last index leaves it at 2, so the pager
        // does not wrap.
        click(next);
        assertEquals(2, pager.getCurrentItem());
        click(next);
        assertEquals(2, pager.getCurrentItem());
        click(back);
        click(back);
        assertEquals(0, pager.getCurrentItem());
        // At index 0 the back button is disabled, and clicking it still leaves index 0.
        assertFalse(back.isEnabled());
        click(back);
        assertEquals(0, pager.getCurrentItem());

        slider.findViewById(R.id.ibtnClosePopup).performClick();
        assertEquals(View.GONE, slider.getVisibility());
    }

    /**
     * Idling after the click runs any work the click posts to the main thread, such as page
     * changes and button states, before the next assertion.
     */
    private static void click(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
