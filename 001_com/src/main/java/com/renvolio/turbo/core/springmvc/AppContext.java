/*
 * Holds the Spring ApplicationContext in a static field so code outside Spring beans can publish
 * events and look up beans by name.
 */
package com.renvolio.turbo.core.springmvc;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationEvent;

public class AppContext implements ApplicationContextAware {

    /**
     * Spring初始化上下文
     */
    public static ApplicationContext applicationContext;
    
    /**
     * 事件发布
     */
    public static void publishEvent(ApplicationEvent event) {
    	// Requires setApplicationContext to have run, which Spring does once this class is
    	// registered as a bean; until then the field is null.
    	applicationContext.publishEvent(event);
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        System.out.println("AppContext init ");
        AppContext.applicationContext = applicationContext;
    }

    /**
     * 根据bean名称获取Bean对象
     *
     * @param beanName ：bean名称，为null时返回null
     */
    public static Object getBean(String beanName) {
        if (beanName == null){
            return null;
        }
        return applicationContext.getBean(beanName);
    }
    
}
