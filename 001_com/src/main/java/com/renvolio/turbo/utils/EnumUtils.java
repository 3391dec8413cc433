/*
 * Holds two code/label enums for print settings, one for a state with two values and one for an
 * output type with two values. Each enum can list itself as an ordered code-to-label map.
 */
package com.renvolio.turbo.utils;

import java.util.LinkedHashMap;

public class EnumUtils
{

    /**
     * For both states the code and the label are the same string.
     */
    public static enum PRINT_STATE {
    	START("启用", "启用"),
    	END("停用", "停用");

        private String code;
        private String mess;
        private PRINT_STATE(String code, String mess) { 
            this.code =code; 
            this.mess = mess;
        }
        public String getCode() { 
            return code; 
        }
        public String getMess() { 
            return mess; 
        }
        /**
         * 返回一般的Map格式
         *  @return LinkedHashMap<String, String> <code,describe>
         */
        public static LinkedHashMap<String, String> getMap() { 
        	LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            // `values()` yields constants in declaration order and the `LinkedHashMap` keeps that
            // order, so START comes before END; a repeated code would overwrite the earlier label.
            for (PRINT_STATE as : PRINT_STATE.values()) 
            { 
                map.put(as.getCode(), as.getMess());
            } 
            return map;
        }

    }
    
    public static enum PRINT_TYPE {
    	EXCEL("excel", "Excel"),
    	HTML("html", "浏览器");

        private String code;
        private String mess;
        private PRINT_TYPE(String code, String mess) { 
            this.code =code; 
            this.mess = mess;
        }
        public String getCode() { 
            return code; 
        }
        public String getMess() { 
            return mess; 
        }
        /**
         * 返回一般的Map格式
         *  @return LinkedHashMap<String, String> <code,describe>
         */
        public static LinkedHashMap<String, String> getMap() { 
        	LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            // The result is excel mapped to Excel, followed by html mapped to its label, in that
            // order.
            for (PRINT_TYPE as : PRINT_TYPE.values()) 
            { 
                map.put(as.getCode(), as.getMess());
            } 
            return map;
        }
    }

}
