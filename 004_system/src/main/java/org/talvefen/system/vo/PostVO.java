/*
 * Adds no fields to Post, so Lombok equality and hashing rest entirely on Post's.
 */
package org.talvefen.system.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.talvefen.system.entity.Post;

/**
 * 岗位视图实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PostVO extends Post {

	private static final long serialVersionUID = 1L;

}
