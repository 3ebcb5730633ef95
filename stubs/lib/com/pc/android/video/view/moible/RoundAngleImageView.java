package com.pc.android.video.view.moible;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for the Pingcoo SDK's rounded image: its background's rounded shape clips it. */
public class RoundAngleImageView extends ImageView {

    public RoundAngleImageView(Context context) {
        super(context);
        setClipToOutline(true);
    }
}
