package io.swagger.client.api;

/**
 * ContactApi has no calls yet: AppApi builds it, but nothing in the app calls a member.
 */
public interface ContactApi {
}
