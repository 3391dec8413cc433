/*
 * Spring service, registered through @Service and extending BaseService, with one method that
 * takes a domain, a user id and an event and yields a list of CustomizeTableVO.
 */
package com.renvolio.turbo.core.ui.service;

import com.renvolio.turbo.core.service.BaseService;
import com.renvolio.turbo.core.ui.vo.CustomizeTableVO;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class CustomizeService extends BaseService {
  public List<CustomizeTableVO> getTablesColumns(String domain, long uid, String event) throws Exception {
    return null;
  }
}
