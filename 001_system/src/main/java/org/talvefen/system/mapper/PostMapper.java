package org.talvefen.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.talvefen.system.entity.Post;

/**
 * 岗位 Mapper 接口
 */
public interface PostMapper extends BaseMapper<Post> {

}
