/*
 * Checks that a nederland built from one comma-separated campaign line fills its eight fields. The
 * fields helper joins them with '|' in the order the line gives them.
 */
package com.Elritor.unhappy.lonely.heartbroken.background.wallpapers;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 14: a campaign line and the lines it rejects. */
public class NederlandTest {
    private static String fields(nederland line) {
        return line.maxDisplays + "|" + line.campaignId + "|" + line.maxTotal + "|" + line.startDay + "|" + line.interval
                + "|" + line.duration + "|" + line.category + "|" + line.url;
    }

    @Test
    public void fullLineGivesItsEightFields() {
        // Fields are trimmed, the category is lower-cased and spaces are removed from the url. The
        // second line shows an interval of 0 read as 1.
        assertEquals("3|4200|10|2|4|50|admob|ca-app/1234", fields(new nederland(" 3, 4200 ,10,2,4,50, AdMob ,ca-app/12 34")));
        assertEquals("3|42|10|2|1|5|games|x", fields(new nederland("3,42,10,2,0,5,Games,x")));
    }

    @Test
    public void shortOrNonNumericLinesGiveZeros() {
        // A line with fewer than eight fields, or a numeric field that is blank or not a number,
        // gives zeros and empty strings throughout.
        String zeros = "0|0|0|0|0|0||";
        assertEquals(zeros, fields(new nederland("3,42,10,2,4,5,games")));
        assertEquals(zeros, fields(new nederland("")));
        assertEquals(zeros, fields(new nederland("3,x,10,2,4,5,games,url")));
        assertEquals(zeros, fields(new nederland("3,42,10, ,4,5,games,url")));
        assertEquals(zeros, fields(new nederland("3,42,10,x,4,5,games,url")));
        assertEquals(zeros, fields(new nederland("3,42,10,2,y,5,games,url")));
        assertEquals(zeros, fields(new nederland("3,42,10,2,4,z,games,url")));
    }
}
