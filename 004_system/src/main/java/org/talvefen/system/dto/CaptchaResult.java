/*
 * Serializable holder for a captcha check's outcome, with accessors generated by Lombok's @Data.
 */
package org.talvefen.system.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class CaptchaResult implements Serializable {
    private Long captchaCode;

    private String captchaMsg;

    private Long evilLevel;

    private Long captchaTime;


    private String requestId;

}
