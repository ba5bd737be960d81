/*
 * Gathers a patient query and passes it as string extras to DrugInformation. The query holds
 * symptom text with autocomplete, an age band from a spinner, a gender and, for females only, a
 * pregnancy status. onCreate binds the views, fills the spinner and the suggestion list, and sets
 * up the gender group so the pregnancy question shows only for female and is reset on every gender
 * change. The check button runs checkValidation and builds the intent only if it passes;
 * newPatient clears the inputs, and the other text links show a not-yet-available snackbar.
 */
package com.telteza.ipharmacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class SearchDrugs extends AppCompatActivity implements View.OnClickListener {

    private AutoCompleteTextView description ;
    private RadioGroup gendergroup;
    private RadioButton male , female ,yes,no;
    private Button check ;
    private TextView history,newPatient,viewalldrugs,restorelastsearch,lblpregnancy;
    private Spinner age;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_drugs);
        getSupportActionBar().hide();

        linkXML();
        setAgeAdapter();

        // Both pregnancy radios are cleared on every gender switch, so a Yes picked before
        // switching to male can't be sent later. INVISIBLE keeps their layout space, so the form
        // does not shift when they hide.
        gendergroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i != R.id.female){
                    lblpregnancy.setVisibility(View.INVISIBLE);
                    yes.setVisibility(View.INVISIBLE);
                    no.setVisibility(View.INVISIBLE);
                    no.setChecked(false);
                    yes.setChecked(false);

                }else {
                    lblpregnancy.setVisibility(View.VISIBLE);
                    yes.setVisibility(View.VISIBLE);
                    no.setVisibility(View.VISIBLE);
                    no.setChecked(false);
                    yes.setChecked(false);
                }

                // hide keyboard when click the any radio
                hideKeyboard();
            }
        });

        // Picking a suggestion closes the keyboard, just as a gender choice does.
        description.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard();
            }
        });

        // Suggestions come from the string-array resource. AutoCompleteTextView filters them
        // against the typed text, by default once two characters are entered.
        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<String>(SearchDrugs.this,android.R.layout.simple_dropdown_item_1line,
                        getResources().getStringArray(R.array.auto_complete_list));
        description.setAdapter(arrayAdapter);


    }

    /**
     * The checks run in order and return at the first failure, showing a single toast. A male with
     * neither pregnancy radio checked still passes, because the last check applies only when
     * female is checked.
     */
    private boolean checkValidation(){
        if(description.getText().toString().isEmpty()){
            Toast.makeText(this, "Enter The Description", Toast.LENGTH_SHORT).show();
            return false;
        }else if(age.getSelectedItem().toString()  == null){
            Toast.makeText(this, "Enter The Patient Age", Toast.LENGTH_SHORT).show();
            return false;

        }else if((male.isChecked() == false) && (female.isChecked() == false)){
            Toast.makeText(this, "Select Patient Gender", Toast.LENGTH_SHORT).show();
            return false;

        }else if((yes.isChecked() == false) && (no.isChecked() == false) && female.isChecked()){
            Toast.makeText(this, "Select Pregnancy Status", Toast.LENGTH_SHORT).show();
            return false;
        }
            return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.history:
                Snackbar.make(v, "This feature will be Available in the NEXT version", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                break;
            case R.id.restorelastsearch:
                Snackbar.make(v, "This feature will be Available in the NEXT version", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                break;
            case R.id.viewalldrugs:
                Snackbar.make(v, "This feature will be Available in the NEXT version", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                break;
            case  R.id.check :
                //Check Validation
                if(checkValidation()){
                    // Reached only after validation has passed, so exactly one gender is checked,
                    // and anything that is not male is sent as F.
                    Intent intent = new Intent(getApplicationContext(),DrugInformation.class);

                    if(male.isChecked() == true){
                        intent.putExtra("gender","M");
                    }else {
                        intent.putExtra("gender","F");
                    }

                    // Pregnancy is N whenever Yes is not checked. This also covers every male
                    // patient, whose radios were cleared when male was chosen.
                    if(yes.isChecked() == true ){
                        intent.putExtra("pregnancy","Y");
                    }else {
                        intent.putExtra("pregnancy","N");
                    }

                    // Age is sent as the spinner's display text, for example "Child 6 – 12 years",
                    // not as its position.
                    intent.putExtra("age",age.getSelectedItem().toString());
                    intent.putExtra("description",description.getText().toString());
                    startActivity(intent);
                }

                break;
            case R.id.newPatient:
                // Resets the inputs: empty description, the first age entry and no radio checked,
                // so checkValidation fails again until the form is filled in.
                description.setText(null);
                age.setSelection(0);

                gendergroup.clearCheck();
                yes.setChecked(false);
                no.setChecked(false);

                break;
        }
    }




    /**
     * The gender radios get no click listener here; their changes arrive through gendergroup's
     * listener set in onCreate.
     */
    private void linkXML() {
        description = (AutoCompleteTextView) findViewById(R.id.description);
        age = (Spinner) findViewById(R.id.age);
        male = (RadioButton) findViewById(R.id.male);
        female = (RadioButton) findViewById(R.id.female);
        yes = (RadioButton) findViewById(R.id.yes);
        no = (RadioButton) findViewById(R.id.no);
        check = (Button) findViewById(R.id.check);
        newPatient = (TextView) findViewById(R.id.newPatient);
        restorelastsearch = (TextView) findViewById(R.id.restorelastsearch);
        gendergroup = (RadioGroup)findViewById(R.id.gendergroup);
        lblpregnancy = (TextView) findViewById(R.id.lblpregnancy);

        history = (TextView) findViewById(R.id.history);
        viewalldrugs = (TextView) findViewById(R.id.viewalldrugs);

        viewalldrugs.setOnClickListener(this);
        restorelastsearch.setOnClickListener(this);
        check.setOnClickListener(this);
        newPatient.setOnClickListener(this);
        history.setOnClickListener(this);

    }



    /**
     * Entry 0, All Ages, is the one newPatient resets to. The list lives in code, so editing an
     * entry changes the age text that DrugInformation receives.
     */
    private void setAgeAdapter() {
        String[] dropDownList = {"All Ages", "Premature Newborns  < 38 weeks gestational",
                "Term Newborns > 38 weeks gestational", "Neonate 0 – 30 days",
                "Infant 1 month – 2 years", "Young Child 2 – 6 years",
                "Child 6 – 12 years", "Adolescent 12 – 18 years", "Adult (19-59 years)", "Senior Adult (60 years and above)" };
        ArrayAdapter<String> ageAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item,dropDownList);
        age.setAdapter(ageAdapter);
    }
    /**
     * Uses the description field's window token to find the window. Flag 0 hides the keyboard
     * whether it was opened explicitly or implicitly.
     */
    private void hideKeyboard (){
        InputMethodManager keyboard = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(description.getWindowToken(), 0);
    }

}//end MainClass
