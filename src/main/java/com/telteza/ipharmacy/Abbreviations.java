/*
 * Shows a fixed list of prescription abbreviations and, when an entry is tapped, a dialog with
 * that entry's details. When the screen is created, onCreate builds the entries in memory from
 * constants in AddAbbreviationsDB and hands the list to an adapter that backs the ListView.
 * Nothing is read from storage or the network. The dataModels list is shared: the adapter receives
 * it, and onItemClick later indexes it by the tapped position, so the list has to be filled before
 * the adapter is made and must keep the order shown on screen.
 */
package com.telteza.ipharmacy;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telteza.ipharmacy.HelperClasses.AbbreviationsAdapter;
import com.telteza.ipharmacy.HelperClasses.AbbreviationsBeanClass;

import java.util.ArrayList;

/**
 * The activity is its own item-click listener, so each tap on a row arrives at onItemClick with
 * that row's position.
 */
public class Abbreviations extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * List view found in onCreate, which receives the click listener and the adapter.
     */
    ListView AbbreviationList;
    /**
     * Adapter over dataModels, created once in onCreate after the list has been filled.
     */
    AbbreviationsAdapter adapter;
    /**
     * Backing list of entries in display order; onItemClick uses a row position directly as an
     * index into it.
     */
    ArrayList<AbbreviationsBeanClass> dataModels;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the lookup on the next step finds
        // nothing.
        setContentView(R.layout.activity_abbreviations);

        AbbreviationList=(ListView)findViewById(R.id.AbbreviationList);

        // Created before AddAbbreviationsDB runs, because that method only appends and would fail
        // on a null list.
        dataModels = new ArrayList<>();

        // Fills the list before the adapter is built, so the adapter starts with all entries.
        AddAbbreviationsDB();

        // The listener is set before the adapter, but no tap can arrive until the screen is shown,
        // so the order of these two steps does not matter.
        AbbreviationList.setOnItemClickListener(this);

        // The adapter gets the application context rather than the activity, together with the
        // same list object that onItemClick reads.
        adapter = new AbbreviationsAdapter(dataModels,getApplicationContext());
        AbbreviationList.setAdapter(adapter);

    }

    /**
     * Appends every entry in a hand-kept order that runs roughly alphabetically under letter
     * groups, and this order is the order of the rows on screen. Each entry is three strings: the
     * short form, its Latin source (an empty string where the entry has none) and its English
     * meaning. A short-form string can hold several spellings separated by commas, as in "cap.,
     * caps.". Because no sorting happens later, a new entry should be inserted where it belongs in
     * the sequence.
     */
    private void AddAbbreviationsDB() {
        dataModels.add(new AbbreviationsBeanClass("aa", "ana", "of each"));
        dataModels.add(new AbbreviationsBeanClass("ad", "ad", "up to"));
        dataModels.add(new AbbreviationsBeanClass("a.c.", "ante cibum", "before meals"));
        dataModels.add(new AbbreviationsBeanClass("a.d.", "aurio dextra", "right ear"));
        dataModels.add(new AbbreviationsBeanClass("ad lib.", "ad libitum", "use as much as one desires; freely"));
        dataModels.add(new AbbreviationsBeanClass("admov.", "admove", "apply"));
        dataModels.add(new AbbreviationsBeanClass("agit", "agita", "stir/shake"));
        dataModels.add(new AbbreviationsBeanClass("alt. h.", "alternis horis","every other hour"));
        dataModels.add(new AbbreviationsBeanClass("a.m.", "ante meridiem", "morning, before noon"));
        // The first entry in this group with an empty Latin part; later entries follow the same
        // pattern.
        dataModels.add(new AbbreviationsBeanClass("amp", "", "ampule"));
        dataModels.add(new AbbreviationsBeanClass("amt", "", "amount"));
        dataModels.add(new AbbreviationsBeanClass("aq", "aqua", "water"));
        dataModels.add(new AbbreviationsBeanClass("a.l., a.s.", "aurio laeva, aurio sinister","left ear"));
        dataModels.add(new AbbreviationsBeanClass("A.T.C.", "", "around the clock"));
        dataModels.add(new AbbreviationsBeanClass("a.u.", "auris utrae", "both ears"));

        // Entries are grouped by first letter, with blank lines between the groups.
        dataModels.add(new AbbreviationsBeanClass("bis", "bis", "twice"));
        dataModels.add(new AbbreviationsBeanClass("b.i.d.", "bis in die", "twice daily"));
        dataModels.add(new AbbreviationsBeanClass("B.M.", "", "bowel movement"));
        dataModels.add(new AbbreviationsBeanClass("bol.", "bolus", "as a large single dose (usually intravenously)"));
        dataModels.add(new AbbreviationsBeanClass("B.S.", "", "blood sugar"));
        dataModels.add(new AbbreviationsBeanClass("B.S.A", "", "body surface areas"));

        dataModels.add(new AbbreviationsBeanClass("cap., caps.", "capsula", "capsule"));
        // The next entry has the same short form "c" with a different meaning. Both are kept as
        // separate rows, and because a tap is resolved by position, each row opens its own
        // details.
        dataModels.add(new AbbreviationsBeanClass("c", "cum", "with ( usually written with a bar on top of the 'c' )"));
        dataModels.add(new AbbreviationsBeanClass("c", "cibos", "food"));
        dataModels.add(new AbbreviationsBeanClass("cc", "cum cibos", "with food, (but also cubic centimetre)"));
        dataModels.add(new AbbreviationsBeanClass("cf", "", "with food"));
        dataModels.add(new AbbreviationsBeanClass("comp.", "", "compound"));
        dataModels.add(new AbbreviationsBeanClass("cr., crm", "", "cream"));

        dataModels.add(new AbbreviationsBeanClass("D5W", "", "dextrose 5% solution (sometimes written as D5W)"));
        dataModels.add(new AbbreviationsBeanClass("D5NS", "", "dextrose 5% in normal saline (0.9%)"));
        dataModels.add(new AbbreviationsBeanClass("D.A.W.", "", "dispense as written"));
        dataModels.add(new AbbreviationsBeanClass("dc, D/C, disc", "", "discontinue"));
        dataModels.add(new AbbreviationsBeanClass("dieb. alt.", "diebus alternis", "every other day"));
        dataModels.add(new AbbreviationsBeanClass("dil.", "", "dilute"));
        dataModels.add(new AbbreviationsBeanClass("disp.", "", "dispense"));
        dataModels.add(new AbbreviationsBeanClass("div.", "", "divide"));
        dataModels.add(new AbbreviationsBeanClass("d.t.d.", "dentur tales doses", "give of such doses"));
        dataModels.add(new AbbreviationsBeanClass("D.W.", "", "distilled water"));


        dataModels.add(new AbbreviationsBeanClass("elix.", "", "elixir"));
        dataModels.add(new AbbreviationsBeanClass("e.m.p.", "ex modo prescripto", "as directed"));
        dataModels.add(new AbbreviationsBeanClass("emuls.", "emulsum", "emulsion"));
        dataModels.add(new AbbreviationsBeanClass("et", "et", "and"));
        dataModels.add(new AbbreviationsBeanClass("ex aq", "ex aqua", "in water"));

        dataModels.add(new AbbreviationsBeanClass("fl., fld.", "", "fluid"));
        dataModels.add(new AbbreviationsBeanClass("ft.", "fiat", "make; let it be made"));

        dataModels.add(new AbbreviationsBeanClass("g", "", "gram"));
        dataModels.add(new AbbreviationsBeanClass("gr", "", "grain"));
        dataModels.add(new AbbreviationsBeanClass("gtt(s)", "gutta(e)", "drop(s)"));

        dataModels.add(new AbbreviationsBeanClass("H", "", "hypodermic"));
        dataModels.add(new AbbreviationsBeanClass("h, hr", "hora", "hour"));
        dataModels.add(new AbbreviationsBeanClass("h.s.", "hora somni", "at bedtime"));

        dataModels.add(new AbbreviationsBeanClass("ID", "", "intradermal"));
        dataModels.add(new AbbreviationsBeanClass("IM", "", "intramuscular (with respect to injections)"));
        dataModels.add(new AbbreviationsBeanClass("inj.", "injectio", "injection"));
        dataModels.add(new AbbreviationsBeanClass("IP", "", "intraperitoneal"));
        dataModels.add(new AbbreviationsBeanClass("IV", "", "intravenous"));
        dataModels.add(new AbbreviationsBeanClass("IVP", "", "intravenous push"));
        dataModels.add(new AbbreviationsBeanClass("IVPB", "", "intravenous piggyback"));

        dataModels.add(new AbbreviationsBeanClass("L.A.S.", "", "label as such"));
        dataModels.add(new AbbreviationsBeanClass("LCD", "", "coal tar solution"));
        dataModels.add(new AbbreviationsBeanClass("lin", "linimentum", "liniment"));
        dataModels.add(new AbbreviationsBeanClass("liq", "liquor", "solution"));
        dataModels.add(new AbbreviationsBeanClass("lot.", "", "lotion"));

        dataModels.add(new AbbreviationsBeanClass("M", "misce", "mix"));
        dataModels.add(new AbbreviationsBeanClass("m, min", "minimum", "a minimum"));
        dataModels.add(new AbbreviationsBeanClass("mcg", "", "microgram"));
        dataModels.add(new AbbreviationsBeanClass("mEq", "", "milliequivalent"));
        dataModels.add(new AbbreviationsBeanClass("mg", "", " milligram"));
        dataModels.add(new AbbreviationsBeanClass("mist.", "mistura", "mix"));
        dataModels.add(new AbbreviationsBeanClass("mitte", "mitte", "send"));
        dataModels.add(new AbbreviationsBeanClass("mL", "", "millilitre"));

        dataModels.add(new AbbreviationsBeanClass("nebul", "nebula", "a spray"));
        dataModels.add(new AbbreviationsBeanClass("N.M.T.", "", "not more than"));
        dataModels.add(new AbbreviationsBeanClass("noct.", "nocte", "at night"));
        dataModels.add(new AbbreviationsBeanClass("non rep.", "non repetatur", "no repeats"));
        dataModels.add(new AbbreviationsBeanClass("NS", "", "normal saline (0.9%)"));
        dataModels.add(new AbbreviationsBeanClass("1/2NS", "", "half normal saline (0.45%)"));
        dataModels.add(new AbbreviationsBeanClass("N.T.E.", "", "not to exceed"));

        // "o_2" is stored as written, with the underscore included.
        dataModels.add(new AbbreviationsBeanClass("o_2", "", "both eyes, sometimes written as o2"));
        dataModels.add(new AbbreviationsBeanClass("o.d.", "oculus dexter", "right eye"));
        dataModels.add(new AbbreviationsBeanClass("o.s.", "oculus sinister", "left eye"));
        dataModels.add(new AbbreviationsBeanClass("o.u.", "oculus uterque", "both eyes"));
        dataModels.add(new AbbreviationsBeanClass("oz", "", "ounce"));

        dataModels.add(new AbbreviationsBeanClass("per", "per", "by or through"));
        dataModels.add(new AbbreviationsBeanClass("p.c.", "post cibum", "after meals"));
        dataModels.add(new AbbreviationsBeanClass("p.m.", "post meridiem", "evening or afternoon"));
        dataModels.add(new AbbreviationsBeanClass("prn", "pro re nata", "as needed"));
        dataModels.add(new AbbreviationsBeanClass("p.o.", "per os", "by mouth or orally"));
        dataModels.add(new AbbreviationsBeanClass("p.r.", "", "by rectum"));
        dataModels.add(new AbbreviationsBeanClass("pulv.", "pulvis", "powder"));

        dataModels.add(new AbbreviationsBeanClass("q", "quaque", "every"));
        dataModels.add(new AbbreviationsBeanClass("q.a.d.", "quoque alternis die", "every other day"));
        dataModels.add(new AbbreviationsBeanClass("q.a.m.", "quaque die ante meridiem", "every day before noon"));
        dataModels.add(new AbbreviationsBeanClass("q.h.", "quaque hora", "every hour"));
        dataModels.add(new AbbreviationsBeanClass("q.h.s.", "quaque hora somni", "every night at bedtime"));
        // In this entry the number inside the short form stands for any hour count, as its meaning
        // says.
        dataModels.add(new AbbreviationsBeanClass("q.1h", "quaque 1 hora", "every 1 hour; (can replace '1' with other numbers)"));
        dataModels.add(new AbbreviationsBeanClass("q.d.", "quaque die", "every day"));
        dataModels.add(new AbbreviationsBeanClass("q.i.d.", "quater in die", "four times a day"));
        dataModels.add(new AbbreviationsBeanClass("q.o.d.", "", "every other day"));
        dataModels.add(new AbbreviationsBeanClass("qqh", "quater quaque hora", "every four hours"));
        dataModels.add(new AbbreviationsBeanClass("q.s.", "quantum sufficiat", "a sufficient quantity"));

        dataModels.add(new AbbreviationsBeanClass("R", "", "rectal"));
        dataModels.add(new AbbreviationsBeanClass("rep., rept.", "repetatur", "repeats"));
        dataModels.add(new AbbreviationsBeanClass("RL, R/L", "", "Ringer's lactate"));

        dataModels.add(new AbbreviationsBeanClass("s", "sine", "without ( usually written with a bar on top of the 's' )"));
        dataModels.add(new AbbreviationsBeanClass("s.a.", "secundum artum", "use your judgement"));
        // Four alternative spellings share one entry and one meaning.
        dataModels.add(new AbbreviationsBeanClass("SC, subc, subq, subcut", "", "subcutaneous"));
        dataModels.add(new AbbreviationsBeanClass("sig", "", "write on label"));
        dataModels.add(new AbbreviationsBeanClass("SL", "", "sublingually, under the tongue"));
        dataModels.add(new AbbreviationsBeanClass("sol", "solutio", "solution"));
        dataModels.add(new AbbreviationsBeanClass("s.o.s., si op. sit", "si opus sit", "if there is a need"));
        dataModels.add(new AbbreviationsBeanClass("ss", "semis", "one half"));
        dataModels.add(new AbbreviationsBeanClass("stat", "statim", "immediately"));
        dataModels.add(new AbbreviationsBeanClass("supp", "suppositorium", "suppository"));
        dataModels.add(new AbbreviationsBeanClass("susp", "", "suspension"));
        dataModels.add(new AbbreviationsBeanClass("syr", "syrupus", "syrup"));

        dataModels.add(new AbbreviationsBeanClass("tab", "tabella", "tablet"));
        dataModels.add(new AbbreviationsBeanClass("tal., t", "talus", "such"));
        dataModels.add(new AbbreviationsBeanClass("tbsp", "", "tablespoon"));
        dataModels.add(new AbbreviationsBeanClass("troche", "trochiscus", "lozenge"));
        dataModels.add(new AbbreviationsBeanClass("tsp", "", "teaspoon"));
        dataModels.add(new AbbreviationsBeanClass("t.i.d.", "ter in die", "three times a day"));
        dataModels.add(new AbbreviationsBeanClass("t.d.s.", "ter die sumendum", "three times a day"));
        dataModels.add(new AbbreviationsBeanClass("t.i.w.", "", "three times a week"));
        dataModels.add(new AbbreviationsBeanClass("top.", "", "topical"));
        dataModels.add(new AbbreviationsBeanClass("T.P.N.", "", "total parenteral nutrition"));
        dataModels.add(new AbbreviationsBeanClass("tr, tinc., tinct.", "", "tincture"));

        dataModels.add(new AbbreviationsBeanClass("u.d., ut. dict.", "ut dictum", "as directed"));
        dataModels.add(new AbbreviationsBeanClass("ung.", "unguentum", "ointment"));
        dataModels.add(new AbbreviationsBeanClass("U.S.P.", "", "United States Pharmacopoeia"));

        dataModels.add(new AbbreviationsBeanClass("vag", "", "vaginally"));

        dataModels.add(new AbbreviationsBeanClass("w", "", "with"));
        dataModels.add(new AbbreviationsBeanClass("w/o", "", "without"));

        dataModels.add(new AbbreviationsBeanClass("X", "", "times"));
        // Last entry, so it is the last row of the list.
        dataModels.add(new AbbreviationsBeanClass("Y.O.", "", "years old"));
    }


    /**
     * Shows details for the tapped row. The position is used as an index into dataModels, which
     * holds only if the adapter presents the list in the same order without filtering. The dialog
     * lists the short form, the Latin source and the meaning under bullet labels.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The builder is used only to create the dialog; title and message are then set on the
        // dialog itself.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        // No buttons are added, so the dialog only offers the dismissal that Android dialogs allow
        // by default.
        AlertDialog alertDialog=builder.create();
        // The title repeats the short form followed by " Meaning :", for example "p.o. Meaning :".
        alertDialog.setTitle(dataModels.get(position).getAbbreviation()+" Meaning :");
        // Longer meanings start on their own line
        if(dataModels.get(position).getMeaning().length()>20) {
            alertDialog.setMessage(" \u2022 Abbreviation : " + dataModels.get(position).getAbbreviation() + "\n" +
                    "\n" + " \u2022 From the Latin : " + dataModels.get(position).getLatin() + "\n" +
                    "\n" + " \u2022 Meaning : \n" + dataModels.get(position).getMeaning());
        }else {
            // Short-meaning layout: the text is the same as the long one except the meaning stays
            // on the label's line. The two branches must be edited together to keep the same
            // wording.
            alertDialog.setMessage(" \u2022 Abbreviation : " + dataModels.get(position).getAbbreviation() + "\n" +
                    "\n" + " \u2022 From the Latin : " + dataModels.get(position).getLatin() + "\n" +
                    "\n" + " \u2022 Meaning : " + dataModels.get(position).getMeaning());
        }
        // A new dialog is created on every tap; nothing holds a reference to it once it is shown.
        alertDialog.show();
    }
}
