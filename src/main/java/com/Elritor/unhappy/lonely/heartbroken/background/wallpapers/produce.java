/*
 * Data holder that Gson fills from the JSON under the "abhinanda" preference; presenting reads
 * caesar11 as the rule string for nederland.
 */
package com.Elritor.unhappy.lonely.heartbroken.background.wallpapers;

public class produce {
    public long bare;
    public String caesar11, caesar12;
    public String caesar21, caesar22;
    public String caesar31, caesar32;
    public String caesar41, caesar42;
    public long cruising, foreword;
    public String gambling;
    public long httpd, korean;
    public String madana, spans, spell;
}
