/*
 * Builds the date part of a serial-number definition and works out how long the full number will
 * be. A time-mode constant selects the date pattern. getDateSn renders that pattern from the
 * current clock, and getTimeLength gives the width it takes. getTotalLength adds that width to the
 * definition's prefix, separator and counter lengths.
 */
package com.renvolio.turbo.core.help;

import com.renvolio.turbo.core.entity.MsnDef;

import java.util.Calendar;

public class MsnDefHelper {

	/**
	 * 无时间长度模式
	 */
	
	public static final int TIME_NONE = 0;
	
	/**
	 * 两位年格式：
	 * yyxxxxxxxx
	 */
	public static final int TIME_Y = 1;
	
	/**
	 * 两位年月格式：
	 * yyMMxxxxxx
	 */
	public static final int TIME_YM = 2;
	
	/**
	 * 两位年月日格式：
	 * yyMMddxxxx
	 */
	public static final int TIME_YMD = 3;
	
	/**
	 * 方括号包围的四位年份模式
	 * [yyyy]xxxx
	 */
	public static final int TIME_Y4 = 10;
	
	/**
	 * 四位年份模式
	 * yyyyxxxxxx
	 */
	public static final int TIME_YEAR = 11;
	
	/**
	 * The widths match what getDateSn produces for the same mode. For example, TIME_Y4 gives 6 for
	 * "[" plus four year digits plus "]". Unknown modes count as 0, just as getDateSn returns an
	 * empty string for them.
	 */
	public static int getTimeLength(int timeMode) {
		
		switch ( timeMode  ){
		
			case MsnDefHelper.TIME_NONE:
				return 0;
			case MsnDefHelper.TIME_Y:
				return 2;
			case MsnDefHelper.TIME_Y4:
				return 6;
			case MsnDefHelper.TIME_YM:
				return 4;
			case MsnDefHelper.TIME_YMD:
				return 6;
			case MsnDefHelper.TIME_YEAR:
				return 4;
			default:
				return 0;
		} // end switch
		
	}
	
	public static String getDateSn( MsnDef sne ) {
		String sn = "";
		// Calendar.getInstance() uses the default time zone, so the date part follows the server's
		// zone.
		Calendar now = Calendar.getInstance();		
		switch ( sne.getTimeMode()) {
		case MsnDefHelper.TIME_NONE:
			;
		break;
		case MsnDefHelper.TIME_YEAR:
			sn = now.get( Calendar.YEAR  ) + "";
		break;
		case MsnDefHelper.TIME_Y4:
			sn = "[" + now.get( Calendar.YEAR  ) + "]";
		break;
		case MsnDefHelper.TIME_Y:
			// substring(2) keeps the last two digits of a four-digit year.
			sn = (now.get( Calendar.YEAR  ) + "").substring(2);
			break;
		case MsnDefHelper.TIME_YM:
			// Calendar.MONTH is zero-based, so 1 is added before padding: index 0 becomes "01" and
			// index 10 becomes "11".
			sn = (now.get( Calendar.YEAR  ) + "").substring(2) + 
			( ( 	now.get(Calendar.MONTH)  + 1 ) > 9  ? (  now.get(Calendar.MONTH)  + 1 ) : "0" + (  now.get(Calendar.MONTH)  + 1 )  );
			break;
		case MsnDefHelper.TIME_YMD:
			// DAY_OF_MONTH is already one-based and is only padded, so 9 becomes "09" while 10
			// stays "10".
			sn = (now.get( Calendar.YEAR  ) + "").substring(2) + 
			( ( 	now.get(Calendar.MONTH)  + 1 ) > 9  ? (  now.get(Calendar.MONTH)  + 1 ) : "0" + (  now.get(Calendar.MONTH)  + 1 )  ) +
			( ( 	now.get(Calendar.DAY_OF_MONTH)  ) > 9  ? (  now.get(Calendar.DAY_OF_MONTH)   ) : "0" + (  now.get(Calendar.DAY_OF_MONTH)   ));
			break;
		}
		return sn;
	}
	
	/**
	 * Example: a prefix of length 2, a separator of length 1, TIME_YMD (6) and snLength 4 give 13.
	 * The prefix and separator must be non-null because length() is called on both.
	 */
	public static int getTotalLength( MsnDef def ) {
		return def.getSnPrefix().length() + def.getSpliter().length() + MsnDefHelper.getTimeLength( def.getTimeMode() ) + def.getSnLength();
	}
	
}
