/*
 * Pages, finds and names posts with MyBatis-Plus queries on the Post table. Ids and names arrive
 * comma-separated, and empty lists return empty results without a query.
 */
package org.talvefen.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.talvefen.core.mp.base.BaseServiceImpl;
import org.talvefen.core.tool.utils.BeanUtil;
import org.talvefen.core.tool.utils.Func;
import org.talvefen.core.tool.utils.StringUtil;
import org.talvefen.system.entity.Post;
import org.talvefen.system.mapper.PostMapper;
import org.talvefen.system.service.IPostService;
import org.talvefen.system.vo.PostVO;
import org.springframework.stereotype.Service;

/**
 * 岗位服务实现类
 */
@Service
public class PostServiceImpl extends BaseServiceImpl<PostMapper, Post> implements IPostService {

	@Override
	public IPage<PostVO> selectPostPage(IPage<PostVO> page, PostVO post) {
		// Each filter is added only when its field is not blank: tenant by equality, code and name
		// by LIKE. Results are ordered by sort.
		LambdaQueryWrapper<Post> wrapper = Wrappers.<Post>lambdaQuery()
			.eq(StringUtil.isNotBlank(post.getTenantId()), Post::getTenantId, post.getTenantId())
			.like(StringUtil.isNotBlank(post.getPostCode()), Post::getPostCode, post.getPostCode())
			.like(StringUtil.isNotBlank(post.getPostName()), Post::getPostName, post.getPostName())
			.orderByAsc(Post::getSort);
		// The query runs on a Page of Post with the caller's current and size, because the
		// caller's page holds PostVO. Its total and its copied records are then written back onto
		// the caller's page, which is what is returned.
		IPage<Post> posts = page(new Page<>(page.getCurrent(), page.getSize()), wrapper);
		page.setTotal(posts.getTotal());
		return page.setRecords(posts.getRecords().stream().map(p -> BeanUtil.copy(p, PostVO.class)).collect(Collectors.toList()));
	}

	@Override
	public String getPostIds(String tenantId, String postNames) {
		List<String> names = Func.toStrList(postNames);
		if (names.isEmpty()) {
			return "";
		}
		List<Post> list = list(Wrappers.<Post>lambdaQuery().eq(Post::getTenantId, tenantId).in(Post::getPostName, names));
		return StringUtil.join(list.stream().map(Post::getId).collect(Collectors.toList()));
	}

	@Override
	public String getPostIdsByFuzzy(String tenantId, String postNames) {
		List<String> names = Func.toStrList(postNames);
		if (names.isEmpty()) {
			return "";
		}
		// A post matches when its name contains any of the names within the tenant; for example,
		// "位" matches "岗位1".
		List<Post> list = list(Wrappers.<Post>lambdaQuery().eq(Post::getTenantId, tenantId)
			.and(wrapper -> names.forEach(name -> wrapper.or().like(Post::getPostName, name))));
		return StringUtil.join(list.stream().map(Post::getId).collect(Collectors.toList()));
	}

	@Override
	public List<String> getPostNames(String postIds) {
		List<Long> ids = Func.toLongList(postIds);
		// Names come back in the order listByIds returns the rows, which is not necessarily the
		// order of postIds.
		return ids.isEmpty() ? new ArrayList<>() : listByIds(ids).stream().map(Post::getPostName).collect(Collectors.toList());
	}

}
