// Stand-in for the Audience Network SDK, which no registry here serves: answers on this machine.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout layout) {
        super(context);
        setText("Ad");
    }
}
