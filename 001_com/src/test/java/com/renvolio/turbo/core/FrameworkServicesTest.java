/*
 * Exercises the core services from the app's Spring context against the seeded database and Redis:
 * serials from the msn definitions, dictionary lists, districts, modules, cached company
 * properties, meta tags, and Redis keys, locks and sequences. Tests that write rows mark them with
 * today's date or an h8 prefix and remove them in finally blocks, so the other assertions still
 * see the seed as they expect. The property test also synchronizes at the end, because otherwise
 * the cache would keep the values the test wrote.
 */
package com.renvolio.turbo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renvolio.turbo.core.api.MetaDataAPIService;
import com.renvolio.turbo.core.entity.District;
import com.renvolio.turbo.core.entity.Tag;
import com.renvolio.turbo.core.security.entity.AppModule;
import com.renvolio.turbo.core.security.service.impl.AppModuleService;
import com.renvolio.turbo.core.service.ILockService;
import com.renvolio.turbo.core.service.IMsnDefService;
import com.renvolio.turbo.core.service.IPropertyService;
import com.renvolio.turbo.core.service.ITurboRedisService;
import com.renvolio.turbo.core.service.impl.DistrictServiceImpl;
import com.renvolio.turbo.core.service.impl.ListService;
import com.renvolio.turbo.core.service.impl.SequenceService;
import com.renvolio.turbo.core.service.impl.SysListServiceImpl;
import com.renvolio.turbo.web.AppTestBase;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The framework's services as the app's Spring context joins them, on the seed of schema.sql and
 * the Redis of scripts/services.sh.
 */
public class FrameworkServicesTest extends AppTestBase {

	/**
	 * Filled by autowiring before each test; the DataSource backs the JdbcTemplates that tests use
	 * to insert and remove rows directly.
	 */
	@Autowired IMsnDefService msnDefService;
	@Autowired SysListServiceImpl sysListService;
	@Autowired ListService listService;
	@Autowired IPropertyService propertyService;
	@Autowired DistrictServiceImpl districtService;
	@Autowired AppModuleService appModuleService;
	@Autowired MetaDataAPIService metaDataAPIService;
	@Autowired ITurboRedisService redis;
	@Autowired ILockService lockService;
	@Autowired SequenceService sequenceService;
	@Autowired DataSource dataSource;

