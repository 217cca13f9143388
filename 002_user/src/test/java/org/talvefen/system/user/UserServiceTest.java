/*
 * Integration tests that drive the user endpoints through MockMvc against the configured MariaDB
 * and Redis, then read state back through the user services, Redis or plain JDBC. Every test makes
 * its own users with the user helper. Every account, tenant and role id carries a suffix from the
 * instance's nanoTime string, so rows left by earlier runs do not match. Responses are checked by
 * JSON path on msg, success and data. The email test starts a GreenMail SMTP server partway
 * through, so its first send fails for lack of a server and later sends succeed.
 */
package org.talvefen.system.user;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.mail.internet.MimeMessage;

import org.apache.commons.mail.util.MimeMessageParser;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.talvefen.system.user.entity.User;
import org.talvefen.system.user.entity.UserDept;
import org.talvefen.system.user.entity.UserOauth;
import org.talvefen.system.user.service.IUserDeptService;
import org.talvefen.system.user.service.IUserOauthService;
import org.talvefen.system.user.service.IUserService;

/**
 * The user service over HTTP, against MariaDB, Redis and an in-JVM GreenMail on 127.0.0.1:25
 * (the code leaves the SMTP port at its default); a test database and Redis database of their own.
 */
@SpringBootTest(properties = {"email.send.hostname=127.0.0.1", "email.send.url=sender@test.local", "email.send.authentication=secret",
	"spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/talvefen_test?createDatabaseIfNotExist=true", "spring.redis.database=1"})
@AutoConfigureMockMvc
class UserServiceTest {

	@Autowired
	private MockMvc mvc;
	@Autowired
	private IUserService userService;
	@Autowired
	private IUserDeptService userDeptService;
	@Autowired
	private IUserOauthService userOauthService;
	// Read directly to check that the verification-code key exists and how long it has left.
	@Autowired
	private StringRedisTemplate redis;
	// Used only in ipVerify, to seed the IP limit table with SQL.
	@Autowired
	private JdbcTemplate jdbc;

	// A new value for each test method, because JUnit makes a new instance for each one. The
	// tenant below is 9 followed by the last ten digits, so a string ending in 1234567890 gives
	// 91234567890, a number that cannot start with zero.
	private final String s = String.valueOf(System.nanoTime());
	/** numeric, as remove-user-by-tenant reads tenant ids as numbers */
	private final String tenant = "9" + s.substring(s.length() - 10);

	// Saves a user in the test tenant through the service, with a suffixed account, password pw
	// and the given comma-separated dept and role ids, either of which may be null. Callers read
	// getId() afterwards, so submit must leave the generated id on this same object.
	private User user(String account, String deptId, String roleId) {
		User user = new User();
		user.setTenantId(tenant);
		user.setAccount(account + s);
		user.setPassword("pw");
		user.setDeptId(deptId);
		user.setRoleId(roleId);
		userService.submit(user);
		return user;
	}

	private ResultActions call(MockHttpServletRequestBuilder request) throws Exception {
		return mvc.perform(request);
	}

	// A POST with a JSON body, for endpoints whose argument is a request body.
	private MockHttpServletRequestBuilder json(String url, String body) {
		return post(url).contentType(MediaType.APPLICATION_JSON).content(body);
	}

	// Reads the user's blade_user_dept rows and returns their dept ids sorted ascending, so
	// containsExactly checks hold whatever order the rows were written in.
	private List<Long> deptIds(Long userId) {
		return userDeptService.list(Wrappers.<UserDept>lambdaQuery().eq(UserDept::getUserId, userId))
			.stream().map(UserDept::getDeptId).sorted().collect(Collectors.toList());
	}

