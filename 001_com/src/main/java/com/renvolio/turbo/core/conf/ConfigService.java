/*
 * Hands out one shared TurboConfig for the whole process. The nested holder class builds it lazily
 * on the first getConfig call, and every namespace argument receives that same instance.
 */
package com.renvolio.turbo.core.conf;

import com.ctrip.framework.apollo.Config;
import com.renvolio.turbo.core.conf.impl.TurboConfig;

public class ConfigService {
    private static class ConfigServiceHolder {
        private static final Config INSTANCE = new TurboConfig();
    }


    public static Config getConfig(String namespace) {
        return ConfigServiceHolder.INSTANCE;
    }

    public static void main(String[] args) {
       //test code
        Config config;
        try {
            config = ConfigService.getConfig("sso");
            System.out.println(config.getProperty("login","a"));
        }catch (Exception e){
            e.printStackTrace();
        }


    }


}
