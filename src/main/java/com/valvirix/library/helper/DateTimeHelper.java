/*
 * Formats times and durations given in milliseconds. getDate renders a timestamp with a pattern in
 * the default time zone. The countdown and count-up methods split a duration into whole days,
 * hours within the day, minutes and seconds by subtracting each part before computing the next.
 * Example: 90,061,000 ms gives 1 day, then 1 hour from the remainder 3,661,000, leaving 61,000,
 * which gives 1 minute and 1 second, so "01 days, 01 hrs\n01 min, 01 sec".
 */
package com.valvirix.library.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeHelper {
    
	public static final String DATE_FORMAT_DEFAULT="yyyy.MM.dd G 'at' HH:mm:ss";
	public static final String DATE_FORMAT_SIMPLE ="yyyy-MM-dd";
	
	public static final String DEFAULT_COUNTDOWN_TIME = "%02d days, %02d hrs\n%02d min, %02d sec";
	public static final String SMALL_COUNTDOWN_TIME   = "%d d, %02d h, %02d m, %02d s";
	public static final String SMALL_COUNTUP_TIME     = "%02d:%02d";
	
	public static final String DEFAULT_DAYS_HOURS = "%d days, %02d hrs";
    
    
    public static long getCurrentTime() {
 	   long currentTime = System.currentTimeMillis();
 	   return currentTime;
    }
    
    public static String getDate(long milliseconds) {
	    // Locale.US fixes month names and digits regardless of device language; the overload below
	    // uses the default locale instead.
	    SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_DEFAULT, Locale.US);
	      
	    Calendar calendar = Calendar.getInstance();
	    calendar.setTimeInMillis(milliseconds);
	      
		return formatter.format(calendar.getTime());
	}
    
    public static String getDate(long milliseconds,String format) {
	    SimpleDateFormat formatter = new SimpleDateFormat(format);
	      
	    Calendar calendar = Calendar.getInstance();
	    calendar.setTimeInMillis(milliseconds);
	      
		return formatter.format(calendar.getTime());
	}
    
    public static String getCountdown(long milliseconds) {
		   
		 int days = convertMilliToDays(milliseconds);
		 long daysInMillis = days*24L*60*60*1000;
		  
		 int hours = convertMilliToHours(milliseconds);
		 // Computed in int; hours is 0–23, so at most 82,800,000, which fits.
		 long hoursInMillis = hours*60*60*1000;
		 
		 long leftOver = milliseconds - daysInMillis - hoursInMillis;
		 
		 int minutes = convertMilliToMinutes(leftOver);
		 
		 // leftOver is below one hour, so minutes is at most 59 and this int product stays small.
		 long secLeftOver = leftOver - (minutes * 1000*60);
		 
		 int seconds = convertMilliToSeconds(secLeftOver);
		  
		 return String.format(DEFAULT_COUNTDOWN_TIME, 
				              days, 
				              hours,
				              minutes, 
				              seconds);
	}
    
    public static String getCountdownSmall(long milliseconds) {
 		   
		 int days = convertMilliToDays(milliseconds);
		 long daysInMillis = days*24L*60*60*1000;
		  
		 int hours = convertMilliToHours(milliseconds);
		 long hoursInMillis = hours*60*60*1000;
		 
		 long leftOver = milliseconds - daysInMillis - hoursInMillis;
		 
		 int minutes = convertMilliToMinutes(leftOver);
		 
		 long secLeftOver = leftOver - (minutes * 1000*60);
		 
		 int seconds = convertMilliToSeconds(secLeftOver);
		  
		 return String.format(SMALL_COUNTDOWN_TIME, 
				              days, 
				              hours,
				              minutes, 
				              seconds);
	}
    
    /**
     * Example: 50 hours gives 50/24 = 2 days and 50%24 = 2, so "2 days, 02 hrs".
     */
    public static String getDaysHours(int timeInHours) {
		   
		 int days = timeInHours/24;
		 int hours = timeInHours % 24;
		 
		 return String.format(DEFAULT_DAYS_HOURS, 
				              days, 
				              hours);
	}
    
    private static int convertMilliToDays(long milliseconds) {
 	   // The divisor 86,400,000 fits in int; the quotient is narrowed to int days.
 	   int days = (int)(milliseconds/(24*60*60*1000));
 	   return days;
    }

    public static int convertMilliToHours(long milliseconds) {
	   // The remainder after whole days, divided by 3,600,000, gives hours 0–23.
	   int hours = (int)(milliseconds %(24*60*60*1000)/(60*60*1000));
	   return hours;
    }
    
    public static int convertMilliToMinutes(long milliseconds) {
 	   // The cast applies to milliseconds before division, so the input is narrowed to int first;
 	   // the callers here pass remainders below one hour.
 	   int minutes = (int)milliseconds /(60*1000);
 	   return minutes;
    }

    public static int convertMilliToSeconds(long milliseconds) {
 	   int seconds = (int)milliseconds /(1000);
 	   return seconds;
    }

    /**
     * Computes all parts but formats only minutes and seconds, so 3,725,000 ms (1 h 2 min 5 s)
     * prints as "02:05".
     */
    public static String getCountUpSmall(long startTime,long currentTime) {

  	  long milliseconds = currentTime - startTime;
  		   
 		 int days = convertMilliToDays(milliseconds);
 		 long daysInMillis = days*24L*60*60*1000;
 		  
 		 int hours = convertMilliToHours(milliseconds);
 		 long hoursInMillis = hours*60*60*1000;
 		 
 		 long leftOver = milliseconds - daysInMillis - hoursInMillis;
 		 
 		 int minutes = convertMilliToMinutes(leftOver);
 		 
 		 long secLeftOver = leftOver - (minutes * 1000*60);
 		 
 		 int seconds = convertMilliToSeconds(secLeftOver);
 		  
 		    return String.format(SMALL_COUNTUP_TIME, 
 	              minutes,
 	              seconds);
    }

    public static long convertMinutesToMilli(int minutes) {
 	   
 	   // The 60L literal makes the multiplication long, so large minute counts do not wrap in int.
 	   long milliseconds = minutes*60L*1000;
 	   return milliseconds;
    }

    public static long convertHoursToMilli(int hours) {
 	   
 	   long milliseconds = hours*60L*60*1000;
 	   return milliseconds;
    }
}
