/*
 * Exposes a business key, a data map and a list of lines as read-write properties for printing.
 */
package com.renvolio.turbo.print;

import java.util.List;
import java.util.Map;

public interface ITPDataProvider {
	
	public void setBizKey(String bizKey);
	public String getBizKey();
	
	public void setData(Map data);
	public Map getData();
	
	public void setLines(List lines);
	public List getLines();
}
