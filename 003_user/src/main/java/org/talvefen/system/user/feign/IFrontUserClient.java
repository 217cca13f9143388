/*
 * Declares an OpenFeign client that calls the "blade-user" service over HTTP for front-end user
 * data: lookups by id, account, mobile, phone, name or third-party login, plus paging and listing,
 * create, register, update, status changes and login bookkeeping. Each method is bound to one path
 * built from API_PREFIX and returns its payload wrapped in R. Filter methods spread a FrontUser's
 * fields into the query string with @SpringQueryMap, while write methods mostly send the whole
 * FrontUser as a JSON body. The path constants are public, so a server-side controller can map the
 * same strings and keep both ends in step.
 */
package org.talvefen.system.user.feign;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;
import java.util.Map;

import org.talvefen.core.tool.api.R;
import org.talvefen.system.user.entity.FrontUser;
import org.talvefen.system.user.entity.FrontUserInfo;
import org.talvefen.system.user.entity.UserOauth;
import org.talvefen.system.user.vo.UserVO;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The value is the service name the client resolves at call time, so it must match the name under
 * which the user service registers.
 */
@FeignClient(
	value = "blade-user"
)
public interface IFrontUserClient {

    /**
     * Every path below is concatenated from this prefix, so changing it moves all endpoints at
     * once and the server mappings must change with it.
     */
    String API_PREFIX = "/client/front";
    String USER_INFO = API_PREFIX + "/user-info";
	String USER_INFO_LAST_REGISTER = API_PREFIX + "/userInfoLastRegister";
    /**
     * Both userInfo overloads share a Java name, so Feign tells them apart only by their paths;
     * this separate path is the one that carries userType.
     */
    String USER_INFO_BY_TYPE = API_PREFIX + "/user-info-by-type";
    String USER_INFO_BY_ID = API_PREFIX + "/user-info-by-id";
	String USER_INFO_BY_ACCOUNT = API_PREFIX + "/user-info-by-account";
	String USER_INFO_BY_MOBILE = API_PREFIX + "/user-info-by-mobile";
    String USER_AUTH_INFO = API_PREFIX + "/user-auth-info";
    String SAVE_USER = API_PREFIX + "/save-user";
    String REMOVE_USER = API_PREFIX + "/remove-user";
    String USER_PAGE = API_PREFIX + "/page";
    String USER_LIST = API_PREFIX + "/list";
    String USER_LIST_BY_TENANT = API_PREFIX + "/list-by-tenant";
    String USER_DETAIL = API_PREFIX + "/detail";
    String UPDATE_USER = API_PREFIX + "/update-user";
    String REGISTER_USER = API_PREFIX + "/register-user";
    String UPDATE_USER_PASSWORD = API_PREFIX + "/update-user-password";
    String CHANGE_STATUS = API_PREFIX + "/change-status";
    String LOGIN_SUCCESS = API_PREFIX + "/login-success";
    String LOGIN_FAILURE = API_PREFIX + "/login-failure";
    String STAFF_LIST = API_PREFIX + "/staff";
	String USER_INFO_LIST = API_PREFIX + "/user-info-list";
	String USER_INFO_BY_NAME = API_PREFIX + "/user-info-by-name";
	String USER_INFO_BY_PHONE = API_PREFIX + "/user-info-by-phone";
	/**
	 * This path uses an underscore, not a hyphen like the others, and must be matched character
	 * for character on the server.
	 */
	String USER_INFO_LIST_POST = API_PREFIX + "/post_user-info-list";
	String USER_INFO_BY_ACCOUNT_SRM = API_PREFIX + "/user-info-by-account-srm";
	/**
     * 获取用户
     * @param id
     * @return
     */
    @GetMapping(USER_INFO_BY_ID)
    R<FrontUser> userInfoById(@RequestParam("userId") Long id);



	/**
	 * 获取注册的最后一个用户
	 * @return
	 */
	@GetMapping(USER_INFO_LAST_REGISTER)
	R<FrontUser> userInfoLastRegister();


	/**
     * 通过账号查询用户信息
	 * @param tenantId
	 * @return
	 */
	@GetMapping(USER_INFO_BY_ACCOUNT)
	R<FrontUser> userByAccount(@RequestParam("tenantId") String tenantId, @RequestParam("account") String account);

	/**
	 * 通过手机号查询用户信息
	 * @param tenantId
	 * @return
	 */
	@GetMapping(USER_INFO_BY_MOBILE)
	R<FrontUserInfo> userByMobile(@RequestParam("clientId") String clientId, @RequestParam("tenantId") String tenantId, @RequestParam("mobile") String mobile);



    /**
     * 通过账号查询用户信息
     * @param account
     * @return
     */
    @GetMapping(USER_INFO)
    R<FrontUserInfo> userInfo(@RequestParam("clientId") String clientId, @RequestParam("tenantId") String tenantId, @RequestParam("account") String account);


