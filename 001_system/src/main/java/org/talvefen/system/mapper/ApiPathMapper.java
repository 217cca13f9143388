package org.talvefen.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import org.apache.ibatis.annotations.Param;

import java.util.List;

import org.talvefen.system.entity.ApiPath;
import org.talvefen.system.vo.ApiPathVO;
import org.talvefen.system.vo.ServiceTreeVO;

/**
 * 接口管理表 Mapper 接口
 */
public interface ApiPathMapper extends BaseMapper<ApiPath> {

	/**
	 * 分页查询, 条件中的名称、地址、业务归属、资源编号与关键字按 LIKE 匹配
	 *
	 * @param page    分页
	 * @param apiPath 查询条件
	 * @return 当前页数据
	 */
	List<ApiPath> selectApiPathPage(IPage<ApiPath> page, @Param("apiPath") ApiPathVO apiPath);

	/**
	 * 全部服务(类别为 02 的菜单)
	 *
	 * @return 服务节点
	 */
	List<ServiceTreeVO> getServiceTree();

	/**
	 * 授予这些角色的服务
	 *
	 * @param roleIds 角色ID
	 * @return 服务节点
	 */
	List<ServiceTreeVO> getServiceTreeByRoleId(@Param("roleIds") List<Long> roleIds);

}
