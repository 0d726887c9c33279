// Stand-in for the ad service's banner view (com.facebook.ads is not served): a plain box of the
// banner's size that says where the ad would be. loadAd fetches nothing.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (adSize.getHeight() * context.getResources().getDisplayMetrics().density)));
    }

    public void loadAd() {
    }
}
