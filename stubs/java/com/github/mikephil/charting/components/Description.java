// Stand-in for MPAndroidChart's Description (the library is not served here): a text the charts
// draw in their bottom-right corner when it is enabled and not empty.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String mText = "";

    public Description() {
    }

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
