/*
 * Drives the SearchDrugs form: the description suggestions, the age spinner, the gender and
 * pregnancy radio buttons, and the check button. Check validates the form and sends the query to
 * DrugInformation. setUp builds a fresh activity for each test and keeps its description field.
 * checkToast presses check and returns the latest toast, which is how each validation message is
 * read. Sent queries are read back from the intent's gender, pregnancy, age and description
 * extras.
 */
package com.telteza.ipharmacy;

import static com.telteza.ipharmacy.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchDrugsTest {

    private SearchDrugs activity;
    private AutoCompleteTextView description;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SearchDrugs.class).setup().get();
        description = activity.findViewById(R.id.description);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private RadioButton radio(int id) {
        return activity.findViewById(id);
    }

    private String checkToast() {
        click(R.id.check);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void suggestionsFilterAsYouTypeAndAgeListsTenBands() throws Exception {
        description.setText("Diab");
        ListAdapter suggestions = description.getAdapter();
        // Autocomplete filtering runs off the main thread, so the loop sleeps and idles until one
        // suggestion is left. It gives up after 50 rounds of 20 ms.
        for (int i = 0; i < 50 && suggestions.getCount() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, suggestions.getCount());
        // "Diab" narrows the suggestions to "Diabetes" alone.
        assertEquals("Diabetes", suggestions.getItem(0));

        Spinner age = activity.findViewById(R.id.age);
        // The age spinner has ten entries and starts on "All Ages" at position 0.
        assertEquals(10, age.getAdapter().getCount());
        assertEquals("All Ages", age.getSelectedItem());
    }

    @Test
    public void pregnancyQuestionOnlyForFemale() {
        // Before a gender is picked, the pregnancy buttons are invisible. Female shows them; male
        // hides them again and clears a checked Yes.
        assertEquals(View.INVISIBLE, radio(R.id.yes).getVisibility());
        click(R.id.female);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lblpregnancy).getVisibility());
        assertEquals(View.VISIBLE, radio(R.id.no).getVisibility());
        click(R.id.yes);
        click(R.id.male);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.lblpregnancy).getVisibility());
        assertEquals(View.INVISIBLE, radio(R.id.yes).getVisibility());
        assertFalse(radio(R.id.yes).isChecked());
    }

    @Test
    public void checkValidatesInOrderThenSendsTheQuery() {
        // Validation runs description first, then gender, then pregnancy. Each failure raises a
        // toast and starts no activity.
        assertEquals("Enter The Description", checkToast());
        description.setText("Pain");
        assertEquals("Select Patient Gender", checkToast());
        click(R.id.female);
        assertEquals("Select Pregnancy Status", checkToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(R.id.yes);
        ((Spinner) activity.findViewById(R.id.age)).setSelection(6);
        // Spinner position 6 is sent as its text, "Child 6 – 12 years", not as an index.
        click(R.id.check);
        Intent query = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrugInformation.class.getName(), query.getComponent().getClassName());
        assertEquals("F", query.getStringExtra("gender"));
        assertEquals("Y", query.getStringExtra("pregnancy"));
        assertEquals("Child 6 – 12 years", query.getStringExtra("age"));
        assertEquals("Pain", query.getStringExtra("description"));
    }

    @Test
    public void maleNeedsNoPregnancyAnswerAndIsSentAsNotPregnant() {
        description.setText("Cough");
        click(R.id.male);
        click(R.id.check);
        Intent query = shadowOf(activity).getNextStartedActivity();
        assertEquals("M", query.getStringExtra("gender"));
        // A male patient skips the pregnancy check and is sent with pregnancy "N". An untouched
        // spinner sends "All Ages".
        assertEquals("N", query.getStringExtra("pregnancy"));
        assertEquals("All Ages", query.getStringExtra("age"));
    }

    @Test
    public void newPatientResetsTheForm() {
        description.setText("Pain");
        ((Spinner) activity.findViewById(R.id.age)).setSelection(3);
        click(R.id.female);
        click(R.id.no);
        // New patient clears the description, puts age back to position 0, unchecks the radios and
        // hides the pregnancy buttons. The next check therefore fails at the first step.
        click(R.id.newPatient);
        assertEquals("", description.getText().toString());
        assertEquals(0, ((Spinner) activity.findViewById(R.id.age)).getSelectedItemPosition());
        assertFalse(radio(R.id.female).isChecked() || radio(R.id.no).isChecked());
        assertEquals(View.INVISIBLE, radio(R.id.yes).getVisibility());
        assertEquals("Enter The Description", checkToast());
        // After the reset, picking female checks it and shows the pregnancy buttons again.
        click(R.id.female);
        assertTrue(radio(R.id.female).isChecked());
        assertEquals(View.VISIBLE, radio(R.id.yes).getVisibility());
    }

    @Test
    public void laterFeaturesShowASnackbar() {
        for (int id : new int[]{R.id.history, R.id.restorelastsearch, R.id.viewalldrugs}) {
            // Each button gets a fresh activity, so a snackbar left by the previous button cannot
            // satisfy the lookup.
            activity = Robolectric.buildActivity(SearchDrugs.class).setup().get();
            click(id);
            assertTrue(shows(activity.getWindow().getDecorView(), "This feature will be Available in the NEXT version"));
        }
    }
}
