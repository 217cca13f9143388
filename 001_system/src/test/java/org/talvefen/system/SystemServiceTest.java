/*
 * Exercises the system service end to end. Requests go through MockMvc with a Blade-Auth header
 * built by user, replies are parsed as JSON, and assertions read their data or msg. Some fixtures
 * are saved straight through the services and others through the HTTP endpoints, and later calls
 * check them over HTTP. Every name, path, code and key carries this instance's value n, so runs do
 * not collide with rows left in the shared test database. Several checks rely on existing roles:
 * id 1 with alias administrator and id 2 with alias admin.
 */
package org.talvefen.system;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.excel.EasyExcel;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.talvefen.core.redis.cache.BladeRedis;
import org.talvefen.core.tool.utils.StringUtil;
import org.talvefen.system.entity.DataScope;
import org.talvefen.system.entity.Menu;
import org.talvefen.system.entity.Post;
import org.talvefen.system.entity.Region;
import org.talvefen.system.entity.Role;
import org.talvefen.system.excel.ApiMenuExcel;
import org.talvefen.system.excel.ApiPathExcel;
import org.talvefen.system.service.IDataScopeService;
import org.talvefen.system.service.IMenuService;
import org.talvefen.system.service.IPostService;
import org.talvefen.system.service.IRegionService;
import org.talvefen.system.service.IRoleService;

/**
 * The jobs of the system service over HTTP (MockMvc), against the real MariaDB and Redis (a test database and Redis
 * database of their own); data unique per run.
 */
@SpringBootTest(properties = {"spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/talvefen_test?createDatabaseIfNotExist=true",
	"spring.redis.database=1"})
@AutoConfigureMockMvc
class SystemServiceTest {

	// The caller used by get, form and the short post: role 1, named administrator.
	private static final String ADMIN = user(1L, "administrator");

	@Autowired
	private MockMvc mvc;
	@Autowired
	private ObjectMapper om;
	@Autowired
	private IMenuService menuService;
	@Autowired
	private IRoleService roleService;
	@Autowired
	private IPostService postService;
	@Autowired
	private IDataScopeService dataScopeService;
	@Autowired
	private IRegionService regionService;
	@Autowired
	private BladeRedis bladeRedis;

	// JUnit builds a new instance for each test method, so each test gets its own value of n.
	private final long n = System.nanoTime();

	// The header value is the word bearer, a space, and the Base64 of a small JSON user. Its
	// roleId and roleName vary per call, so a test can act with any role.
	private static String user(Long roleId, String roleName) {
		String json = "{\"userId\":7,\"tenantId\":\"000000\",\"account\":\"u\",\"roleId\":\"" + roleId + "\",\"roleName\":\"" + roleName + "\"}";
		return "bearer " + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
	}

	private JsonNode send(MockHttpServletRequestBuilder req, String auth, int status) throws Exception {
		if (auth != null) {
			req.header("Blade-Auth", auth);
		}
		// status 0: any status (a refusal that the framework answers as a server error)
		MockHttpServletResponse response = mvc.perform(req).andReturn().getResponse();
		if (status != 0) {
			assertThat(response.getStatus()).isEqualTo(status);
		}
		// Returns the parsed body whatever the status, so callers can read msg from refusals too.
		return om.readTree(response.getContentAsString(StandardCharsets.UTF_8));
	}

	/** GET with params as name, value pairs; the R's data. */
	private JsonNode get(String url, Object... params) throws Exception {
		MockHttpServletRequestBuilder req = MockMvcRequestBuilders.get(url);
		// params must come in name, value pairs; an odd count would push params[i + 1] past the
		// end of the array.
		for (int i = 0; i < params.length; i += 2) {
			req.param(params[i].toString(), params[i + 1].toString());
		}
		// Always sent as the administrator and required to answer 200.
		return send(req, ADMIN, 200).get("data");
	}

	/** POST of a JSON body; the whole R. */
	private JsonNode post(String url, Object body, String auth, int status) throws Exception {
		return send(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(om.writeValueAsString(body)), auth, status);
	}