	@Test
	void emailBinding() throws Exception {
		User u = user("mail", null, "1");
		String email = "to" + s + "@test.local";
		// The auth header is bearer plus the Base64 of JSON claims. It is the only place the
		// request carries the user id, and the Redis key below ends with that id.
		String auth = "bearer " + Base64.getEncoder().encodeToString(("{\"userId\":" + u.getId() + ",\"tenantId\":\"" + tenant
			+ "\",\"account\":\"" + u.getAccount() + "\",\"roleId\":\"1\",\"roleName\":\"administrator\"}").getBytes(StandardCharsets.UTF_8));
		String key = "email_vertifycode_" + email + "_" + u.getId();
		MockHttpServletRequestBuilder send = get("/api/sendVerificationCode").param("email", email).param("userName", "Ann").header("Blade-Auth", auth);
		// Nothing listens on port 25 yet, so sending fails. The absent key shows that a code is
		// stored only after a send succeeds.
		call(send).andExpect(jsonPath("$.msg").value("发送失败"));
		assertThat(redis.hasKey(key)).isFalse();
		// The account and password match the email.send properties, so the server accepts the
		// sender's login.
		GreenMail greenMail = new GreenMail(new ServerSetup(25, "127.0.0.1", "smtp"));
		greenMail.setUser("sender@test.local", "secret");
		greenMail.start();
		try {
			String checkCode = "/api/checkCode";
			String code = null;
			// Two rounds, each sending a new code. The first spends its attempts; the second shows
			// that a fresh code starts with a clean count.
			for (int i = 0; i < 2; i++) {
				call(send).andExpect(jsonPath("$.msg").value("发送成功"));
				// Received messages accumulate, so round i waits up to five seconds for i + 1
				// messages in total and then reads index i.
				assertThat(greenMail.waitForIncomingEmail(5000, i + 1)).isTrue();
				MimeMessage mail = greenMail.getReceivedMessages()[i];
				assertThat(mail.getAllRecipients()[0].toString()).isEqualTo(email);
				// The code is the digits after the 验证码 label in the plain-text part, and the test
				// expects exactly four of them.
				Matcher m = Pattern.compile("验证码(\\d+)").matcher(new MimeMessageParser(mail).parse().getPlainContent());
				assertThat(m.find()).isTrue();
				code = m.group(1);
				assertThat(code).hasSize(4);
				// A TTL between 1 and 300 seconds means the key is set to expire and lives at most
				// five minutes.
				assertThat(redis.getExpire(key)).isBetween(1L, 300L);
				// four wrong guesses leave the code; the fifth ends it, and a new code starts the count again
				MockHttpServletRequestBuilder wrong = get(checkCode).param("email", email).param("vertifiCode", "x" + code).header("Blade-Auth", auth);
				for (int guess = 0; guess < 4; guess++) {
					call(wrong).andExpect(jsonPath("$.msg").value("验证码错误"));
				}
				// Only round one makes the fifth miss. Round two leaves its code at four misses,
				// which the final bind below depends on.
				if (i == 0) {
					call(wrong).andExpect(jsonPath("$.msg").value("验证码错误"));
					call(get(checkCode).param("email", email).param("vertifiCode", code).header("Blade-Auth", auth)).andExpect(jsonPath("$.msg").value("验证码已失效"));
				}
			}
			// A missing vertifiCode gets its own message. The code still binds on the next call,
			// so this request did not count as a fifth miss.
			call(get(checkCode).param("email", email).header("Blade-Auth", auth)).andExpect(jsonPath("$.msg").value("传入的验证码为空"));
			// Binding succeeds with the round-two code and writes the email onto the user row.
			call(get(checkCode).param("email", email).param("vertifiCode", code).header("Blade-Auth", auth)).andExpect(jsonPath("$.msg").value("邮箱绑定成功"));
			assertThat(userService.getById(u.getId()).getEmail()).isEqualTo(email);
			// The code is single-use: after binding, the same code reports 验证码已失效.
			call(get(checkCode).param("email", email).param("vertifiCode", code).header("Blade-Auth", auth)).andExpect(jsonPath("$.msg").value("验证码已失效"));
		} finally {
			// Stopped in finally so port 25 is released even when an assertion fails.
			greenMail.stop();
		}
	}

	@Test
	void lookups() throws Exception {
		// The phone and userType 2, which is the APP category in UserEnum, are set by updateUser
		// after creation.
		User u = user("look", null, null);
		u.setPhone("p" + s);
		u.setUserType(2);
		userService.updateUser(u);
		// The by-id and by-account lookups return the user itself under data, while the user-info
		// variants wrap it in UserInfo under data.user.
		String id = "$.data.id", userId = "$.data.user.id";
		call(get("/client/user-info-by-id").param("userId", u.getId().toString())).andExpect(jsonPath(id).value(u.getId()));
		call(get("/client/user-info-by-account").param("tenantId", tenant).param("account", u.getAccount())).andExpect(jsonPath(id).value(u.getId()));
		call(get("/client/user-info").param("tenantId", tenant).param("account", u.getAccount())).andExpect(jsonPath(userId).value(u.getId()));
		// userType is a platform name. app maps to category 2 and finds the user; web maps to
		// category 1 and yields an empty user rather than an error.
		call(get("/client/user-info-by-type").param("tenantId", tenant).param("account", u.getAccount()).param("userType", "app")).andExpect(jsonPath(userId).value(u.getId()));
		call(get("/client/user-info-by-type").param("tenantId", tenant).param("account", u.getAccount()).param("userType", "web")).andExpect(jsonPath("$.data.user").isEmpty());
		// The multiple-account lookup finds the user when the phone is passed as the account.
		call(get("/client/user-info-by-multiple-account").param("tenantId", tenant).param("account", u.getPhone())).andExpect(jsonPath(userId).value(u.getId()));
		String oauth = "{\"tenantId\":\"" + tenant + "\",\"uuid\":\"uu" + s + "\",\"source\":\"github\"}";
		// An unknown third-party identity returns no user but stores a blade_user_oauth row with a
		// null userId, which the test then binds by hand.
		call(json("/client/user-auth-info", oauth)).andExpect(jsonPath("$.data.user").isEmpty());
		UserOauth saved = userOauthService.getOne(Wrappers.<UserOauth>lambdaQuery().eq(UserOauth::getUuid, "uu" + s));
		assertThat(saved.getUserId()).isNull();
		saved.setUserId(u.getId());
		userOauthService.updateById(saved);
		call(json("/client/user-auth-info", oauth)).andExpect(jsonPath(userId).value(u.getId()));
		// The same tenant and uuid under another source finds nothing, so source is part of the
		// match.
		call(json("/client/user-auth-info", oauth.replace("github", "gitee"))).andExpect(jsonPath("$.data.user").isEmpty());
	}

