/*
 * Plays four bundled videos in one VideoView that has a MediaController attached. A clip is chosen
 * either by tapping one of four buttons or from the options menu, and both routes pass an id to
 * play. play maps each button id and its matching menu id to a raw resource. A long press on a
 * button instead opens an online copy through watchYoutubeVideo, which tries the YouTube app first
 * and falls back to a web address.
 */
package com.telteza.ipharmacy;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideosScreen extends AppCompatActivity implements View.OnClickListener,View.OnLongClickListener{

    private Button b1,b2,b3,b4;
    private MediaController mediaController;
    private VideoView videoview ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_screen);

        b1 = (Button) findViewById(R.id.b1);
        b2 = (Button) findViewById(R.id.b2);
        b3 = (Button) findViewById(R.id.b3);
        b4 = (Button) findViewById(R.id.b4);

        videoview = (VideoView)findViewById(R.id.videoview);

        b1.setOnClickListener(this);
        b2.setOnClickListener(this);
        b3.setOnClickListener(this);
        b4.setOnClickListener(this);

        b1.setOnLongClickListener(this);
        b2.setOnLongClickListener(this);
        b3.setOnLongClickListener(this);
        b4.setOnLongClickListener(this);

        // Anchored to the video view so the playback controls are placed over it.
        mediaController = new MediaController(this);
        mediaController.setAnchorView(videoview);
        videoview.setMediaController(mediaController);

    }

    @Override
    public void onClick(View v) {

        play(v.getId());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        play(item.getItemId());
        // Returns true for every item, so the menu event is always treated as handled here.
        return true;
    }

    /**
     * Each button id shares a case with its menu-item twin, so both pick the same clip. The path
     * uses the android.resource scheme with the package name and the raw resource id.
     */
    private void play(int id){

        String path = "";

        switch (id) {

            case R.id.b1:
            case R.id.v_one:
                path = "android.resource://" + getPackageName() + "/" + R.raw.video_1;
                break;

            case R.id.b2:
            case R.id.v_tow:
                path = "android.resource://" + getPackageName() + "/" + R.raw.video_2;
                break;

            case R.id.b3:
            case R.id.v_three:
                path = "android.resource://" + getPackageName() + "/" + R.raw.video_3;
                break;

            case R.id.b4:
            case R.id.v_four:
                path = "android.resource://" + getPackageName() + "/" + R.raw.video_4;
                break;

        }

        // Setting a new path replaces whatever was playing, so a new choice starts its clip from
        // the beginning.
        videoview.setVideoPath(path);
        mediaController.show();
        videoview.start();
        mediaController.show();
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()){
            case R.id.b1:
                watchYoutubeVideo("lS0mgPabVaw");
                break;
            case R.id.b2:
                watchYoutubeVideo("AcE3z_sEfBU");
                break;
            case R.id.b3:
                watchYoutubeVideo("f6HtqolhKqo");
                break;
            case R.id.b4:
                watchYoutubeVideo("AyDHP9puCag");
                break;
        }
        // Returning true consumes the press, so on release the normal click does not also play
        // the bundled clip.
        return true;
    }

    /**
     * The vnd.youtube scheme is handled by the YouTube app when it is installed. If no activity
     * matches, the ActivityNotFoundException switches to the web address for the same id, which a
     * browser can open.
     */
    public void watchYoutubeVideo(String id){
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            startActivity(webIntent);
        }
    }
}