	private JsonNode post(String url, Object body) throws Exception {
		return post(url, body, ADMIN, 200);
	}

	private JsonNode form(String url, String... params) throws Exception {
		MockHttpServletRequestBuilder req = MockMvcRequestBuilders.post(url);
		for (int i = 0; i < params.length; i += 2) {
			req.param(params[i], params[i + 1]);
		}
		// Form-encoded POST as the administrator. It returns the whole R, so both msg and data are
		// available.
		return send(req, ADMIN, 200);
	}

	private List<Long> longs(JsonNode array) {
		List<Long> list = new ArrayList<>();
		array.forEach(node -> list.add(node.asLong()));
		return list;
	}

	private List<Long> ids(JsonNode array) {
		List<Long> list = new ArrayList<>();
		// Collects the id field of each object in a JSON array, such as tree nodes or page
		// records.
		array.forEach(node -> list.add(node.get("id").asLong()));
		return list;
	}

	private long apiPath(String path) throws Exception {
		// The path must be unique per run, because the id is taken from the first record the page
		// query returns for it.
		post("/apipath/submit", Map.of("apiName", "接口" + n, "apiPath", path, "resourceCode", "t:" + n));
		return get("/apipath/page", "apiPath", path).get("records").get(0).get("id").asLong();
	}

	private Menu menu(Long parentId, String category, String applySystem) {
		Menu menu = new Menu();
		menu.setParentId(parentId);
		menu.setName("菜单" + n);
		menu.setCategory(category);
		menu.setApplySystem(applySystem);
		menu.setSort(1);
		// Saved directly through the service, so the id is set on the returned menu.
		menuService.save(menu);
		return menu;
	}

	private Role role(String alias) {
		Role role = new Role();
		// Roles are created in tenant 000000, the tenant the user header also names.
		role.setTenantId("000000");
		role.setRoleName("角色" + alias);
		role.setRoleAlias(alias);
		roleService.save(role);
		return role;
	}

	@Test
	void apiPathSubmitPageDetailRemove() throws Exception {
		String path = "/t/" + n;
		long id = apiPath(path);
		// A second submit with the same path is refused in msg while the status stays 200.
		assertThat(post("/apipath/submit", Map.of("apiName", "x", "apiPath", path, "resourceCode", "x")).get("msg").asText()).isEqualTo("接口已存在!");
		// Status 0 skips the status check, so only the message about the missing name is asserted.
		assertThat(post("/apipath/submit", Map.of("apiPath", "/t/other" + n, "resourceCode", "x"), ADMIN, 0).get("msg").asText()).isEqualTo("接口名称不可为空!");
		// queryKey matches the resource code t:n and apiName matches by part, so "接口" finds the
		// one API and "没有" finds none.
		assertThat(get("/apipath/page", "queryKey", "t:" + n, "apiName", "接口").get("total").asInt()).isEqualTo(1);
		assertThat(get("/apipath/page", "queryKey", "t:" + n, "apiName", "没有").get("total").asInt()).isZero();
		// A new API comes back enabled, with isEnable 1.
		assertThat(get("/apipath/detail", "id", id).get("isEnable").asText()).isEqualTo("1");
		// an edit keeps a disabled API disabled
		post("/apipath/submit", Map.of("id", id, "isEnable", "0", "apiName", "接口" + n, "apiPath", path, "resourceCode", "t:" + n));
		// This edit sends no isEnable.
		post("/apipath/submit", Map.of("id", id, "apiName", "改" + n, "apiPath", path, "resourceCode", "t:" + n));
		assertThat(get("/apipath/detail", "id", id).get("isEnable").asText()).isEqualTo("0");

		post("/apipath/bindApiMenuSingle", Map.of("apiPathId", id, "menuType", "01", "menuIdList", List.of(5L)));
		post("/apipath/bindApiRoleSingle", Map.of("apiPathId", id, "roleIdList", List.of(1L)));
		// Removal also drops the API's menu and role bindings, as the last two checks show.
		assertThat(form("/apipath/remove", "ids", String.valueOf(id)).get("msg").asText()).startsWith("操作成功，删除1条，失败0条");
		assertThat(get("/apipath/detail", "id", id).isNull()).isTrue();
		assertThat(get("/apipath/getApiBindMenuList", "apiPathId", id, "menuType", "01")).isEmpty();
		assertThat(get("/apipath/getApiBindRoleList", "apiPathId", id)).isEmpty();
	}

