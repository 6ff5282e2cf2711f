package io.swagger.client.api;

/**
 * InstallationApi has no calls yet: AppApi builds it, but nothing in the app calls a member.
 */
public interface InstallationApi {
}
