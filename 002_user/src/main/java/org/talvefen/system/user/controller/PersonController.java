/*
 * Exposes two GET endpoints for email verification codes. Each one passes its request parameters
 * and the resolved BladeUser straight to IPersonService and returns the service's result
 * unchanged.
 */
package org.talvefen.system.user.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;

import io.swagger.annotations.ApiOperation;

import lombok.AllArgsConstructor;

import org.talvefen.core.secure.BladeUser;
import org.talvefen.core.tenant.annotation.NonDS;
import org.talvefen.core.tool.api.R;
import org.talvefen.system.user.service.IPersonService;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@NonDS
@RestController
@RequestMapping
@AllArgsConstructor
public class PersonController {
    /**
     * Injected through the all-args constructor; this class does no work of its own beyond
     * forwarding to it.
     */
    private IPersonService personService;

    @GetMapping("/api/sendVerificationCode")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "rotationChart")
    public R sendVerificationCode(String email, String userName ,BladeUser user) {
        return personService.sendVerificationCode(email,userName,user);
    }

    @GetMapping("/api/checkCode")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "rotationChart")
    public R checkCode(String vertifiCode ,String email,BladeUser user) {
        return personService.checkCode(vertifiCode,email,user);
    }
}
