package com.telteza.ipharmacy.HelperClasses;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows one drug name a row, in the order of the list it is given.
 */
public class CustomAdapter extends ArrayAdapter<String> {

    public CustomAdapter(ArrayList<String> names, Context context) {
        super(context, android.R.layout.simple_list_item_1, names);
    }
}
