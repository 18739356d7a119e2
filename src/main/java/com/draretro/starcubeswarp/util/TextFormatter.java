/*
 * Formats numbers and characters into one reused libGDX StringBuilder. Every method clears it,
 * appends, and returns that same instance, so a result is overwritten by the next call on the same
 * TextFormatter and must be copied if kept.
 */
package com.draretro.starcubeswarp.util;

import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.utils.IntArray;

public class TextFormatter {


    /**
     * The same character as '+'; formatScore and appendLongSeparated prefix with it.
     */
    private static final char plusSign=  "+".charAt(0);
    private final StringBuilder buffer = new StringBuilder();


    public StringBuilder appendCharInt(char c, int i){
        buffer.setLength(0);
        buffer.append(c);
        buffer.append(i);

        return buffer;
    }

    public StringBuilder appendCharLong(char c, long l){
        buffer.setLength(0);

        buffer.append(c);
        buffer.append(l);

        return buffer;
    }



    public StringBuilder appendInt(int i){
        buffer.setLength(0);
        buffer.append(i);
        return buffer;
    }

    public StringBuilder format(int  i1, String s1, int i2){
        buffer.setLength(0);

        buffer.append(i1);
        buffer.append(s1);
        buffer.append(i2);

        return buffer;
    }

    public StringBuilder appendLong(long l){
        buffer.setLength(0);
        buffer.append(l);

        return buffer;
    }

    /**
     * Produces two lines: '+' and l, then '×' and i; for example 5 and 3 give "+5", a newline,
     * then "×3".
     */
    public StringBuilder appendLongSeparated(long l, int i){
        buffer.setLength(0);
        buffer.append(plusSign);
        buffer.append(l);
        buffer.append("\n");
        buffer.append('×');
        buffer.append(i);

        return buffer;


    }

    /**
     * Each value v becomes the char with code 300 + v, so 5 gives code 305. Sums outside 0..65535
     * wrap modulo 65536 in the char cast.
     */
    public StringBuilder appendArrayChars(IntArray values){
        buffer.setLength(0);
        for(int i =0; i < values.size; i++){


            buffer.append((char)((301 + values.get(i)) -1) );
        }
        return buffer;


    }


    public StringBuilder format(int i){
        return appendCharInt('×', i);}


    /**
     * Only strictly positive values get '+'. 0 prints as 0, and negatives keep their own '-'.
     */
    public StringBuilder appendSignedLong(long l){
        buffer.setLength(0);
        if (l > 0) {

                buffer.append("+");
        }

        buffer.append(l);

        return buffer;
    }

    public StringBuilder formatInactive(int i){
        return appendCharInt('ĸ', i);
    }

    public StringBuilder formatScore(long l){
        return appendCharLong(plusSign, l);
    }





}
