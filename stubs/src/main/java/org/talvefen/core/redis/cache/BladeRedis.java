package org.talvefen.core.redis.cache;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.RedisTemplate;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: key-value access to Redis.
 */
public class BladeRedis {

	private final RedisTemplate<String, Object> redisTemplate;

	public BladeRedis(RedisTemplate<String, Object> redisTemplate) {
		this.redisTemplate = redisTemplate;
	}

	/**
	 * Stores the value for the given number of seconds.
	 */
	public void setEx(String key, Object value, Long seconds) {
		redisTemplate.opsForValue().set(key, value, seconds, TimeUnit.SECONDS);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(String key) {
		return (T) redisTemplate.opsForValue().get(key);
	}

	public Long incr(String key) {
		return redisTemplate.opsForValue().increment(key);
	}

	public Boolean expire(String key, Long seconds) {
		return redisTemplate.expire(key, seconds, TimeUnit.SECONDS);
	}

	public Boolean del(String key) {
		return redisTemplate.delete(key);
	}
}
