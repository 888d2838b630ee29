/*
 * Empty response type with no fields or methods.
 */
package com.zalvivan.doubleDefense.http.resp;

public class LoginResp {
}
