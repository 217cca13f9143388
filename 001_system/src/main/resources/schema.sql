-- 系统服务的表, 启动时创建; 用户服务的 blade_user* 表由用户服务自己创建

CREATE TABLE IF NOT EXISTS blade_api_path (
  id BIGINT NOT NULL PRIMARY KEY,
  api_name VARCHAR(255),
  api_path VARCHAR(500),
  request_method VARCHAR(32),
  resource_code VARCHAR(255),
  api_type VARCHAR(64),
  service_type VARCHAR(255),
  remark VARCHAR(500),
  is_enable VARCHAR(2),
  tenant_id VARCHAR(12) DEFAULT '000000',
  create_user BIGINT, create_dept BIGINT, create_time DATETIME, update_user BIGINT, update_time DATETIME,
  status INT, is_deleted INT NOT NULL DEFAULT 0,
  KEY idx_api_path (api_path)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='接口管理表';

CREATE TABLE IF NOT EXISTS blade_api_menu (
  id BIGINT NOT NULL PRIMARY KEY,
  api_path_id BIGINT,
  menu_id BIGINT,
  menu_type VARCHAR(2) COMMENT '01 菜单, 02 服务',
  KEY idx_api_menu_api (api_path_id),
  KEY idx_api_menu_menu (menu_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='接口与菜单/服务关联表';

CREATE TABLE IF NOT EXISTS blade_role_scope (
  id BIGINT NOT NULL PRIMARY KEY,
  role_id BIGINT,
  scope_id BIGINT,
  scope_category INT COMMENT '1 数据权限, 2 接口权限',
  KEY idx_role_scope_role (role_id),
  KEY idx_role_scope_scope (scope_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='角色与权限范围关联表';

CREATE TABLE IF NOT EXISTS blade_scope_api (
  id BIGINT NOT NULL PRIMARY KEY,
  menu_id BIGINT,
  resource_code VARCHAR(255),
  scope_name VARCHAR(255),
  scope_path VARCHAR(500),
  scope_type VARCHAR(64),
  remark VARCHAR(500),
  create_user BIGINT, create_dept BIGINT, create_time DATETIME, update_user BIGINT, update_time DATETIME,
  status INT, is_deleted INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='接口权限表';

CREATE TABLE IF NOT EXISTS blade_client (
  id BIGINT NOT NULL PRIMARY KEY,
  client_id VARCHAR(64),
  client_secret VARCHAR(255),
  scope VARCHAR(255),
  authorized_grant_types VARCHAR(255),
  web_server_redirect_uri VARCHAR(500),
  access_token_validity INT,
  refresh_token_validity INT,
  create_user BIGINT, create_dept BIGINT, create_time DATETIME, update_user BIGINT, update_time DATETIME,
  status INT, is_deleted INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='应用表';

CREATE TABLE IF NOT EXISTS blade_scope_data (
  id BIGINT NOT NULL PRIMARY KEY,
  menu_id BIGINT,
  resource_code VARCHAR(255),
  scope_name VARCHAR(255),
  scope_field VARCHAR(255),
  scope_type VARCHAR(64),
  scope_value VARCHAR(2000),
  is_sensitive INT DEFAULT 0,
  remark VARCHAR(500),
  create_user BIGINT, create_dept BIGINT, create_time DATETIME, update_user BIGINT, update_time DATETIME,
  status INT, is_deleted INT NOT NULL DEFAULT 0,
  KEY idx_scope_data_menu (menu_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='数据权限表';

CREATE TABLE IF NOT EXISTS blade_dept (
  id BIGINT NOT NULL PRIMARY KEY,
  tenant_id VARCHAR(12) DEFAULT '000000',
  parent_id BIGINT DEFAULT 0,
  dept_name VARCHAR(255),
  jglb VARCHAR(64) COMMENT '机构类别',
  sort INT DEFAULT 0,
  create_user BIGINT, create_dept BIGINT, create_time DATETIME, update_user BIGINT, update_time DATETIME,
  status INT, is_deleted INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='机构表';

CREATE TABLE IF NOT EXISTS blade_post (
  id BIGINT NOT NULL PRIMARY KEY,
  tenant_id VARCHAR(12) DEFAULT '000000',
  post_code VARCHAR(64),
  post_name VARCHAR(255),
  sort INT DEFAULT 0,
  create_user BIGINT, create_dept BIGINT, create_time DATETIME, update_user BIGINT, update_time DATETIME,
  status INT, is_deleted INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='岗位表';

CREATE TABLE IF NOT EXISTS blade_role (
  id BIGINT NOT NULL PRIMARY KEY,
  tenant_id VARCHAR(12) DEFAULT '000000',
  parent_id BIGINT DEFAULT 0,
  role_name VARCHAR(255),
  role_alias VARCHAR(255),
  sort INT DEFAULT 0,
  create_user BIGINT, create_dept BIGINT, create_time DATETIME, update_user BIGINT, update_time DATETIME,
  status INT, is_deleted INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='角色表';

CREATE TABLE IF NOT EXISTS blade_role_menu (
  id BIGINT NOT NULL PRIMARY KEY,
  role_id BIGINT,
  menu_id BIGINT,
  KEY idx_role_menu_role (role_id),
  KEY idx_role_menu_menu (menu_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='角色菜单关联表';

CREATE TABLE IF NOT EXISTS blade_menu (
  id BIGINT NOT NULL PRIMARY KEY,
  parent_id BIGINT DEFAULT 0,
  code VARCHAR(255),
  name VARCHAR(255),
  path VARCHAR(500),
  sort INT DEFAULT 0,
  category VARCHAR(2) COMMENT '01 菜单, 02 服务',
  apply_system VARCHAR(255) COMMENT '应用系统',
  create_user BIGINT, create_dept BIGINT, create_time DATETIME, update_user BIGINT, update_time DATETIME,
  status INT, is_deleted INT NOT NULL DEFAULT 0,
  KEY idx_menu_parent (parent_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='菜单表';

CREATE TABLE IF NOT EXISTS blade_tenant (
  id BIGINT NOT NULL PRIMARY KEY,
  tenant_id VARCHAR(12),
  tenant_name VARCHAR(255),
  linkman VARCHAR(64),
  contact_number VARCHAR(64),
  expire_time DATETIME,
  create_user BIGINT, create_dept BIGINT, create_time DATETIME, update_user BIGINT, update_time DATETIME,
  status INT, is_deleted INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='租户表';

CREATE TABLE IF NOT EXISTS blade_param (
  id BIGINT NOT NULL PRIMARY KEY,
  param_name VARCHAR(255),
  param_key VARCHAR(255),
  param_value VARCHAR(2000),
  remark VARCHAR(500),
  create_user BIGINT, create_dept BIGINT, create_time DATETIME, update_user BIGINT, update_time DATETIME,
  status INT, is_deleted INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='参数表';

CREATE TABLE IF NOT EXISTS blade_dict (
  id BIGINT NOT NULL PRIMARY KEY,
  parent_id BIGINT DEFAULT 0,
  code VARCHAR(255),
  dict_key VARCHAR(255),
  dict_value VARCHAR(255),
  sort INT DEFAULT 0,
  remark VARCHAR(500),
  create_user BIGINT, create_dept BIGINT, create_time DATETIME, update_user BIGINT, update_time DATETIME,
  status INT, is_deleted INT NOT NULL DEFAULT 0,
  KEY idx_dict_code (code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='系统字典表';

CREATE TABLE IF NOT EXISTS blade_dict_biz (
  id BIGINT NOT NULL PRIMARY KEY,
  tenant_id VARCHAR(12) DEFAULT '000000',
  parent_id BIGINT DEFAULT 0,
  code VARCHAR(255),
  dict_key VARCHAR(255),
  dict_value VARCHAR(255),
  sort INT DEFAULT 0,
  remark VARCHAR(500),
  create_user BIGINT, create_dept BIGINT, create_time DATETIME, update_user BIGINT, update_time DATETIME,
  status INT, is_deleted INT NOT NULL DEFAULT 0,
  KEY idx_dict_biz_code (code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='业务字典表';

CREATE TABLE IF NOT EXISTS blade_region (
  code VARCHAR(12) NOT NULL PRIMARY KEY,
  parent_code VARCHAR(12),
  name VARCHAR(64),
  level INT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='行政区划表';

-- 代码所用的种子数据: 租户 000000, 别名为 administrator 与 admin 的角色
INSERT IGNORE INTO blade_tenant (id, tenant_id, tenant_name, status, is_deleted) VALUES (1, '000000', '管理组', 1, 0);
INSERT IGNORE INTO blade_role (id, tenant_id, parent_id, role_name, role_alias, sort, status, is_deleted)
VALUES (1, '000000', 0, '超级管理员', 'administrator', 1, 1, 0), (2, '000000', 0, '管理员', 'admin', 2, 1, 0);
