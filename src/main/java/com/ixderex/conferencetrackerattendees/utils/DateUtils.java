/*
 * Converts between Date and the server's zone-less timestamp text, reading and writing it in UTC
 * unless a zone is given. It also formats server timestamps for the device's zone or names the
 * conference's zone.
 */
package com.ixderex.conferencetrackerattendees.utils;

import android.text.TextUtils;
import android.util.Log;

import com.ixderex.commons.utils.StorageUtils;
import com.ixderex.conferencetrackerattendees.session.UserSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils extends com.ixderex.commons.utils.DateUtils
{
	public static final String DATE_HOUR = "h:mm a";
	public static final String DATE_DAY = "dd";
	public static final String DATE_FORMAT_DAY = "EEEE, MMMM d";
	/**
	 * No zone or fractional seconds; the output is always 19 characters.
	 */
	public static final String SERVER_FORMAT = "yyyy'-'MM'-'dd'T'HH':'mm':'ss";

	public static String toServerISO( Date aDate )
	{
		return toServerISO( aDate, TimeZone.getTimeZone( "UTC" ) );
	}

	/**
	 * The process-wide default zone is swapped around the inherited format call and then restored.
	 * Other threads see the swapped zone while the call runs.
	 */
	public static String toServerISO( Date aDate, TimeZone timeZone )
	{
		TimeZone defaultTz = TimeZone.getDefault( );
		TimeZone.setDefault( timeZone );
		String serverISO = format( aDate, SERVER_FORMAT );
		TimeZone.setDefault( defaultTz );
		return serverISO;
	}

	public static Date fromServerISO( String strDate, TimeZone timeZone )
	{
		if( TextUtils.isEmpty( strDate ) )
		{
			return null;
		}

		// Text longer than the pattern, such as fractional seconds or a zone suffix, is cut to 19
		// characters. The rest is then read in the given zone, and any offset in the text is
		// ignored.
		if( strDate.length( ) > 19 )
		{
			strDate = strDate.substring( 0, 19 );
		}

		SimpleDateFormat sdf = new SimpleDateFormat( SERVER_FORMAT, Locale.US  );
		sdf.setTimeZone( timeZone );
		try
		{
			return sdf.parse( strDate );
		}
		catch( ParseException e )
		{
			// Logged only; the method then returns null.
			Log.w( "DateUtils", e.getMessage( ) );
		}

		return null;
	}

	public static Date fromServerISO( String strDate )
	{
		return fromServerISO( strDate, TimeZone.getTimeZone( "UTC" ) );
	}

	public static Date toDate(String dateStr)
	{
		// No empty check or truncation here, so any text beyond the 19-character pattern is
		// ignored by parse or fails the parse; failures return null.
		SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMAT, Locale.US );
		format.setTimeZone( TimeZone.getTimeZone( "UTC" ) );//convert to utc

		Date dt = null;
		try
		{
			dt = format.parse(dateStr);
		}
		catch (ParseException e)
		{
		}
		return dt;
	}

	public static String toDateStr(String dateStr, String outputFormat, String timeZone)
	{

		TimeZone tz = TimeZone.getTimeZone(timeZone);
		Date dt = toDate(dateStr);

		// Format the date in the given output format and time zone
		SimpleDateFormat sdf = new SimpleDateFormat(outputFormat, Locale.US);
		sdf.setTimeZone(tz);
		// An unparsable input gives an empty string rather than null.
		return dt == null ? "" : sdf.format(dt);
	}

	public static String toDateStrToLocal(String dateStr, String outputFormat)
	{
		// A stored "Device.Timezone" overrides the JVM default zone id.
		String deviceTimeZone = StorageUtils.getString("Device.Timezone", TimeZone.getDefault().getID());
		TimeZone tz = TimeZone.getTimeZone(deviceTimeZone);
		Date dt = toDate(dateStr);

		// Format the date in the given output format and the device time zone
		SimpleDateFormat sdf = new SimpleDateFormat(outputFormat, Locale.US);
		sdf.setTimeZone(tz);
		return dt == null ? "" : sdf.format(dt);
	}

	public static String getTimeZone(String dateStr)
	{
		// Needs a logged-in user with a conference. An unknown zone id makes TimeZone.getTimeZone
		// fall back to GMT.
		String timeZone = UserSession.getDefault().getLoggedUser().getConference().getTimeZone();
		TimeZone tz = TimeZone.getTimeZone(timeZone);

		Date dt = toDate(dateStr);
		if(dt != null)
		{
			// The short name depends on whether that instant falls in daylight time, e.g. EST
			// versus EDT.
			boolean inDaylightTime = tz.inDaylightTime(dt);

			// Short name of the conference time zone, taking daylight time into account
			return tz.getDisplayName(inDaylightTime, TimeZone.SHORT, Locale.US);
		}
		else
		{
			// An unparsable timestamp falls back to the standard-time name.
			return tz.getDisplayName(false, TimeZone.SHORT, Locale.US);
		}
	}
}
