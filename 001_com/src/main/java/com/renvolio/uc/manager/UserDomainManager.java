/*
 * Creates a merchant domain record and, in the same transaction, stores a mobile number on an
 * existing user row. save draws a new key from the sequence service, copies the DTO fields into a
 * UserDomain and inserts it, then updates the user whose key is the DTO's uid, and returns the new
 * domain key.
 */
package com.renvolio.uc.manager;

import com.renvolio.turbo.core.service.impl.SequenceService;
import com.renvolio.uc.dto.UserDomainDTO;
import com.renvolio.uc.entity.UserDomain;
import com.renvolio.uc.entity.UserTab;
import com.renvolio.uc.mapper.UserDomainMapper;
import com.renvolio.uc.mapper.UserTabMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserDomainManager {

	@Autowired
	SequenceService sequenceService;

	@Autowired
	UserDomainMapper userDomainMapper;

	@Autowired
	UserTabMapper userTabMapper;

	@Transactional(rollbackFor = Exception.class)
	public Long save(UserDomainDTO userDomainDTO) {
		Long keyId = sequenceService.getSequence();
		UserDomain userDomain = new UserDomain();
		userDomain.setKeyId(keyId);
		userDomain.setDomain(userDomainDTO.getDomain());
		userDomain.setDomainDesc(userDomainDTO.getDomainDesc());
		userDomain.setLogo(userDomainDTO.getLogo());
		userDomain.setDomainType(userDomainDTO.getDomainType());
		userDomain.setSpType(userDomainDTO.getSpType());
		userDomain.setCityId(userDomainDTO.getCityId());
		userDomain.setCityName(userDomainDTO.getCityName());

		userDomainMapper.insert(userDomain);

		// 更新用户手机号

		UserTab userTab = new UserTab();
		userTab.setKeyId(userDomainDTO.getUid());
		userTab.setMobile(userDomainDTO.getMobile());
		// Only keyId and mobile are set, so under MyBatis-Plus's default not-null field strategy
		// this updateById changes just the mobile column; because of rollbackFor, an exception
		// here also undoes the domain insert above.
		userTabMapper.updateById(userTab);

		return keyId;
	}

}