	@Test
	void saving() throws Exception {
		User u = user("save", "1,2", "1");
		// Creating an account that already exists returns the stored user: the same id and the old
		// password pw, not new.
		call(json("/client/create-user", "{\"tenantId\":\"" + tenant + "\",\"account\":\"" + u.getAccount() + "\",\"password\":\"new\"}"))
			.andExpect(jsonPath("$.data.id").value(u.getId())).andExpect(jsonPath("$.data.password").value("pw"));
		// save-user merges into the account's existing user. Roles 1 plus 1,5 give 1,5 with no
		// repeat, depts 1,2 plus 2,3 give rows 1,2,3, and data is the user id.
		call(json("/client/save-user", "{\"account\":\"" + u.getAccount() + "\",\"deptId\":\"2,3\",\"roleId\":\"1,5\"}")).andExpect(jsonPath("$.data").value(u.getId()));
		assertThat(userService.getById(u.getId()).getRoleId()).isEqualTo("1,5");
		assertThat(deptIds(u.getId())).containsExactly(1L, 2L, 3L);
		// The update removes originalDept 1,2 from the current 1,2,3, leaving 3, then adds 4, so
		// both deptId and the rows become 3,4.
		call(json("/client/update-user-by-Id", "{\"id\":" + u.getId() + ",\"originalDept\":\"1,2\",\"deptId\":\"4\"}")).andExpect(jsonPath("$.success").value(true));
		assertThat(userService.getById(u.getId()).getDeptId()).isEqualTo("3,4");
		assertThat(deptIds(u.getId())).containsExactly(3L, 4L);
		call(json("/client/update-user-avatar-by-Id", "{\"id\":" + u.getId() + ",\"avatar\":\"a.png\"}")).andExpect(jsonPath("$.success").value(true));
		assertThat(userService.getById(u.getId()).getAvatar()).isEqualTo("a.png");

		// save-new-user creates the account with dept row 7, and its id is then fetched by
		// account.
		call(json("/client/save-new-user", "{\"tenantId\":\"" + tenant + "\",\"account\":\"n" + s + "\",\"deptId\":\"7\"}")).andExpect(jsonPath("$.success").value(true));
		User n = userService.userByAccount(tenant, "n" + s);
		assertThat(deptIds(n.getId())).containsExactly(7L);
		// The batch save answers with an account-to-id map, which is checked as text in the raw
		// UTF-8 body.
		String batch = new String(call(json("/client/save-batch-user?tenantId=" + tenant, "[{\"account\":\"b" + s + "\",\"deptId\":\"8,9\"}]"))
			.andReturn().getResponse().getContentAsByteArray(), StandardCharsets.UTF_8);
		User b = userService.userByAccount(tenant, "b" + s);
		assertThat(batch).contains("\"b" + s + "\":" + b.getId());
		assertThat(deptIds(b.getId())).containsExactly(8L, 9L);
		// A batch update with no originalDept leaves only dept 10, so rows 8 and 9 are gone, and
		// it also sets name.
		call(json("/client/update-batch-user?tenantId=" + tenant, "[{\"id\":" + b.getId() + ",\"deptId\":\"10\",\"name\":\"Bee\"}]")).andExpect(jsonPath("$.success").value(true));
		assertThat(userService.getById(b.getId()).getName()).isEqualTo("Bee");
		assertThat(deptIds(b.getId())).containsExactly(10L);
	}

