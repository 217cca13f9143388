package org.talvefen.core.mp.basic;

import com.baomidou.mybatisplus.extension.service.IService;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: a plain service.
 */
public interface BasicService<T> extends IService<T> {
}
