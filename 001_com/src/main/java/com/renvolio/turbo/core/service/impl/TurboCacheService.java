/*
 * Spring bean registered for ITurboCacheService; it holds no state or methods.
 */
package com.renvolio.turbo.core.service.impl;

import com.renvolio.turbo.core.service.ITurboCacheService;

import org.springframework.stereotype.Service;

@Service
public class TurboCacheService implements ITurboCacheService {

}
