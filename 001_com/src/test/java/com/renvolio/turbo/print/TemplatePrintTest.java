/*
 * Exercises the print module in two ways: through the MockMvc app that AppTestBase builds, and
 * through its service, mapper and upload helper called directly. Each test gets a fresh type id
 * from nanoTime, and the template type for it names the nested Provider as its data provider.
 * setUpType also puts a demo-domain SsoUser on the request that the test runner binds.
 * writeTemplate writes an xlsx template under the webapp, and saveTemplate registers it. The tests
 * then read back the exported workbook, the HTML view, the status toggle and the upload results.
 * tearDown removes the written files and every template, type and status row keyed by the type id.
 */
package com.renvolio.turbo.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.renvolio.turbo.core.ui.bean.TbPage;
import com.renvolio.turbo.print.dto.PrintTemplateDTO;
import com.renvolio.turbo.print.entity.PrintStatus;
import com.renvolio.turbo.print.entity.PrintTemplate;
import com.renvolio.turbo.print.entity.PrintTemplateType;
import com.renvolio.turbo.print.mapper.PrintStatusMapper;
import com.renvolio.turbo.print.mapper.PrintTemplateMapper;
import com.renvolio.turbo.print.mapper.PrintTemplateTypeMapper;
import com.renvolio.turbo.print.service.IPrintTemplateService;
import com.renvolio.turbo.sso.core.bean.SsoUser;
import com.renvolio.turbo.utils.PrintUploadConfig;
import com.renvolio.turbo.web.AppTestBase;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;

import net.sf.json.JSONObject;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.ui.ModelMap;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/** J21-J23: export, print view and status, the template service and the template file upload. */
public class TemplatePrintTest extends AppTestBase {

	/** The caller's data provider, named by the template type and loaded by name. */
	public static class Provider implements ITPDataProvider {
		/**
		 * bizKey is only handed back by getBizKey; data and lines get their content in setBizKey.
		 */
		private String bizKey;
		private Map data = new HashMap();
		private List lines = new ArrayList();

		/**
		 * Each call appends three detail lines to lines without clearing it. For key K1 this gives
		 * name "单号K1", total "6", and item/qty pairs 苹果/1, 梨/2, 桃/3.
		 */
		public void setBizKey(String bizKey) {
			this.bizKey = bizKey;
			data.put("name", "单号" + bizKey);
			data.put("total", "6");
			String[] items = { "苹果", "梨", "桃" };
			for (int i = 0; i < items.length; i++) {
				Map line = new HashMap();
				line.put("item", items[i]);
				line.put("qty", String.valueOf(i + 1));
				lines.add(line);
			}
		}

		public String getBizKey() { return bizKey; }
		public void setData(Map data) { this.data = data; }
		public Map getData() { return data; }
		public void setLines(List lines) { this.lines = lines; }
		public List getLines() { return lines; }
	}

	/**
	 * This is a relative path, as is AppTestBase's WEBAPP, so the files resolve only when the
	 * working directory is the repository root.
	 */
	private static final File WEBROOT = new File("001_com/src/main/webapp");

	@Autowired
	private IPrintTemplateService templateService;
	@Autowired
	private PrintTemplateMapper templateMapper;
	@Autowired
	private PrintTemplateTypeMapper typeMapper;
	@Autowired
	private PrintStatusMapper statusMapper;

	/**
	 * A per-instance id keeps each test's rows and files apart from those of other tests and runs.
	 * Every lookup and delete in this class goes by it.
	 */
	private final String typeId = "t7" + System.nanoTime();
	private final List<File> files = new ArrayList<File>();

