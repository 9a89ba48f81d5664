/*
 * Android logging helpers that cut long messages into pieces of at most LOG_MAXLENGTH characters.
 * Each level has a one-argument form using the tag Log and a two-argument form that runs the same
 * chunking loop before calling the matching android.util.Log method; isPrintLog switches all of
 * them off at once.
 */
package com.example.tool.tool;

import android.util.Log;

public class LogUtil {

	/**
	 * Characters per piece; each piece is logged under the tag plus its index, such as Log0, Log1.
	 */
	private static int LOG_MAXLENGTH = 2000;//每段日志的最大长度

	private static boolean isPrintLog = true;

	public static void v(String msg) {
		LogUtil.v("Log",msg);
	}

	public static void v(String tag, String msg) {
		if (isPrintLog) {
			int strLength = msg.length();

			int start = 0;
			int end = LOG_MAXLENGTH;
			// At most 100 pieces are written, so text beyond 200,000 characters is not printed.
			// For a 4500-character message: piece 0 is 0-2000, piece 1 is 2000-4000, then end 6000
			// >= 4500 prints 4000-4500 as piece 2 and stops.
			for (int i = 0; i < 100; i++) {
				//剩下的字符串小于规定长度则打印剩余字符串
				if (strLength <= end) {
					String info = msg.substring(start, strLength);
					Log.v(tag + i, info);
					break;
				}

				//依次截取规定长度的字符串给Log打印
				String info = msg.substring(start, end);
				Log.v(tag + i, info);

				start = end;
				end = end + LOG_MAXLENGTH;

			}

		}
	}
	public static void d(String msg) {
		LogUtil.d("Log",msg);
	}

	/**
	 * Same chunking as v(tag, msg), at debug level.
	 */
	public static void d(String tag, String msg) {
		if (isPrintLog) {
			int strLength = msg.length();

			int start = 0;
			int end = LOG_MAXLENGTH;
			for (int i = 0; i < 100; i++) {
				//剩下的字符串小于规定长度则打印剩余字符串
				if (strLength <= end) {
					String info = msg.substring(start, strLength);
					Log.d(tag + i, info);
					break;
				}

				//依次截取规定长度的字符串给Log打印
				String info = msg.substring(start, end);
				Log.d(tag + i, info);

				start = end;
				end = end + LOG_MAXLENGTH;

			}

		}
	}
	public static void i(String msg) {
		LogUtil.i("Log",msg);
	}

	/**
	 * Same chunking, at info level.
	 */
	public static void i(String tag, String msg) {
		if (isPrintLog) {
			int strLength = msg.length();

			int start = 0;
			int end = LOG_MAXLENGTH;
			for (int i = 0; i < 100; i++) {
				//剩下的字符串小于规定长度则打印剩余字符串
				if (strLength <= end) {
					String info = msg.substring(start, strLength);
					Log.i(tag + i, info);
					break;
				}

				//依次截取规定长度的字符串给Log打印
				String info = msg.substring(start, end);
				Log.i(tag + i, info);

				start = end;
				end = end + LOG_MAXLENGTH;

			}

		}
	}
	public static void w(String msg) {
		LogUtil.w("Log",msg);
	}

	/**
	 * Same chunking, at warning level.
	 */
	public static void w(String tag, String msg) {
		if (isPrintLog) {
			int strLength = msg.length();

			int start = 0;
			int end = LOG_MAXLENGTH;
			for (int i = 0; i < 100; i++) {
				//剩下的字符串小于规定长度则打印剩余字符串
				if (strLength <= end) {
					String info = msg.substring(start, strLength);
					Log.w(tag + i, info);
					break;
				}

				//依次截取规定长度的字符串给Log打印
				String info = msg.substring(start, end);
				Log.w(tag + i, info);

				start = end;
				end = end + LOG_MAXLENGTH;

			}

		}
	}
	public static void e(String msg) {
		LogUtil.e("Log",msg);
	}

	/**
	 * Same chunking, at error level.
	 */
	public static void e(String tag, String msg) {
		if (isPrintLog) {
			int strLength = msg.length();

			int start = 0;
			int end = LOG_MAXLENGTH;
			for (int i = 0; i < 100; i++) {
				//剩下的字符串小于规定长度则打印剩余字符串
				if (strLength <= end) {
					String info = msg.substring(start, strLength);
					Log.e(tag + i, info);
					break;
				}

				//依次截取规定长度的字符串给Log打印
				String info = msg.substring(start, end);
				Log.e(tag + i, info);

				start = end;
				end = end + LOG_MAXLENGTH;

			}

		}
	}
}
