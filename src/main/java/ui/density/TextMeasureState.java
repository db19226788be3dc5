/*
 * Holds the text resolver, font source, density and font family resolver used for text measuring,
 * plus a font that Bits.resolve derives from the source and resolver at construction.
 */
package ui.density;

import androidx.compose.ui.text.font.FontFamily;

import androidx.compose.ui.unit.Density;
import textlayout.TextResolver;

import textstyle.Bits;
import textstyle.FontSource;

public final class TextMeasureState {
    
    public final TextResolver resolver;
    public final FontSource fontSource;
    public final FontSource resolvedFont;
    public final Density fontLoader;
    public final FontFamily.Resolver metrics;
    public static TextMeasureState instance;
    
    public float lastWidth;
    public float lastHeight;

    public TextMeasureState(TextResolver textResolver, FontSource fontSource, Density fontLoader, FontFamily.Resolver textMetrics) {

        this.resolver = textResolver;
        this.fontSource = fontSource;
        this.fontLoader = fontLoader;
        this.metrics = textMetrics;
        this.resolvedFont = Bits.resolve(fontSource, textResolver);
        // Both sizes start as NaN, which compares unequal to any float, itself included.
        lastWidth = Float.NaN;
        lastHeight = Float.NaN;
        
    }
    
}
