/*
 * The reference library that the home screen's book icon opens: a list of standard pharmacy
 * reference books, whose titles come from the library_books string-array resource.
 */
package com.telteza.ipharmacy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class Library extends AppCompatActivity {

    private ListView librarylist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);

        librarylist = (ListView) findViewById(R.id.librarylist);
        librarylist.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.library_books)));
    }
}
