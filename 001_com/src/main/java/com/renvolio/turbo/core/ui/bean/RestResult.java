/*
 * Carries a uniform REST response: status code, message, payload, optional extra properties, and a
 * per-instance request id and server time. Static factories build the common cases. Success
 * results take code "0" from RestResultStatus, error results take a code chosen by the caller, and
 * validation failures put each rejected field's error into props. Setters other than setProps
 * return this so calls can be chained.
 */
package com.renvolio.turbo.core.ui.bean;

import com.baomidou.mybatisplus.core.toolkit.Sequence;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;

public class RestResult<T> implements Serializable{

	private static final long serialVersionUID = -6347006242563868916L;

	/**
	 * 返回状态码，成功：“0” 
	 * 
	 */
	private String code = "";
	
	/**
	 * 请求唯一ID
	 */
	private String requestId = "";
		
	/**
	 * 服务器时间
	 */
	private long serverTime = 0l;
	
	/**
	 * 调用时间
	 */
	private long costTime = 0l;
	
	/**
	 * 状态描述，默认：“操作成功” 
	 * 
	 */
	private String mess = "操作成功";
	

	/**
	 * 返回数据
	 */
	private T data = null;
	
	
	/**
	 * 返回的扩展属性（一般用于异常返回，包含异常捕捉的错误数据）
	 */
	private Map<String, Object> props =null;

	/**
	 * One MyBatis-Plus Sequence, built with ids 0 and 0, shared by all instances so request ids stay
	 * unique within the JVM.
	 */
	private static final Sequence SEQUENCE = new Sequence(0,0);

	/**
	 * Each instance takes requestId from the shared SEQUENCE.
	 * serverTime is epoch milliseconds at construction, and costTime stays 0 until set.
	 */
	public RestResult() {
		//获取requestId
		this.requestId = String.valueOf(SEQUENCE.nextId());
		this.serverTime = System.currentTimeMillis();
	}
	
	public String getCode() {
		return code;
	}

	public String getMess() {
		return mess;
	}

	public T getData() {
		return data;
	}
	

	public String getRequestId() {
		return requestId;
	}

	public RestResult<T> setRequestId(String requestId) {
		this.requestId = requestId;
		return this;
	}

	public long getServerTime() {
		return serverTime;
	}

	public RestResult<T> setServerTime(long serverTime) {
		this.serverTime = serverTime;
		return this;
	}

	public long getCostTime() {
		return costTime;
	}

	public RestResult<T> setCostTime(long costTime) {
		this.costTime = costTime;
		return this;
	}

	public RestResult<T> setCode(String code) {
		this.code = code;
		return this;
	}

	public RestResult<T> setMess(String mess) {
		this.mess = mess;
		return this;
	}

	public RestResult<T> setData(T data) {
		this.data = data;
		return this;
	}

	public Map<String, Object> getProps() {
		return props;
	}

	/**
	 * Unlike the other setters it returns void, so it cannot sit in the middle of a chain.
	 */
	public void setProps(Map<String, Object> props) {
		this.props = props;
	}

	/**
	 * Sets code "0" and keeps the default success message; props is stored as given, null
	 * included.
	 */
	public static <T> RestResult<T> success(T data, Map<String, Object> props) {
		RestResult<T> restResult = new RestResult<>();
		restResult.setCode(RestResultStatus.SUSCESS.getCode());
		restResult.setData(data);
		restResult.setProps(props);
		return restResult;
	}
	
	public static <T> RestResult<T> success(T data) {
		RestResult<T> restResult = new RestResult<>();
		restResult.setCode(RestResultStatus.SUSCESS.getCode());
		restResult.setData(data);
		return restResult;
	}
	
	/**
	 * Same as success(data), but replaces the default message with the one given.
	 */
	public static <T> RestResult<T> success(T data, String mess) {
		RestResult<T> restResult = new RestResult<>();
		restResult.setCode(RestResultStatus.SUSCESS.getCode());
		restResult.setData(data);
		restResult.setMess(mess);
		return restResult;
	}

	/**
	 * Leaves data null and sets code and message exactly as given.
	 */
	public static <T> RestResult<T> error(String code, String mess, Map<String, Object> props) {
		RestResult<T> restResult = new RestResult<>();
		restResult.setCode(code);
		restResult.setMess(mess);
		restResult.setProps(props);
		return restResult;
	}
	public static <T> RestResult<T> error(String code, String mess) {
		RestResult<T> restResult = new RestResult<>();
		restResult.setCode(code);
		restResult.setMess(mess);
		return restResult;
	}
	
	/**
	 * Builds a validation failure with code "1" and the message from VALIDATE_FAIL.
	 */
	public static <T> RestResult<T> validatedError(BindingResult bindingResult) {
		RestResult<T> restResult = new RestResult<>();
		restResult.setCode(RestResultStatus.VALIDATE_FAIL.getCode());
		restResult.setMess(RestResultStatus.VALIDATE_FAIL.getMessage());
		Map<String, Object> fieldErrors = new HashMap<>();
		List<FieldError> errors = bindingResult.getFieldErrors();
		// Keys are field names; if one field has several errors, HashMap.put keeps only the last
		// one in list order.
		for (FieldError error : errors) {
			fieldErrors.put(error.getField(), error);
		}
		restResult.setProps(fieldErrors);
		return restResult;
	}
}
