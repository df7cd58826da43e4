/*
 * Formats text with "{}" as separators, coloured red inside and black outside. The braces are
 * dropped from the output, and the colour spans are checked at positions in the shorter text.
 */
package com.ixrarel.user.utils.lx.textchangecolor;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPhraseTest {

    @Test
    public void coloursThePartInsideTheSeparatorsAndDropsThem() {
        CharSequence text = ColorPhrase.from("有效期{30}天").withSeparator("{}")
                .innerColor(0xFFFF0000).outerColor(0xFF000000).format();
        assertEquals("有效期30天", text.toString());
        Spanned spanned = (Spanned) text;
        // With the "{" gone, "30" starts at index 3, so a span over 3 to 4 is the inner colour.
        ForegroundColorSpan[] inner = spanned.getSpans(3, 4, ForegroundColorSpan.class);
        assertEquals(0xFFFF0000, inner[0].getForegroundColor());
        ForegroundColorSpan[] outer = spanned.getSpans(0, 1, ForegroundColorSpan.class);
        // Index 0 is outside the separators, so its span has the outer colour.
        assertEquals(0xFF000000, outer[0].getForegroundColor());
    }
}
