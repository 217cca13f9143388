/*
 * Holds user constants: two enums that map each user type and data-scope level to its string code,
 * and a cache key name.
 */
package org.talvefen.system.user;

public interface UserConstants {

	/**
	 * 用户类型
	 */
	enum UserTypeEnum{
		platform("0"),
		single("1"),
		control("2"),
		supervise("3");
		/**
		 * Codes are digit strings in declaration order, so platform yields "0" and supervise
		 * yields "3".
		 */
		private String type;
		UserTypeEnum(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}
	}

	/**
	 * 用户数据权限
	 * 数据维度, 数据范围: (0、只限本人 1、本机构 2、本机构及子机构 3、包含关注机构 4、包含关注机构及子机构 5、本人及子级)
	 */
	enum UserDataScopeTypeEnum{
		self("0"),
		dept("1"),
		dept_and_children("2"),
		follow_dept("3"),
		follow_dept_and_children("4"),
		self_and_children("5");
		/**
		 * getType returns this code, e.g. follow_dept gives "3".
		 */
		private String type;
		UserDataScopeTypeEnum(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}
	}

	/**
	 * 机构及子机构用户
	 */
	String DEPT_AND_CHILDREN_AUTH_USER_CACHE = "dept:auth:users";
}
