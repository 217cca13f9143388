package org.talvefen.core.tool.api;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: the result that every endpoint returns.
 */
@Data
public class R<T> implements Serializable {

	private int code;
	private boolean success;
	private T data;
	private String msg;

	private static <T> R<T> of(int code, T data, String msg) {
		R<T> r = new R<>();
		r.setCode(code);
		r.setSuccess(code == 200);
		r.setData(data);
		r.setMsg(msg);
		return r;
	}

	public static <T> R<T> data(T data) {
		return of(200, data, "操作成功");
	}

	public static <T> R<T> success(String msg) {
		return of(200, null, msg);
	}

	public static <T> R<T> fail(String msg) {
		return of(400, null, msg);
	}

	public static <T> R<T> status(boolean flag) {
		return flag ? success("操作成功") : fail("操作失败");
	}
}