	/**
	 * The request taken from RequestContextHolder is the one the Spring test runner binds for the
	 * test. Code called outside MockMvc, such as the upload helper, therefore sees this
	 * demo-domain user.
	 */
	@Before
	public void setUpType() {
		PrintTemplateType type = new PrintTemplateType();
		type.setTypeId(typeId);
		type.setTypeName("出库单" + typeId);
		type.setDataProviderClazz(Provider.class.getName());
		typeMapper.insert(type);
		SsoUser user = new SsoUser();
		user.setDomain("demo");
		((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest().setAttribute("sso_user", user);
	}

	@After
	public void tearDown() {
		// delete's false result is ignored, so a file that is already gone does not fail teardown.
		// The upload test deletes its own file, for example.
		for (File f : files) {
			f.delete();
		}
		templateMapper.delete(new QueryWrapper<PrintTemplate>().eq("type_id", typeId));
		typeMapper.delete(new QueryWrapper<PrintTemplateType>().eq("type_id", typeId));
		// Status rows carry the type id in biz_id, which is how statusRows and the status endpoint
		// key them.
		statusMapper.delete(new QueryWrapper<PrintStatus>().eq("biz_id", typeId));
	}

	/**
	 * Row 0 "$name$" bold, merged A1:C1, and "$total$" in D1; row 1 headings; row 2 detail "$#item#$"
	 * "$#qty#$" bordered, B3:C3 merged, the number 9 in D3; rows 3 and 4 absent; row 5 "合计" "$total$",
	 * B6:C6 merged.
	 */
	private String writeTemplate(String dir) throws Exception {
		XSSFWorkbook wb = new XSSFWorkbook();
		XSSFSheet sheet = wb.createSheet("t");
		XSSFCellStyle bold = wb.createCellStyle();
		XSSFFont font = wb.createFont();
		font.setBold(true);
		bold.setFont(font);
		XSSFCellStyle border = wb.createCellStyle();
		border.setBorderBottom(BorderStyle.THIN);
		sheet.createRow(0).createCell(0).setCellValue("$name$");
		sheet.getRow(0).getCell(0).setCellStyle(bold);
		sheet.getRow(0).setHeight((short) 600);
		sheet.getRow(0).createCell(3).setCellValue("$total$");
		String[][] rows = { { "品名", "数量" }, { "$#item#$", "$#qty#$" }, { "合计", "$total$" } };
		for (int r = 0; r < rows.length; r++) {
			// Array rows 0 and 1 land on sheet rows 1 and 2, and array row 2 lands on sheet row 5.
			XSSFRow row = sheet.createRow(r < 2 ? r + 1 : 5);
			for (int c = 0; c < 2; c++) {
				row.createCell(c).setCellValue(rows[r][c]);
				row.getCell(c).setCellStyle(border);
			}
		}
		// The 9 sits on the detail row outside any placeholder, so the export must carry it onto
		// every generated detail row.
		sheet.getRow(2).createCell(3).setCellValue(9);
		sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 2));
		// This merge lies on the detail row, so the export is expected to repeat it once for each
		// generated line.
		sheet.addMergedRegion(new CellRangeAddress(2, 2, 1, 2));
		sheet.addMergedRegion(new CellRangeAddress(5, 5, 1, 2));
		// Only the bare name is returned, because saveTemplate's url is taken relative to the
		// print directory. Listing the file in files makes tearDown remove it even when an assert
		// fails.
		String name = typeId + ".xlsx";
		File file = new File(new File(WEBROOT, dir), name);
		file.getParentFile().mkdirs();
		files.add(file);
		try (FileOutputStream out = new FileOutputStream(file)) {
			wb.write(out);
		}
		return name;
	}

	/** Saves a template through the service, which stores url as /files/print/ + the given name. */
	private PrintTemplate saveTemplate(String name, String url) {
		PrintTemplate t = new PrintTemplate();
		t.setDomain("demo");
		t.setTypeId(typeId);
		t.setTemplateName(name);
		t.setPrintType("excel");
		t.setStatus("启用");
		t.setUrl(url);
		// 0 means saved. The service also fills the key id on t, which the tests read back through
		// getKeyId.
		assertEquals(0, templateService.addAndEditTemp(t));
		return t;
	}

	private int statusRows(String bizKey) {
		return statusMapper.selectCount(new QueryWrapper<PrintStatus>().eq("biz_id", typeId).eq("biz_key", bizKey));
	}

