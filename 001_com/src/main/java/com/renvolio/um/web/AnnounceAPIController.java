/*
 * Serves announcement data over two REST endpoints keyed by a user id taken from the path. One
 * lists that user's announcements through the announce service. The other returns a single
 * announcement and, on first view, marks the user's delivery record as read. Both turn any
 * exception into an error result with code "1" and the exception message.
 */
package com.renvolio.um.web;

import com.renvolio.commons.util.DateUtil;
import com.renvolio.turbo.core.ui.bean.RestResult;
import com.renvolio.um.dto.AnnounceDTO;
import com.renvolio.um.entity.Announce;
import com.renvolio.um.entity.AnnounceUser;
import com.renvolio.um.mapper.AnnounceMapper;
import com.renvolio.um.service.IAnnounceService;
import com.renvolio.um.service.IAnnounceUserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AnnounceAPIController {

	@Autowired
	AnnounceMapper announceMapper;

	@Autowired
	IAnnounceService announceService;

	@Autowired
	IAnnounceUserService announceUserService;


	@RequestMapping("/open/um/v1/announce/list/{uid}")
	public RestResult<List<AnnounceDTO>> list(@PathVariable("uid") String uid) {

		try {

			List<AnnounceDTO> announces = announceService.getAnnounces(uid);

			return RestResult.success(announces);

		} catch (Exception e) {
			e.printStackTrace();
			return RestResult.error("1", e.getMessage());
		}

	}

	@RequestMapping("/open/um/v1/announce/view/{id}/{uid}")
	public RestResult<Announce> view(@PathVariable("id") Long id,@PathVariable("uid") String uid) {
		try {

			Announce announce = announceService.getById(id);

			AnnounceUser announceUser = announceUserService.getUser(id, uid);
			// Only a record still flagged "n" (case-insensitive) is updated, so repeat views keep
			// the first read time. With no record nothing is updated, and the announcement is
			// still returned.
			if (announceUser != null && announceUser.getReadFlag().equalsIgnoreCase("n")) {
				announceUser.setReadFlag("y");
				announceUser.setReadTime(DateUtil.getTimeStamp());
				announceUserService.updateById(announceUser);
			}

			return RestResult.success(announce);

		} catch (Exception e) {
			e.printStackTrace();
			return RestResult.error("1", e.getMessage());
		}

	}


}
