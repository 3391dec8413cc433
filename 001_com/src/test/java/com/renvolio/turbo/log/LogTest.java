/*
 * Checks how Log builds an event message from a request and a domain, then writes one business
 * event and one alarm event and reads both log files back. A null request gives the fixed sys
 * identity with the loopback address. A request carrying X-Forwarded-For gives the first listed
 * address as sip. The domain carries System.nanoTime so that lines left in the shared files by
 * earlier runs cannot satisfy the asserts.
 */
package com.renvolio.turbo.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kacc.tenma.log.AlarmEvent;
import com.kacc.tenma.log.LogEvent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class LogTest {

	@Test
	public void eventsCarryTheClientAndGoToTheBizAndAlarmLogs() throws Exception {
		assertEquals("domain=demo uid=0 uname=sys dtype=sys sid=sys sip=127.0.0.1 slocation=本地",
				Log.getLogEvent(null, "demo").getMessage());
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addHeader("X-Forwarded-For", "203.0.113.9, 10.0.0.1");
		assertTrue(Log.getLogEvent(request, "demo").getMessage().endsWith("sip=203.0.113.9 slocation=未知"));

		String domain = "h8-" + System.nanoTime();
		Log.biz(Log.getLogEvent(null, domain));
		AlarmEvent alarm = new AlarmEvent();
		alarm.setDomain(domain);
		Log.alarm(alarm);
		// Both files sit in turbo-logs under the JVM temp directory. The last assert requires the
		// ALARM line to reach alarm.log and stay out of biz.log.
		String dir = System.getProperty("java.io.tmpdir") + "/turbo-logs/";
		assertTrue(read(dir + "biz.log").contains("domain=" + domain + " uid=0"));
		assertTrue(read(dir + "alarm.log").contains("ALARM domain=" + domain + " uid=0"));
		assertFalse(read(dir + "biz.log").contains("ALARM domain=" + domain));
	}

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}
}