	@Test
	public void exportFillsHeaderAndRepeatsDetailRows() throws Exception {
		PrintTemplate t = saveTemplate("出库", writeTemplate("files/print"));
		// The request carries the jtoken cookie from signIn, because the SSO filter guards /acl
		// paths.
		byte[] xlsx = mvc.perform(get("/acl/tprint/export?templateId=" + t.getKeyId() + "&bizKey=K1").cookie(signIn()))
				.andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();

		// The detail row 2 expands to rows 2, 3 and 4 for the three lines, so every row below it
		// moves down by two. The absent rows 3 and 4 become 5 and 6, and 合计 moves from row 5 to
		// row 7. The sheet takes the template name.
		XSSFSheet sheet = new XSSFWorkbook(new ByteArrayInputStream(xlsx)).getSheetAt(0);
		assertEquals("出库", sheet.getSheetName());
		assertEquals("单号K1", sheet.getRow(0).getCell(0).getStringCellValue());
		assertEquals("6", sheet.getRow(0).getCell(3).getStringCellValue());
		assertTrue(sheet.getRow(0).getCell(0).getCellStyle().getFont().getBold());
		assertEquals(600, sheet.getRow(0).getHeight());
		assertEquals("数量", sheet.getRow(1).getCell(1).getStringCellValue());
		String[] items = { "苹果", "梨", "桃" };
		for (int i = 0; i < 3; i++) {
			XSSFRow row = sheet.getRow(2 + i);
			assertEquals(items[i], row.getCell(0).getStringCellValue());
			assertEquals(String.valueOf(i + 1), row.getCell(1).getStringCellValue());
			assertEquals(BorderStyle.THIN, row.getCell(1).getCellStyle().getBorderBottomEnum());
			assertEquals(9, row.getCell(3).getNumericCellValue(), 0);
		}
		assertEquals("合计", sheet.getRow(7).getCell(0).getStringCellValue());
		assertEquals("6", sheet.getRow(7).getCell(1).getStringCellValue());
		List<String> merged = new ArrayList<String>();
		for (CellRangeAddress region : sheet.getMergedRegions()) {
			merged.add(region.formatAsString());
		}
		// Sorting by the strings' natural order keeps the assert independent of the order
		// getMergedRegions returns.
		merged.sort(null);
		// B3:C3 is repeated as B4:C4 and B5:C5 for the extra lines, and B6:C6 has moved down to
		// B8:C8.
		assertEquals("[A1:C1, B3:C3, B4:C4, B5:C5, B8:C8]", merged.toString());
		// A single export leaves exactly one status row for this type id and key.
		assertEquals(1, statusRows("K1"));
	}

	@Test
	public void exportRefusesTemplateOutsidePrintDir() throws Exception {
		// The template is written to files rather than files/print, and its url climbs out with
		// "../". The stored url therefore names a real file outside the print directory.
		PrintTemplate t = saveTemplate("越界", "../" + writeTemplate("files"));
		// This check confirms the file exists, so the 404 that follows comes from the directory
		// check and not from a missing file.
		assertTrue(new File(WEBROOT, t.getUrl()).getCanonicalFile().isFile());
		mvc.perform(get("/acl/tprint/export?templateId=" + t.getKeyId() + "&bizKey=K2").cookie(signIn()))
				.andExpect(status().isNotFound());
	}

