/*
 * Stand-in for EaseUI (com.hyphenate.easeui), which no registry here serves: a title bar with a left (back)
 * and a right image area around the title, set from the layout's attributes.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

public class EaseTitleBar extends RelativeLayout {
    private final RelativeLayout leftLayout, rightLayout;
    private final TextView titleView;

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
        leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
        titleView = (TextView) findViewById(R.id.title);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleBar);
        titleView.setText(a.getString(R.styleable.EaseTitleBar_titleBarTitle));
        setImage(leftLayout, R.id.left_image, a.getDrawable(R.styleable.EaseTitleBar_titleBarLeftImage));
        setImage(rightLayout, R.id.right_image, a.getDrawable(R.styleable.EaseTitleBar_titleBarRightImage));
        Drawable background = a.getDrawable(R.styleable.EaseTitleBar_titleBarBackground);
        if (background != null) findViewById(R.id.root).setBackground(background);
        a.recycle();
    }

    private void setImage(View area, int imageId, Drawable image) {
        if (image == null) {
            area.setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) area.findViewById(imageId)).setImageDrawable(image);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }
}
