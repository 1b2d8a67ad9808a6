/*
 * Formats a count of seconds as "mm:ss" below one hour and "hh:mm:ss" from one hour up, capped at
 * "99:59:59".
 */
package com.selterel.tga.util;

public class TimeFormatter
{
    public static String formatTime(int second)
    {
        String hh, mm, ss;

        if(second <= 0)
        {
            return "00:00";
        }
        else
        {
            // Example: 125 gives minute 2 and "02:05"; 3725 gives minute 62, hour 1 and seconds
            // 3725 - 3600 - 120 = 5, so "01:02:05".
            int minute = second/60;
            if(minute < 60)
            {
                hh = null;
                mm = padTwoDigits(minute);
                ss = padTwoDigits(second%60);
            }
            else
            {
                int hour = minute/60;
                // 360000 seconds is 100 hours, so it hits this cap.
                if(hour > 99)
                {
                    return "99:59:59";
                }
                hh = padTwoDigits(hour);
                mm = padTwoDigits(minute%60);
                ss = padTwoDigits(second - (minute/60)*3600 - (minute%60)*60);
            }
        }

        return hh==null? mm+":"+ss : hh+":"+mm+":"+ss;
    }

    public static String padTwoDigits(int num) {
        // Pads only 0 to 9; negative numbers and numbers of 10 or more are returned unchanged.
        if(num>=0 && num<10) {
            return "0"+num;
        } else {
            return num+"";
        }
    }
}