	@Test
	void roles() throws Exception {
		// a holds roles 11,12 and b holds none. The role below is 7 plus the last nine digits of
		// s, so other rows are unlikely to carry it.
		User a = user("ra", null, "11,12");
		User b = user("rb", null, null);
		String role = "7" + s.substring(s.length() - 9);
		// Adding a role to a user with no roles gives just 1.
		call(get("/client/add_role_by_user").param("roleId", "1").param("userId", b.getId().toString())).andExpect(jsonPath("$.success").value(true));
		assertThat(userService.getById(b.getId()).getRoleId()).isEqualTo("1");
		// grant overwrites both users' role lists: b's 1 is replaced by 11,12, not kept.
		call(post("/client/grant_role").param("userIds", a.getId() + "," + b.getId()).param("roleIds", "11,12")).andExpect(jsonPath("$.success").value(true));
		assertThat(userService.getById(b.getId()).getRoleId()).isEqualTo("11,12");
		// role ids are matched whole: "1" is not "11"
		call(get("/client/add_role_by_user").param("roleId", "1").param("userId", a.getId().toString())).andExpect(jsonPath("$.success").value(true));
		// The new id is appended after the existing ones.
		assertThat(userService.getById(a.getId()).getRoleId()).isEqualTo("11,12,1");
		// Removal drops only the whole entry 1, leaving 11,12 intact.
		call(get("/client/remove_role_by_user").param("roleId", "1").param("userId", a.getId().toString())).andExpect(jsonPath("$.success").value(true));
		assertThat(userService.getById(a.getId()).getRoleId()).isEqualTo("11,12");
		// Both endpoints treat a blank roleId as empty, and the test takes user id 1 as absent.
		for (String path : new String[]{"/client/add_role_by_user", "/client/remove_role_by_user"}) {
			call(get(path).param("roleId", " ").param("userId", a.getId().toString())).andExpect(jsonPath("$.msg").value("角色id不能为空"));
			call(get(path).param("roleId", "1").param("userId", "1")).andExpect(jsonPath("$.msg").value("该用户不存在"));
		}
		// b gets role and a gets role followed by 1, an id that starts with role. The list-by-role
		// query then returns only b, so ids are compared whole, not by prefix.
		call(json("/client/update-user-role-batch", "[{\"id\":" + b.getId() + ",\"roleId\":\"" + role + "\"},{\"id\":" + a.getId() + ",\"roleId\":\"" + role + "1\"}]"))
			.andExpect(jsonPath("$.data").value(true));
		call(get("/client/user-list-by-role").param("roleId", role)).andExpect(jsonPath("$.data[*].id").value(containsInAnyOrder(b.getId())));
	}

	@Test
	void lists() throws Exception {
		// a is in depts 21,22 with role 31. b is in 22 with role 131, which contains 31 as text.
		User a = user("la", "21,22", "31");
		User b = user("lb", "22", "131");
		String t = tenant;
		// Filtering the page by b's account gives exactly one row.
		call(get("/client/user-page-list").param("tenantId", t).param("account", b.getAccount()).param("current", "1").param("size", "10"))
			.andExpect(jsonPath("$.data.total").value(1)).andExpect(jsonPath("$.data.data[0].id").value(b.getId()));
		// Dept 22 holds both users, yet role 31 matches only a, so role 131 is not taken for 31.
		call(get("/client/user-org-role").param("tenantId", t).param("deptId", "22").param("roleId", "31").param("current", "1").param("size", "10"))
			.andExpect(jsonPath("$.data.total").value(1)).andExpect(jsonPath("$.data.data[0].id").value(a.getId()));
		call(get("/client/user-vo").param("tenantId", t).param("account", a.getAccount())).andExpect(jsonPath("$.data.id").value(a.getId()));
		call(get("/client/user-list-by-ids").param("userIds", a.getId() + "," + b.getId())).andExpect(jsonPath("$.data.length()").value(2));
		// An account with no user is skipped rather than returned as an empty entry.
		call(json("/client/user-list-by-accounts?tenantId=" + t, "[\"" + a.getAccount() + "\",\"none\"]")).andExpect(jsonPath("$.data[*].id").value(containsInAnyOrder(a.getId())));
		// The map is keyed by account, so the account itself serves as the JSON path key.
		call(get("/client/user-account-id-map").param("tenantId", t)).andExpect(jsonPath("$.data." + b.getAccount()).value(b.getId()));
		// Dept rows for 21 and 22 come back one per user-dept pair, and a's rows give both ids.
		call(json("/client/user-dept-list-by-dept-ids", "[21,22]")).andExpect(jsonPath("$.data[?(@.userId==" + a.getId() + ")].deptId").value(containsInAnyOrder(21, 22)));
	}