	@Test
	void apiMenuBindingsReplaceAndAdd() throws Exception {
		long id = apiPath("/m/" + n);
		post("/apipath/bindApiMenuSingle", Map.of("apiPathId", id, "menuType", "02", "menuIdList", List.of(11L, 12L)));
		// bindApiMenuSingle replaces the bindings: [11, 12] followed by [12] leaves only 12.
		post("/apipath/bindApiMenuSingle", Map.of("apiPathId", id, "menuType", "02", "menuIdList", List.of(12L)));
		assertThat(longs(get("/apipath/getApiBindMenuList", "apiPathId", id, "menuType", "02"))).containsExactly(12L);
		// batchBindApiMenu adds to what is already bound: 12 stays once and 11 joins it.
		post("/apipath/batchBindApiMenu", Map.of("apiPathIdList", List.of(id), "menuType", "02", "menuIdList", List.of(11L, 12L)));
		assertThat(longs(get("/apipath/getApiBindMenuList", "apiPathId", id, "menuType", "02"))).containsExactlyInAnyOrder(11L, 12L);
		// Bindings are kept per menuType, so type 01 still has none.
		assertThat(get("/apipath/getApiBindMenuList", "apiPathId", id, "menuType", "01")).isEmpty();
	}

	@Test
	void apiRoleBindingsGuardAdministratorRoles() throws Exception {
		long id = apiPath("/r/" + n);
		Role role = role("r" + n);
		String teacher = user(role.getId(), "r" + n);
		// The administrator may bind role 1 alongside an ordinary role.
		post("/apipath/bindApiRoleSingle", Map.of("apiPathId", id, "roleIdList", List.of(1L, role.getId())));
		assertThat(longs(get("/apipath/getApiBindRoleList", "apiPathId", id))).containsExactlyInAnyOrder(1L, role.getId());

		// A caller with an ordinary role gets 400 when touching role 1, with one message for role
		// 1 and another for role 2.
		assertThat(post("/apipath/batchBindApiRole", Map.of("apiPathIdList", List.of(id), "roleIdList", List.of(1L)), teacher, 400)
			.get("msg").asText()).isEqualTo("无权配置超管角色!");
		assertThat(post("/apipath/bindApiRoleSingle", Map.of("apiPathId", id, "roleIdList", List.of(2L)), teacher, 400)
			.get("msg").asText()).isEqualTo("无权配置管理员角色!");
		// Binding only the caller's own role is allowed.
		post("/apipath/bindApiRoleSingle", Map.of("apiPathId", id, "roleIdList", List.of(role.getId())), teacher, 200);
		// Batch binding merges: the role and 1 were already bound, so the set stays {1, role}.
		post("/apipath/batchBindApiRole", Map.of("apiPathIdList", List.of(id), "roleIdList", List.of(role.getId(), 1L)));
		assertThat(longs(get("/apipath/getApiBindRoleList", "apiPathId", id))).containsExactlyInAnyOrder(1L, role.getId());
		// A single bind with no roleIdList clears every role binding of the API.
		post("/apipath/bindApiRoleSingle", Map.of("apiPathId", id));
		assertThat(get("/apipath/getApiBindRoleList", "apiPathId", id)).isEmpty();
	}

