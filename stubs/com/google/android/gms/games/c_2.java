// Stand-in for Play Games' Games under the decompiler's second name games.c_2: the same static services as Games.
package com.google.android.gms.games;

public final class c_2 extends Games {
}
