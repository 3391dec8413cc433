package com.renvolio.turbo.api.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class MyVerifyHostname implements HostnameVerifier{

	@Override
	public boolean verify(String arg0, SSLSession arg1) {
		return true;
	}

}