	@Test
	void menuAndServiceTreesFollowTheCallersRoles() throws Exception {
		Role role = role("t" + n);
		String system = "sys" + n;
		// The tree has top (01) with child (01) and service (02) below it, plus otherService (02)
		// at the root. All four share the applySystem value system.
		Menu top = menu(0L, "01", system);
		Menu child = menu(top.getId(), "01", system);
		Menu service = menu(top.getId(), "02", system);
		Menu otherService = menu(0L, "02", system);
		// The role gets top, child and service, but not otherService.
		post("/client/role-menu-grant", Map.of("roleId", role.getId(), "menuIds", List.of(top.getId(), child.getId(), service.getId())));
		String caller = user(role.getId(), "t" + n);

		JsonNode tree = send(MockMvcRequestBuilders.get("/apipath/getApiMenuTree"), caller, 200).get("data");
		// The caller's menu tree has one root, top, whose children hold child only, since service
		// is category 02.
		assertThat(tree).hasSize(1);
		assertThat(tree.get(0).get("id").asLong()).isEqualTo(top.getId());
		assertThat(ids(tree.get(0).get("children"))).containsExactly(child.getId());

		// Service trees are grouped by applySystem. The caller sees only the granted service,
		// while the administrator sees both.
		JsonNode services = send(MockMvcRequestBuilders.get("/apipath/getApiServiceTree"), caller, 200).get("data").get(system);
		assertThat(ids(services)).containsExactly(service.getId());
		assertThat(ids(get("/apipath/getApiServiceTree").get(system))).containsExactlyInAnyOrder(service.getId(), otherService.getId());
		// Without a user header the reply is still 200, with the msg for a missing user.
		assertThat(send(MockMvcRequestBuilders.get("/apipath/getApiServiceTree"), null, 200).get("msg").asText()).isEqualTo("未获取到用户!");
	}

	@Test
	void excelTemplateImportAndBindingImport() throws Exception {
		// Creates the api_scope_type top row and one entry whose key is k plus n and whose value
		// is 类型 plus n.
		long typeTop = form("/client/dict/save", "code", "api_scope_type", "parentId", "0", "dictKey", "-1", "dictValue", "接口类型").get("data").get("id").asLong();
		post("/client/dict/save-list", List.of(Map.of("parentId", typeTop, "code", "api_scope_type", "dictKey", "k" + n, "dictValue", "类型" + n)));

		byte[] xlsx = mvc.perform(MockMvcRequestBuilders.post("/apipath/exportTemplate").header("Blade-Auth", ADMIN))
			.andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
		List<ApiPathExcel> rows = EasyExcel.read(new ByteArrayInputStream(xlsx)).head(ApiPathExcel.class).sheet().doReadSync();
		// The template lists the values of api_scope_type as API types, including the one just
		// saved, and its first row's resourceCode starts with 格式.
		assertThat(rows).extracting(ApiPathExcel::getApiType).contains("类型" + n);
		assertThat(rows.get(0).getResourceCode()).startsWith("格式");
		// exportError answers 200 with an xlsx content type even without a user header.
		mvc.perform(MockMvcRequestBuilders.post("/apipath/exportError")).andExpect(status().isOk())
			.andExpect(result -> assertThat(result.getResponse().getContentType()).startsWith("application/vnd.openxmlformats"));

		String existing = "/x/old" + n;
		String fresh = "/x/new" + n;
		long oldId = apiPath(existing);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Three rows: a rename of the existing path, a new path, and the same new path again.
		EasyExcel.write(out, ApiPathExcel.class).sheet().doWrite(List.of(excel("改名" + n, existing), excel("新的" + n, fresh), excel("重复" + n, fresh)));
		JsonNode key = send(MockMvcRequestBuilders.multipart("/apipath/importExcel").file(new MockMultipartFile("file", "a.xlsx", null, out.toByteArray())), ADMIN, 200).get("data");
		// The import returns a Redis key. Its value reports 3 rows processed, 2 imported (the
		// rename and the first new row) and 1 duplicate (the repeated new path).
		assertThat(bladeRedis.<String>get(key.asText())).isEqualTo("导入状态:1, 已处理条数:3, 本次导入条数: 2, 重复或已存在条数: 1");
		// An existing path is updated in place and keeps its id.
		assertThat(get("/apipath/detail", "id", oldId).get("apiName").asText()).isEqualTo("改名" + n);
		JsonNode added = get("/apipath/page", "apiPath", fresh).get("records");
		assertThat(added).hasSize(1);
		assertThat(added.get(0).get("apiName").asText()).isEqualTo("新的" + n);
		// The sheet carries the type's value, and the stored apiType is the matching dictionary
		// key.
		assertThat(added.get(0).get("apiType").asText()).isEqualTo("k" + n);

		ApiMenuExcel binding = new ApiMenuExcel();
		binding.setApiPathId(String.valueOf(oldId));
		binding.setMenuId("77");
		binding.setMenuType("02");
		out = new ByteArrayOutputStream();
		EasyExcel.write(out, ApiMenuExcel.class).sheet().doWrite(List.of(binding));
		// The binding import adds menu 77 to the existing API as type 02.
		send(MockMvcRequestBuilders.multipart("/apipath/importApiMenu").file(new MockMultipartFile("file", "b.xlsx", null, out.toByteArray())), ADMIN, 200);
		assertThat(longs(get("/apipath/getApiBindMenuList", "apiPathId", oldId, "menuType", "02"))).containsExactly(77L);
	}