    /**
     * 通过账号和用户类型查询用户信息
     * @param account
     * @param userType
     * @return
     */
    @GetMapping(USER_INFO_BY_TYPE)
    R<FrontUserInfo> userInfo(@RequestParam("clientId") String clientId, @RequestParam("tenantId") String tenantId, @RequestParam("account") String account, @RequestParam("userType") String userType);
    /**
     * 第三方登录信息反查账号
     * @param uo
     * @return
     */
    @PostMapping(USER_AUTH_INFO)
    R<FrontUserInfo> userAuthInfo(@RequestBody UserOauth uo);

    /**
     * 添加信息
     * @param user
     * @return
     */
    @PostMapping(SAVE_USER)
    R<Boolean> saveUser(@RequestBody FrontUser user);

    /**
     * 删除
     * @param ids
     * @return
     */
    @PostMapping(REMOVE_USER)
    R<Boolean> removeUser(@RequestParam("tenantIds") String ids);

    /**
     * 用户列表
     * @param user
     * @param current
     * @param size
     * @param startTime
     * @param endTime
     * @param deptId
     * @return
     */
    @GetMapping(USER_PAGE)
    R<IPage<UserVO>> page(@SpringQueryMap FrontUser user, @RequestParam Integer current, @RequestParam Integer size, @RequestParam(required = false) String startTime, @RequestParam(required = false) String endTime, @RequestParam(required = false) Long deptId);

    /**
     * 用户列表
     * @param user
     * @param startTime
     * @param endTime
     * @param deptId
     * @return
     */
    @GetMapping(USER_LIST)
    R<List<UserVO>> list(@SpringQueryMap FrontUser user, @RequestParam(required = false) String startTime, @RequestParam(required = false) String endTime, @RequestParam(required = false) Long deptId);

    /**
     * 按照tenant用户列表
     * @param user
     * @return
     */
    @GetMapping(USER_LIST_BY_TENANT)
    R<List<UserVO>> listByTenant(@SpringQueryMap FrontUser user,@RequestParam(required = false) String startTime, @RequestParam(required = false) String endTime, @RequestParam(required = false) Long deptId, @RequestParam String tenantId);

    /**
     * Both tenantId and id go out as query parameters, and the user comes back as a UserVO rather
     * than a FrontUser.
     */
    @GetMapping(USER_DETAIL)
    R<UserVO> detail(@RequestParam String tenantId, @RequestParam Long id);


    /**
     * The whole FrontUser is sent as a JSON body with PUT, so the server receives every field the
     * caller has set.
     */
    @PutMapping(UPDATE_USER)
    R<Boolean> updateUser(@RequestBody FrontUser user);

    /**
     * Unlike saveUser, which only reports success as a Boolean, this returns the registered
     * FrontUser.
     */
    @PostMapping(REGISTER_USER)
    R<FrontUser> registerUser(@RequestBody FrontUser user);

    /**
     * The password travels inside a full FrontUser body, not as a separate parameter.
     */
    @PutMapping(UPDATE_USER_PASSWORD)
    R<Boolean> updateUserPassword(@RequestBody FrontUser user);

    /**
     * All ids travel in one String parameter, and the single status value applies to all of them.
     */
    @PutMapping(CHANGE_STATUS)
    R<Boolean> changeStatus(@RequestParam String ids,@RequestParam Integer status);

    /**
     * Success is recorded against a known user id together with the client IP.
     */
    @PutMapping(LOGIN_SUCCESS)
    R<Boolean> loginSuccess(@RequestParam Long userId,@RequestParam String loginIp);

    /**
     * Failure is keyed by tenant and account rather than by user id, with the IP.
     */
    @PutMapping(LOGIN_FAILURE)
    R<Boolean> loginFailure(@RequestParam String tenantId,@RequestParam String account, @RequestParam String loginIp);


	/**
	 * Although it only reads, this call uses PUT so that the id list can travel as a JSON array in
	 * the request body.
	 */
	@PutMapping(STAFF_LIST)
	R<List<UserVO>> staffList(@RequestBody List<Long> userIds);

	/**
	 * 根据UserID 获取用户
	 * @param userIds
	 * @return
	 */
	@GetMapping(USER_INFO_LIST)
	R<Map<Long, FrontUser>> getUserListByIds(@RequestParam("userIds") Long[] userIds);

	/**
	 * 根据UserID 获取用户（POST）
	 * @param userIds
	 * @return
	 */
	@PostMapping(USER_INFO_LIST_POST)
	R<Map<Long, FrontUser>> getPostUserListByIds(@RequestParam("userIds") Long[] userIds);


	/**
     * 根据全名获取用户
     * @param userName
     * @return
     */
    @GetMapping(USER_INFO_BY_NAME)
    R<List<FrontUser>> getUserListByName(@RequestParam("fullName") String userName);

	/**
	 * 根据电话获取用户
	 * @param phone
	 * @return
	 */
	@GetMapping(USER_INFO_BY_PHONE)
	R<FrontUser> getUserByPhone(@RequestParam("phone") String phone);

	/**
	 * 通过账号查询用户信息SRM
	 * @param tenantId
	 * @return
	 */
	@GetMapping(USER_INFO_BY_ACCOUNT_SRM)
	R<FrontUser> userByAccountSrm(@RequestParam("tenantId") String tenantId, @RequestParam("account") String account);
}
