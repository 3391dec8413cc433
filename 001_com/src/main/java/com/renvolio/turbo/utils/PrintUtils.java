/*
 * Static helpers that let print code reach request and Spring state from anywhere: the current
 * request and its `sso_user`, the temp print folder's disk path, and beans from the root web
 * context. A further helper turns rows into an ordered key/value map. The request helpers depend
 * on Spring's `RequestContextHolder`, so they only work on a thread bound to a request.
 */
package com.renvolio.turbo.utils;

import com.renvolio.turbo.sso.core.bean.SsoUser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class PrintUtils {

    public final static String MODEL_ID = "fa";

    /**
     * Folder path under the web root, returned by `PrintUploadConfig.getUploadedFolder`.
     */
    public final static String TEMP_RELATIVE_URL = "/files/print/";//相对路径

    //获取request
    public static HttpServletRequest getRequest() {
        // Outside a request thread, `getRequestAttributes` returns null and this cast chain throws
        // `NullPointerException`.
        return ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
    }

    //获得临时文件夹绝对路径
    public static String getTempRelativePath() {
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        // `getRealPath` maps a path under the web root to a filesystem path of the deployed
        // application.
        return request.getRealPath("//files/print/");
    }

    /** 获取spring管理的javaBean */
    public static <T> T getBean(Class<T> clazz) {
        // Needs the root context started by `ContextLoader`; `getRequiredWebApplicationContext`
        // throws `IllegalStateException` if the servlet context holds none.
        ServletContext sc = ContextLoader.getCurrentWebApplicationContext().getServletContext();
    	ApplicationContext ac = WebApplicationContextUtils.getRequiredWebApplicationContext(sc);
        return ac.getBean(clazz);
    }

    /** 获取用户 */
    public static SsoUser getSsoUser() {
        HttpServletRequest request = getRequest();
        return (SsoUser) request.getAttribute("sso_user");
    }

    /** 转化为LinkedHashMap */
    public static LinkedHashMap listToHashMap(List<Map<String, String>> list, String keyStr, String valStr){
        LinkedHashMap mapResult = new LinkedHashMap();
        // Null or empty input gives an empty map rather than null.
        if (list == null || list != null && list.size() <= 0){
            return mapResult;
        }
        if (list != null  && list.size() > 0 ) {
            list.forEach((stepMap) -> {
                try {
                    // A missing key or value becomes the string null through `String.valueOf`. A
                    // repeated key keeps the later row's value at the first row's position. For
                    // example, rows {id:1,name:A} and {id:2,name:B} with keyStr id and valStr name
                    // give {1=A, 2=B}.
                    mapResult.put(String.valueOf(stepMap.get(keyStr)), String.valueOf(stepMap.get(valStr)));
                }catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        return mapResult;

    }
}