	@Test
	void apiScopesAndClientsNeedTheAdministrator() throws Exception {
		// Both run the same CRUD sequence, keyed by scopeName and by clientId.
		crud("/api-scope", "scopeName", "scopePath");
		crud("/client", "clientId", "clientSecret");
		String teacher = user(5L, "teacher");
		// An ordinary role is refused with 401 on API scopes, and a request with no header at all
		// is refused with 401 on clients.
		send(MockMvcRequestBuilders.get("/api-scope/list"), teacher, 401);
		send(MockMvcRequestBuilders.get("/client/detail"), null, 401);
	}

	/** save, detail, list, update, submit, remove of the records under base, found by their unique key. */
	private void crud(String base, String key, String field) throws Exception {
		String value = "k" + n;
		// After save, detail by the unique key value finds the new record and its id.
		assertThat(post(base + "/save", Map.of(key, value, field, "a")).get("success").asBoolean()).isTrue();
		long id = get(base + "/detail", key, value).get("id").asLong();
		assertThat(get(base + "/list", key, value).get("total").asInt()).isEqualTo(1);
		post(base + "/update", Map.of("id", id, field, "b"));
		assertThat(get(base + "/detail", "id", id).get(field).asText()).isEqualTo("b");
		// submit with an id updates the record; submit without one inserts a new record keyed by
		// value plus x.
		post(base + "/submit", Map.of("id", id, field, "c"));
		assertThat(get(base + "/detail", "id", id).get(field).asText()).isEqualTo("c");
		post(base + "/submit", Map.of(key, value + "x", field, "d"));
		assertThat(get(base + "/detail", key, value + "x").get(field).asText()).isEqualTo("d");
		// After remove, detail by id gives null data.
		form(base + "/remove", "ids", String.valueOf(id));
		assertThat(get(base + "/detail", "id", id).isNull()).isTrue();
	}

