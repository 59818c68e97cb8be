package com.weldetra.android.ui.gf;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

/**
 * Builds a horizontal line-and-circle marker from a layout holding two line views and a text
 * label. The color and text come from GFLineCircle styled attributes, and the same color fills
 * both lines and a circle behind the label.
 */
public class HorizontalLineAndCircle extends FrameLayout {
    public HorizontalLineAndCircle(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        View.inflate(context, R.layout.gf_horizontal_line_and_circle, this);
        ButterKnife.inject(this);
        Resources.Theme theme = context.getTheme();
        // Indices 0 and 2 are positions in the GFLineCircle attribute array: 0 is read as the
        // color, defaulting to white, and 2 as the label text, which is null when unset.
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.GFLineCircle, 0, 0);
        if (a != null) {
            try {
                View lineView1 = findViewById(R.id.line1);
                View lineView2 = findViewById(R.id.line2);
                TextView textView = (TextView) findViewById(R.id.text);
                String text = a.getString(2);
                int color = a.getColor(0, getResources().getColor(R.color.white));
                lineView1.setBackgroundColor(color);
                lineView2.setBackgroundColor(color);
                textView.setText(text);

                // The oval fills the label's bounds, so a square text view gives a circle and a
                // wider one gives an ellipse.
                final ShapeDrawable circle = new ShapeDrawable(new OvalShape());
                circle.getPaint().setColor(color);
                textView.setBackground(circle);
            } finally {
                a.recycle();
            }
        }
    }
}
