// Stand-in for the date picker library's ItemView (not served): a plain text view.
package com.codbking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ItemView extends TextView {
    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
