package org.talvefen.core.mp.basic;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: a plain service implementation.
 */
public class BasicServiceImpl<M extends BaseMapper<T>, T> extends ServiceImpl<M, T> implements BasicService<T> {
}
