-- Schema of the turbo web app for MariaDB, loaded into the existing database `turbo`:
--   mysql --default-character-set=utf8mb4 turbo < schema.sql
-- Re-runnable: every table is dropped and created again, then the seed at the end is loaded.
-- Columns follow the entity fields (MyBatis-Plus maps camelCase fields to snake_case columns).

-- ---------------------------------------------------------------- users and domains (uc)

-- UserTab, security.entity.User; user ids and passwords of the sign-in
DROP TABLE IF EXISTS platina_user_tab;
CREATE TABLE platina_user_tab (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  version INT,
  user_id VARCHAR(64) NOT NULL,
  user_type VARCHAR(32),
  user_name VARCHAR(128),
  rel_account_id INT,
  pass_word VARCHAR(128),
  domain_name VARCHAR(64),
  language_id VARCHAR(16),
  login_status VARCHAR(16),
  try_times INT,
  enable_flag VARCHAR(8),
  session_id VARCHAR(128),
  tmp_password VARCHAR(128),
  password_mode INT,
  favorite_style VARCHAR(32),
  func_title VARCHAR(128),
  author VARCHAR(64),
  author_time VARCHAR(19),
  access_code VARCHAR(64),
  repeat_login VARCHAR(8),
  role_enable VARCHAR(8),
  inv_role VARCHAR(64),
  user_group VARCHAR(64),
  last_ip VARCHAR(64),
  last_location VARCHAR(128),
  last_login VARCHAR(19),
  last_password VARCHAR(128),
  password1 VARCHAR(128),
  password1_tmp VARCHAR(128),
  password1_update VARCHAR(19),
  config TEXT,
  v_user VARCHAR(64),
  v_usertype VARCHAR(32),
  usbkey VARCHAR(128),
  pic VARCHAR(255),
  token VARCHAR(512),
  mobile VARCHAR(32),
  email VARCHAR(128),
  openid VARCHAR(128),
  unionid VARCHAR(128),
  expire_time VARCHAR(19),
  dingtalk_id VARCHAR(64),
  dingtalk_flag INT,
  reauth VARCHAR(8),
  PRIMARY KEY (key_id),
  UNIQUE KEY uk_user_tab_user_id (user_id),
  KEY idx_user_tab_domain (domain_name, user_type),
  KEY idx_user_tab_openid (openid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- UserInfoTab: key_id is the user's key_id in platina_user_tab
DROP TABLE IF EXISTS platina_user_info_tab;
CREATE TABLE platina_user_info_tab (
  key_id BIGINT NOT NULL,
  user_number VARCHAR(64),
  user_name VARCHAR(128),
  i_desc VARCHAR(512),
  position_id VARCHAR(64),
  reside_province VARCHAR(64),
  reside_city VARCHAR(64),
  comments VARCHAR(512),
  status VARCHAR(16),
  PRIMARY KEY (key_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- UserDomain (商户域)
DROP TABLE IF EXISTS platina_user_domain;
CREATE TABLE platina_user_domain (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  domain VARCHAR(64) NOT NULL,
  domain_desc VARCHAR(128),
  logo VARCHAR(255),
  domain_type VARCHAR(32),
  sp_type VARCHAR(32),
  city_id VARCHAR(32),
  city_name VARCHAR(64),
  PRIMARY KEY (key_id),
  UNIQUE KEY uk_user_domain_domain (domain)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------- announcements (um)

-- AnnounceGroup
DROP TABLE IF EXISTS platina_um_announce_group;
CREATE TABLE platina_um_announce_group (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  version INT,
  domain VARCHAR(64),
  icon VARCHAR(255),
  group_id INT,
  group_name VARCHAR(128),
  tab_uid BIGINT,
  tab_uname VARCHAR(128),
  tab_time VARCHAR(19),
  PRIMARY KEY (key_id),
  KEY idx_announce_group_domain (domain, group_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Announce
DROP TABLE IF EXISTS platina_um_announce;
CREATE TABLE platina_um_announce (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  domain VARCHAR(64),
  group_id INT,
  title VARCHAR(255),
  content TEXT,
  status VARCHAR(16),
  send_time VARCHAR(19),
  tab_uid BIGINT,
  tab_uname VARCHAR(128),
  tab_time BIGINT,
  PRIMARY KEY (key_id),
  KEY idx_announce_domain (domain, group_id, send_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- AnnounceUser: one recipient of an announcement (parent_id)
DROP TABLE IF EXISTS platina_um_announce_user;
CREATE TABLE platina_um_announce_user (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  parent_id BIGINT,
  uid BIGINT,
  uname VARCHAR(128),
  user_type VARCHAR(32),
  read_flag VARCHAR(1) DEFAULT 'n',
  read_time VARCHAR(19),
  PRIMARY KEY (key_id),
  KEY idx_announce_user_parent (parent_id, read_flag),
  KEY idx_announce_user_uid (uid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------- dictionaries, settings, serials (core)

-- District, DistrictService: key_id is the region code, upid its parent
DROP TABLE IF EXISTS platina_district;
CREATE TABLE platina_district (
  key_id INT NOT NULL,
  district_name VARCHAR(64),
  level INT,
  upid INT,
  PRIMARY KEY (key_id),
  KEY idx_district_upid (upid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- SysList, ListBuilder: shared lists
DROP TABLE IF EXISTS platina_sys_list;
CREATE TABLE platina_sys_list (
  list_id VARCHAR(64) NOT NULL,
  item_no INT NOT NULL,
  item_name VARCHAR(128),
  list_desc VARCHAR(255),
  PRIMARY KEY (list_id, item_no)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ListDefine, ListBuilder: per-company lists
DROP TABLE IF EXISTS platina_list_define;
CREATE TABLE platina_list_define (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  list_id VARCHAR(64),
  sn_id INT,
  list_item VARCHAR(128),
  company_code VARCHAR(64),
  status VARCHAR(16),
  comments VARCHAR(255),
  PRIMARY KEY (key_id),
  KEY idx_list_define_list (list_id, company_code, sn_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- PlatinaCompanyProperties (PropertyService): settings of a company, grouped by name
DROP TABLE IF EXISTS platina_company_properties;
CREATE TABLE platina_company_properties (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  domain VARCHAR(64),
  company_code VARCHAR(64),
  group_name VARCHAR(64),
  prop_name VARCHAR(128),
  prop_value VARCHAR(1024),
  PRIMARY KEY (key_id),
  KEY idx_company_properties (domain, company_code, group_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- MsnDef: serial number definitions, read with p_getSerialNumber
DROP TABLE IF EXISTS platina_msn_def;
CREATE TABLE platina_msn_def (
  sn_id VARCHAR(64) NOT NULL,
  sn_prefix VARCHAR(16),
  time_mode INT,
  spliter VARCHAR(8),
  sn_length INT,
  table_name VARCHAR(64),
  column_name VARCHAR(64),
  group_name VARCHAR(64),
  PRIMARY KEY (sn_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- MetaDataAPIService: tag definitions
DROP TABLE IF EXISTS platina_meta_tag_list;
CREATE TABLE platina_meta_tag_list (
  tag_id VARCHAR(64) NOT NULL,
  tag_name VARCHAR(128),
  cates VARCHAR(255),
  PRIMARY KEY (tag_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- MetaDataAPIService, entity Tag: the tags of a domain
DROP TABLE IF EXISTS platina_meta_tag;
CREATE TABLE platina_meta_tag (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  domain VARCHAR(64),
  qty INT DEFAULT 0,
  tag_id VARCHAR(64),
  tag_name VARCHAR(128),
  tag_num VARCHAR(64),
  create_time VARCHAR(19),
  uid BIGINT,
  uname VARCHAR(128),
  status VARCHAR(1),
  tag_cate VARCHAR(64),
  sys VARCHAR(8),
  PRIMARY KEY (key_id),
  KEY idx_meta_tag (tag_id, domain, tag_cate)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------- security (modules, menus, roles)

-- the applications whose modules, menus and roles follow
DROP TABLE IF EXISTS platina_app;
CREATE TABLE platina_app (
  app_id VARCHAR(64) NOT NULL,
  app_name VARCHAR(128),
  PRIMARY KEY (app_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- AppModule
DROP TABLE IF EXISTS platina_app_module;
CREATE TABLE platina_app_module (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  app_id VARCHAR(64),
  module_id VARCHAR(64),
  module_name VARCHAR(128),
  module_type VARCHAR(32),
  module_no INT,
  url VARCHAR(255),
  icon VARCHAR(128),
  visible VARCHAR(1),
  PRIMARY KEY (key_id),
  KEY idx_app_module (app_id, module_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Menu: menu_type R is a module's top menu, S a sub menu of parent_id
DROP TABLE IF EXISTS platina_menu;
CREATE TABLE platina_menu (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  app_id VARCHAR(64),
  module_id VARCHAR(64),
  menu_id VARCHAR(64),
  menu_name VARCHAR(128),
  parent_id VARCHAR(64),
  menu_type VARCHAR(1),
  menu_no INT,
  url VARCHAR(255),
  icon VARCHAR(128),
  PRIMARY KEY (key_id),
  KEY idx_menu (app_id, menu_id),
  KEY idx_menu_parent (parent_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the roles of an application
DROP TABLE IF EXISTS platina_role;
CREATE TABLE platina_role (
  app_id VARCHAR(64) NOT NULL,
  role_id VARCHAR(64) NOT NULL,
  role_name VARCHAR(128),
  PRIMARY KEY (app_id, role_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the roles of a user (SecurityUserMapper.getUserRoles)
DROP TABLE IF EXISTS platina_user_role;
CREATE TABLE platina_user_role (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  app_id VARCHAR(64),
  uid VARCHAR(64),
  role_id VARCHAR(64),
  PRIMARY KEY (key_id),
  KEY idx_user_role (uid, app_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the menus a role opens (SecurityUserMapper menus and modules, the admin server's menu tree)
DROP TABLE IF EXISTS platina_role_menu;
CREATE TABLE platina_role_menu (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  app_id VARCHAR(64),
  role_id VARCHAR(64),
  menu_id VARCHAR(64),
  PRIMARY KEY (key_id),
  KEY idx_role_menu (role_id, app_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the buttons (resource_id) a role may use on a page event (SecurityUserMapper.getUserButtons)
DROP TABLE IF EXISTS platina_role_resource;
CREATE TABLE platina_role_resource (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  role_id VARCHAR(64),
  event VARCHAR(128),
  resource_id VARCHAR(64),
  PRIMARY KEY (key_id),
  KEY idx_role_resource (event, role_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- organisations; org_type C is a company, I an insurer (UserHelper)
DROP TABLE IF EXISTS platina_org;
CREATE TABLE platina_org (
  org_id VARCHAR(64) NOT NULL,
  org_name VARCHAR(128),
  org_type VARCHAR(8),
  PRIMARY KEY (org_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the organisations of a user (SecurityUserMapper.getUserOrgs)
DROP TABLE IF EXISTS platina_user_org;
CREATE TABLE platina_user_org (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  app_id VARCHAR(64),
  uid VARCHAR(64),
  org_id VARCHAR(64),
  PRIMARY KEY (key_id),
  KEY idx_user_org (uid, app_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------- files (fs)

-- AttachList: files attached to a business record (parent_id)
DROP TABLE IF EXISTS platina_fs_attach_list;
CREATE TABLE platina_fs_attach_list (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  attach_id VARCHAR(64),
  parent_id BIGINT,
  file_name VARCHAR(255),
  file_type VARCHAR(32),
  file_size VARCHAR(32),
  file_url VARCHAR(512),
  create_num VARCHAR(64),
  create_name VARCHAR(128),
  create_time VARCHAR(19),
  PRIMARY KEY (key_id),
  KEY idx_attach_list (attach_id, parent_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------- printing (print)

-- PrintTemplateType: document types and their ITPDataProvider class
DROP TABLE IF EXISTS platina_print_template_type;
CREATE TABLE platina_print_template_type (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  type_id VARCHAR(64),
  type_name VARCHAR(128),
  data_provider_clazz VARCHAR(255),
  PRIMARY KEY (key_id),
  UNIQUE KEY uk_print_template_type (type_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- PrintTemplate
DROP TABLE IF EXISTS platina_print_template;
CREATE TABLE platina_print_template (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  domain VARCHAR(64),
  type_id VARCHAR(64),
  type_name VARCHAR(128),
  template_name VARCHAR(128),
  print_type VARCHAR(16),
  url VARCHAR(255),
  status VARCHAR(16),
  dft_template VARCHAR(8),
  tab_date VARCHAR(19),
  PRIMARY KEY (key_id),
  KEY idx_print_template (domain, type_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- PrintStatus: 打印 / 已打印 of one document
DROP TABLE IF EXISTS platina_print_status;
CREATE TABLE platina_print_status (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  domain VARCHAR(64),
  biz_id VARCHAR(64),
  biz_key VARCHAR(64),
  status VARCHAR(16),
  PRIMARY KEY (key_id),
  KEY idx_print_status (biz_id, biz_key)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- PrintLog
DROP TABLE IF EXISTS platina_print_log;
CREATE TABLE platina_print_log (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  domain VARCHAR(64),
  biz_id VARCHAR(64),
  biz_name VARCHAR(128),
  biz_key VARCHAR(64),
  print_time VARCHAR(19),
  print_uid VARCHAR(64),
  print_uname VARCHAR(128),
  PRIMARY KEY (key_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------- remote APIs (api)

-- TransactionApi: api_class implements ITApiExecutor
DROP TABLE IF EXISTS platina_transaction_api;
CREATE TABLE platina_transaction_api (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  api_name VARCHAR(128),
  api_class VARCHAR(255),
  status VARCHAR(16),
  PRIMARY KEY (key_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- TransactionApiLog
DROP TABLE IF EXISTS platina_transaction_api_log;
CREATE TABLE platina_transaction_api_log (
  key_id BIGINT NOT NULL AUTO_INCREMENT,
  domain VARCHAR(64),
  api_name VARCHAR(128),
  level VARCHAR(16),
  content TEXT,
  log_time VARCHAR(19),
  PRIMARY KEY (key_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------- p_getSerialNumber (MsnDefMapper)

-- The latest serial of the given length in column p_col of table p_table, for the domain and,
-- when p_group_col is set, for the group value (NULL matches NULL); '' when there is none.
-- Table and column names come from platina_msn_def; the values are bound as parameters.
DROP PROCEDURE IF EXISTS p_getSerialNumber;
DELIMITER $$
CREATE PROCEDURE p_getSerialNumber(
  IN p_table VARCHAR(64),
  IN p_domain VARCHAR(64),
  IN p_col VARCHAR(64),
  IN p_group_col VARCHAR(64),
  IN p_group_val VARCHAR(255),
  IN p_length INT)
BEGIN
  DECLARE v_col VARCHAR(130) DEFAULT CONCAT('`', REPLACE(p_col, '`', '``'), '`');
  SET @sn_domain = p_domain;
  SET @sn_length = p_length;
  SET @sn_group = p_group_val;
  SET @sn_sql = CONCAT('SELECT IFNULL(MAX(', v_col, '), '''') AS serial_number FROM `',
      REPLACE(p_table, '`', '``'), '` WHERE domain = ? AND CHAR_LENGTH(', v_col, ') = ?');
  IF p_group_col IS NULL OR p_group_col = '' THEN
    PREPARE sn_stmt FROM @sn_sql;
    EXECUTE sn_stmt USING @sn_domain, @sn_length;
  ELSE
    SET @sn_sql = CONCAT(@sn_sql, ' AND `', REPLACE(p_group_col, '`', '``'), '` <=> ?');
    PREPARE sn_stmt FROM @sn_sql;
    EXECUTE sn_stmt USING @sn_domain, @sn_length, @sn_group;
  END IF;
  DEALLOCATE PREPARE sn_stmt;
END$$
DELIMITER ;

-- ---------------------------------------------------------------- seed

-- one domain and its administrator; sign in as admin / admin123 (passwords are stored as
-- plain text: UCConfig.password_encrypt is off and the password check compares them as stored)
INSERT INTO platina_user_domain (key_id, domain, domain_desc, domain_type)
VALUES (1, 'demo', '演示商户', '商户');

INSERT INTO platina_user_tab (key_id, user_id, user_type, user_name, pass_word, domain_name,
  language_id, enable_flag, favorite_style, repeat_login, role_enable, author, author_time)
VALUES (1, 'admin', '用户', '管理员', 'admin123', 'demo',
  'zh', 'y', 'grace', 'n', 'n', 'sys', '2024-01-01 00:00:00');

INSERT INTO platina_user_info_tab (key_id, user_number, user_name, status)
VALUES (1, '1', '管理员', '正式');

-- seed: announcements: two groups, and recipients of two user types in domain demo
-- (uids 4001-4003 for /open/um/v1/announce/list/{uid}; they may sign in too, password user123)
INSERT INTO platina_um_announce_group (key_id, domain, group_id, group_name, tab_uid, tab_uname, tab_time)
VALUES (4001, 'demo', 1, '系统通知', 1, '管理员', '2024-01-01 00:00:00'),
  (4002, 'demo', 2, '活动通知', 1, '管理员', '2024-01-01 00:00:00');

INSERT INTO platina_user_tab (key_id, user_id, user_type, user_name, pass_word, domain_name,
  language_id, enable_flag, favorite_style, repeat_login, role_enable, author, author_time)
VALUES (4001, 'clerk1', '店员', '店员甲', 'user123', 'demo', 'zh', 'y', 'grace', 'n', 'n', 'sys', '2024-01-01 00:00:00'),
  (4002, 'clerk2', '店员', '店员乙', 'user123', 'demo', 'zh', 'y', 'grace', 'n', 'n', 'sys', '2024-01-01 00:00:00'),
  (4003, 'member1', '会员', '会员甲', 'user123', 'demo', 'zh', 'y', 'grace', 'n', 'n', 'sys', '2024-01-01 00:00:00');

INSERT INTO platina_user_info_tab (key_id, user_number, user_name, status)
VALUES (4001, '4001', '店员甲', '正式'), (4002, '4002', '店员乙', '正式'), (4003, '4003', '会员甲', '正式');

-- seed: APIs, security and files: a province with two cities and their districts; app
-- `turbo` with two modules, a menu tree three levels deep, two roles with buttons, and orgs of admin
INSERT INTO platina_district (key_id, district_name, level, upid)
VALUES (330000, '浙江省', 1, 0), (330100, '杭州市', 2, 330000), (330200, '宁波市', 2, 330000),
  (330102, '上城区', 3, 330100), (330106, '西湖区', 3, 330100),
  (330203, '海曙区', 3, 330200), (330212, '鄞州区', 3, 330200);

INSERT INTO platina_app (app_id, app_name) VALUES ('turbo', '演示应用');

INSERT INTO platina_app_module (app_id, module_id, module_name, module_type, module_no, url, visible)
VALUES ('turbo', 'um', '公告', '业务', 1, '/acl/um/announce/index', 'y'),
  ('turbo', 'uc', '用户中心', '系统', 2, '/acl/uc/index', 'y');

INSERT INTO platina_menu (app_id, module_id, menu_id, menu_name, parent_id, menu_type, menu_no, url)
VALUES ('turbo', 'um', 'um_root', '公告管理', NULL, 'R', 1, NULL),
  ('turbo', 'um', 'um_announce', '公告', 'um_root', 'S', 2, '/acl/um/announce/index'),
  ('turbo', 'um', 'um_announce_create', '发布公告', 'um_announce', 'S', 3, '/acl/um/announce/create'),
  ('turbo', 'um', 'um_group', '公告分组', 'um_root', 'S', 4, '/acl/um/announce/group/index'),
  ('turbo', 'uc', 'uc_root', '用户中心', NULL, 'R', 5, NULL),
  ('turbo', 'uc', 'uc_profile', '个人资料', 'uc_root', 'S', 6, '/acl/uc/profile'),
  ('turbo', 'uc', 'uc_password', '修改密码', 'uc_root', 'S', 7, '/acl/uc/password');

INSERT INTO platina_role (app_id, role_id, role_name)
VALUES ('turbo', 'admin', '管理员'), ('turbo', 'editor', '编辑');

INSERT INTO platina_user_role (app_id, uid, role_id) VALUES ('turbo', '1', 'admin'), ('turbo', '1', 'editor');

INSERT INTO platina_role_menu (app_id, role_id, menu_id)
VALUES ('turbo', 'admin', 'um_root'), ('turbo', 'admin', 'um_group'), ('turbo', 'admin', 'uc_root'),
  ('turbo', 'admin', 'uc_profile'), ('turbo', 'admin', 'uc_password'),
  ('turbo', 'editor', 'um_root'), ('turbo', 'editor', 'um_announce'), ('turbo', 'editor', 'um_announce_create');

INSERT INTO platina_role_resource (role_id, event, resource_id)
VALUES ('admin', 'um_announce', 'delete'), ('editor', 'um_announce', 'create'), ('editor', 'um_announce', 'file');

INSERT INTO platina_org (org_id, org_name, org_type)
VALUES ('C01', '演示公司', 'C'), ('C02', '演示分公司', 'C'), ('I01', '演示保险', 'I');

INSERT INTO platina_user_org (app_id, uid, org_id) VALUES ('turbo', '1', 'C01'), ('turbo', '1', 'C02'), ('turbo', '1', 'I01');

-- seed: framework services and tags
-- dictionary pay_type: shared items, and the items company demo01 defines for it
INSERT INTO platina_sys_list (list_id, item_no, item_name, list_desc)
VALUES ('pay_type', 1, '现金', '付款方式'), ('pay_type', 2, '转账', '付款方式'), ('pay_type', 3, '微信', '付款方式');
INSERT INTO platina_list_define (list_id, sn_id, list_item, company_code, status)
VALUES ('pay_type', 2, '支付宝', 'demo01', 'y'), ('pay_type', 1, '现金', 'demo01', 'y');
INSERT INTO platina_company_properties (domain, company_code, group_name, prop_name, prop_value)
VALUES ('demo', 'demo01', 'print', 'title', '演示门店'), ('demo', 'demo01', 'print', 'copies', '2');
INSERT IGNORE INTO platina_district (key_id, district_name, level, upid)
VALUES (320000, '江苏省', 1, 0), (320100, '南京市', 2, 320000), (320102, '玄武区', 3, 320100), (320104, '秦淮区', 3, 320100);
INSERT INTO platina_app_module (app_id, module_id, module_name, module_type, module_no, url, icon, visible)
VALUES ('demo', 'setting', '设置', 'sys', 920, '/acl/setting', 'icon-cog', 'y'),
       ('demo', 'dict', '数据字典', 'sys', 910, '/acl/dict', 'icon-list', 'y');
-- meta tag "brand"; its tag_num is a serial TG + yyMMdd + 4 digits, counted per tag_id (msn_def meta_tag)
INSERT INTO platina_meta_tag_list (tag_id, tag_name, cates) VALUES ('brand', '品牌', '默认,进口');
INSERT INTO platina_meta_tag (domain, qty, tag_id, tag_name, tag_num, create_time, uid, uname, status, tag_cate, sys)
VALUES ('demo', 3, 'brand', '自有品牌', 'TG2401010007', '2024-01-01 10:00:00', 1, '管理员', 'y', '默认', 'n'),
       ('demo', 0, 'brand', '停用品牌', 'TG2401010006', '2024-01-01 09:00:00', 1, '管理员', 'n', '默认', 'n');
INSERT INTO platina_msn_def (sn_id, sn_prefix, time_mode, spliter, sn_length, table_name, column_name, group_name)
VALUES ('meta_tag', 'TG', 3, '', 4, 'platina_meta_tag', 'tag_num', 'tag_id');

-- seed: app pages
-- dictionary domain_type: the 商户类型 select of the shop registration form (ids/uc/index.jsp)
INSERT INTO platina_sys_list (list_id, item_no, item_name, list_desc)
VALUES ('domain_type', 1, '商户', '商户类型'), ('domain_type', 2, '门店', '商户类型'), ('domain_type', 3, '供应商', '商户类型');
