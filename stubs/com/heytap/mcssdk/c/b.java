/*
 * Stand-in for the push callback of HeyTap's (OPPO) push SDK (com.heytap.mcssdk, under the
 * decompiled names the app uses), which no registry serves. a(int code, String regId) is the
 * registration result (code 0 is success); the others report unregister, alias, tag, account,
 * status and notification results.
 */
package com.heytap.mcssdk.c;

import com.heytap.mcssdk.d.f;

import java.util.List;

public interface b {

    void a(int code, String regId);

    void a(int code);

    void a(int code, List<f> results);

    void b(int code, List<f> results);

    void c(int code, List<f> results);

    void d(int code, List<f> results);

    void e(int code, List<f> results);

    void f(int code, List<f> results);

    void g(int code, List<f> results);

    void h(int code, List<f> results);

    void i(int code, List<f> results);

    void a(int code, int status);

    void b(int code, String message);

    void b(int code, int status);
}
