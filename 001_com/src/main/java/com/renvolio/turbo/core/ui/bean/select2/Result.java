package com.renvolio.turbo.core.ui.bean.select2;

/**
 * select2 返回结果基类
 */
public class Result<T> {

}
