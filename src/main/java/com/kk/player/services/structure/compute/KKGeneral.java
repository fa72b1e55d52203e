/*
 * Static fields shared across player code; PlayerControl joins name and kkUid.
 */
package com.kk.player.services.structure.compute;

public class KKGeneral {

    public static String kkUid, name, time, titleName;

    public static boolean show;

    public static String circleId, classes_id;
    public static int mType;
}
