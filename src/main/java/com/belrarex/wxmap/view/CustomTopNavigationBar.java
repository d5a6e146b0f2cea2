/*
 * Inflates a fixed layout into this FrameLayout, then fills the title and the optional second
 * button from XML attributes in one pass over a TypedArray. The two buttons are public fields, so
 * a screen attaches its own click handlers. The title view stays private behind getTitle and
 * setTitle.
 */
package com.belrarex.wxmap.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belrarex.wxmap.R;

/**
 * A screen's top bar (custom_top_navigation): a back button, the title in the middle and an
 * optional "more" button whose icon comes from the moreResource attribute.
 */
public class CustomTopNavigationBar extends FrameLayout {
    public final ImageButton ibBack;
    public final ImageButton ibMore;
    private final TextView titles;

    public CustomTopNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.custom_top_navigation, this);
        ibBack = findViewById(R.id.ibBack);
        ibMore = findViewById(R.id.ibMore);
        titles = findViewById(R.id.titles);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTopNavigationBar);
        titles.setText(a.getString(R.styleable.CustomTopNavigationBar_title));
        // A zero id means the attribute is absent, so ibMore keeps whatever visibility the layout
        // gives it; any other id sets the icon and makes the button visible.
        int more = a.getResourceId(R.styleable.CustomTopNavigationBar_moreResource, 0);
        if (more != 0) {
            ibMore.setImageResource(more);
            ibMore.setVisibility(VISIBLE);
        }
        a.recycle();
    }

    public String getTitle() {
        return titles.getText().toString();
    }

    public void setTitle(String title) {
        titles.setText(title);
    }
}
