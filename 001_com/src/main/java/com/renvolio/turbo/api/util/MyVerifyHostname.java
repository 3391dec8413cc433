package com.renvolio.turbo.api.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class MyVerifyHostname implements HostnameVerifier{

	/**
	 * Asked only when the host name does not match the certificate, so a mismatch is refused.
	 */
	@Override
	public boolean verify(String hostname, SSLSession session) {
		return false;
	}

}
