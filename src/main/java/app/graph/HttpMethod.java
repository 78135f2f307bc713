/*
 * Lists GET, POST and DELETE as the only methods requests can carry.
 */
package app.graph;

/**
 * Represents an HTTP method.
 */
public enum HttpMethod {
    GET,
    POST,
    DELETE
}
