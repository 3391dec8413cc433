/*
 * Serializable bean for one column's settings. It holds a column name and label, a table flag and
 * order, an export flag and order, and who last updated it. The record is scoped by domain, uid
 * and event id. It has no logic beyond plain getters and setters.
 */
package com.renvolio.turbo.core.ui.vo;

import java.io.Serializable;

public class CustomizeTableVO implements Serializable {

	private static final long serialVersionUID = 2498805379888318361L;

	/**
	 * A new instance starts with keyId 0, an empty domain and uid 0 rather than null, while
	 * eventId, colName, colLabel, update_uname and update_time start as null.
	 */
	private Long keyId = 0L;
	
	private String domain="";
	private Long uid=0L;
	private String eventId;
	private String colName;
	private String colLabel;
	/**
	 * Both flags default to "y" and both orders to 1, so an instance filled without these setters
	 * carries those values and not nulls.
	 */
	private String tableFlag="y";
	private Integer tableOrder=1;
	private String export_flag="y";
	private Integer export_order=1;
	private Long update_uid=0L;
	private String update_uname;
	private String update_time;
	
	public Long getKeyId() {
		return keyId;
	}
	public void setKeyId(Long keyId) {
		this.keyId = keyId;
	}
	
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}


	public Long getUid() {
		return uid;
	}
	public void setUid(Long uid) {
		this.uid = uid;
	}
	public String getEventId() {
		return eventId;
	}
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	public String getColName() {
		return colName;
	}
	public void setColName(String colName) {
		this.colName = colName;
	}
	public String getColLabel() {
		return colLabel;
	}
	public void setColLabel(String colLabel) {
		this.colLabel = colLabel;
	}
	public String getTableFlag() {
		return tableFlag;
	}
	public void setTableFlag(String tableFlag) {
		this.tableFlag = tableFlag;
	}
	public Integer getTableOrder() {
		return tableOrder;
	}
	public void setTableOrder(Integer tableOrder) {
		this.tableOrder = tableOrder;
	}
	/**
	 * The underscore names carry into the accessors, so bean-property tools see properties such as
	 * export_flag and update_time rather than camel-case names.
	 */
	public String getExport_flag() {
		return export_flag;
	}
	public void setExport_flag(String export_flag) {
		this.export_flag = export_flag;
	}
	public Integer getExport_order() {
		return export_order;
	}
	public void setExport_order(Integer export_order) {
		this.export_order = export_order;
	}



	public Long getUpdate_uid() {
		return update_uid;
	}
	public void setUpdate_uid(Long update_uid) {
		this.update_uid = update_uid;
	}
	public String getUpdate_uname() {
		return update_uname;
	}
	public void setUpdate_uname(String update_uname) {
		this.update_uname = update_uname;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	
}
