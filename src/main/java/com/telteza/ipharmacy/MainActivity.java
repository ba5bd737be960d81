/*
 * Serves as the home screen. onCreate binds the views in linkXML, and every tap then goes through
 * one onClick switch, which starts another screen, opens a context menu of reference sites or
 * shows a dialog. The shared intent field points at WebViewPage; onContextItemSelected only adds a
 * "url" extra to it before starting it. The location icon runs statusCheck, which sends the user
 * to location settings when GPS is off and otherwise offers the nearby-pharmacies dialogs. The
 * about dialog and the contact icon both use contact, which shows a spinner while a background
 * thread builds and starts an email intent.
 */
package com.telteza.ipharmacy;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Acts as its own click listener, so every view registered in linkXML reaches the single onClick
 * switch keyed by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView aboutus;
    /**
     * Built once in onCreate and reused for every website pick; each putExtra on the "url" key
     * replaces the previous value, so the extra always holds the latest choice.
     */
    private Intent intent;
    private TextView main_web;
    private ImageView bookicon;
    private ImageView contactus;
    private ImageView drugicon;
    private ImageView logo ;
    private ImageView pharmapinloc ;
    private Button search;
    private Button websites;
    private ImageView videoicon;
    /**
     * Held as a field so the background thread in contact can dismiss the same dialog it showed;
     * each call to contact replaces it with a new one.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Created before any context-menu pick can happen, because onContextItemSelected writes
        // into this instance and never creates its own.
        intent = new Intent(getApplicationContext(), WebViewPage.class);
        getSupportActionBar().hide();

        // Must run after setContentView, since findViewById only searches the layout set there.
        linkXML();
    }

    @Override
    public void onClick(View v) {
        // Only ids registered in linkXML arrive here; any other id matches no case and nothing
        // happens.
        switch (v.getId()) {
            case R.id.search:
                startActivity(new Intent(getApplicationContext(), SearchDrugs.class));
                break;
            case R.id.websites:
                // Registering at click time attaches the menu from onCreateContextMenu to this
                // view, and openContextMenu shows it at once, so a plain tap brings up the site
                // list without a long press.
                registerForContextMenu(v);
                openContextMenu(v);
                break;

            case R.id.bookicon:
                startActivity(new Intent(getApplicationContext(), Library.class));
                break;
            case R.id.videoicon:
                startActivity(new Intent(getApplicationContext(), VideosScreen.class));
                break;
            case R.id.pharmapinloc:
                try {
                    // Any exception thrown while reading the location provider or building the
                    // dialogs is turned into a short toast instead of ending the activity.
                    statusCheck();
                }catch (Exception e){
                    Toast.makeText(this, "Your Device it not Support", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.drugicon:
                startActivity(new Intent(getApplicationContext(), Abbreviations.class));
                break;

            case R.id.aboutus:
                // The about-us icon and the logo open the same dialog.
                about();
                break;
            case R.id.logo:
                about();
                break;
            case R.id.main_web:
                // setAction gets a null listener, so the snackbar shows only its message and
                // offers no action button.
                Snackbar.make(v, "Our Website will be Available Soon !", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
                break;
            case R.id.contactus:
                contact();
                break;
        } //end switch
    }//end Click

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        // The ids of the inflated items are the cases handled in onContextItemSelected.
        inflater.inflate(R.menu.websitesmenu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Each case only swaps the url extra and starts WebViewPage, which reads that extra and
        // picks its title by matching part of the address.
        switch (item.getItemId()) {
            case R.id.drugscom:
                intent.putExtra("url", "https://www.drugs.com/");
                startActivity(intent);
                return true;
            case R.id.wolterskluwercdi:
                intent.putExtra("url", "http://www.wolterskluwercdi.com/");
                startActivity(intent);
                return true;
            case R.id.jpa:
                intent.putExtra("url", "http://www.jpa.org.jo/");
                startActivity(intent);
                return true;
            case R.id.jfda:
                intent.putExtra("url", "http://www.jfda.jo/");
                startActivity(intent);
                return true;
        }//end switch
        return super.onContextItemSelected(item);
    }
    @Override
    public void onBackPressed() {

        // Back does not just finish this screen: it asks first, and Yes ends the whole process, so
        // any other screens in the app close with it. No only dismisses the dialog. The second
        // setIcon replaces the first, so the app icon is the one shown.
        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Exit iPharmacy ?")
                .setIcon(R.drawable.icon)
                .setMessage("Are you sure you want to close the Application ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Process.killProcess(Process.myPid());
                        System.exit(1);
                    }
                }).setNegativeButton("No", null).show();
    }

    /**
     * Each lookup depends on the id existing in activity_main; a missing id returns null, and the
     * setOnClickListener call below would then throw.
     */
    private void linkXML() {
        search = (Button) findViewById(R.id.search);
        websites = (Button) findViewById(R.id.websites);
        bookicon = (ImageView) findViewById(R.id.bookicon);
        drugicon = (ImageView) findViewById(R.id.drugicon);
        videoicon  = (ImageView) findViewById(R.id.videoicon);
        pharmapinloc= (ImageView)findViewById(R.id.pharmapinloc);
        aboutus = (ImageView) findViewById(R.id.aboutus);
        main_web = (TextView) findViewById(R.id.main_web);
        contactus = (ImageView) findViewById(R.id.contactus);
        logo = (ImageView) findViewById(R.id.logo);

        search.setOnClickListener(this);
        websites.setOnClickListener(this);
        bookicon.setOnClickListener(this);
        drugicon.setOnClickListener(this);
        videoicon.setOnClickListener(this);
        aboutus.setOnClickListener(this);
        main_web.setOnClickListener(this);
        contactus.setOnClickListener(this);
        logo.setOnClickListener(this);
        pharmapinloc.setOnClickListener(this);
    }
    private void contact(){
        // A new spinner is made on every call. It is made non-cancelable, so the user cannot
        // dismiss it during the one-second wait on the worker thread.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait ..");
        progressDialog.setTitle("Contact");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);

        // The worker sleeps one second and then builds a mailto URI with a cc, a subject and a
        // body. The subject and body pass through Uri.encode, so spaces and punctuation stay
        // intact in the query string.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    String uriText = "mailto:developer@mail.example"+ "?cc=" + "team@mail.example"+ "&subject=" + Uri.encode("Feedback - iPharmacy Application") +
                            "&body=" + Uri.encode("// Notes tor iPharmacy Team ..");
                    Uri uri = Uri.parse(uriText);
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO,uri);
                    try {
                        // If no app can handle the intent, a toast says so on the main thread, and
                        // the spinner is still dismissed below.
                        startActivity(sendIntent);
                    } catch (ActivityNotFoundException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MainActivity.this, "No email app found", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after both success and failure, because both catch blocks fall through
                // to it, so the spinner always closes after the attempt.
                progressDialog.dismiss();

            }
        }).start();
    }
    private void about() {
        // Built with create() rather than the builder's show, so the buttons can be attached with
        // setButton before the dialog is shown.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("About Us - iPharmacy v1.0.0");
        // Html.fromHtml returns a Spanned that the string concatenation turns into plain text, so
        // only the link's label appears in the message and nothing in it can be tapped.
        alertDialog.setMessage(
                "     iPharmacy Application is your perfect guide that makes your pharmacist's style easy ,from it you can check the patient's case then find the possible solution for the case .\n\n" +
                "     Also, you can check drugs indetials and watch some video's that help you in pharmacy Services .You can also find a big Library and some websites to be your reference ..\n\n" +
                " Founder of the idea : \n • Jane Doe \n Pharmaceutical Faculty - JUST\n\n" +
                        " Developed By :\n "+Html.fromHtml("<a href = http://www.company.example > Example Solutions </a>")+" - Eng John Doe\n • Beta Version 1.0.0\n\n" +
                        " COPYRIGHT © 2018.\n ALL RIGHTS RESERVED");
        // A dialog button closes the dialog before its listener runs, so this moves straight from
        // the about text to the email flow in contact.
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL ,"contact developers", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                contact();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "dismiss", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * The first of two overloads. It asks before showing the map: Search opens the map dialog
     * through the boolean overload, and the negative button opens the system location-source
     * settings page.
     */
    private void showNearbyMap(){
        new AlertDialog.Builder(this).setTitle("Nearby Pharmacies").setIcon(R.drawable.gps)
                .setMessage("Would you like to explore the nearby pharmacies ?")
                .setPositiveButton("Search", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showNearbyMap(true);
                    }
                })
                .setNegativeButton("Disable GPS", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                       startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }).show();
    }

    /**
     * Shows a static map drawable inside a dialog. Only the neutral button leaves the app; tapping
     * the image itself just shows a toast.
     */
    private void showNearbyMap(boolean isShow){
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.map);
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Nearby Pharmacies\n");
        alertDialog.setView(imageView);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Open with Google Maps", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // A fixed geo URI, limited to the Maps package by setPackage. resolveActivity
                // returns null when that app is not installed, and the tap then does nothing more.
                Uri gmmIntentUri = Uri.parse("geo:37.7749,-122.4194");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                }
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();

        // Attaching the listener after show() still works, because this is the same ImageView
        // instance that sits in the dialog.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(MainActivity.this, "Map will be ready in next version", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Called from onClick inside a try block, so a null LocationManager or an error from the
     * provider query ends in that toast. The GPS provider state decides which dialog appears: off
     * leads to buildAlertMessageNoGps, on leads to the nearby-pharmacies prompt.
     */
    public void statusCheck() {
        final LocationManager manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            buildAlertMessageNoGps();
        }else{
            showNearbyMap();
        }
    }
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so the user must choose: Yes opens location settings and
        // No cancels the dialog. Nothing here checks GPS again after the user returns from
        // settings; the icon has to be tapped again.
        builder.setMessage("Your GPS seems to be disabled\ndo you want to enable it ?" )
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }


}//end MainClass
