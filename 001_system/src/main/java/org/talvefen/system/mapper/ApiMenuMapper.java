package org.talvefen.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import org.apache.ibatis.annotations.Param;

import java.util.List;

import org.talvefen.system.entity.ApiMenu;
import org.talvefen.system.vo.ApiMenuVO;

/**
 * 接口与菜单关联 Mapper 接口
 */
public interface ApiMenuMapper extends BaseMapper<ApiMenu> {

	/**
	 * 分页查询, 关键字按 LIKE 匹配所关联接口的名称与地址
	 *
	 * @param page    分页
	 * @param apiMenu 查询条件
	 * @return 当前页数据
	 */
	List<ApiMenuVO> selectApiMenuPage(IPage<ApiMenuVO> page, @Param("apiMenu") ApiMenuVO apiMenu);

}
