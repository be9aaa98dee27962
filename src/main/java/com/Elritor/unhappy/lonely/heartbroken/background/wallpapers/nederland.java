/*
 * Turns a comma-separated rule string into six whole-number limits, a lowercased category and a
 * url, with spaces stripped from every field. presenting builds one from produce.caesar11 and
 * reads the fields to gate and configure its AdManager calls. Malformed input leaves all numbers
 * zero and both strings empty instead of throwing.
 */
package com.Elritor.unhappy.lonely.heartbroken.background.wallpapers;

public class nederland {
    long maxDisplays;
    long campaignId;
    long maxTotal;
    long startDay;
    long interval;
    long duration;
    String category;
    String url;

    public nederland(String config) {

        String [] t = config.split(",");

        // At least eight pieces are needed, and pieces after the eighth are ignored; for example
        // "3, 42, 5, 2, 0, 7, Banner, a b" gives maxDisplays 3, campaignId 42, interval 1,
        // category "banner" and url "ab".
        if (t.length > 7) {
            // check if fields are numeric
            if (isNumeric(t[0].replace(" ", "") ) && isNumeric(t[1].replace(" ", "") ) && isNumeric(t[2].replace(" ", "") )
             && isNumeric(t[3].replace(" ", "") ) && isNumeric(t[4].replace(" ", "") ) && isNumeric(t[5].replace(" ", "") )) {

                maxDisplays = Long.parseLong(t[0].replace(" ", ""));
                campaignId = Long.parseLong(t[1].replace(" ", ""));
                maxTotal = Long.parseLong(t[2].replace(" ", ""));
                startDay = Long.parseLong(t[3].replace(" ", ""));
                interval = Long.parseLong(t[4].replace(" ", ""));

                // Only parsed intervals are raised to 1; both fallback branches leave interval at
                // 0.
                if (interval<1)
                    interval=1;

                duration = Long.parseLong(t[5].replace(" ", ""));
                category = t[6].replace(" ", "").toLowerCase();
                url = t[7].replace(" ", "");
            } else {
                maxDisplays = 0;
                campaignId = 0;
                maxTotal = 0;
                startDay = 0;
                interval = 0;

                duration = 0;
                category = "";
                url = "";
            }

        } else {
            maxDisplays = 0;
            campaignId = 0;
            maxTotal = 0;
            startDay = 0;
            interval = 0;

            duration = 0;
            category = "";
            url = "";
        }

    }

    /**
     * Accepts exactly what Long.parseLong accepts, so "-5" passes while "", "1.5" or a value
     * beyond the long range fail.
     */
    public boolean isNumeric(String str) {
        try
        {
            Long.parseLong(str);
        } catch (NumberFormatException nfe) {
                return false;
        }
        return true;
    }


}
