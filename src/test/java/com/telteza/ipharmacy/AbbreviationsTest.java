/*
 * Drives the Abbreviations screen in Robolectric through its list. setUp builds a fresh activity
 * for each test and keeps its list. row renders one position through the adapter as "abbreviation
 * = meaning". tap clicks a row and returns the dialog it opened, read after Screens.dialog idles
 * the main looper. The tests pin the list order at the first, third and last rows, and the dialog
 * layout for a short and a long meaning.
 */
package com.telteza.ipharmacy;

import static com.telteza.ipharmacy.Screens.dialog;
import static com.telteza.ipharmacy.Screens.message;
import static com.telteza.ipharmacy.Screens.title;
import static org.junit.Assert.assertEquals;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbbreviationsTest {

    private ListView list;

    @Before
    public void setUp() {
        list = Robolectric.buildActivity(Abbreviations.class).setup().get().findViewById(R.id.AbbreviationList);
    }

    /**
     * Passing null as convertView makes the adapter inflate a new two-line row, so text1 and text2
     * hold only this position's entry.
     */
    private String row(int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(android.R.id.text1)).getText() + " = "
                + ((TextView) row.findViewById(android.R.id.text2)).getText();
    }

    private AlertDialog tap(int position) {
        list.performItemClick(null, position, position);
        return dialog();
    }

    @Test
    public void listsEveryAbbreviationInOrder() {
        assertEquals("aa = of each", row(0));
        assertEquals("a.c. = before meals", row(2));
        assertEquals("Y.O. = years old", row(list.getAdapter().getCount() - 1));
    }

    @Test
    public void tapShowsTheMeaningOnItsOwnLineWhenLong() {
        AlertDialog shortMeaning = tap(2);
        assertEquals("a.c. Meaning :", title(shortMeaning));
        assertEquals(" \u2022 Abbreviation : a.c.\n\n \u2022 From the Latin : ante cibum\n\n \u2022 Meaning : before meals",
                message(shortMeaning));
        // For the entry at index 4 the meaning starts on its own line after "Meaning : ". The
        // short meaning at index 2 stays on the same line.
        assertEquals(" \u2022 Abbreviation : ad lib.\n\n \u2022 From the Latin : ad libitum\n\n"
                + " \u2022 Meaning : \nuse as much as one desires; freely", message(tap(4)));
    }
}
