package com.telteza.ipharmacy.HelperClasses;

/**
 * One drug as DrugInformation filters and shows it. description, sideEffects and precaution are
 * comma-separated lists; gender is "B", "M" or "F"; pregnancy is the category "A", "B", "C", "D",
 * "X", or "" when unassigned; age is "0" to "9" as DrugInformation.getAge reads it; price is in JD,
 * "0" when unknown.
 */
public class DrugBeanClass {

    private String name;
    private String description;
    private String gender;
    private String pregnancy;
    private String age;
    private String price;
    private String sideEffects;
    private String precaution;

    public DrugBeanClass(String name, String description, String gender, String pregnancy,
                         String age, String price, String sideEffects, String precaution) {
        this.name = name;
        this.description = description;
        this.gender = gender;
        this.pregnancy = pregnancy;
        this.age = age;
        this.price = price;
        this.sideEffects = sideEffects;
        this.precaution = precaution;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getGender() {
        return gender;
    }

    public String getPregnancy() {
        return pregnancy;
    }

    public String getAge() {
        return age;
    }

    public String getPrice() {
        return price;
    }

    public String getSideEffects() {
        return sideEffects;
    }

    public String getPrecaution() {
        return precaution;
    }
}
