/*
 * Unchecked exception that carries a server error code beside the message; getErrorCode turns a
 * null code into an empty string.
 */
package com.belrafen.vcinemalibrary.request;

public class ApiException extends RuntimeException
{

	public ApiException(String errorCode, String detailMessage)

	{

		super(detailMessage);

		this.errorCode = errorCode;

	}

	private String errorCode;

	public String getErrorCode()
	{

		return errorCode == null ? "" : errorCode;

	}

}
