/*
 * Renders each JSP tag the way a container would. The tag class and its allowed attributes come
 * from turbo.tld in the web app's servlet context; attributes are set as bean properties by name.
 * The tag then runs doStartTag and doEndTag on a MockPageContext, and its output is flushed into a
 * mock response. The shared request carries the parameters and attributes the tags read.
 * Assertions check HTML fragments for submitted values against defaults, multiple selection, the
 * leading empty option, extra attributes, escaping and button permissions; database rows the tags
 * need are inserted under h8 markers and deleted in finally blocks.
 */
package com.renvolio.turbo.core.ui.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renvolio.turbo.core.security.vo.ButtonsVO;
import com.renvolio.turbo.web.AppTestBase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;
import javax.sql.DataSource;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The tags as a JSP page uses them: the class and attribute names come from turbo.tld, the
 * attributes are set by name as the container sets them, and the page context is the app's.
 */
public class TurboTagsTest extends AppTestBase {

	/**
	 * JUnit creates a new test instance for each test method, so parameters and attributes added
	 * in one test never reach another.
	 */
	private final MockHttpServletRequest req = new MockHttpServletRequest();

	/**
	 * Parses turbo.tld anew on each call and returns its tag elements in document order.
	 */
	private NodeList tld() throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(wac.getServletContext().getResourceAsStream("/WEB-INF/tld/turbo.tld")).getElementsByTagName("tag");
	}

	/**
	 * Finds the tld entry named tagName, creates its tag-class, and applies attrs given as
	 * alternating name and value. Each name must be declared as an attribute of that tag in the
	 * tld, so a test cannot set a property a page could not. The writer is flushed before the
	 * response is read. An unknown tag name ends in an AssertionError.
	 */
	private String render(String tagName, Object... attrs) throws Exception {
		NodeList tags = tld();
		for (int i = 0; i < tags.getLength(); i++) {
			Element tag = (Element) tags.item(i);
			if (!text(tag, "name").equals(tagName)) {
				continue;
			}
			TagSupport t = (TagSupport) Class.forName(text(tag, "tag-class")).getDeclaredConstructor().newInstance();
			BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(t);
			for (int a = 0; a < attrs.length; a += 2) {
				assertTrue(tagName + "." + attrs[a], hasAttribute(tag, (String) attrs[a]));
				// Values keep their type, so Maps and Lists reach the properties that take them;
				// the bean wrapper converts strings where the property type differs.
				bean.setPropertyValue((String) attrs[a], attrs[a + 1]);
			}
			MockHttpServletResponse res = new MockHttpServletResponse();
			// UTF-8, so the Chinese text in the output reads back unchanged from
			// getContentAsString.
			res.setCharacterEncoding("UTF-8");
			MockPageContext pc = new MockPageContext(wac.getServletContext(), req, res);
			t.setPageContext(pc);
			t.doStartTag();
			t.doEndTag();
			pc.getOut().flush();
			return res.getContentAsString();
		}
		throw new AssertionError("no tag " + tagName);
	}

	/**
	 * Matches a tld attribute by its trimmed name child.
	 */
	private static boolean hasAttribute(Element tag, String name) {
		NodeList attributes = tag.getElementsByTagName("attribute");
		for (int i = 0; i < attributes.getLength(); i++) {
			if (text((Element) attributes.item(i), "name").equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the trimmed text of the first child with the given tag name. A missing child makes
	 * item(0) null and throws a NullPointerException.
	 */
	private static String text(Element e, String tag) {
		return e.getElementsByTagName(tag).item(0).getTextContent().trim();
	}

	/**
	 * Builds a map from alternating keys and values. LinkedHashMap keeps insertion order, which
	 * fixes the order of rendered options, and it accepts the null value used for autofocus.
	 */
	private static Map<String, String> map(String... kv) {
		Map<String, String> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	@Test
	public void everyTagRendersThroughTheTld() throws Exception {
		NodeList tags = tld();
		// The tld declares 15 tags, and every declared attribute must be a writable property of
		// its class, so a misdeclared tag fails here before any rendering.
		assertEquals(15, tags.getLength());
		for (int i = 0; i < tags.getLength(); i++) {
			Element tag = (Element) tags.item(i);
			BeanWrapper bean = new BeanWrapperImpl(Class.forName(text(tag, "tag-class")));
			NodeList attributes = tag.getElementsByTagName("attribute");
			for (int a = 0; a < attributes.getLength(); a++) {
				String name = text((Element) attributes.item(a), "name");
				assertTrue(text(tag, "name") + "." + name, bean.isWritableProperty(name));
			}
		}
		JdbcTemplate jdbc = new JdbcTemplate(wac.getBean(DataSource.class));
		// The print and attach tags read these rows. Both use h8tag as domain or attach id, so the
		// finally block removes only them.
		jdbc.update("insert into platina_print_template(domain, type_id, template_name, print_type) values('h8tag','order','订单模板','1')");
		jdbc.update("insert into platina_fs_attach_list(attach_id, parent_id, file_name, file_type, file_url) values('h8tag', 7, 'a.txt', 'txt', 'h8tag/a.txt')");
		try {
			// Each case pairs rendered output with a fragment it must contain. Rendering happens
			// while the array is built inside the try, so the inserted rows are in place.
			String[][] cases = {
					{ render("select", "name", "pay", "options", map("1", "现金")), "<select name=\"pay\" id=\"pay\" ><option value=\"1\">现金</option></select>" },
					{ render("list", "name", "pay", "options", Arrays.asList("现金")), "<option value=\"现金\">现金</option>" },
					{ render("checkbox", "name", "ok"), "<input type=\"checkbox\" name=\"ok\" id=\"ok\" value=\"on\" />" },
					{ render("radio", "name", "sex", "value", "m", "default", "m"), "value=\"m\" checked=\"checked\" />" },
					{ render("text", "name", "t", "default", "x", "maxlength", "8"), "maxlength=\"8\" value=\"x\" />" },
					{ render("textarea", "name", "memo", "colnums", "30", "default", "a<b"), "cols=\"30\" rows=\"2\" >a&lt;b</textarea>" },
					{ render("search", "name", "q", "action", "find()", "title", "查", "placeholder", "名称"), "onClick=\"find()\" type=\"button\">查</button>" },
					{ render("button", "name", "save", "value", "保存", "action", "save()"), "class=\"btn \" onClick=\"save()\"  value=\"保存\" >保存</button>" },
					{ render("buttonExpand", "name", "more", "value", "更多"), "_iExpandPanel('more')" },
					{ render("alert", "mess", "it's saved", "type", "warn"), "new $.zui.Messager('it\\'s saved', { icon: 'info-sign',type: 'warning'" },
					{ render("district", "name", "area", "province", "江苏省"), "citypicker({ province: '江苏省'," },
					{ render("print", "domain", "h8tag", "biz", "order", "bizKey", "9"), "iPrintTemplate('1','9','" },
					{ render("attach", "name", "files", "attach_id", "h8tag", "biz_key", "7"), "\"name\":\"a.txt\"" },
					{ render("dictSelect", "name", "pay", "dictId", "pay_type"), "><option value=\"现金\">现金</option><option value=\"转账\">转账</option><option value=\"微信\">微信</option></select>" },
					{ render("layoutWrapper", "title", "首页"), "<div class='turbo-layout-breadcrumb'>首页</div></div></div>" } };
			for (String[] c : cases) {
				assertTrue(c[1] + " in " + c[0], c[0].contains(c[1]));
			}
			String print = render("print", "domain", "h8tag", "biz", "order", "bizKey", "9");
			assertTrue(print, print.contains(">订单模板</a>"));
			// For a biz type with no template, the print tag writes nothing.
			assertEquals("", render("print", "domain", "h8tag", "biz", "none", "bizKey", "9"));
		} finally {
			jdbc.update("delete from platina_print_template where domain='h8tag'");
			jdbc.update("delete from platina_fs_attach_list where attach_id='h8tag'");
		}
	}

	@Test
	public void submittedValueBeatsTheDefault() throws Exception {
		Map<String, String> options = map("1", "现金", "2", "转账");
		// Without a request parameter, the default or value attribute decides the selected option.
		assertTrue(render("select", "name", "pay", "options", options, "default", "2").contains("<option value=\"2\" selected=\"selected\">"));
		assertTrue(render("dictSelect", "name", "pay", "dictId", "pay_type", "value", "微信").contains("<option value=\"微信\" selected=\"selected\">"));
		// Submitted parameters beat default and value: the radio is checked for the submitted f,
		// not for the default m. The checkbox is checked though its default is no.
		req.addParameter("pay", "1");
		req.addParameter("sex", "f");
		req.addParameter("ok", "on");
		assertTrue(render("text", "name", "pay").contains("value=\"1\""));
		assertTrue(render("select", "name", "pay", "options", options, "default", "2").contains("<option value=\"1\" selected=\"selected\">现金</option><option value=\"2\">"));
		assertTrue(render("radio", "name", "sex", "value", "f", "default", "m").contains("checked"));
		assertFalse(render("radio", "name", "sex", "value", "m", "default", "m").contains("checked"));
		assertTrue(render("checkbox", "name", "ok", "default", "no").contains("checked=\"checked\""));
		// setParameter replaces the earlier pay value 1 with 转账, which dictSelect marks selected
		// over its value attribute 微信.
		req.setParameter("pay", "转账");
		assertTrue(render("dictSelect", "name", "pay", "dictId", "pay_type", "value", "微信").contains("<option value=\"转账\" selected=\"selected\">"));
		JdbcTemplate jdbc = new JdbcTemplate(wac.getBean(DataSource.class));
		// The item name <b> checks that dictionary names are HTML-escaped inside options.
		jdbc.update("insert into platina_sys_list (list_id, item_no, item_name) values ('h8mark', 1, '<b>')");
		try {
			assertTrue(render("dictSelect", "name", "m", "dictId", "h8mark").contains(">&lt;b&gt;</option>"));
		} finally {
			jdbc.update("delete from platina_sys_list where list_id = 'h8mark'");
		}
	}

	@Test
	public void multipleKeepsSeveralValuesAndAllFlagLeadsTheOptions() throws Exception {
		Map<String, String> options = map("1", "现金", "2", "转账", "3", "微信");
		// Two submitted values, 1 and 3, under the same name pay.
		req.addParameter("pay", "1", "3");
		// several values on a single select: the default decides (a HashMap takes the other branch)
		assertTrue(render("select", "name", "pay", "options", new HashMap<>(options), "default", "2").contains("<option value=\"1\">现金</option><option value=\"2\" selected=\"selected\">转账</option><option value=\"3\">"));
		// A multiple list selects each submitted value, 1 and 3, and leaves the default 2
		// unselected.
		String multiple = render("list", "name", "pay", "options", Arrays.asList("1", "2", "3"), "multiple", "true", "default", "2");
		assertTrue(multiple, multiple.contains(" multiple ><option value=\"1\" selected=\"selected\">1</option><option value=\"2\">2</option><option value=\"3\" selected=\"selected\">"));
		// allFlag TRUE adds a leading option with empty value and empty text; a text allFlag such
		// as 全部 becomes that option's label.
		assertTrue(render("select", "name", "x", "options", options, "allFlag", "TRUE").contains("><option value=\"\"></option><option value=\"1\">"));
		assertTrue(render("list", "name", "x", "options", Arrays.asList("1"), "allFlag", "全部").contains("><option value=\"\">全部</option><option value=\"1\">"));
	}

	@Test
	public void extraAttributesGoInsideTheElementAndReservedKeysAreRejected() throws Exception {
		// A null value renders as the key repeated, autofocus="autofocus". Extras follow the tag's
		// own attributes in map order.
		Map<String, String> attributes = map("data-x", "1", "autofocus", null);
		assertTrue(render("checkbox", "name", "ok", "attributes", attributes).startsWith("<input type=\"checkbox\" name=\"ok\" id=\"ok\" value=\"on\" data-x=\"1\" autofocus=\"autofocus\" />"));
		String dict = render("dictSelect", "name", "pay", "dictId", "pay_type", "attributes", attributes);
		assertTrue(dict, dict.startsWith("<select ") && dict.contains("data-x=\"1\" autofocus=\"autofocus\" ><option"));
		try {
			// A key the tag sets itself, such as name, is refused with a JspTagException, and so
			// is a value that is not a String.
			render("select", "name", "pay", "attributes", map("name", "x"));
			fail();
		} catch (JspTagException e) {
			assertEquals("illegal key 'name'found in attributes Map", e.getMessage());
		}
		try {
			render("select", "name", "pay", "attributes", Map.of("size", 3));
			fail();
		} catch (JspTagException e) {
			assertEquals("all members in attributes Map must be Strings", e.getMessage());
		}
	}

	@Test
	public void aButtonWithoutPermissionIsDisabled() throws Exception {
		// Without a ButtonsVO in the request the button stays enabled whatever its role. Once one
		// is set under ButtonsVO.KEY, a role missing from its list renders disabled, with the
		// no-permission title and class.
		assertFalse(render("button", "name", "del", "value", "删除", "role", "del").contains("disabled"));
		ButtonsVO buttons = new ButtonsVO();
		buttons.setButtons(Arrays.asList("add"));
		req.setAttribute(ButtonsVO.KEY, buttons);
		assertTrue(render("button", "name", "del", "value", "删除", "role", "del")
				.contains(" disabled=\"disabled\"  title=\"没有权限\" class=\"btn  btn-nopri\""));
		assertFalse(render("button", "name", "add", "value", "新增", "role", "add").contains("disabled"));
	}
}
