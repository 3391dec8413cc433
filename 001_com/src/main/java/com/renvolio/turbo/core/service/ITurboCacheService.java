/*
 * Declares no methods; TurboCacheService implements it as a Spring bean.
 */
package com.renvolio.turbo.core.service;

public interface ITurboCacheService {

}
