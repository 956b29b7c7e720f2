package controller;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import model.Film;

public class Utilities {

	private static int day;
	private static final String HOUR_FORMAT = "HH:mm";
	private static final int BREAK = 30;

	/**
	 * Set the day number based on today
	 */
	public static void setDay() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		// DAY_OF_WEEK runs Sunday = 1 ... Saturday = 7. After the shift Monday = 0 and Saturday =
		// 5, and Sunday wraps to 6.
		day = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (day > 0)
			day -= 1;
		else
			day = 6;
	}

	/**
	 * get number of day
	 * 
	 * @return day the number of today
	 */
	public static int getDay() {
		return day;
	}

	/**
	 * Converts a Date into a String
	 * 
	 * @param d
	 *            Date to convert
	 * @return return d as a String based on the HOUR_FORMAT
	 */
	public static String dateToString(Date d) {
		Format formatter = new SimpleDateFormat(HOUR_FORMAT, Locale.ITALIAN);
		return formatter.format(d);
	}

	/**
	 * Add the duration of the film and BREAK time in the date
	 * 
	 * @param date
	 *            the starting hour of the projection
	 * @param f
	 *            the Film used to get the duration
	 * @return the date after the film and the break
	 */
	public static Date addMinuteToDate(Date date, Film f) {
		long beginningHours = date.getTime();
		// The duration must be whole minutes as text, or parseInt throws. For example "120" + 30 =
		// 150 minutes = 9,000,000 ms.
		long newHour = beginningHours + ((Integer.parseInt(f.getDuration()) + BREAK) * 60 * 1000);
		return new Date(newHour);
	}
}
