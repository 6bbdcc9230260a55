// Stand-in for the maker's com.ixderex.commons library: the most frequent colour of a bitmap.
package com.ixderex.commons.utils;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts pixels per colour; a tie keeps whichever first reached that count.
 */
public class ColorUtils {

    public static int getDominantColor(Bitmap bitmap) {
        Map<Integer, Integer> counts = new HashMap<>();
        int dominant = 0;
        int most = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int color = bitmap.getPixel(x, y);
                int count = counts.merge(color, 1, Integer::sum);
                if (count > most) {
                    most = count;
                    dominant = color;
                }
            }
        }
        return dominant;
    }
}
