/*
 * Stand-in for the SDK's result callback.
 */
package com.kingcheergame.jqgamesdk.result;

public interface IResult<T> {
	void onSuccess(T result);

	void onFail(String message);
}
