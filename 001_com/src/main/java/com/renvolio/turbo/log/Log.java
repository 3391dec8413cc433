/*
 * Wraps an SLF4J logger bound to the given class for level-based messages. Static helpers build a
 * LogEvent attributed to the system from a request, and write business or alarm events to the
 * log4j loggers named "biz" and "alarm".
 */
package com.renvolio.turbo.log;

import com.renvolio.commons.util.IPUtil;
import com.kacc.tenma.log.AlarmEvent;
import com.kacc.tenma.log.LogEvent;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * 日志
 * */
public class Log {

	Logger logger = null;

	public Log(Class<?> clazz) {
		logger = LoggerFactory.getLogger(clazz);
	}

	public Logger logger() {
		return logger;
	}

	public void debug(String info) {
		logger.debug(info);
	}

	public void info(String info) {
		logger.info(info);
	}

	public void warn(String info) {
		logger.warn(info);
	}

	public void exception(Throwable e) {
		exception("exception", e);
	}

	public void exception(String message, Throwable e) {
		logger.error(message, e);
	}

	/**
	 * With a request, the client IP and its IPUtil region lookup fill sip and slocation; a failure
	 * there is printed and leaves both unset. Without a request the event is marked local. In
	 * every case the user fields get the fixed "sys" identity with uid 0.
	 */
	public static LogEvent getLogEvent(HttpServletRequest request, String domain){
		LogEvent logEvent = new LogEvent();
		if(request != null){
			try {
				String ip = IPUtil.getRemoteAddress(request);
				logEvent.setSip(ip);
				logEvent.setSlocation(IPUtil.getByIP2Region(ip).getAddress());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			logEvent.setSip("127.0.0.1");
			logEvent.setSlocation("本地");
		}
		logEvent.setUid(0L);
		logEvent.setUname("sys");
		logEvent.setDomain(domain);
		logEvent.setDtype("sys");
		logEvent.setSid("sys");
		return logEvent;
	}


	public static void biz(LogEvent event) {
		try {
			org.apache.logging.log4j.Logger logger = LogManager.getLogger("biz");
			logger.info(event.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void alarm(AlarmEvent event) {
		try {
			org.apache.logging.log4j.Logger logger = LogManager.getLogger("alarm");
			logger.error(event.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
