/*
 * Exposes ten one-element String arrays through a single INSTANCE and matching getters. Each array
 * is filled from a StringDecoder lookup by index when the class initialises. The static block also
 * decodes indexes 366 to 379 and drops the results, so whatever those calls do happens once, at
 * class load. Getters return the stored arrays themselves, so a write into one is seen by every
 * caller.
 */
package com.Pelnevel.jeemainsolvedpapers.constants;

import encoded.strings.table.StringDecoder;

// Holds string arrays used in the app; each value is decoded at runtime.
public final class StringConstants {

    /**
     * Built before the arrays below in initialisation order; the empty constructor reads none of
     * them, so this order has no effect.
     */
    public static final StringConstants INSTANCE = new StringConstants();

    /**
     * Indexes 356 to 365 fill sets 1 to 10 in order.
     */
    private static final String[] stringSet1 = {StringDecoder.decode(356)};

    private static final String[] stringSet2 = {StringDecoder.decode(357)};

    private static final String[] stringSet3 = {StringDecoder.decode(358)};

    private static final String[] stringSet4 = {StringDecoder.decode(359)};

    private static final String[] stringSet5 = {StringDecoder.decode(360)};

    private static final String[] stringSet6 = {StringDecoder.decode(361)};

    private static final String[] stringSet7 = {StringDecoder.decode(362)};

    private static final String[] stringSet8 = {StringDecoder.decode(363)};

    private static final String[] stringSet9 = {StringDecoder.decode(364)};

    private static final String[] stringSet10 = {StringDecoder.decode(365)};

    static {
        // The returned strings are not kept; these calls run only for what decoding itself does.
        StringDecoder.decode(366);
        StringDecoder.decode(367);
        StringDecoder.decode(368);
        StringDecoder.decode(369);
        StringDecoder.decode(370);
        StringDecoder.decode(371);
        StringDecoder.decode(372);
        StringDecoder.decode(373);
        StringDecoder.decode(374);
        StringDecoder.decode(375);
        StringDecoder.decode(376);
        StringDecoder.decode(377);
        StringDecoder.decode(378);
        StringDecoder.decode(379);
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private StringConstants() {}

    public final String[] getStringSet9() {
        return stringSet9;
    }

    public final String[] getStringSet8() {
        return stringSet8;
    }

    public final String[] getStringSet7() {
        return stringSet7;
    }

    public final String[] getStringSet6() {
        return stringSet6;
    }

    public final String[] getStringSet5() {
        return stringSet5;
    }

    public final String[] getStringSet4() {
        return stringSet4;
    }

    public final String[] getStringSet3() {
        return stringSet3;
    }

    public final String[] getStringSet2() {
        return stringSet2;
    }

    public final String[] getStringSet1() {
        return stringSet1;
    }

    public final String[] getStringSet10() {
        return stringSet10;
    }
}
