/*
 * Spring component that reads file-storage settings from the "fs" configuration namespace afresh
 * on each getter call. Export files default to the RELATIVE path "/tmp-files/". Attachments
 * default to the ABSOLUTE path "/attaches/".
 */
package com.renvolio.turbo.fs;

import com.renvolio.turbo.core.conf.ConfigService;

import org.springframework.stereotype.Component;

@Component
public class FSConfig {

	/**
	 * AttachUtil and ExportUtil compare the path type only against RELATIVE, so any other value
	 * leaves the path as configured.
	 */
	public static final String RELATIVE = "RELATIVE";
	public static final String ABSOLUTE = "ABSOLUTE";
	public String getPathType() {
		return ConfigService.getConfig("fs").getProperty("fs_path_type","RELATIVE");
	}
	public String getPath() {
		return ConfigService.getConfig("fs").getProperty("fs_path","/tmp-files/");
	}

	public String getAttachPathType() {
		return ConfigService.getConfig("fs").getProperty("attach_path_type","ABSOLUTE");
	}
	public String getAttachPath() {
		return ConfigService.getConfig("fs").getProperty("attach_path","/attaches/");
	}
	
}