	@Test
	void dictClientsServeEntriesValuesAndMaps() throws Exception {
		// The same checks run on the system dictionary and on the business dictionary.
		for (String dict : List.of("dict", "dict-biz")) {
			String base = "/client/" + dict;
			String code = "c" + n;
			JsonNode top = form(base + "/save", "code", code, "parentId", "0", "dictKey", "-1", "dictValue", "顶", "sort", "99").get("data");
			JsonNode next = form(base + "/save", "code", code + "b", "parentId", "0", "dictKey", "-1", "dictValue", "顶").get("data");
			// The second top row, saved without sort, gets the first one's sort plus one: 99, then
			// 100.
			assertThat(next.get("sort").asInt()).isEqualTo(top.get("sort").asInt() + 1);
			long topId = top.get("id").asLong();
			// All three entries hang under the first top row, and key -1 is one of them.
			post(base + "/save-list", List.of(entry(topId, code, "-1", "全部"), entry(topId, code, "a", "甲"), entry(topId, code, "b", "乙")));
			// get-list gives all three entries, including key -1, and leaves out the top row.
			assertThat(get(base + "/get-list", "code", code)).hasSize(3);
			assertThat(get(base + "/get-value", "code", code, "dictKey", "b").asText()).isEqualTo("乙");
			// Value lists and maps leave out key -1: [甲, 乙], {甲=a, 乙=b} and {a=甲, b=乙}.
			assertThat(get(base + "/get-value-list", "code", code)).extracting(JsonNode::asText).containsExactly("甲", "乙");
			assertThat(om.convertValue(get(base + "/get-value-key-map", "code", code), Map.class)).isEqualTo(Map.of("甲", "a", "乙", "b"));
			assertThat(om.convertValue(get(base + "/get-key-value-map", "code", code), Map.class)).isEqualTo(Map.of("a", "甲", "b", "乙"));
			assertThat(get(base + "/get-by-id", "id", topId).get("code").asText()).isEqualTo(code);
		}
		String code = "c" + n;
		// Each dictionary gives its three entries and leaves out the top rows of both codes, so
		// there are six in all.
		assertThat(get("/client/dict/get-sys-and-biz-list", "codes", code + "," + code + "b")).hasSize(6);
		JsonNode biz = get("/client/dict-biz/list-by-code", "codeColl", code);
		assertThat(biz).hasSize(3);
		JsonNode first = biz.get(0);
		// A partial update of one business entry shows in get-value straight after.
		post("/client/dict-biz/update-batch", List.of(Map.of("id", first.get("id").asLong(), "dictValue", "改")));
		assertThat(get("/client/dict-biz/get-value", "code", code, "dictKey", first.get("dictKey").asText()).asText()).isEqualTo("改");
	}

	private Map<String, Object> entry(long parentId, String code, String key, String value) {
		return Map.of("parentId", parentId, "code", code, "dictKey", key, "dictValue", value);
	}

	@Test
	void sysClientServesMenusDeptsAndPosts() throws Exception {
		Menu top = menu(0L, "01", null);
		Menu child = menu(top.getId(), "01", null);
		Menu leaf = menu(child.getId(), "02", null);
		// Three levels: top, child under top, and leaf (02) under child.
		assertThat(get("/client/menu", "id", leaf.getId()).get("parentId").asLong()).isEqualTo(child.getId());
		// Every descendant of top, at any depth, but not top itself.
		assertThat(longs(get("/client/list-all-menu-id", "parentId", top.getId()))).containsExactlyInAnyOrder(child.getId(), leaf.getId());
		assertThat(ids(get("/client/menu-list", "category", "02"))).contains(leaf.getId()).doesNotContain(child.getId());

		// n modulo 10^11 keeps at most 11 digits, so the tenant id has at most 12 characters.
		String tenant = "t" + n % 100000000000L;
		post("/client/dept-save-batch", List.of(Map.of("tenantId", tenant, "parentId", 0, "deptName", "一中", "jglb", "school"),
			Map.of("tenantId", tenant, "parentId", 0, "deptName", "二中", "jglb", "school")));
		String deptIds = get("/client/dept-ids", "tenantId", tenant, "deptNames", "一中,二中").asText();
		// Resolves the id of 一中 alone by name.
		long first = Long.parseLong(get("/client/dept-ids", "tenantId", tenant, "deptNames", "一中").asText());
		// Adds a grade under 一中 with a jglb unique to this run, so dept-list finds only it.
		post("/client/dept-save-batch", List.of(Map.of("tenantId", tenant, "parentId", first, "deptName", "一中初一", "jglb", "g" + n)));
		long grade = get("/client/dept-list", "jglb", "g" + n).get(0).get("id").asLong();
		// The fuzzy lookup matches part of the name; 没有 matches nothing and adds no id.
		assertThat(get("/client/dept-ids-fuzzy", "tenantId", tenant, "deptNames", "初一,没有").asText()).isEqualTo(String.valueOf(grade));
		assertThat(get("/client/dept-names", "deptIds", deptIds)).extracting(JsonNode::asText).containsExactlyInAnyOrder("一中", "二中");
		assertThat(get("/client/dept-info-list", "deptIds", deptIds)).hasSize(2);
		assertThat(get("/client/dept-name", "id", first).asText()).isEqualTo("一中");
		assertThat(ids(get("/client/dept-child", "deptId", first))).containsExactly(grade);
		assertThat(get("/client/dept-list-by-tenantId", "jglb", "school", "tenantId", tenant)).hasSize(2);
		assertThat(get("/client/dept-jglb-list")).extracting(JsonNode::asText).contains("g" + n + ":一中初一");
		post("/client/dept-upate-batch", List.of(Map.of("id", first, "deptName", "第一中学")));
		// Conditions are Dept property names with values, matched by equality.
		assertThat(ids(post("/client/dept-find-by-condition", Map.of("tenantId", tenant, "deptName", "第一中学")).get("data"))).containsExactly(first);
		// A key that is not a Dept property is refused with 400 before any query, whatever text it
		// holds.
		assertThat(post("/client/dept-find-by-condition", Map.of("1=1 or dept_name", "x"), ADMIN, 400).get("msg").asText()).startsWith("部门没有字段");

		Post post = new Post();
		post.setTenantId(tenant);
		post.setPostName("岗位" + n);
		postService.save(post);
		assertThat(get("/client/post", "id", post.getId()).get("postName").asText()).isEqualTo("岗位" + n);
		assertThat(get("/client/post-ids", "tenantId", tenant, "postNames", "岗位" + n).asText()).isEqualTo(post.getId().toString());
		// "位" is part of the post name, so the fuzzy lookup finds it.
		assertThat(get("/client/post-ids-fuzzy", "tenantId", tenant, "postNames", "位").asText()).isEqualTo(post.getId().toString());
		assertThat(get("/client/post-name", "id", post.getId()).asText()).isEqualTo("岗位" + n);
		assertThat(get("/client/post-names", "postIds", post.getId())).extracting(JsonNode::asText).containsExactly("岗位" + n);
	}

