// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb, PermissionInterceptor), which no registry serves.
// The code only ever passes null for it, so no member is used.
package com.just.agentweb;

/**
 * Empty, unlike AgentWeb's, which can refuse a page's permission request.
 */
public interface PermissionInterceptor {
}
