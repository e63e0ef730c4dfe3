// Stand-in for Minecraft's net.minecraft.client.font.TextRenderer: a fixed 6-pixel advance per character.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Each character counts 6 pixels, not the game's per-glyph widths; lines break only at spaces.
 */
public class class_327 {
    public final int field_2000 = 9; // fontHeight

    // getWidth
    public int method_27525(class_2561 text) { return text.method_10851().length() * 6; }

    // wrapLines
    public List<class_2561> method_1728(class_2561 text, int width) {
        List<class_2561> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.method_10851().split(" ")) {
            if (line.length() > 0 && (line.length() + 1 + word.length()) * 6 > width) {
                lines.add(class_2561.method_43470(line.toString()));
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        lines.add(class_2561.method_43470(line.toString()));
        return lines;
    }
}
