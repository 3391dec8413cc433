/*
 * Lists response status codes as strings with Chinese messages; RestResult's factories use SUSCESS
 * and VALIDATE_FAIL for code and message.
 */
package com.renvolio.turbo.core.ui.bean;

public enum RestResultStatus {
	
	SUSCESS("0", "成功"),
	VALIDATE_FAIL("1","数据校验失败"),
	UPDATE_FAIL("2","更新失败");

	RestResultStatus(String value, String message) {
		this.code = value;
		this.mess = message;
	}
	
	private String code;
	private String mess;
	
	public String getCode() {
		return code;
	}

	public String getMessage() {
		return mess;
	}

}
