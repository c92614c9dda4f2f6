package com.telbenix.chengdu.cdbao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view the rows and banners use; it draws like a plain ImageView.
 */
public class SelectableRoundedImageView extends ImageView {

    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