	@Test
	void removal() throws Exception {
		User a = user("da", "41", null);
		User b = user("db", "42", null);
		User c = user("dc", "43", null);
		// A second removal of the same id reports success false.
		call(post("/client/remove-user").param("userId", a.getId().toString())).andExpect(jsonPath("$.success").value(true));
		call(post("/client/remove-user").param("userId", a.getId().toString())).andExpect(jsonPath("$.success").value(false));
		call(get("/client/remove-batch-user").param("userIds", b.getId().toString())).andExpect(jsonPath("$.data").value(true));
		// Removing users also deletes their dept rows.
		assertThat(userService.listByIds(List.of(a.getId(), b.getId()))).isEmpty();
		assertThat(deptIds(a.getId())).isEmpty();
		assertThat(deptIds(b.getId())).isEmpty();
		// c stays until its whole tenant is removed.
		assertThat(userService.getById(c.getId())).isNotNull();
		call(post("/client/remove-user-by-tenant").param("tenantIds", tenant)).andExpect(jsonPath("$.data").value(true));
		assertThat(userService.getById(c.getId())).isNull();
	}

	@Test
	void accountsAndPasswords() throws Exception {
		User a = user("pa", null, null);
		User b = user("pb", null, null);
		// Marks b as never logged in, which is -1 under the field's rule.
		b.setFirstLogin(-1);
		userService.updateById(b);
		// data is 1, so of the two entries only a's counts as changed.
		call(json("/client/update-user-account-batch", "[{\"id\":" + a.getId() + ",\"account\":\"pa2" + s + "\",\"password\":\"p2\"},{\"id\":1,\"password\":\"x\"}]"))
			.andExpect(jsonPath("$.data").value(1));
		assertThat(userService.getById(a.getId())).extracting(User::getAccount, User::getPassword).containsExactly("pa2" + s, "p2");
		// reset-dorm-password sets the given password directly.
		call(get("/client/reset-dorm-password").param("userId", a.getId().toString()).param("password", "dorm")).andExpect(jsonPath("$.data").value(true));
		assertThat(userService.getById(a.getId()).getPassword()).isEqualTo("dorm");
		// With no parameters, b, marked -1, gets its account as its password, while a keeps dorm.
		call(post("/client/update-newstudent-password")).andExpect(jsonPath("$.data").value(true));
		assertThat(userService.getById(b.getId()).getPassword()).isEqualTo(b.getAccount());
		assertThat(userService.getById(a.getId()).getPassword()).isEqualTo("dorm");
		// Ending first login sets the flag to 0.
		call(get("/client/update-first-login").param("userId", b.getId().toString())).andExpect(jsonPath("$.data").value(true));
		assertThat(userService.getById(b.getId()).getFirstLogin()).isZero();
	}

	@Test
	void ipVerify() throws Exception {
		User white = user("iw", null, null);
		User black = user("ib", null, null);
		User free = user("if", null, null);
		// The same ip_list goes into a whitelist row (is_white 1) for white and a blacklist row
		// (is_white 0) for black. free gets no row.
		jdbc.update("INSERT INTO blade_user_ip_limit (user_id, is_white, ip_list) VALUES (?, 1, '10.0.0.1,10.0.1.10/20'), (?, 0, '10.0.0.1,10.0.1.10/20')",
			white.getId(), black.getId());
		// In the whitelist, the listed address and a last octet of 15 pass and 21 fails. So the
		// entry ending in .10/20 is not read as a CIDR prefix length, which would admit 21.
		String[][] cases = {{"10.0.0.1", "true"}, {"10.0.1.15", "true"}, {"10.0.1.21", "false"}};
		for (String[] c : cases) {
			call(get("/client/ip-verify").param("userId", white.getId().toString()).param("ip", c[0])).andExpect(jsonPath("$.success").value(Boolean.parseBoolean(c[1])));
		}
		// The blacklist rejects the listed address and lets an unlisted one through.
		call(get("/client/ip-verify").param("userId", black.getId().toString()).param("ip", "10.0.0.1")).andExpect(jsonPath("$.success").value(false));
		call(get("/client/ip-verify").param("userId", black.getId().toString()).param("ip", "10.0.0.2")).andExpect(jsonPath("$.success").value(true));
		// A user with no limit row is allowed.
		call(get("/client/ip-verify").param("userId", free.getId().toString()).param("ip", "10.0.0.1")).andExpect(jsonPath("$.success").value(true));
	}
}
