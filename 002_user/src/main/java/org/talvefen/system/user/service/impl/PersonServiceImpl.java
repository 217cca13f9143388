/*
 * Binds a new security email to the signed-in user with a one-time code. sendVerificationCode
 * mails a four-digit code over TLS. Only after the send succeeds does it store the code in Redis
 * for 300 seconds, under a key built from the email and user id, and reset the wrong-try counter.
 * checkCode reads the same key and counts wrong answers. On a match it deletes the code and writes
 * the email to the user record, so both calls need the same email and user.
 */
package org.talvefen.system.user.service.impl;

import com.alibaba.nacos.common.utils.StringUtils;

import java.security.SecureRandom;
import java.util.Random;

import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;
import org.talvefen.core.secure.BladeUser;
import org.talvefen.core.tool.api.R;
import org.talvefen.system.user.entity.User;
import org.talvefen.system.user.service.IPersonService;
import org.talvefen.system.user.service.IUserService;
import org.talvefen.system.util.RedisCacheUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class PersonServiceImpl implements IPersonService {
	/**
	 * SMTP host name; the email.send.url account serves as both login and sender address, with
	 * email.send.authentication as its password.
	 */
	@Value("${email.send.hostname}")
	private String emailHostName;
	@Value("${email.send.url}")
	private String emailSendUrl;
	@Value("${email.send.authentication}")
	private String emailAuthentication;
	@Autowired
	private IUserService userService;


	/**
	 * 生成指定位数的数字验证码
	 *
	 * @param number
	 * @return
	 */
	private String generateVerifyCode(int number) {
		// Each pass appends one digit from 0 to 9, so 4 gives strings like "0371", with leading
		// zeros kept.
		Random random = new SecureRandom();
		StringBuilder builder = new StringBuilder();
		for (int i = 1; i <= number; i++) {
			builder.append(random.nextInt(10));
		}
		return builder.toString();
	}

	@Override
	public R sendVerificationCode(String email, String userName, BladeUser user) {
		String vertifyCode = generateVerifyCode(4);
		String userRealName = "";
		if (StringUtils.isNotBlank(userName)) {
			userRealName = userName + "，";
		}
		try {
			HtmlEmail send = new HtmlEmail();
			send.setHostName(emailHostName);
			send.setAuthentication(emailSendUrl, emailAuthentication);
			send.setFrom(emailSendUrl, "学生综合服务平台");
			send.addTo(email);
			send.setTLS(true);
			send.setSubject("验证邮箱");
			send.setMsg(userRealName + "您好，您正在修改安全邮箱，须验证邮箱有效，验证码" + vertifyCode + "，有效期5分钟，请尽快完成验证。");
			send.setCharset("UTF-8");
			send.send();

			// Runs only after send() returns, so a failed send leaves any earlier code and counter
			// as they were; a fresh code also restarts the wrong-try count.
			RedisCacheUtils.clearOne("email_vertifycode_" + email + "_" + user.getUserId());
			RedisCacheUtils.clearOne("email_vertifycode_count_" + email + "_" + user.getUserId());
			System.out.println("============key===========email_vertifycode_"+ email + "_" + user.getUserId());
			RedisCacheUtils.getBladeRedis().setEx("email_vertifycode_" + email + "_" + user.getUserId(), vertifyCode, 300l);
		} catch (EmailException e) {
			e.printStackTrace();
			return R.fail("发送失败");
		}
		return R.success("发送成功");
	}

	@Override
	public R checkCode(String vertifiCode, String email, BladeUser user) {
		//获取验证码
		System.out.println("++++++++++++++key+++++++++++email_vertifycode_" + email + "_" + user.getUserId());
		String code = RedisCacheUtils.getBladeRedis().get("email_vertifycode_" + email + "_" + user.getUserId());

		if (vertifiCode == null) {
			return R.fail("传入的验证码为空");
		} else if (code == null) {
			return R.fail("验证码已失效");
		} else if (!vertifiCode.equals(code)) {
			//错误5次后验证码失效
			String countKey = "email_vertifycode_count_" + email + "_" + user.getUserId();
			// incr returns the new count, so the fifth wrong try deletes the code; later tries
			// then get the expired reply until a new code is sent.
			if (RedisCacheUtils.getBladeRedis().incr(countKey) >= 5) {
				RedisCacheUtils.clearOne("email_vertifycode_" + email + "_" + user.getUserId());
			}
			// The counter's 300-second life restarts on every wrong try.
			RedisCacheUtils.getBladeRedis().expire(countKey, 300L);
			return R.fail("验证码错误");
		} else if (vertifiCode.equals(code)) {			//修改安全邮箱
			// Deleted before the user update so the same code cannot bind twice.
			RedisCacheUtils.clearOne("email_vertifycode_" + email + "_" + user.getUserId());
			User userOld = userService.getById(user.getUserId());
			if (userOld != null) {
				userOld.setEmail(email);
				userService.saveOrUpdate(userOld);
			}
		}
		return R.success("邮箱绑定成功");
	}
}
