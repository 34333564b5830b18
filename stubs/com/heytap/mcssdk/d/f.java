/*
 * Stand-in for a subscribe result (SubscribeResult) of HeyTap's (OPPO) push SDK (com.heytap.mcssdk,
 * under the decompiled name the app uses), which no registry serves.
 */
package com.heytap.mcssdk.d;

import java.io.Serializable;

public class f implements Serializable {

    private static final long serialVersionUID = 1L;
}
