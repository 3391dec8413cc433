package com.renvolio.turbo.log.bean;

/**
 * Holds a message type's code, name and level. Level defaults to info.
 */
public class LogType {
	
	//消息类型编码
	private String eid="";
	//消息类型名称
	private String ename="";
	//级别 info,debug,warn,error
	private String level="info";

}
