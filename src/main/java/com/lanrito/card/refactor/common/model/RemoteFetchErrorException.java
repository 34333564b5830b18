/*
 * Describes a failed remote fetch as an unchecked exception that also implements ResponseStatus
 * and FetchTask, so it can be handed where either type is expected. It stores the request what,
 * the remote data class name, a failure code and a message. Its fetch-task accessors carry no
 * request, data or result class.
 */
package com.lanrito.card.refactor.common.model;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.ResponseStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

/**
 * 远程数据获取失败而导致的一个异常描述类
 */
public class RemoteFetchErrorException extends RuntimeException implements ResponseStatus, FetchTask {
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final long serialVersionUID = 8803349985455481614L;
  private final int what;
  private final String remoteDataClassName;
  private final int faileCode;
  private final String message;

  public RemoteFetchErrorException(int what, String remoteDataClassName, int faileCode, String message) {
    this.what = what;
    this.remoteDataClassName = remoteDataClassName;
    this.faileCode = faileCode;
    this.message = message;
  }

  /**
   * Set only by the five-argument constructor and null otherwise. It is not passed to
   * RuntimeException as the cause.
   */
  private Throwable mThrowable;

  public RemoteFetchErrorException(int what, String remoteDataClassName, int faileCode, String message, Throwable mThrowable) {
    this(what, remoteDataClassName, faileCode, message);
    this.mThrowable = mThrowable;
  }

  public int getWhat() {
    return what;
  }

  public String getRemoteDataClassName() {
    return remoteDataClassName;
  }

  public int getFaileCode() {
    return faileCode;
  }

  /**
   * Returns the constructor's message rather than the one held by RuntimeException, which was
   * built without one.
   */
  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public int takeWhat() {
    return what;
  }

  @Override
  public HttpRequest takeFetchTaskParams() {
    return null;
  }

  /**
   * Discards its argument. Together with takeFetchTaskParams, takeData and takeResultClass
   * returning null, the exception carries no payload.
   */
  @Override
  public void putData(Object o) {
  }

  @Override
  public Object takeData() {
    return null;
  }

  @Override
  public Class takeResultClass() {
    return null;
  }

  /**
   * PatchProxy may supply the whole string. Otherwise message and mThrowable are left out: what 3,
   * class name "A" and code 500 give RemoteFetchErrorException{what=3, remoteDataClassName='A',
   * faileCode=500}.
   */
  @Override
  public String toString() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20037, new Class[0],
            String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    return "RemoteFetchErrorException{" +
            "what=" + what +
            ", remoteDataClassName='" + remoteDataClassName + '\'' +
            ", faileCode=" + faileCode +
            '}';
  }
}
