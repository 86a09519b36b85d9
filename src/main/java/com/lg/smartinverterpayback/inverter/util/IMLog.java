package com.lg.smartinverterpayback.inverter.util;

import android.util.Log;

/**
 * Wrapper over android.util.Log with a process-wide tag and minimum level. Filtered calls return 0
 * instead of the byte count Log returns.
 */
public class IMLog
{
	private static String LogTag = IMLog.class.getSimpleName();
	/**
	 * VERBOSE is the lowest level, so by default every message passes.
	 */
	private static int LogLevel = android.util.Log.VERBOSE;
	/**
	 * IMLog 에서 사용할 TAG 이름을 설정
	 * @param tag : log tag name
	 */
	public static void setLogTag(String tag)
	{
		// Used only by the overloads without a tag argument.
		LogTag = tag;
	}
	/**
	 * 로그 표시 레벨 
	 * @In ex) int VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT
	 */
	public static void setLogLevel(int level)
	{
		// Levels rise VERBOSE < DEBUG < INFO < WARN < ERROR < ASSERT. With WARN, v, d and i are
		// dropped while w and e still log. ASSERT drops everything, since no method logs at that
		// level.
		LogLevel = level;
	}
	/**
	 * Log.v(TAG, msg);<br>
	 * If you use this, must be enter the biginning 2 part<br>
	 * The biginning part of the second part TAG
	 * @param tag : TAG name
	 * @param msg : write message
	 */
	public static int v(String tag, String msg)
	{
		if (android.util.Log.VERBOSE < LogLevel)
			return 0;
		return android.util.Log.v(tag, msg);
	}
	/**
	 * Log.v("Your Tag Name", msg);
	 * @param msg : Write you want message
	 */
	public static int v(String msg)
	{
		if (android.util.Log.VERBOSE < LogLevel)
			return 0;
		return android.util.Log.v(LogTag, msg);
	}
	/**
	 * Log.d(TAG, msg);<br>
	 * If you use this, must be enter the biginning 2 part<br>
	 * The biginning part of the second part TAG
	 * @param tag : TAG name
	 * @param msg : write message
	 */
	public static int d(String tag, String msg)
	{
		if (android.util.Log.DEBUG < LogLevel)
			return 0;
		return android.util.Log.d(tag, msg);
	}
	/**
	 * Log.d("Your Tag Name", msg);
	 * @param msg : Write you want message
	 */
	public static int d(String msg)
	{
		if (android.util.Log.DEBUG < LogLevel)
			return 0;
		return android.util.Log.d(LogTag, msg);
	}
	/**
	 * Log.i(TAG, msg);<br>
	 * If you use this, must be enter the biginning 2 part<br>
	 * The biginning part of the second part TAG
	 * @param tag : TAG name
	 * @param msg : write message
	 */
	public static int i(String tag, String msg)
	{
		if (android.util.Log.INFO < LogLevel)
			return 0;
		return android.util.Log.i(tag, msg);
	}
	/**
	 * Log.i("Your Tag Name", msg);
	 * @param msg : Write you want message
	 */
	public static int i(String msg)
	{
		if (android.util.Log.INFO < LogLevel)
			return 0;
		return android.util.Log.i(LogTag, msg);
	}
	/**
	 * Log.w(TAG, msg);<br>
	 * If you use this, must be enter the biginning 2 part<br>
	 * The biginning part of the second part TAG
	 * @param tag : TAG name
	 * @param msg : write message
	 */
	public static int w(String tag, String msg)
	{
		if (android.util.Log.WARN < LogLevel)
			return 0;
		return android.util.Log.w(tag, msg);
	}
	/**
	 * Log.w("Your Tag Name", msg);
	 * @param msg : Write you want message
	 */
	public static int w(String msg)
	{
		if (android.util.Log.WARN < LogLevel)
			return 0;
		return android.util.Log.w(LogTag, msg);
	}
	/**
	 * Log.e(TAG, msg);<br>
	 * If you use this, must be enter the biginning 2 part<br>
	 * The biginning part of the second part TAG
	 * @param tag : TAG name
	 * @param msg : write message
	 */
	public static int e(String tag, String msg)
	{
		if (android.util.Log.ERROR < LogLevel)
			return 0;
		return android.util.Log.e(tag, msg);
	}
	/**
	 * Log.e("Your Tag Name", msg);
	 * @param msg : Write you want message
	 */
	public static int e(String msg)
	{
		if (android.util.Log.ERROR < LogLevel)
			return 0;
		return android.util.Log.e(LogTag, msg);
	}	
}
