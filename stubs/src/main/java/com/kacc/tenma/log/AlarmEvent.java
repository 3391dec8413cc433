/*
 * Stand-in for the AlarmEvent of the outside logging library (com.kacc.tenma.log) that
 * com.renvolio.turbo.log.Log writes to the "alarm" logger: a log event raised as an alarm.
 */
package com.kacc.tenma.log;

public class AlarmEvent extends LogEvent {

	@Override
	public String getMessage() {
		return "ALARM " + super.getMessage();
	}
}
