/*
 * Plays one fixed YouTube video chosen by a numeric category passed as the "kategori" string
 * extra. onCreate maps the category to a video id, ties the player view to the activity lifecycle,
 * and registers two listeners. One loads and starts the chosen id once the player is ready. The
 * other swaps the player view for a fullscreen container on entering fullscreen and back on exit.
 * The videoId field carries the choice from the mapping step to the ready callback.
 */
package com.calrefen.newborntracker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calrefen.newborntracker.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;

public class videoizle extends AppCompatActivity {

    FrameLayout fullscreenContainer; //FrameLayout are a simple space on the screen in which a single item may be placed
    Intent intent;
    /**
     * Parsed once from the intent extra and used only to choose videoId.
     */
    private int category;
    /**
     * Set in onCreate before the listeners are registered, and read later in onReady.
     */
    private String videoId;

    //To set what happens at the start of the activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_videoizle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Stays empty until fullscreen is entered.
        fullscreenContainer = findViewById(R.id.fullScreen); // Holds the player view while in fullscreen mode.

        intent = getIntent();
        // parseInt throws NumberFormatException if the extra is missing or is not a decimal
        // integer, which ends onCreate.
        category = Integer.parseInt(intent.getStringExtra("kategori"));
        // Each category from 3 to 40 has its own id. Any other value, including anything below 3,
        // falls through to the else branch.
        if (category == 3) {
            videoId = "FHTX92d5KOc";
        } else if (category == 4) {
            videoId = "3Od88apvSeE";
        }else if (category == 5) {
            videoId = "Bcig4T-9r6Q";
        }else if (category == 6) {
            videoId = "dqJLn4kXkBQ";
        }else if (category == 7) {
            videoId = "blu6hDbg3Dk";
        }else if (category == 8) {
            videoId = "31BQ63DDsDI";
        }else if (category == 9) {
            videoId = "mXuVGJ0yPRg";
        }else if (category == 10) {
            videoId = "GYpss66Y118";
        }else if (category == 11) {
            videoId = "f3uH0EiBRF0";
        }else if (category == 12) {
            videoId = "_ujzF4t5zkQ";
        }else if (category == 13) {
            videoId = "FGiPL0FI1Kw";
        }else if (category == 14) {
            videoId = "UAwfMGPcbsM";
        }else if (category == 15) {
            videoId = "j7V2Gsq2QlQ";
        }else if (category == 16) {
            videoId = "HcJsv3_RIAc";
        }else if (category == 17) {
            videoId = "yJBoTjXMSMs";
        }else if (category == 18) {
            videoId = "mokGY7b2q7Y";
        }else if (category == 19) {
            videoId = "dMQuLVxX0Sw";
        }else if (category == 20) {
            videoId = "Puw6n9sp5ZU";
        }else if (category == 21) {
            videoId = "MoAyRYy8t8s";
        }else if (category == 22) {
            videoId = "pKhWs1xRYzo";
        }else if (category == 23) {
            videoId = "l6imUm4o9Mw";
        }else if (category == 24) {
            videoId = "dzsBoAOgYsM";
        }else if (category == 25) {
            videoId = "6k9pvhb-pjk";
        }else if (category == 26) {
            videoId = "y_PzFa_E5CE";
        }else if (category == 27) {
            videoId = "PK_J7n21uow";
        }else if (category == 28) {
            videoId = "DgA51EOqv8E";
        }else if (category == 29) {
            videoId = "3xCxX-EFBFk";
        }else if (category == 30) {
            videoId = "r35F6FSe1hY";
        }else if (category == 31) {
            videoId = "dz8_Nzc0RSM";
        }else if (category == 32) {
            videoId = "i-b8XG7S1zo";
        }else if (category == 33) {
            videoId = "q97RVVGqbDQ";
        }else if (category == 34) {
            videoId = "xAHSaUXkl3Q";
        }else if (category == 35) {
            videoId = "So2tgJpZc3E";
        }else if (category == 36) {
            videoId = "9rFipHn2ne0";
        }else if (category == 37) {
            videoId = "iF3JTqtSkxQ";
        }else if (category == 38) {
            videoId = "9dvo8s9hRsU";
        }else if (category == 39) {
            videoId = "pRwHohAGLTM";
        }else if (category == 40) {
            videoId = "XHahGGOUjpg";
        }else {
            videoId = "GYpss66Y118";
        }


        YouTubePlayerView playerView = findViewById(R.id.playerView);
        // As an observer, the player view receives the activity's lifecycle events.
        getLifecycle().addObserver(playerView); // The player view follows the activity lifecycle.

        // Built options are not used
        new IFramePlayerOptions.Builder()
                .controls(1)
                .fullscreen(1)
                .build();
        playerView.addFullscreenListener(new FullscreenListener() {
            //To put the feature for full screen.
            @Override
            public void onEnterFullscreen(View fullscreenView, kotlin.jvm.functions.Function0<kotlin.Unit> fullscreenInfo) {
                Log.d("youtubeeee", "onenterfullscreen");
                // The inline player is hidden and the view given by the library is added to the
                // container shown in its place.
                playerView.setVisibility(View.GONE);
                fullscreenContainer.setVisibility(View.VISIBLE);
                fullscreenContainer.addView(fullscreenView);

            }

            @Override
            public void onExitFullscreen() {
                Log.d("youtubeeee", "onenterfullscreen");
                // Reverses the enter step. removeAllViews clears the container so the next entry
                // does not stack a second fullscreen view.
                playerView.setVisibility(View.VISIBLE);
                fullscreenContainer.setVisibility(View.GONE);
                fullscreenContainer.removeAllViews();
            }
        });
        playerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer controller) {
                // Read from the activity field when the player becomes ready, after onCreate has
                // already set it.
                String videoId = videoizle.this.videoId;
                Log.d("videoooooo", "geldiiiiiiii");

                // Loads from the start (0 seconds), then play starts playback.
                controller.loadVideo(videoId, 0f);
                controller.play();
            }
        });


    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes this activity directly with finish.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