	@Test
	void sysClientServesRolesTenantsParamsGrantsAndRegions() throws Exception {
		Role role = role("a" + n);
		// The role id lookup by alias answers without a user header, and role 1 has alias
		// administrator.
		assertThat(send(MockMvcRequestBuilders.get("/client/role-id-by-alias").param("roleAlias", "administrator"), null, 200).get("data").asText()).isEqualTo("1");
		assertThat(get("/client/role-ids", "tenantId", "000000", "roleNames", role.getRoleName()).asText()).isEqualTo(role.getId().toString());
		assertThat(get("/client/role", "id", role.getId()).get("roleAlias").asText()).isEqualTo("a" + n);
		assertThat(get("/client/role-name", "id", role.getId()).asText()).isEqualTo(role.getRoleName());
		assertThat(get("/client/role-alias", "id", 2).asText()).isEqualTo("admin");
		assertThat(get("/client/role-names", "roleIds", "1," + role.getId())).extracting(JsonNode::asText).containsExactlyInAnyOrder("超级管理员", role.getRoleName());
		assertThat(get("/client/role-aliases", "roleIds", "1,2")).extracting(JsonNode::asText).containsExactlyInAnyOrder("administrator", "admin");
		assertThat(ids(get("/client/role-by-ids", "roleIds", "2," + role.getId()))).containsExactlyInAnyOrder(2L, role.getId());
		// Page 1 of size 2 holds two roles, while the total counts at least roles 1 and 2 and the
		// one just made.
		JsonNode page = get("/client/role-page-list", "tenantId", "000000", "current", 1, "size", 2);
		assertThat(page.get("data")).hasSize(2);
		assertThat(page.get("total").asInt()).isGreaterThanOrEqualTo(3);
		assertThat(ids(get("/client/role-list", "tenantId", "000000"))).contains(1L, 2L, role.getId());

		Role temp = role("x" + n);
		// Keeps every role except temp, so retain-role removes temp alone.
		List<Long> keep = ids(get("/client/role-list"));
		keep.remove(temp.getId());
		assertThat(form("/client/retain-role-by-ids", "roleIds", StringUtil.join(keep)).get("data").asBoolean()).isTrue();
		assertThat(ids(get("/client/role-by-ids", "roleIds", temp.getId() + "," + role.getId()))).containsExactly(role.getId());

		// Looks up the tenant row by code 000000, then reads it again by its id.
		assertThat(get("/client/tenant", "id", get("/client/tenant-id", "tenantId", "000000").get("id").asLong()).get("tenantId").asText()).isEqualTo("000000");

		String key = "p" + n;
		post("/client/save-or-update-param", Map.of("paramName", "参数", "paramKey", key, "paramValue", "1", "remark", "备注"));
		// Saving by paramKey without an id updates the same parameter. The remark from the first
		// save survives later saves that omit it.
		post("/client/save-or-update-param", Map.of("paramKey", key, "paramValue", "2"));
		post("/client/save-or-update-param-batch", List.of(Map.of("paramKey", key, "paramValue", "3")));
		assertThat(get("/client/param-value", "paramKey", key).asText()).isEqualTo("3");
		assertThat(get("/client/param-remark", "paramKey", key).asText()).isEqualTo("备注");

		Menu menu = menu(0L, "01", null);
		Menu granted = menu(0L, "01", null);
		// Two data scopes on menu: a sensitive one, granted below, and an ordinary one that is
		// never granted.
		DataScope sensitive = scope(menu.getId(), 1);
		scope(menu.getId(), 0);
		// Grants the role menu, the sensitive scope and API scope 9 in one call.
		post("/client/role-grant", Map.of("roleIds", List.of(role.getId()), "menuIds", List.of(menu.getId()), "dataScopeIds", List.of(sensitive.getId()), "apiScopeIds", List.of(9L)));
		assertThat(longs(get("/client/role-menu", "roleId", role.getId()))).containsExactly(menu.getId());
		// For roles role and 1, the menu's granted data scopes are only the sensitive one.
		assertThat(ids(get("/client/data-scope-by-menuId", "menuId", menu.getId(), "roleIds", role.getId() + ",1"))).containsExactly(sensitive.getId());
		// The menu has one sensitive data scope, so the count is 1.
		assertThat(get("/client/data-scope-sensitive-count-by-menuId", "menuId", menu.getId()).asInt()).isEqualTo(1);
		// A menu grant replaces the role's menus, so menu is no longer held by any role.
		post("/client/role-menu-grant", Map.of("roleId", role.getId(), "menuIds", List.of(granted.getId())));
		assertThat(longs(get("/client/role-menu", "roleId", role.getId()))).containsExactly(granted.getId());
		// Pruning deletes menu, which no role holds now, and keeps granted.
		form("/client/retain-menu-by-simple", "isSimple", "true");
		assertThat(get("/client/menu", "id", menu.getId()).isNull()).isTrue();
		assertThat(get("/client/menu", "id", granted.getId()).get("id").asLong()).isEqualTo(granted.getId());

		Region region = new Region();
		// The same 11-digit cap as the tenant id, giving a code of at most 12 characters.
		region.setCode("R" + n % 100000000000L);
		region.setName("区" + n);
		regionService.save(region);
		assertThat(get("/client/region", "code", region.getCode()).get("name").asText()).isEqualTo("区" + n);
	}

	private DataScope scope(Long menuId, int sensitive) {
		DataScope scope = new DataScope();
		scope.setMenuId(menuId);
		scope.setScopeName("字段" + n);
		// 1 marks a sensitive scope and 0 an ordinary one.
		scope.setIsSensitive(sensitive);
		dataScopeService.save(scope);
		return scope;
	}

	private ApiPathExcel excel(String name, String path) {
		ApiPathExcel excel = new ApiPathExcel();
		excel.setApiName(name);
		excel.setApiPath(path);
		// Every row uses this run's API type value and resource code.
		excel.setApiType("类型" + n);
		excel.setResourceCode("x:" + n);
		return excel;
	}
}
