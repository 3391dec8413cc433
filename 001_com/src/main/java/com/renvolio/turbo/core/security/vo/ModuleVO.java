/*
 * Plain bean with four string properties of a module: id, name, url and icon. It has no key, type,
 * order or visibility field, unlike AppModule.
 */
package com.renvolio.turbo.core.security.vo;

/**
 * A module the user may open, as the security mapper returns it.
 */
public class ModuleVO {

	private String moduleId;
	private String moduleName;
	private String url;
	private String icon;

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
