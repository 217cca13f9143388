package org.talvefen.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

import org.talvefen.core.mp.base.BaseService;
import org.talvefen.system.entity.Post;
import org.talvefen.system.vo.PostVO;

/**
 * 岗位信息表服务接口
 */
public interface IPostService extends BaseService<Post> {

    /**
     * 获取岗位分页列表
     *
     * @param page 分页参数
     * @param post 查询参数
     * @return 岗位分页数据
     */
    IPage<PostVO> selectPostPage(IPage<PostVO> page, PostVO post);

    /**
     * 获取岗位id
     *
     * @param tenantId  租户id
     * @param postNames 岗位名称
     * @return 岗位id
     */
    String getPostIds(String tenantId, String postNames);

    /**
     * 模糊查询岗位id
     *
     * @param tenantId  租户id
     * @param postNames 岗位名称
     * @return 岗位id
     */
    String getPostIdsByFuzzy(String tenantId, String postNames);

    /**
     * 获取岗位名称
     *
     * @param postIds 岗位id
     * @return 岗位名称
     */
    List<String> getPostNames(String postIds);

}
