/*
 * Answers Apollo Config lookups from a single turbo.properties file on the classpath, read once
 * with Apache Commons Configuration when the object is built. String lookups pass straight to the
 * loaded properties. The numeric and boolean getters read the raw string and parse it themselves,
 * returning the caller's default when parsing fails. No change listeners are kept, and the source
 * is reported as local.
 */
package com.renvolio.turbo.core.conf.impl;

import com.ctrip.framework.apollo.Config;
import com.ctrip.framework.apollo.ConfigChangeListener;
import com.ctrip.framework.apollo.enums.ConfigSourceType;
import com.renvolio.turbo.core.conf.ConfigService;
import com.google.common.base.Function;

import java.util.Date;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.configuration2.PropertiesConfiguration;
import org.apache.commons.configuration2.builder.FileBasedConfigurationBuilder;
import org.apache.commons.configuration2.builder.fluent.Configurations;
import org.apache.commons.configuration2.ex.ConfigurationException;
import org.apache.commons.lang3.StringUtils;

public class TurboConfig implements Config {


    // Stays empty when turbo.properties cannot be read, so every lookup gives its default.
    private PropertiesConfiguration propConfig = new PropertiesConfiguration();

    /**
     * The default encoding must be set before properties() builds the configuration, so that
     * values are decoded as UTF-8. The file is located through the class loader of ConfigService.
     */
    public TurboConfig(){
        try {
            Configurations configs = new Configurations();
            FileBasedConfigurationBuilder.setDefaultEncoding(PropertiesConfiguration.class, "UTF-8");
            propConfig = configs.properties(new ConfigService().getClass().getClassLoader().getResource("turbo.properties"));
        }catch (ConfigurationException cex){
            cex.printStackTrace();
        }

    }
    @Override
    public String getProperty(String key, String defaultValue) {
         // Delegates to Commons Configuration, which returns defaultValue when the key is absent.
         return propConfig.getString(key,defaultValue);
    }

    @Override
    public Integer getIntProperty(String key, Integer defaultValue) {
        String propVal = propConfig.getString(key);
        if (StringUtils.isEmpty(key)) {
            return defaultValue;
        }
        // A missing key leaves propVal null, which Integer.parseInt rejects, so the catch returns
        // defaultValue. For example, 42 parses to 42, while 4.2 or a value with surrounding spaces
        // falls back to the default.
        try {
            return Integer.parseInt(propVal);
        }catch (Exception e){
           return defaultValue;
        }
    }

    @Override
    public Long getLongProperty(String key, Long defaultValue) {
        String propVal = propConfig.getString(key);
        if (StringUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(propVal);
        }catch (Exception e){
            return defaultValue;
        }
    }

    @Override
    public Short getShortProperty(String key, Short defaultValue) {
        String propVal = propConfig.getString(key);
        if (StringUtils.isEmpty(key)) {
            return defaultValue;
        }
        // Values outside -32768 to 32767, such as 70000, make parseShort throw, so they also give
        // defaultValue.
        try {
            return Short.parseShort(propVal);
        }catch (Exception e){
            return defaultValue;
        }
    }

    @Override
    public Float getFloatProperty(String key, Float defaultValue) {
        String propVal = propConfig.getString(key);
        if (StringUtils.isEmpty(key)) {
            return defaultValue;
        }
        // Float.parseFloat trims surrounding whitespace, unlike the integer parsers, so a padded
        // value still parses. A null value throws and gives the default.
        try {
            return Float.parseFloat(propVal);
        }catch (Exception e){
            return defaultValue;
        }
    }

    @Override
    public Double getDoubleProperty(String key, Double defaultValue) {
        String propVal = propConfig.getString(key);
        if (StringUtils.isEmpty(key)) {
            return defaultValue;
        }
        // As with floats, surrounding spaces are trimmed, and null or non-numeric text falls back
        // to defaultValue.
        try {
            return Double.parseDouble(propVal);
        }catch (Exception e){
            return defaultValue;
        }
    }

    @Override
    public Byte getByteProperty(String key, Byte defaultValue) {
        return null;
    }

    @Override
    public Boolean getBooleanProperty(String key, Boolean defaultValue) {
        String propVal = propConfig.getString(key);
        // A missing or empty value returns defaultValue before any parsing.
        if (StringUtils.isEmpty(propVal)) {
            return defaultValue;
        }
        try {
            // Boolean.valueOf never throws. true in any letter case gives true, and any other
            // non-empty text, such as yes, gives false rather than the default.
            return Boolean.valueOf(propVal);
        }catch (Exception e){
            return defaultValue;
        }
    }

    @Override
    public String[] getArrayProperty(String key, String delimiter, String[] defaultValue) {
        return null;
    }

    @Override
    public Date getDateProperty(String key, Date defaultValue) {
        return null;
    }

    @Override
    public Date getDateProperty(String key, String format, Date defaultValue) {
        return null;
    }

    @Override
    public Date getDateProperty(String key, String format, Locale locale, Date defaultValue) {
        return null;
    }

    @Override
    public <T extends Enum<T>> T getEnumProperty(String key, Class<T> enumType, T defaultValue) {
        return null;
    }

    @Override
    public long getDurationProperty(String key, long defaultValue) {
        return 0;
    }

    @Override
    public Set<String> getPropertyNames() {
        return null;
    }



    @Override
    public <T> T getProperty(String key, Function<String, T> function, T defaultValue) {
        return null;
    }

    // Read once from a local file: the config never changes, so listeners are never called.
    @Override
    public void addChangeListener(ConfigChangeListener listener) {
    }

    @Override
    public void addChangeListener(ConfigChangeListener listener, Set<String> interestedKeys) {
    }

    @Override
    public boolean removeChangeListener(ConfigChangeListener listener) {
        // No listener is ever stored, so there is never one to remove.
        return false;
    }

    @Override
    public ConfigSourceType getSourceType() {
        // Reports the values as coming from a local source rather than a remote config service.
        return ConfigSourceType.LOCAL;
    }

}
