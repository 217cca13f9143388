CREATE TABLE IF NOT EXISTS blade_user (
	id BIGINT NOT NULL PRIMARY KEY,
	tenant_id VARCHAR(12),
	account VARCHAR(64),
	password VARCHAR(128),
	name VARCHAR(64),
	real_name VARCHAR(64),
	avatar VARCHAR(500),
	email VARCHAR(128),
	phone VARCHAR(45),
	role_id VARCHAR(1000),
	dept_id VARCHAR(1000),
	user_type INT,
	first_login INT,
	create_user BIGINT,
	create_dept BIGINT,
	create_time DATETIME,
	update_user BIGINT,
	update_time DATETIME,
	status INT DEFAULT 1,
	is_deleted INT NOT NULL DEFAULT 0,
	KEY idx_user_account (tenant_id, account)
);

CREATE TABLE IF NOT EXISTS blade_user_dept (
	id BIGINT NOT NULL PRIMARY KEY,
	user_id BIGINT,
	dept_id BIGINT,
	KEY idx_user_dept_user (user_id),
	KEY idx_user_dept_dept (dept_id)
);

CREATE TABLE IF NOT EXISTS blade_user_oauth (
	id BIGINT NOT NULL PRIMARY KEY,
	tenant_id VARCHAR(12),
	uuid VARCHAR(64),
	user_id BIGINT,
	username VARCHAR(64),
	nickname VARCHAR(64),
	avatar VARCHAR(500),
	email VARCHAR(128),
	source VARCHAR(64),
	KEY idx_user_oauth_uuid (uuid, source)
);

-- is_white: 1 white list, 0 black list; ip_list: comma-separated addresses or ranges start/last-part-of-end
CREATE TABLE IF NOT EXISTS blade_user_ip_limit (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	is_white INT NOT NULL DEFAULT 1,
	ip_list VARCHAR(2000),
	UNIQUE KEY uk_user_ip_limit_user (user_id)
);
