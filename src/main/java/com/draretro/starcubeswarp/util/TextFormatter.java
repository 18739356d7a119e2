package com.draretro.starcubeswarp.util;

import com.badlogic.gdx.utils.bt;
import com.badlogic.gdx.utils.o;

/**
 * Every method clears and refills one shared buffer and returns it, so a returned value is
 * overwritten by the next call on the same instance.
 */
public class TextFormatter {


    private static final char plusSign=  "+".charAt(0);
    private final bt buffer = new bt();


    public bt appendCharInt(char c, int i){
        // Length 0 empties the builder while keeping its capacity, so calls add no garbage per
        // frame.
        buffer.a(0);
        buffer.b(c);
        buffer.b(i);

        return buffer;
    }

    public bt appendCharLong(char c, long l){
        buffer.a(0);

        buffer.b(c);
        buffer.a(l);

        return buffer;
    }



    public bt appendInt(int i){
        buffer.a(0);
        buffer.b(i);
        return buffer;
    }

    public bt format(int  i1, String s1, int i2){
        buffer.a(0);

        buffer.b(i1);
        buffer.c(s1);
        buffer.b(i2);

        return buffer;
    }

    public bt appendLong(long l){
        buffer.a(0);
        buffer.a(l);

        return buffer;
    }

    /**
     * Example: (5, 3) gives "+5", a newline, then "×3".
     */
    public bt appendLongSeparated(long l, int i){
        buffer.a(0);
        buffer.b(plusSign);
        buffer.a(l);
        buffer.c("\n");
        buffer.b('×');
        buffer.b(i);

        return buffer;


    }

    public bt appendArrayChars(o values){
        buffer.a(0);
        for(int i =0; i < values.b; i++){


            // Each value becomes the character at code point 300 plus that value; 1 maps to 301.
            buffer.b((char)((301 + values.b(i)) -1) );
        }
        return buffer;


    }


    public bt format(int i){
        return appendCharInt('×', i);}


    /**
     * Only positive values get "+"; a negative value brings its own minus and 0 shows none.
     */
    public bt appendSignedLong(long l){
        buffer.a(0);
        if (l > 0) {

                buffer.c("+");
        }

        buffer.a(l);

        return buffer;
    }

    public bt formatInactive(int i){
        return appendCharInt('ĸ', i);
    }

    public bt formatScore(long l){
        return appendCharLong(plusSign, l);
    }





}
