/*
 * Adds nothing; it re-exposes the HttpStatus code constants under this name.
 */
package com.ex.android.http.task;

import org.apache.http.HttpStatus;

public interface ResponseStatus extends HttpStatus {

}
