/*
 * Builds the Library screen and checks that its list shows the library_books array, one row per
 * title, starting with the Remington title.
 */
package com.telteza.ipharmacy;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void listsTheReferenceBooks() {
        Library activity = Robolectric.buildActivity(Library.class).setup().get();
        ListAdapter books = ((ListView) activity.findViewById(R.id.librarylist)).getAdapter();
        String[] titles = activity.getResources().getStringArray(R.array.library_books);
        // Comparing against the resource's own length keeps this check valid when titles are added
        // or removed.
        assertEquals(titles.length, books.getCount());
        assertEquals("Remington: The Science and Practice of Pharmacy", books.getItem(0));
    }
}
