/*
 * Android activity that hosts the game in a fullscreen layout with an ad banner pinned to the
 * bottom-right corner, and lets the game show or hide that banner through IActivityRequestHandler.
 * Requests from the game become handler messages, so the banner view is changed on the thread the
 * handler was created on. showAdMob records the last requested state, and isAdMobActive returns
 * it.
 */
package com.dralenia.ba.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dralenia.ba.BlocksAdventures;
import com.dralenia.ba.IActivityRequestHandler;

public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler {
    private boolean show;
    AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useWakelock = true;
        RelativeLayout layout = new RelativeLayout(this);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // The game view is added first and the banner second, so the banner is stacked above the
        // game.
        View gameView = initializeForView(new BlocksAdventures(this), config);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adView.loadAd(adRequestBuilder.build());
        layout.addView(gameView);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(adView, adParams);
        setContentView(layout);
    }

    /**
     * The handler is created while the activity is constructed, so it runs messages on the main
     * thread, where view changes must happen. Message 0 hides the banner, and 1 shows it and loads
     * a fresh ad.
     */
    protected Handler handler = new Handler() {
      @Override
      public void handleMessage(Message msg){
          if(msg.what == 0){
              adView.setVisibility(View.GONE);
          }

          if(msg.what == 1){
              adView.setVisibility(View.VISIBLE);
              AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
              adView.loadAd(adRequestBuilder.build());
          }
      }
    };

    @Override
    public void showAdMob(boolean show) {
        this.show = show;
        // Only the message is sent here; the visibility changes later, when the handler runs it.
        handler.sendEmptyMessage(show ? 1 : 0);
    }

    @Override
    public boolean isAdMobActive() {
        return show;
    }
}
