/*
 * A dismissible ad panel. The constructor inflates tapjoy_guanggao_view and fills the name, price
 * and button text from fields of the ad object. It wires one ImageClickListener to the button, the
 * image and the close icon, starts the image load, and shows the panel through AdSession. The back
 * key removes it again through AdSession.removeView.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heros.worldcampaign.R;
import com.tapjoy.o;
import com.dalrovel.common.util.AdSession;

public final class TapjoyAdView extends RelativeLayout  {
    
    ImageView closeButton;
    
    TextView nameView;
    
    TextView priceView;
    
    Button goButton;
    
    ImageView gameImage;
    
    o ad;
    
    Bitmap iconBitmap;
    
    /**
     * A BitmapUpdater bound to this view, created along with the instance.
     */
    Runnable imageUpdater = new BitmapUpdater(this);
    
    Handler handler; 
    
    public TapjoyAdView(Context context, o ad) {
        super(context);
        
        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tapjoy_guanggao_view, this, true);
        
        // new Handler() binds to the looper of the constructing thread, so the view must be built
        // on a thread that has one, usually the main thread.
        handler = new Handler();
        
        // Clickable and focusable so the panel takes clicks and can receive the key events that
        // onKeyDown handles.
        this.setClickable(true);
        this.requestFocus();
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        
        this.ad = ad;
        
        closeButton = (ImageView) findViewById(R.id.close_btn);
        
        goButton = (Button) findViewById(R.id.go_btn);
        goButton.setText(String.valueOf(this.ad.e));
        
        nameView = (TextView) findViewById(R.id.game_name);
        nameView.setText(this.ad.c);
        
        priceView = (TextView) findViewById(R.id.game_price);
        priceView.setText(this.ad.a);
        
        gameImage = (ImageView) findViewById(R.id.game_img);
        
        ImageClickListener listener = new ImageClickListener(this);
        goButton.setOnClickListener(listener);
        gameImage.setOnClickListener(listener);
        closeButton.setOnClickListener(listener);
        
        // Image loading runs on its own thread and starts before AdSession.showView is called.
        new ImageLoadThread(this, ad).start();
        
        AdSession.showView(this);
    }
    
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Back dismisses the ad through AdSession and is consumed.
            AdSession.removeView(this);
            return true;
        }    
        
        return super.onKeyDown(keyCode, event);
    }
}
