/*
 * Holds the button ids a page may show and answers whether a given id is allowed. When control is
 * off, every id passes. When it is on, an id passes only if it is in the list, so a null or empty
 * list denies all.
 */
package com.renvolio.turbo.core.security.vo;

import java.util.LinkedList;
import java.util.List;

public class ButtonsVO {

	public static final String KEY = "buttons";
	
	// 是否启用控制, false为不启用任何权限控制
	private boolean isControlled = true;

	private List<String> buttons = new LinkedList<String>();

	public boolean isButton(String id) {
		if(isControlled) {
			if(buttons == null || buttons.size()==0) {
				return false;
			}
			return buttons.contains(id);
			
		}else {
			return true;
		}
	}

	public boolean isControlled() {
		return isControlled;
	}

	public void setControlled(boolean isControlled) {
		this.isControlled = isControlled;
	}

	public List<String> getButtons() {
		return buttons;
	}

	/**
	 * The list is stored as passed, and null is accepted; while controlled, null then denies every
	 * id.
	 */
	public void setButtons(List<String> buttons) {
		this.buttons = buttons;
	}
}
