/*
 * MyBatis-Plus service for SysList rows, adding getList, which returns one list's entries as
 * strings.
 */
package com.renvolio.turbo.core.service;

import com.renvolio.turbo.core.entity.SysList;

import java.util.List;

public interface ISysListService extends com.baomidou.mybatisplus.extension.service.IService<SysList> {

	public List<String> getList(String listId) ;
	
}
