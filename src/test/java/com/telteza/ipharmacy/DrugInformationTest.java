/*
 * Starts DrugInformation with the same four extras SearchDrugs sends, then checks which drug names
 * it lists and what a tapped row's dialog says. search rebuilds the activity and replaces the
 * shared list field, so tap always acts on the latest search. find fixes age to "All Ages" and
 * joins the names with ", ", giving "" when nothing matches. The tests cover the description,
 * gender and pregnancy filters, the dialog's wording for each field, and the "flag" age value that
 * lists every drug.
 */
package com.telteza.ipharmacy;

import static com.telteza.ipharmacy.Screens.dialog;
import static com.telteza.ipharmacy.Screens.message;
import static com.telteza.ipharmacy.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrugInformationTest {

    private ListView list;

    /** Starts DrugInformation as SearchDrugs does and returns the drug names it lists. */
    private List<String> search(String gender, String pregnancy, String age, String description) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrugInformation.class)
                .putExtra("gender", gender).putExtra("pregnancy", pregnancy)
                .putExtra("age", age).putExtra("description", description);
        // setup() takes the activity through onCreate to resumed, so the adapter is already filled
        // when the names are read.
        list = Robolectric.buildActivity(DrugInformation.class, intent).setup().get().findViewById(R.id.drugslist);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add((String) list.getAdapter().getItem(i));
        }
        return names;
    }

    private String find(String gender, String pregnancy, String description) {
        // Joining keeps the listed order, so each expected string also checks ordering. For
        // example, a non-pregnant female with Pain gives "Paracetamol, Ibuprofen, Aspirin".
        return String.join(", ", search(gender, pregnancy, "All Ages", description));
    }

    /** Taps the row of the named drug and returns its information dialog. */
    private AlertDialog tap(String name) {
        int i = 0;
        // Walks the adapter until an item equals the name, so the name must be in the current
        // search's list.
        while (!name.equals(list.getAdapter().getItem(i))) {
            i++;
        }
        list.performItemClick(null, i, i);
        return dialog();
    }

    @Test
    public void listsTheDrugsThatMatchThePatient() {
        assertEquals("Paracetamol, Ibuprofen, Aspirin", find("F", "N", "Pain"));
        // Pregnancy "Y" drops Ibuprofen and Aspirin from the same Pain search, leaving only
        // Paracetamol.
        assertEquals("Paracetamol", find("F", "Y", "Pain"));
    }

    @Test
    public void descriptionMustMatchOneEntryExactly() {
        assertEquals("Omeprazole, Metoclopramide", find("M", "N", "Acid Reflux"));
        // Matching is case-sensitive and covers the whole entry, so a lowercase or partial
        // description lists nothing.
        assertEquals("", find("M", "N", "acid reflux"));
        assertEquals("", find("M", "N", "Acid"));
    }

    @Test
    public void genderMustBeBothOrThePatients() {
        assertEquals("Tamsulosin, Finasteride", find("M", "N", "Benign Prostatic Hyperplasia"));
        assertEquals("", find("F", "N", "Benign Prostatic Hyperplasia"));
        assertEquals("Clotrimazole Vaginal", find("F", "N", "Vaginal Yeast Infection"));
        assertEquals("", find("M", "N", "Vaginal Yeast Infection"));
    }

    @Test
    public void pregnancyKeepsOnlyCategoriesAAndB() {
        assertEquals("Folic Acid", find("F", "Y", "Anemia"));
        assertEquals("", find("F", "Y", "High Cholesterol"));
        assertEquals("", find("F", "Y", "Dehydration"));
        // Oral Rehydration Salts has no pregnancy category, as informationBranches shows, so it is
        // listed only for a patient who is not pregnant.
        assertEquals("Oral Rehydration Salts", find("F", "N", "Dehydration"));
    }

    @Test
    public void everySuggestionFindsDrugs() {
        for (String description : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.auto_complete_list)) {
            // Each suggestion needs at least one drug for either a male or a female patient, so a
            // suggestion that fits one sex only still passes.
            assertFalse(description, find("M", "N", description).isEmpty() && find("F", "N", description).isEmpty());
        }
    }

    @Test
    public void tapShowsTheDrugsInformation() {
        search("F", "N", "All Ages", "Fever");
        AlertDialog info = tap("Paracetamol");
        assertEquals("Paracetamol information :", title(info));
        String text = message(info);
        assertTrue(text, text.contains("For Ages : Can use for all Ages"));
        assertTrue(text, text.contains("Uses For :\n\t - Fever\n\t - Pain\n\t - Headache\n\t - Toothache"));
        // The amount is in JD, and a tab-indented note follows it on the next line.
        assertTrue(text, text.contains("Price : 1.5 JD\n\t\t\t\t / this price may be updated /"));
        assertTrue(text, text.contains("Gender : Both Sex ♂ & ♀"));
        assertTrue(text, text.contains("Side Effects : \n\t - Nausea\n\t - Skin rash\n\t - Liver damage in overdose"));
        assertTrue(text, text.contains("Precaution :\n\t - Do not exceed 4 g a day"));
        assertTrue(text, text.contains("Lactation : unknown / not assigned"));
        // endsWith pins the pregnancy category as the dialog's last line.
        assertTrue(text, text.endsWith("Pregnancy : B"));
    }

    @Test
    public void informationBranches() {
        search("M", "N", "All Ages", "Benign Prostatic Hyperplasia");
        String text = message(tap("Tamsulosin"));
        assertTrue(text, text.contains("For Ages : Senior Adult (60 years and above)"));
        assertTrue(text, text.contains("Gender : Just for Male ♂"));
        search("F", "N", "All Ages", "Contraception");
        text = message(tap("Levonorgestrel / Ethinylestradiol"));
        assertTrue(text, text.contains("Gender : Just for Female ♀"));
        assertTrue(text, text.endsWith("Pregnancy : X"));
        search("F", "N", "All Ages", "Itching");
        assertTrue(message(tap("Cetirizine")).contains("Price : unknown / not assigned"));
        search("F", "N", "All Ages", "Dehydration");
        // An unassigned category prints two spaces after "Pregnancy :", unlike the single space in
        // the price and lactation lines.
        assertTrue(message(tap("Oral Rehydration Salts")).endsWith("Pregnancy :  unknown / not assigned"));
    }

    @Test
    public void flagListsEveryDrugAndShowsTheTappedOne() {
        // Null gender, pregnancy and description with age "flag" skip the filters. The expected
        // result is all 24 drugs, starting with Paracetamol and Ibuprofen.
        List<String> all = search(null, null, "flag", null);
        assertEquals(24, all.size());
        assertEquals(Arrays.asList("Paracetamol", "Ibuprofen"), all.subList(0, 2));
        assertEquals("Sildenafil information :", title(tap("Sildenafil")));
    }
}
