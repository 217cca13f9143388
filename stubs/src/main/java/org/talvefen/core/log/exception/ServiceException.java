package org.talvefen.core.log.exception;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: a business error, answered with HTTP 400.
 */
public class ServiceException extends RuntimeException {

	public ServiceException(String message) {
		super(message);
	}
}
