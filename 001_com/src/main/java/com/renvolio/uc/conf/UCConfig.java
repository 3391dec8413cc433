/*
 * Spring component that holds user-center defaults as mutable fields with getters and setters:
 * host style, language, password mode, repeat-login flag, password encryption switch, salt,
 * temporary-password lifetime and default password. It is registered with Spring's default
 * singleton scope, so a setter call changes the value read by every bean that injects it.
 */
package com.renvolio.uc.conf;

import org.springframework.stereotype.Component;

@Component
public class UCConfig {
	
	// 默认主机样式
		private String style = "grace";
		// 默认语言信息
		private String language = "zh";
		// 默认运行模式
		private int password_mode = 0;
		/**
		 * A yes/no setting kept as a string, "n" by default, rather than as a boolean.
		 */
		private String repeat_login = "n";
		// 密码加密
		private boolean password_encrypt = false;
		private String salt = "SALT_PLACEHOLDER";
		/**
		 * Counted in whole days; the default is 1.
		 */
		private int tmpPasswordDays = 1;
		private String dftPassword = "123456";
		public String getStyle() {
			return style;
		}
		public void setStyle(String style) {
			this.style = style;
		}
		public String getLanguage() {
			return language;
		}
		public void setLanguage(String language) {
			this.language = language;
		}
		public int getPassword_mode() {
			return password_mode;
		}
		public void setPassword_mode(int password_mode) {
			this.password_mode = password_mode;
		}
		public String getRepeat_login() {
			return repeat_login;
		}
		public void setRepeat_login(String repeat_login) {
			this.repeat_login = repeat_login;
		}
		/**
		 * The is prefix on a boolean getter still lets JavaBeans-based binding see a readable
		 * property named password_encrypt.
		 */
		public boolean isPassword_encrypt() {
			return password_encrypt;
		}
		public void setPassword_encrypt(boolean password_encrypt) {
			this.password_encrypt = password_encrypt;
		}
		public String getSalt() {
			return salt;
		}
		public void setSalt(String salt) {
			this.salt = salt;
		}
		public int getTmpPasswordDays() {
			return tmpPasswordDays;
		}
		public void setTmpPasswordDays(int tmpPasswordDays) {
			this.tmpPasswordDays = tmpPasswordDays;
		}
		public String getDftPassword() {
			return dftPassword;
		}
		public void setDftPassword(String dftPassword) {
			this.dftPassword = dftPassword;
		}
		

}
