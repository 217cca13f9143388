/*
 * Holds a department's id, name, code, parent id and two user counts; Lombok's @Data generates the
 * accessors, equals, hashCode and toString.
 */
package org.talvefen.system.vo;

import lombok.Data;

@Data
public class UserStaticVO {

    private Long id;
    private String deptName;
    private String detpCode;
    private Long parentId;
    private Integer directUserCount;
    private Integer subOrgsUserCount;

}
