/*
 * Shows one external site in an in-app WebView, starting from the "url" extra that MainActivity
 * sets. onCreate loads that address, sets the action-bar title by matching parts of it, enables
 * wide viewport and JavaScript, and installs myWebViewClient. The options menu then offers reload,
 * history clearing, showing the current link, going home and navigation. Back first walks the
 * WebView's own history and returns to MainActivity only when there is none left.
 */
package com.telteza.ipharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.telteza.ipharmacy.HelperClasses.myWebViewClient;

public class WebViewPage extends AppCompatActivity {

    private WebView browser ;
    private TextView backhome;
    /**
     * Keeps the starting address; getTitleName reads it and goHome reloads it.
     */
    private String url ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_page);

        // Requires the launching intent to carry extras: getExtras returns null when there are
        // none, and this line then throws.
        url = getIntent().getExtras().getString("url");

        browser = (WebView) findViewById(R.id.browser);
        backhome= (TextView) findViewById(R.id.backhome);
        browser.loadUrl(url);
        getTitleName();

        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        browser.setWebViewClient(new myWebViewClient());

        backhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts MainActivity without finishing this page, so this page stays on the back
                // stack below it.
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
            }
        });

    }

    @Override
    public void onBackPressed() {
        //if the browser can go back then back -> For The Links Clicked
        if(browser.canGoBack()){
            browser.goBack();
        }else {
            finish();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
        }
    }

    private void getTitleName() {
        // The tests run in order and the first match wins, so the broad "drugs" test comes last.
        // An address that matches none keeps the default title.
        if(url.contains("wolterskluwercdi")){
            getSupportActionBar().setTitle("Wolters Kluwercdi");
        }else if(url.contains("jpa.org")){
            getSupportActionBar().setTitle("Jor Pharmaceutical Association");
        }else if(url.contains("jfda.jo")){
            getSupportActionBar().setTitle("Jordan Food and Drug");
        }else if(url.contains("drugs")){
            getSupportActionBar().setTitle("Prescription Drug Information");

        }
    }

    // Menu Item
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.browser_options, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_refresh:
            // Both refresh ids lead to the same reload.
            case R.id.action_refresh2:
                browser.reload();
                Toast.makeText(this, "Page Refreshed", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.clearHistory:
                // Empties the WebView's back history, so the next back press leaves this page
                // instead of going to earlier pages.
                browser.clearHistory();
                Toast.makeText(this, "Clear", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.getLink:
                Toast.makeText(this, "Website URL Link : "+browser.getUrl(), Toast.LENGTH_LONG).show();
                return true;
            case R.id.close:
                finish();
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
                return true;
            case R.id.goHome:
                // Goes back to the address from the intent, not to MainActivity.
                browser.loadUrl(url);
                return true;
            case R.id.goBack:
                browser.goBack();
                return true;
            case R.id.goForward:
                browser.goForward();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
}