	@Test
	public void serialRestartsOnANewDateAndCountsOnWithinOne() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Serials embed the date as yyMMdd, so the expected values are built from today's date;
		// the same date text also marks every row this test inserts, for the cleanup below.
		String today = new SimpleDateFormat("yyMMdd").format(new Date());
		try {
			// the seed's latest serial of brand is dated 240101
			assertEquals("TG" + today + "0001", msnDefService.getSerial("meta_tag", "demo", "brand"));
			// The extra code B goes after the prefix, and that variant keeps its own counter: TGB
			// serials also start at 0001, apart from the TG ones.
			assertEquals("TGB" + today + "0001", msnDefService.getSerial("meta_tag", "demo", "brand", "B"));
			// The next serial follows the highest stored number of the same domain and tag: with
			// 0004 and 0009 present the next TG serial is 0010, and with TGB…0011 present the next
			// TGB serial is 0012.
			jdbc.update("insert into platina_meta_tag(domain, tag_id, tag_num) values('demo', 'brand', ?), ('demo', 'brand', ?), ('demo', 'brand', ?)",
					"TG" + today + "0004", "TGB" + today + "0011", "TG" + today + "0009");
			// These rows have another tag_id or another domain, so their higher numbers 0050 and
			// 0060 must not move the demo/brand counter.
			jdbc.update("insert into platina_meta_tag(domain, tag_id, tag_num) values('demo', 'other', ?), ('demo2', 'brand', ?)",
					"TG" + today + "0050", "TG" + today + "0060");
			assertEquals("TG" + today + "0010", msnDefService.getSerial("meta_tag", "demo", "brand"));
			assertEquals("TGB" + today + "0012", msnDefService.getSerial("meta_tag", "demo", "brand", "B"));
			// a serial once issued is not issued again, though its row is not stored yet
			assertEquals("TG" + today + "0011", msnDefService.getSerial("meta_tag", "demo", "brand"));
			// a definition added after the first use is read by its sn_id
			jdbc.update("insert into platina_msn_def values('h8_later', 'L', 11, '', 3, 'platina_meta_tag', 'tag_num', NULL)");
			// The expected value is the prefix L, the four-digit year and a three-digit sequence
			// starting at 001; a null tag id is accepted.
			assertEquals("L" + new SimpleDateFormat("yyyy").format(new Date()) + "001", msnDefService.getSerial("h8_later", "demo", null));
		} finally {
			// Removes every tag row whose number contains today's yyMMdd, then the added
			// definition, so a later run starts without either.
			jdbc.update("delete from platina_meta_tag where tag_num like ?", "%" + today + "%");
			jdbc.update("delete from platina_msn_def where sn_id='h8_later'");
		}
	}

	@Test
	public void dictionariesDistrictsAndModulesComeFromTheirTables() throws Exception {
		// The global pay_type list, in the order the service returns it.
		List<String> shared = Arrays.asList("现金", "转账", "微信");
		assertEquals(shared, sysListService.getList("pay_type"));
		// A single space as company code yields the shared list.
		assertEquals(shared, listService.getList("demo", " ", "pay_type"));
		// A company with its own entries gets only those. An unknown company gets an empty list
		// rather than the shared one.
		assertEquals(Arrays.asList("现金", "支付宝"), listService.getList("demo", "demo01", "pay_type"));
		assertTrue(listService.getList("demo", "other", "pay_type").isEmpty());

		assertTrue(districtService.getProvinces().stream().anyMatch(d -> d.getDistrictName().equals("江苏省")));
		// Cities are looked up by their province code and districts by their city code; the lists
		// come back in the order asserted.
		assertEquals("南京市", districtService.getCities("320000").get(0).getDistrictName());
		assertEquals(Arrays.asList("玄武区", "秦淮区"), districtService.getDistricts("320100").stream()
				.map(District::getDistrictName).collect(Collectors.toList()));

		// getModules returns modules of every app, so the list is filtered to app demo before the
		// ids are compared in order.
		List<String> modules = appModuleService.getModules().stream().filter(m -> "demo".equals(m.getAppId()))
				.map(AppModule::getModuleId).collect(Collectors.toList());
		assertEquals(Arrays.asList("dict", "setting"), modules);
	}

	@Test
	public void propertiesAreCachedUntilUpdatedOrSynchronized() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		assertEquals("演示门店", propertyService.getProperty("demo", "demo01", "print", "title"));
		try {
			// One existing key and one new key are written together; the getProperties read right
			// after must see both.
			assertTrue(propertyService.updateProperties("demo", "demo01", "print", Map.of("copies", "3", "h8_new", "x")));
			Map<String, String> props = propertyService.getProperties("demo", "demo01", "print");
			assertEquals("3", props.get("copies"));
			assertEquals("x", props.get("h8_new"));
			// The count shows that updating an existing property changes its row instead of adding
			// a second one.
			assertEquals(1, (int) jdbc.queryForObject("select count(*) from platina_company_properties where domain='demo' and company_code='demo01' and prop_name='copies'", Integer.class));
			// A change made straight in the table does not show: the cached 3 is returned until
			// synchronize reloads the group.
			jdbc.update("update platina_company_properties set prop_value='4' where domain='demo' and company_code='demo01' and prop_name='copies'");
			assertEquals("3", propertyService.getProperty("demo", "demo01", "print", "copies"));
			propertyService.synchronize("demo", "demo01", "print");
			assertEquals("4", propertyService.getProperty("demo", "demo01", "print", "copies"));
			// An unknown company code yields null, not the demo01 value.
			assertNull(propertyService.getProperty("demo", "other", "print", "copies"));
		} finally {
			// Puts copies back to 2 and drops h8_new. It then synchronizes, so the cache matches
			// the table for later tests.
			jdbc.update("update platina_company_properties set prop_value='2' where domain='demo' and company_code='demo01' and prop_name='copies'");
			jdbc.update("delete from platina_company_properties where prop_name='h8_new'");
			propertyService.synchronize("demo", "demo01", "print");
		}
	}

	@Test
	public void metaTagsAndAnUnknownTag() throws Exception {
		// getTagList lists tag definitions; getMetaTag gives one definition's categories in order;
		// getTag lists the stored tags of a domain and tag id.
		assertTrue(metaDataAPIService.getTagList().stream().anyMatch(t -> t.getTag_id().equals("brand")));
		assertEquals(Arrays.asList("默认", "进口"), metaDataAPIService.getMetaTag("brand").getCateList());
		List<Tag> tags = metaDataAPIService.getTag("demo", "brand");
		assertEquals(1, tags.size());
		Tag tag = tags.get(0);
		// Joining the fields into one string checks name, number, quantity, uid, user name,
		// creation time and domain in one assertion.
		assertEquals("自有品牌 TG2401010007 3 1 管理员 2024-01-01 10:00:00 demo", tag.getTag_name() + " " + tag.getTag_num() + " "
				+ tag.getQty() + " " + tag.getUid() + " " + tag.getUname() + " " + tag.getCreate_time() + " " + tag.getDomain());
		// A category filter that matches no tag returns an empty list, not an exception.
		assertTrue(metaDataAPIService.getTag("demo", "brand", "进口").isEmpty());
		try {
			// The id with a quote must end in the not-found exception, whose message names the id
			// unchanged.
			metaDataAPIService.getMetaTag("no'pe");
			fail();
		} catch (Exception e) {
			assertEquals("标签:no'pe不存在", e.getMessage());
		}
	}

	@Test
	public void redisLocksAndSequences() throws Exception {
		// A nanoTime suffix keeps keys apart between runs, so leftovers of an earlier run cannot
		// change the counts below.
		String key = "h8test:" + System.nanoTime();
		assertEquals("OK", redis.set(key, "v"));
		assertEquals("v", redis.get(key));
		assertEquals(1L, (long) redis.hset(key + ":h", "f", "1"));
		assertEquals(Map.of("f", "1"), redis.hgetAll(key + ":h"));
		assertEquals(1L, (long) redis.hdel(key + ":h", "f"));
		// del counts only the keys it removed. Redis drops a hash whose last field is deleted, so
		// only the plain key counts and the missing key adds nothing.
		assertEquals(1L, (long) redis.del(key, key + ":h", key + ":none"));
		assertNull(redis.get(key));

		// lock returns a positive time on success and 0 when the key is already locked.
		// getLockTime returns that time while the lock holds, and 0 for another lock type or after
		// unLock.
		long locked = lockService.lock("order", key);
		assertTrue(locked > 0);
		assertEquals(0, lockService.lock("order", key));
		assertEquals(locked, lockService.getLockTime("order", key));
		assertEquals(0, lockService.getLockTime("invoice", key));
		// unLock returns 1 when it removed a lock and 0 when none was held.
		assertEquals(1, lockService.unLock("order", key));
		assertEquals(0, lockService.getLockTime("order", key));
		assertEquals(0, lockService.unLock("order", key));
		// A lock taken with a lifetime of 1 has lapsed after the 2.1-second sleep, so its time
		// reads 0 without an unLock.
		lockService.lock("order", key, 1);
		Thread.sleep(2100);
		assertEquals(0, lockService.getLockTime("order", key));

		// Each call returns a value greater than the last, so no value repeats.
		Long first = sequenceService.getSequence();
		assertTrue(sequenceService.getSequence() > first);
		assertNotEquals(first, sequenceService.getSequence());
	}
}
