/*
 * Enumerates logging categories for requests, access tokens, raw responses, cache, app events,
 * developer errors and Graph API debug warnings and info.
 */
package app.graph;

public enum LogBehavior {
    REQUESTS,
    INCLUDE_ACCESS_TOKENS,
    INCLUDE_RAW_RESPONSES,
    CACHE,
    APP_EVENTS,
    DEVELOPER_ERRORS,
    GRAPH_API_DEBUG_WARNING,
    GRAPH_API_DEBUG_INFO
}
