package org.talvefen.core.secure.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Base64;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.talvefen.core.secure.BladeUser;
import org.talvefen.core.tool.utils.CollectionUtil;
import org.talvefen.core.tool.utils.Func;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: the sign-in service is not rebuilt; the caller comes from the header
 * {@code Blade-Auth: bearer <base64 of a JSON BladeUser>}.
 */
public class AuthUtil {

	public static final String HEADER = "Blade-Auth";

	private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	/**
	 * The caller of the current request; null without a request or a readable header.
	 */
	public static BladeUser getUser() {
		if (!(RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes)) {
			return null;
		}
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
		String header = request.getHeader(HEADER);
		if (header == null || !header.regionMatches(true, 0, "bearer ", 0, 7)) {
			return null;
		}
		try {
			return MAPPER.readValue(Base64.getDecoder().decode(header.substring(7).trim()), BladeUser.class);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The caller's id, -1 without a caller.
	 */
	public static Long getUserId() {
		BladeUser user = getUser();
		return user == null || user.getUserId() == null ? -1L : user.getUserId();
	}

	public static boolean hasRole(String role) {
		BladeUser user = getUser();
		return user != null && CollectionUtil.contains(Func.toStrArray(user.getRoleName()), role);
	}

	public static boolean isAdministrator() {
		return hasRole("administrator");
	}

	public static boolean isAdmin() {
		return hasRole("admin");
	}
}
