package com.telteza.ipharmacy.HelperClasses;

/**
 * One abbreviation entry: the abbreviation as written on a prescription, its Latin source ("" when
 * it has none) and its English meaning.
 */
public class AbbreviationsBeanClass {

    private String abbreviation;
    private String latin;
    private String meaning;

    public AbbreviationsBeanClass(String abbreviation, String latin, String meaning) {
        this.abbreviation = abbreviation;
        this.latin = latin;
        this.meaning = meaning;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getLatin() {
        return latin;
    }

    public String getMeaning() {
        return meaning;
    }
}
