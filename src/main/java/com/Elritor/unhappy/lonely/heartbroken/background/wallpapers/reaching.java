/*
 * Pairs a long value with a nested produce record; it holds data only.
 */
package com.Elritor.unhappy.lonely.heartbroken.background.wallpapers;

public class reaching {

    public long dharmanand;
    public produce tautik;

}
