/*
 * Adds a call to the stored procedure p_getSerialNumber on top of the generic MsnDef CRUD.
 */
package com.renvolio.turbo.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.renvolio.turbo.core.entity.MsnDef;

import java.util.Map;

import org.apache.ibatis.annotations.Select;

/**
 * The params map must hold the keys tableName, domain, colName, groupColName, groupColVal and
 * serialNumbLength, because the CALL statement binds them by name.
 */
public interface MsnDefMapper extends BaseMapper<MsnDef> {

	/**
	 * 调用存储过程获取当前流水号
	 */
	@Select( "{CALL p_getSerialNumber ( #{tableName}, #{domain}, #{colName}, #{groupColName}, #{groupColVal}, #{serialNumbLength} )}") 
	public Map<String, String> getCurrentSerialNumber( Map params ); 
	
}
