/*
 * Maps platform names to the integer categories stored in User.userType. of() matches names
 * ignoring case, so APP gives APP and category 2, while an unknown or null name gives null.
 */
package org.talvefen.system.user.enums;

/**
 * 用户平台，category 对应 User.userType
 *
 */
public enum UserEnum {
	WEB("web", 1),
	APP("app", 2),
	OTHER("other", 3),
	;

	final String name;
	final int category;

	UserEnum(String name, int category) {
		this.name = name;
		this.category = category;
	}

	public String getName() {
		return this.name;
	}

	public int getCategory() {
		return this.category;
	}

	/**
	 * 按名称匹配，不区分大小写；未匹配时为空
	 */
	public static UserEnum of(String name) {
		for (UserEnum userEnum : UserEnum.values()) {
			if (userEnum.name.equalsIgnoreCase(name)) {
				return userEnum;
			}
		}
		return null;
	}
}
