// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb, AgentWebUIControllerImplBase), which no registry serves.
// The code only ever passes null for it (AgentWeb then shows its own dialogs), so no member is used.
package com.just.agentweb;

/**
 * Empty, unlike AgentWeb's, which shows its dialogs and loading messages.
 */
public class AgentWebUIControllerImplBase {
}
