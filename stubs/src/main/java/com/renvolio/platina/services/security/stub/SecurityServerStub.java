/*
 * Stand-in for the admin server's Hessian service platina/security (admin.server of
 * turbo.properties), which RoleMenuService asks for the menu tree of roles. It serves
 * ISecurity.getMenus over Hessian at /admin/platina/security, reading the menus the roles open
 * from platina_menu and platina_role_menu.
 * Run: java com.renvolio.platina.services.security.stub.SecurityServerStub <port>
 * (database settings of turbo.properties; -Djdbc.url=... overrides the url)
 */
package com.renvolio.platina.services.security.stub;

import com.caucho.hessian.server.HessianSkeleton;
import com.renvolio.platina.services.security.MenuTreeNode;
import com.renvolio.platina.services.security.api.ISecurity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class SecurityServerStub implements ISecurity {

	public static final String PATH = "/admin/platina/security";

	private final JdbcTemplate jdbc;

	public SecurityServerStub(DataSource dataSource) {
		this.jdbc = new JdbcTemplate(dataSource);
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("usage: SecurityServerStub <port>");
			System.exit(1);
		}
		Properties props = new Properties();
		try (InputStream in = SecurityServerStub.class.getClassLoader().getResourceAsStream("turbo.properties")) {
			props.load(in);
		}
		DriverManagerDataSource ds = new DriverManagerDataSource(
				System.getProperty("jdbc.url", props.getProperty("jdbc.url")),
				props.getProperty("jdbc.username"), props.getProperty("jdbc.password"));
		ds.setDriverClassName(props.getProperty("jdbc.driver"));
		start(Integer.parseInt(args[0]), ds);
		System.out.println("admin server stand-in on port " + args[0] + PATH);
	}

	public static HttpServer start(int port, DataSource dataSource) throws IOException {
		HessianSkeleton skeleton = new HessianSkeleton(new SecurityServerStub(dataSource), ISecurity.class);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, exchange -> call(skeleton, exchange));
		server.start();
		return server;
	}

	private static void call(HessianSkeleton skeleton, HttpExchange exchange) throws IOException {
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		int status = 200;
		try (InputStream in = exchange.getRequestBody()) {
			skeleton.invoke(in, reply);
		} catch (Exception e) {
			status = 500;
			reply.reset();
			reply.write(String.valueOf(e).getBytes("UTF-8"));
		}
		exchange.getResponseHeaders().set("Content-Type", "x-application/hessian");
		exchange.sendResponseHeaders(status, reply.size());
		try (OutputStream out = exchange.getResponseBody()) {
			reply.writeTo(out);
		}
	}

	/**
	 * The menus of the application that one of the roles opens, each under its parent; a menu
	 * whose parent is not among them is a root.
	 */
	@Override
	public List<MenuTreeNode> getMenus(String appId, String[] roles) {
		if (roles == null || roles.length == 0) {
			return new ArrayList<MenuTreeNode>();
		}
		List<Object> args = new ArrayList<Object>();
		args.add(appId);
		Collections.addAll(args, roles);
		String marks = String.join(",", Collections.nCopies(roles.length, "?"));
		Map<String, MenuTreeNode> nodes = new LinkedHashMap<String, MenuTreeNode>();
		jdbc.query("SELECT m.menu_id, m.parent_id, m.menu_name, m.url FROM platina_menu m WHERE m.app_id = ?"
				+ " AND m.menu_id IN (SELECT rm.menu_id FROM platina_role_menu rm WHERE rm.app_id = m.app_id"
				+ " AND rm.role_id IN (" + marks + ")) ORDER BY m.menu_no", rs -> {
					MenuTreeNode node = new MenuTreeNode();
					node.setId(rs.getString("menu_id"));
					node.setParentId(rs.getString("parent_id"));
					node.setName(rs.getString("menu_name"));
					node.setUrl(rs.getString("url"));
					nodes.put(node.getId(), node);
				}, args.toArray());
		List<MenuTreeNode> roots = new ArrayList<MenuTreeNode>();
		for (MenuTreeNode node : nodes.values()) {
			MenuTreeNode parent = node.getParentId() == null ? null : nodes.get(node.getParentId());
			if (parent == null) {
				roots.add(node);
			} else {
				parent.getChildren().add(node);
			}
		}
		return roots;
	}
}
