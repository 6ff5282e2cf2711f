package io.swagger.client.api;

/**
 * ParameterApi has no calls yet: AppApi builds it, but nothing in the app calls a member.
 */
public interface ParameterApi {
}