	@Test
	public void printShowsViewAndStatusToggles() throws Exception {
		Cookie jtoken = signIn();
		PrintTemplate t = saveTemplate("网页", writeTemplate("files/print"));
		// bizKey "<b>" tests escaping: it must reach the HTML as 单号&lt;b&gt;.
		Object html = mvc.perform(get("/acl/tprint/print?templateId=" + t.getKeyId()).param("bizKey", "<b>").cookie(jtoken))
				.andExpect(forwardedUrl("/WEB-INF/views/打印jsp.jsp")).andReturn().getRequest().getAttribute("html");
		// Each row gives a tr with one td per cell up to its last cell. Cells not created before
		// that cell give empty tds, as with B1, C1 and each detail C. The absent rows, now 5 and
		// 6, give empty trs.
		assertEquals("<table><tr><td>单号&lt;b&gt;</td><td></td><td></td><td>6</td></tr><tr><td>品名</td><td>数量</td></tr>"
				+ "<tr><td>苹果</td><td>1</td><td></td><td>9</td></tr><tr><td>梨</td><td>2</td><td></td><td>9</td></tr>"
				+ "<tr><td>桃</td><td>3</td><td></td><td>9</td></tr>"
				+ "<tr></tr><tr></tr><tr><td>合计</td><td>6</td></tr></table>", html);
		// templateId 0 matches no template, so the answer is 404.
		mvc.perform(get("/acl/tprint/print?templateId=0").cookie(jtoken)).andExpect(status().isNotFound());

		String path = "/acl/tprint/status/" + typeId + "/K3";
		// Three GETs on a fresh key report 打印, 已打印 and 打印 in turn. The stored row ends on the last
		// state reported and keeps the signed-in user's domain.
		for (String expected : new String[] { "打印", "已打印", "打印" }) {
			String body = mvc.perform(get(path).cookie(jtoken)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
			assertEquals(expected, JSONObject.fromObject(body).getString("data"));
		}
		PrintStatus row = statusMapper.selectOne(new QueryWrapper<PrintStatus>().eq("biz_id", typeId).eq("biz_key", "K3"));
		assertEquals("demo", row.getDomain());
		assertEquals("打印", row.getStatus());
	}

	@Test
	public void templateServiceSavesFindsAndCounts() {
		// On first save the service prefixes the url, copies the type name from the type row and
		// sets dftTemplate to "2".
		PrintTemplate t = saveTemplate("发货", "a.xlsx");
		PrintTemplate saved = templateMapper.selectOne(new QueryWrapper<PrintTemplate>().eq("key_id", t.getKeyId()));
		assertEquals("/files/print/a.xlsx", saved.getUrl());
		assertEquals("出库单" + typeId, saved.getTypeName());
		assertEquals("2", saved.getDftTemplate());

		// t already has its key id, so this second call updates the same row, and the new url is
		// prefixed again.
		t.setTemplateName("发货2");
		t.setUrl("b.xlsx");
		assertEquals(0, templateService.addAndEditTemp(t));
		saved = templateMapper.selectOne(new QueryWrapper<PrintTemplate>().eq("key_id", t.getKeyId()));
		assertEquals("发货2", saved.getTemplateName());
		assertEquals("/files/print/b.xlsx", saved.getUrl());
		saveTemplate("退货", "c.xlsx");

		// Names are counted within a domain. Passing a key id leaves that template out of the
		// count, so the one match drops to 0.
		assertEquals(1, templateService.isExistTemplate("demo", "发货2", null));
		assertEquals(0, templateService.isExistTemplate("demo", "发货2", String.valueOf(t.getKeyId())));
		assertEquals(0, templateService.isExistTemplate("other", "发货2", null));

		// The list is filtered by domain and type, and its num field carries the key id. The
		// assert expects the edited template to come first.
		List<PrintTemplateDTO> list = templateService.findTemplateList("demo", typeId);
		assertEquals(2, list.size());
		assertEquals(t.getKeyId(), list.get(0).getNum());
		assertEquals("发货2", list.get(0).getTemplateName());
		assertEquals("excel", list.get(0).getPrintType());
		assertTrue(templateService.findTemplateList("other", typeId).isEmpty());

		// The domain is "other", yet indexAjax still finds both templates, so this filter's domain
		// does not narrow the page. The name matches as a substring: "货2" finds 发货2.
		PrintTemplate filter = new PrintTemplate();
		filter.setDomain("other");
		filter.setTypeId(typeId);
		filter.setTemplateName("货2");
		TbPage<PrintTemplate> page = templateService.indexAjax(new TbPage<PrintTemplate>(), filter);
		assertEquals(1, page.getTotal());
		assertEquals(t.getKeyId(), page.getRecords().get(0).getKeyId());
		filter.setTemplateName(null);
		assertEquals(2, templateService.indexAjax(new TbPage<PrintTemplate>(), filter).getTotal());

		// publicModels fills the upload url, a map from type id to type name, the print type
		// labels and the status choices.
		ModelMap m = templateService.publicModels(new ModelMap());
		assertEquals("/files/print/", m.get("fileUrl"));
		assertEquals("出库单" + typeId, ((Map) m.get("typeId")).get(typeId));
		assertEquals("浏览器", ((Map) m.get("printType")).get("html"));
		assertTrue(((Map) m.get("status")).containsKey("停用"));
	}

	@Test
	public void addAndEditTempAnswersOneForUnknownType() {
		// The "x" suffix gives a type id with no type row, so the service answers 1 and saves
		// nothing, as the count of 0 confirms.
		PrintTemplate t = new PrintTemplate();
		t.setDomain("demo");
		t.setTypeId(typeId + "x");
		t.setTemplateName("无类型");
		assertEquals(1, templateService.addAndEditTemp(t));
		assertEquals(0, templateService.isExistTemplate("demo", "无类型", null));
	}

	@Test
	public void uploadStoresUnderPrintDirAndDeleteRemoves() throws Exception {
		// The original name carries "x/../". The stored name must still end in "_" plus the plain
		// file name and land directly in files/print, two bytes long.
		JSONObject up = PrintUploadConfig.uploadFile(((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest(),
				new MockMultipartFile("file", "x/../" + typeId + ".xlsx", null, new byte[] { 1, 2 }));
		assertTrue(up.getBoolean("success"));
		String name = up.getString("fileName");
		assertTrue(name.endsWith("_" + typeId + ".xlsx"));
		File stored = new File(WEBROOT, "files/print/" + name);
		files.add(stored);
		assertEquals(2, stored.length());

		// An empty file is refused with 文件为空, here with a null request.
		JSONObject empty = PrintUploadConfig.uploadFile(null, new MockMultipartFile("file", "e.xlsx", null, new byte[0]));
		assertFalse(empty.getBoolean("success"));
		assertEquals("文件为空", empty.getString("message"));

		// Deleting with "../" in front of the name still removes the file in files/print. A second
		// delete of the same name answers 文件不存在.
		assertTrue(PrintUploadConfig.deleteFile("../" + name).getBoolean("success"));
		assertFalse(stored.exists());
		JSONObject again = PrintUploadConfig.deleteFile(name);
		assertFalse(again.getBoolean("success"));
		assertEquals("文件不存在", again.getString("message"));
	}
}
