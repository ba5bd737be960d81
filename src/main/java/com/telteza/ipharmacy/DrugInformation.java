/*
 * Shows the drugs that match the symptom, gender and pregnancy status passed in the launching
 * intent, and opens a details dialog when one is tapped. onCreate reads the extras and builds the
 * fixed catalog in dataModels. It then lists either every drug, when the age extra is "flag", or
 * only those that getDrugsList selects. Both paths append the chosen entries to listToView in the
 * same order as the names given to CustomAdapter, so a list position indexes listToView directly.
 * onItemClick formats the selected entry's fields through the private helpers into an AlertDialog
 * message.
 */
package com.telteza.ipharmacy;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telteza.ipharmacy.HelperClasses.CustomAdapter;
import com.telteza.ipharmacy.HelperClasses.DrugBeanClass;

import java.util.ArrayList;

/**
 * Registers itself as the item click listener, so taps on drugslist arrive in onItemClick with the
 * tapped row's position.
 */
public class DrugInformation extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Names handed to the adapter; getDrugsList replaces it with a new list on each call.
     */
    ArrayList<String> lst;

    //   data variables for intent

    String age;
    String gender;
    String pregnancy;
    /**
     * A single use such as "Pain", which must equal one comma-separated item of a drug's
     * descriptions, case included.
     */
    String description;

    /**
     * The whole catalog, filled once by AddDrugsDB and never filtered in place.
     */
    ArrayList<DrugBeanClass> dataModels;
    /**
     * Entries actually displayed; position n here must be the drug whose name sits at position n
     * of the adapter's list.
     */
    ArrayList<DrugBeanClass> listToView;
    ListView drugslist;
    CustomAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_information);

        // getIntentData must run before filtering, because getDrugsList reads gender, pregnancy
        // and description from the fields it sets.
        drugslist = (ListView) findViewById(R.id.drugslist);

        // read the intent extras
        getIntentData();
        // init array lists
        dataModels = new ArrayList<>();
        // Both lists are created before AddDrugsDB and before the filters, which append to them;
        // listToView must start empty so its positions line up with the adapter's.
        listToView = new ArrayList<>();
        // adding drugs
        AddDrugsDB();
        // show the whole data when flagged, otherwise the filtered list.
        if (this.getIntent().getExtras().getString("age").equals("flag")) {
            adapter = new CustomAdapter(getAllDataStringFormat(), getApplicationContext());
        } else {
            adapter = new CustomAdapter(getDrugsList(), getApplicationContext());
        }

        drugslist.setAdapter(adapter);
        drugslist.setOnItemClickListener(this);

    }

    /**
     * Fills dataModels with fixed entries: name, descriptions, gender, pregnancy category, age,
     * price, side effects and precautions. Every description is an entry of auto_complete_list.
     */
    private void AddDrugsDB() {
        // Uses, side effects and precautions are comma-separated because the matching and display
        // helpers split on commas, so a single item containing a comma would show up as two.
        dataModels.add(new DrugBeanClass("Paracetamol", "Fever, Pain, Headache, Toothache", "B", "B", "0", "1.5",
                "Nausea, Skin rash, Liver damage in overdose", "Do not exceed 4 g a day, Liver disease, Alcohol use"));
        dataModels.add(new DrugBeanClass("Ibuprofen", "Pain, Fever, Inflammation, Menstrual Cramps, Toothache", "B", "C", "0", "2",
                "Heartburn, Nausea, Stomach bleeding", "Not for infants under 6 months, Peptic ulcer, Kidney disease, Avoid in the last trimester"));
        dataModels.add(new DrugBeanClass("Aspirin", "Pain, Fever, Inflammation, Heart Attack Prevention", "B", "D", "8", "1",
                "Heartburn, Stomach bleeding, Tinnitus in overdose", "Not for children under 16 (Reye's syndrome), Peptic ulcer, Bleeding disorders"));
        dataModels.add(new DrugBeanClass("Amoxicillin", "Bacterial Infection, Ear Infection, Sore Throat", "B", "B", "0", "3.5",
                "Diarrhea, Nausea, Skin rash", "Penicillin allergy, Kidney disease, Infectious mononucleosis"));
        dataModels.add(new DrugBeanClass("Azithromycin", "Bacterial Infection, Sore Throat, Pneumonia", "B", "B", "0", "4.75",
                "Diarrhea, Nausea, Abdominal pain", "Liver disease, QT prolongation, Myasthenia gravis"));
        dataModels.add(new DrugBeanClass("Ciprofloxacin", "Urinary Tract Infection, Bacterial Infection", "B", "C", "8", "5",
                "Nausea, Diarrhea, Tendon rupture", "Not for children and adolescents, Take apart from antacids and dairy, Myasthenia gravis"));
        dataModels.add(new DrugBeanClass("Loratadine", "Allergy, Runny Nose, Itching", "B", "B", "6", "2",
                "Headache, Dry mouth, Fatigue", "Liver disease, Kidney disease"));
        dataModels.add(new DrugBeanClass("Cetirizine", "Allergy, Runny Nose, Itching", "B", "B", "0", "0",
                "Drowsiness, Dry mouth, Fatigue", "Kidney disease, Avoid alcohol, Care when driving"));
        dataModels.add(new DrugBeanClass("Dextromethorphan", "Cough", "B", "C", "7", "2.25",
                "Drowsiness, Dizziness, Nausea", "Not with MAO inhibitors, Not for a productive cough, Not for children under 4"));
        dataModels.add(new DrugBeanClass("Omeprazole", "Heartburn, Acid Reflux, Stomach Ulcer", "B", "C", "8", "4",
                "Headache, Abdominal pain, Diarrhea", "Long use lowers magnesium and vitamin B12, Interacts with clopidogrel, Liver disease"));
        dataModels.add(new DrugBeanClass("Metoclopramide", "Nausea, Vomiting, Acid Reflux", "B", "B", "8", "1.25",
                "Drowsiness, Restlessness, Tardive dyskinesia", "Not longer than 12 weeks, Epilepsy, Parkinson's disease"));
        dataModels.add(new DrugBeanClass("Loperamide", "Diarrhea", "B", "C", "7", "1.8",
                "Constipation, Dizziness, Abdominal cramps", "Not for bloody diarrhea or fever, Heart rhythm problems at high doses"));
        dataModels.add(new DrugBeanClass("Oral Rehydration Salts", "Diarrhea, Dehydration", "B", "", "0", "0.5",
                "Vomiting if drunk too fast, Bloating", "Mix with the stated amount of clean water, Kidney failure"));
        dataModels.add(new DrugBeanClass("Metformin", "Diabetes", "B", "B", "8", "2.5",
                "Nausea, Diarrhea, Lactic acidosis (rare)", "Kidney disease, Stop before iodinated contrast, Heavy alcohol use"));
        dataModels.add(new DrugBeanClass("Amlodipine", "Hypertension, Angina", "B", "C", "8", "3",
                "Ankle swelling, Flushing, Headache", "Severe aortic stenosis, Liver disease"));
        dataModels.add(new DrugBeanClass("Atorvastatin", "High Cholesterol", "B", "X", "8", "6.5",
                "Muscle pain, Joint pain, Raised liver enzymes", "Liver disease, Large amounts of grapefruit juice, Report unexplained muscle pain"));
        dataModels.add(new DrugBeanClass("Salbutamol", "Asthma, Wheezing", "B", "C", "0", "2.2",
                "Tremor, Palpitations, Headache", "Heart disease, Hyperthyroidism, Diabetes"));
        dataModels.add(new DrugBeanClass("Levothyroxine", "Hypothyroidism", "B", "A", "0", "0",
                "Palpitations when overdosed, Weight loss, Insomnia", "Take on an empty stomach, Heart disease, Take apart from iron and calcium"));
        dataModels.add(new DrugBeanClass("Folic Acid", "Anemia, Pregnancy Supplement", "B", "A", "0", "1",
                "Nausea, Bloating", "Vitamin B12 deficiency must be ruled out first"));
        dataModels.add(new DrugBeanClass("Sildenafil", "Erectile Dysfunction", "M", "B", "8", "8",
                "Headache, Flushing, Nasal congestion", "Never with nitrates, Heart disease, Seek help for an erection lasting over 4 hours"));
        dataModels.add(new DrugBeanClass("Tamsulosin", "Benign Prostatic Hyperplasia", "M", "B", "9", "7",
                "Dizziness, Abnormal ejaculation, Low blood pressure on standing", "Tell the eye surgeon before cataract surgery, Sulfa allergy"));
        dataModels.add(new DrugBeanClass("Finasteride", "Benign Prostatic Hyperplasia, Hair Loss", "M", "X", "8", "9.5",
                "Decreased libido, Erectile dysfunction, Breast tenderness", "Pregnant women must not handle broken tablets, Lowers PSA results"));
        dataModels.add(new DrugBeanClass("Clotrimazole Vaginal", "Vaginal Yeast Infection", "F", "B", "8", "2.5",
                "Local burning, Itching, Irritation", "See a doctor for a first infection, May weaken latex condoms"));
        dataModels.add(new DrugBeanClass("Levonorgestrel / Ethinylestradiol", "Contraception", "F", "X", "7", "4",
                "Nausea, Breast tenderness, Spotting between periods", "Smokers over 35, History of blood clots, Migraine with aura"));
    }

    void testData() {
        lst = new ArrayList<>();
        for (int i = 0; i < dataModels.size(); i++) {
            if (dataModels.get(i).getDescription().contains(description)
                    && dataModels.get(i).getGender().equalsIgnoreCase("B")
                    || dataModels.get(i).getGender().equalsIgnoreCase(gender)) {

                if (pregnancy.equalsIgnoreCase("Y")) {
                    if (dataModels.get(i).getPregnancy().equalsIgnoreCase("A")
                            || dataModels.get(i).getPregnancy().equalsIgnoreCase("B")) {
                        listToView.add(dataModels.get(i)); // full data
                        lst.add(dataModels.get(i).getName()); // name only
                    }
                } else {
                    listToView.add(dataModels.get(i)); // full data
                    lst.add(dataModels.get(i).getName()); // name only
                }
            }
        }
        adapter = new CustomAdapter(lst, getApplicationContext());
    }

    /**
     * Copies the whole catalog into listToView and returns the names in the same order, for
     * example "Paracetamol", "Ibuprofen", "Aspirin" and so on. The loop reads listToView from
     * index 0, so the names match dataModels only when listToView was empty before the copy.
     */
    public ArrayList<String> getAllDataStringFormat() {
        ArrayList<String> list = new ArrayList<>();
        listToView.addAll(dataModels);
        for (int i = 0; i < dataModels.size(); i++) {
            list.add(listToView.get(i).getName());
        }
        return list;
    }

    /**
     * Splits the stored uses on commas and trims each one before an exact, case-sensitive compare.
     * "Fever, Pain, Headache, Toothache" gives "Fever", "Pain", "Headache", "Toothache", so the
     * description "Pain" matches and "pain" does not. A null description matches nothing.
     */
    private boolean getContainsDescription(int i) {
        boolean result = false;
        String[] des = dataModels.get(i).getDescription().split(",");
        for (int x = 0; x < des.length; x++) {
            if (des[x].trim().equals(description))
                result = true;
        }
        return result;
    }

    /**
     * Keeps a drug only when its uses contain the requested one, its gender code is "B" or equals
     * the requested gender (ignoring case), and, if pregnancy is "Y", its category is A or B. For
     * "Pain" with pregnancy "Y", Paracetamol (B) passes while Ibuprofen (C) and Aspirin (D) drop
     * out; with "N", all three are listed. For "Benign Prostatic Hyperplasia", gender "F" excludes
     * both "M" drugs.
     */
    private ArrayList<String> getDrugsList() {
        lst = new ArrayList<>();
        for (int i = 0; i < dataModels.size(); i++) {
            if (getContainsDescription(i)
                    && (dataModels.get(i).getGender().equalsIgnoreCase("B")
                    || dataModels.get(i).getGender().equalsIgnoreCase(gender))) {

                // The pregnancy extra must not be null here, since equalsIgnoreCase is called on
                // it; any value other than "Y", including "N", skips the category check.
                if (pregnancy.equalsIgnoreCase("Y")) {
                    if (dataModels.get(i).getPregnancy().equalsIgnoreCase("A")
                            || dataModels.get(i).getPregnancy().equalsIgnoreCase("B")) {
                        // Appending to both lists in the same step keeps the index alignment that
                        // onItemClick depends on.
                        listToView.add(dataModels.get(i)); // full data
                        lst.add(dataModels.get(i).getName()); // name only
                    }
                } else {
                    listToView.add(dataModels.get(i)); // full data
                    lst.add(dataModels.get(i).getName()); // name only
                }


            }
        }
        return lst;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        // Position i comes from the adapter and is used unchanged as an index into listToView,
        // which holds only because both lists were filled in the same order.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(listToView.get(i).getName() + " information :");
        // Each section starts on its own bulleted line; the list-style helpers add their own
        // leading newline, so their items start below the label.
        alertDialog.setMessage(
                "\n " + "\u2022" + " For Ages : " + getAge(i)
                        + "\n\n " + "\u2022" + " Uses For :" + getDescription(i)
                        + "\n\n " + "\u2022" + " Price : " + getPrice(i)
                        + "\n\n " + "\u2022" + " Gender : " + getGender(i)

                        + "\n\n " + "\u2022" + " Side Effects : " + getSideEffect(i)
                        + "\n\n " + "\u2022" + " Precaution :" + getPrecaution(i)
                        + "\n\n " + "\u2022" + " Lactation : " + getLactation(i)
                        + "\n\n " + "\u2022" + " Pregnancy : " + getPregnancy(i)

        );

        alertDialog.show();
    }


    /**
     * The launching intent must carry extras; if it carries none, getExtras returns null and each
     * line here throws. A missing key yields a null field.
     */
    private void getIntentData() {
        age = this.getIntent().getExtras().getString("age");
        gender = this.getIntent().getExtras().getString("gender");
        pregnancy = this.getIntent().getExtras().getString("pregnancy");
        description = this.getIntent().getExtras().getString("description");
    }
    ////////////////////////////// begin Private Methods////////////////

    private String getAge(int i) {
        String myage = listToView.get(i).getAge();
        String st = null;

        if (myage == "0" || myage == "")
            st = "Can use for all Ages";
        else if (myage == "1")
            st = "Premature Newborns  < 38 weeks gestational";
        else if (myage == "2")
            st = "Term Newborns > 38 weeks gestational";
        else if (myage == "3")
            st = "Neonate 0 – 30 days";
        else if (myage == "4")
            st = "Infant 1 month – 2 years";
        else if (myage == "5")
            st = "Young Child 2 – 6 years";
        else if (myage == "6")
            st = "Child 6 – 12 years";
        else if (myage == "7")
            st = "Adolescent 12 – 18 years";
        else if (myage == "8")
            st = "Adult (19-59 years)";
        else if (myage == "9")
            st = "Senior Adult (60 years and above)";

        return st;
    }

    /**
     * Turns the row's gender code into a label; "B", "M" and "F" are checked in either case, and
     * an unmatched code returns null.
     */
    private String getGender(int i) {
        String mygender = listToView.get(i).getGender();
        String st = null;

        if (mygender == "b" || mygender == "B" || mygender == "")
            st = "Both Sex ♂ & ♀ ";
        else if (mygender == "m" || mygender == "M")
            st = "Just for Male ♂";
        else if (mygender == "f" || mygender == "F")
            st = "Just for Female ♀";

        return st;
    }

    /**
     * Turns "Nausea, Skin rash" into "\n\t - Nausea\n\t - Skin rash", one trimmed item per line;
     * an empty field still gives one line with an empty item.
     */
    private String getSideEffect(int i) {
        String write = "";
        String[] side = listToView.get(i).getSideEffects().split(",");
        for (int a = 0; a < side.length; a++) {
            write = write + "\n\t" + " - " + side[a].trim();
        }
        return write;
    }

    /**
     * Formats the uses the same way as the side effects, for example "Cough" becomes "\n\t -
     * Cough".
     */
    private String getDescription(int i) {
        String write = "";
        String[] des = listToView.get(i).getDescription().split(",");
        for (int a = 0; a < des.length; a++) {
            write = write + "\n\t" + " - " + des[a].trim();
        }
        return write;
    }

    /**
     * Formats the precautions into one dash-prefixed line per comma-separated item, using the same
     * split and trim as the side effects.
     */
    private String getPrecaution(int i) {
        String write = "";
        String[] prec = listToView.get(i).getPrecaution().split(",");
        for (int a = 0; a < prec.length; a++) {
            write = write + "\n\t" + " - " + prec[a].trim();
        }
        return write;
    }

    /**
     * An empty category is shown as not assigned; otherwise the letter is upper-cased, so "b" and
     * "B" both show as "B".
     */
    private String getPregnancy(int i) {
        String mypregnancy = listToView.get(i).getPregnancy();
        String st = null;

        if (mypregnancy == "")
            st = " unknown / not assigned";
        else
            st = mypregnancy.toUpperCase();

        return st;
    }

    /**
     * Lactation is derived from the row's pregnancy field: "P" gives "PASS" and every other value
     * gives the not-assigned text.
     */
    private String getLactation(int i) {
        String st = null;
        String mypregnancy = listToView.get(i).getPregnancy().toUpperCase();

        if (mypregnancy == "P")
            st = "PASS";
        else
            st = "unknown / not assigned";
        return st;
    }

    /**
     * A price of "0" or an empty price counts as not assigned; otherwise "1.5" becomes "1.5 JD"
     * with a second, indented line noting that the price may change.
     */
    private String getPrice(int i) {
        String st = "";
        String price = listToView.get(i).getPrice();
        if (price == "0" || price == "")
            st = "unknown / not assigned";
        else {
            st = listToView.get(i).getPrice() + " JD";
            st = st + "\n\t\t\t\t" + " / this price may be updated /";
        }

        return st;
    }

}
