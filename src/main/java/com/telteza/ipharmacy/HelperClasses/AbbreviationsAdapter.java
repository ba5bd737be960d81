package com.telteza.ipharmacy.HelperClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each entry as a two-line row, the abbreviation over its meaning, in the order of the list
 * it is given, so a row's position is the entry's index in that list.
 */
public class AbbreviationsAdapter extends ArrayAdapter<AbbreviationsBeanClass> {

    public AbbreviationsAdapter(ArrayList<AbbreviationsBeanClass> data, Context context) {
        super(context, android.R.layout.simple_list_item_2, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        AbbreviationsBeanClass item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getAbbreviation());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getMeaning());
        return convertView;
    }
}
