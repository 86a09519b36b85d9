// Stand-in for MPAndroidChart's ColorTemplate (the library is not served here): a hex-colour parser
// and two palettes (4 and 5 colours).
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int[] MATERIAL_COLORS = {
            rgb("#2ecc71"), rgb("#3498db"), rgb("#e74c3c"), rgb("#f1c40f")
    };

    public static final int[] COLORFUL_COLORS = {
            rgb("#c0392b"), rgb("#e67e22"), rgb("#f1c40f"), rgb("#27ae60"), rgb("#2980b9")
    };

    private ColorTemplate() {
    }

    /** "#rrggbb" (the "#" may be left out) as an opaque ARGB colour. */
    public static int rgb(String hex) {
        int rgb = (int) Long.parseLong(hex.replace("#", ""), 16);
        return 0xFF000000 | (rgb & 0xFFFFFF);
    }
}
